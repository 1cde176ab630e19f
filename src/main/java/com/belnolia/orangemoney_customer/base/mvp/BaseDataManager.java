/*
 * Base for network data managers. The constructor builds two Retrofit services from the supplied
 * context, and subclasses pass failed calls to the handle methods. A transport failure either goes
 * to a cancel hook or is reported as an unknown error. An HTTP error response is parsed into a
 * BaseApiModel, and only its first ApiError decides the callback: a session timeout also clears
 * stored user data, a non-empty description is passed on in the preferred language, and anything
 * else is an unknown error.
 */
package com.belnolia.orangemoney_customer.base.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.ApiError;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.network.ApiInterface;
import com.belnolia.orangemoney_customer.network.RetrofitClient;
import com.belnolia.orangemoney_customer.network.BelnoliaCheckEndPoint;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * A controller of the data e.g. READ/WRITE to networks.
 */
public abstract class BaseDataManager<CB extends BaseCallback> implements DataManagerInterface {
	/**
	 * These are server error codes; of them, only SESSION_TIME_OUT is checked in this class.
	 */
	public static final int UNKNOWN_ERROR = 1;
	public static final int SESSION_TIME_OUT = 2;
	public static final int USER_NOT_ACTIVE = 3;
	public static final int USER_NOT_FOUND = 6;
	public static final int ACCOUNT_LOCKED = 7;
	public static final int PASSWORD_WRONG = 152;
	protected ApiInterface apiService;
	protected BelnoliaCheckEndPoint apiSerdaService;
	protected ContextInterface contextInterface;

	public BaseDataManager(ContextInterface contextInterface) {
		this.contextInterface = contextInterface;
		// Both services are created when the manager is constructed, from the context available at
		// that point.
		apiService = RetrofitClient.getClient(contextInterface.getContext()).create(ApiInterface.class);
		apiSerdaService = RetrofitClient.getBelnoliaClient(contextInterface.getContext()).create(BelnoliaCheckEndPoint.class);
	}

	public String getErrorMessageFieldMandatory() {
		return contextInterface.getContext().getString(R.string.error_message_field_mandatory);
	}

	protected void handleNetworkFailure(Throwable throwable, boolean isCanceled, CB callback) {
		// A canceled call is not reported to the callback and the throwable is ignored. Subclasses
		// can react by overriding onApiCallCanceled, which does nothing here.
		if (isCanceled) {
			onApiCallCanceled();
		} else {
			callback.onUnknownError();
		}
	}

	protected void onApiCallCanceled() {
	}

	protected void handleResponseError(Response<? extends BaseApiModel> response, CB callback) {
		// The error body takes priority. A body is examined only when there is no error body, and
		// a response with neither becomes an unknown error.
		if (response.errorBody() != null) {
			BaseApiModel errorBaseApiModel = getBaseApiModelFromErrorBody(response.errorBody());

			if (errorBaseApiModel == null) {
				callback.onUnknownError();

			} else {
				handleApiErrors(errorBaseApiModel, callback);
			}

		} else if (response.body() != null) {
			handleApiErrors(response.body(), callback);

		} else {
			callback.onUnknownError();
		}
	}

	/**
	 * Unlike handleResponseError, the normal body is never examined, because its type is not bound
	 * to BaseApiModel. Without an error body the result is always an unknown error.
	 */
	protected void handleBelnoliaCheckResponseError(Response<?> response, CB callback) {
		if (response.errorBody() != null) {
			BaseApiModel errorBaseApiModel = getBaseApiModelFromErrorBody(response.errorBody());

			if (errorBaseApiModel == null) {
				callback.onUnknownError();

			} else {
				handleApiErrors(errorBaseApiModel, callback);
			}

		} else {
			callback.onUnknownError();
		}
	}

	protected BaseApiModel getBaseApiModelFromErrorBody(ResponseBody errorBody) {
		BaseApiModel errorBaseApiModel;
		// Any parse failure, such as malformed JSON, yields null, so callers fall back to
		// onUnknownError.
		try {
			errorBaseApiModel = new Gson().fromJson(errorBody.charStream(), BaseApiModel.class);
		} catch (Exception e) {
			errorBaseApiModel = null;
		}
		return errorBaseApiModel;
	}

	protected void handleApiErrors(BaseApiModel baseApiModel, CB callback) {
		// Only the first error in the list is handled and the rest are ignored. An empty list
		// counts as an unknown error.
		if (baseApiModel.getErrors() != null && baseApiModel.getErrors().size() > 0) {
			ApiError error = baseApiModel.getErrors().get(0);
			handleErrorBasedOnErrorCode(error, callback);

		} else {
			callback.onUnknownError();
		}
	}

	protected void handleErrorBasedOnErrorCode(ApiError error, CB callback) {
		// Example: code 2 calls onSessionTimeout, and stored user data is removed after that call.
		// Code 6 with the description "Not found" passes that text to onClearApiErrorMessage.
		if (error.getCode() == SESSION_TIME_OUT) {
			callback.onSessionTimeout();
			AppPreferences.removeUserData(contextInterface.getContext());

		} else if (error.getDescription() != null && !TextUtils.isEmpty(error.getDescription())) {
			// With Arabic preferred, the Arabic text is used when it is present and the default
			// description otherwise. getDescriptionAr maps null to empty, so a missing value falls
			// back too.
			if (AppPreferences.isArabicPreferredLanguage(contextInterface.getContext())) {
				callback.onClearApiErrorMessage(TextUtils.isEmpty(error.getDescriptionAr()) ? error.getDescription() : error.getDescriptionAr());

			} else {
				callback.onClearApiErrorMessage(error.getDescription());
			}
		} else {
			callback.onUnknownError();
		}
	}
}
