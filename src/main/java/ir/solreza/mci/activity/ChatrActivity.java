/*
 * Builds one of three requests chosen by the num_detect radio group and sends it through the
 * inherited callUSSD: a fixed 10*261, or 10*262* or 10*263* followed by an 11-character mobile
 * number. The listener set up in onCreate shows the number row the checked option needs and a text
 * in place of each unused row, and clickChatrExecute reads the same selectNum at click time to
 * pick the code. Each number box can be filled from the contacts picker, with the two request
 * codes routing the result in onActivityResult. Back presses go to goToDirect.
 */
package ir.solreza.mci.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class ChatrActivity extends AbstractActivity {
    /**
     * Request codes for the two pickers, kept distinct so onActivityResult can tell the charge box
     * from the payamak box.
     */
    private static final int CONTACT_PICKER_RESULT_CHARGE = 1001;
    private static final int CONTACT_PICKER_RESULT_PAYAMAK = 1002;
    /**
     * Assigned in onCreate and read both by the change listener and by clickChatrExecute.
     */
    RadioGroup selectNum;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatr);

        // find the view actionBar by its id
        final ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

        // set up the action bar with a home action
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_chatr));
        mActionbar.setIndicatorEnabled(false);

        // update img view in menu bottom
        ImageView menu_chatr_img = (ImageView) findViewById(R.id.menu_chatr_img);
        menu_chatr_img.setSelected(true);


        // setup menu
        setupMenu(mActionbar);


        // mob show hide
        final LinearLayout mob_no_charge = (LinearLayout) findViewById(R.id.mob_no_charge);
        final LinearLayout mob_no_payamak = (LinearLayout) findViewById(R.id.mob_no_payamak);
        final View mob_no_charge_txt = findViewById(R.id.mob_no_charge_txt);
        final View mob_no_payamak_txt = findViewById(R.id.mob_no_payamak_txt);

        // Num select method
        selectNum = (RadioGroup) findViewById(R.id.num_detect);
        // Each number row and its text take turns: when a row is INVISIBLE its text is VISIBLE and
        // the other way round. INVISIBLE rather than GONE keeps the space reserved, so switching
        // options does not shift the layout; ezterari shows both texts, payamak_tamas only the
        // payamak row, darkhast_charge only the charge row.
        selectNum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
                // checkedId is the RadioButton selected
                RadioButton checkedRadioButton = (RadioButton) rGroup.findViewById(checkedId);
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked) {
                    switch (selectNum.getCheckedRadioButtonId()) {
                        case R.id.ezterari:
                            mob_no_charge.setVisibility(View.INVISIBLE);
                            mob_no_charge_txt.setVisibility(View.VISIBLE);
                            mob_no_payamak.setVisibility(View.INVISIBLE);
                            mob_no_payamak_txt.setVisibility(View.VISIBLE);
                            break;

                        case R.id.payamak_tamas:
                            mob_no_charge.setVisibility(View.INVISIBLE);
                            mob_no_charge_txt.setVisibility(View.VISIBLE);
                            mob_no_payamak.setVisibility(View.VISIBLE);
                            mob_no_payamak_txt.setVisibility(View.INVISIBLE);
                            break;

                        case R.id.darkhast_charge:
                            mob_no_payamak.setVisibility(View.INVISIBLE);
                            mob_no_payamak_txt.setVisibility(View.VISIBLE);
                            mob_no_charge.setVisibility(View.VISIBLE);
                            mob_no_charge_txt.setVisibility(View.INVISIBLE);
                            break;
                    }
                }
            }
        });

        checkForceUpdate();
    }

    /*------------------------------------------------------------------------------------------------------*/
    // get contact no from contact
    /*------------------------------------------------------------------------------------------------------*/
    public void selectFromBookCharge(View view) {
        // Both picker methods differ only in the request code, which alone decides in
        // onActivityResult which box is filled.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT_CHARGE);
    }

    public void selectFromBookPayamak(View view) {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT_PAYAMAK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null number from getContactPickerNumber leaves the box unchanged; any result code
        // other than RESULT_OK shows the fixed error toast and fills nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CONTACT_PICKER_RESULT_CHARGE:
                    String number = getContactPickerNumber(data);
                    if (number != null) {
                        EditText number_edit = (EditText) findViewById(R.id.mob_no_charge_box);
                        number_edit.setText(number);
                    }
                    break;
                case CONTACT_PICKER_RESULT_PAYAMAK:
                    number = getContactPickerNumber(data);
                    if (number != null) {
                        EditText number_edit = (EditText) findViewById(R.id.mob_no_payamak_box);
                        number_edit.setText(number);
                    }
                    break;
            }
        } else {
            Toast.makeText(this, "در اجرای درخواست مشکلی به وجود آمده است", Toast.LENGTH_LONG).show();
        }
    }

    /*------------------------------------------------------------------------------------------------------*/
    // Main Execute
    /*------------------------------------------------------------------------------------------------------*/

    public void clickChatrExecute(View view) {
        // Holds the code chosen by the checked option: ezterari needs no number, while the other
        // two append the typed number to their own prefix.
        String ussd = "";
        switch (selectNum.getCheckedRadioButtonId()) {
            case R.id.ezterari:
                ussd = "10*261";
                break;
            case R.id.payamak_tamas:
                EditText phone = (EditText) findViewById(R.id.mob_no_payamak_box);
                // The number must be exactly 11 characters and start with 09: 09121234567 passes
                // and gives 10*262*09121234567, while 9121234567 (10 characters) or 08121234567
                // fail. On failure the toast shows and the return skips callUSSD entirely.
                String phone_nom = String.valueOf(phone.getText());
                // check mobile number format
                if (phone_nom.length() == 11 && phone_nom.startsWith("09")) {
                } else {
                    Toast.makeText(view.getContext(), getString(R.string.toast_enter_no), Toast.LENGTH_SHORT).show();
                    return;
                }
                ussd = "10*262*" + phone_nom;
                break;
            case R.id.darkhast_charge:
                // phone and phone_nom are reused from the payamak case because switch cases share
                // one scope; the same check applies, so 09121234567 gives 10*263*09121234567.
                phone = (EditText) findViewById(R.id.mob_no_charge_box);
                phone_nom = String.valueOf(phone.getText());
                // check mobile number format
                if (phone_nom.length() == 11 && phone_nom.startsWith("09")) {
                } else {
                    Toast.makeText(view.getContext(), getString(R.string.toast_enter_no), Toast.LENGTH_SHORT).show();
                    return;
                }
                ussd = "10*263*" + phone_nom;
                break;
        }
        callUSSD(ussd, view);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, which would finish this activity, with a call to
        // goToDirect.
        goToDirect();
    }

}
