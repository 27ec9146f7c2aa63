/*
 * Static settings guide page. onCreate loads its layout, sets the action bar home action and
 * title, and wires the shared menu, with no handlers of its own.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class SettingMMSActivity extends AbstractActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_mms);

        ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_setting_mms));
        mActionbar.setIndicatorEnabled(false);

        // Marks the settings menu image as selected, so the settings entry stays highlighted while
        // this subpage is open.
        ImageView menu_setting_img = (ImageView) findViewById(R.id.menu_setting_img);
        menu_setting_img.setSelected(true);

        setupMenu(mActionbar);
    }


}
