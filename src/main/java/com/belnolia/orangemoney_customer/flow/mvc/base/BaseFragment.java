/*
 * Base for fragments that host an MVC controller and follow connectivity broadcasts. onAttach
 * requires the host to implement both ReplaceFragmentListener and NavButtonClickListener.
 * onCreateView asks the subclass for a controller and returns its root view. onResume and onPause
 * register and unregister mNetworkReceiver for connectivity changes. onPause also stops the
 * controller's API calls, so requests do not outlive the visible screen.
 */
package com.belnolia.orangemoney_customer.flow.mvc.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnolia.orangemoney_customer.flow.mvc.interfaces.NavButtonClickListener;
import com.belnolia.orangemoney_customer.flow.mvc.interfaces.ReplaceFragmentListener;

/**
 * this is the base fragment for all fragments in the app, it's defined
 * to implement a broadcast receiver which listens to the changes of
 * the network state
 */
public abstract class BaseFragment<VI extends ViewInterface, C extends BaseController> extends Fragment implements ContextInterface {

    /***********************************
     * Constants
     ***********************************/

    public static final String TAG_INTERNET_ISSUE_MESSAGE_DIALOG = "internet issue";

    /***********************************
     * Attributes
     ***********************************/
    protected BroadcastReceiver mNetworkReceiver;
    protected IntentFilter filter;
    protected VI viewInterface;
    protected C controller;
    protected ReplaceFragmentListener replaceFragmentListener;
    protected NavButtonClickListener navButtonClickListener;

    /***********************************
     * Lifecycle callbacks
     ***********************************/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Both casts sit in one try, so a host missing either interface fails attachment with
            // a ClassCastException.
            replaceFragmentListener = (ReplaceFragmentListener) context;
            navButtonClickListener = (NavButtonClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ReplaceFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The filter is built once here and reused by every onResume registration.
        super.onCreate(savedInstanceState);
        // doing initialization
        filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new controller is built each time the view is created, and its view supplies the
        // layout.
        this.controller = getController(inflater, container);
        return controller.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregisterReceiver in onPause, so the receiver is registered only while the
        // fragment is resumed.
        getContext().registerReceiver(mNetworkReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getContext().unregisterReceiver(mNetworkReceiver);
        // Stops pending requests so their callbacks don't reach a paused screen.
        controller.stopApiCall();
    }


    @Override
    public Context getContext() {
        return super.getContext();
    }

    /***********************************
     * Virtual methods
     ***********************************/
    protected abstract C getController(LayoutInflater inflater, ViewGroup container);

    /**
     * Abstract hook for subclasses to reload their data; nothing in this class calls it.
     */
    protected abstract void reloadData();

}
