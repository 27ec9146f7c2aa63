/*
 * Static help screen. It inflates its layout, sets the action bar's home action, title and
 * indicator, and highlights the same menu icon as the member-list screens. It then hands the bar
 * to setupMenu and has no click handlers.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class HamrahanGuideActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_hamrahan_aval_guide);
		
		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

		mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this),R.drawable.home));
		mActionbar.setDisplayHomeAsUpEnabled(true);
		
		mActionbar.setTitle(getResources().getString(R.string.menu_hamrahan_guide));
		mActionbar.setIndicatorEnabled(false);
		
		ImageView menu_baste_mokaleme_img = (ImageView) findViewById(R.id.menu_baste_mokaleme_img);
		menu_baste_mokaleme_img.setSelected(true);
		
		setupMenu(mActionbar);

	}

}
