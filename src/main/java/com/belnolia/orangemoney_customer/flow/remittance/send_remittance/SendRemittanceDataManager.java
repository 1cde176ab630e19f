/*
 * Sends the send-remittance backend requests through Retrofit and reports every outcome to one
 * SendRemittanceCallback stored by setRemittancesCallBack. Each method clones the Call obtained
 * from apiService and enqueues it asynchronously. A response counts as successful only when its
 * body is non-null and isSuccess() is true; successful payloads go to a specific callback method,
 * other responses go to handleResponseError, and transport failures go to handleNetworkFailure,
 * both inherited from BaseDataManager. Bank and branch responses are routed to search, load-more
 * or first-page callbacks. Send and calculate responses turn the first server error into text in
 * the user's preferred language.
 */
package com.belnolia.orangemoney_customer.flow.remittance.send_remittance;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.AddEditRemittanceBeneficiaryRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.AllRemittancesLookupsResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.TermsAndConditionResponse;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.CalculateCountryRemittanceModel;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.CalculateCountryRemittancesResponse;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.DynamicFieldsRequest;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.DynamicFieldsResponse;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.GetAllBranchesRequest;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.GetAllIFCSBanksRequest;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.GetAllIFSCBankBranchesResponse;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.GetAllIFSCBanksResponse;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.SendRemittanceRequest;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.SendRemittanceResponse;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Results and errors are delivered to the locally stored remittancesCallback field, which is also
 * passed explicitly to the inherited error helpers.
 */
public class SendRemittanceDataManager extends BaseDataManager<SendRemittanceContract.SendRemittanceCallback> implements SendRemittanceContract.SendRemittanceDataManagerInterface {

    /**
     * Null until setRemittancesCallBack runs. It is shared by every response handler in this
     * class.
     */
    SendRemittanceContract.SendRemittanceCallback remittancesCallback;

    public SendRemittanceDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setRemittancesCallBack(SendRemittanceContract.SendRemittanceCallback remittancesCallback) {
        this.remittancesCallback = remittancesCallback;
    }


    @Override
    public void getBeneficiariesList() {

        // A Retrofit Call can only be executed once, so cloning gives a fresh call even if the one
        // returned by apiService has already run.
        Call<GetBeneficiaryResponseModel> call = apiService.getRemittancesBeneficiaries().clone();
        call.enqueue(new Callback<GetBeneficiaryResponseModel>() {
            @Override
            public void onResponse(Call<GetBeneficiaryResponseModel> call, Response<GetBeneficiaryResponseModel> response) {

                // Success needs both a parsed body and the server's own success flag. An HTTP
                // error, an empty body or isSuccess() being false all go to the error helper.
                if (response.body() != null && response.body().isSuccess()) {
                    remittancesCallback.onGetBeneficiariesListSuccess(response.body());
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<GetBeneficiaryResponseModel> call, Throwable t) {
                // Passes the throwable together with whether the call was cancelled, so the base
                // helper receives both facts.
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }


    @Override
    public void getDynamicField(DynamicFieldsRequest dynamicFieldsRequest) {

        Call<DynamicFieldsResponse> call = apiService.getDynamicFields(dynamicFieldsRequest).clone();
        call.enqueue(new Callback<DynamicFieldsResponse>() {
            @Override
            public void onResponse(Call<DynamicFieldsResponse> call, Response<DynamicFieldsResponse> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    // Only the product field info list is passed on, not the whole response.
                    remittancesCallback.onDynamicFieldSuccess(response.body().getProductFieldInfoList());
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<DynamicFieldsResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }

    @Override
    public void getAllIfscBanks(GetAllIFCSBanksRequest getAllIFCSBanksRequest, boolean isSearch) {
        Call<GetAllIFSCBanksResponse> call = apiService.getAllIFSCBanks(getAllIFCSBanksRequest).clone();
        call.enqueue(new Callback<GetAllIFSCBanksResponse>() {
            @Override
            public void onResponse(Call<GetAllIFSCBanksResponse> call, Response<GetAllIFSCBanksResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Search wins over paging. For example, isSearch true with skip 20 gives
                    // search, isSearch false with skip 20 gives load more, and isSearch false with
                    // skip 0 gives first page.
                    if (isSearch) {
                        remittancesCallback.onGetAllIFCSBanksSearch(response.body().getBanksResult());
                    } else if (getAllIFCSBanksRequest.getSkipCount() > 0) {
                        remittancesCallback.onGetAllIFCSBanksLoadMore(response.body().getBanksResult());
                    } else {
                        remittancesCallback.onGetAllIFCSBanks(response.body().getBanksResult());
                    }
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<GetAllIFSCBanksResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }

    @Override
    public void getAllIFSCBankBranches(GetAllBranchesRequest getAllBranchesRequest, boolean isSearch) {

        Call<GetAllIFSCBankBranchesResponse> call = apiService.getAllIFSCBankBranches(getAllBranchesRequest).clone();
        call.enqueue(new Callback<GetAllIFSCBankBranchesResponse>() {
            @Override
            public void onResponse(Call<GetAllIFSCBankBranchesResponse> call, Response<GetAllIFSCBankBranchesResponse> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    // Same three-way routing as the bank list: search first, then load more when
                    // the skip count is above 0, otherwise first page.
                    if (isSearch) {
                        remittancesCallback.onGetAllIFCSBankBranchesSearch(response.body().getBankBranchesResult());

                    } else if (getAllBranchesRequest.getSkipCount() > 0) {
                        remittancesCallback.onGetAllIFCSBankBranchesLoadMore(response.body().getBankBranchesResult());
                    } else {
                        remittancesCallback.onGetAllIFCSBankBranches(response.body().getBankBranchesResult());
                    }

                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<GetAllIFSCBankBranchesResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }

    @Override
    public void getTermsAndConditions() {

        // Terms text and fraud warnings come from the same endpoint. Terms always send "0" for
        // both arguments, while fraud warnings send "1" and the request type.
        Call<TermsAndConditionResponse> call = apiService.getTermsText("0", "0").clone();
        call.enqueue(new Callback<TermsAndConditionResponse>() {
            @Override
            public void onResponse(Call<TermsAndConditionResponse> call, Response<TermsAndConditionResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    remittancesCallback.onGetTermsSuccess(response.body().getResult());
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<TermsAndConditionResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }

    @Override
    public void getFraudWarnings(int requestType) {

        // The int is sent as its decimal string, so requestType 2 becomes "2".
        Call<TermsAndConditionResponse> call = apiService.getTermsText("1", String.valueOf(requestType)).clone();
        call.enqueue(new Callback<TermsAndConditionResponse>() {
            @Override
            public void onResponse(Call<TermsAndConditionResponse> call, Response<TermsAndConditionResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    remittancesCallback.onGetFraudWarningsSuccess(response.body().getResult());
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<TermsAndConditionResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }

    @Override
    public void sendRemittance(SendRemittanceRequest request) {

        Call<SendRemittanceResponse> call = apiService.sendRemittance(request).clone();
        call.enqueue(new Callback<SendRemittanceResponse>() {
            @Override
            public void onResponse(Call<SendRemittanceResponse> call, Response<SendRemittanceResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // A successful send can still carry errors. The reference number is passed
                    // either way, and only the first error is used: its description when the
                    // preferred language equals "en", otherwise its getDescriptionAr text.
                    if (!response.body().getErrors().isEmpty())
                        remittancesCallback.onSendRemittanceSuccess(response.body().getReferenceNumber(), AppPreferences.getPreferredLanguage(contextInterface.getContext()).equals("en") ? response.body().getErrors().get(0).getDescription() : response.body().getErrors().get(0).getDescriptionAr());
                    else
                        remittancesCallback.onSendRemittanceSuccess(response.body().getReferenceNumber(), null);
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<SendRemittanceResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }

    @Override
    public void calculateCountryRemittances(CalculateCountryRemittanceModel model) {

        Call<CalculateCountryRemittancesResponse> call = apiService.calculateCountryRemittances(model).clone();
        call.enqueue(new Callback<CalculateCountryRemittancesResponse>() {
            @Override
            public void onResponse(Call<CalculateCountryRemittancesResponse> call, Response<CalculateCountryRemittancesResponse> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    // Any language other than "en" selects the getDescriptionAr text. For example,
                    // a response with errors [e1, e2] and three items calls the error callback
                    // with e1's text and then the success callback with all three items.
                    if (!response.body().getErrors().isEmpty())
                        remittancesCallback.onCalculateCountryRemittancesSuccessButHasError(AppPreferences.getPreferredLanguage(contextInterface.getContext()).equals("en") ? response.body().getErrors().get(0).getDescription() : response.body().getErrors().get(0).getDescriptionAr());
                    // Not guarded by the error check, so the calculated list is always delivered
                    // on success, after any error message.
                    remittancesCallback.onCalculateCountryRemittancesSuccess(response.body().getCalculateCountryRemittances());
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<CalculateCountryRemittancesResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }

    @Override
    public void addBeneficiary(AddEditRemittanceBeneficiaryRequestModel model) {
        // The response is a plain BaseApiModel, so success carries no data and only triggers
        // onAddBeneficiarySuccess.
        Call<BaseApiModel> call = apiService.addNewBeneficiaryForRemittances(model).clone();
        call.enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    remittancesCallback.onAddBeneficiarySuccess();
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });

    }

    @Override
    public void getAllLookups() {

        Call<AllRemittancesLookupsResponseModel> call = apiService.getAllRemittancesLookups().clone();
        call.enqueue(new Callback<AllRemittancesLookupsResponseModel>() {
            @Override
            public void onResponse(Call<AllRemittancesLookupsResponseModel> call, Response<AllRemittancesLookupsResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Passes the whole response body, not an extracted list, unlike
                    // getDynamicField.
                    remittancesCallback.onGetAllLookups(response.body());
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<AllRemittancesLookupsResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }
}
