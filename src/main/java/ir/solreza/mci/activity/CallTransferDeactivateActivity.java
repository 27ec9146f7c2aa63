/*
 * Offers one click handler per forwarding case, each passing a fixed two-digit code to the
 * inherited callUSSDSharp; the codes 21, 67, 62 and 61 are the same prefixes
 * CallTransferActivateActivity uses for the matching four cases when activating. onCreate only
 * prepares the action bar and the bottom menu, with the call-setting icon marked selected.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class CallTransferDeactivateActivity extends AbstractActivity {

    RadioGroup selectNum;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_transfer_deactivate);

        // find the view actionBar by its id
        final ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

        // set up the action bar with a home action
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_call_transfer_deactivate));
        mActionbar.setIndicatorEnabled(false);

        // update img view in menu bottom
        ImageView menu_call_setting_img = (ImageView) findViewById(R.id.menu_call_setting_img);
        menu_call_setting_img.setSelected(true);


        // setup menu
        setupMenu(mActionbar);

    }


    /*------------------------------------------------------------------------------------------------------*/
    // click event
    /*------------------------------------------------------------------------------------------------------*/
    public void clickCallTransferDeactivateAll(View view) {
        // No number is needed to cancel a case, so callUSSDSharp receives the case code alone; the
        // other three handlers differ only in the code they pass.
        String ussd_code = "21";
        callUSSDSharp(ussd_code, view);
    }

    public void clickCallTransferDeactivateBusy(View view) {
        String ussd_code = "67";
        callUSSDSharp(ussd_code, view);
    }

    public void clickCallTransferDeactivateOff(View view) {
        String ussd_code = "62";
        callUSSDSharp(ussd_code, view);
    }

    public void clickCallTransferDeactivateNoAnswer(View view) {
        String ussd_code = "61";
        callUSSDSharp(ussd_code, view);
    }

}
