/*
 * Sends bill requests through the inherited callUSSD: two fixed codes for the end-of-period and
 * mid-period bill, and a payment code built from two typed identifiers. The payment form sits in
 * show_pay_ghabz_box, which clickShowPayGhabz reveals and either bill click hides again, with
 * show_pay_ghabz_btn's selected state kept in step. Back presses go to goToDirect.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class GhabzActivity extends AbstractActivity {

    /**
     * Looked up once in onCreate and kept as fields because the click handlers toggle them later;
     * each handler changes the box's visibility and the button's selected state together.
     */
    View show_pay_ghabz_box ;
    View show_pay_ghabz_btn ;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghabz);

        // find the view actionBar by its id
        final ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

        // set up the action bar with a home action
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_ghabz));
        mActionbar.setIndicatorEnabled(false);

        // update img view in menu bottom
        ImageView menu_ghabz_img = (ImageView) findViewById(R.id.menu_ghabz_img);
        menu_ghabz_img.setSelected(true);


        // setup menu
        setupMenu(mActionbar);

        // init
        show_pay_ghabz_box = findViewById(R.id.show_pay_ghabz_box);
        show_pay_ghabz_btn = findViewById(R.id.show_pay_ghabz_btn);


        checkForceUpdate();

    }


    /*------------------------------------------------------------------------------------------------------*/
    // clicks
    /*------------------------------------------------------------------------------------------------------*/

    // end of period / mid period bill
    public void clickPayanDore(View view) {
        callUSSD("10*111", view);
        // Runs after the request is handed to callUSSD, closing the payment form if it was open.
        show_pay_ghabz_box.setVisibility(View.GONE);
        show_pay_ghabz_btn.setSelected(false);
    }

    public void clickMianDore(View view) {
        callUSSD("10*112", view);
        show_pay_ghabz_box.setVisibility(View.GONE);
        show_pay_ghabz_btn.setSelected(false);
    }

    // Ghabz Payment
    public void clickShowPayGhabz(View view) {
        show_pay_ghabz_box.setVisibility(View.VISIBLE);
        show_pay_ghabz_btn.setSelected(true);
    }

    // pay ghabz with shenase ghabz and shenase pardakht
    public void clickGhabzPayment(View view) {
        // Both fields are only checked for being empty and are not trimmed, so text of spaces
        // passes; the bill id is checked first, so with both empty only the bill-id toast shows.
        // With 1234 and 5678 the code becomes 724*01*1234*5678*10418998*724.
        EditText shenase_edit = (EditText) findViewById(R.id.ghabz_shenase);
        EditText shenase_pardakht = (EditText) findViewById(R.id.ghabz_pardakht);
        String shenase = String.valueOf(shenase_edit.getText());
        String pardakht = String.valueOf(shenase_pardakht.getText());
        // check empty
        if (shenase.equals("")) {
            Toast.makeText(view.getContext(), getString(R.string.toast_enter_shenase_ghabz), Toast.LENGTH_SHORT).show();
        } else {
            if (pardakht.equals("")) {
                Toast.makeText(view.getContext(), getString(R.string.toast_enter_shenase_pardakht), Toast.LENGTH_SHORT).show();
            } else {
                String ussd_code = "724*01*" + shenase + "*" + pardakht + "*10418998*724";
                callUSSD(ussd_code, view);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, which would finish this activity, with a call to
        // goToDirect.
        goToDirect();
    }
}
