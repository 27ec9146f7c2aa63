/*
 * Screen of four buttons that each send one fixed code with the 10*335 prefix through the
 * inherited callUSSD. onCreate follows the same setup order as the sibling package screens:
 * layout, action bar, menu highlight, then setupMenu.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class MokalemeTarafeVijeActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mokaleme_tarafe_vije);

		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

		mActionbar.setHomeAction(new ActionBar.IntentAction(this,
				createIntent(this), R.drawable.home));

		mActionbar.setDisplayHomeAsUpEnabled(true);

		mActionbar.setTitle(getResources().getString(
				R.string.menu_mokaleme_tarafe_vije));
		mActionbar.setIndicatorEnabled(false);

		ImageView menu_baste_mokaleme_img = (ImageView) findViewById(R.id.menu_baste_mokaleme_img);
		menu_baste_mokaleme_img.setSelected(true);

		setupMenu(mActionbar);

	}

	public void clickBaste1(View v) {
		String ussdCode = "10*335*1";
		callUSSD(ussdCode, v);
	}

	public void clickBaste2(View v) {
		String ussdCode = "10*335*2";
		callUSSD(ussdCode, v);
	}

	/**
	 * Cancel here ends in 8, like clickCancelExension on the internet screen, while
	 * MokalemeBasteGhimatiActivity's cancel ends in 5.
	 */
	public void clickCancel(View v) {
		String ussdCode = "10*335*8";
		callUSSD(ussdCode, v);
	}

	public void clickStatus(View v) {
		String ussdCode = "10*335*0";
		callUSSD(ussdCode, v);
	}

}
