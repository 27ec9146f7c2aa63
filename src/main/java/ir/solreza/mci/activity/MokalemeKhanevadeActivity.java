/*
 * Screen of four buttons that each send one fixed code with the 10*334 prefix through the
 * inherited callUSSD. onCreate only sets up the layout, the action bar and the menu_baste_mokaleme
 * highlight before setupMenu; nothing is stored between clicks.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class MokalemeKhanevadeActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mokaleme_khanevade);

		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

		mActionbar.setHomeAction(new ActionBar.IntentAction(this,
				createIntent(this), R.drawable.home));

		mActionbar.setDisplayHomeAsUpEnabled(true);

		mActionbar.setTitle(getResources().getString(
				R.string.menu_mokaleme_khanevade));
		mActionbar.setIndicatorEnabled(false);

		ImageView menu_baste_mokaleme_img = (ImageView) findViewById(R.id.menu_baste_mokaleme_img);
		menu_baste_mokaleme_img.setSelected(true);

		setupMenu(mActionbar);

	}

	public void clickBaste500(View v) {
		String ussdCode = "10*334*1";
		callUSSD(ussdCode, v);
	}

	public void clickBaste1000(View v) {
		String ussdCode = "10*334*2";
		callUSSD(ussdCode, v);
	}
	
	public void clickBasteShare(View v) {
		String ussdCode = "10*334*3";
		callUSSD(ussdCode, v);
	}

	/**
	 * Status ends in 0, as do the status handlers on the other package screens.
	 */
	public void clickStatus(View v) {
		String ussdCode = "10*334*0";
		callUSSD(ussdCode, v);
	}

}
