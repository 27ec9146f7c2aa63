/*
 * Keeps server-pushed settings in the default SharedPreferences and reads them back. pushReceived
 * takes a push Bundle, records its version number and stores each nonblank field through a private
 * setter. The getters return stored values only while useChanges holds, that is, while the stored
 * config version is above the installed versionCode, so upgrading the app to that version retires
 * the older overrides. The same store also caches a device id and an inviter code, which are read
 * and written without the version gate.
 */
package ir.solreza.mci.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import ir.solreza.mci.util.MciPlusId;

public class ConfigManager {
	/**
	 * These are keys in the default SharedPreferences. pushReceived reads the Bundle under its own
	 * names, which differ for the version ("sooren_version"), the support number
	 * ("config_poshtibani") and the link ("url").
	 */
	public static final String VERSION = "config_version";
	public static final String UPDATE_MESSAGE = "config_update_message";
	public static final String UPDATE_LINK = "config_update_link";
	public static final String POSHTIBANI_NO = "config_poshtibani_no";

	/**
	 * These are stored as the strings sent, after checkUndo. The getters return them unchanged and
	 * leave their meaning to callers.
	 */
	public static final String DISABLE_INTERNET = "config_disable_internet";
	public static final String DISABLE_MOKALEME = "config_disable_mokaleme";
	public static final String DISABLE_SMS_MMS = "config_disable_sms_mms";
	public static final String DISABLE_GIFT = "config_disable_gift";

	public static final String CONFIG_DEVICE_ID = "c_d_i";
	public static final String INVITER = "config_inviter";

	/**
	 * Expects a non-null bundle. Each missing or empty field is skipped, so the value stored
	 * earlier for it stays.
	 */
	public static void pushReceived(Context context, Bundle bundles) {
		String poshtibani = bundles.getString("config_poshtibani");
		String version = bundles.getString("sooren_version");
		String update_message = bundles.getString("config_update_message");
		String disableInternet = bundles.getString("config_disable_internet");
		String disableMokaleme = bundles.getString("config_disable_mokaleme");
		String disableSmsMMs = bundles.getString("config_disable_sms_mms");
		String disableGift = bundles.getString("config_disable_gift");
		String update_link = bundles.getString("url");

		// A missing or non-numeric version leaves ver at 0, and setVersion ignores values that are
		// not positive. For example, "12a" fails parseInt and the exception is swallowed.
		int ver = 0;
		if (version != null && !version.equals("")) {try{ver = Integer.parseInt(version);}catch (Exception ex){}}

		// The version is written before the fields, but the fields are stored whether or not it
		// was accepted. They only show through the getters once the stored version exceeds the
		// installed one.
		setVersion(context, ver);

		if (poshtibani != null && !poshtibani.equals("")) {
			setPoshtibani(context, poshtibani);
		}

		if (disableInternet != null && !disableInternet.equals("")){
			setDisableInternet(context, disableInternet);
		}

		if (disableMokaleme != null && !disableMokaleme.equals("")){
			setDisableMokaleme(context, disableMokaleme);
		}

		if (disableSmsMMs != null && !disableSmsMMs.equals("")){
			setDisableSmsMms(context, disableSmsMMs);
		}

		if (disableGift != null && !disableGift.equals("")){
			setDisableGift(context, disableGift);
		}

		// Message and link are stored together or not at all; one without the other leaves both
		// previous values in place.
		try {
			if (update_message != null && !update_message.equals("") && update_link != null && !update_link.equals("")) {
				setUpdateMessageAndLink(context, update_message, update_link);
			}
		}catch (Exception e){}
	}


	private static void setPoshtibani(Context context, String poshtibani){
		try{
		// Unlike the other setters, this one does not pass the value through checkUndo, so "undo"
		// is stored as the number itself.
		if(poshtibani != null && !poshtibani.trim().equals("")){
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(ConfigManager.POSHTIBANI_NO, poshtibani);
				// commit blocks until the write reaches storage and returns a success flag, which
				// is ignored here.
				editor.commit();
		}
		}catch (Exception ex){}
	}


	private static void setDisableInternet(Context context, String disableInternet){
		try {
			if(disableInternet != null && !disableInternet.trim().equals("")){
				// "undo" in any case and with surrounding spaces becomes "". The getters report ""
				// as null, so a pushed "undo" clears the stored flag.
				disableInternet = checkUndo(disableInternet);
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(ConfigManager.DISABLE_INTERNET, disableInternet);
				editor.commit();
			}
		} catch (Exception ex){}
	}


	private static void setDisableMokaleme(Context context, String disableMokaleme){
		try {
			if(disableMokaleme != null && !disableMokaleme.trim().equals("")){
				disableMokaleme = checkUndo(disableMokaleme);
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(ConfigManager.DISABLE_MOKALEME, disableMokaleme);
				editor.commit();
			}
		} catch (Exception ex){}
	}


	private static void setDisableSmsMms(Context context, String disableSmsMMs){
		try {
			if(disableSmsMMs != null && !disableSmsMMs.trim().equals("")){
				disableSmsMMs = checkUndo(disableSmsMMs);
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(ConfigManager.DISABLE_SMS_MMS, disableSmsMMs);
				editor.commit();
			}
		} catch (Exception ex){}
	}


	private static void setDisableGift(Context context, String disableGift){
		try {
			if(disableGift != null && !disableGift.trim().equals("")){
				disableGift = checkUndo(disableGift);
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(ConfigManager.DISABLE_GIFT, disableGift);
				editor.commit();
			}
		} catch (Exception ex){}
	}


	/**
	 * Returns the built-in default number unless overrides are active and a nonempty number is
	 * stored.
	 */
	public static String getPoshtibani(Context context){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String result = "۰۲۱-۰۰۰۰۰۰۰۰";
		if(useChanges(context)) {
			String per_result = settings.getString(ConfigManager.POSHTIBANI_NO, result);
			if (per_result != null && !per_result.equals("")) {
				result = per_result;
			}

		}
		return result;
	}


	/**
	 * Only the message goes through checkUndo. An "undo" message is stored as "", which
	 * getUpdateMessage reports as null, while the link is kept as sent.
	 */
	private static void setUpdateMessageAndLink(Context context, String update_message, String update_link){
		try{
			if(update_message != null && !update_message.trim().equals("") && update_link != null && !update_link.trim().equals("")){
				update_message = checkUndo(update_message);
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(ConfigManager.UPDATE_MESSAGE, update_message);
				editor.putString(ConfigManager.UPDATE_LINK, update_link);
				editor.commit();
			}

		} catch (Exception e){}
	}


	/**
	 * Returns null when overrides are inactive, when nothing is stored, or when the stored message
	 * is empty.
	 */
	public static String getUpdateMessage(Context context){
		if(useChanges(context)) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			String result = settings.getString(ConfigManager.UPDATE_MESSAGE, null);
			if (result != null && !result.equals("")) {
				return result;
			}

		}
		return null;
	}


	/**
	 * Uses the same gate and empty-to-null rule as getUpdateMessage, so callers must handle null.
	 */
	public static String getDisableInternet(Context context){
		if(useChanges(context)) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			String result = settings.getString(ConfigManager.DISABLE_INTERNET, null);
			if (result != null && !result.equals("")) {
				return result;
			}

		}
		return null;
	}

	public static String getDisableMokaleme(Context context){
		if(useChanges(context)) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			String result = settings.getString(ConfigManager.DISABLE_MOKALEME, null);
			if (result != null && !result.equals("")) {
				return result;
			}

		}
		return null;
	}

	public static String getDisableSmsMMs(Context context){
		if(useChanges(context)) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			String result = settings.getString(ConfigManager.DISABLE_SMS_MMS, null);
			if (result != null && !result.equals("")) {
				return result;
			}

		}
		return null;
	}

	public static String getDisableGift(Context context){
		if(useChanges(context)) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			String result = settings.getString(ConfigManager.DISABLE_GIFT, null);
			if (result != null && !result.equals("")) {
				return result;
			}

		}
		return null;
	}


	public static String getUpdateLink(Context context){
		if(useChanges(context)) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			String result = settings.getString(ConfigManager.UPDATE_LINK, null);
			if (result != null && !result.equals("")) {
				return result;
			}

		}
		return null;
	}

	/**
	 * Reads the accepted push version, or 0 if none was stored or the read fails. This read is not
	 * gated.
	 */
	public static int getConfigVersion(Context context) {
		int result = 0;
		try {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			result = settings.getInt(ConfigManager.VERSION, 0);
		}catch (Exception e){}
		return result;
	}

	/**
	 * Returns the installed versionCode, or 0 if the package lookup fails.
	 */
	public static int getSystemVersion(Context context) {
		int result = 0;
		try {
			result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		}catch (Exception e){}
		return result;
	}


	/**
	 * Only versions strictly newer than the installed app are stored. With installed 10, a push of
	 * 11 is saved and 10 or 9 is ignored. A stored 15 is still replaced by a later push of 11.
	 */
	private static void setVersion(Context context, int ver){
		if(ver > 0){
			try {
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
				// get package info
				int sooren_version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				if(ver > sooren_version){
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt(ConfigManager.VERSION, ver);
					editor.commit();
				}
			}catch (Exception ex){}
		}
	}

	/**
	 * True only while the stored push version exceeds the installed versionCode. With stored 11
	 * and installed 10 it is true; after an upgrade to 11 it is false, and each gated getter falls
	 * back to its default.
	 */
	private static boolean useChanges(Context context) {
		int v = getConfigVersion(context);
		int system = getSystemVersion(context);
		return (v > system);
	}

	/**
	 * Maps null or "undo" (case-insensitive, surrounding whitespace ignored) to "". Any other
	 * value is returned untouched and untrimmed.
	 */
	private static String checkUndo(String value) {
		String result = value;
		if(result == null){
			result = "";
		} else {
			if(result.toLowerCase().trim().equals("undo")){
				result = "";
			}
		}
		return result;
	}

	/**
	 * Returns a cached id and creates it on first use. "0" marks not-set both in storage and in
	 * the result.
	 */
	public static String getDeviceUniqId(Context context){
		try {
			String insert_mci_code = "0";

			try {
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
				insert_mci_code = settings.getString(ConfigManager.CONFIG_DEVICE_ID, "0");
			}catch (Exception ex){}

			if (insert_mci_code == null || insert_mci_code.equals("") || insert_mci_code.equals("0")) {
				// A fresh id is stored only if it is nonempty and not "0". Otherwise "0" is
				// returned and nothing is cached, so the next call asks MciPlusId again.
				insert_mci_code = MciPlusId.getUniqueId(context);
				if (insert_mci_code != null && !insert_mci_code.equals("") && !insert_mci_code.equals("0")) {
					try {
						SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString(ConfigManager.CONFIG_DEVICE_ID, insert_mci_code);
						editor.commit();
					} catch (Exception ex){}
				} else {
					insert_mci_code = "0";
				}
			}

			return insert_mci_code;
		}catch (Exception e){
			e.printStackTrace();
		}

		return "0";
	}

	/**
	 * A null code is stored as "", which clears any previous inviter.
	 */
	public static void setInviter(Context context, String code){
		String inviter = "";
		if(code != null){inviter = code;}
		try {
			// A longer code is cut to the 11 characters of a mobile number.
			if(inviter.length() > 11) {inviter = inviter.substring(0, 11);}
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(ConfigManager.INVITER, inviter);
			editor.commit();
		} catch (Exception ex){}
	}

	/**
	 * Returns the stored code only when it is empty or is exactly 11 characters starting with
	 * "09". Anything else, such as a 10-character code, reads as "". Because setInviter cuts
	 * longer input to 11 characters, a long code starting with "09" passes once cut.
	 */
	public static String getInviter(Context context){
		try {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			String inviter = settings.getString(ConfigManager.INVITER, "");
			if(inviter.length() == 0) {
				return inviter;
			} else if(inviter.length() == 11 && inviter.startsWith("09")){
				return inviter;
			}
		}catch (Exception e){}
		return "";
	}
}
