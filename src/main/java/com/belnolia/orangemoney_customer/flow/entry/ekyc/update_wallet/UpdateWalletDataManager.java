/*
 * Runs an Android identity-verification and wallet-submission flow. It loads lookup lists and
 * existing KYC details, opens a verification journey, uploads and checks ID and selfie images, and
 * then submits the wallet request in two steps. Every call is enqueued asynchronously with
 * Retrofit on apiService or apiSerdaService, and results go to the callback set through
 * setSelfCreateWalletCallback, with errors routed to base-class handlers. The journey call has to
 * succeed first, because it fills token, which is sent as the Bearer header on the later check
 * calls, and guid, which is sent with step 1. A successful step 2 saves credentials, runs
 * screening, and screening's response then closes the journey.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet;

import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletRequestModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletResponseModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models.WalletsKYCDeatilsResponse;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.ImageUtil;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.network.models.GenericLookupList;
import com.belnolia.orangemoney_customer.network.models.GenericLookupsResponse;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.CloseJourneyRequestModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.CloseJourneyResponseModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.CreateNewJourneyRequestModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.CreateNewJourneyResponseModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.IDVerificationRequestModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.IDVerificationResponseModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.ImageMatchingRequestModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.ImageMatchingResponseModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.LivenessCheckUsedRequestModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.ScreeningRequestModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.ScreeningResponseModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.UploadImageResponse;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateWalletDataManager extends BaseDataManager<UpdateWalletContract.UpdateWalletCallback> implements UpdateWalletContract.UpdateWalletDataManager {

    /**
     * Lookup type ids compared with getLookupTypeId() in requestAllLookups; they are also the only
     * keys ever stored in the lookup cache.
     */
    public static final int NATIONALITIES = 3;
    public static final int CITIES = 4;
    /**
     * Sent as the journey type when the journey is opened, next to the server key.
     */
    private static final int JOURNEY_TYPE_UPDATE_KYC = 2;
    /**
     * Journey id from createNewJourneyBelnoliaCheck. It stays null until that call succeeds, and step
     * 1 sends it as is.
     */
    private String guid;

    /**
     * Receives every result and error; each response handler dereferences it directly, so it must
     * be set before any enqueued call answers.
     */
    private UpdateWalletContract.UpdateWalletCallback createWalletCallBack;
    /**
     * Starts empty, so a call made before the journey succeeds sends the header "Bearer " with
     * nothing after it; the journey call replaces it on success.
     */
    private String token = "";
    private String frontID = "";
    private String backID = "";
    private String selfieID = "";
    /**
     * Outcome of the latest ID verification, overwritten on each verfiyID response that carries a
     * response object.
     */
    private boolean isIdGenuine;
    /**
     * Filled by requestAllLookups under keys 3 and 4 only; a later successful lookup request
     * overwrites earlier lists for the same key.
     */
    private final HashMap<Integer,ArrayList<GenericLookupItem>> genericLookupItemHashMap = new HashMap<>();

    /**
     * Used only to log the sign_up event after step 2 succeeds.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The base class keeps contextInterface; the analytics instance is taken from the same
     * context.
     */
    public UpdateWalletDataManager(ContextInterface contextInterface) {
        super(contextInterface);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(contextInterface.getContext());
    }

    @Override
    public void setSelfCreateWalletCallback(UpdateWalletContract.UpdateWalletCallback createWalletCallBack) {
        this.createWalletCallBack = createWalletCallBack;
    }

    @Override
    public void postCreateWalletRequestStep1(CreateWalletRequestModel createWalletRequestModel) {
        // The stored journey id is copied into the model before the multipart body is built, so it
        // travels in the request; step 1 builds the body with false and a null user id, unlike
        // step 2.
        createWalletRequestModel.setBelnoliaCheckGUID(guid);
        // clone() gives a fresh copy of the Call, so the request is enqueued even if the service
        // returned a Call already used.
        apiService.selfCreateWalletRequest(createWalletRequestModel.getMultipartBody(false,null), createWalletRequestModel.getFilesList()).clone().enqueue(new Callback<CreateWalletResponseModel>() {

            @Override
            public void onResponse(Call<CreateWalletResponseModel> call, Response<CreateWalletResponseModel> response) {
                // Success needs both a body and isSuccess(); a failing HTTP status leaves the body
                // null and goes to handleResponseError.
                if (response.body() != null && response.body().isSuccess()) {
                    createWalletCallBack.onCreateWalletStep1Success(response.body());
                } else {
                    handleResponseError(response, createWalletCallBack);
                }
            }

            @Override
            public void onFailure(Call<CreateWalletResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), createWalletCallBack);
            }
        });
    }

    @Override
    public void createNewJourneyBelnoliaCheck() {
        // Each journey request is built fresh; the udid is a new random UUID per call, so no two
        // journeys share a device id.
        CreateNewJourneyRequestModel createNewJourneyRequestModel = new CreateNewJourneyRequestModel();
        createNewJourneyRequestModel.setApplication("com.belnolia.jomopay.gadha_customer");
        createNewJourneyRequestModel.setDeviceType(android.os.Build.MANUFACTURER);
        createNewJourneyRequestModel.setoS("Android");
        // Location is sent as empty strings, and the OS version is the numeric SDK level as text.
        createNewJourneyRequestModel.setLatitude("");
        createNewJourneyRequestModel.setLongitude("");
        createNewJourneyRequestModel.setoSVersion(String.valueOf(Build.VERSION.SDK_INT));
        createNewJourneyRequestModel.setsDKVersion("0.0.0");
        createNewJourneyRequestModel.setuDID(UUID.randomUUID().toString());
        // The server key comes from a string resource and is sent with journey type 2.
        apiSerdaService.createNewJourneyBelnoliaCheck(createNewJourneyRequestModel, contextInterface.getContext().getString(R.string.belnolia_check_server_key), JOURNEY_TYPE_UPDATE_KYC).clone().enqueue(new Callback<CreateNewJourneyResponseModel>() {

            @Override
            public void onResponse(Call<CreateNewJourneyResponseModel> call, Response<CreateNewJourneyResponseModel> response) {
                // Needs an HTTP 200 with a body; any other status, or a missing body, goes to the
                // check-service error handler.
                if (response.body() != null && response.code() == 200) {
                    // When the body reports no subscription, the error callback runs, and token
                    // and guid keep their earlier values.
                    if (response.body().isIsSubscriped()) {
                        token = response.body().getToken();
                        guid = response.body().getJourneyGuid();
                        createWalletCallBack.createNewJourneyBelnoliaCheckSuccess();
                    } else {
                        handleBelnoliaCheckResponseError(response, createWalletCallBack);
                    }
                } else {
                    handleBelnoliaCheckResponseError(response, createWalletCallBack);
                }
            }

            @Override
            public void onFailure(Call<CreateNewJourneyResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), createWalletCallBack);
            }
        });
    }

    @Override
    public void uploadImage(String filePath, String imageId) {
        File file = new File(filePath);
        apiSerdaService.uploadImage("Bearer " + token,
                prepareFilePart(file),
                getRequestBody(contextInterface.getContext().getString(R.string.belnolia_check_server_key))).clone().enqueue(new Callback<UploadImageResponse>() {
            @Override
            public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {
                // Passes the body on with imageId so the caller can tell which image this upload
                // was; the status code is not checked, and an HTTP error gives Retrofit a null
                // body.
                createWalletCallBack.onUploadImageSuccess(response.body(), imageId);
            }

            @Override
            public void onFailure(Call<UploadImageResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), createWalletCallBack);
            }
        });
    }

    /**
     * Builds a one-entry part map holding the subscription key as text/plain; the two-argument
     * overload below builds the OCR fields instead.
     */
    public static HashMap<String, RequestBody> getRequestBody(String subscriptionKey) {
        HashMap<String, RequestBody> requestBody = new HashMap<>();
        requestBody.put("SubscriptionKey", RequestBody.create(subscriptionKey, MediaType.parse("text/plain")));
        return requestBody;
    }

    @Override
    public void verfiyID(IDVerificationRequestModel idVerificationRequestModel) {
        // Calls the ID check with the server key, the request model and the journey token.
        apiSerdaService.idDocumentVerification("ID Verification", contextInterface.getContext().getString(R.string.belnolia_check_server_key), idVerificationRequestModel, "Bearer " + token).clone().enqueue(new Callback<IDVerificationResponseModel>() {
            @Override
            public void onResponse(Call<IDVerificationResponseModel> call, Response<IDVerificationResponseModel> response) {
                // Without a body or an inner response object there are no extracted fields to pass
                // on, so the error handler runs and nothing else does.
                if (response.body() == null || response.body().getResponse() == null) {
                    handleBelnoliaCheckResponseError(response, createWalletCallBack);
                    return;
                }
                if (response.body().isIsSuccess()) {
                    // When isIsSuccess() is false, isIdGenuine is set to false, and that value
                    // is still passed to confirmDocumant.
                    isIdGenuine = response.body().getResponse().getValidationResult().getResult().equalsIgnoreCase("passed");
                } else {
                    isIdGenuine = false;
                }
                // The extracted fields are passed along whatever the verdict is, so the caller
                // gets them on both passed and failed checks.
                createWalletCallBack.confirmDocumant(isIdGenuine, response.body().getResponse().getExtractedFields());
            }

            @Override
            public void onFailure(Call<IDVerificationResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), createWalletCallBack);
            }
        });
    }

    @Override
    public void notifyLivenessCheckUsed(LivenessCheckUsedRequestModel livenessCheckUsedRequestModel) {
        // The callback is typed to String, and any HTTP response, whatever its status, fires
        // onLivenessNotifySuccess; only transport failures reach the network handler.
        apiSerdaService.notifyLivenessCheckUsed("Liveness Check", contextInterface.getContext().getString(R.string.belnolia_check_server_key), livenessCheckUsedRequestModel, "Bearer " + token).clone().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                createWalletCallBack.onLivenessNotifySuccess();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), createWalletCallBack);
            }
        });
    }

    @Override
    public void validateDocWithOCR(String inputDocNumber, String inputUri, String typeId) {
        // The image part goes through the String overload of prepareFilePart, which uploads the
        // result of ImageUtil.ShirnkJpg rather than the raw file.
        apiService.validateDocWithOCR(getRequestBody(inputDocNumber, typeId.equals("f")),
                prepareFilePart(inputUri)).clone().enqueue(new Callback<BaseApiModel>() {
                    @Override
                    public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                        // Both outcomes hand typeId back, so the caller can tell which document
                        // the OCR result belongs to.
                        if (response.body() != null && response.body().isSuccess()) {
                            createWalletCallBack.validateDocWithOCRSuccess(typeId);
                        } else {
                            createWalletCallBack.validateDocWithOCRFailure(typeId);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseApiModel> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), createWalletCallBack);
                    }
                });
    }


    @Override
    public void getGetWalletsKYCDeatils(int customerId) {
        apiService.getGetWalletsKYCDeatils(customerId).clone().enqueue(new Callback<WalletsKYCDeatilsResponse>() {

            @Override
            public void onResponse(Call<WalletsKYCDeatilsResponse> call, Response<WalletsKYCDeatilsResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    createWalletCallBack.onGetWalletsKYCDeatilsSuccess(response.body());
                } else {
                    handleResponseError(response, createWalletCallBack);
                }
            }

            @Override
            public void onFailure(Call<WalletsKYCDeatilsResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), createWalletCallBack);
            }
        });
    }



    @Override
    public GenericLookupItem getLookupItem(int nationalityId, ArrayList<GenericLookupItem> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == nationalityId) {
                    return data.get(i);
                }
            }
        }
        return null;
    }



    @Override
    public void imageMatchingBelnoliaCheck(ImageMatchingRequestModel imageMatchingRequestModel) {
        apiSerdaService.imageMatchingBelnoliaCheck("Image Matching", contextInterface.getContext().getString(R.string.belnolia_check_server_key), imageMatchingRequestModel, "Bearer " + token).clone().enqueue(new Callback<ImageMatchingResponseModel>() {
            @Override
            public void onResponse(Call<ImageMatchingResponseModel> call, Response<ImageMatchingResponseModel> response) {
                createWalletCallBack.onImageMatchingResponse(response.body());
            }

            @Override
            public void onFailure(Call<ImageMatchingResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), createWalletCallBack);
            }
        });
    }


    @Override
    public void postCreateWalletRequestStep2(CreateWalletRequestModel createWalletRequestModel, String userId) {
        apiService.selfCreateWalletRequest(createWalletRequestModel.getMultipartBody(true, replaceNumbers(userId)), createWalletRequestModel.getFilesList()).clone().enqueue(new Callback<CreateWalletResponseModel>() {

            @Override
            public void onResponse(Call<CreateWalletResponseModel> call, Response<CreateWalletResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The order is save the user data, store the phone number as the login
                    // credential, store the encrypted code from phone and password, then start
                    // screening. Screening runs asynchronously, so onCreateWalletStep2Success
                    // fires before it finishes.
                    saveUserData(response.body());
                    AppPreferences.setLoginCridintial(contextInterface.getContext(), response.body().getPhoneNumber());
                    AppPreferences.setEncryptedCode(contextInterface.getContext(), response.body().getPhoneNumber(), createWalletRequestModel.getPassword());
                    callScreening(createWalletRequestModel);
                    // The event is logged with an empty Bundle, so only the event name is
                    // recorded.
                    mFirebaseAnalytics.logEvent("sign_up", new Bundle());
                    createWalletCallBack.onCreateWalletStep2Success(response.body());
                } else {
                    handleResponseError(response, createWalletCallBack);
                }
            }

            @Override
            public void onFailure(Call<CreateWalletResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), createWalletCallBack);
            }
        });
    }

    /**
     * Names are passed as last, first, third, second, the argument order ScreeningRequestModel's
     * constructor takes here.
     */
    private void callScreening(CreateWalletRequestModel createWalletRequestModel) {
        apiSerdaService.Screening("Screening", contextInterface.getContext().getString(R.string.belnolia_check_server_key),
                new ScreeningRequestModel(createWalletRequestModel.getLastName(), createWalletRequestModel.getFirstName(), createWalletRequestModel.getThirdName(), createWalletRequestModel.getSecondName()), "Bearer " + token).clone().enqueue(new Callback<ScreeningResponseModel>() {
            @Override
            public void onResponse(Call<ScreeningResponseModel> call, Response<ScreeningResponseModel> response) {
                // Any HTTP response, whatever its status, moves on to closing the journey; only a
                // transport failure stops the chain and reaches the network handler.
                closeJourney(createWalletRequestModel);
            }

            @Override
            public void onFailure(Call<ScreeningResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), createWalletCallBack);
            }
        });
    }

    /**
     * Closes the journey for the customer's phone number with the same Bearer token; a response is
     * ignored and only a transport failure is reported.
     */
    private void closeJourney(CreateWalletRequestModel createWalletRequestModel) {
        apiSerdaService.closeJourney("Bearer " + token, new CloseJourneyRequestModel(createWalletRequestModel.getCustomerPhoneNumber())).clone().enqueue(new Callback<CloseJourneyResponseModel>() {
            @Override
            public void onResponse(Call<CloseJourneyResponseModel> call,
                                   Response<CloseJourneyResponseModel> response) {
            }

            @Override
            public void onFailure(Call<CloseJourneyResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), createWalletCallBack);
            }
        });
    }

    @Override
    public void requestAllLookups() {
        apiService.getAllLookups().clone()
                .enqueue(new Callback<GenericLookupsResponse>() {

                    @Override
                    public void onResponse(Call<GenericLookupsResponse> call, Response<GenericLookupsResponse> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            // Types other than 3 and 4 are skipped by the switch and not cached,
                            // but the full list still goes to the callback; when a type appears
                            // twice, the later list replaces the earlier one.
                            for (GenericLookupList i:response.body().getGenericLookupList()){
                                switch (i.getLookupTypeId()){
                                    case NATIONALITIES:
                                        genericLookupItemHashMap.put(NATIONALITIES,i.getLookupListModel());
                                        break;
                                    case CITIES:
                                        genericLookupItemHashMap.put(CITIES,i.getLookupListModel());
                                        break;
                                }
                            }
                            createWalletCallBack.onAllLookupsSuccess(response.body().getGenericLookupList());
                        } else {
                            handleResponseError(response, createWalletCallBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<GenericLookupsResponse> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), createWalletCallBack);
                    }
                });
    }

    /**
     * Resolves a string resource through the current context.
     */
    public String getString(int stringId) {
        return contextInterface.getContext().getString(stringId);
    }

    private MultipartBody.Part prepareFilePart(File file) {
        RequestBody requestFile =
                RequestBody.create(file,
                        MediaType.parse("image/*")
                );
        return MultipartBody.Part.createFormData("Image", file.getName(), requestFile);
    }

    /**
     * Replaces each of the ten Arabic-Indic digits with its ASCII digit and leaves every other
     * character alone, so "٠٥a" becomes "05a".
     */
    private String replaceNumbers(String userId) {
        return userId.replace("٠", "0").replace("١", "1").replace("٢", "2").replace("٣", "3").
                replace("٤", "4").replace("٥", "5").replace("٦", "6").replace("٧", "7").replace("٨", "8").replace("٩", "9");
    }

    /**
     * Stores the whole step-2 response through AppPreferences under the current context.
     */
    private void saveUserData(CreateWalletResponseModel userDataResponseModel) {
        AppPreferences.saveUserData(contextInterface.getContext(), userDataResponseModel);
    }

    /**
     * Returns null until requestAllLookups has succeeded, or for any type id other than 3 or 4.
     */
    public ArrayList<GenericLookupItem> getLookup(int id) {
        return genericLookupItemHashMap.get(id);
    }

    /**
     * Gets the item's local name through the current context; a null item throws
     * NullPointerException.
     */
    public String getLocalName(GenericLookupItem genericLookupItem) {
       return genericLookupItem.getLocalName(contextInterface.getContext());
    }

    /**
     * Null until the journey call succeeds; after several successful journeys it holds the latest
     * id.
     */
    public String getGuid() {
        return guid;
    }

    /**
     * String.valueOf on a null document number gives the text "null", so the field is always
     * present. IsFace is sent as "true" or "false".
     */
    public static HashMap<String, RequestBody> getRequestBody(String inputDocNumber, boolean inputIsFace) {
        HashMap<String, RequestBody> requestBody = new HashMap<>();
        requestBody.put("DocNumber", RequestBody.create(String.valueOf(inputDocNumber), MediaType.parse("text/plain")));
        requestBody.put("IsFace", RequestBody.create(String.valueOf(inputIsFace), MediaType.parse("text/plain")));
        return requestBody;
    }

    /**
     * Unlike the File overload, the body comes from ImageUtil.ShirnkJpg on the absolute path, is
     * typed image/jpg, and uses the part name FileData[0].File.
     */
    private MultipartBody.Part prepareFilePart(String inputUri) {
        File file = new File(inputUri);
        RequestBody requestFile =
                RequestBody.create(ImageUtil.ShirnkJpg(file.getAbsolutePath()),
                        MediaType.parse("image/jpg")
                );
        return MultipartBody.Part.createFormData("FileData[0].File", file.getName(), requestFile);
    }
}
