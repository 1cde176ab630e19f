/*
 * Builds the screen's presenter from a new view and a new data manager, each given this fragment
 * as its context; the presenter's constructor then wires them together and starts loading
 * categories.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpFragment;

public class EFawateercomFragment extends BaseMvpFragment<EFawateercomPresenter> {
    @Override
    protected EFawateercomPresenter getController(LayoutInflater inflater, ViewGroup parent) {
        return new EFawateercomPresenter(new EFawateercomView(this,inflater,parent),new EFawateercomDataManager(this));
    }

}
