/*
 * Data layer behind the navigation screen: it reads and writes AppPreferences flags and sends API
 * calls, reporting each outcome to the NavCallback set through setNavCallback. Every call follows
 * the same pattern. A non-null body whose isSuccess is true triggers the matching success
 * callback, any other response goes to handleResponseError, and a transport failure goes to
 * handleNetworkFailure with the call's cancelled flag. Closing a wallet takes two calls in order:
 * postRequestCloseWalletOtp builds and keeps the request model, and postCloseWalletRequest adds
 * the OTP to that same model and confirms.
 */
package com.belnolia.orangemoney_customer.flow.navigation;

import android.text.TextUtils;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.HardwareUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavDataManager extends BaseDataManager<NavigationContract.NavCallback>
        implements NavigationContract.NavDataManagerInterface {

    /**
     * Must be set before any request starts, since every response handler reports through it.
     */
    private NavigationContract.NavCallback navCallback;

    /**
     * Created by postRequestCloseWalletOtp and reused by postCloseWalletRequest, so the second
     * step sends the same user name and OTP flag as the first.
     */
    private CloseWalletRequestModel closeWalletRequestModel;

    public NavDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setNavCallback(NavigationContract.NavCallback navCallback) {
        this.navCallback = navCallback;
    }

    @Override
    public boolean getIsShowBioDialog() {
        // Both conditions must hold: with the preference on but no fingerprint sensor, the result
        // is false.
        return AppPreferences.getIsShowBioDialog(contextInterface.getContext()) &&
                HardwareUtils.isFingerPrintSensorAvailable(contextInterface.getContext());
    }

    @Override
    public void setIsShowBioDialog(boolean show) {
        AppPreferences.setIsShowBioDialog(contextInterface.getContext(), show);
    }

    @Override
    public void enableBioLogin() {
        AppPreferences.setLoginWithBiometrics(contextInterface.getContext(), true);
    }

    @Override
    public void requestAtmOtp() {
        // clone gives a fresh Call each time, since a Retrofit Call can be enqueued only once.
        apiService.requestAtmOtp().clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess())
                    navCallback.onAtmOtpSuccess();
                else
                    handleResponseError(response, navCallback);
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), navCallback);
            }
        });
    }

    @Override
    public void postRequestCloseWalletOtp() {
        closeWalletRequestModel = new CloseWalletRequestModel();
        closeWalletRequestModel.setWalletUserName(AppPreferences.getPhoneNumber(contextInterface.getContext()));
        // The first pass marks the OTP as required and the request as unconfirmed; no OTP is set
        // yet.
        closeWalletRequestModel.setOtpRequired(true);
        closeWalletRequestModel.setIsConfirmed(false);

        apiService.closeWallet(closeWalletRequestModel)
                .enqueue(new Callback<CloseWalletResponseModel>() {
                    @Override
                    public void onResponse(Call<CloseWalletResponseModel> call, Response<CloseWalletResponseModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            // A successful response that still carries a warning in either
                            // language goes to onShowWarningMessage instead of the OTP-sent
                            // callback. The getters return "" for null, so a missing warning
                            // counts as none.
                            if (!TextUtils.isEmpty(response.body().getWarningMessageAr()) || !TextUtils.isEmpty(response.body().getWarningMessageEn()))
                                navCallback.onShowWarningMessage(response.body());
                            else
                                navCallback.onCloseWalletOtpSentSuccess();
                        } else
                            handleResponseError(response, navCallback);
                    }

                    @Override
                    public void onFailure(Call<CloseWalletResponseModel> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), navCallback);
                    }
                });
    }

    /**
     * Requires postRequestCloseWalletOtp to have run first, because this method only updates the
     * stored model; called alone, that model is still null.
     */
    @Override
    public void postCloseWalletRequest(String otp) {
        closeWalletRequestModel.setOTP(otp);
        closeWalletRequestModel.setIsConfirmed(true);

        apiService.closeWallet(closeWalletRequestModel)
                .enqueue(new Callback<CloseWalletResponseModel>() {
                    @Override
                    public void onResponse(Call<CloseWalletResponseModel> call, Response<CloseWalletResponseModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            // User data is cleared before onLogoutSuccess, so the callback already
                            // sees a signed-out state. Closing the wallet ends the same way as a
                            // logout.
                            AppPreferences.removeUserData(contextInterface.getContext());
                            navCallback.onLogoutSuccess();
                        } else
                            handleResponseError(response, navCallback);
                    }

                    @Override
                    public void onFailure(Call<CloseWalletResponseModel> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), navCallback);
                    }
                });
    }

    @Override
    public void logout() {
        apiService.logout().clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    AppPreferences.removeUserData(contextInterface.getContext());
                    navCallback.onLogoutSuccess();
                } else
                    handleResponseError(response, navCallback);
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), navCallback);
            }
        });
    }

    @Override
    public boolean isAliasAuthorized() {
        // Reads only the stored flag and makes no server call.
        return AppPreferences.isAliasAuthorized(contextInterface.getContext());
    }

    @Override
    public void authorize() {
        // Only tells the server and reports the result; the local flag is written by
        // setAliasAuthorized, not by this method.
        apiService.setAliasAuthorized().clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    navCallback.onAliasAuthorizationSuccess();
                } else
                    handleResponseError(response, navCallback);
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), navCallback);
            }
        });
    }

    @Override
    public void setAliasAuthorized() {
        AppPreferences.setIsAliasAuthorized(contextInterface.getContext(), true);
    }
}
