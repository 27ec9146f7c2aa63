/*
 * Hub screen for calling packages. onCreate sets up the action bar and menu and wires two tab
 * buttons that toggle between two package boxes. It then runs checkForceUpdate and applies
 * ConfigManager's calling-page disable flag through setPageDisable. Most click handlers open
 * another activity in this package with CLEAR_TOP, while clickHadaf sends one fixed code through
 * callUSSD. Back goes through goToDirect.
 */
package ir.solreza.mci.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;
import ir.solreza.mci.gcm.ConfigManager;

public class MokalemeActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mokaleme);

		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

		mActionbar.setHomeAction(new ActionBar.IntentAction(this,
				createIntent(this), R.drawable.home));

		mActionbar.setDisplayHomeAsUpEnabled(true);

		mActionbar.setTitle(getResources().getString(R.string.menu_baste_mokaleme));
		mActionbar.setIndicatorEnabled(false);

		ImageView menu_baste_mokaleme_img = (ImageView) findViewById(R.id.menu_baste_mokaleme_img);
		menu_baste_mokaleme_img.setSelected(true);

		setupMenu(mActionbar);

		// Tabs: each button shows its own package box and hides the other
		final LinearLayout box_mokaleme_daemi = (LinearLayout) findViewById(R.id.box_mokaleme_daemi);
		final LinearLayout box_mokaleme_etebari = (LinearLayout) findViewById(R.id.box_mokaleme_etebari);

		final View btn_daemi = findViewById(R.id.btn_daemi);
		final View btn_etebari = findViewById(R.id.btn_etebari);

		// Both listeners set both buttons and both boxes, so clicking the already active tab
		// leaves the state unchanged.
		btn_daemi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_daemi.setSelected(true);
				btn_etebari.setSelected(false);

				box_mokaleme_daemi.setVisibility(View.VISIBLE);
				box_mokaleme_etebari.setVisibility(View.GONE);

			}
		});

		btn_etebari.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_daemi.setSelected(false);
				btn_etebari.setSelected(true);

				box_mokaleme_daemi.setVisibility(View.GONE);
				box_mokaleme_etebari.setVisibility(View.VISIBLE);

			}
		});

		// Same closing steps as InternetActivity, but using the calling-page flag from
		// ConfigManager.
		checkForceUpdate();
		setPageDisable(ConfigManager.getDisableMokaleme(this));
	}

	public void clickHamrahan(View v) {

		Intent intent;

		// HamrahanActivity and HamrahanPostActivity share one layout and differ only in the code
		// strings they send.
		intent = new Intent(this, HamrahanActivity.class);
		// With CLEAR_TOP, if the target already sits in the task, the activities above it are
		// removed instead of a copy being pushed. Every navigation handler here sets it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}
	
	public void clickHamrahanPost(View v) {

		Intent intent;

		intent = new Intent(this, HamrahanPostActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void clickShabha(View v) {

		Intent intent;

		intent = new Intent(this, ShabhaRoshanActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void clickGhimati(View v) {

		Intent intent;

		intent = new Intent(this, MokalemeBasteGhimatiActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void clickTarafeVije(View v) {

		Intent intent;

		intent = new Intent(this, MokalemeTarafeVijeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void clickKhanevade(View v) {

		Intent intent;

		intent = new Intent(this, MokalemeKhanevadeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	/**
	 * The only handler on this screen that sends a code directly instead of opening another
	 * activity.
	 */
	public void clickHadaf(View v) {

		String ussd = "1000*1";
		callUSSD(ussd, v);

	}
	
	/**
	 * Back skips the default handling and goes through goToDirect, as in InternetActivity.
	 */
	@Override
	public void onBackPressed() {		
		goToDirect();
	}

}
