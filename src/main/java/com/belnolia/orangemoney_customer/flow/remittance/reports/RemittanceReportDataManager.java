/*
 * Sends the remittance report screen's network requests through the shared apiService and reports
 * every result to a single callback object. Each request clones its Retrofit call before enqueuing
 * it. Only a non-null body whose isSuccess() is true counts as success; any other response, or a
 * transport failure, goes to the base class handlers together with the callback. Amend, cancel and
 * request-cancel have no success callback of their own: on success they re-run getHistory, so the
 * caller sees their outcome as a fresh onHistorySuccess. setRemittancesCallBack must be called
 * before any response arrives, because every handler reads remittancesCallback.
 */
package com.belnolia.orangemoney_customer.flow.remittance.reports;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.AllRemittancesLookupsResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.AmendAndCancelRemitObject;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.GetRemittancesRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.RemettanceReportObject;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.RemittanceReportResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemittanceReportDataManager extends BaseDataManager implements RemittanceReportContract.RemittanceReportDataManagerInterface {

    /**
     * Receives all results and errors. It stays null until setRemittancesCallBack is called, and
     * every response handler below dereferences it.
     */
    RemittanceReportContract.RemittanceReportCallback remittancesCallback;

    public RemittanceReportDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setRemittancesCallBack(RemittanceReportContract.RemittanceReportCallback callBack) {
        this.remittancesCallback = callBack;
    }

    @Override
    public void getHistory() {
        // The request is built with the same fixed arguments on every call, so each history load
        // asks for the same thing whatever was shown before.
        GetRemittancesRequestModel getRemittancesRequestModel = new GetRemittancesRequestModel("id", 0, 1000);

        // clone() gives a fresh Call each time, so repeated refreshes never enqueue a call object
        // that has already been executed.
        apiService.getRemittancesReport(getRemittancesRequestModel)
                .clone()
                .enqueue(new retrofit2.Callback<RemittanceReportResponse>() {
                    @Override
                    public void onResponse(Call<RemittanceReportResponse> call, Response<RemittanceReportResponse> response) {
                        // A null body and a body flagged unsuccessful take the same path: both go
                        // to the shared error handler with the callback.
                        if (response.body() != null && response.body().isSuccess()) {
                            remittancesCallback.onHistorySuccess(response.body());
                        } else {
                            handleResponseError(response, remittancesCallback);
                        }
                    }

                    @Override
                    public void onFailure(Call<RemittanceReportResponse> call, Throwable t) {
                        // Passing call.isCanceled() lets the base handler tell a cancelled request
                        // apart from a real network failure.
                        handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
                    }
                });

    }

    @Override
    public void getAllLookups() {
        // The presenter fetches lookups first and keeps the countries from them, which the
        // beneficiary picker needs later during an amend.
        apiService.getAllRemittancesLookups()
                .clone()
                .enqueue(new retrofit2.Callback<AllRemittancesLookupsResponseModel>() {
                    @Override
                    public void onResponse(Call<AllRemittancesLookupsResponseModel> call, Response<AllRemittancesLookupsResponseModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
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


    @Override
    public void getApprovedBeneficiaries() {
        apiService.getRemittancesBeneficiaries()
                .clone()
                .enqueue(new Callback<GetBeneficiaryResponseModel>() {
                    @Override
                    public void onResponse(Call<GetBeneficiaryResponseModel> call, Response<GetBeneficiaryResponseModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            // This beneficiary list feeds the selection dialog that leads into
                            // amend.
                            remittancesCallback.onGetBeneficiariesListSuccess(response.body());
                        } else {
                            handleResponseError(response, remittancesCallback);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetBeneficiaryResponseModel> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
                    }
                });
    }

    @Override
    public void amend(RemettanceReportObject remettanceReportObject, int selectedItemId) {
        // The request carries only the row's reference number and the chosen beneficiary id; no
        // other field of the report row is sent.
        AmendAndCancelRemitObject amendAndCancelRemitObject = new AmendAndCancelRemitObject(
                remettanceReportObject.getReferenceNumber(), selectedItemId
        );
        apiService.postAmendRemit(amendAndCancelRemitObject)
                .clone()
                .enqueue(new Callback<BaseApiModel>() {
                    @Override
                    public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            // No separate amend result is reported. Success reloads the history so
                            // the list shows the new state, and the loading indicator stays up
                            // until that reload answers.
                            getHistory();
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
    public void cancel(RemettanceReportObject remettanceReportObject) {
        // Cancel uses the single-argument constructor, so only the reference number is sent.
        AmendAndCancelRemitObject amendAndCancelRemitObject = new AmendAndCancelRemitObject(
                remettanceReportObject.getReferenceNumber()
        );
        apiService.postCancelRemit(amendAndCancelRemitObject)
                .clone()
                .enqueue(new Callback<BaseApiModel>() {
                    @Override
                    public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            // As with amend, success shows up only through the refreshed history
                            // list.
                            getHistory();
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
    public void requestCancel(RemettanceReportObject remettanceReportObject) {
        AmendAndCancelRemitObject amendAndCancelRemitObject = new AmendAndCancelRemitObject(
                remettanceReportObject.getReferenceNumber()
        );
        // This posts to a different endpoint than cancel, but sends the same reference-only
        // payload and reloads history on success in the same way.
        apiService.postRequestCancelRemit(amendAndCancelRemitObject)
                .clone()
                .enqueue(new Callback<BaseApiModel>() {
                    @Override
                    public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            getHistory();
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
    public void copyToClipboard(String content) {
        // getSystemService can return null, hence the check before the clip is set; when it is
        // null the copy does nothing.
        ClipboardManager clipboard = (ClipboardManager) contextInterface.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is wrapped as a plain-text clip with the label "Copied Text"; the content that
        // gets copied is the string passed in.
        ClipData clip = ClipData.newPlainText("Copied Text", content);
        if (clipboard != null)
            clipboard.setPrimaryClip(clip);
    }
}
