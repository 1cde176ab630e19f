/*
 * Sends the two reset requests through apiService with Retrofit and reports each outcome to the
 * stored ForgotPasswordCallback. Both calls run asynchronously. A response whose body reports
 * success goes to the success callback. Any other response goes to handleResponseError, and
 * failures go to handleNetworkFailure. Phone number and OTP are converted from Arabic-Indic to
 * ASCII digits before sending. handleErrorBasedOnErrorCode turns three error codes into their own
 * callbacks.
 */
package com.belnolia.orangemoney_customer.flow.entry.forgot_password;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.ApiError;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordDataManager extends BaseDataManager<ForgotPasswordContract.ForgotPasswordCallback>
        implements ForgotPasswordContract.ForgotPasswordDataManagerInterface {

    /**
     * Hold the most recent call of each kind; a new request replaces the stored reference.
     */
    private Call<ForgetPasswordModel> requestNewPasswordCall;
    private Call<BaseApiModel> verifyResetPasswordCall;

    public ForgotPasswordDataManager(ContextInterface context) {
        super(context);
    }

    /**
     * Receives every result from this class. It must be set before either send method runs,
     * because both response handlers use it directly.
     */
    private ForgotPasswordContract.ForgotPasswordCallback forgotPasswordCallback;

    @Override
    public void setForgotPasswordCallback(ForgotPasswordContract.ForgotPasswordCallback forgotPasswordCallback) {
        this.forgotPasswordCallback = forgotPasswordCallback;
    }

    @Override
    public void sendOtpRequest(ForgetPasswordRequestModel forgetPasswordRequestModel) {
        requestNewPasswordCall = apiService.requestNewPasswordOtp(forgetPasswordRequestModel);
        requestNewPasswordCall.enqueue(new Callback<ForgetPasswordModel>() {
            @Override
            public void onResponse(Call<ForgetPasswordModel> call, Response<ForgetPasswordModel> response) {
                ForgetPasswordModel model = response.body();
                // A null body, which Retrofit gives for a non-2xx status, and a body that reports
                // failure both take the error path.
                if (model != null && model.isSuccess()) {
                    forgotPasswordCallback.onOtpSuccess(model);
                } else {
                    handleResponseError(response, forgotPasswordCallback);
                }
            }

            @Override
            public void onFailure(Call<ForgetPasswordModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), forgotPasswordCallback);
            }
        });
    }

    @Override
    public void sendNewPasswordRequest(String phoneNumber, String otp, String newPassword) {
        // The new password is sent as both newPassword and confirmNewPassword; the fragment has
        // already checked that the two fields match. The phone number was converted once in the
        // fragment, and converting it again here leaves ASCII digits unchanged.
        verifyResetPasswordCall = apiService.verifyResetPassword(
                new ChangeForgotenPasswordRequestModel(replaceNumbers(phoneNumber),
                replaceNumbers(otp),
                newPassword, newPassword));
        verifyResetPasswordCall.enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                BaseApiModel model = response.body();
                if (model != null && model.isSuccess()) {
                    forgotPasswordCallback.onNewPasswordSuccess(model);
                } else {
                    handleResponseError(response, forgotPasswordCallback);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), forgotPasswordCallback);
            }
        });
    }

    /**
     * Replaces each Arabic-Indic digit with its ASCII digit and leaves all other characters alone,
     * e.g. "٠٩١" becomes "091". A null argument throws NullPointerException, so the phone number
     * must already be set.
     */
    private String replaceNumbers(String str) {
        str = str.replace("٠", "0");
        str = str.replace("١", "1");
        str = str.replace("٢", "2");
        str = str.replace("٣", "3");
        str = str.replace("٤", "4");
        str = str.replace("٥", "5");
        str = str.replace("٦", "6");
        str = str.replace("٧", "7");
        str = str.replace("٨", "8");
        str = str.replace("٩", "9");
        return str;
    }

    @Override
    protected void handleErrorBasedOnErrorCode(ApiError error, ForgotPasswordContract.ForgotPasswordCallback callback) {
        int errorCode = error.getCode();
        // These three codes each get their own dialog; any other code goes to the base handling.
        if (errorCode == USER_NOT_FOUND) {
            callback.onUserOrWalletNotFoundError();
        } else if(errorCode == USER_NOT_ACTIVE) {
            callback.onUserNotVerifiedError();
        } else if(errorCode == ACCOUNT_LOCKED) {
            callback.onAccountLockedError();
        } else {
            super.handleErrorBasedOnErrorCode(error, callback);
        }
    }
}
