/*
 * Screen of five buttons that each send one fixed code with the 10*35 prefix through the inherited
 * callUSSD. onCreate sets the layout, the action bar home action and title, and the
 * menu_baste_mokaleme highlight, then calls setupMenu; no state is kept.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class MokalemeBasteGhimatiActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mokaleme_baste_ghimati);

		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

		mActionbar.setHomeAction(new ActionBar.IntentAction(this,
				createIntent(this), R.drawable.home));

		mActionbar.setDisplayHomeAsUpEnabled(true);

		mActionbar.setTitle(getResources().getString(R.string.menu_mokaleme_baste_ghimati));
		mActionbar.setIndicatorEnabled(false);

		ImageView menu_baste_mokaleme_img = (ImageView) findViewById(R.id.menu_baste_mokaleme_img);
		menu_baste_mokaleme_img.setSelected(true);

		setupMenu(mActionbar);

	}

	public void clickKamBaste(View v) {
		String ussdCode = "10*35*1";
		callUSSD(ussdCode, v);
	}

	public void clickKhoshBaste(View v) {
		String ussdCode = "10*35*2";
		callUSSD(ussdCode, v);
	}

	public void clickPorBaste(View v) {
		String ussdCode = "10*35*3";
		callUSSD(ussdCode, v);
	}

	/**
	 * Cancel and status end in 5 and 0, apart from the suffixes 1 to 3 sent by the other three
	 * buttons.
	 */
	public void clickCancel(View v) {
		String ussdCode = "10*35*5";
		callUSSD(ussdCode, v);
	}

	public void clickStatus(View v) {
		String ussdCode = "10*35*0";
		callUSSD(ussdCode, v);
	}

}
