/*
 * Variant of the member-list screen that reuses HamrahanActivity's layout and title and sends
 * different code strings. onCreate caches the number panel and its toggle button. The fixed-code
 * handlers send through the inherited callUSSD and collapse the panel, and clickHamrahanAddRemove
 * expands it. The add/remove handlers append the typed number after a leading-zero check. The
 * guide button opens the same guide screen as HamrahanActivity.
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

public class HamrahanPostActivity extends AbstractActivity {

	View show_add_remove_no;
	View show_add_remove_no_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Uses the same layout resource as HamrahanActivity, so every view ID looked up below must
		// exist in it.
		setContentView(R.layout.activity_hamrahan_aval);

		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

		mActionbar.setHomeAction(new ActionBar.IntentAction(this,
				createIntent(this), R.drawable.home));

		mActionbar.setDisplayHomeAsUpEnabled(true);

		mActionbar.setTitle(getResources()
				.getString(R.string.menu_mokaleme_hamrahan));
		mActionbar.setIndicatorEnabled(false);

		ImageView menu_baste_mokaleme_img = (ImageView) findViewById(R.id.menu_baste_mokaleme_img);
		menu_baste_mokaleme_img.setSelected(true);

		setupMenu(mActionbar);

		// Both fields stay null until this point, and every click handler below dereferences one
		// of them.
		show_add_remove_no = findViewById(R.id.show_add_remove_no);
		show_add_remove_no_btn = findViewById(R.id.show_add_remove_no_btn);

	}

	public void clickHamrahanActivate(View v) {
		String ussdCode = "10*3*3*1*2";
		callUSSD(ussdCode, v);

		// Collapses the number panel after sending, so the toggle's selected state matches its
		// visibility.
		show_add_remove_no.setVisibility(View.GONE);
		show_add_remove_no_btn.setSelected(false);

	}

	public void clickHamrahanDeactivate(View v) {
		String ussdCode = "10*3*3*1*5";
		callUSSD(ussdCode, v);

		show_add_remove_no.setVisibility(View.GONE);
		show_add_remove_no_btn.setSelected(false);

	}

	public void clickHamrahanShowMembers(View v) {
		String ussdCode = "10*3*3*1*1";
		callUSSD(ussdCode, v);

		show_add_remove_no.setVisibility(View.GONE);
		show_add_remove_no_btn.setSelected(false);

	}

	public void clickHamrahanAddRemove(View v) {

		// Reveals the number entry only; nothing is sent here.
		show_add_remove_no.setVisibility(View.VISIBLE);
		show_add_remove_no_btn.setSelected(true);

	}

	public void clickGuide(View v) {

		Intent intent;

		intent = new Intent(this, HamrahanGuideActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void clickHamrahanAdd(View v) {

		EditText phone = (EditText) findViewById(R.id.hamrahan_no);
		String phone_nom = String.valueOf(phone.getText());

		// Empty input, or input not starting with 0, only shows the toast. For example, "0123"
		// sends "10*3*3*1*3*0123".
		if (phone_nom.startsWith("0")) {

			String ussdCode = "10*3*3*1*3*" + phone_nom;
			callUSSD(ussdCode, v);

		} else {

			Toast.makeText(v.getContext(), getString(R.string.toast_enter_no),
					Toast.LENGTH_SHORT).show();
		}

	}

	public void clickHamrahanRemove(View v) {

		EditText phone = (EditText) findViewById(R.id.hamrahan_no);
		String phone_nom = String.valueOf(phone.getText());

		// Same check as clickHamrahanAdd; "0123" gives "10*3*3*1*6*0123".
		if (phone_nom.startsWith("0")) {

			String ussdCode = "10*3*3*1*6*" + phone_nom;
			callUSSD(ussdCode, v);

		} else {

			Toast.makeText(v.getContext(), getString(R.string.toast_enter_no),
					Toast.LENGTH_SHORT).show();
		}

	}

}
