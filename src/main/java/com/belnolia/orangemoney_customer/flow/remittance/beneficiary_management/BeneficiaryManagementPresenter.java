/*
 * Drives the beneficiary screen as a chain of requests. The constructor connects itself to the
 * view and the data manager, shows the loading indicator and asks for the lookups. When the
 * lookups arrive, it keeps their countries and then asks for the beneficiaries. The countries are
 * passed to both the list and the form. Each save and each delete shows the loading indicator and
 * ends by reloading the list. The indicator stays on until the list arrives or an error handler
 * hides it.
 */
package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.AddEditRemittanceBeneficiaryRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.AllRemittancesLookupsResponseModel;

import java.util.ArrayList;

/**
 * Loads the countries first and the beneficiaries after them, since both the list and the form
 * show countries. Every save or delete reloads the list.
 */
public class BeneficiaryManagementPresenter extends BasePresenter<BeneficiaryManagementView, BeneficiaryManagementDataManager> implements BeneficiaryManagementContract.BeneficiaryManagementActionsListener, BeneficiaryManagementContract.BeneficiaryManagementCallback {
    /**
     * null until the lookups arrive; afterwards never null, because an absent list becomes an
     * empty one.
     */
    private ArrayList<CountryLookupModel> countries;

    public BeneficiaryManagementPresenter(BeneficiaryManagementView view, BeneficiaryManagementDataManager dataManager) {
        super(view, dataManager);
        // Both links are set before the first request, because the data manager's handlers call
        // back through this object.
        view.setActionsListener(this);
        dataManager.setBeneficiaryManagementCallBack(this);
        view.showLoading();
        dataManager.getAllLookups();
    }

    @Override
    public void onGetAllLookups(AllRemittancesLookupsResponseModel response) {
        countries = response.getCountries() == null ? new ArrayList<>() : response.getCountries();
        // The beneficiaries are requested only after the lookups succeed; a failed lookup ends in
        // an error handler, and the list never loads.
        dataManager.getBeneficiaries();
    }

    @Override
    public void onGetBeneficiariesListSuccess(GetBeneficiaryResponseModel response) {
        // This hides the loading indicator started by the constructor, by a save or by a delete.
        view.dismissLoading();
        view.showBeneficiaries(response, countries);
    }

    @Override
    public void onAddNewClicked() {
        // A null beneficiary opens the form in add mode.
        view.showAddEditBeneficiary(null, countries);
    }

    @Override
    public void onEditBeneficiaryClicked(BeneficiaryModel model) {
        view.showAddEditBeneficiary(model, countries);
    }

    @Override
    public void onDeleteBeneficiaryClicked(BeneficiaryModel model) {
        // Nothing is deleted yet; the request is sent only after the dialog reports
        // onDeleteConfirmed.
        view.showDeleteDialog(model.getId());
    }

    /**
     * The list here is not selectable, so rows never report a tap.
     */
    @Override
    public void onBeneficiaryClicked(BeneficiaryModel model) {
    }

    @Override
    public void onSaveClicked(AddEditRemittanceBeneficiaryRequestModel request) {
        view.showLoading();
        dataManager.saveBeneficiary(request);
    }

    @Override
    public void onDeleteConfirmed(int id) {
        view.showLoading();
        dataManager.deleteBeneficiary(id);
    }

    /**
     * The loading stays on until the reloaded list arrives.
     */
    @Override
    public void onSaveBeneficiarySuccess(boolean isNew) {
        view.hideAddEditBeneficiary();
        view.showBeneficiarySavedMessage(isNew);
        dataManager.getBeneficiaries();
    }

    @Override
    public void onDeleteBeneficiarySuccess() {
        // The list reload hides the loading indicator started in onDeleteConfirmed.
        dataManager.getBeneficiaries();
    }

    @Override
    public void onSessionTimeout() {
        // Each error handler hides the loading indicator, because no list reload will arrive to
        // hide it.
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
