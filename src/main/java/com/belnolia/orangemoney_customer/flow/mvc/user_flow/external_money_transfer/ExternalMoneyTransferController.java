/*
 * Drives the external money transfer menu: it builds an ExternalMoneyTransferView and routes that
 * view's three navigation events. Choosing transfer opens RequestExternalMoneyTransferActivity.
 * Choosing history shows a short coming-soon toast. Cancel runs the activity's back handling,
 * which leaves the screen.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer;

import android.widget.Toast;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseController;
import com.belnolia.orangemoney_customer.flow.mvc.base.ContextInterface;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.RequestExternalMoneyTransferActivity;

public class ExternalMoneyTransferController extends BaseController<ExternalMoneyTransferViewInterface> {
    public ExternalMoneyTransferController(ContextInterface contextInterface) {
        super(contextInterface);
        // Runs right after super returns, so viewInterface must already hold the view created by
        // getView. The view's click handlers call the listener that is attached here.
        setViewsInterfaceListeners();
    }

    @Override
    protected ExternalMoneyTransferViewInterface getView() {
        // Creates a new view on each call, bound to the same contextInterface the controller
        // received.
        return new ExternalMoneyTransferView(contextInterface);
    }

    @Override
    protected void setViewsInterfaceListeners() {
        viewInterface.setNavigationListener(
                new ExternalMoneyTransferViewInterface.NavigationListener() {
                    @Override
                    public void onTransferMoneyButtonSelected() {
                        navigateToTransferMoney();
                    }

                    @Override
                    public void onTransfersHistoryButtonSelected() {
                        navigateToTransfersHistory();
                    }

                    @Override
                    public void onCancelButtonClicked() {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    protected void stopApiCall() {

    }

    protected void navigateToTransfersHistory() {
        Toast.makeText(getContext(), getContext().getString(R.string.msg_coming_soon), Toast.LENGTH_SHORT).show();
    }

    protected void navigateToTransferMoney() {
        RequestExternalMoneyTransferActivity.launchActivity(getContext());
    }
}
