/*
 * Contract between the transfer menu view and its controller: the controller registers one
 * NavigationListener, and the view reports transfer, history and cancel taps through it.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer;

import com.belnolia.orangemoney_customer.flow.mvc.base.ViewInterface;

public interface ExternalMoneyTransferViewInterface extends ViewInterface{
    void setNavigationListener(ExternalMoneyTransferViewInterface.NavigationListener navigateToTransferMoney);

    interface NavigationListener {
        void onTransferMoneyButtonSelected();
        void onTransfersHistoryButtonSelected();
        void onCancelButtonClicked();
    }
}
