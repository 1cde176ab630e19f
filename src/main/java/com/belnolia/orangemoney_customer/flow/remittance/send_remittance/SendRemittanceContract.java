/*
 * Defines the send-remittance screen as four cooperating roles: a view that displays results, an
 * actions listener that takes user actions, a data manager that issues backend requests, and a
 * callback through which the data manager returns results. Requests flow from the listener into
 * the data manager, and results come back through the callback. Most callback methods have a view
 * method of the same or matching name, so a result can be passed straight on. Bank and branch
 * lookups each come in three variants on both sides: first page, load more and search. The data
 * manager reports nothing until setRemittancesCallBack has supplied a callback.
 */
package com.belnolia.orangemoney_customer.flow.remittance.send_remittance;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.AddEditRemittanceBeneficiaryRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.AllRemittancesLookupsResponseModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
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

public interface SendRemittanceContract {
    /**
     * Display side of the flow, with one method per result or message the screen can show.
     */
    interface SendRemittanceView extends ViewInterface {
        void showTermsAndConditions(String data);

        void showFraudWarnings(String data);

        void showDynamicFields(ArrayList<DynamicInfoItem> data);

        /**
         * Hands the view the listener that receives its user actions.
         */
        void setActionsListener(SendRemittanceActionsListener actionsListener);

        /**
         * First page of banks. The data manager picks this variant when the request is not a
         * search and its skip count is 0.
         */
        void onGetAllIFCSBanks(BanksResult data);

        /**
         * Next page of banks, for a non-search request whose skip count is above 0, so the list
         * can be extended rather than replaced.
         */
        void onGetAllIFCSBanksLoadMore(BanksResult data);

        void onGetAllIFCSBankBranchesLoadMore(BankBranchesResult data);

        void showSupplierFragment(ArrayList<CalculateCountryRemittancesItem> data);

        void showLimitError(String data);

        void showNotAprovedMessage();

        void showConfirmationFragment(ConfirmSendRemittanceModel data);

        void showCalculateError(String data);

        void onGetAllIFCSBankBranches(BankBranchesResult data);

        /**
         * Search results for banks. Search takes priority over the skip count when the data
         * manager picks a variant.
         */
        void onGetAllIFCSBanksSearch(BanksResult data);

        void onGetAllIFCSBankBranchesSearch(BankBranchesResult data);

        void showAddBeneficiary(AllRemittancesLookupsResponseModel data);

        /**
         * Receives the beneficiary response together with a separate list of country lookups,
         * which the view gets alongside it.
         */
        void showBeneficiariesList(GetBeneficiaryResponseModel data, ArrayList<CountryLookupModel> lookups);

        void showAddBeneficiarySuccessMessage();

        void showSuccessDialog(String data);

    }

    /**
     * User-action side of the flow. Its requests end up as calls on
     * SendRemittanceDataManagerInterface.
     */
    interface SendRemittanceActionsListener {
        void getTermsAndConditions();

        void getFraudWarnings();

        void getDynamicFields(int index);

        void onTermsAccepted();

        void onSubmitClick(ArrayList<DynamicFieldsValueItem> data);

        /**
         * skipCount and maxResultCount page the bank list. A skipCount above 0 with isSearch false
         * yields a load-more result, and isSearch true always yields a search result.
         */
        void getAllIfCSBanks(String searchItem, int skipCount, int maxResultCount, boolean isSearch);

        /**
         * Same paging and search rules as getAllIfCSBanks, applied to the branches filtered by
         * ifscCode and branch.
         */
        void getAllIfCSBankBranches(String ifscCode, String branch, int skipCount, int maxResultCount, boolean isSearch);

        void onCalculateCountryRemittancesClicked(CalculateCountryRemittanceModel model);

        void saveSelectedCalculatedRemittance(CalculateCountryRemittancesItem data);

        void sendRemittance();

        void saveBeneficiary(BeneficiaryModel data);

        void onRefresh();

        void onAddBeneficiaryClicked();

        void onSaveNewBeneficiaryClicked(AddEditRemittanceBeneficiaryRequestModel data);

        void saveProfileUpdateStatus(int status);
    }

    /**
     * Result channel from the data manager. Failed responses and network failures go to the
     * BaseCallback side through the base data manager's error helpers, not to these methods.
     */
    interface SendRemittanceCallback extends BaseCallback {
        void onGetTermsSuccess(String terms);

        void onGetFraudWarningsSuccess(String warnings);

        void onDynamicFieldSuccess(ArrayList<DynamicInfoItem> dynamicInfoList);

        void onGetAllIFCSBanks(BanksResult result);

        void onGetAllIFCSBanksLoadMore(BanksResult result);

        void onGetAllIFCSBankBranchesLoadMore(BankBranchesResult result);

        void onGetAllIFCSBankBranchesSearch(BankBranchesResult result);

        void onGetAllIFCSBanksSearch(BanksResult result);

        /**
         * Called for every successful calculation, even when
         * onCalculateCountryRemittancesSuccessButHasError was called just before it for the same
         * response.
         */
        void onCalculateCountryRemittancesSuccess(ArrayList<CalculateCountryRemittancesItem> calculatedRemittances);

        /**
         * Receives only the first server error, already localized, and is always followed by
         * onCalculateCountryRemittancesSuccess.
         */
        void onCalculateCountryRemittancesSuccessButHasError(String error);

        /**
         * error is null when the server returned no errors. Otherwise it holds the localized first
         * error, and the reference number is still supplied.
         */
        void onSendRemittanceSuccess(String referenceNumber, String error);

        void onGetAllIFCSBankBranches(BankBranchesResult bankBranches);

        void onGetAllLookups(AllRemittancesLookupsResponseModel data);

        void onAddBeneficiarySuccess();

        void onGetBeneficiariesListSuccess(GetBeneficiaryResponseModel data);
    }

    /**
     * Network side of the flow. Each method starts one asynchronous request, and its outcome
     * arrives later on the callback set by setRemittancesCallBack.
     */
    interface SendRemittanceDataManagerInterface extends DataManagerInterface {
        void getTermsAndConditions();

        /**
         * The int is sent as text in the second argument of the terms-text request.
         */
        void getFraudWarnings(int data);

        void getDynamicField(DynamicFieldsRequest dynamicFieldsRequest);

        void getAllIfscBanks(GetAllIFCSBanksRequest bodyRequest, boolean isSearch);

        void getAllIFSCBankBranches(GetAllBranchesRequest bodyRequest, boolean isSearch);

        /**
         * Must be called before any request completes, because the response handlers call this
         * callback directly.
         */
        void setRemittancesCallBack(SendRemittanceCallback remittancesCallback);

        void calculateCountryRemittances(CalculateCountryRemittanceModel model);

        void sendRemittance(SendRemittanceRequest request);

        void addBeneficiary(AddEditRemittanceBeneficiaryRequestModel request);

        void getAllLookups();

        void getBeneficiariesList();
    }
}
