package com.belnolia.orangemoney_customer.flow.remittance.send_remittance;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.AddEditRemittanceBeneficiaryRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.AllRemittancesLookupsResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.DynamicFieldsValueItem;
import com.belnolia.orangemoney_customer.flow.remittance.models.DynamicInfoItem;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.BankBranchesResult;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.BanksResult;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.CalculateCountryRemittanceModel;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.CalculateCountryRemittancesItem;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.ConfirmSendRemittanceModel;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.DynamicFieldsRequest;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.GetAllBranchesRequest;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.GetAllIFCSBanksRequest;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.SendRemittanceRequest;

import java.util.ArrayList;

/**
 * Drives sending a remittance: the terms, then the beneficiaries (or a new one), the amount and
 * the suppliers' quotes, the chosen supplier's fraud warnings and fields (an IFSC code can be
 * found through the bank and branch search), the confirmation and the send.
 */
public class SendRemittancePresenter extends BasePresenter<SendRemittanceView, SendRemittanceDataManager> implements SendRemittanceContract.SendRemittanceActionsListener, SendRemittanceContract.SendRemittanceCallback {
    /**
     * Profile status of an approved user (0 details form not filled, 1 waiting for approval).
     */
    private static final int PROFILE_APPROVED = 2;
    private int profileUpdateStatus;
    private AllRemittancesLookupsResponseModel lookups;
    private BeneficiaryModel beneficiary;
    private ArrayList<CalculateCountryRemittancesItem> calculatedRemittances;
    private CalculateCountryRemittancesItem selectedRemittance;
    private ArrayList<DynamicFieldsValueItem> fieldValues;
    /**
     * True while quotes are asked for, so a refusal shows on the amount rather than in a dialog.
     */
    private boolean isCalculating;

    public SendRemittancePresenter(SendRemittanceView view, SendRemittanceDataManager dataManager) {
        super(view, dataManager);
        view.setActionsListener(this);
        // Set before the first request, as the data manager requires.
        dataManager.setRemittancesCallBack(this);
        getTermsAndConditions();
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        isCalculating = false;
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String message) {
        view.dismissLoading();
        if (isCalculating)
            view.showCalculateError(message);
        else
            view.showErrorMessage(message);
        isCalculating = false;
    }

    @Override
    public void saveProfileUpdateStatus(int status) {
        profileUpdateStatus = status;
    }

    @Override
    public void getTermsAndConditions() {
        view.showLoading();
        dataManager.getTermsAndConditions();
    }

    @Override
    public void onGetTermsSuccess(String terms) {
        view.dismissLoading();
        view.showTermsAndConditions(terms);
    }

    /**
     * The beneficiaries are listed with their countries' names, so the lookups load first.
     */
    @Override
    public void onTermsAccepted() {
        view.showLoading();
        dataManager.getAllLookups();
    }

    @Override
    public void onGetAllLookups(AllRemittancesLookupsResponseModel data) {
        lookups = data;
        dataManager.getBeneficiariesList();
    }

    @Override
    public void onRefresh() {
        view.showLoading();
        dataManager.getBeneficiariesList();
    }

    @Override
    public void onGetBeneficiariesListSuccess(GetBeneficiaryResponseModel data) {
        view.dismissLoading();
        view.showBeneficiariesList(data, lookups.getCountries());
    }

    @Override
    public void onAddBeneficiaryClicked() {
        view.showAddBeneficiary(lookups);
    }

    @Override
    public void onSaveNewBeneficiaryClicked(AddEditRemittanceBeneficiaryRequestModel data) {
        view.showLoading();
        dataManager.addBeneficiary(data);
    }

    @Override
    public void onAddBeneficiarySuccess() {
        view.dismissLoading();
        view.showAddBeneficiarySuccessMessage();
    }

    @Override
    public void saveBeneficiary(BeneficiaryModel data) {
        beneficiary = data;
    }

    /**
     * Only an approved profile gets quotes; any other status shows the not-approved message.
     */
    @Override
    public void onCalculateCountryRemittancesClicked(CalculateCountryRemittanceModel model) {
        if (profileUpdateStatus != PROFILE_APPROVED) {
            view.showNotAprovedMessage();
            return;
        }
        isCalculating = true;
        view.showLoading();
        dataManager.calculateCountryRemittances(model);
    }

    /**
     * The quotes may still follow, so loading stays on.
     */
    @Override
    public void onCalculateCountryRemittancesSuccessButHasError(String error) {
        view.showLimitError(error);
    }

    @Override
    public void onCalculateCountryRemittancesSuccess(ArrayList<CalculateCountryRemittancesItem> calculatedRemittances) {
        isCalculating = false;
        this.calculatedRemittances = calculatedRemittances;
        view.dismissLoading();
        view.showSupplierFragment(calculatedRemittances);
    }

    @Override
    public void saveSelectedCalculatedRemittance(CalculateCountryRemittancesItem data) {
        selectedRemittance = data;
    }

    /**
     * The warnings are those of the chosen supplier's type.
     */
    @Override
    public void getFraudWarnings() {
        view.showLoading();
        dataManager.getFraudWarnings(selectedRemittance.getAgentApplicationType());
    }

    @Override
    public void onGetFraudWarningsSuccess(String warnings) {
        view.dismissLoading();
        view.showFraudWarnings(warnings);
    }

    /**
     * index is the position of the chosen quote among the last quotes.
     */
    @Override
    public void getDynamicFields(int index) {
        view.showLoading();
        dataManager.getDynamicField(new DynamicFieldsRequest(calculatedRemittances.get(index).getRemitQueryAgentCalculationId()));
    }

    @Override
    public void onDynamicFieldSuccess(ArrayList<DynamicInfoItem> dynamicInfoList) {
        view.dismissLoading();
        view.showDynamicFields(dynamicInfoList);
    }

    /**
     * Only a first page shows loading; a search or a next page updates the open list quietly.
     */
    @Override
    public void getAllIfCSBanks(String searchItem, int skipCount, int maxResultCount, boolean isSearch) {
        if (!isSearch && skipCount == 0)
            view.showLoading();
        dataManager.getAllIfscBanks(new GetAllIFCSBanksRequest(searchItem, skipCount, maxResultCount), isSearch);
    }

    @Override
    public void getAllIfCSBankBranches(String ifscCode, String branch, int skipCount, int maxResultCount, boolean isSearch) {
        if (!isSearch && skipCount == 0)
            view.showLoading();
        dataManager.getAllIFSCBankBranches(new GetAllBranchesRequest(ifscCode, branch, skipCount, maxResultCount), isSearch);
    }

    @Override
    public void onGetAllIFCSBanks(BanksResult result) {
        view.dismissLoading();
        view.onGetAllIFCSBanks(result);
    }

    @Override
    public void onGetAllIFCSBanksLoadMore(BanksResult result) {
        view.onGetAllIFCSBanksLoadMore(result);
    }

    @Override
    public void onGetAllIFCSBanksSearch(BanksResult result) {
        view.onGetAllIFCSBanksSearch(result);
    }

    @Override
    public void onGetAllIFCSBankBranches(BankBranchesResult bankBranches) {
        view.dismissLoading();
        view.onGetAllIFCSBankBranches(bankBranches);
    }

    @Override
    public void onGetAllIFCSBankBranchesLoadMore(BankBranchesResult result) {
        view.onGetAllIFCSBankBranchesLoadMore(result);
    }

    @Override
    public void onGetAllIFCSBankBranchesSearch(BankBranchesResult result) {
        view.onGetAllIFCSBankBranchesSearch(result);
    }

    /**
     * Keeps the filled fields for the send and asks the user to confirm.
     */
    @Override
    public void onSubmitClick(ArrayList<DynamicFieldsValueItem> data) {
        fieldValues = data;
        view.showConfirmationFragment(new ConfirmSendRemittanceModel(beneficiary.getFullName(), selectedRemittance));
    }

    @Override
    public void sendRemittance() {
        view.showLoading();
        dataManager.sendRemittance(new SendRemittanceRequest(beneficiary.getId(), selectedRemittance.getRemitQueryAgentCalculationId(), fieldValues));
    }

    /**
     * A warning the server sent with the success is shown under the reference number.
     */
    @Override
    public void onSendRemittanceSuccess(String referenceNumber, String error) {
        view.dismissLoading();
        view.showSuccessDialog(error == null ? referenceNumber : referenceNumber + "\n" + error);
    }
}
