/*
 * Drives the IBAN transfer screen by registering itself as the view's listener and the data
 * manager's callback, then filling in the beneficiary. A transfer tap reads and checks the amount,
 * shows loading and sends the check request. A successful check opens the confirm dialog, and its
 * confirm tap sends the real transfer with the same stored amount. Every callback dismisses
 * loading before showing a result.
 */
package com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem;
import com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban.models.TransferToIbanResponse;

public class TransferToIbanPresenter
        extends BasePresenter<TransferToIbanView, TransferToIbanDataManager>
        implements TransferToIbanContract.TransferToIbanActionsListener,TransferToIbanContract.TransferToIbanCallback {

    /**
     * Set on each transfer tap and reused by onConfirmClicked, so the confirmed transfer sends the
     * amount that was checked.
     */
    private String amount;
    private IbanListItem ibanListItem;

    public TransferToIbanPresenter(TransferToIbanView view, TransferToIbanDataManager dataManager,IbanListItem ibanListItem) {
        super(view, dataManager);
        this.ibanListItem = ibanListItem;
        // Registering in the constructor means taps and responses reach this presenter from the
        // first event.
        view.setTransferToIbanActionsListener(this);
        dataManager.setTransferToIbanCallback(this);
        view.setIbanBeneficiaryData(ibanListItem);
    }

    @Override
    public void onTransferToIbanSuccses(String transRef) {
        view.dismissLoading();
        view.onTransferSuccess(transRef);
    }

    @Override
    public void onCheckIbanTransferSuccess(TransferToIbanResponse body) {
        view.dismissLoading();
        view.showConfirmTransferDialog(ibanListItem.getIbanNumber(),body);
    }

    private boolean isInputValid() {
        boolean valid = true;
        // Only emptiness is checked. Because view.getAmount trims, an amount made only of spaces
        // counts as empty.
        if (amount.isEmpty()) {
            valid = false;
            view.showAmountError(view.getErrorMessageFieldMandatory());
        } else {
            // A null error clears any earlier message on the amount field.
            view.showAmountError(null);
        }
        return valid;
    }

    @Override
    public void onTransferClicked() {
        amount = view.getAmount();
        if (isInputValid()) {
            view.showLoading();
            // The English beneficiary name is sent with the request whatever the display language.
            dataManager.postCheckTransferIbanCall(amount,ibanListItem.getId(),ibanListItem.getBeneficiaryNameEn());
        }
    }

    @Override
    public void onConfirmClicked() {
        view.showLoading();
        dataManager.postConfirmedIbanTransfer(amount,ibanListItem.getId(),ibanListItem.getBeneficiaryNameEn());
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        // On a session timeout the user is sent back to the landing screen instead of seeing an
        // error.
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String errorMessage) {
        view.dismissLoading();
        view.showErrorMessage(errorMessage);
    }
}
