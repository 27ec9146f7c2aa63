/*
 * Gift screen with two tabs, each a button paired with a box: clicking a tab button selects it,
 * deselects the other and shows only its own box. Separate public click handlers send fixed codes
 * through the inherited callUSSD, 10*411 for the birthday gift and 10*1151 for the shetab gift.
 * After the menu and tabs are wired, checkForceUpdate runs and setPageDisable receives the flag
 * read from ConfigManager.getDisableGift. Back presses go to goToDirect.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;
import ir.solreza.mci.gcm.ConfigManager;

public class GiftActivity extends AbstractActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);

        // find the view actionBar by its id
        final ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

        // set up the action bar with a home action
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_gift));
        mActionbar.setIndicatorEnabled(false);

        // update img view in menu bottom
        ImageView menu_gift_img = (ImageView) findViewById(R.id.menu_gift_img);
        menu_gift_img.setSelected(true);


        // setup menu
        setupMenu(mActionbar);


        // menu view
        final LinearLayout box_gift_shetab = (LinearLayout) findViewById(R.id.box_gift_shetab);
        final LinearLayout box_gift_birth = (LinearLayout) findViewById(R.id.box_gift_birth);
        final View btn_gift_shetab = findViewById(R.id.btn_gift_shetab);
        final View btn_gift_birth = findViewById(R.id.btn_gift_birth);


        // click
        btn_gift_shetab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_gift_shetab.setSelected(true);
                btn_gift_birth.setSelected(false);
                box_gift_shetab.setVisibility(View.VISIBLE);
                box_gift_birth.setVisibility(View.GONE);
            }
        });
        btn_gift_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_gift_shetab.setSelected(false);
                btn_gift_birth.setSelected(true);
                box_gift_shetab.setVisibility(View.GONE);
                box_gift_birth.setVisibility(View.VISIBLE);
            }
        });

        checkForceUpdate();
        // disable the page if the config says so
        setPageDisable(ConfigManager.getDisableGift(this));

    }

    /*------------------------------------------------------------------------------------------------------*/
    // clicks
    /*------------------------------------------------------------------------------------------------------*/

    public void clickGiftBirth(View view) {
        // Both gift codes are fixed and take no user input.
        String ussd_code = "10*411";
        callUSSD(ussd_code, view);
    }

    public void clickGiftShetab(View view) {
        String ussd_code = "10*1151";
        callUSSD(ussd_code, view);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, which would finish this activity, with a call to
        // goToDirect.
        goToDirect();
    }
}
