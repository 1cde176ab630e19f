package com.belnolia.orangemoney_customer.flow.entry.self_registration;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.models.SelfRegistrationRequestModel;
import com.belnolia.orangemoney_customer.network.models.GenericLookupsResponse;
import com.belnolia.orangemoney_customer.utils.MultipartRequestBodyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class responsible for defining self registration-related operations on the data layer, i.e. send
 * the request to the endpoint that handles self registration and retrieve all existing lookups using
 * a service defined for that purpose and then notifies the presenter via a predefined callback
 * implemented by the presenter.
 */
public class SelfRegistrationDataManager extends BaseDataManager<SelfRegistrationContract.SelfRegistrationCallback> implements SelfRegistrationContract.SelfRegistrationDataManager {

    /**
     * Kept separately from the base class generic and must be set before any request. Both enqueue
     * callbacks dereference it, and the presenter sets it in its constructor before calling
     * requestAllLookups.
     */
    private SelfRegistrationContract.SelfRegistrationCallback selfRegistrationCallback;

    /**
     * Creates a new instance of the data manager handling the different operations.
     *
     * @param contextInterface The current context of the application.
     */
    public SelfRegistrationDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setSelfRegistrationCallback(SelfRegistrationContract.SelfRegistrationCallback selfRegistrationCallback) {
        this.selfRegistrationCallback = selfRegistrationCallback;
    }

    /**
     * clone() gives a fresh Retrofit Call on every invocation. A Call can be enqueued only once,
     * so this keeps repeated requests working even if apiService hands back the same instance.
     */
    @Override
    public void requestAllLookups() {
        // Calls the endpoint.
        apiService.getAllLookups()
                .clone()
                .enqueue(new Callback<GenericLookupsResponse>() {
                    @Override
                    public void onResponse(Call<GenericLookupsResponse> call, Response<GenericLookupsResponse> response) {
                        // A null body and a body with isSuccess() false both go to
                        // handleResponseError, so callers get exactly one of the success or error
                        // callbacks.
                        if (response.body() != null && response.body().isSuccess())
                            selfRegistrationCallback.onAllLookupsSuccess(response.body().getGenericLookupList());
                        else
                            handleResponseError(response, selfRegistrationCallback);
                    }

                    @Override
                    public void onFailure(Call<GenericLookupsResponse> call, Throwable t) {
                        // The cancel flag lets the base handler tell a cancelled call apart from a
                        // real network failure.
                        handleNetworkFailure(t, call.isCanceled(), selfRegistrationCallback);
                    }
                });
    }

    @Override
    public void sendSelfRegistrationRequest(SelfRegistrationRequestModel selfRegistrationRequestModel,
                                            String customerIdImageFrontPath, String customerIdImageBackPath) {
        Call<BaseApiModel> childCall;
        // Only the back path decides which overload is used. The front path is sent as
        // "IdentificationImage" unchecked, and "OtherImage" is added only when a back image was
        // picked.
        if (customerIdImageBackPath != null) {
            childCall = apiService.selfRegistrationRequest(selfRegistrationRequestModel.getMultipartBody(),
                    MultipartRequestBodyHelper.prepareFilePart("IdentificationImage", customerIdImageFrontPath),
                    MultipartRequestBodyHelper.prepareFilePart(
                            "OtherImage", customerIdImageBackPath));
        } else {
            childCall = apiService.selfRegistrationRequest(selfRegistrationRequestModel.getMultipartBody(),
                    MultipartRequestBodyHelper.prepareFilePart(
                            "IdentificationImage", customerIdImageFrontPath));
        }
        // Calls the endpoint.
        childCall
                .clone()
                .enqueue(new Callback<BaseApiModel>() {
                    @Override
                    public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                        if (response.body() != null && response.body().isSuccess())
                            selfRegistrationCallback.onSelfRegistrationSuccess(response.body());
                        else
                            handleResponseError(response, selfRegistrationCallback);
                    }

                    @Override
                    public void onFailure(Call<BaseApiModel> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), selfRegistrationCallback);
                    }
                });
    }

    /**
     * Returns the error message for the case where the given phone number is too short.
     *
     * @return The error message returned when the given phone number is too short.
     */
    public String getErrorMessagePhoneNumberTooShort() {
        // Used by the presenter when the phone number has fewer than 10 characters.
        return contextInterface.getContext().getString(R.string.error_field_phone_number_minimum);
    }
}
