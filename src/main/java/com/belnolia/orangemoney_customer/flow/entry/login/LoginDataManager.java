/*
 * Runs the login screen's network and preference work: password and biometric login requests,
 * language switching, and building the language picker list. The constructor starts an
 * asynchronous Firebase installation token fetch whose result is stored and sent with each login
 * request. A successful response saves user data and reports onSuccess; any other response or a
 * network failure goes to the base class handlers, which are given the callback to report through.
 * setLoginCallback must be called before any request or language call, since every result is
 * delivered through that field.
 */
package com.belnolia.orangemoney_customer.flow.entry.login;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.ApiError;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.entry.login.models.LoginRequestModel;
import com.belnolia.orangemoney_customer.flow.entry.login.models.LoginResponseModel;
import com.belnolia.orangemoney_customer.flow.settings.LanguageItemModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.LocaleHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDataManager extends BaseDataManager<LoginContract.LoginCallback> implements LoginContract.LoginDataManagerInterface {
    /**
     * Holds the Firebase installation token once fetched; keeps its initial value if the fetch
     * fails or has not finished when a login request is built.
     */
    private String firebaseToken = "";
    private LoginContract.LoginCallback loginCallback;
    private static final String deviceOs ="Android";
    private FirebaseAnalytics mFirebaseAnalytics;


    public LoginDataManager(ContextInterface contextInterface) {
        super(contextInterface);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(contextInterface.getContext());
        // getToken(true) forces a fresh token; the fetch is asynchronous, so the constructor
        // returns before the token exists.
        FirebaseInstallations.getInstance().getToken(true)
                .addOnCompleteListener(this::doOnFirebaseCompleted)
                .addOnFailureListener(e -> Log.e("FirebaseError", e.toString()));
    }

    private void doOnFirebaseCompleted(Task<InstallationTokenResult> task) {
        // On failure the token field is left unchanged and only a warning is logged.
        if (!task.isSuccessful()) {
            Log.w("Firebase error", "getInstanceId failed", task.getException());
            return;
        }

        firebaseToken = task.getResult().getToken();

        Log.d("FirebaseToken", "token received");
    }

    @Override
    public void setLoginCallback(LoginContract.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public boolean isBioLoginAvilable(){
        return !AppPreferences.getHashedCode(contextInterface.getContext()).isEmpty();
    }

    @Override
    public boolean isBioLoginEnabled() {
        return AppPreferences.getLoginWithBiometrics(contextInterface.getContext());
    }

    @Override
    public void postBioLogin() {
        // Sends the stored hashed code with the current token and the fixed OS name.
        apiService.loginFingerprint(AppPreferences.getHashedCode(contextInterface.getContext()),firebaseToken,deviceOs).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                // Success needs both a parsed body and its success flag; a body whose flag is
                // false is treated as an error response.
                if(response.body() != null && response.body().isSuccess()){
                    // Here user data is saved and a LOGIN analytics event logged before onSuccess
                    // runs.
                    saveUserData(response.body());
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN,new Bundle());
                    loginCallback.onSuccess(response.body());
                }else handleResponseError(response, loginCallback);
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                // The cancelled state is passed on so the base handler can treat a cancelled call
                // apart from a real failure.
                handleNetworkFailure(t, call.isCanceled(), loginCallback);
            }
        });

    }

    @Override
    public void postLogin(String username, String password) {
        // The username's Arabic-Indic digits are converted to ASCII digits before sending.
        LoginRequestModel body = new LoginRequestModel(replaceNumbers(username), password, "", firebaseToken,deviceOs);
        apiService.login(body).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // In this path onSuccess is called before the user data and credentials below
                    // are stored.
                    loginCallback.onSuccess(response.body());
                    saveUserData(response.body());
                    // The phone number from the response is stored, and the presenter's
                    // constructor reads it back to prefill the username field; the password is
                    // then stored under that number through setEncryptedCode.
                    AppPreferences.setLoginCridintial(contextInterface.getContext(),response.body().getPhoneNumber());
                    AppPreferences.setEncryptedCode(contextInterface.getContext(),response.body().getPhoneNumber(),password);
                }
                else
                    handleResponseError(response, loginCallback);
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), loginCallback);
            }
        });
    }

    public void saveUserData(LoginResponseModel body){
        AppPreferences.saveUserData(contextInterface.getContext(),body);
    }

    // Converts Arabic-Indic digits to ASCII digits
    private String replaceNumbers(String number){
        // Each call replaces one digit, so mixed input such as "07٩" becomes "079"; ASCII digits
        // and all other characters pass through unchanged.
        return number.replace("٠", "0")
                .replace("١", "1")
                .replace("٢", "2")
                .replace("٣", "3")
                .replace("٤", "4")
                .replace("٥", "5")
                .replace("٦", "6")
                .replace("٧", "7")
                .replace("٨", "8")
                .replace("٩", "9");
    }

    @Override
    protected void handleErrorBasedOnErrorCode(ApiError error, LoginContract.LoginCallback callback) {
        // Only four codes map to specific callbacks here; any other code falls through to the base
        // implementation.
        switch (error.getCode()) {
            case USER_NOT_FOUND:
                callback.onUserOrWalletNotFoundError();
                break;
            case USER_NOT_ACTIVE:
                callback.onUserNotVerifiedError();
                break;
            case PASSWORD_WRONG:
                callback.onIncorrectCredentialsError();
                break;
            case ACCOUNT_LOCKED:
                callback.onAccountLockedError();
                break;
            default:
                super.handleErrorBasedOnErrorCode(error, callback);
                break;

        }
    }

    @Override
    public void changeLanguage(String language) {
        // When the requested language equals the current one nothing is stored and no callback
        // fires, so the screen is not restarted.
        if (!language.equals(LocaleHelper.getLanguage(contextInterface.getApplicationContext()))) {
            // The stored preference and the application locale are both updated before the
            // callback triggers the restart.
            AppPreferences.setPreferredLanguage(contextInterface.getApplicationContext(), language);
            LocaleHelper.setLocale(contextInterface.getApplicationContext(), language);
            loginCallback.onChangeLanguageSuccess(language);
        }
    }

    @Override
    public void getLanguagesList() {
        // Builds a fixed list of five languages in this order; an entry is marked selected when
        // its code equals the stored preferred language, so a stored "ne" marks only the third
        // entry and a code outside the list marks none.
        ArrayList<LanguageItemModel> items = new ArrayList<>();
        String currentLanguage = AppPreferences.getPreferredLanguage(contextInterface.getApplicationContext());

        items.add(new LanguageItemModel(
                contextInterface.getContext().getString(R.string.arabic),
                contextInterface.getContext().getString(R.string.language_ar),
                "ar",
                R.drawable.jordan,
                currentLanguage.equals("ar")
        ));

        items.add(new LanguageItemModel(
                contextInterface.getContext().getString(R.string.english),
                contextInterface.getContext().getString(R.string.language_en),
                "en",
                R.drawable.flag,
                currentLanguage.equals("en")
        ));

        items.add(new LanguageItemModel(
                contextInterface.getContext().getString(R.string.nepali),
                contextInterface.getContext().getString(R.string.language_ne),
                "ne",
                R.drawable.nepal,
                currentLanguage.equals("ne")
        ));

        items.add(new LanguageItemModel(
                contextInterface.getContext().getString(R.string.bengali),
                contextInterface.getContext().getString(R.string.language_bn),
                "bn",
                R.drawable.bangladesh,
                currentLanguage.equals("bn")
        ));

        items.add(new LanguageItemModel(
                contextInterface.getContext().getString(R.string.sinhala),
                contextInterface.getContext().getString(R.string.language_si),
                "si",
                R.drawable.srilanka_flag,
                currentLanguage.equals("si")
        ));

        // Delivered synchronously to the callback, which shows the language dialog.
        loginCallback.onGetLanguagesList(items);
    }
}
