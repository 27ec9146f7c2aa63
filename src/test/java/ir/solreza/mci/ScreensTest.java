/*
 * Drives each service screen through its android:onClick handlers and tab controls. It checks
 * which code a control dials, which screen it opens, and which toast refuses bad input. Codes are
 * written without the leading * and trailing #, and assertDials turns them into tel: data strings;
 * expectations that already start with tel: are compared as written. Tab checks confirm that the
 * tapped tab is selected, its box is visible and the listed boxes are GONE.
 */
package ir.solreza.mci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import ir.solreza.mci.activity.*;

/** Each screen's controls and the codes or screens they lead to. */
public class ScreensTest extends AppTest {

    /**
     * Arguments alternate handler and code, and each pair is checked in order on the same screen,
     * so text typed earlier still applies.
     */
    private void assertDialsAll(Activity a, String... handlerAndCode) {
        for (int i = 0; i < handlerAndCode.length; i += 2) {
            assertDials(a, handlerAndCode[i], handlerAndCode[i + 1]);
        }
    }

    /**
     * A refusal means the expected toast, compared with the resolved string resource, and no
     * started activity.
     */
    private void assertRefused(Activity a, String handler, int toast) {
        click(a, handler);
        assertEquals(str(toast), toast());
        assertNull(next(a));
    }

    /**
     * Taps a tab by id, then checks its selection and visibility; the listed boxes must be GONE,
     * not just INVISIBLE.
     */
    private void assertTab(Activity a, int tab, int shown, int... hidden) {
        click(a, tab);
        assertTrue(a.findViewById(tab).isSelected());
        assertEquals(View.VISIBLE, a.findViewById(shown).getVisibility());
        for (int h : hidden) {
            assertEquals(View.GONE, a.findViewById(h).getVisibility());
        }
    }

    @Test
    public void internetPackages() {
        Activity a = open(InternetActivity.class);
        // The alpha tab shows its own box and hides the plus and nitro boxes; its four package
        // handlers map to options 1 to 4.
        assertTab(a, R.id.btn_alpha, R.id.box_internet_alpha, R.id.box_internet_plus, R.id.box_nitro);
        assertDialsAll(a, "clickAlpha1", "10*321*1", "clickAlpha2", "10*321*2", "clickAlpha3", "10*321*3", "clickAlpha4", "10*321*4",
                "clickCancelExension", "10*32*8", "clickPackageStatus", "10*32*0");
        assertTab(a, R.id.btn_alpha_plus, R.id.box_internet_plus, R.id.box_internet_alpha, R.id.box_nitro);
        // clickAlphaPlus4 maps to option 7 rather than 4, and clickInternetUnlimited uses a
        // separate code.
        assertDialsAll(a, "clickAlphaPlus1", "10*322*1", "clickAlphaPlus2", "10*322*2", "clickAlphaPlus3", "10*322*3",
                "clickAlphaPlus4", "10*322*7", "clickInternetUnlimited", "1000*2");
        assertTab(a, R.id.btn_nitro, R.id.box_nitro, R.id.box_internet_alpha, R.id.box_internet_plus);
        assertDialsAll(a, "clickNitroExec", "100*7");
    }

    @Test
    public void callPackagesHub() {
        Activity a = open(MokalemeActivity.class);
        assertTab(a, R.id.btn_daemi, R.id.box_mokaleme_daemi, R.id.box_mokaleme_etebari);
        // clickHamrahanPost is checked while the daemi tab is showing, and the other screen links
        // are checked after switching to etebari.
        assertOpens(a, "clickHamrahanPost", HamrahanPostActivity.class);
        assertTab(a, R.id.btn_etebari, R.id.box_mokaleme_etebari, R.id.box_mokaleme_daemi);
        assertOpens(a, "clickHamrahan", HamrahanActivity.class);
        assertOpens(a, "clickShabha", ShabhaRoshanActivity.class);
        assertOpens(a, "clickGhimati", MokalemeBasteGhimatiActivity.class);
        assertOpens(a, "clickTarafeVije", MokalemeTarafeVijeActivity.class);
        assertOpens(a, "clickKhanevade", MokalemeKhanevadeActivity.class);
        // clickHadaf dials a code instead of opening a screen.
        assertDials(a, "clickHadaf", "1000*1");
    }

    @Test
    public void familyNumbersPrepaid() {
        Activity a = open(HamrahanActivity.class);
        assertDialsAll(a, "clickHamrahanActivate", "131*1", "clickHamrahanDeactivate", "131*2", "clickHamrahanShowMembers", "131*5");
        click(a, "clickHamrahanAddRemove");
        // clickHamrahanAddRemove shows the row that holds the number box.
        assertEquals(View.VISIBLE, a.findViewById(R.id.show_add_remove_no).getVisibility());
        type(a, R.id.hamrahan_no, "09121234567");
        // The typed number is appended to the add or remove code, for example 131*3 followed by
        // *09121234567.
        assertDialsAll(a, "clickHamrahanAdd", "131*3*09121234567", "clickHamrahanRemove", "131*6*09121234567");
        type(a, R.id.hamrahan_no, "9121234567");
        // A ten-digit number without the leading 0 is refused with the number toast.
        assertRefused(a, "clickHamrahanAdd", R.string.toast_enter_no);
        assertOpens(a, "clickGuide", HamrahanGuideActivity.class);
        // Opening the guide on its own checks that it sets up without throwing.
        open(HamrahanGuideActivity.class);
    }

    @Test
    public void familyNumbersPostpaid() {
        Activity a = open(HamrahanPostActivity.class);
        // Same handler names as the prepaid screen, but each dials a longer code.
        assertDialsAll(a, "clickHamrahanActivate", "10*3*3*1*2", "clickHamrahanDeactivate", "10*3*3*1*5", "clickHamrahanShowMembers", "10*3*3*1*1");
        click(a, "clickHamrahanAddRemove");
        // A number starting with 021 is accepted and appended to both codes.
        type(a, R.id.hamrahan_no, "02112345678");
        assertDialsAll(a, "clickHamrahanAdd", "10*3*3*1*3*02112345678", "clickHamrahanRemove", "10*3*3*1*6*02112345678");
        // An empty number is refused; the check is made through the remove handler.
        type(a, R.id.hamrahan_no, "");
        assertRefused(a, "clickHamrahanRemove", R.string.toast_enter_no);
        assertOpens(a, "clickGuide", HamrahanGuideActivity.class);
    }

    @Test
    public void callPackageScreens() {
        // Each package screen dials a shared prefix plus an option; where a status handler exists,
        // its code ends in 0.
        assertDialsAll(open(ShabhaRoshanActivity.class), "clickShabhaRoozane", "10*333*1", "clickShabhaHaftegi", "10*333*2",
                "clickShabhaMahane", "10*333*3", "clickShabhaGhabli", "10*333*0");
        assertDialsAll(open(MokalemeBasteGhimatiActivity.class), "clickKamBaste", "10*35*1", "clickKhoshBaste", "10*35*2",
                "clickPorBaste", "10*35*3", "clickCancel", "10*35*5", "clickStatus", "10*35*0");
        assertDialsAll(open(MokalemeTarafeVijeActivity.class), "clickBaste1", "10*335*1", "clickBaste2", "10*335*2",
                "clickCancel", "10*335*8", "clickStatus", "10*335*0");
        assertDialsAll(open(MokalemeKhanevadeActivity.class), "clickBaste500", "10*334*1", "clickBaste1000", "10*334*2",
                "clickBasteShare", "10*334*3", "clickStatus", "10*334*0");
    }

    @Test
    public void smsPackages() {
        Activity a = open(SmsActivity.class);
        // The monthly comment is hidden on the SMS tab and shows once the MMS tab is picked.
        assertEquals(View.GONE, a.findViewById(R.id.comment_month_light).getVisibility());
        assertTab(a, R.id.btn_SMS, R.id.box_Sms, R.id.box_MMS);
        assertDialsAll(a, "clickSmsStatus", "10*310", "clickSms100", "10*311", "clickSms300", "10*312", "clickSms500", "10*313", "clickSms1000", "10*314");
        assertTab(a, R.id.btn_MMS, R.id.box_MMS, R.id.box_Sms);
        assertEquals(View.VISIBLE, a.findViewById(R.id.comment_month_light).getVisibility());
        assertDialsAll(a, "clickMmsStatus", "10*340", "clickMms100", "10*341");
    }

    @Test
    public void bills() {
        Activity a = open(GhabzActivity.class);
        assertDialsAll(a, "clickPayanDore", "10*111", "clickMianDore", "10*112");
        click(a, "clickShowPayGhabz");
        assertEquals(View.VISIBLE, a.findViewById(R.id.show_pay_ghabz_box).getVisibility());
        // Payment checks the bill id first and then the payment id, each with its own toast.
        assertRefused(a, "clickGhabzPayment", R.string.toast_enter_shenase_ghabz);
        type(a, R.id.ghabz_shenase, "1234567");
        assertRefused(a, "clickGhabzPayment", R.string.toast_enter_shenase_pardakht);
        type(a, R.id.ghabz_pardakht, "89012");
        // Both ids are placed in the code between fixed parts, bill id first: *1234567*89012*.
        assertDials(a, "clickGhabzPayment", "724*01*1234567*89012*10418998*724");
        click(a, "clickMianDore");
        // Clicking another bill handler hides the payment box again.
        assertEquals(View.GONE, a.findViewById(R.id.show_pay_ghabz_box).getVisibility());
    }

    /**
     * Opens a fresh transfer screen, taps the type tab and fills in amount, number and password;
     * the caller chooses which handler to tap.
     */
    private Activity transfer(int tab, String amount, String number, String ramz) {
        Activity a = open(TransferActivity.class);
        click(a, tab);
        type(a, R.id.price, amount);
        type(a, R.id.mob_no_box, number);
        type(a, R.id.transfer_ramz, ramz);
        return a;
    }

    @Test
    public void creditTransfer() {
        Activity a = transfer(R.id.btn_transfer_etebari, "5000", "09121234567", "12345678");
        assertEquals(View.VISIBLE, a.findViewById(R.id.transfer_type_detail).getVisibility());
        // The credit type dials: the amount is multiplied by ten (5000 gives 50000), and the
        // number's leading 0 becomes 98.
        assertDials(a, "clickTransfer", "132*12345678*50000*989121234567");

        a = transfer(R.id.btn_transfer_daemi, "1000", "09121234567", "12345678");
        click(a, "clickTransfer");
        // The other type sends an SMS intent instead: address 8911 and body
        // password*amount*number, where the amount is again multiplied by ten (1000 gives 10000)
        // and the number is unchanged.
        Intent sms = next(a);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("8911", sms.getStringExtra("address"));
        assertEquals("12345678*10000*09121234567", sms.getStringExtra("sms_body"));
        // A toast accompanies the SMS intent.
        assertEquals(str(R.string.toast_sending_info_sms_intent), toast());

        click(a, "clickRamz");
        // clickRamz also starts an SMS intent, but to address 8910.
        assertEquals("8910", next(a).getStringExtra("address"));
        assertOpens(a, "clickGuide", TransferGuideActivity.class);
        open(TransferGuideActivity.class);
    }

    @Test
    public void creditTransferChecksAmountNumberAndPassword() {
        // Each row gives amount, number, password and the expected toast. 999 and 10001 are
        // refused, while 10000 and 1000 get past the amount check, so accepted amounts run from
        // 1000 to 10000. A ten-digit number and a seven-digit password are also refused.
        Object[][] cases = {{"", "09121234567", "12345678", R.string.toast_transfer_price_enter},
                {"999", "09121234567", "12345678", R.string.toast_transfer_price_min},
                {"10001", "09121234567", "12345678", R.string.toast_transfer_price_max},
                {"10000", "0912123456", "12345678", R.string.toast_enter_no},
                {"1000", "09121234567", "1234567", R.string.toast_enter_ramz}};
        for (Object[] c : cases) {
            assertRefused(transfer(R.id.btn_transfer_etebari, (String) c[0], (String) c[1], (String) c[2]), "clickTransfer", (Integer) c[3]);
        }
        // no type chosen: nothing is sent
        Activity a = open(TransferActivity.class);
        type(a, R.id.price, "1000");
        type(a, R.id.mob_no_box, "09121234567");
        type(a, R.id.transfer_ramz, "12345678");
        click(a, "clickTransfer");
        // Without a type tab, tapping transfer starts nothing.
        assertNull(next(a));
    }

    @Test
    public void chatr() {
        Activity a = open(ChatrActivity.class);
        // With neither option tapped, the handler dials the base code.
        assertDials(a, "clickChatrExecute", "10*261");
        click(a, R.id.payamak_tamas);
        assertEquals(View.VISIBLE, a.findViewById(R.id.mob_no_payamak).getVisibility());
        type(a, R.id.mob_no_payamak_box, "09121234567");
        // The SMS-call option appends the typed number after option 262.
        assertDials(a, "clickChatrExecute", "10*262*09121234567");
        click(a, R.id.darkhast_charge);
        assertEquals(View.VISIBLE, a.findViewById(R.id.mob_no_charge).getVisibility());
        // Choosing the charge option makes the SMS number row INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.mob_no_payamak).getVisibility());
        type(a, R.id.mob_no_charge_box, "9121234567");
        assertRefused(a, "clickChatrExecute", R.string.toast_enter_no);
        // A number starting with 0935 is accepted.
        type(a, R.id.mob_no_charge_box, "09351234567");
        assertDials(a, "clickChatrExecute", "10*263*09351234567");
    }

    @Test
    public void gifts() {
        Activity a = open(GiftActivity.class);
        assertTab(a, R.id.btn_gift_shetab, R.id.box_gift_shetab, R.id.box_gift_birth);
        // Each gift tab's single handler is checked while that tab's box is showing.
        assertDials(a, "clickGiftShetab", "10*1151");
        assertTab(a, R.id.btn_gift_birth, R.id.box_gift_birth, R.id.box_gift_shetab);
        assertDials(a, "clickGiftBirth", "10*411");
    }

    @Test
    public void pishvaz() {
        Activity a = open(PishvazActivity.class);
        // Activation refuses an empty code; after switching to change mode it reads the change
        // box, which is still empty, so it refuses again despite the earlier 4411.
        assertRefused(a, "clickPishvazAvtivate", R.string.toast_enter_pishvaz_code);
        type(a, R.id.code_pishvaz_activate_box, "4411");
        assertDials(a, "clickPishvazAvtivate", "10*221*4411");
        click(a, R.id.pishvaz_change);
        assertEquals(View.VISIBLE, a.findViewById(R.id.code_pishvaz_change).getVisibility());
        assertRefused(a, "clickPishvazAvtivate", R.string.toast_enter_pishvaz_code);
        type(a, R.id.code_pishvaz_change_box, "5522");
        // The same handler dials option 221 or 222 depending on the mode, with the typed code
        // appended.
        assertDials(a, "clickPishvazAvtivate", "10*222*5522");
        assertDials(a, "clickPishvazDeavtivate", "10*223");
    }

    @Test
    public void callSettings() {
        Activity a = open(CallSettingActivity.class);
        assertDialsAll(a, "clickCallPeigham", "10*241", "clickCallLimit", "10*244");
        assertOpens(a, "clickCallWaiting", CallWaitingActivity.class);
        assertOpens(a, "clickCallTransfer", CallTransferActivity.class);
        // These are full tel: strings compared as written; %23 encodes #, so tel:%2343*11%23 is
        // #43*11#.
        assertDialsAll(open(CallWaitingActivity.class), "clickCallWaitingActivite", "tel:*43%23",
                "clickCallWaitingDeactivite", "tel:%2343*11%23", "clickCallWaitingStatus", "tel:*%2343%23");
        a = open(CallTransferActivity.class);
        assertOpens(a, "clickCallTransferActivate", CallTransferActivateActivity.class);
        assertOpens(a, "clickCallTransferDeactivate", CallTransferDeactivateActivity.class);
        // Each deactivation code starts and ends with #; for example, tel:%2321%23 is #21#.
        assertDialsAll(open(CallTransferDeactivateActivity.class), "clickCallTransferDeactivateAll", "tel:%2321%23",
                "clickCallTransferDeactivateBusy", "tel:%2367%23", "clickCallTransferDeactivateOff", "tel:%2362%23",
                "clickCallTransferDeactivateNoAnswer", "tel:%2361%23");
    }

    @Test
    public void callForwarding() {
        Activity a = open(CallTransferActivateActivity.class);
        // Each row gives a radio id, the row it reveals, that row's number box and the expected
        // code prefix; the no-answer prefix has an extra fixed part before the number.
        Object[][] kinds = {{R.id.transfer_all_radio, R.id.transfer_all, R.id.transfer_all_mob, "21*"},
                {R.id.transfer_busy_radio, R.id.transfer_busy, R.id.transfer_busy_mob, "67*"},
                {R.id.transfer_off_radio, R.id.transfer_off, R.id.transfer_off_mob, "62*"},
                {R.id.transfer_no_answer_radio, R.id.transfer_no_answer, R.id.transfer_no_answer_mob, "61*09912*"}};
        for (Object[] k : kinds) {
            click(a, (Integer) k[0]);
            assertEquals(View.VISIBLE, a.findViewById((Integer) k[1]).getVisibility());
            // The four-digit 0211 is accepted on every kind and appended to its prefix.
            type(a, (Integer) k[2], "0211");
            assertDials(a, "clickCallTransferActivateExecute", k[3] + "0211");
        }
        // The no-answer kind is still selected from the last loop round; it refuses a three-digit
        // number and a number without the leading 0.
        for (String bad : new String[]{"021", "9121234567"}) {
            type(a, R.id.transfer_no_answer_mob, bad);
            assertRefused(a, "clickCallTransferActivateExecute", R.string.toast_enter_no);
        }
    }

    @Test
    public void specialServices() {
        Activity a = open(VijehActivity.class);
        // Both handlers dial bare codes: 8999 becomes tel:*8999%23.
        assertDialsAll(a, "clickDeactiveAds", "8999", "clickFirooze", "8");
        assertOpens(a, "clickHavadaran", HavadaranActivity.class);
        assertDialsAll(open(HavadaranActivity.class), "clickPerspolis", "10*2511", "clickTractor", "10*2512");
    }

    @Test
    public void settings() {
        Activity a = open(SettingActivity.class);
        // Each row pairs a settings handler with the guide screen it opens; each guide is also
        // opened directly to check that it sets up.
        Object[][] guides = {{"clickInternetGuide", SettingInternetActivity.class}, {"clickMMS", SettingMMSActivity.class},
                {"clickDataCard", SettingDataCardActivity.class}, {"clickInternetPc", SettingInternetPCActivity.class},
                {"clickGroupCall", SettingGroupCallActivity.class}, {"clickStolen", StolenActivity.class}};
        for (Object[] g : guides) {
            assertOpens(a, (String) g[0], (Class<?>) g[1]);
            open((Class<? extends Activity>) g[1]);
        }
        a = open(StolenActivity.class);
        // An empty stolen_imei box is refused; a typed value is appended to the activation code,
        // while deactivation dials a fixed code.
        assertRefused(a, "clickStolenActivate", R.string.toast_enter_imei);
        type(a, R.id.stolen_imei, "358240051111110");
        assertDialsAll(a, "clickStolenActivate", "10*2141*358240051111110", "clickStolenDectivate", "10*2142");
    }
}
