/*
 * Sends call-waiting requests through three inherited helpers: activation passes 43 to callUSSD,
 * deactivation passes 43*11 to callUSSDSharp, and the status check passes 43 to callUSSDStarSharp.
 * onCreate only sets up the action bar and bottom menu, with the call-setting icon marked
 * selected.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class CallWaitingActivity extends AbstractActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_waiting);

        // find the view actionBar by its id
        final ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

        // set up the action bar with a home action
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_call_waiting));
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
    public void clickCallWaitingActivite(View view) {
        // Activation and the status check send the same code 43, so only the helper chosen,
        // callUSSD here and callUSSDStarSharp below, tells the two requests apart.
        String ussd_code = "43";
        callUSSD(ussd_code, view);
    }

    public void clickCallWaitingDeactivite(View view) {
        String ussd_code = "43*11";
        callUSSDSharp(ussd_code, view);
    }

    public void clickCallWaitingStatus(View view) {
        String ussd_code = "43";
        callUSSDStarSharp(ussd_code, view);
    }


}
