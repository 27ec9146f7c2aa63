/*
 * Offers shabha roshan options. Each button sends a fixed USSD string through the inherited
 * callUSSD, with no user input to check. onCreate sets up the action bar and the shared menu in
 * the same way as the other pages.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class ShabhaRoshanActivity extends AbstractActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shabha_roshan);
        ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_mokaleme_shabha_roshan));
        mActionbar.setIndicatorEnabled(false);

        // Highlights the baste mokaleme menu image, so this page shows as part of that menu entry
        // rather than having its own.
        ImageView menu_baste_mokaleme_img = (ImageView) findViewById(R.id.menu_baste_mokaleme_img);
        menu_baste_mokaleme_img.setSelected(true);

        setupMenu(mActionbar);
    }

    /**
     * The four handlers differ only in the last field after "10*333*": 1, 2, 3 and 0.
     */
    public void clickShabhaRoozane(View view) {
        String ussdCode = "10*333*1";
        callUSSD(ussdCode, view);
    }

    public void clickShabhaHaftegi(View view) {
        String ussdCode = "10*333*2";
        callUSSD(ussdCode, view);
    }

    public void clickShabhaMahane(View view) {
        String ussdCode = "10*333*3";
        callUSSD(ussdCode, view);
    }

    public void clickShabhaGhabli(View view) {
        String ussdCode = "10*333*0";
        callUSSD(ussdCode, view);
    }

}
