/*
 * Stores and reads the app's persisted state through SharedPreferences, split across several
 * private files: user_file holds the session and identity fields written from a login or
 * wallet-creation response, persistant_file keeps the saved login credential, user_file_bio keeps
 * the biometric hash and flags, app_settings_file and app_contact_phone_numbers keep app-wide
 * flags and support numbers, and the default preferences hold the language. Every method takes a
 * Context and reopens its file by name, so the class itself holds no state beyond constants.
 * Writes use apply(), which updates the in-memory values at once and writes to disk in the
 * background. Getters fall back to fixed defaults when a key is absent.
 */
package com.belnolia.orangemoney_customer.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletResponseModel;
import com.belnolia.orangemoney_customer.flow.entry.login.models.LoginResponseModel;

public class AppPreferences {

    public static final String KEY_PHONE_NUMBER = "prefs_phone_number";
    public static final String KEY_USER_ID = "prefs_user_id";
    public static final String KEY_LOOKUPS = "prefs_key_lookups_api";
    public static final String KEY_API_DATE_TIME = "prefs_last_api_date_time";
    public static final String KEY_IS_FIRST_LAUNCH = "prefs_is_first_app_launch";
    public final static String KEY_IS_FIRST_LOGIN = "prefs_is_first_login";
    public final static String KEY_HAC_ACCEPTED_TERMS_AND_CONDITIONS = "prefs_has_accepted_tnc";
    public static final String PREF_KEY_LANGUAGE = "prefs.key.language";
    public static final String KEY_SESSION_ID = "prefs_key_session_id";
    /**
     * Prefix written in front of every stored session id, so the stored value is a name=value pair
     * such as ASP.NET_SessionId=abc123 rather than the bare id.
     */
    private static final String ASP_DOT_NET_SESSION_ID = "ASP.NET_SessionId=";
    /**
     * Returned by getSessionId when no session is stored; isLoggedIn compares against it.
     */
    private static final String DEFAULT_SESSION_ID_VALuE = "";

    private static final String DEFAULT_FAV_USER_VALuE = "";
    private static final String APP_PREFERENCES_FILE_KEY = "app_settings_file";
    private static final String USER_PREFERENCES_FILE_KEY = "user_file";
    /**
     * File that removeUserData never clears, so values kept here outlive a logout.
     */
    private static final String PERSISTANT_FILE_KEY = "persistant_file";
    private static final String USER_FAV_NAME_PREFERENCES_FILE_KEY = "user_fav_file";
    /**
     * Separate file for biometric login data, also untouched by removeUserData;
     * clearBiometricsData removes entries from it key by key.
     */
    private static final String USER_BIO_FILE_KEY = "user_file_bio";
    // names
    private static final String KEY_IS_ALIAS_AUTHORIZED = "key_isAliasAuthorized";
    public static final String KEY_USERNAME = "prefs_username";
    private static final String KEY_IS_WALLET_PENDING = "key_isWalletPending";
    private static final String KEY_IS_REQUIRED_UPDATE_KYC = "key_isRequiredUpdateKYC";
    public static final String KEY_CREDENTIAL = "prefs_credential";
    public static final String KEY_FULL_ALIAS_NAME = "prefs_full_alias_name";
    public static final String KEY_ALIAS_NAME_PREFIX = "prefs_alias_name_prefix";
    public static final String KEY_ALIAS_NAME_POSTFIX = "prefs_alias_name_postfix";
    private static final String KEY_NATIONAL_ID = "key_user_national_id";
    private static final String PREF_SHA512_KEY = "sha_512";
    public static final String PREF_BIOMETRICS_KEY = "biometrics";
    public static final String PREF_IS_SHOW_BIOMETRICS_DIALOG_KEY = "biometricsDialog";
    private static final String DEFAULT_PHONE_NUMBER = "";
    /**
     * Returned by getUserId when no id is stored; it is text because setUserId saves ids as
     * strings.
     */
    private static final String DEFAULT_USER_ID = "-1";
    private static final String DEFAULT_WALLET_ALIAS_NAME = "";
    private static final boolean DEFAULT_IS_BIRTH_PLACE_EMPTY = true;
    private static final String DEFAULT_USER_NAME = "";
    private static final boolean DEFAULT_IS_HAVING_SECOND_PASSWORD = false;
    private static final String KEY_CALL_CENTER = "KEY_CALL_CENTER";
    private static final String KEY_OFFICE_PHONE = "KEY_OFFICE_PHONE";
    private static final String APP_PREFERENCES_PHONE_KEY = "app_contact_phone_numbers";


    /**
     * Clears every key in user_file only: session, identity, alias and KYC flags go, while the
     * credential, biometric data, app flags, support numbers and language stay. Afterwards
     * getSessionId returns the default, so isLoggedIn returns false.
     */
    public static void removeUserData(@NonNull Context context) {
        context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    // login
    public static void saveUserData(@NonNull Context context, @NonNull LoginResponseModel loginResponseModel) {
        // Each setter opens its own editor and calls apply(), so the eleven fields are written as
        // separate edits rather than one batch, each replacing the previous user's value for its
        // key.
        setSessionId(context, loginResponseModel.getSessionId());
        setPhoneNumber(context, loginResponseModel.getPhoneNumber());
        setUserName(context, loginResponseModel.getUserName());
        // The id is stored as text, e.g. 42 becomes "42", and getUserId returns it as a String.
        setUserId(context, String.valueOf(loginResponseModel.getUserId()));
        // The formatted alias goes under KEY_FULL_ALIAS_NAME and the simple alias under
        // KEY_ALIAS_NAME_PREFIX, so getFullAliasName and getAliasNamePrefix return them
        // respectively.
        setAliasNameFormated(context, loginResponseModel.getAliasNameFormatted());
        setAliasNameSimple(context, loginResponseModel.getAliasNameSimple());
        setAliasNamePostfix(context, loginResponseModel.getAliasNamePostfix());
        setNationalityId(context, loginResponseModel.getNationalityId());
        setIsWalletPending(context, loginResponseModel.isWalletPending());
        setIsRequiredUpdateKYC(context, loginResponseModel.isRequiredUpdateKYC());
        setIsAliasAuthorized(context, loginResponseModel.isAliasAuthorized());
    }

    // set
    private static void setIsRequiredUpdateKYC(@NonNull Context context, boolean isRequiredUpdateKYC) {
        context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putBoolean(KEY_IS_REQUIRED_UPDATE_KYC, isRequiredUpdateKYC).apply();
    }

    public static void setIsAliasAuthorized(@NonNull Context context, boolean isAliasAuthorized) {
        context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putBoolean(KEY_IS_ALIAS_AUTHORIZED, isAliasAuthorized).apply();
    }

    private static void setIsWalletPending(@NonNull Context context, boolean isWalletPending) {
        context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putBoolean(KEY_IS_WALLET_PENDING, isWalletPending).apply();
    }

    // get
    public static boolean isRequiredUpdateKYC(@NonNull Context context) {
        return context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getBoolean(KEY_IS_REQUIRED_UPDATE_KYC, false);
    }

    public static boolean isAliasAuthorized(@NonNull Context context) {
        return context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getBoolean(KEY_IS_ALIAS_AUTHORIZED, false);
    }

    public static boolean isWalletPending(@NonNull Context context) {
        return context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getBoolean(KEY_IS_WALLET_PENDING, false);
    }

    /**
     * Wallet-creation variant: writes the same first seven fields as the login variant but leaves
     * the nationality, wallet-pending, KYC-update and alias-authorized entries as they were, so
     * after removeUserData those read as 0 and false.
     */
    public static void saveUserData(@NonNull Context context, @NonNull CreateWalletResponseModel createWalletResponseModel) {
        setSessionId(context, createWalletResponseModel.getSessionId());
        setPhoneNumber(context, createWalletResponseModel.getPhoneNumber());
        setUserName(context, createWalletResponseModel.getUserName());
        setUserId(context, String.valueOf(createWalletResponseModel.getUserId()));
        setAliasNameFormated(context, createWalletResponseModel.getAliasNameFormatted());
        setAliasNameSimple(context, createWalletResponseModel.getAliasNameSimple());
        setAliasNamePostfix(context, createWalletResponseModel.getAliasNamePostfix());
    }

    /**
     * True whenever any session value is stored: setSessionId always prepends the prefix, so even
     * a null id is saved as ASP.NET_SessionId=null and counts; only a cleared or never-written key
     * yields the default and false.
     */
    public static boolean isLoggedIn(Context context) {
        return !getSessionId(context).equals(DEFAULT_SESSION_ID_VALuE);
    }

    public static void setSessionId(@NonNull Context context, @Nullable String sessionId) {
        // The prefix is added here on write, so getSessionId returns the full pair, not the raw
        // id.
        context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit()
                .putString(KEY_SESSION_ID, ASP_DOT_NET_SESSION_ID + sessionId).apply();
    }

    @NonNull
    public static String getSessionId(@NonNull Context context) {
        return context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getString(KEY_SESSION_ID, DEFAULT_SESSION_ID_VALuE);
    }

    public static void setUserName(@NonNull Context context, @NonNull String userName) {
        context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putString(KEY_USERNAME, userName).apply();
    }

    /**
     * Stored in persistant_file, so it survives removeUserData; passing null removes the entry,
     * after which getLoginCridintial returns an empty string.
     */
    public static void setLoginCridintial(@NonNull Context context, @Nullable String userName) {
        context.getSharedPreferences(PERSISTANT_FILE_KEY, Context.MODE_PRIVATE).edit().putString(KEY_CREDENTIAL, userName).apply();
    }

    public static String getLoginCridintial(@NonNull Context context) {
        return context.getSharedPreferences(PERSISTANT_FILE_KEY, Context.MODE_PRIVATE).getString(KEY_CREDENTIAL, "");
    }

    @NonNull
    public static String getUserName(@NonNull Context context) {
        return context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getString(KEY_USERNAME, DEFAULT_USER_NAME);
    }

    public static void setAliasNameFormated(@NonNull Context context, @Nullable String aliasName) {
        // A null alias removes the key, so the getter then falls back to the empty default.
        context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putString(KEY_FULL_ALIAS_NAME, aliasName).apply();
    }

    @NonNull
    public static String getFullAliasName(@NonNull Context context) {
        return context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getString(KEY_FULL_ALIAS_NAME, DEFAULT_WALLET_ALIAS_NAME);
    }

    public static void setAliasNameSimple(@NonNull Context context, @Nullable String aliasName) {
        context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS_NAME_PREFIX, aliasName).apply();
    }

    @NonNull
    public static String getAliasNamePrefix(@NonNull Context context) {
        return context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getString(KEY_ALIAS_NAME_PREFIX, DEFAULT_WALLET_ALIAS_NAME);
    }

    public static void setAliasNamePostfix(@NonNull Context context, @Nullable String aliasName) {
        context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS_NAME_POSTFIX, aliasName).apply();
    }

    @NonNull
    public static String getAliasNamePostfix(@NonNull Context context) {
        return context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getString(KEY_ALIAS_NAME_POSTFIX, DEFAULT_WALLET_ALIAS_NAME);
    }


    /**
     * Enables or disables biometric login; clearBiometricsData removes this flag together with the
     * stored hash.
     */
    public static void setLoginWithBiometrics(@NonNull Context context, boolean value) {
        context.getSharedPreferences(USER_BIO_FILE_KEY, Context.MODE_PRIVATE).edit().putBoolean(PREF_BIOMETRICS_KEY, value).apply();
    }

    public static void setIsShowBioDialog(@NonNull Context context, boolean value) {
        context.getSharedPreferences(USER_BIO_FILE_KEY, Context.MODE_PRIVATE).edit().putBoolean(PREF_IS_SHOW_BIOMETRICS_DIALOG_KEY, value).apply();
    }

    public static void setEncryptedCode(@NonNull Context context, @NonNull String phoneNumber, @NonNull String userCode) {
        // Stores only the SHA-512 hex of the phone number followed by the code, never the code
        // itself; if hashing fails, hashSHA512 returns an empty string and that is what gets
        // stored.
        context.getSharedPreferences(USER_BIO_FILE_KEY, Context.MODE_PRIVATE).edit().putString(PREF_SHA512_KEY, EncryptionUtils.hashSHA512(phoneNumber, userCode)).apply();
    }

    public static String getHashedCode(@NonNull Context context) {

        // Empty string when nothing is stored or when the stored value came from a failed hash.
        return context.getSharedPreferences(USER_BIO_FILE_KEY, Context.MODE_PRIVATE).getString(PREF_SHA512_KEY, "");
    }

    public static Boolean getLoginWithBiometrics(@NonNull Context context) {
        // Returns a boxed Boolean, but never null, since getBoolean supplies a primitive default.
        return context.getSharedPreferences(USER_BIO_FILE_KEY, Context.MODE_PRIVATE).getBoolean(PREF_BIOMETRICS_KEY, false);
    }

    public static Boolean getIsShowBioDialog(@NonNull Context context) {
        // Defaults to true, so the dialog is offered until setIsShowBioDialog stores false;
        // clearBiometricsData leaves this flag alone.
        return context.getSharedPreferences(USER_BIO_FILE_KEY, Context.MODE_PRIVATE).getBoolean(PREF_IS_SHOW_BIOMETRICS_DIALOG_KEY, true);
    }

    public static void setPhoneNumber(@NonNull Context context, @Nullable String phoneNumber) {
        // A null number removes the key, so getPhoneNumber then returns the empty default.
        context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putString(KEY_PHONE_NUMBER, phoneNumber).apply();
    }


    @NonNull
    public static String getPhoneNumber(@NonNull Context context) {
        return context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getString(KEY_PHONE_NUMBER, DEFAULT_PHONE_NUMBER);
    }

    public static void setUserId(@NonNull Context context, @Nullable String userId) {
        context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putString(KEY_USER_ID, userId).apply();
    }

    @NonNull
    public static String getUserId(@NonNull Context context) {
        return context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getString(KEY_USER_ID, DEFAULT_USER_ID);
    }

    //Default app language is the system language
    @NonNull
    public static String getPreferredLanguage(@NonNull Context context) {
        // Reads prefs.key.language from the default preferences; when unset, falls back to
        // LocaleHelper.getDefaultLanguage, which reflects the current JVM default locale and so
        // changes after LocaleHelper.setLocale runs. This key is separate from the one
        // LocaleHelper persists itself.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_KEY_LANGUAGE, LocaleHelper.getDefaultLanguage());
    }

    public static void setPreferredLanguage(@NonNull Context context, @NonNull String lang) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_KEY_LANGUAGE, lang).apply();
    }

    public static boolean isArabicPreferredLanguage(@NonNull Context context) {
        // Exact match on the code, e.g. "ar" matches but "AR" or "ar-EG" does not.
        return getPreferredLanguage(context).equals(LocaleHelper.ARABIC_KEY);
    }

    public static boolean isEnglishPreferredLanguage(@NonNull Context context) {
        return getPreferredLanguage(context).equals(LocaleHelper.ENGLISH_KEY);
    }


    public static void setHasAcceptedTermsAndConditions(@NonNull Context context, boolean hasAcceptedTermsAndConditions) {
        context.getSharedPreferences(APP_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putBoolean(KEY_HAC_ACCEPTED_TERMS_AND_CONDITIONS, hasAcceptedTermsAndConditions).apply();
    }

    public static boolean getHasAcceptedTermsAndConditions(@NonNull Context context) {
        // Defaults to false, so terms count as unaccepted until stored; removeUserData does not
        // reset it because it lives in app_settings_file.
        return context.getSharedPreferences(APP_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getBoolean(KEY_HAC_ACCEPTED_TERMS_AND_CONDITIONS, false);
    }

    public static void setIsFirstLogin(@NonNull Context context, boolean isFirstLogin) {
        context.getSharedPreferences(APP_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putBoolean(KEY_IS_FIRST_LOGIN, isFirstLogin).apply();
    }

    public static boolean getIsFirstLogin(@NonNull Context context) {
        // Defaults to true until setIsFirstLogin stores false; kept across logouts since it is not
        // in user_file.
        return context.getSharedPreferences(APP_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getBoolean(KEY_IS_FIRST_LOGIN, true);
    }

    public static void clearBiometricsData(@NonNull Context context) {
        // Removes the hash and the biometric-login flag but keeps the show-dialog flag, so
        // afterwards getLoginWithBiometrics returns false and getHashedCode returns an empty
        // string.
        remove(context, PREF_SHA512_KEY, USER_BIO_FILE_KEY);
        remove(context, PREF_BIOMETRICS_KEY, USER_BIO_FILE_KEY);
    }

    public static void remove(@NonNull Context context, String key, String preferencesFileKey) {
        // Works on any key and file name; removing a key that is not present leaves the stored
        // values unchanged.
        context.getSharedPreferences(preferencesFileKey, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    // Shared preferences for features
    public static void setLastAPIRequestDateTime(@NonNull Context context, Long newDateTime) {
        // Takes a boxed Long that is unboxed for putLong, so a null argument throws
        // NullPointerException.
        context.getSharedPreferences(APP_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putLong(KEY_API_DATE_TIME, newDateTime).apply();
    }

    public static void setIsFirstLaunch(@NonNull Context context, boolean isFirstLaunch) {
        context.getSharedPreferences(APP_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putBoolean(KEY_IS_FIRST_LAUNCH, isFirstLaunch).apply();
    }

    public static boolean getIsFirstLaunch(@NonNull Context context) {
        // Defaults to true until setIsFirstLaunch stores false.
        return context.getSharedPreferences(APP_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getBoolean(KEY_IS_FIRST_LAUNCH, true);
    }


    // Phone number used to request support
    public static void saveOfficePhone(Context context, String phone) {
        // Until a number is saved here, getOfficePhone falls back to the title_phone_one string
        // resource.
        context.getSharedPreferences(APP_PREFERENCES_PHONE_KEY, Context.MODE_PRIVATE).edit().putString(KEY_OFFICE_PHONE, phone).apply();
    }

    public static void saveCallCenterPhone(Context context, String phone) {
        context.getSharedPreferences(APP_PREFERENCES_PHONE_KEY, Context.MODE_PRIVATE).edit().putString(KEY_CALL_CENTER, phone).apply();
    }

    @NonNull
    public static String getCallCenterPhone(@NonNull Context context) {
        // Falls back to the title_phone_two resource when no number is saved, so the result is
        // never null; the fallback follows the current resource locale.
        return context.getSharedPreferences(APP_PREFERENCES_PHONE_KEY, Context.MODE_PRIVATE)
                .getString(KEY_CALL_CENTER, context.getString(R.string.title_phone_two));
    }

    @NonNull
    public static String getOfficePhone(@NonNull Context context) {
        return context.getSharedPreferences(APP_PREFERENCES_PHONE_KEY, Context.MODE_PRIVATE)
                .getString(KEY_OFFICE_PHONE, context.getString(R.string.title_phone_one));
    }


    public static int getNationalId(@NonNull Context context) {
        // Returns 0 when no id is stored; the value is written only by the login variant of
        // saveUserData through setNationalityId.
        return context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).getInt(KEY_NATIONAL_ID, 0);
    }

    private static void setNationalityId(@NonNull Context context, int nationalityId) {
        context.getSharedPreferences(USER_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE).edit().putInt(KEY_NATIONAL_ID, nationalityId).apply();
    }
}
