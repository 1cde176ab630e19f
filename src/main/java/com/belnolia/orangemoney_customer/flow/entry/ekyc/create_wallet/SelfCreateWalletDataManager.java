/*
 * Runs the self-service wallet creation flow against two back ends: apiService for the wallet
 * request, OCR checks and lookups, and apiSerdaService for the identity-check journey.
 * createNewJourneyBelnoliaCheck has to succeed first, because it fills token and guid, which the
 * later calls use: image upload, ID verification, liveness, image matching, screening and journey
 * close. Each result goes back to the presenter through selfCreateWalletCallback, and failures go
 * through the base class error handlers. A successful step 2 stores the user's data and
 * credentials, then starts screening, and screening in turn closes the journey. Lookups are cached
 * in a map that getLookup reads later.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletRequestModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletResponseModel;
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

/**
 * Every request is enqueued asynchronously, and every response handler calls
 * selfCreateWalletCallback, so that callback must be set before the first response arrives.
 */
public class SelfCreateWalletDataManager extends BaseDataManager<SelfCreateWalletContract.SelfCreateWalletCallback> implements SelfCreateWalletContract.SelfCreateWalletDataManager {


    /**
     * Passed as the journey type argument whenever a new journey is created.
     */
    private static final int JOURNEY_TYPE_UPDATE_KYC = 2;
    /**
     * Set only by a successful createNewJourneyBelnoliaCheck. Every identity-check call sends "Bearer
     * " + token, so until a journey exists they go out as the bare "Bearer ".
     */
    private String token = "";
    private String frontID = "";
    private String backID = "";
    private String selfieID = "";
    /**
     * NATIONALITIES and CITIES are matched against getLookupTypeId in requestAllLookups.
     * PLACE_OF_BIRTH has no list of its own, and getLookup derives it from the nationalities.
     */
    public static final int NATIONALITIES = 3;
    public static final int CITIES = 4;
    public static final int PLACE_OF_BIRTH = 17;
    /**
     * Filled only by a successful requestAllLookups and only under keys 3 and 4. A later
     * successful load overwrites those entries.
     */
    private final HashMap<Integer, ArrayList<GenericLookupItem>> genericLookupItemHashMap = new HashMap<>();
    private SelfCreateWalletContract.SelfCreateWalletCallback selfCreateWalletCallback;
    /**
     * Journey id from the identity-check service. It stays null until a subscribed journey
     * response arrives, and getGuid turns null into "".
     */
    private String guid;

    /**
     * Holds the outcome of the most recent verfiyID response.
     */
    private boolean isIdGenuine;
    private FirebaseAnalytics mFirebaseAnalytics;


    public SelfCreateWalletDataManager(ContextInterface contextInterface) {
        super(contextInterface);
        // The analytics instance is used only to log the sign_up event after step 2 succeeds.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(contextInterface.getContext());
    }


    @Override
    public void setSelfCreateWalletCallback(SelfCreateWalletContract.SelfCreateWalletCallback selfCreateWalletCallback) {
        this.selfCreateWalletCallback = selfCreateWalletCallback;
    }

    @Override
    public void postCreateWalletRequestStep1(CreateWalletRequestModel createWalletRequestModel) {
        // Null until createNewJourneyBelnoliaCheck has succeeded.
        createWalletRequestModel.setBelnoliaCheckGUID(guid);
        // Step 1 builds the multipart body with the flag set to false and no device id, while step
        // 2 passes true and a device id. Success needs both a body and isSuccess; anything else
        // goes to handleResponseError.
        apiService.selfCreateWalletRequest(
                createWalletRequestModel.getMultipartBody(false,null),
                createWalletRequestModel.getFilesList())
                .clone().enqueue(new Callback<CreateWalletResponseModel>() {
            @Override
            public void onResponse(Call<CreateWalletResponseModel> call, Response<CreateWalletResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    selfCreateWalletCallback.onCreateWalletStep1Success(response.body());
                } else {
                    handleResponseError(response, selfCreateWalletCallback);
                }
            }

            @Override
            public void onFailure(Call<CreateWalletResponseModel> call, Throwable throwable) {
                handleNetworkFailure(throwable, call.isCanceled(), selfCreateWalletCallback);
            }
        });
    }

    @Override
    public void createNewJourneyBelnoliaCheck() {
        // Describes the device to the identity-check service: manufacturer, the fixed OS name, the
        // SDK level as the OS version and empty coordinates.
        CreateNewJourneyRequestModel createNewJourneyRequestModel = new CreateNewJourneyRequestModel();
        createNewJourneyRequestModel.setApplication("com.belnolia.jomopay.gadha_customer");
        createNewJourneyRequestModel.setDeviceType(Build.MANUFACTURER);
        createNewJourneyRequestModel.setoS("Android");
        createNewJourneyRequestModel.setLatitude("");
        createNewJourneyRequestModel.setLongitude("");
        createNewJourneyRequestModel.setoSVersion(String.valueOf(Build.VERSION.SDK_INT));
        createNewJourneyRequestModel.setsDKVersion("0.0.0");
        // A new random UUID is made on each call, so every journey reports a different device id.
        createNewJourneyRequestModel.setuDID(UUID.randomUUID().toString());

        // The server key comes from a string resource and is sent together with the journey type.
        apiSerdaService.createNewJourneyBelnoliaCheck(createNewJourneyRequestModel, contextInterface.getContext().getString(R.string.belnolia_check_server_key), JOURNEY_TYPE_UPDATE_KYC).clone().enqueue(new Callback<CreateNewJourneyResponseModel>() {
            @Override
            public void onResponse(Call<CreateNewJourneyResponseModel> call, Response<CreateNewJourneyResponseModel> response) {

                // Only an HTTP 200 with a parsed body can be a success; any other response goes to
                // the identity-check error handler.
                if (response.body() != null && response.code() == 200) {
                    // When the body reports no subscription, the error callback runs, and token and
                    // guid keep their old values.
                    if (response.body().isIsSubscriped()) {
                        // token is set before guid and before the success callback, so calls made
                        // from that callback already carry the new token.
                        token = response.body().getToken();
                        guid = response.body().getJourneyGuid();
                        selfCreateWalletCallback.createNewJourneyBelnoliaCheckSuccess();
                    } else {
                        handleBelnoliaCheckResponseError(response, selfCreateWalletCallback);
                    }
                } else {
                    handleBelnoliaCheckResponseError(response, selfCreateWalletCallback);
                }
            }

            @Override
            public void onFailure(Call<CreateNewJourneyResponseModel> call, Throwable throwable) {
                handleNetworkFailure(throwable, call.isCanceled(), selfCreateWalletCallback);
            }
        });

    }

    @Override
    public void uploadImage(String imagePath,final String imageId) {
        File imageFile = new File(imagePath);

        // Sends the file exactly as stored, under the part name "Image", together with a
        // SubscriptionKey text part. The OCR path in validateDocWithOCR shrinks the image first;
        // this one does not.
        apiSerdaService.uploadImage("Bearer " + token, prepareFilePart(imageFile), getRequestBody(contextInterface.getContext().getString(R.string.belnolia_check_server_key))).clone().enqueue(new Callback<UploadImageResponse>() {
            @Override
            public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {
                    // Any HTTP response is passed on. For a non-2xx status, Retrofit's body() is
                    // null, so the callback must handle null. imageId is echoed back so the caller
                    // can tell which image this result belongs to.
                    selfCreateWalletCallback.onUploadImageSuccess(response.body(), imageId);
            }

            @Override
            public void onFailure(Call<UploadImageResponse> call, Throwable throwable) {
                handleNetworkFailure(throwable, call.isCanceled(), selfCreateWalletCallback);
            }
        });

    }

    /**
     * Wraps the subscription key as the single plain-text part of the upload form.
     */
    public static HashMap<String, RequestBody> getRequestBody(String cn) {
        HashMap<String, RequestBody> map = new HashMap<String, RequestBody>();

        map.put("SubscriptionKey", RequestBody.create(cn, MediaType.parse("text/plain")));

        return map;
    }

    @Override
    public void verfiyID(IDVerificationRequestModel iDVerificationRequestModel) {
        apiSerdaService.idDocumentVerification("ID Verification", contextInterface.getContext().getString(R.string.belnolia_check_server_key), iDVerificationRequestModel, "Bearer " + token).clone().enqueue(new Callback<IDVerificationResponseModel>() {
            @Override
            public void onResponse(Call<IDVerificationResponseModel> call, Response<IDVerificationResponseModel> response) {
                // Guards the later reads of getResponse, so extracted fields are only read from a
                // present response object.
                if (response.body() == null || response.body().getResponse() == null) {
                    handleBelnoliaCheckResponseError(response, selfCreateWalletCallback);
                    return;
                }
                if (response.body().isIsSuccess() && response.body().getResponse() != null
                        && response.body().getResponse().getValidationResult() != null && !TextUtils.isEmpty(
                        response.body().getResponse().getValidationResult().getResult())) {
                    // Only "passed", in any case, counts as genuine; without a result string the
                    // document is reported as not genuine.
                    isIdGenuine = response.body().getResponse().getValidationResult().getResult().equalsIgnoreCase("passed");
                } else {
                    isIdGenuine = false;
                }
                // The extracted fields are delivered even when the document is not genuine, so the
                // caller decides what to do with them.
                selfCreateWalletCallback.confirmDocumant(isIdGenuine, response.body().getResponse().getExtractedFields());
            }

            @Override
            public void onFailure(Call<IDVerificationResponseModel> call, Throwable throwable) {
                handleNetworkFailure(throwable, call.isCanceled(), selfCreateWalletCallback);
            }
        });
    }

    @Override
    public void notifyLivenessCheckUsed(LivenessCheckUsedRequestModel livenessCheckUsedRequestModel) {
        // The response is read as a String and never checked, so any HTTP status, error codes
        // included, counts as a successful notification.
        apiSerdaService.notifyLivenessCheckUsed("Liveness Check", contextInterface.getContext().getString(R.string.belnolia_check_server_key), livenessCheckUsedRequestModel, "Bearer " + token).clone().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                selfCreateWalletCallback.onLivenessNotifySuccess();
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                handleNetworkFailure(throwable, call.isCanceled(), selfCreateWalletCallback);
            }
        });
    }

    @Override
    public void validateDocWithOCR(String docNumber, String imageFilePath, final String imageId) {
        // IsFace becomes "true" only when imageId equals "f" exactly, case-sensitive; any other id
        // sends "false". For example, "f" sends true and "F" sends false.
        apiService.validateDocWithOCR(getRequestBody(docNumber, imageId.equals("f")), prepareFilePart(imageFilePath)).clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Success and failure both carry imageId, so each OCR check is reported
                    // against its own image.
                    selfCreateWalletCallback.validateDocWithOCRSuccess(imageId);
                } else {
                    selfCreateWalletCallback.validateDocWithOCRFailure(imageId);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable throwable) {
                handleNetworkFailure(throwable, call.isCanceled(), selfCreateWalletCallback);
            }
        });
    }

    @Override
    public void imageMatchingBelnoliaCheck(ImageMatchingRequestModel imageMatchingRequestModel) {
        apiSerdaService.imageMatchingBelnoliaCheck("Image Matching", contextInterface.getContext().getString(R.string.belnolia_check_server_key), imageMatchingRequestModel, "Bearer " + token).clone().enqueue(new Callback<ImageMatchingResponseModel>() {
            @Override
            public void onResponse(Call<ImageMatchingResponseModel> call, Response<ImageMatchingResponseModel> response) {
                // The raw body is passed on without a status check, so it can be null for an error
                // response.
                selfCreateWalletCallback.onImageMatchingResponse(response.body());
            }

            @Override
            public void onFailure(Call<ImageMatchingResponseModel> call, Throwable throwable) {
                handleNetworkFailure(throwable, call.isCanceled(), selfCreateWalletCallback);
            }
        });
    }

    @Override
    public void postCreateWalletRequestStep2(CreateWalletRequestModel createWalletRequestModel, String deviceId) {
        // The device id is converted to ASCII digits by replaceNumbers before it goes into the
        // step 2 body.
        apiService.selfCreateWalletRequest(
                createWalletRequestModel.getMultipartBody(true, replaceNumbers(deviceId)),
                createWalletRequestModel.getFilesList())
                .clone().enqueue(new Callback<CreateWalletResponseModel>() {
            @Override
            public void onResponse(Call<CreateWalletResponseModel> call, Response<CreateWalletResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // User data is saved before the login credential and encrypted code are
                    // written.
                    saveUserData(response.body());

                    // The phone number from the response becomes the stored login. The request's
                    // password is stored through setEncryptedCode, keyed by that same number.
                    AppPreferences.setLoginCridintial(contextInterface.getContext(), response.body().getPhoneNumber());
                    AppPreferences.setEncryptedCode(contextInterface.getContext(), response.body().getPhoneNumber(), createWalletRequestModel.getPassword());

                    // Screening is only enqueued here, so the success callback below runs without
                    // waiting for screening or journey close to finish.
                    callScreening(createWalletRequestModel);

                    mFirebaseAnalytics.logEvent("sign_up", new Bundle());
                    selfCreateWalletCallback.onCreateWalletStep2Success(response.body());
                } else {
                    handleResponseError(response, selfCreateWalletCallback);
                }
            }

            @Override
            public void onFailure(Call<CreateWalletResponseModel> call, Throwable throwable) {
                handleNetworkFailure(throwable, call.isCanceled(), selfCreateWalletCallback);
            }
        });
    }

    /**
     * Screening uses the token of the current journey. The names go to the ScreeningRequestModel
     * constructor in the order last, first, third, second.
     */
    private void callScreening(CreateWalletRequestModel createWalletRequestModel) {
        apiSerdaService.Screening("Screening",
                contextInterface.getContext().getString(R.string.belnolia_check_server_key),
                new ScreeningRequestModel(createWalletRequestModel.getLastName(), createWalletRequestModel.getFirstName(), createWalletRequestModel.getThirdName(), createWalletRequestModel.getSecondName()),
                "Bearer " + token).clone().enqueue(new Callback<ScreeningResponseModel>() {
            @Override
            public void onResponse(Call<ScreeningResponseModel> call, Response<ScreeningResponseModel> response) {
                // The journey is closed after any HTTP response from screening, error statuses
                // included. Only a network failure stops the close.
                closeJourney(createWalletRequestModel);

            }

            @Override
            public void onFailure(Call<ScreeningResponseModel> call, Throwable throwable) {
                handleNetworkFailure(throwable, call.isCanceled(), selfCreateWalletCallback);
            }
        });
    }

    private void closeJourney(CreateWalletRequestModel createWalletRequestModel) {
        // Closes the journey with the customer's phone number. The response body is ignored, and
        // only network failures reach the callback.
        apiSerdaService.closeJourney("Bearer " + token, new CloseJourneyRequestModel(createWalletRequestModel.getCustomerPhoneNumber())).clone().enqueue(new Callback<CloseJourneyResponseModel>() {
            @Override
            public void onResponse(Call<CloseJourneyResponseModel> call, Response<CloseJourneyResponseModel> response) {

            }

            @Override
            public void onFailure(Call<CloseJourneyResponseModel> call, Throwable throwable) {
                handleNetworkFailure(throwable, call.isCanceled(), selfCreateWalletCallback);
            }
        });
    }


    @Override
    public void requestAllLookups() {
        apiService.getAllLookups().clone().enqueue(new Callback<GenericLookupsResponse>() {
            @Override
            public void onResponse(Call<GenericLookupsResponse> call, Response<GenericLookupsResponse> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    // Only nationality and city lists are cached. Every other lookup type is
                    // skipped, but the full list still goes to onAllLookupsSuccess.
                    for (GenericLookupList genericLookupList : response.body().getGenericLookupList()) {
                        switch (genericLookupList.getLookupTypeId()) {
                            case NATIONALITIES: {
                                genericLookupItemHashMap.put(NATIONALITIES, genericLookupList.getLookupListModel());
                                break;
                            }
                            case CITIES: {
                                genericLookupItemHashMap.put(CITIES, genericLookupList.getLookupListModel());
                                break;
                            }
                        }
                    }
                    selfCreateWalletCallback.onAllLookupsSuccess(response.body().getGenericLookupList());
                } else {
                    handleResponseError(response, selfCreateWalletCallback);
                }
            }

            @Override
            public void onFailure(Call<GenericLookupsResponse> call, Throwable throwable) {
                handleNetworkFailure(throwable, call.isCanceled(), selfCreateWalletCallback);
            }
        });
    }

    /**
     * Builds the two text parts of the OCR form. The boolean is sent as the string "true" or
     * "false".
     */
    public static HashMap<String, RequestBody> getRequestBody(String cn, boolean status) {
        HashMap<String, RequestBody> map = new HashMap<String, RequestBody>();

        map.put("DocNumber", RequestBody.create(String.valueOf(cn), MediaType.parse("text/plain")));
        map.put("IsFace", RequestBody.create(String.valueOf(status), MediaType.parse("text/plain")));

        return map;
    }


    /**
     * Compresses the image through ImageUtil.ShirnkJpg and sends it as image/jpg under the indexed
     * field name the OCR endpoint reads.
     */
    private MultipartBody.Part prepareFilePart(String filePath) {
        File imageFile = new File(filePath);
        RequestBody requestFile = RequestBody.create(ImageUtil.ShirnkJpg(imageFile.getAbsolutePath()), MediaType.parse("image/jpg"));
        return MultipartBody.Part.createFormData("FileData[0].File", imageFile.getName(), requestFile);
    }

    /**
     * Resolves a string resource through the current context.
     */
    public String getString(int id) {
        return contextInterface.getContext().getString(id);
    }

    /**
     * This overload is chosen for a File argument, and sends the file unchanged with a wildcard
     * image type.
     */
    private MultipartBody.Part prepareFilePart(File file) {
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/*"));
        return MultipartBody.Part.createFormData("Image", file.getName(), requestFile);
    }

    /**
     * Replaces each Arabic-Indic digit with its ASCII digit and leaves every other character
     * unchanged. For example, "٠٥٩AB" becomes "059AB".
     */
    private String replaceNumbers(String id) {
        return id
                .replace("٠", "0")
                .replace("١", "1")
                .replace("٢", "2")
                .replace("٣", "3")
                .replace("٤", "4")
                .replace("٥", "5")
                .replace("٦", "6")
                .replace("٧", "7")
                .replace("٨", "8")
                .replace("٩", "9");
    }

    /**
     * Stores the whole step 2 response through AppPreferences.
     */
    private void saveUserData(CreateWalletResponseModel LoginResponseModel) {
        AppPreferences.saveUserData(contextInterface.getContext(), LoginResponseModel);
    }

    /**
     * PLACE_OF_BIRTH needs the nationalities cached first: if requestAllLookups has not succeeded,
     * copying the null list throws NullPointerException. Any other id returns the cached list, or
     * null if it is absent; for example, CITIES gives null before loading.
     */
    public ArrayList<GenericLookupItem> getLookup(int lookupId) {
        if (lookupId == PLACE_OF_BIRTH) {
            // The copy is shallow and shares its item objects with the cache. Relabelling the
            // first item therefore also changes that item in the list later returned for
            // NATIONALITIES.
            ArrayList<GenericLookupItem> nationalities = new ArrayList<>(genericLookupItemHashMap.get(NATIONALITIES));
            // Throws if the nationalities list is empty. An id of -1 marks the first entry as a
            // placeholder, which gets the place-of-birth prompt in both languages.
            GenericLookupItem item = nationalities.get(0);
            if (item.getId() == -1) {
                item.setEnglishDisplayName("Please select your place of birth");
                item.setArabicDisplayName("يرجى اختيار مكان الولادة");
            }
            return nationalities;
        }
        return genericLookupItemHashMap.get(lookupId);
    }

    public String getLocalName(GenericLookupItem item) {
        // The item itself picks the display name, using the current context.
        return item.getLocalName(contextInterface.getContext());
    }

    public String getGuid() {
        // Never returns null, so callers get "" until a journey exists.
        return guid == null? "" : guid;
    }
}
