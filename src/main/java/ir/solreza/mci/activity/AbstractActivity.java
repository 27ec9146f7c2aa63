/*
 * Base screen for the app's activities, holding behaviour they share. onCreate sets a default font
 * and loads update state; subclasses then set their layout and call setupMenu and
 * checkForceUpdate, in that order. The side menu is a column of icons whose title panels slide
 * open or shut by animating their width, driven by the action bar's home button, long presses and
 * touch releases. Click handlers named in layouts open sibling screens with
 * FLAG_ACTIVITY_CLEAR_TOP. The USSD helpers pass a code through a SIM operator check before
 * dialing it as a tel: URI, and other helpers clean up a number picked from contacts and open SMS,
 * share and update links.
 */
package ir.solreza.mci.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.markupartist.android.widget.ActionBar;
import com.markupartist.android.widget.ScaleImageView;

import ir.solreza.mci.DirectActivity;
import ir.solreza.mci.R;
import ir.solreza.mci.gcm.ConfigManager;
import ir.solreza.mci.util.FontOverride;
import ir.solreza.mci.util.UpdateManager;

public abstract class AbstractActivity extends SherlockActivity {

	public static final int APP_ID = 10;

	/**
	 * Title panels beside each menu icon, looked up in setupMenu; expandAll, collapseAll and the
	 * home-button toggle dereference them, so setupMenu must run first.
	 */
	LinearLayout menu_direct_title;
	LinearLayout menu_baste_internet_title;
	LinearLayout menu_baste_mokaleme_title;
	LinearLayout menu_baste_payamak_title;
	LinearLayout menu_ghabz_title;
	LinearLayout menu_transfer_title;
	LinearLayout menu_chatr_title;
	LinearLayout menu_gift_title;
	LinearLayout menu_pishvaz_title;
	LinearLayout menu_call_setting_title;
	LinearLayout menu_vijeh_title;
	LinearLayout menu_setting_title;
	LinearLayout menu_share_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before any subclass inflates its layout, so views created afterwards pick up the
		// replaced font.
		FontOverride.setDefaultFont(this,	"MONOSPACE", "bbcnasim.ttf");
		// Set Update Manager defaults(Initialize)
		try {
			// A failure here is only printed, so initValues still runs and the update fields keep
			// whatever state it leaves.
			UpdateManager.initUpdate(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		UpdateManager.initValues(this);
	}

	/**
	 * Uses two approaches: hiding from the focused window closes a keyboard that is already open,
	 * and the input mode keeps it from reappearing.
	 */
	protected void hideKeyboard() {
		hideKeyboardFromWindow();
		hideKeyboardByInputMode();
	}

	protected void hideKeyboardFromWindow() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// getCurrentFocus returns null when nothing has focus; the resulting exception is
			// swallowed, so the call silently does nothing.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

		} catch (Exception e) {
		}

	}

	protected void hideKeyboardByInputMode() {
		try {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} catch (Exception e) {
		}
	}

	/**
	 * Must run after setContentView, because the force branch replaces the whole layout with the
	 * update screen. It also relies on the UpdateManager fields set in onCreate.
	 */
	protected void checkForceUpdate() {
		if (UpdateManager.forceUpdate && UpdateManager.newVersion > 0) {
			setContentView(R.layout.activity_update);
		} else { // If not ForceUpdate
			try {

				// Throws if the layout has no action bar; the exception is caught below, so the
				// update message is then skipped too.
				ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);
				mActionbar.setPoshtibani(ConfigManager.getPoshtibani(this));

				setUpdateMessage();

			} catch (Exception e) {
				Log.e("ERRRRRRRR", e.getMessage());
			}
		}
	}

	/**
	 * Reveals the update banner only when the layout contains the message view and both the
	 * configured message and link are non-empty.
	 */
	private void setUpdateMessage() {
		try {
			TextView update_message_tag = (TextView) findViewById(R.id.update_message_tag);
			if (update_message_tag != null) {
				String updateMessage = ConfigManager.getUpdateMessage(this);
				String updateLink = ConfigManager.getUpdateLink(this);
				if (updateMessage != null && !updateMessage.equals("")
						&& updateLink != null && !updateLink.equals("")) {
					LinearLayout fragment_update_message = (LinearLayout) findViewById(R.id.fragment_update_message);
					update_message_tag.setText(updateMessage);
					fragment_update_message.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			Log.e("ERRRRRRRR", e.getMessage());
		}
	}

	/**
	 * Reads the phone number behind a contact-picker result. It returns null after showing an
	 * error toast when there is no URI, no row or any failure, so callers must check for null.
	 */
	protected String getContactPickerNumber(Intent data) {
		String selectednumber = null;
		try {
			Uri uri = data.getData();
			if (uri != null) {
				Cursor c = null;
				try {
					String[] projection = new String[] {
							Phone.NUMBER, Phone.TYPE
					};
					c = getContentResolver().query(uri, projection, null, null,
							null);
					if (c != null) {
						if (c.moveToFirst()) {
							// Column 0 is Phone.NUMBER, the first entry of the projection; only
							// the first row is used.
							selectednumber = c.getString(0);
						}
					}
				} finally {
					// Closing in finally releases the cursor even if reading it throws.
					if (c != null && !c.isClosed()) {
						c.close();
						c = null;
					}
				}
			}

			if (selectednumber == null) {
				// Thrown so that a missing number takes the same toast-and-null path as any other
				// failure.
				throw new Exception();
			}

			selectednumber = selectednumber.replace(" ", "");
			selectednumber = selectednumber.replace("-", "");
			selectednumber = selectednumber.replace("(", "");
			selectednumber = selectednumber.replace(")", "");
			// Puts the number in local form. For example "0098 123 456" loses its spaces to become
			// "0098123456", the "0098" rule below turns it into "0123456", and "+98-123" becomes
			// "+98123" and then "0123".
			selectednumber = selectednumber.replace("+98", "0");

			if (selectednumber.startsWith("0098")) {
				selectednumber = "0" + selectednumber.substring(4);
			}

			// Keeps at most 11 characters; shorter numbers pass through unchanged.
			selectednumber = selectednumber.substring(0,
					Math.min(11, selectednumber.length()));

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(
					this,
					"در اجرای درخواست مشکلی به وجود آمده است",
					Toast.LENGTH_LONG).show();
			selectednumber = null;
		}
		return selectednumber;
	}

	public void clickUpdate(View view) {
		// Example: newVersion 12 gives APP_BASE_ADDRESS + "12.apk".
		String url = UpdateManager.APP_BASE_ADDRESS
				+ UpdateManager.newVersion + ".apk";
		openUrl(url, view);
	}

	protected void openUrl(String url, View view) {
		Uri dlUri = Uri.parse(url);
		Intent dlIntent = new Intent(Intent.ACTION_VIEW, dlUri);
		startActivity(dlIntent);
	}

	/**
	 * Opens the messaging app with the address and body filled in, leaving the user to send;
	 * nothing is sent from here.
	 */
	protected void sendSMS(View v, String phoneNumber, String message) {
		Toast.makeText(v.getContext(),
				getString(R.string.toast_sending_info_sms_intent),
				Toast.LENGTH_LONG).show();
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.putExtra("sms_body", message);
		sendIntent.putExtra("address", phoneNumber);
		sendIntent.setType("vnd.android-dir/mms-sms");
		startActivity(sendIntent);
	}

	public void clickMande(View view) {
		String ussdCode = "10*121";
		callUSSD(ussdCode, view);

	}

	/**
	 * Dials only if the operator check allows it; on a rejected operator the check has already
	 * shown a toast.
	 */
	protected void callUSSD(String ussdCode, View view) {
		if (isMciWithToast(view)) {
			callUSSDNoCheck(ussdCode, view);
		}
	}

	protected void callUSSDSharp(String ussdCode, View view) {
		if (isMciWithToast(view)) {
			callUSSDSharpNoCheck(ussdCode, view);
		}
	}

	protected void callUSSDStarSharp(String ussdCode, View view) {
		if (isMciWithToast(view)) {
			callUSSDStarSharpNoCheck(ussdCode, view);
		}
	}


	/**
	 * Calls USSD. Call this if you know for sure that device's operator is MCI
	 * 
	 * @param ussdCode
	 * @param view
	 */
	protected void callUSSDNoCheck(String ussdCode, View view) {
		// '#' is percent-encoded because a raw '#' would start the URI fragment and drop the end
		// of the code. For example code "123" dials "tel:*123%23".
		callNumber("*" + ussdCode + Uri.encode("#"), view);
	}

	/**
	 * Calls USSD with # Prefix. Call this if you know for sure that device's
	 * operator is MCI
	 * 
	 * @param ussdCode
	 * @param view
	 */
	protected void callUSSDSharpNoCheck(String ussdCode, View view) {
		// Example: code "123" gives "tel:%23123%23".
		callNumber(Uri.encode("#") + ussdCode + Uri.encode("#"), view);
	}

	/**
	 * Calls USSD with * and # Prefix. Call this if you know for sure that device's
	 * operator is MCI
	 * 
	 * @param ussdCode
	 * @param view
	 */
	protected void callUSSDStarSharpNoCheck(String ussdCode, View view) {
		// Example: code "123" gives "tel:*%23123%23".
		callNumber("*" + Uri.encode("#") + ussdCode + Uri.encode("#"), view);
	}

	/**
	 * Calls a Number
	 * 
	 * @param ussd
	 * @param view
	 */
	protected void callNumber(String ussd, View view) {
		Uri uri = Uri.parse("tel:" + ussd);
		// ACTION_CALL dials at once instead of opening the dialer, which needs the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		startActivity(intent);

	}

	public void clickInternet(View view) {
		Intent intent = new Intent(this, InternetActivity.class);
		// CLEAR_TOP finishes any screens above an existing instance of the target in the task, so
		// moving between menu screens does not keep stacking them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clickMokaleme(View view) {
		Intent intent = new Intent(this, MokalemeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clickDirect(View view) {
		Intent intent = new Intent(this, DirectActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clickSms(View view) {
		Intent intent = new Intent(this, SmsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clickGhabz(View view) {
		Intent intent = new Intent(this, GhabzActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clickTransfer(View view) {
		Intent intent = new Intent(this, TransferActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clickChatr(View view) {
		Intent intent = new Intent(this, ChatrActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clickGift(View view) {
		Intent intent = new Intent(this, GiftActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clickPishvaz(View view) {
		Intent intent = new Intent(this, PishvazActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clickCallSetting(View view) {
		Intent intent = new Intent(this, CallSettingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clickVijeh(View view) {
		Intent intent = new Intent(this, VijehActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clickSetting(View view) {
		Intent intent = new Intent(this, SettingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clickShare(View view) {
		// The chooser lets the user pick which app shares the text, with the subject and body
		// taken from string resources.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.share_app_title));
		String shareMessage = (String) getText(R.string.share_app_body);
		sendIntent.putExtra(Intent.EXTRA_TEXT,shareMessage);
		startActivity(Intent.createChooser(sendIntent, getText(R.string.share_select_program)));
	}

	/**
	 * Creates an intent for Direct Activity
	 * 
	 * @param context
	 * @return
	 */
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, DirectActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	public void goToDirect() {
		Intent intent = new Intent(this, DirectActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	protected void setupMenu(final ActionBar mActionbar) {
		// The action bar's home button toggles the whole menu.
		final ScaleImageView mMenu = mActionbar.getmHomeBtn();

		menu_direct_title = (LinearLayout) findViewById(R.id.menu_direct_title);
		menu_baste_internet_title = (LinearLayout) findViewById(R.id.menu_baste_internet_title);
		menu_baste_mokaleme_title = (LinearLayout) findViewById(R.id.menu_baste_mokaleme_title);
		menu_baste_payamak_title = (LinearLayout) findViewById(R.id.menu_baste_payamak_title);
		menu_ghabz_title = (LinearLayout) findViewById(R.id.menu_ghabz_title);
		menu_transfer_title = (LinearLayout) findViewById(R.id.menu_transfer_title);
		menu_chatr_title = (LinearLayout) findViewById(R.id.menu_chatr_title);
		menu_gift_title = (LinearLayout) findViewById(R.id.menu_gift_title);
		menu_pishvaz_title = (LinearLayout) findViewById(R.id.menu_pishvaz_title);
		menu_call_setting_title = (LinearLayout) findViewById(R.id.menu_call_setting_title);
		menu_vijeh_title = (LinearLayout) findViewById(R.id.menu_vijeh_title);
		menu_setting_title = (LinearLayout) findViewById(R.id.menu_setting_title);
		menu_share_title = (LinearLayout) findViewById(R.id.menu_share_title);

		mMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the first panel's visibility stands for the state of the whole menu: if it
				// is hidden every panel expands, otherwise every panel collapses.
				if (menu_direct_title.getVisibility() == View.INVISIBLE
						|| menu_direct_title.getVisibility() == View.GONE) {
					expandAll();
				} else {
					collapseAll();
				}
			}
		});


		final ImageView menu_direct = (ImageView) findViewById(R.id.menu_direct_img);
		setOnClick(menu_direct, menu_direct_title);

		final ImageView menu_baste_internet = (ImageView) findViewById(R.id.menu_baste_internet_img);
		setOnClick(menu_baste_internet, menu_baste_internet_title);

		final ImageView menu_baste_mokaleme = (ImageView) findViewById(R.id.menu_baste_mokaleme_img);
		setOnClick(menu_baste_mokaleme, menu_baste_mokaleme_title);

		final ImageView menu_baste_payamak = (ImageView) findViewById(R.id.menu_baste_payamak_img);
		setOnClick(menu_baste_payamak, menu_baste_payamak_title);

		final ImageView menu_ghabz = (ImageView) findViewById(R.id.menu_ghabz_img);
		setOnClick(menu_ghabz, menu_ghabz_title);

		final ImageView menu_transfer = (ImageView) findViewById(R.id.menu_transfer_img);
		setOnClick(menu_transfer, menu_transfer_title);

		final ImageView menu_chatr = (ImageView) findViewById(R.id.menu_chatr_img);
		setOnClick(menu_chatr, menu_chatr_title);

		final ImageView menu_gift = (ImageView) findViewById(R.id.menu_gift_img);
		setOnClick(menu_gift, menu_gift_title);

		final ImageView menu_pishvaz = (ImageView) findViewById(R.id.menu_pishvaz_img);
		setOnClick(menu_pishvaz, menu_pishvaz_title);

		final ImageView menu_call_setting = (ImageView) findViewById(R.id.menu_call_setting_img);
		setOnClick(menu_call_setting, menu_call_setting_title);

		final ImageView menu_vijeh = (ImageView) findViewById(R.id.menu_vijeh_img);
		setOnClick(menu_vijeh, menu_vijeh_title);

		final ImageView menu_setting = (ImageView) findViewById(R.id.menu_setting_img);
		setOnClick(menu_setting, menu_setting_title);

		final ImageView menu_share = (ImageView) findViewById(R.id.menu_share_img);
		setOnClick(menu_share, menu_share_title);

	}

	/**
	 * Wires one menu icon to its title panel: a long press opens just that panel, and releasing a
	 * touch starts closing them all.
	 */
	private void setOnClick(ImageView e, final LinearLayout title) {
		e.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				if ((event.getAction() == MotionEvent.ACTION_DOWN)
						&& (title.getVisibility() != View.VISIBLE)) {
					// do nothing
				} else if ((event.getAction() == MotionEvent.ACTION_DOWN)
						&& (title.getVisibility() == View.VISIBLE)) {
					// do nothing
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// On any finger lift, including the end of a normal tap, all panels start
					// collapsing, each after its 400 ms start offset.
					collapseAll();
				}

				// Returning false leaves the event unconsumed, so the icon's own click and
				// long-click handling still run.
				return false;
			}
		});

		e.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (title.getVisibility() != View.VISIBLE) {
					expand(title);
				}
				// Consumes the long press, so no click follows it when the finger lifts.
				return true;
			}
		});

	}

	private void expandAll() {
		expand(menu_direct_title);
		expand(menu_baste_internet_title);
		expand(menu_baste_mokaleme_title);
		expand(menu_baste_payamak_title);
		expand(menu_ghabz_title);
		expand(menu_transfer_title);
		expand(menu_chatr_title);
		expand(menu_gift_title);
		expand(menu_pishvaz_title);
		expand(menu_call_setting_title);
		expand(menu_vijeh_title);
		expand(menu_setting_title);
		expand(menu_share_title);
	}

	private void collapseAll() {
		collapse(menu_direct_title);
		collapse(menu_baste_internet_title);
		collapse(menu_baste_mokaleme_title);
		collapse(menu_baste_payamak_title);
		collapse(menu_ghabz_title);
		collapse(menu_transfer_title);
		collapse(menu_chatr_title);
		collapse(menu_gift_title);
		collapse(menu_pishvaz_title);
		collapse(menu_call_setting_title);
		collapse(menu_vijeh_title);
		collapse(menu_setting_title);
		collapse(menu_share_title);
	}

	private void expand(final View v) {
		// Measures with no constraints to get the panel's natural width as the animation target.
		v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		final int targetWidth = v.getMeasuredWidth();

		// Starts at width 1 before becoming visible, so the panel grows from almost nothing
		// instead of appearing at full width.
		v.getLayoutParams().width = 1;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// At the end the width becomes WRAP_CONTENT rather than the measured number, so
				// later changes to the content still resize the panel.
				v.getLayoutParams().width = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT
						: (int) (targetWidth * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// 1dp/ms
		a.setDuration((int) (targetWidth / v.getContext().getResources()
				.getDisplayMetrics().density));
		v.startAnimation(a);
	}

	private void collapse(final View v) {
		// Uses the width from the last layout pass; a panel never laid out measures 0, which gives
		// a zero-length animation.
		final int initialWidth = v.getMeasuredWidth();

		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				if (interpolatedTime == 1) {
					// Hiding happens only on the last frame, so the panel stays visible while it
					// shrinks.
					v.setVisibility(View.GONE);
					v.getLayoutParams().width = 0;
				} else {
					v.getLayoutParams().width = initialWidth
							- (int) (initialWidth * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// 1dp/ms
		a.setDuration((int) (initialWidth / v.getContext().getResources()
				.getDisplayMetrics().density));
		// The 400 ms delay before the collapse starts leaves time for the touch that triggered it
		// to finish.
		a.setStartOffset(400);
		v.startAnimation(a);
	}

	public void clickUpdateMessageLink(View view) {
		String url = ConfigManager.getUpdateLink(this);
		if (url != null && !url.trim().equals("")) {
			openUrl(url, view);
		}
	}

	/**
	 * Shows the disable overlay with the given text only when the text is non-blank and the layout
	 * has both views; otherwise nothing changes.
	 */
	protected void setPageDisable(String message) {
		try {
			if (message != null && !message.trim().equals("")) {
				LinearLayout page_update_disable = (LinearLayout) findViewById(R.id.page_update_disable);
				TextView page_update_disable_txt = (TextView) findViewById(R.id.page_update_disable_txt);
				if (page_update_disable != null
						&& page_update_disable_txt != null) {
					page_update_disable_txt.setText(message);
					page_update_disable.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			Log.e("ERRRRRRRR", e.getMessage());
		}
	}

	/**
	 * Checks if SIM is MCI and shows a message to user if phone isn't MCI
	 * 
	 * @param view
	 * @return
	 */
	private boolean isMciWithToast(View view) {
		// Starts true, so a null operator name, any name outside the three checked, or a thrown
		// error all let the code be dialed.
		boolean isMci = true;
		try {

			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm.getSimOperatorName();
			if (operator != null) {
				// The comparison is lower-cased, so the name matches whatever its case.
				if (operator.toLowerCase().equals("mci")) {
					isMci = true;
				} else if (operator.toLowerCase().equals("rightel")) {
					Toast.makeText(view.getContext(),
							R.string.toast_action_operator_rightel,
							Toast.LENGTH_LONG).show();
					isMci = false;
				} else if (operator.toLowerCase().equals("irancell")) {
					Toast.makeText(view.getContext(),
							R.string.toast_action_operator_irancell,
							Toast.LENGTH_LONG).show();
					isMci = false;
				}
			}
		} catch (Throwable t) {
			// Ignore it
		}
		return isMci;
	}
}
