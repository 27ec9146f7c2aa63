/*
 * Builds the transfer-guide menu screen. It inflates the layout, gives the action bar a home
 * action, a title and no indicator, and marks the transfer menu icon as selected. It then passes
 * the finished bar to the inherited setupMenu.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class TransferGuideActivity extends AbstractActivity {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_guide);

		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);
		mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
		mActionbar.setDisplayHomeAsUpEnabled(true);
		mActionbar.setTitle(getResources().getString(R.string.menu_transfer_guide));
		mActionbar.setIndicatorEnabled(false);

		ImageView menu_transfer_img = (ImageView) findViewById(R.id.menu_transfer_img);
		menu_transfer_img.setSelected(true);

		setupMenu(mActionbar);
	}
}
