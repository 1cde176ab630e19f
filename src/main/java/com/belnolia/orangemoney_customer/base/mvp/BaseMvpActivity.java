/*
 * Base activity that creates its presenter in onCreate and uses the presenter's root view as its
 * content. It also watches connectivity while resumed. A receiver registered in onResume and
 * removed in onPause shows a non-cancelable offline dialog when the network drops. Only after such
 * a drop does it show a dismissable connection-restored dialog when the network returns; the
 * wasOffline flag links the two.
 */
package com.belnolia.orangemoney_customer.base.mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseActivity;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements ContextInterface {
	public static final String TAG_INTERNET_CONNECTED_MESSAGE_DIALOG = "dialog.internet_connected";
	public static final String TAG_NO_INTERNET_MESSAGE_DIALOG = "dialog.no_internet";
	protected P presenter;
	protected IntentFilter filter;
	protected BroadcastReceiver mNetworkReceiver;
	private SimpleMessageAlertDialog dialogInternetConnected;
	private SimpleMessageAlertDialog dialogNoInternetConnection;
	/**
	 * Set on every offline broadcast and cleared on the first online one. The restored dialog
	 * therefore appears once per outage and never on online broadcasts that follow no outage.
	 */
	private boolean wasOffline = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		mNetworkReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// showNoInternetConnectionDialog first dismisses any earlier offline dialog, so
				// repeated offline broadcasts leave only one on screen.
				if (!isOnline(context)) {
					wasOffline = true;
					showNoInternetConnectionDialog();
					dismissInternetConnectedDialog();
				} else {
					if (wasOffline) {
						wasOffline = false;
						showInternetConnectedDialog();
						dismissNoInternetConnectionDialog();
					}
				}
			}
		};

		// getPresenter runs after the receiver is set up, and setContentView needs its root view
		// right away. The presenter's view must therefore already exist when getPresenter returns.
		presenter = getPresenter();
		setContentView(presenter.getRootView());
	}

	protected abstract P getPresenter();

	public boolean isOnline(Context context) {

		ConnectivityManager connectivityService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = connectivityService.getActiveNetworkInfo();
		// No active network, or one that is not connected, counts as offline.
		return nInfo != null && nInfo.isConnected();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This is paired with the unregister in onPause. Unregistering a receiver that is not
		// registered throws, so the two calls must stay balanced.
		getContext().registerReceiver(mNetworkReceiver, filter);
	}

	@Override
	public void onPause() {
		super.onPause();
		getContext().unregisterReceiver(mNetworkReceiver);
	}

	private void showNoInternetConnectionDialog() {
		dismissNoInternetConnectionDialog();
		SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
		builder
				.setMessage(getString(R.string.error_there_is_no_internet_connection))
				.setLogo(R.drawable.ic_error);
		dialogNoInternetConnection = builder.build();
		dialogNoInternetConnection.setCancelable(false);
		dialogNoInternetConnection.show(getSupportFragmentManager(), TAG_NO_INTERNET_MESSAGE_DIALOG);
	}

	private void dismissNoInternetConnectionDialog() {
		if (dialogNoInternetConnection != null) {
			dialogNoInternetConnection.dismiss();
		}
	}

	private void showInternetConnectedDialog() {
		SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
		builder
				.setMessage(getString(R.string.message_internet_connection_restored))
				.setLogo(R.drawable.ic_check_green)
				.setPositiveButton(getString(R.string.btn_done), (dialog, v) -> {
				});
		dialogInternetConnected = builder.build();
		// Unlike the offline dialog, this one can be canceled by the user, and its button handler
		// is empty.
		dialogInternetConnected.setCancelable(true);
		dialogInternetConnected.show(getSupportFragmentManager(), TAG_INTERNET_CONNECTED_MESSAGE_DIALOG);
	}

	private void dismissInternetConnectedDialog() {
		if (dialogInternetConnected != null) {
			dialogInternetConnected.dismiss();
		}
	}

	@Override
	public Context getContext() {
		// The activity itself serves as the context for its presenter and views.
		return this;
	}
}
