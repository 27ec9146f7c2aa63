/*
 * Menu screen for call forwarding: onCreate sets up the action bar, marks the call-setting icon in
 * the bottom menu as selected and builds the menu, and the two click handlers open the activate or
 * the deactivate screen.
 */
package ir.solreza.mci.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class CallTransferActivity extends AbstractActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_transfer);

        // find the view actionBar by its id
        final ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

        // set up the action bar with a home action
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_call_transfer));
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

    public void clickCallTransferActivate(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP means that if the target screen is already in the task, the
        // activities above it are finished and it is brought forward instead of a second copy
        // being stacked; the deactivate handler below uses the same flag.
        Intent activity = new Intent(this, CallTransferActivateActivity.class);
        activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(activity);
    }

    public void clickCallTransferDeactivate(View view) {
        Intent activity = new Intent(this, CallTransferDeactivateActivity.class);
        activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(activity);
    }
}
