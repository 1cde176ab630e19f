/*
 * Hosts the home screen by building its presenter from a new HomeView and HomeDataManager, and
 * reloads the data each time the fragment resumes.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpFragment;

public class HomeFragment extends BaseMvpFragment<HomePresenter> {

    private HomeView.HomeClickListener homeClickListener;
    private HomePresenter homePresenter;

    /**
     * Must be called before the presenter is created, because getController passes the listener on
     * only once; later calls do not reach the view.
     */
    public void setHomeClickListener(HomeView.HomeClickListener listener) {
        this.homeClickListener = listener;
    }

    @Override
    protected HomePresenter getController(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        homePresenter = new HomePresenter(new HomeView(this, layoutInflater, viewGroup), new HomeDataManager(this));
        homePresenter.setHomeClickListener(homeClickListener);
        return homePresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a fresh dashboard request and a fresh card list request.
        presenter.loadData();
    }
}
