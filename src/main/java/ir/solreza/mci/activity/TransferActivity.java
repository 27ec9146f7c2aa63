/*
 * Transfer page that checks an amount, a phone number and an 8-character ramz. It then sends the
 * transfer either as a USSD string or as an SMS, depending on which of two type buttons was
 * pressed last. The type is not kept in a field: the button listeners toggle the visibility of two
 * comment views, and clickTransfer reads that visibility back to choose the path. The phone box
 * can be typed into or filled from the contact picker through onActivityResult. clickRamz sends an
 * empty SMS to RAMZ_NO.
 */
package ir.solreza.mci.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class TransferActivity extends AbstractActivity {

    /**
     * Destination numbers for the inherited sendSMS: RAMZ_NO is used by clickRamz with an empty
     * body, and TRANSFER_NO by transferDaemi.
     */
    private static final String RAMZ_NO = "8910";
    private static final String TRANSFER_NO = "8911";

    EditText phone;
    /**
     * These two views also hold the chosen transfer type. Each type button makes its own view
     * VISIBLE and the other GONE, and clickTransfer tests them in that order.
     */
    View comment_transfer_etebari_month;
    View comment_transfer_daemi_month;
    View transfer_type_detail;

    ActionBar mActionbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        mActionbar = (ActionBar) findViewById(R.id.actionbar);
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_transfer));
        mActionbar.setIndicatorEnabled(false);

        ImageView menu_transfer_img = (ImageView) findViewById(R.id.menu_transfer_img);
        menu_transfer_img.setSelected(true);

        setupMenu(mActionbar);

        comment_transfer_etebari_month = findViewById(R.id.comment_transfer_etebari_month);
        comment_transfer_daemi_month = findViewById(R.id.comment_transfer_daemi_month);
        transfer_type_detail = findViewById(R.id.transfer_type_detail);

        phone = (EditText) findViewById(R.id.mob_no_box);


        final View btn_transfer_daemi = findViewById(R.id.btn_transfer_daemi);
        final View btn_transfer_etebari = findViewById(R.id.btn_transfer_etebari);

        btn_transfer_daemi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_transfer_etebari.setSelected(false);
                btn_transfer_daemi.setSelected(true);
                comment_transfer_daemi_month.setVisibility(View.VISIBLE);
                comment_transfer_etebari_month.setVisibility(View.GONE);
                // Once either type is picked, transfer_type_detail is shown; neither listener
                // hides it again.
                transfer_type_detail.setVisibility(View.VISIBLE);
            }
        });

        btn_transfer_etebari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_transfer_daemi.setSelected(false);
                btn_transfer_etebari.setSelected(true);
                comment_transfer_etebari_month.setVisibility(View.VISIBLE);
                comment_transfer_daemi_month.setVisibility(View.GONE);
                transfer_type_detail.setVisibility(View.VISIBLE);
            }
        });

        checkForceUpdate();
    }

    /**
     * Request code that onActivityResult matches to recognise the contact picker's reply.
     */
    private final static int CONTACT_PICKER_RESULT = 1001;

    public void selectFromBook(View view) {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK, including a cancelled pick, shows the fixed long
        // toast. A null number leaves the phone box unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CONTACT_PICKER_RESULT:
                    String number = getContactPickerNumber(data);
                    if (number != null)
                        phone.setText(number);
                    break;
            }
        } else {
            Toast.makeText(this, "در اجرای درخواست مشکلی به وجود آمده است",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        goToDirect();
    }

    public void clickRamz(View view) {
        sendSMS(view, RAMZ_NO, "");
    }

    /**
     * Overrides the inherited clickTransfer. The typed amount is multiplied by 10 before the range
     * check. A blank or non-numeric entry makes parseInt throw, which leaves price at 0 and gives
     * the enter-price toast. For example, 1500 becomes 15000 and passes, 999 becomes 9990 and is
     * under the 10000 minimum, and 10001 becomes 100010 and is over the 100000 maximum.
     */
    @Override
    public void clickTransfer(View view) {

        int price = 0;

        try {
            EditText price_box = (EditText) findViewById(R.id.price);
            price = Integer.parseInt(String.valueOf(price_box.getText())) * 10;
        } catch (Exception e) {
        }

        if (price == 0)
            Toast.makeText(view.getContext(), getString(R.string.toast_transfer_price_enter), Toast.LENGTH_SHORT).show();
        else if (price < 10000)
            Toast.makeText(view.getContext(), getString(R.string.toast_transfer_price_min), Toast.LENGTH_SHORT).show();
        else if (price > 100000)
            Toast.makeText(view.getContext(), getString(R.string.toast_transfer_price_max), Toast.LENGTH_SHORT).show();
        else {

            String phone_nom = String.valueOf(phone.getText());
            EditText transfer_ramz = (EditText) findViewById(R.id.transfer_ramz);
            String ramz = String.valueOf(transfer_ramz.getText());

            // The phone must be 11 characters long and start with "09", and the ramz must be
            // exactly 8 characters. If neither type comment view is VISIBLE, nothing is sent and
            // no toast is shown.
            if (phone_nom.length() != 11 || !phone_nom.startsWith("09"))
                Toast.makeText(view.getContext(), getString(R.string.toast_enter_no), Toast.LENGTH_SHORT).show();
            else if (ramz.length() != 8)
                Toast.makeText(view.getContext(), getString(R.string.toast_enter_ramz), Toast.LENGTH_SHORT).show();
            else if (comment_transfer_etebari_month.getVisibility() == View.VISIBLE) {
                transferEtebari(view, phone_nom, ramz, price);
            } else if (comment_transfer_daemi_month.getVisibility() == View.VISIBLE) {
                transferDaemi(view, phone_nom, ramz, price);
            }
        }

    }

    private void transferEtebari(View view, String phone, String ramz, int price) {
        // Drops the leading 0 and prefixes 98. For example, "09123456789" with ramz "12345678" and
        // price 15000 gives "132*12345678*15000*989123456789". The price is the already multiplied
        // value.
        String internationalPhone = "98" + phone.substring(1);
        String ussd = "132*" + ramz + "*" + price + "*" + internationalPhone;
        callUSSD(ussd, view);
    }

    private void transferDaemi(View view, String phone, String ramz, int price) {
        // Here the phone keeps its local form, e.g. "12345678*15000*09123456789" is the body sent
        // to TRANSFER_NO.
        String message = ramz + "*" + price + "*" + phone;
        sendSMS(view, TRANSFER_NO, message);
    }

    public void clickGuide(View view) {
        Intent intent = new Intent(this, TransferGuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing guide activity in the task instead of
        // stacking a new one.
        startActivity(intent);
    }

}
