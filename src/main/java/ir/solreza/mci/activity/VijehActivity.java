/*
 * Shows the Vijeh menu screen with the same action-bar and selected-icon setup as the other menu
 * screens, then runs checkForceUpdate. Its click handlers either pass a fixed code string with the
 * clicked view to the inherited callUSSD or open HavadaranActivity. Back goes through goToDirect
 * instead of the default finish.
 */
package ir.solreza.mci.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class VijehActivity extends AbstractActivity {
	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vijeh);

		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);
		mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
		mActionbar.setDisplayHomeAsUpEnabled(true);
		mActionbar.setTitle(getResources().getString(R.string.menu_vijeh));
		mActionbar.setIndicatorEnabled(false);

		ImageView menu_vijeh_img = (ImageView) findViewById(R.id.menu_vijeh_img);
		menu_vijeh_img.setSelected(true);

		setupMenu(mActionbar);
		checkForceUpdate();
	}

	public void clickDeactiveAds (View view) {
		String ussdCode = "8999";
		callUSSD(ussdCode, view);
	}

	public void clickFirooze (View view) {
		String ussdCode = "8";
		callUSSD(ussdCode, view);
	}

	public void clickHavadaran (View view) {
		Intent intent = new Intent(this, HavadaranActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing HavadaranActivity in the task and closes the
		// activities above it, rather than stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onBackPressed () {
		goToDirect();
	}
}
