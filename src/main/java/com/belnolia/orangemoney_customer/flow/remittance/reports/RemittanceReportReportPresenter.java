/*
 * Drives the remittance report screen, acting both as the view's action listener and as the data
 * manager's result callback. On construction it registers itself with both, shows the loading
 * indicator and requests the lookups. onGetAllLookups stores the lookups and chains into
 * getHistory, so the first list appears only after both requests succeed. Row actions start amend,
 * cancel, request-cancel or copy, and each successful network action ends in a fresh history load
 * that dismisses the loading indicator.
 */
package com.belnolia.orangemoney_customer.flow.remittance.reports;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.AllRemittancesLookupsResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.RemettanceReportObject;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.RemittanceReportResponse;

public class RemittanceReportReportPresenter extends BasePresenter<RemittanceReportReportView, RemittanceReportDataManager> implements RemittanceReportContract.RemittanceReportCallback, RemittanceReportContract.RemittanceReportActionsListener {

    /**
     * This is null until the first lookups request succeeds. onRefresh uses it to decide whether
     * to restart from the lookups, and the beneficiary dialog reads its countries.
     */
    private AllRemittancesLookupsResponseModel allRemittancesLookupsResponseModel;
    /**
     * Holds the row whose amend was started; onAmendClick must set it before onBeneficiarySelected
     * uses it.
     */
    private RemettanceReportObject remettanceReportObject;

    public RemittanceReportReportPresenter(RemittanceReportReportView mvcView, RemittanceReportDataManager mvcDataManager) {
        super(mvcView, mvcDataManager);
        mvcView.setActionsListener(this);

        mvcDataManager.setRemittancesCallBack(this);
        mvcView.showLoading();
        mvcDataManager.getAllLookups();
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
    public void onRefresh() {
        view.showLoading();
        if (allRemittancesLookupsResponseModel == null) {
            // History follows the lookups, so a refresh after a failed lookups request loads both.
            dataManager.getAllLookups();
        } else {
            dataManager.getHistory();
        }
    }

    @Override
    public void onHistorySuccess(RemittanceReportResponse body) {
        view.dismissLoading();
        view.showReportList(body);
    }

    @Override
    public void onGetBeneficiariesListSuccess(GetBeneficiaryResponseModel responseModel) {
        view.dismissLoading();
        // Rows exist only after a history load, and history is requested only once lookups are
        // stored, so the countries are available by the time an amend reaches this point.
        view.showBeneficiariesDialog(responseModel, allRemittancesLookupsResponseModel.getCountries());
    }

    @Override
    public void onGetAllLookups(AllRemittancesLookupsResponseModel response) {
        this.allRemittancesLookupsResponseModel = response;
        dataManager.getHistory();
    }

    @Override
    public void onAmendClick(RemettanceReportObject remettanceReportObject) {
        this.remettanceReportObject = remettanceReportObject;
        view.showLoading();
        dataManager.getApprovedBeneficiaries();
    }

    @Override
    public void onBeneficiarySelected(BeneficiaryModel model) {
        view.showLoading();
        // Pairs the remembered row with the beneficiary picked in the dialog; the result arrives
        // as a reloaded history.
        dataManager.amend(remettanceReportObject, model.getId());
    }

    @Override
    public void onCancelClick(RemettanceReportObject remettanceReportObject) {
        // Cancelling needs confirmation: loading is shown and the request is sent only from the
        // dialog's positive button.
        view.showCancelDialog((dialog, which) -> {
            view.showLoading();
            dataManager.cancel(remettanceReportObject);
        });
    }

    @Override
    public void onCopyClicked(RemettanceReportObject remettanceReportObject) {
        dataManager.copyToClipboard(remettanceReportObject.getReferenceNumber());
    }

    @Override
    public void onRequestCancelClick(RemettanceReportObject remettanceReportObject) {
        // Unlike cancel, this is sent at once, with no confirmation dialog and no loading
        // indicator; on success it still reloads the history.
        dataManager.requestCancel(remettanceReportObject);
    }
}
