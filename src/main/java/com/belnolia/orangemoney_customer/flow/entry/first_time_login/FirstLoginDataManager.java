/*
 * Sends the three first-login requests through the shared API service and reports each outcome to
 * one callback. Construction starts an asynchronous fetch of the Firebase instance token; only the
 * third request sends that token, together with the device OS. Every request first converts
 * Arabic-Indic digits in the phone number to ASCII digits. Failing responses go through the base
 * error handling, where this class intercepts the user-not-found and account-locked codes. The
 * callback must be set before any request, because the response handlers call it without a null
 * check.
 */
package com.belnolia.orangemoney_customer.flow.entry.first_time_login;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.ApiError;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.entry.first_time_login.FirstLoginContract.FirstLoginCallback;
import com.belnolia.orangemoney_customer.flow.entry.first_time_login.FirstLoginContract.FirstLoginManagerInterface;
import com.belnolia.orangemoney_customer.flow.entry.login.models.LoginResponseModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstLoginDataManager extends BaseDataManager<FirstLoginCallback> implements FirstLoginManagerInterface {

    /**
     * Receives every result of the three requests; the presenter sets it in its constructor.
     */
    private FirstLoginCallback firstLoginCallback;
    /**
     * Holds only the most recent request, since each send overwrites it.
     */
    private Call<LoginResponseModel> call;
    /**
     * Filled in when the token task completes; until then, step three sends the field's initial
     * value.
     */
    private String firebaseToken = "";
    private static final String deviceOs = "Android";

    public FirstLoginDataManager(ContextInterface contextInterface) {
        super(contextInterface);
        // The listener runs later, when the task completes, so the token may not be set yet when
        // step three is sent. If the task fails, a warning is logged and the field is left
        // unchanged.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("Firebase error", "getInstanceId failed", task.getException());
                return;
            }
            firebaseToken = task.getResult().getToken();
            Log.d("FirebaseToken", firebaseToken);
        });
    }

    @Override
    public void setFirstLoginCallback(FirstLoginCallback firstLoginCallback) {
        this.firstLoginCallback = firstLoginCallback;
    }

    @Override
    public void sendFirstStepRequest(String phoneNumber) {
        call = apiService.firstLoginStepOne(replaceNumbers(phoneNumber));
        call.enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                // A missing body and a body flagged as unsuccessful are both handed to the base
                // error handling.
                if (response.body() != null && response.body().isSuccess())
                    firstLoginCallback.onFirstStepSuccess(response.body());
                else handleResponseError(response, firstLoginCallback);
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                // Passes along whether the call was cancelled together with the error, so the base
                // handling can tell a cancellation apart from a failed request.
                handleNetworkFailure(t, call.isCanceled(), firstLoginCallback);
            }
        });
    }

    @Override
    public void sendSecondStepRequest(String phoneNumber, String otp) {
        call = apiService.firstLoginStepTwo(replaceNumbers(phoneNumber), otp);
        call.enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (response.body() != null && response.body().isSuccess())
                    firstLoginCallback.onSecondStepSuccess(response.body());
                else handleResponseError(response, firstLoginCallback);
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), firstLoginCallback);
            }
        });
    }

    @Override
    public void sendThirdStepRequest(String phoneNumber, String password) {
        call = apiService.firstLoginStepThree(replaceNumbers(phoneNumber), password, firebaseToken, deviceOs);
        call.enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The user data and the encrypted phone and password are stored before the
                    // callback runs, so whatever the presenter opens next can already read them.
                    saveUserData(response.body());
                    AppPreferences.setEncryptedCode(contextInterface.getContext(), phoneNumber, password);
                    firstLoginCallback.onThirdStepSuccess(response.body());
                } else handleResponseError(response, firstLoginCallback);
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), firstLoginCallback);
            }
        });
    }

    private void saveUserData(LoginResponseModel loginResponseModel) {
        AppPreferences.saveUserData(contextInterface.getContext(), loginResponseModel);
    }

    /**
     * Maps each Arabic-Indic digit to its ASCII digit and leaves other characters untouched; for
     * example, "٠٧٩" becomes "079". Running it on an already converted number changes nothing, so
     * the numbers the phone fragment has already converted pass through as they are.
     */
    private String replaceNumbers(String phoneNumber) {
        return phoneNumber.replace("٠", "0")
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
    protected void handleErrorBasedOnErrorCode(ApiError apiError, FirstLoginCallback callback) {
        // Only these two codes get dedicated callbacks; every other code falls back to the base
        // class handling.
        switch (apiError.getCode()) {
            case USER_NOT_FOUND:
                callback.onUserOrWalletNotFoundError();
                break;
            case ACCOUNT_LOCKED:
                callback.onAccountLockedError();
                break;
            default:
                super.handleErrorBasedOnErrorCode(apiError, callback);
        }
    }
}
