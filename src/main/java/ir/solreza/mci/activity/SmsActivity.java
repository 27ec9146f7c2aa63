/*
 * SMS and MMS package page. Two text buttons act as tabs and switch which box of options is
 * visible; each option handler sends a fixed USSD string through callUSSD. The tab listeners
 * capture the views as final locals, so which tab is chosen is kept only in the views' selected
 * and visibility states. After setup, onCreate runs checkForceUpdate and passes the value read
 * from ConfigManager.getDisableSmsMMs to setPageDisable.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;
import ir.solreza.mci.gcm.ConfigManager;

public class SmsActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_baste_payamak));
        mActionbar.setIndicatorEnabled(false);

        ImageView menu_baste_payamak_img = (ImageView) findViewById(R.id.menu_baste_payamak_img);
        menu_baste_payamak_img.setSelected(true);

        setupMenu(mActionbar);

        final LinearLayout sms_box = (LinearLayout) findViewById(R.id.box_Sms);
        final LinearLayout mms_box = (LinearLayout) findViewById(R.id.box_MMS);

        final LinearLayout comment_month_light = (LinearLayout) findViewById(R.id.comment_month_light);

        final TextView sms_btn = (TextView) findViewById(R.id.btn_SMS);
        final TextView mms_btn = (TextView) findViewById(R.id.btn_MMS);

        sms_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a tab deselects the other one and hides the other box with GONE, so
                // only the chosen box takes space. The shared comment row is shown for either tab.
                sms_btn.setSelected(true);
                mms_btn.setSelected(false);
                sms_box.setVisibility(View.VISIBLE);
                mms_box.setVisibility(View.GONE);
                comment_month_light.setVisibility(View.VISIBLE);
            }
        });

        mms_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sms_btn.setSelected(false);
                mms_btn.setSelected(true);
                sms_box.setVisibility(View.GONE);
                mms_box.setVisibility(View.VISIBLE);
                comment_month_light.setVisibility(View.VISIBLE);
            }
        });

        checkForceUpdate();
        setPageDisable(ConfigManager.getDisableSmsMMs(this));
    }

    /**
     * Each handler sends a fixed string with no input. SMS handlers use "10*310" to "10*314" and
     * MMS handlers use "10*340" and "10*341".
     */
    public void clickSmsStatus(View view) {
        String ussdCode = "10*310";
        callUSSD(ussdCode, view);
    }

    public void clickSms100(View view) {
        String ussdCode = "10*311";
        callUSSD(ussdCode, view);
    }

    public void clickSms300(View view) {
        String ussdCode = "10*312";
        callUSSD(ussdCode, view);
    }

    public void clickSms500(View view) {
        String ussdCode = "10*313";
        callUSSD(ussdCode, view);
    }

    public void clickSms1000(View view) {
        String ussdCode = "10*314";
        callUSSD(ussdCode, view);
    }

    public void clickMmsStatus(View view) {
        String ussdCode = "10*340";
        callUSSD(ussdCode, view);
    }

    public void clickMms100(View view) {
        String ussdCode = "10*341";
        callUSSD(ussdCode, view);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the inherited goToDirect instead of the default finish.
        goToDirect();
    }

}
