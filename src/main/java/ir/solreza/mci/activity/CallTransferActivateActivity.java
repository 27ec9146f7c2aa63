/*
 * Lets the user pick one of four call-forwarding cases with a radio group, shows only the matching
 * number box, and on the execute click sends a code built from a fixed prefix and the typed number
 * through the inherited callUSSD. selectNum is the shared state: the listener set up in onCreate
 * reads it to switch boxes, and clickCallTransferActivateExecute reads it again to choose which
 * transfer method runs. Each box can also be filled from the contacts picker, started with one of
 * four request codes; onActivityResult uses that code to decide which EditText receives the number
 * from getContactPickerNumber.
 */
package ir.solreza.mci.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class CallTransferActivateActivity extends AbstractActivity {

    /**
     * Kept as a field because both the change listener and clickCallTransferActivateExecute read
     * its checked id; it is only assigned in onCreate, so the click handler relies on onCreate
     * having run first.
     */
    RadioGroup selectNum;
    /**
     * Request codes for the four contact pickers; they must stay distinct within this activity,
     * since onActivityResult maps each one to its own number box and a shared value would send the
     * picked number to the wrong field.
     */
    private static final int CONTACT_PICKER_RESULT_ALL = 1001;
    private static final int CONTACT_PICKER_RESULT_BUSY = 1002;
    private static final int CONTACT_PICKER_RESULT_OFF = 1003;
    private static final int CONTACT_PICKER_RESULT_NO_ANSWER = 1004;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_transfer_activate);

        // find the view actionBar by its id
        final ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);

        // set up the action bar with a home action
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_call_transfer_activate));
        mActionbar.setIndicatorEnabled(false);

        // update img view in menu bottom
        ImageView menu_call_setting_img = (ImageView) findViewById(R.id.menu_call_setting_img);
        menu_call_setting_img.setSelected(true);


        // setup menu
        setupMenu(mActionbar);

        // box
        final View transfer_all = findViewById(R.id.transfer_all);
        final View transfer_busy = findViewById(R.id.transfer_busy);
        final View transfer_off = findViewById(R.id.transfer_off);
        final View transfer_no_answer = findViewById(R.id.transfer_no_answer);

        // Num select method
        selectNum = (RadioGroup) findViewById(R.id.type_transfer);
        // Exactly one of the four boxes is left VISIBLE and the other three GONE, so hidden boxes
        // take no layout space; e.g. checking transfer_busy_radio shows transfer_busy and hides
        // all, off and no_answer. An id outside the four cases leaves visibility as it was.
        selectNum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
                // checkedId is the RadioButton selected
                RadioButton checkedRadioButton = (RadioButton) rGroup.findViewById(checkedId);
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked) {
                    switch (selectNum.getCheckedRadioButtonId()) {
                        case R.id.transfer_all_radio:
                            transfer_all.setVisibility(View.VISIBLE);
                            transfer_busy.setVisibility(View.GONE);
                            transfer_off.setVisibility(View.GONE);
                            transfer_no_answer.setVisibility(View.GONE);
                            break;
                        case R.id.transfer_busy_radio:
                            transfer_all.setVisibility(View.GONE);
                            transfer_busy.setVisibility(View.VISIBLE);
                            transfer_off.setVisibility(View.GONE);
                            transfer_no_answer.setVisibility(View.GONE);
                            break;
                        case R.id.transfer_off_radio:
                            transfer_all.setVisibility(View.GONE);
                            transfer_busy.setVisibility(View.GONE);
                            transfer_off.setVisibility(View.VISIBLE);
                            transfer_no_answer.setVisibility(View.GONE);
                            break;
                        case R.id.transfer_no_answer_radio:
                            transfer_all.setVisibility(View.GONE);
                            transfer_busy.setVisibility(View.GONE);
                            transfer_off.setVisibility(View.GONE);
                            transfer_no_answer.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });


        hideKeyboard();
    }

    /*------------------------------------------------------------------------------------------------------*/
    // click event
    /*------------------------------------------------------------------------------------------------------*/
    public void clickCallTransferActivateExecute(View view) {
        // Dispatches on the radio checked at click time; with nothing checked the id is -1, no
        // case matches and no code is sent.
        switch (selectNum.getCheckedRadioButtonId()) {
            case R.id.transfer_all_radio:
                transferAll(view);
                break;
            case R.id.transfer_busy_radio:
                transferBusy(view);
                break;
            case R.id.transfer_off_radio:
                transferOff(view);
                break;
            case R.id.transfer_no_answer_radio:
                transferNoAnswer(view);
                break;
        }
    }

    /*------------------------------------------------------------------------------------------------------*/
    // Type of call transfer
    /*------------------------------------------------------------------------------------------------------*/
    private void transferAll(View view) {
        // Each transfer method reads its own EditText, validates it through getPhoneNo and calls
        // callUSSD only when that returns non-null, so a rejected number ends with the toast and
        // no request. For example, a typed 09121234567 here gives 21*09121234567.
        EditText phone = (EditText) findViewById(R.id.transfer_all_mob);
        String phone_nom = getPhoneNo(view, phone);
        if (phone_nom != null) {
            callUSSD("21*" + phone_nom, view);
        }
    }

    /**
     * Same flow as transferAll with prefix 67*, so 09121234567 becomes 67*09121234567.
     */
    private void transferBusy(View view) {
        EditText phone = (EditText) findViewById(R.id.transfer_busy_mob);
        String phone_nom = getPhoneNo(view, phone);
        if (phone_nom != null) {
            callUSSD("67*" + phone_nom, view);
        }
    }

    /**
     * Same flow with prefix 62*, so 09121234567 becomes 62*09121234567.
     */
    private void transferOff(View view) {
        EditText phone = (EditText) findViewById(R.id.transfer_off_mob);
        String phone_nom = getPhoneNo(view, phone);
        if (phone_nom != null) {
            callUSSD("62*" + phone_nom, view);
        }
    }

    private void transferNoAnswer(View view) {
        EditText phone = (EditText) findViewById(R.id.transfer_no_answer_mob);
        String phone_nom = getPhoneNo(view, phone);
        if (phone_nom != null) {
            // Unlike the other three cases, a fixed 09912* segment sits between the 61* prefix and
            // the typed number, so 09121234567 gives 61*09912*09121234567.
            callUSSD("61*09912*" + phone_nom, view);
        }
    }

    /*-----------------------------------------------------------------------------*/
    // get phone no
    /*-----------------------------------------------------------------------------*/
    private String getPhoneNo(View view, EditText phone) {
        // String.valueOf turns the Editable into text and nothing trims it, so any spaces the user
        // typed stay in the returned number and in the code built from it.
        String phone_nom = String.valueOf(phone.getText());
        // Rejects anything shorter than four characters or not starting with 0: 0912 passes, while
        // 912345 and 091 both fail. On failure the toast is shown and null is returned, which
        // every caller takes as the signal to send nothing.
        if (phone_nom.length() < 4 || phone_nom.startsWith("0") == false) {
            Toast.makeText(view.getContext(), getString(R.string.toast_enter_no), Toast.LENGTH_SHORT).show();
            phone_nom = null;
        }
        return phone_nom;
    }

    /*------------------------------------------------------------------------------------------------------*/
    // get contact no from contact
    /*------------------------------------------------------------------------------------------------------*/
    public void selectFromBookAll(View view) {
        // All four picker methods build the same intent and differ only in the request code, which
        // is the sole link back to the target box in onActivityResult; the phone content type asks
        // the picker for a phone-number entry rather than a whole contact.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT_ALL);
    }

    public void selectFromBookBusy(View view) {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT_BUSY);
    }

    public void selectFromBookOff(View view) {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT_OFF);
    }

    public void selectFromBookNoAnswer(View view) {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT_NO_ANSWER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves every number box unchanged and shows the error toast.
        if (resultCode == RESULT_OK) {
            // number is declared in the first case and reused by the later ones because all switch
            // cases share one scope; a null from getContactPickerNumber leaves that box as it was,
            // and a RESULT_OK with any other request code matches no case and changes nothing.
            switch (requestCode) {
                case CONTACT_PICKER_RESULT_ALL:
                    String number = getContactPickerNumber(data);
                    if (number != null) {
                        EditText number_edit = (EditText) findViewById(R.id.transfer_all_mob);
                        number_edit.setText(number);
                    }
                    break;
                case CONTACT_PICKER_RESULT_BUSY:
                    number = getContactPickerNumber(data);
                    if (number != null) {
                        EditText number_edit = (EditText) findViewById(R.id.transfer_busy_mob);
                        number_edit.setText(number);
                    }
                    break;
                case CONTACT_PICKER_RESULT_OFF:
                    number = getContactPickerNumber(data);
                    if (number != null) {
                        EditText number_edit = (EditText) findViewById(R.id.transfer_off_mob);
                        number_edit.setText(number);
                    }
                    break;
                case CONTACT_PICKER_RESULT_NO_ANSWER:
                    number = getContactPickerNumber(data);
                    if (number != null) {
                        EditText number_edit = (EditText) findViewById(R.id.transfer_no_answer_mob);
                        number_edit.setText(number);
                    }
                    break;
            }
        } else {
            Toast.makeText(this, "در اجرای درخواست مشکلی به وجود آمده است", Toast.LENGTH_LONG).show();
        }
    }

}
