/*
 * Robolectric tests of the start screen and of behaviour that several screens share. They cover
 * the launch state (action bar, menu, price icons, last number), building the charge dial string,
 * and refusals for a missing price, a bad number or another SIM operator. They also cover the
 * balance code, filling number boxes from a contact pick, the menu and share chooser, the double
 * back press, and the push registration started on opening. The sim helper sets the operator name
 * and device id on Robolectric's TelephonyManager shadow before a screen acts. The nested Contacts
 * provider is registered under the contacts authority to answer the screens' pick queries.
 */
package ir.solreza.mci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ir.solreza.mci.activity.CallTransferActivateActivity;
import ir.solreza.mci.activity.ChatrActivity;
import ir.solreza.mci.activity.InternetActivity;
import ir.solreza.mci.activity.TransferActivity;
import ir.solreza.mci.gcm.ConfigManager;
import ir.solreza.mci.gcm.GCMPreferences;
import ir.solreza.mci.gcm.RegistrationIntentService;

public class DirectActivityTest extends AppTest {

    /**
     * Each name is shared by a menu image and a menu title, whose ids are built as menu_<name>_img
     * and menu_<name>_title.
     */
    private static final String[] MENU = {"direct", "baste_internet", "baste_mokaleme", "baste_payamak", "ghabz",
            "transfer", "chatr", "gift", "pishvaz", "call_setting", "vijeh", "setting", "share"};

    private int id(String name) {
        // Resolves an id from its resource name so the menu loops can build ids from MENU;
        // getIdentifier returns 0 when no such id exists.
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    /**
     * The tests below see both values in the screen's behaviour: the operator name decides whether
     * an action is refused, and the device id appears in the charge string.
     */
    private void sim(String operator, String deviceId) {
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperatorName(operator);
        shadowOf(tm).setDeviceId(deviceId);
    }

    /**
     * Opens a fresh screen and taps the given price icon, where 0 means no price is chosen. It
     * then types the number and taps the charge control. Callers read the toast or the next
     * started intent afterwards.
     */
    private DirectActivity buy(int priceIcon, String number) {
        DirectActivity a = open(DirectActivity.class);
        if (priceIcon != 0) {
            click(a, priceIcon);
        }
        type(a, R.id.mob_no_box, number);
        click(a, R.id.direct);
        return a;
    }

    @Test
    public void launcherOpensDirectWithBarMenuPricesAndLastNumber() {
        // commit writes synchronously, so the saved number is present before the screen opens and
        // fills the number box.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("mci_direct_no", "09121112222").commit();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Confirms that the manifest's launcher entry points at DirectActivity, then starts the
        // screen with that same intent.
        assertEquals(DirectActivity.class.getName(), launch.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(DirectActivity.class, launch).setup().get();

        ActionBar bar = (ActionBar) a.findViewById(R.id.actionbar);
        assertEquals(str(R.string.menu_direct), ((TextView) bar.findViewById(com.markupartist.android.widget.actionbar.R.id.actionbar_title)).getText().toString());
        assertEquals(ConfigManager.getPoshtibani(a), ((TextView) bar.findViewById(com.markupartist.android.widget.actionbar.R.id.actionbar_support)).getText().toString());
        assertTrue(bar.getmHomeBtn().getDrawable() != null);
        for (String section : MENU) {
            assertEquals(View.VISIBLE, a.findViewById(id("menu_" + section + "_img")).getVisibility());
        }
        // The start screen's own menu entry is shown as selected.
        assertTrue(a.findViewById(R.id.menu_direct_img).isSelected());
        for (int price : new int[]{R.id.icon_price_1, R.id.icon_price_2, R.id.icon_price_5, R.id.icon_price_10, R.id.icon_price_20}) {
            assertTrue(((ImageView) a.findViewById(price)).getDrawable() != null);
        }
        assertEquals("09121112222", ((EditText) a.findViewById(R.id.mob_no_box)).getText().toString());
    }

    @Test
    public void directChargeDialsPriceNumberDeviceIdAndInviter() {
        sim("MCI", "358240051111110");
        ConfigManager.setInviter(app(), "0912123456789");
        DirectActivity a = buy(R.id.icon_price_5, "09121234567");
        // Icon price_5 puts 50000 into the string and price_20 below puts 200000; the typed number
        // and the device id set by sim are embedded as shown.
        assertEquals(ussd("724*10191928*50000*1*09121234567*1*2*1*10*358240051111110*09121234567"), next(a).getDataString());

        // the device id is kept once obtained; one price icon is selected at a time
        sim("MCI", "111");
        // Only a prefix is compared: ussd adds %23 at the end, which is stripped here so that the
        // prefix ends right after the first device id.
        a = buy(R.id.icon_price_20, "09121234567");
        // Choosing the 20 icon clears the selection on the 5 icon.
        assertFalse(((ImageView) a.findViewById(R.id.icon_price_5)).isSelected());
        assertTrue(next(a).getDataString().startsWith(ussd("724*10191928*200000*1*09121234567*1*2*1*10*358240051111110*").replace("%23", "")));
    }

    @Test
    public void directChargeRefusesNoPriceBadNumberAndOtherOperators() {
        // A price of 0 skips the icon tap, so the screen has no price and only shows a toast.
        Activity a = buy(0, "09121234567");
        assertEquals(str(R.string.toast_select_price), toast());
        assertNull(next(a));
        // A ten-digit number and an eleven-digit number starting with 08 are both refused with the
        // number toast.
        for (String bad : new String[]{"0912123456", "08121234567"}) {
            a = buy(R.id.icon_price_1, bad);
            assertEquals(str(R.string.toast_enter_no), toast());
            assertNull(next(a));
        }
        // an invalid inviter is not sent
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(ConfigManager.INVITER, "12345678901").commit();
        // The stored 11-digit value does not start with 09, and getInviter returns it as an empty
        // string.
        assertEquals("", ConfigManager.getInviter(app()));

        // Changing the SIM operator name blocks the charge with that operator's own toast, and
        // nothing is dialled.
        sim("Irancell", null);
        a = buy(R.id.icon_price_1, "09121234567");
        assertEquals(str(R.string.toast_charge_operator_irancell), toast());
        assertNull(next(a));
    }

    @Test
    public void balanceDialsAndOtherOperatorsAreRefused() {
        Activity a = open(DirectActivity.class);
        // With no operator set yet, the balance code dials; each of the two names set afterwards
        // gets its own refusal toast.
        assertDials(a, "clickMande", "10*121");
        sim("RighTel", null);
        click(a, "clickMande");
        assertEquals(str(R.string.toast_action_operator_rightel), toast());
        assertNull(next(a));
        sim("irancell", null);
        click(a, "clickMande");
        assertEquals(str(R.string.toast_action_operator_irancell), toast());
        assertNull(next(a));
    }

    /** Answers the picked contact's URI, as the contacts app would. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so the test can choose the answer before the screen queries; null makes query
         * return an empty cursor.
         */
        static String number;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the caller's projection, and addRow needs exactly one value
            // per column, so a row fits only a two-column projection: the number first, then "2".
            MatrixCursor c = new MatrixCursor(projection);
            if (number != null) {
                c.addRow(new Object[]{number, "2"});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Registers the provider under the contacts authority and sets its answer. It then taps the
     * pick handler and checks that an ACTION_PICK was started. It feeds back the given result with
     * a contacts data URI and returns the box's text afterwards.
     */
    private String pick(Activity a, String handler, int box, String number, int result) {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.android.contacts";
        Robolectric.buildContentProvider(Contacts.class).create(info);
        Contacts.number = number;
        click(a, handler);
        Intent pick = next(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult hands the result to the screen as if the picker had returned it.
        shadowOf(a).receiveResult(pick, result, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        return ((EditText) a.findViewById(box)).getText().toString();
    }

    @Test
    public void contactPickFillsTheBoxNormalised() {
        // "+98 (912) 000-1111" becomes "09120001111": +98 turns into 0, and spaces, brackets and
        // dashes are removed. In the next case 0098 also becomes 0, and the trailing twelfth digit
        // is dropped.
        assertEquals("09120001111", pick(open(DirectActivity.class), "selectFromBook", R.id.mob_no_box, "+98 (912) 000-1111", Activity.RESULT_OK));
        assertEquals("09120001111", pick(open(TransferActivity.class), "selectFromBook", R.id.mob_no_box, "0098912 000 11112", Activity.RESULT_OK));
        // A short "0912" comes back unchanged, and a dashed landline number below has only its
        // dashes removed.
        assertEquals("0912", pick(open(ChatrActivity.class), "selectFromBookCharge", R.id.mob_no_charge_box, "0912", Activity.RESULT_OK));
        CallTransferActivateActivity forward = open(CallTransferActivateActivity.class);
        assertEquals("02188776655", pick(forward, "selectFromBookBusy", R.id.transfer_busy_mob, "021-8877-6655", Activity.RESULT_OK));
        // nothing found leaves the box and toasts
        assertEquals("", pick(forward, "selectFromBookAll", R.id.transfer_all_mob, null, Activity.RESULT_OK));
        assertEquals("در اجرای درخواست مشکلی به وجود آمده است", toast());
    }

    @Test
    public void cancelledPickToastsOnEveryScreen() {
        // Each row gives a screen class, its pick handler and the box that would be filled.
        Object[][] screens = {{DirectActivity.class, "selectFromBook", R.id.mob_no_box}, {TransferActivity.class, "selectFromBook", R.id.mob_no_box},
                {ChatrActivity.class, "selectFromBookPayamak", R.id.mob_no_payamak_box},
                {CallTransferActivateActivity.class, "selectFromBookNoAnswer", R.id.transfer_no_answer_mob}};
        for (Object[] s : screens) {
            // Resetting toasts first means each screen's check sees only its own toast.
            ShadowToast.reset();
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) s[0]);
            pick(a, (String) s[1], (Integer) s[2], "09121234567", Activity.RESULT_CANCELED);
            assertEquals(s[0].toString(), "در اجرای درخواست مشکلی به وجود آمده است", toast());
        }
    }

    @Test
    public void menuTogglesTitlesOpensSectionsAndShares() {
        Activity a = open(DirectActivity.class);
        // A long press on one menu image shows that item's title while other titles stay hidden.
        a.findViewById(R.id.menu_gift_img).performLongClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.menu_gift_title).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.menu_chatr_title).getVisibility());

        a = open(DirectActivity.class);
        ((ActionBar) a.findViewById(R.id.actionbar)).getmHomeBtn().performClick();
        for (String section : MENU) {
            assertEquals(section, View.VISIBLE, a.findViewById(id("menu_" + section + "_title")).getVisibility());
        }

        // Each name is clicked as click<Name> and must open <Name>Activity; share is checked
        // separately because it opens a chooser.
        String[] sections = {"Direct", "Internet", "Mokaleme", "Sms", "Ghabz", "Transfer", "Chatr", "Gift", "Pishvaz", "CallSetting", "Vijeh", "Setting"};
        for (String section : sections) {
            click(a, "click" + section);
            String opened = next(a).getComponent().getClassName();
            assertTrue(section, opened.endsWith("." + section + "Activity"));
        }
        click(a, "clickShare");
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(str(R.string.share_app_body), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backTwiceLeavesDirectAndOtherScreensGoToDirect() {
        Activity a = open(DirectActivity.class);
        // The first back press only toasts, and the second one finishes the screen.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals("برای خروج یک بار دیگر دکمه برگشت را بزنید.", toast());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        Activity internet = open(InternetActivity.class);
        internet.onBackPressed();
        // On other screens, back starts DirectActivity.
        assertEquals(DirectActivity.class.getName(), next(internet).getComponent().getClassName());
    }

    @Test
    public void startRegistersForPushes() throws Exception {
        open(DirectActivity.class);
        // Opening the screen starts the registration service, which the test then runs by hand
        // with the started intent.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, started).create().startCommand(0, 1);
        // Polls up to 100 times at 50 ms intervals (five seconds), because the flag is written by
        // the service's work, which may finish after startCommand returns.
        for (int i = 0; i < 100 && !PreferenceManager.getDefaultSharedPreferences(app()).contains(GCMPreferences.SENT_TOKEN_TO_SERVER); i++) {
            Thread.sleep(50);
        }
        // The flag is true only when getToken succeeded, so this expects a successful
        // registration.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean(GCMPreferences.SENT_TOKEN_TO_SERVER, false));
        // Running the main looper's pending work first lets the recorded broadcasts include
        // anything posted there.
        shadowOf(Looper.getMainLooper()).idle();
        boolean broadcast = false;
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            // Any broadcast with the REGISTRATION_COMPLETE action is enough to pass.
            broadcast |= GCMPreferences.REGISTRATION_COMPLETE.equals(i.getAction());
        }
        assertTrue(broadcast);
    }
}
