/*
 * Base fragment whose view comes from a presenter. onCreateView asks the subclass for a presenter
 * built from the inflater and container, stores it and returns the presenter's root view, so
 * getController must create that view. The fragment itself serves as the ContextInterface.
 */
package com.belnolia.orangemoney_customer.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements ContextInterface {
	protected P presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		presenter = getController(inflater, container);
		return presenter.getRootView();
	}

	@Override
	public Context getContext() {
		return super.getContext();
	}

	@Override
	public Context getApplicationContext() {
		// getActivity returns null while the fragment is not attached, so this call fails before
		// attachment or after detachment.
		return getActivity().getApplicationContext();
	}

	protected abstract P getController(LayoutInflater inflater, ViewGroup container);
}
