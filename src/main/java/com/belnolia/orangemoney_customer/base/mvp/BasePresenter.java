package com.belnolia.orangemoney_customer.base.mvp;

import android.view.View;

/**
 * A controller between the view and the {@link BaseDataManager}
 *
 * @param <V>  the view
 * @param <DM> the {@link BaseDataManager}
 */
public abstract class BasePresenter<V extends BaseView, DM extends BaseDataManager> {
	protected DM dataManager;
	protected V view;

	public BasePresenter(V view, DM dataManager) {
		this.view = view;
		this.dataManager = dataManager;
	}

	public BasePresenter(V view) {
		this(view, null);
	}

	public BasePresenter(DM dataManager) {
		this(null, dataManager);
	}

	/**
	 * Needs a view; a presenter built with only a data manager has none.
	 */
	public View getRootView() {
		return view.getRootView();
	}

	protected void onApiCallCanceled() {
	}

}
