/*
 * Package screen with three tabs whose buttons swap which package box is visible, plus handlers
 * that each send one fixed code through the inherited callUSSD. onCreate builds the action bar and
 * menu and wires the tab listeners as anonymous classes that capture the final view references. It
 * then runs checkForceUpdate and passes ConfigManager's internet flag to setPageDisable. Back is
 * routed to goToDirect instead of the default handling.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;
import ir.solreza.mci.gcm.ConfigManager;

public class InternetActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_internet);

		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

		mActionbar.setHomeAction(new ActionBar.IntentAction(this,
				createIntent(this), R.drawable.home));

		mActionbar.setDisplayHomeAsUpEnabled(true);

		mActionbar.setTitle(getResources().getString(
				R.string.menu_baste_internet));
		mActionbar.setIndicatorEnabled(false);

		ImageView menu_baste_internet_img = (ImageView) findViewById(R.id.menu_baste_internet_img);
		menu_baste_internet_img.setSelected(true);

		setupMenu(mActionbar);

		// Tabs: each button shows its own package box and hides the others
		final LinearLayout alpha_box = (LinearLayout) findViewById(R.id.box_internet_alpha);
		final LinearLayout plus_box = (LinearLayout) findViewById(R.id.box_internet_plus);
		final LinearLayout box_nitro = (LinearLayout) findViewById(R.id.box_nitro);

		final View alpha_btn = findViewById(R.id.btn_alpha);
		final View plus_btn = findViewById(R.id.btn_alpha_plus);
		final View btn_nitro = findViewById(R.id.btn_nitro);

		// Each listener sets all three buttons and all three boxes explicitly, so the result does
		// not depend on which tab was active. No tab is selected in code before the first click,
		// so the starting state comes from the layout.
		alpha_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				alpha_btn.setSelected(true);
				plus_btn.setSelected(false);
				btn_nitro.setSelected(false);

				alpha_box.setVisibility(View.VISIBLE);
				plus_box.setVisibility(View.GONE);
				box_nitro.setVisibility(View.GONE);

			}
		});

		// Same pattern as alpha_btn with the statements in a different order. The end state is
		// plus selected and visible, and the other two deselected and gone.
		plus_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				alpha_btn.setSelected(false);
				btn_nitro.setSelected(false);

				plus_btn.setSelected(true);

				box_nitro.setVisibility(View.GONE);
				alpha_box.setVisibility(View.GONE);
				plus_box.setVisibility(View.VISIBLE);

			}
		});

		btn_nitro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				alpha_btn.setSelected(false);
				plus_btn.setSelected(false);
				btn_nitro.setSelected(true);

				alpha_box.setVisibility(View.GONE);
				plus_box.setVisibility(View.GONE);
				box_nitro.setVisibility(View.VISIBLE);

			}
		});

		// Runs last, after every view above has been looked up and wired. The disable flag is read
		// from ConfigManager on each creation.
		checkForceUpdate();
		setPageDisable(ConfigManager.getDisableInternet(this));

	}

	/**
	 * There is no call to super.onBackPressed, so the default back handling never runs here and
	 * goToDirect decides where back leads.
	 */
	@Override
	public void onBackPressed() {		
		goToDirect();
	}

	public void clickAlpha1(View v) {
		String ussdCode = "10*321*1";
		callUSSD(ussdCode, v);
	}

	public void clickAlpha2(View v) {
		String ussdCode = "10*321*2";
		callUSSD(ussdCode, v);
	}

	public void clickAlpha3(View v) {
		String ussdCode = "10*321*3";
		callUSSD(ussdCode, v);
	}

	public void clickAlpha4(View v) {
		String ussdCode = "10*321*4";
		callUSSD(ussdCode, v);
	}

	public void clickAlphaPlus1(View v) {
		String ussdCode = "10*322*1";
		callUSSD(ussdCode, v);
	}

	public void clickAlphaPlus2(View v) {
		String ussdCode = "10*322*2";
		callUSSD(ussdCode, v);
	}

	public void clickAlphaPlus3(View v) {
		String ussdCode = "10*322*3";
		callUSSD(ussdCode, v);

	}

	public void clickAlphaPlus4(View v) {
		String ussdCode = "10*322*7";
		callUSSD(ussdCode, v);
	}

	/**
	 * Uses the shorter 10*32 prefix shared with clickPackageStatus, not the 10*321 or 10*322
	 * prefixes of the tab buttons.
	 */
	public void clickCancelExension(View v) {
		String ussdCode = "10*32*8";
		callUSSD(ussdCode, v);
	}

	public void clickPackageStatus(View v) {
		String ussdCode = "10*32*0";
		callUSSD(ussdCode, v);

	}

	/**
	 * This code and clickNitroExec's do not start with the 10* prefix used by the other handlers
	 * here.
	 */
	public void clickInternetUnlimited(View v) {
		String ussdCode = "1000*2";
		callUSSD(ussdCode, v);
	}

	public void clickNitroExec(View v) {
		String ussdCode = "100*7";
		callUSSD(ussdCode, v);
	}

}
