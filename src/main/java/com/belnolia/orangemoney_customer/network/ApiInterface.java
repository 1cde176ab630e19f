/*
 * Declares the app's HTTP API as a Retrofit service interface. Each method pairs an HTTP verb and
 * a path relative to the base URL with a way of sending its arguments: a @Body object serialized
 * by the Retrofit instance's converter, form-encoded @Field values, multipart parts, or @Query
 * strings in the URL. Retrofit generates the implementation, encodes the arguments and parses each
 * reply into the declared model. The interface keeps no state. Every method returns a new Call
 * that does nothing until execute or enqueue runs it. Several paths are reached by more than one
 * method, which differ only in the arguments they send.
 */
package com.belnolia.orangemoney_customer.network;

import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.flow.add_alias.models.AliasItemModel;
import com.belnolia.orangemoney_customer.flow.agent_locations.models.AgentLocationsListApiModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.BillersListResponseModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.CategoryListModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.ConfirmPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PostpaidBillModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PrepaidBillModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.ConfirmPrePaidPaymentRequest;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.PostpaidBillInquiryRequest;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.PrepaidBillInquiryRequest;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletResponseModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models.WalletsKYCDeatilsResponse;
import com.belnolia.orangemoney_customer.flow.entry.forgot_password.ChangeForgotenPasswordRequestModel;
import com.belnolia.orangemoney_customer.flow.entry.forgot_password.ForgetPasswordModel;
import com.belnolia.orangemoney_customer.flow.entry.forgot_password.ForgetPasswordRequestModel;
import com.belnolia.orangemoney_customer.flow.entry.login.models.LoginRequestModel;
import com.belnolia.orangemoney_customer.flow.entry.login.models.LoginResponseModel;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.models.SalaryLookupsModel;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListResponse;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanRequestsListResponseModel;
import com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban.models.TransferToIbanResponse;
import com.belnolia.orangemoney_customer.flow.money_transfer.Models.MerchantPaymentRequestModel;
import com.belnolia.orangemoney_customer.flow.money_transfer.Models.TransferMoneyRequestModel;
import com.belnolia.orangemoney_customer.flow.money_transfer.Models.TransferMoneyResponseModel;
import com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.models.ReceiveMoneyQRResponse;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request.AmendRemittanceResponseModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request.ImageResponce;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.AddEditBeneficiaryRequest;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.AddRemittanceResponseModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.BeneficiaryDetailsModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.BeneficiaryListModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.LookupsModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.RemittanceRange;
import com.belnolia.orangemoney_customer.flow.my_cards.models.ChangeCardStatusModel;
import com.belnolia.orangemoney_customer.flow.my_cards.models.EditCardModel;
import com.belnolia.orangemoney_customer.flow.my_cards.models.FullCardDetailsResponse;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;
import com.belnolia.orangemoney_customer.flow.my_cards.models.RequestCardResponseModel;
import com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.CardPinResponseModel;
import com.belnolia.orangemoney_customer.flow.navigation.CloseWalletRequestModel;
import com.belnolia.orangemoney_customer.flow.navigation.CloseWalletResponseModel;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.HomeModel;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.IssueCardResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_bill_payment.models.OrangeBillPaymentInquiryRequest;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentConfirmationResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangePaymentConfigurationsLookupsResponse;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeRefillBillConfirmRequest;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeRefillBillInquiryRequest;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.RefillCategoryLookupResponse;
import com.belnolia.orangemoney_customer.flow.qr_payment.QrPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.AddEditRemittanceBeneficiaryRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.DeleteBeneficiaryRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.AllRemittancesLookupsResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.RemittanceUserInfoDetailsResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.SaveUserDetailsObject;
import com.belnolia.orangemoney_customer.flow.remittance.models.TermsAndConditionResponse;
import com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models.CheckRemittanceStatusRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models.CheckRemittanceStatusResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models.ReceiveRemittanceRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.AmendAndCancelRemitObject;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.GetRemittancesRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.RemittanceReportResponse;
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
import com.belnolia.orangemoney_customer.flow.transactions_history.models.TransactionsReportsModel;
import com.belnolia.orangemoney_customer.flow.transfer_to_card.CardTransferResponse;
import com.belnolia.orangemoney_customer.flow.update_missing_info.MissingInfoRequestModel;
import com.belnolia.orangemoney_customer.flow.user_profile.ChangePasswordModel;
import com.belnolia.orangemoney_customer.flow.user_profile.models.AliasListResponseApiModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.BuyVoucherApiRequestModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.BuyVoucherApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.CategoriesApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.ProductsApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VouchersApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VouchersHistoryApiResponseModel;
import com.belnolia.orangemoney_customer.network.models.GenericLookupsResponse;
import com.belnolia.orangemoney_customer.network.models.GenericTypesListModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Only the proxy from Retrofit.create implements this interface. Its paths have no leading slash,
 * so they resolve under the base URL's own path. With a base URL ending in /gateway/, logout goes
 * to /gateway/api/Account/Logout. A Call runs only once, so a caller that retries must clone() it
 * first. Overloads are allowed because Retrofit reads the annotations of each Method object
 * separately.
 */
public interface ApiInterface {

    /**
     * With no body parameter, Retrofit sends this POST with an empty request body.
     */
    @POST("api/Account/Logout")
    Call<BaseApiModel> logout();

    /**
     * The request model is serialized whole by the configured converter, so the field names in the
     * JSON come from that model class, not from this interface.
     */
    @POST("api/Account/ForgetPassword")
    Call<BaseApiModel> verifyResetPassword(@Body ChangeForgotenPasswordRequestModel changeForgotenPasswordRequestModel);

    @FormUrlEncoded
    @POST("api/Account/LoginFingerPrintCliQ")
    Call<LoginResponseModel> loginFingerprint(@Field("HashedCode") String hashedCode,@Field("firebaseToken") String firebaseToken,@Field("deviceOs") String deviceOs);

    /**
     * This method and the two after it all post to the same path. They differ only in the fields
     * they add: userName alone here, then userName with PINCode, then userName with password,
     * firebaseToken and deviceOs.
     */
    @FormUrlEncoded
    @POST("api/Account/FirstTimeLogin")
    Call<LoginResponseModel> firstLoginStepOne(@Field("userName") String userName);

    /**
     * Carries the same userName field as the call above, plus the PIN code.
     */
    @FormUrlEncoded
    @POST("api/Account/FirstTimeLogin")
    Call<LoginResponseModel> firstLoginStepTwo(@Field("userName") String userName ,@Field("PINCode") String pinCode);

    /**
     * The last of the three requests to this path, and the only one that sends the device token
     * and OS fields.
     */
    @FormUrlEncoded
    @POST("api/Account/FirstTimeLogin")
    Call<LoginResponseModel> firstLoginStepThree(@Field("userName") String userName ,@Field("password") String password,@Field("firebaseToken") String firebaseToken,@Field("deviceOs") String deviceOs);


    /**
     * A GET with no parameters, so nothing besides the path and any client-wide headers reaches
     * the server.
     */
    @GET("api/Account/SetAliasAuthorized")
    Call<BaseApiModel> setAliasAuthorized();

    /**
     * Multipart request: every map entry becomes a form part named by its key. A null value in the
     * map makes Retrofit throw when the request is built. A null document Part is skipped, not
     * sent empty.
     */
    @Multipart
    @POST("api/Wallets/CustomerSelfRegistration")
    Call<BaseApiModel> selfRegistrationRequest(@PartMap Map<String, RequestBody> data, @Part MultipartBody.Part documentFirst);

    /**
     * Overload of the call above for two documents. Both parts go to the same path, each with the
     * name and filename set when its MultipartBody.Part was built.
     */
    @Multipart
    @POST("api/Wallets/CustomerSelfRegistration")
    Call<BaseApiModel> selfRegistrationRequest(@PartMap Map<String, RequestBody> data, @Part MultipartBody.Part documentFirst, @Part MultipartBody.Part documentSecond);

    /**
     * Each element of the list becomes its own part, in list order. An empty list adds no file
     * parts, and the request then carries only the map entries.
     */
    @Multipart
    @POST("api/CliQWallets/CustomerSelfCreateWalletWithLogin")
    Call<CreateWalletResponseModel> selfCreateWalletRequest(@PartMap Map<String, RequestBody> data, @Part List<MultipartBody.Part> documentFiles);

    /**
     * Same multipart encoding as the registration calls, with a single document part.
     */
    @Multipart
    @POST("api/CliQWallets/ValidateDocWithOCR")
    Call<BaseApiModel> validateDocWithOCR(@PartMap Map<String, RequestBody> data, @Part MultipartBody.Part document);

    /**
     * Sends only aliasName. A null alias leaves the form body without fields.
     */
    @FormUrlEncoded
    @POST("api/Wallets/UpdateWalletUserProfile")
    Call<BaseApiModel> changeAliasName(@Field("aliasName") String alias);

    /**
     * Plain GET. The reply is parsed straight into HomeModel by the converter.
     */
    @GET("api/Dashboard/DashboardData")
    Call<HomeModel> getHomeData();

    /**
     * Shares its path with MerchantPaymentQRCode below. This variant sends a serialized model, the
     * other sends form fields. Both parse the same response type.
     */
    @POST("api/CliQTransaction/ProcessWalletTransaction")
    Call<ReceiveMoneyQRResponse> MerchantPayment(@Body MerchantPaymentRequestModel merchantPaymentRequestModel);

    /**
     * The primitive arguments are always sent, because they can never be null. The double amount
     * is formatted with String.valueOf, so 5 is sent as "5.0" and 12000000 as "1.2E7". A null
     * String such as transactionNote is left out of the body.
     */
    @FormUrlEncoded
    @POST("api/CliQTransaction/ProcessWalletTransaction")
    Call<ReceiveMoneyQRResponse> MerchantPaymentQRCode(@Field("amount") double amount,
                                                       @Field("isGenerateQR") boolean isGenerateQR,
                                                       @Field("externalTransactionChannelCode") String externalTransactionChannelCode,
                                                       @Field("transactionNote") String transactionNote,
                                                       @Field("isConfirmed") boolean isConfirmed,
                                                       @Field("transactionTypeCode") int transactionTypeCode,
                                                       @Field("ERPTransactionReference") String ERPTransactionReference);

    /**
     * Every filter is a String, so each one can be left out by passing null. For example, passing
     * only fromDate and toDate sends a body with just those two pairs.
     */
    @FormUrlEncoded
    @POST("api/Transaction/GetTransactions")
    Call<TransactionsReportsModel> getTransactionsReportsList(@Field("fromDate") String fromDate,
                                                              @Field("toDate") String toDate,
                                                              @Field("transactionTypeId") String transactionTypeId,
                                                              @Field("amount") String amount,
                                                              @Field("merchantId") String merchantId,
                                                              @Field("cardId") String cardId);

    @GET("api/AgentLocation/GetGovernorates")
    Call<GenericLookupsResponse> getAllGovernorates();

    @GET("api/CliQTransaction/GetTransactionTypes")
    Call<GenericLookupsResponse> getTransactionTypes();

    /**
     * The boxed parameters allow omission: getAgentLocationsList(null, true) sends only
     * isOrangeShop=true, while getAgentLocationsList(3, null) sends only governoratesId=3.
     */
    @FormUrlEncoded
    @POST("api/AgentLocation/GetAgentLocations")
    Call<AgentLocationsListApiModel> getAgentLocationsList(@Field("governoratesId") Integer governoratesId,
                                                           @Field("isOrangeShop") Boolean isOrangeShop);


    @FormUrlEncoded
    @POST("api/CliQCard/IssueCard")
    Call<IssueCardResponseModel> requestCard(@Field("programId") Integer programId,
                                             @Field("isAgent") Boolean isAgent,
                                             @Field("nameOnCard") String nameOnCard,
                                             @Field("address") String address,
                                             @Field("IsConfirmed") Boolean isConfirmed);


    /**
     * POST with neither body nor query, so an empty body is sent.
     */
    @POST("api/CliQAlias/GetAliases")
    Call<AliasListResponseApiModel> getAliasList();

    /**
     * Even though this is a POST, the alias id goes in the URL query, for example ...?AliasId=12,
     * and the body is empty. Since the argument is an int, the parameter is always present.
     */
    @POST("api/CliQAlias/ActivateAlias")
    Call<BaseApiModel> activateAlias(@Query("AliasId") int AliasId);

    /**
     * Same pattern as activateAlias: the id goes in the query string and the body is empty.
     */
    @POST("api/CliQAlias/SuspendAlias")
    Call<BaseApiModel> suspendAlias(@Query("AliasId") int AliasId);

    /**
     * Same query-only POST pattern. Only the path decides which action the server applies to the
     * alias.
     */
    @POST("api/CliQAlias/SettingAliasAsDefault")
    Call<BaseApiModel> makeAsDefaultAlias(@Query("AliasId") int AliasId);

    /**
     * Query-only POST like the three above it.
     */
    @POST("api/CliQAlias/DeleteAlias")
    Call<BaseApiModel> deleteAlias(@Query("AliasId") int AliasId);

    /**
     * Login with a serialized model body. Contrast loginFingerprint and the three first-login
     * calls, which use form fields.
     */
    @POST("api/Account/LoginCliQ")
    Call<LoginResponseModel> login(@Body LoginRequestModel requestModel);

    /**
     * The reply is parsed as AliasListResponseApiModel, the same type that getAliasList returns.
     */
    @POST("api/CliQAlias/CreateNewAlias")
    Call<AliasListResponseApiModel> addAlias(@Body AliasItemModel aliasItemModel);


    /**
     * With an image: the parameter map plus one file part. A null image part is skipped, which
     * gives the same request as the overload below.
     */
    @Multipart
    @POST("api/Remittance/AddRemittance")
    Call<AddRemittanceResponseModel> addRemittance(@PartMap Map<String, RequestBody> params,
                                                   @Part MultipartBody.Part image);

    /**
     * Overload without a file. Because it is multipart, the body is still multipart/form-data and
     * carries only the map entries.
     */
    @Multipart
    @POST("api/Remittance/AddRemittance")
    Call<AddRemittanceResponseModel> addRemittance(@PartMap Map<String, RequestBody> params);

    /**
     * Serialized model body. The amount and parties come from the request model, not from separate
     * arguments here.
     */
    @POST("api/CliQTransaction/TransferMoney")
    Call<TransferMoneyResponseModel> transferMoney(@Body TransferMoneyRequestModel transferMoneyRequestModel);

    @GET("api/Remittance/InitiateRemittance")
    Call<RemittanceRange> getRemittanceRange();

    /**
     * Returns the shared GenericLookupsResponse type, which getAllGovernorates and
     * getTransactionTypes use as well.
     */
    @GET("api/Lookup/GetAllLookup")
    Call<GenericLookupsResponse> getAllLookups();


    /**
     * Serialized body. Note the path on this method against the one on verifyResetPassword above:
     * each method sends exactly the path written in its own annotation.
     */
    @POST("api/Account/VerifyForgetPassword")
    Call<ForgetPasswordModel> requestNewPasswordOtp(@Body ForgetPasswordRequestModel forgotPasswordRequestModel);

    /**
     * Plain GET parsed into GenericTypesListModel.
     */
    @GET("api/CliQTransaction/GetUserMerchantsList")
    Call<GenericTypesListModel> getMerchantsList();

    /**
     * IBANBeneficiaryId is an int and always sent. Amount is a String, so the caller's formatting,
     * for example "10.500", reaches the server unchanged. A null IsConfirmed drops that field.
     */
    @FormUrlEncoded
    @POST("api/IBANTransfer/IbanTransferCliQ")
    Call<TransferToIbanResponse> postIbanTransfer(
            @Field("IBANBeneficiaryId") int IBANBeneficiaryId,
            @Field("Amount") String Amount,
            @Field("Name") String Name,
            @Field("IsConfirmed") Boolean IsConfirmed);

    /**
     * Id is boxed, so a null Id leaves the field out of the body entirely, while a value such as 7
     * sends Id=7. The other fields are dropped the same way when null.
     */
    @FormUrlEncoded
    @POST("api/IBANTransfer/SaveIBANBeneficiary")
    Call<BaseApiModel> postSaveIBANBeneficiaryCall(
            @Field("IBANNumber") String IBANNumber,
            @Field("BeneficiaryNameAr") String BeneficiaryNameAr,
            @Field("BeneficiaryNameEn") String BeneficiaryNameEn,
            @Field("BranchName") String BranchName,
            @Field("BankName") String BankName,
            @Field("Id") Integer Id,
            @Field("Address") String Address);

    @GET("api/IBANTransfer/ListOfIbanTransfer")
    Call<IbanRequestsListResponseModel> getListOfIbanTransfer();

    /**
     * The field name here is lower-case id, unlike the capitalized names in the IBAN calls above.
     */
    @FormUrlEncoded
    @POST("api/IBANTransfer/DeleteIBANBeneficiary")
    Call<BaseApiModel> deleteIbanBeneficiary(@Field("id") int id);

    @GET("api/IBANTransfer/ListOfIBANBeneficiary")
    Call<IbanListResponse> getListOfIBANBeneficiary();

    /**
     * Sends its filter as a serialized request model instead of form fields.
     */
    @POST("api/Remittance/QuerySendRemit")
    Call<RemittanceReportResponse> getRemittancesReport(@Body GetRemittancesRequestModel getRemittancesRequestModel);

    @GET("api/Lookup/GetAllLookupRemittance")
    Call<LookupsModel> getLookups();

    /**
     * Same two-overload pattern as addRemittance: this one adds the image part, and a null part is
     * skipped.
     */
    @Multipart
    @POST("api/Remittance/AmendRemittance")
    Call<AmendRemittanceResponseModel> amendRemittance(@PartMap Map<String, RequestBody> params,
                                                       @Part MultipartBody.Part image);

    /**
     * Map-only overload. It is still sent as a multipart body.
     */
    @Multipart
    @POST("api/Remittance/AmendRemittance")
    Call<AmendRemittanceResponseModel> amendRemittance(@PartMap Map<String, RequestBody> params);

    /**
     * The int imageId is always sent as one form field.
     */
    @FormUrlEncoded
    @POST("api/Remittance/GetSourceOfMoneyImage")
    Call<ImageResponce> getImage(@Field("imageId") int imageId);

    /**
     * Parameterless GET returning the full beneficiary list model.
     */
    @GET("api/Beneficiary/GetAllBeneficiary")
    Call<BeneficiaryListModel> getAllBeneficiaries();

    /**
     * Edit and add below post to different paths but take the same request type. Only the path
     * tells the server which operation to perform.
     */
    @POST("api/Beneficiary/EditBeneficiary")
    Call<BaseApiModel> editBeneficiary(@Body AddEditBeneficiaryRequest addEditBeneficiaryRequest);

    @POST("api/Beneficiary/AddBeneficiary")
    Call<BaseApiModel> addBeneficiary(@Body AddEditBeneficiaryRequest addEditBeneficiaryRequest);

    /**
     * GET with the id appended as ?BeneficiaryId=n. The int is always present.
     */
    @GET("api/Beneficiary/GetBeneficiaryById")
    Call<BeneficiaryDetailsModel> getBeneficiaryById(@Query("BeneficiaryId") int beneficiaryId);

    @POST("api/Account/ChangePassword")
    @FormUrlEncoded
    Call<ChangePasswordModel> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword, @Field("confirmNewPassword") String confirmNewPassword);

    /**
     * This GET and the virtual-card GET below both parse into MyCardsModel.
     */
    @GET("api/Card/GetCardList")
    Call<MyCardsModel> getMyCardsList();

    @GET("api/Card/GetVirtualCardList")
    Call<MyCardsModel> getMyVirtualCardsList();

    @FormUrlEncoded
    @POST("api/Card/ChangeCardStatus")
    Call<ChangeCardStatusModel> changeCardStatus(@Field("cardId") String cardId);

    /**
     * The limits travel as Strings, so whatever text the caller builds is sent as is. A null
     * nickName or limit is omitted from the form.
     */
    @FormUrlEncoded
    @POST("api/Card/EditCard")
    Call<EditCardModel> editCard(@Field("id") String id,
                                 @Field("nickName") String nickName,
                                 @Field("dailyLimit") String dailyLimit,
                                 @Field("monthlyLimit") String monthlyLimit);

    @FormUrlEncoded
    @POST("api/Card/ChangeCardStatus")
    Call<RequestCardResponseModel> requestVirtualCard(@Field("nickName") String nickName);

    /**
     * Parameterless POST, sent with an empty body.
     */
    @POST("api/PINCode/SendSMSOTP")
    Call<BaseApiModel> requestAtmOtp();

    /**
     * cardId is an int here, while changeCardStatus takes it as a String. Both end up as the same
     * decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("api/Card/GetCVVs")
    Call<ChangeCardStatusModel> getVirtualCardCvv(@Field("cardId") int cardId);

    /**
     * Step one sends only cardId. Step two below posts to the same path and adds the Otp field,
     * and both parse into CardPinResponseModel.
     */
    @FormUrlEncoded
    @POST("api/Card/GetCardPin")
    Call<CardPinResponseModel> getCardPinStep1(@Field("cardId") int cardId);

    /**
     * Same path as step one with Otp added. A null Otp would make this request identical to step
     * one's.
     */
    @FormUrlEncoded
    @POST("api/Card/GetCardPin")
    Call<CardPinResponseModel> getCardPinStep2(@Field("cardId") int cardId, @Field("Otp") String Otp);

    @GET("api/Lookup/GetIncomeSalaryList")
    Call<SalaryLookupsModel> getSalaryLookups();

    /**
     * GET with cardId in the query string.
     */
    @GET("api/Card/GetCVVDetails")
    Call<FullCardDetailsResponse> getFullCardDetails(@Query("cardId") int cardId);

    /**
     * GET with walletId in the query string, always present since it is an int.
     */
    @GET("api/CliQWallets/GetWalletsKYCDeatils")
    Call<WalletsKYCDeatilsResponse> getGetWalletsKYCDeatils(@Query("walletId") int walletId);

    @GET("api/Remittance/GetRemittanceUserInfoDetailsCliQ")
    Call<RemittanceUserInfoDetailsResponseModel> getRemittanceUserData();

    /**
     * Two String query parameters. A null one is left out of the URL instead of sent empty.
     */
    @GET("api/Remittance/GetTermsText")
    Call<TermsAndConditionResponse> getTermsText(@Query("termsType") String termsType, @Query("agentApplicationType") String agentApplicationType);

    /**
     * Serialized user-details object as the body.
     */
    @POST("api/Remittance/UpdateRemittanceUserInfoDetails")
    Call<BaseApiModel> remittanceUserInfoDetails(@Body SaveUserDetailsObject saveUserDetailsObject);

    @GET("api/Remittance/GetAllLookups")
    Call<AllRemittancesLookupsResponseModel> getAllRemittancesLookups();

    /**
     * Serialized request model. The reply is parsed into a dedicated response model, not the
     * shared base type.
     */
    @POST("api/CliQTransaction/CloseWallet")
    Call<CloseWalletResponseModel> closeWallet(@Body CloseWalletRequestModel closeWalletRequestModel);

    /**
     * The request type is the prepaid one, and it is the only confirm call in this group.
     */
    @POST("api/CliQEFwateercom/ConfirmPayment")
    Call<ConfirmPaymentResponseModel> confirmPayment(@Body ConfirmPrePaidPaymentRequest confirmPrePaidPaymentRequest);

    /**
     * categoryCode goes in the query string. With null, the URL carries no categoryCode parameter.
     */
    @GET("api/CliQEFwateercom/GetBillersList")
    Call<BillersListResponseModel> getBillersList(@Query("categoryCode") String categoryCode);

    @GET("api/CliQEFwateercom/GetBillersCategories")
    Call<CategoryListModel> getBillersCategories();

    /**
     * Prepaid and postpaid inquiries post to the same path. They differ in request model and in
     * the type the reply is parsed into, so a caller must pick the method that matches the bill
     * kind.
     */
    @POST("api/CliQEFwateercom/BillInquiry")
    Call<PrepaidBillModel> prepaidBillInquiry(@Body PrepaidBillInquiryRequest prepaidBillInquiryRequest);

    /**
     * Same path as the prepaid inquiry, with its own request and response models.
     */
    @POST("api/CliQEFwateercom/BillInquiry")
    Call<PostpaidBillModel> postpaidBillInquiry(@Body PostpaidBillInquiryRequest postpaidBillInquiryRequest);


    /**
     * Serialized missing-info model as the body.
     */
    @POST("api/Wallets/UpdateWalletInfo")
    Call<BaseApiModel> updateWalletInfoRequest(@Body MissingInfoRequestModel missingInfoRequestModel);

    @GET("api/NumnyCardRequest/GetCategory")
    Call<CategoriesApiResponseModel> getVouchersCategories();

    /**
     * productId is an int and is always added to the query string.
     */
    @GET("api/NumnyCardRequest/GetValueByProduct")
    Call<VouchersApiResponseModel> getVouchersForProduct(@Query("productId") int productId);

    @GET("api/NumnyCardRequest/GetHistory")
    Call<VouchersHistoryApiResponseModel> getVouchersHistory();

    /**
     * Serialized order model. The reply is parsed into BuyVoucherApiResponseModel.
     */
    @POST("api/CliQNumnyCardRequest/ProcessOrderRequest")
    Call<BuyVoucherApiResponseModel> postBuyVoucherRequest(@Body BuyVoucherApiRequestModel requestModel);

    /**
     * One int form field, so it is never omitted.
     */
    @FormUrlEncoded
    @POST("api/Remittance/InquireRemittance")
    Call<BaseApiModel> inquireRemittance(@Field("RemittanceId") int remittanceId);

    /**
     * Serialized calculation model. The parsed response holds whatever the converter maps from the
     * reply.
     */
    @POST("api/Remittance/CalculateCountryRemittance")
    Call<CalculateCountryRemittancesResponse> calculateCountryRemittances(@Body CalculateCountryRemittanceModel calculateCountryRemittanceModel);

    /**
     * categoryId is an int and is always added to the query string.
     */
    @GET("api/NumnyCardRequest/GetProductByCategoryId")
    Call<ProductsApiResponseModel> getProductsForCategory(@Query("categoryId") int categoryId);

    /**
     * configurationId is an int query parameter, always present.
     */
    @GET("api/OrangePayment/GetRefillCategoriesByConfigurationId")
    Call<RefillCategoryLookupResponse> getRefillCategoriesByConfiguration(@Query("configurationId") int configurationId);

    /**
     * The boolean is sent as the text true or false, for example ?isRefill=true.
     */
    @GET("api/OrangePayment/GetOrangePaymentConfigurations")
    Call<OrangePaymentConfigurationsLookupsResponse> getOrangePaymentConfigurations(@Query("isRefill") boolean isRefill);


    /**
     * Bill-payment and refill inquiries below share this path and the response type. Only the
     * request model differs.
     */
    @POST("api/OrangePayment/OrangeBillInquiry")
    Call<OrangeBillPaymentResponseModel> postOrangeBillPaymentInquire(@Body OrangeBillPaymentInquiryRequest orangeBillPaymentInquiryRequest);

    /**
     * Same path and response type as the inquiry above, with the refill request model as the body.
     */
    @POST("api/OrangePayment/OrangeBillInquiry")
    Call<OrangeBillPaymentResponseModel> postOrangeRefillBillInquire(@Body OrangeRefillBillInquiryRequest orangeRefillBillInquiryRequest);

    /**
     * Serialized refill confirm model as the body.
     */
    @POST("api/OrangePayment/OrangeConfirmPayment")
    Call<OrangeBillPaymentConfirmationResponseModel> postOrangePaymentConfirmation(@Body OrangeRefillBillConfirmRequest orangeRefillBillConfirmRequest);

    /**
     * Both arguments are primitive, so both fields are always sent, for example
     * qrCode=...&isConfirmed=false.
     */
    @FormUrlEncoded
    @POST("api/CliQTransaction/ScanQR")
    Call<QrPaymentResponseModel> qrPayment(@Field("qrCode") String qrCode, @Field("isConfirmed") boolean isConfirmed);

    /**
     * Bank list and branch list requests send serialized filter models.
     */
    @POST("api/Remittance/GetAllIfscBanks")
    Call<GetAllIFSCBanksResponse> getAllIFSCBanks(@Body GetAllIFCSBanksRequest getAllIFCSBanksRequest);

    /**
     * Serialized branch request. The reply is parsed into its own response type.
     */
    @POST("api/Remittance/GetAllIfscBankBranches")
    Call<GetAllIFSCBankBranchesResponse> getAllIFSCBankBranches(@Body GetAllBranchesRequest getAllBranchesRequest);

    /**
     * Serialized request. The reply describes the dynamic fields in DynamicFieldsResponse.
     */
    @POST("api/Remittance/GetDynamicFields")
    Call<DynamicFieldsResponse> getDynamicFields(@Body DynamicFieldsRequest dynamicFieldsRequest);

    /**
     * Serialized send model. Its response type differs from the base type that receiveRemittance
     * returns.
     */
    @POST("api/CliQRemittance/SendRemittance")
    Call<SendRemittanceResponse> sendRemittance(@Body SendRemittanceRequest sendRemittanceRequest);

    /**
     * Only the shared base model comes back for this call.
     */
    @POST("api/CliQRemittance/ReceiveRemittance")
    Call<BaseApiModel> receiveRemittance(@Body ReceiveRemittanceRequestModel receiveRemittanceRequestModel);

    /**
     * Serialized status request with a dedicated response model.
     */
    @POST("api/Remittance/CheckRemittanceStatus")
    Call<CheckRemittanceStatusResponseModel> checkRemittanceStatus(@Body CheckRemittanceStatusRequestModel checkRemittanceStatusRequestModel);

    /**
     * Cancel, amend and cancel-request all take the same AmendAndCancelRemitObject body. Only the
     * path differs between them.
     */
    @POST("api/Remittance/CancelRemit")
    Call<BaseApiModel> postCancelRemit(@Body AmendAndCancelRemitObject amendAndCancelRemitObject);

    /**
     * Same body type as the cancel calls, posted to the amend path.
     */
    @POST("api/Remittance/AmendRemit")
    Call<BaseApiModel> postAmendRemit(@Body AmendAndCancelRemitObject amendAndCancelRemitObject);

    /**
     * Same body type again, posted to the cancel-request path.
     */
    @POST("api/Remittance/CancelRemitRequest")
    Call<BaseApiModel> postRequestCancelRemit(@Body AmendAndCancelRemitObject amendAndCancelRemitObject);

    /**
     * CardNumber and Amount are Strings and are sent as given. A null IsConfirmed is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("api/CliQTransaction/TransferMoneyToCardAccount")
    Call<CardTransferResponse> cardTransferMoney(@Field("CardNumber") String cardNumber,
                                                 @Field("Amount") String amount,
                                                 @Field("IsConfirmed") Boolean isConfirmed);

    /**
     * Both ids are ints, so both form fields are always present.
     */
    @FormUrlEncoded
    @POST("api/CliQRemittance/CancelRemittance")
    Call<BaseApiModel> cancelRemittance(@Field("RemittanceId") int remittanceId, @Field("CancellationReasonId") int cancellationReasonId);

    /**
     * Serialized delete model as the body.
     */
    @POST("api/Remittance/EndUserBeneficiaryDelete")
    Call<BaseApiModel> deleteBeneficiaryForRemittances(@Body DeleteBeneficiaryRequestModel deleteBeneficiaryRequestModel);

    /**
     * This method and addNewBeneficiaryForRemittances post the same request type to the same path,
     * so their HTTP requests are identical. Any difference lies in the model values the caller
     * fills in.
     */
    @POST("api/Remittance/EndUserBeneficiaryCreateOrEdit")
    Call<BaseApiModel> editBeneficiaryForRemittances(@Body AddEditRemittanceBeneficiaryRequestModel addEditRemittanceBeneficiaryRequestModel);

    /**
     * Identical request shape to editBeneficiaryForRemittances above.
     */
    @POST("api/Remittance/EndUserBeneficiaryCreateOrEdit")
    Call<BaseApiModel> addNewBeneficiaryForRemittances(@Body AddEditRemittanceBeneficiaryRequestModel addEditRemittanceBeneficiaryRequestModel);

    /**
     * Parameterless GET of the beneficiary list.
     */
    @GET("api/Remittance/GetAllEndUserBeneficiaries")
    Call<GetBeneficiaryResponseModel> getRemittancesBeneficiaries();

    /**
     * No parameters, so the POST carries an empty body.
     */
    @POST("api/Remittance/ActivateAgreementTerms")
    Call<BaseApiModel> activateAgreementTerms();
}
