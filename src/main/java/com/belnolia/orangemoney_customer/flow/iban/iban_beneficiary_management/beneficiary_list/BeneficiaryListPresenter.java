/*
 * Drives the beneficiary list screen. It registers itself with both the data manager and the view,
 * then loads the list at once. User actions arrive through the action-listener methods and either
 * navigate through the view or start a request. Request results come back through the callback
 * methods, and each success and error callback here dismisses the loading indicator that the
 * request start showed.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.beneficiary_list;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListResponse;

public class BeneficiaryListPresenter extends BasePresenter<BeneficiaryListView, BeneficiaryListDataManager>
        implements BeneficiaryListContract.BeneficiaryListCallback, BeneficiaryListContract.BeneficiaryListActionListener {
    public BeneficiaryListPresenter(BeneficiaryListView viewInterface, BeneficiaryListDataManager dataManagerInterface) {
        super(viewInterface, dataManagerInterface);
        // Registration must come before the first fetch below, or its result would reach a
        // callback field that is still null.
        dataManager.setBeneficiaryListCallback(this);
        view.setBeneficiaryListActionListener(this);
        getListOfIBANBeneficiary();
    }
    public void getListOfIBANBeneficiary(){
        view.showLoading();
        dataManager.getListOfIBANBeneficiary();
    }
    @Override
    public void onGetListOfIBANBeneficiarySuccess(IbanListResponse ibanListResponse) {
        view.dismissLoading();
        view.showListOfIBANBeneficiary(ibanListResponse.getIbanlist());
    }

    @Override
    public void onDeleteIbanBeneficiarySuccess() {
        // The indicator is dismissed and then shown again by the reload, so the list is redrawn as
        // the server returns it after the deletion.
        view.dismissLoading();
        getListOfIBANBeneficiary();
    }

    @Override
    public void onResume() {
        getListOfIBANBeneficiary();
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
    @Override
    public void onAddIbanClicked() {
        view.showAddBeneficiaryScreen();
    }

    @Override
    public void onHistoryClicked() {
        view.showIBANHistoryScreen();
    }

    @Override
    public void onEditIbanClicked(IbanListItem data) {
        view.showAddBeneficiaryScreen(data);

    }

    @Override
    public void onDeleteIbanClicked(int id) {
        view.showDeleteDialog(id);
    }

    @Override
    public void onBeneficiaryClicked(IbanListItem data) {
        view.showTransferScreen(data);
    }

    @Override
    public void onDeleteConfirmed(int id) {
        view.showLoading();
        dataManager.deleteIbanBeneficiary(id);
    }
}
