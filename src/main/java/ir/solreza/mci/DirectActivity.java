/*
 * Lets the user choose one of five charge amounts and a phone number, then joins them into a
 * USSD-style code string that callUSSDNoCheck receives. A click on the direct-charge view runs
 * checkPrice, then checkNumber, then isMciWithToast, and calls buyCharge only if all three pass.
 * Each check shows its own toast when it fails. The typed number is stored in the default shared
 * preferences under one key and restored in onCreate, and the contact picker can fill the same
 * field. Leaving by back needs two presses within two seconds.
 */
package ir.solreza.mci;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.activity.AbstractActivity;
import ir.solreza.mci.gcm.ConfigManager;
import ir.solreza.mci.gcm.RegistrationIntentService;

public class DirectActivity extends AbstractActivity {

	/**
	 * Request code that onActivityResult matches to recognise the contact picker's reply.
	 */
	private static final int CONTACT_PICKER_RESULT = 1001;
	/**
	 * The same key is read in onCreate to restore the number and written in checkNumber to save
	 * it.
	 */
	private static final String STORE_NO_KEY_DIRECT = "mci_direct_no";

	private BroadcastReceiver mRegistrationBroadcastReceiver;

	EditText phone;
	/**
	 * These five behave as a single-choice group: setPriceListener keeps at most one selected, and
	 * checkPrice reads which one is.
	 */
	ImageView price_1, price_2, price_5, price_10, price_20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_direct);

		ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);
		mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
		mActionbar.setDisplayHomeAsUpEnabled(true);
		mActionbar.setTitle(getResources().getString(R.string.menu_direct));
		mActionbar.setIndicatorEnabled(false);

		ImageView menu_direct = (ImageView) findViewById(R.id.menu_direct_img);
		menu_direct.setSelected(true);

		setupMenu(mActionbar);

		phone = (EditText) findViewById(R.id.mob_no_box);
		LinearLayout directCharge = (LinearLayout) findViewById(R.id.direct);

		// Empty string is the default before any number has been saved; any failure while reading
		// leaves the field as laid out.
		try {
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
			String toSet = sharedPref.getString(STORE_NO_KEY_DIRECT, "");
			phone.setText(toSet);

		} catch (Exception ex) {

		}

		price_1 = (ImageView) findViewById(R.id.icon_price_1);
		price_2 = (ImageView) findViewById(R.id.icon_price_2);
		price_5 = (ImageView) findViewById(R.id.icon_price_5);
		price_10 = (ImageView) findViewById(R.id.icon_price_10);
		price_20 = (ImageView) findViewById(R.id.icon_price_20);

		// Each listener clears all five icons before selecting the clicked one.
		setPriceListener(price_1);
		setPriceListener(price_2);
		setPriceListener(price_5);
		setPriceListener(price_10);
		setPriceListener(price_20);

		directCharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// A result of 0 means no amount was selected and its toast is already shown, so
				// the number check and its toast are skipped.
				int price = checkPrice(view);
				if (price != 0) {
					String phone_num = checkNumber(phone, view);
					// checkNumber has already saved the typed text by this point, even when that
					// text fails validation.
					if (phone_num != null && isMciWithToast(view)) {
						buyCharge(phone_num, price, view);
					}
				}
			}
		});

        try
        {
            mRegistrationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                }
            };

            // The registration service starts only when checkPlayServices reports Play services as
            // available.
            if (checkPlayServices ()) {
                Intent intent = new Intent (this, RegistrationIntentService.class);
                startService (intent);
            }

        } catch (Exception e) {

        }

		checkForceUpdate();
        hideKeyboard();

    }

	/**
	 * Returns without action on a null or blank number. The switch has only a default branch, so
	 * every price takes the same path. For price 20000 and number 09121234567 the string becomes
	 * "724*10191928*20000*1*09121234567*1*2*1*10*" plus the device id. "*" and the inviter code
	 * are appended only when that code is non-empty.
	 */
	private void buyCharge(String unique_id, int price, View view) {
		if (unique_id != null && !unique_id.trim().equals("")) {
			int type = 1;

			// Buy Direct Charge
			switch (price) {
				default: {
					unique_id = "724*10191928*" + price + "*1*" + unique_id + "*1*2*" + type + "*10*" + ConfigManager.getDeviceUniqId(this);
					String invite_code = ConfigManager.getInviter(this);
					if (invite_code != null && !invite_code.equals("")) {
						unique_id += "*" + invite_code;
					}
					callUSSDNoCheck(unique_id, view);
				}
			}
		}
	}

	/**
	 * The chosen contact comes back through onActivityResult under CONTACT_PICKER_RESULT.
	 */
	public void selectFromBook(View view) {
		Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
		startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-OK result, including the user cancelling the picker, shows the error toast. An
		// OK result with another request code does nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CONTACT_PICKER_RESULT:
					String phone_no = getContactPickerNumber(data);
					// A null from getContactPickerNumber leaves the current text unchanged.
					if (phone_no != null) {
						phone.setText(phone_no);
					}
					break;
			}
		} else {
			Toast.makeText(this, "\u062f\u0631 \u0627\u062c\u0631\u0627\u06cc \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0645\u0634\u06a9\u0644\u06cc \u0628\u0647 \u0648\u062c\u0648\u062f \u0622\u0645\u062f\u0647 \u0627\u0633\u062a", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Compares the SIM operator name case-insensitively. Returns false, with a toast, only for two
	 * specific names. A null name, any other name, or any thrown error gives true.
	 */
	private boolean isMciWithToast(View view) {
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm.getSimOperatorName();
			if (operator != null) {
				if (!operator.toLowerCase().equals("mci")) {
					if (operator.toLowerCase().equals("rightel")) {
						Toast.makeText(view.getContext(), R.string.toast_charge_operator_rightel, Toast.LENGTH_LONG).show();
						return false;
					} else if (operator.toLowerCase().equals("irancell")) {
						Toast.makeText(view.getContext(), R.string.toast_charge_operator_irancell, Toast.LENGTH_LONG).show();
						return false;
					}
				}
			}
			return true;
		} catch (Throwable t) {
			return true;
		}
	}

	/**
	 * Only text of exactly 11 characters starting with "09" passes. For example "09121234567"
	 * passes, while "9121234567" (10 characters) and "+989121234567" fail. A failing number gives
	 * null after a toast.
	 */
	private String checkNumber(EditText phone, View view) {
		String phone_nom = String.valueOf(phone.getText());

		try {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(view.getContext());
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(STORE_NO_KEY_DIRECT, phone_nom);
			editor.commit();
		} catch (Exception ex) {

		}

		if (!(phone_nom.length() == 11 && phone_nom.startsWith("09"))) {
			Toast.makeText(view.getContext(), getString(R.string.toast_enter_no), Toast.LENGTH_SHORT).show();
			phone_nom = null;
		}
		return phone_nom;
	}

	/**
	 * The first selected icon in the order 1, 2, 5, 10, 20 decides the amount, mapped to 10000,
	 * 20000, 50000, 100000 or 200000.
	 */
	private int checkPrice(View view) {
		int price = 0;

		if (price_1.isSelected()) {
			price = 10000;
		} else if (price_2.isSelected()) {
			price = 20000;
		} else if (price_5.isSelected()) {
			price = 50000;
		} else if (price_10.isSelected()) {
			price = 100000;
		} else if (price_20.isSelected()) {
			price = 200000;
		}
		// All mapped amounts are positive, so this branch runs only when no icon is selected.
		if (price <= 0) {
			Toast.makeText(view.getContext(), getString(R.string.toast_select_price), Toast.LENGTH_SHORT).show();
			price = 0;
		}
		return price;
	}

	private void setPriceListener(View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				price_1.setSelected(false);
				price_2.setSelected(false);
				price_5.setSelected(false);
				price_10.setSelected(false);
				price_20.setSelected(false);

				view.setSelected(true);
			}
		});
	}

    /**
     * Stays true for two seconds after the first back press, so only a second press inside that
     * window finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce;

    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "برای خروج یک بار دیگر دکمه برگشت را بزنید.", Toast.LENGTH_SHORT).show();

            // The Handler is created on the thread running onBackPressed, so the flag is reset on
            // that same thread after 2000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    /**
     * Gives true only when isGooglePlayServicesAvailable returns SUCCESS; any other result code
     * gives false.
     */
    private boolean checkPlayServices() {

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable (this);

        if (resultCode != ConnectionResult.SUCCESS) {
            return (resultCode == ConnectionResult.SUCCESS);
        }

        return true;
    }

}
