/*
 * Retrofit interface for an identity-check API gateway. It covers starting a journey, uploading an
 * image, ID document verification, image matching, screening, a liveness-check notice and closing
 * the journey. Every call is a POST whose path is resolved against the Retrofit base URL. Bodies
 * go out as JSON through the Gson converter that RetrofitClient registers. Creating a journey
 * sends its subscription key as a query parameter and carries no Authorization header. The
 * verification-style calls send a transaction id, subscription key and Authorization token as
 * headers, and closing a journey sends only Authorization.
 */
package com.belnolia.orangemoney_customer.network;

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

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface BelnoliaCheckEndPoint {

    /**
     * The query values are appended to the URL; journeyType is sent as its decimal text, e.g.
     * journeyType=1.
     */
    @POST("api/v1/APIGateway/CreateNewJourney")
    Call<CreateNewJourneyResponseModel> createNewJourneyBelnoliaCheck(@Body CreateNewJourneyRequestModel createNewJourneyRequestModel,
                                                                   @Query("subscriptionKey") String subscriptionKey,
                                                                   @Query("journeyType") int journeyType);


    /**
     * Multipart request: the MultipartBody.Part carries its own part name and filename, and each
     * map entry becomes an extra part named by its key.
     */
    @Multipart
    @POST("api/v1/APIGateway/UploadImage")
    Call<UploadImageResponse> uploadImage(@Header("Authorization") String token,
                                          @Part MultipartBody.Part imageBytes,
                                          @PartMap Map<String, RequestBody> file);


    @POST("api/v1/APIGateway/IdDocumentVerification")
    Call<IDVerificationResponseModel> idDocumentVerification(@Header("Transaction") String trId, @Header("SubscriptionKey") String subscriptionKey, @Body IDVerificationRequestModel model, @Header("Authorization") String token);


    @POST("api/v1/APIGateway/ImageMatching")
    Call<ImageMatchingResponseModel> imageMatchingBelnoliaCheck(@Header("Transaction") String trId, @Header("SubscriptionKey") String subscriptionKey, @Body ImageMatchingRequestModel model, @Header("Authorization") String token);


    @POST("api/v1/APIGateway/Screening")
    Call<ScreeningResponseModel> Screening(@Header("Transaction") String trId, @Header("SubscriptionKey") String subscriptionKey, @Body ScreeningRequestModel model, @Header("Authorization") String token);

    /**
     * The response body is read as a String rather than as a model class.
     */
    @POST("api/v1/APIGateway/LivenessCheck")
    Call<String> notifyLivenessCheckUsed(@Header("Transaction") String trId, @Header("SubscriptionKey") String subscriptionKey, @Body LivenessCheckUsedRequestModel model, @Header("Authorization") String token);

    @POST("api/v1/APIGateway/CloseJourney")
    Call<CloseJourneyResponseModel> closeJourney(@Header("Authorization") String token, @Body CloseJourneyRequestModel model);
}
