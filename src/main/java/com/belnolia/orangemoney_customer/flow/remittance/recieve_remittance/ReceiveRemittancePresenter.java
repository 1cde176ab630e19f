/*
 * Drives the receive screen. It validates the typed number and the profile status, asks for the
 * remittance's state, and remembers the successful response together with its number. A receive
 * click then sends that remembered number, and success shows the amount from the check. The
 * constructor registers the presenter as both the view's listener and the data manager's callback.
 * Each callback dismisses the loading indicator that a click handler showed.
 */
package com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance;

import android.text.TextUtils;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models.CheckRemittanceStatusResponseModel;

/**
 * Checks the remittance of the typed reference number, then receives that same checked
 * remittance.
 */
public class ReceiveRemittancePresenter extends BasePresenter<ReceiveRemittanceView, ReceiveRemittanceDataManager> implements ReceiveRemittanceContract.ReceiveRemittanceActionsListener, ReceiveRemittanceContract.ReceiveRemittanceCallback {
    /**
     * The profile update status of an approved remittance profile.
     */
    private static final int PROFILE_APPROVED = 2;
    /**
     * Fixed for the presenter's life and taken from the activity's extra. It is 0 when the extra
     * is missing, which counts as not approved.
     */
    private final int profileUpdateStatus;
    /**
     * Holds the number of the check in flight. It is copied to checkedReferenceNumber only when
     * that check succeeds, so a failed re-check keeps the earlier checked remittance.
     */
    private String referenceNumber;
    private CheckRemittanceStatusResponseModel checkedRemittance;
    private String checkedReferenceNumber;

    public ReceiveRemittancePresenter(ReceiveRemittanceView view, ReceiveRemittanceDataManager dataManager, int profileUpdateStatus) {
        super(view, dataManager);
        this.profileUpdateStatus = profileUpdateStatus;
        view.setActionsListener(this);
        dataManager.setReceiveRemittanceCallBack(this);
    }

    @Override
    public void onCheckStatusClicked(String referenceNumber) {
        // Emptiness is tested before approval, so an unapproved user who leaves the field blank
        // sees the field error first.
        if (TextUtils.isEmpty(referenceNumber)) {
            view.showReferenceNumberError();
        } else if (profileUpdateStatus != PROFILE_APPROVED) {
            view.showNotAprovedMessage();
        } else {
            this.referenceNumber = referenceNumber;
            view.showLoading();
            dataManager.checkRemittanceStatus(referenceNumber);
        }
    }

    @Override
    public void onCheckStatusSuccess(CheckRemittanceStatusResponseModel response) {
        view.dismissLoading();
        checkedRemittance = response;
        // Pairs the number with its response, so onReceiveClicked sends exactly the remittance
        // whose details were shown, not the text now in the field.
        checkedReferenceNumber = referenceNumber;
        view.showRemittanceStatus(referenceNumber, response);
    }

    @Override
    public void onReceiveClicked() {
        view.showLoading();
        // For example, if check A succeeds and a later check B fails, receive still sends A.
        dataManager.receiveRemittance(checkedReferenceNumber);
    }

    @Override
    public void onReceiveSuccess() {
        view.dismissLoading();
        // Reads the amount and currency from the stored check response, because the receive reply
        // carries no data.
        view.showReceivedMessage(checkedRemittance.getPayOutAmount(), checkedRemittance.getPayOutCurrency());
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String message) {
        view.dismissLoading();
        view.showErrorMessage(message);
    }
}
