/*
 * Bottom-sheet counterpart of BaseMvpFragment. onCreateView stores the presenter returned by
 * getController and returns the presenter's root view as the sheet's content, so that view must
 * exist once getController returns. The sheet itself serves as the ContextInterface.
 */
package com.belnolia.orangemoney_customer.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;

public abstract class BaseMvpSheetFragment<P extends BasePresenter> extends BottomSheetDialogFragment implements ContextInterface {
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
		// getActivity returns null while the sheet is not attached, so calling this outside
		// attachment fails.
		return getActivity().getApplicationContext();
	}

	protected abstract P getController(LayoutInflater inflater, ViewGroup container);
}
