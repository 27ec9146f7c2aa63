/*
 * Call-settings screen: it sets its layout, points the action bar home action at DirectActivity,
 * marks its own menu icon selected, wires the shared menu and then checks for a forced update. Its
 * buttons either dial USSD codes through the inherited operator check or open the call-waiting and
 * call-transfer screens, and back returns to DirectActivity instead of finishing.
 */
package ir.solreza.mci.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class CallSettingActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_call_setting);

		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);
		mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this),
				R.drawable.home));
		mActionbar.setDisplayHomeAsUpEnabled(true);
		mActionbar.setTitle(getResources().getString(R.string.menu_call_setting));
		mActionbar.setIndicatorEnabled(false);

		final ImageView menu_call_setting_img = (ImageView) findViewById(R.id.menu_call_setting_img);
		// The selected state highlights this screen's icon in the shared menu.
		menu_call_setting_img.setSelected(true);

		setupMenu(mActionbar);

		// Comes last because a forced update replaces the layout just set up.
		checkForceUpdate();

	}

	public void clickCallPeigham(View view) {
		String ussdCode = "10*241";
		callUSSD(ussdCode, view);
	}

	
	public void clickCallWaiting(View view) {
		Intent intent = new Intent(this, CallWaitingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	public void clickCallTransfer(View view) {
		Intent intent = new Intent(this, CallTransferActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	
	public void clickCallLimit(View view) {
		String ussdCode = "10*244";
		callUSSD(ussdCode, view);
	}


	@Override
	public void onBackPressed() {
		// Back goes to DirectActivity with CLEAR_TOP instead of simply finishing this screen.
		goToDirect();
	}

}
