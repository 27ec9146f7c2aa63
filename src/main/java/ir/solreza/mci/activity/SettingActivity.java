/*
 * Hub page for the settings guides. onCreate sets up the action bar, marks the settings menu image
 * as selected and wires the shared menu. Each click handler then opens one settings subpage, or
 * StolenActivity. Every handler starts its target with FLAG_ACTIVITY_CLEAR_TOP: if that activity
 * is already in the task, the activities above it are closed, so it is not stacked a second time.
 */
package ir.solreza.mci.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class SettingActivity extends AbstractActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_setting));
        mActionbar.setIndicatorEnabled(false);

        ImageView menu_setting_img = (ImageView) findViewById(R.id.menu_setting_img);
        menu_setting_img.setSelected(true);

        setupMenu(mActionbar);

        checkForceUpdate();
    }



    /**
     * None of these handlers reads its View argument; they differ only in the activity class they
     * start.
     */
    public void clickInternetGuide(View view) {
        Intent intent = new Intent(this, SettingInternetActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void clickMMS(View view) {
        Intent intent = new Intent(this, SettingMMSActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void clickDataCard(View view) {
        Intent intent = new Intent(this, SettingDataCardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void clickInternetPc(View view){
        Intent intent = new Intent(this,SettingInternetPCActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void clickGroupCall(View view){
        Intent intent = new Intent(this,SettingGroupCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * StolenActivity is reached from this hub in the same way as the other subpages.
     */
    public void clickStolen(View view){
        Intent intent = new Intent(this,StolenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back skips the default finish and goes to the inherited goToDirect, as on the other
        // top-level pages.
        goToDirect();
    }

}
