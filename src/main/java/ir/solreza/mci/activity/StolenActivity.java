/*
 * Sends a USSD string built from a typed IMEI for activation, and a fixed string for deactivation,
 * both through callUSSD. The IMEI field is looked up once in onCreate and read when the button is
 * clicked.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class StolenActivity extends AbstractActivity {


    /**
     * Assigned in onCreate; clickStolenActivate reads it, so it must be set before any click.
     */
    EditText stolen_imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stolen);

        ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_setting_stolen));
        mActionbar.setIndicatorEnabled(false);

        ImageView menu_setting_img = (ImageView) findViewById(R.id.menu_setting_img);
        menu_setting_img.setSelected(true);

        setupMenu(mActionbar);

        stolen_imei = (EditText) findViewById(R.id.stolen_imei);
    }

    public void clickStolenActivate(View view) {
        String imei = String.valueOf(stolen_imei.getText());
        // Only emptiness is checked. Any non-empty text is appended as is, e.g. 123456789012345
        // gives "10*2141*123456789012345".
        if (imei.length() == 0) {
            Toast.makeText(view.getContext(), getString(R.string.toast_enter_imei), Toast.LENGTH_SHORT).show();
        } else {
            String ussdCode = "10*2141*" + imei;
            callUSSD(ussdCode, view);
        }
    }


    public void clickStolenDectivate(View view) {
        // A fixed string with no input, so it is sent without any check.
        String ussdCode = "10*2142";
        callUSSD(ussdCode, view);
    }

}
