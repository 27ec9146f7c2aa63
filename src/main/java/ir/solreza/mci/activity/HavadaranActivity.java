/*
 * Screen with two buttons that each send a different fixed code through the inherited callUSSD.
 * onCreate only sets up the layout, the action bar and the highlighted menu icon; the class stores
 * no fields.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class HavadaranActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_havadaran);

		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

		mActionbar.setHomeAction(new ActionBar.IntentAction(this,
				createIntent(this), R.drawable.home));

		mActionbar.setDisplayHomeAsUpEnabled(true);

		mActionbar.setTitle(getResources().getString(
				R.string.menu_vijeh_havadaran));
		mActionbar.setIndicatorEnabled(false);

		// Highlights the menu_vijeh icon rather than the menu_baste_mokaleme one used by the
		// Hamrahan screens.
		ImageView menu_vijeh_img = (ImageView) findViewById(R.id.menu_vijeh_img);
		menu_vijeh_img.setSelected(true);

		setupMenu(mActionbar);

	}

	public void clickPerspolis(View v) {
		String ussdCode = "10*2511";
		callUSSD(ussdCode, v);
	}

	public void clickTractor(View v) {
		String ussdCode = "10*2512";
		callUSSD(ussdCode, v);
	}

}
