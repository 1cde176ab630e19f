/*
 * Base for controllers that own a view interface and two Retrofit services, and turn failed API
 * responses and network failures into dialogs on that view. The constructor builds both services
 * from the context, then calls the subclass's getView before any subclass field initialisers have
 * run. Errors flow in through handleResponseError or handleNetworkFailure. Each path dismisses the
 * loading dialog and reads the first ApiError from the parsed body. A session timeout clears
 * stored user data and opens login; any other error shows its description, or a generic message,
 * with an optional retry button.
 */
package com.belnolia.orangemoney_customer.flow.mvc.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.models.ApiError;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;
import com.belnolia.orangemoney_customer.flow.mvc.dialogs.RetryListener;
import com.belnolia.orangemoney_customer.network.ApiInterface;
import com.belnolia.orangemoney_customer.network.RetrofitClient;
import com.belnolia.orangemoney_customer.network.BelnoliaCheckEndPoint;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.net.ConnectException;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * This abstract class is the base class for any MVC controller
 *
 * @param VI This is the view interface which this controller interacts with
 */
public abstract class BaseController<VI extends ViewInterface> {

    /***********************************
     * Attributes
     ***********************************/
    protected ContextInterface contextInterface;
    /**
     * Client for the main API, built from RetrofitClient.getClient with the current context.
     */
    protected ApiInterface apiService;
    /**
     * Client for the second endpoint set, built from RetrofitClient.getBelnoliaClient.
     */
    protected BelnoliaCheckEndPoint apiSerdaService;
    /**
     * Both this and container stay null when the single-argument constructor is used.
     */
    protected LayoutInflater layoutInflater;
    protected ViewGroup container;
    protected VI viewInterface;
    /**
     * Error codes compared with ApiError.getCode. Only SESSION_TIME_OUT is handled specially here;
     * the rest fall to the default branch unless a subclass overrides handleErrorBasedOnErrorCode.
     */
    public static final int UNKNOWN_ERROR = 1;
    public static final int SESSION_TIME_OUT = 2;
    public static final int USER_NOT_VERIFIED = 3;
    public static final int USER_NOT_FOUND = 6;
    public static final int INVALID_PASSWORD = 13;
    public static final int WALLET_AGENT_MISSMATCH =26;


    /***********************************
     * Constructors
     ***********************************/
    public BaseController(ContextInterface contextInterface, LayoutInflater layoutInflater, ViewGroup container) {
        this.contextInterface = contextInterface;
        this.layoutInflater = layoutInflater;
        this.container = container;
        // Both services are created here from the context, so contextInterface must already return
        // a usable context when the controller is constructed.
        this.apiService = RetrofitClient.getClient(contextInterface.getContext()).create(ApiInterface.class);
        this.apiSerdaService=RetrofitClient.getBelnoliaClient(contextInterface.getContext()).create(BelnoliaCheckEndPoint.class);
        // getView runs last, after the services exist but before subclass field initialisers, so
        // it can use the services but not the subclass's own fields.
        this.viewInterface = getView();
    }

    public BaseController(ContextInterface contextInterface) {
        this(contextInterface, null, null);
    }

    /***********************************
     * Concrete methods
     ***********************************/
    public View getRootView() {
        // Delegates to the view, so getView must have returned a view whose root was set.
        return viewInterface.getRootView();
    }

    protected FragmentManager getSupportFragmentManager() {
        FragmentManager manager = null;
        try {
            // The cast fails when the context is not an AppCompatActivity; callers then receive
            // null and must check for it.
            manager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        } catch (ClassCastException e) {
            Log.e(BaseController.class.getSimpleName(), "Can't get the fragment manager with this");
        }
        return manager;
    }

    /**
     * Shows errors without a retry button by passing a null listener.
     */
    protected void handleResponseError(Response<? extends BaseApiModel> response) {
        viewInterface.dismissLoading();
        handleResponseError(response, null);
    }

    protected void handleResponseError(Response<? extends BaseApiModel> response, final RetryListener retryListener) {
            viewInterface.dismissLoading();
        // The error body is tried first, and an unparseable one gives the generic message. A body
        // from a successful response is checked next, so payloads that report errors while
        // returning success get the same handling. With neither body the generic message is shown.
        if (response.errorBody() != null) {
            BaseApiModel baseApiModel = getBaseApiModelFromErrorBody(response.errorBody());

            if (baseApiModel == null) {
                showGenericError(retryListener);
            } else {
                handleApiErrors(baseApiModel, retryListener);
            }
        } else if (response.body() != null) {
            handleApiErrors(response.body(), retryListener);
        } else {
            showGenericError(retryListener);
        }
    }

    protected BaseApiModel getBaseApiModelFromErrorBody(ResponseBody errorBody) {
        try {
            // Any parsing failure, such as a non-JSON body, is swallowed and yields null, so the
            // caller falls back to the generic message.
            return new Gson().fromJson(errorBody.charStream(), BaseApiModel.class);
        } catch (Exception ignored) {

        }
        return null;
    }


    private void handleApiErrors(BaseApiModel baseApiModel, final RetryListener retryListener) {
        // Only the first error in the list is acted on; a null or empty list gives the generic
        // message.
        if (baseApiModel.getErrors() != null && baseApiModel.getErrors().size() > 0) {
            handleErrorBasedOnErrorCode(baseApiModel.getErrors().get(0), retryListener);
        } else {
            showGenericError(retryListener);
        }
    }

    protected void handleErrorBasedOnErrorCode(ApiError apiError, final RetryListener retryListener) {
        // Example: code 2 takes the session-timeout path whatever its description. Code 13 with
        // description text shows that text, and with a null or empty description shows the generic
        // message.
        switch (apiError.getCode()) {
            case SESSION_TIME_OUT:
                handleSessionTimeOut();
                break;
            default:
                if (apiError.getDescription() != null && !TextUtils.isEmpty(apiError.getDescription())) {
                    showApiErrorMessage(apiError, retryListener);
                } else {
                    showGenericError(retryListener);
                }
                break;
        }
    }

    protected void handleSessionTimeOut() {
        // Nothing happens without a context, so a timeout that arrives after the screen is
        // detached is ignored.
        if (getContext() != null) {
            Toast.makeText(getContext(),R.string.title_session_timeout, Toast.LENGTH_LONG).show();
            AppPreferences.removeUserData(getContext());
            showOnSessionTimeout();
        }
    }

    protected void showOnSessionTimeout() {
        // Subclasses can override this to change where the user is sent after a timeout.
        LoginActivity.lunchActivity(getContext());
        Toast.makeText(getContext(), R.string.error_session_ended, Toast.LENGTH_SHORT).show();
        AppPreferences.removeUserData(getContext());
    }

    private void showApiErrorMessage(ApiError apiError, final RetryListener retryListener) {
        showErrorMessage(apiError.getDescription(), retryListener);
    }

    protected void handleNetworkFailure(Throwable t, boolean isCanceled) {
            viewInterface.dismissLoading();
        // Cancelled calls go to the onApiCallCanceled hook and show no dialog.
        if (isCanceled) {
            onApiCallCanceled();
        } else {
            // A ConnectException shows the generic message straight away. Any other throwable,
            // including null, is logged first and shown only while a context exists.
            if (t!=null&&t instanceof ConnectException){
                showGenericError();
            }else {

                Log.e("Network Throwable", t != null ? t.toString() : "Throwable is null");
                if(getContext()!=null)
                {
                    showGenericError();


                }

            }

        }
    }

    private void showGenericError() {
        showGenericError(null);
    }

    private void showGenericError(RetryListener retryListener) {
        // getContext is dereferenced here, so this needs a live context.
        showErrorMessage(getContext().getString(R.string.title_generic_error_message),retryListener);
    }

    private void showErrorMessage(String description) {
        viewInterface.showErrorMessage(description);
    }

    protected void showErrorMessage(String description, RetryListener retryListener) {
        // The cancel action only dismisses; a retry button appears only when a listener is given.
        viewInterface.showErrorMessage(description, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, retryListener);
    }

    protected Context getContext() {
        return contextInterface.getContext();
    }

    protected AppCompatActivity getAppCompatActivity() {
        // Throws ClassCastException when the context is not an AppCompatActivity, unlike
        // getSupportFragmentManager, which returns null.
        return (AppCompatActivity) getContext();
    }

    protected Activity getActivity() {
        return (Activity) getContext();
    }

    /***********************************
     * virtual methods
     ***********************************/

    protected abstract VI getView();

    /**
     * Subclasses wire view callbacks to controller actions here; nothing in this class calls it,
     * so each subclass decides when.
     */
    protected abstract void setViewsInterfaceListeners();

    /**
     * Called from the hosting activity's and fragment's onPause, so pending requests stop when the
     * screen leaves the foreground.
     */
    protected abstract void stopApiCall();

    /**
     * Empty hook run by handleNetworkFailure for cancelled calls; override it to react.
     */
    protected void onApiCallCanceled() {
    }


}
