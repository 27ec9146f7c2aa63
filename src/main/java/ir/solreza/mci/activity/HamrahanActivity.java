/*
 * Screen that manages a member list by sending USSD codes. onCreate inflates the layout, wires the
 * action bar and menu, and caches the number-entry panel and its toggle button in fields. Each
 * click handler builds either a fixed code or one with the typed number appended, and passes it to
 * the inherited callUSSD. The handlers then show or hide the cached panel, so they rely on
 * onCreate having run first.
 */
package ir.solreza.mci.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class HamrahanActivity extends AbstractActivity {

	/**
	 * Panel holding the number field and the add/remove buttons. The three fixed-code handlers
	 * hide it and clickHamrahanAddRemove shows it.
	 */
	View show_add_remove_no;
	/**
	 * Toggle button whose selected state is kept in step with the panel's visibility.
	 */
	View show_add_remove_no_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_hamrahan_aval);

		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

		mActionbar.setHomeAction(new ActionBar.IntentAction(this,
				createIntent(this), R.drawable.home));

		mActionbar.setDisplayHomeAsUpEnabled(true);

		mActionbar.setTitle(getResources()
				.getString(R.string.menu_mokaleme_hamrahan));
		mActionbar.setIndicatorEnabled(false);

		ImageView menu_baste_mokaleme_img = (ImageView) findViewById(R.id.menu_baste_mokaleme_img);
		// Highlights this screen's menu icon before the configured action bar is handed to
		// setupMenu.
		menu_baste_mokaleme_img.setSelected(true);

		setupMenu(mActionbar);

		show_add_remove_no = findViewById(R.id.show_add_remove_no);
		show_add_remove_no_btn = findViewById(R.id.show_add_remove_no_btn);

	}

	public void clickHamrahanActivate(View v) {
		String ussdCode = "131*1";
		callUSSD(ussdCode, v);

		// Collapses the number panel after sending, and deselects its toggle so the two stay in
		// step.
		show_add_remove_no.setVisibility(View.GONE);
		show_add_remove_no_btn.setSelected(false);

	}

	public void clickHamrahanDeactivate(View v) {
		String ussdCode = "131*2";
		callUSSD(ussdCode, v);

		show_add_remove_no.setVisibility(View.GONE);
		show_add_remove_no_btn.setSelected(false);

	}

	public void clickHamrahanShowMembers(View v) {
		String ussdCode = "131*5";
		callUSSD(ussdCode, v);

		show_add_remove_no.setVisibility(View.GONE);
		show_add_remove_no_btn.setSelected(false);

	}

	public void clickHamrahanAddRemove(View v) {

		// Only reveals the panel. No code is sent until clickHamrahanAdd or clickHamrahanRemove
		// runs.
		show_add_remove_no.setVisibility(View.VISIBLE);
		show_add_remove_no_btn.setSelected(true);

	}

	public void clickGuide(View v) {

		Intent intent;

		intent = new Intent(this, HamrahanGuideActivity.class);
		// With CLEAR_TOP, if a guide instance already sits in the task, the activities above it
		// are removed instead of a second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void clickHamrahanAdd(View v) {

		EditText phone = (EditText) findViewById(R.id.hamrahan_no);
		String phone_nom = String.valueOf(phone.getText());

		// Only the first character is checked, and there is no length check. An empty field shows
		// the toast, while "0123" passes and sends "131*3*0123".
		if (phone_nom.startsWith("0")) {

			String ussdCode = "131*3*" + phone_nom;
			callUSSD(ussdCode, v);

		} else {

			Toast.makeText(v.getContext(), getString(R.string.toast_enter_no),
					Toast.LENGTH_SHORT).show();
		}

	}

	public void clickHamrahanRemove(View v) {

		EditText phone = (EditText) findViewById(R.id.hamrahan_no);
		String phone_nom = String.valueOf(phone.getText());

		// Uses the same leading-zero rule as clickHamrahanAdd, so "0123" sends "131*6*0123".
		// Neither branch hides the panel.
		if (phone_nom.startsWith("0")) {

			String ussdCode = "131*6*" + phone_nom;
			callUSSD(ussdCode, v);

		} else {

			Toast.makeText(v.getContext(), getString(R.string.toast_enter_no),
					Toast.LENGTH_SHORT).show();
		}

	}

}
