/*
 * Drives the voucher list screen. On construction it registers itself as the view's action
 * listener and the data manager's callback, shows loading, and requests the product's vouchers.
 * Selecting a voucher stores it and opens the count dialog. Minus, plus and direct updates change
 * selectedCount. Next runs purchase step 1, whose response opens the confirmation dialog, and
 * confirm runs step 2, whose success shows a final message. Step 2 sends whatever
 * selectedVoucherModel and selectedCount hold when confirm is pressed.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.list;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.vouchers.models.BuyVoucherApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VoucherModel;

import java.util.ArrayList;

public class VouchersListPresenter extends BasePresenter<VouchersListView, VouchersListDataManager> implements VouchersListContract.VoucherActionsListener, VouchersListContract.VouchersListCallback {

    /**
     * Starts at 1 and is not reset when another voucher is chosen. Minus steps stop at 1, while
     * updateSelectedCount stores the given value as it is.
     */
    private int selectedCount = 1;
    private VoucherModel selectedVoucherModel;

    public VouchersListPresenter(VouchersListView view, VouchersListDataManager dataManager,int productId) {
        super(view, dataManager);
        // Both links are set before the request is sent, so the response has a callback to reach
        // and later clicks have a listener.
        view.setVoucherActionsListener(this);

        dataManager.setVouchersListCallback(this);
        view.showLoading();
        dataManager.getAllVouchersForProduct(productId);
    }

    @Override
    public void onSessionTimeout() {
        // Each error path dismisses the loading indicator before showing its message or the
        // landing screen.
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String errorMsg) {
        view.dismissLoading();
        view.showErrorMessage(errorMsg);
    }

    @Override
    public void onVoucherSelected(VoucherModel voucherModel) {
        selectedVoucherModel = voucherModel;
        view.showCountDialog(voucherModel);
    }

    @Override
    public void onVoucherVouchersCountSelected() {
        // Relies on onVoucherSelected having stored the voucher first.
        dataManager.purchaseStep1(selectedVoucherModel, selectedCount);
    }

    @Override
    public void onMinusClicked() {
        // At 1 the count stays and an error message is shown. For example, from 2 minus gives 1,
        // and a second minus gives the error.
        if (selectedCount != 1) {
            selectedCount = selectedCount - 1;
            view.updateVoucherCount(selectedCount);
        } else {
            view.showCountErrorMessage();
        }
    }

    @Override
    public void onPlusClicked() {
        selectedCount = selectedCount + 1;
        view.updateVoucherCount(selectedCount);
    }

    @Override
    public void updateSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public void onConfirmClicked() {
        // Loading stays visible until onPurchaseStep2Success or one of the error callbacks
        // dismisses it.
        view.showLoading();
        dataManager.purchaseStep2(selectedVoucherModel, selectedCount);
    }

    @Override
    public void onGetVouchersSuccess(ArrayList<VoucherModel> voucherModels) {
        view.dismissLoading();
        view.fillVouchers(voucherModels);
    }

    @Override
    public void onPurchaseStep1Success(BuyVoucherApiResponseModel buyVoucherApiResponseModel) {
        view.dismissLoading();
        view.showConfirmationDialog(selectedVoucherModel, selectedCount, buyVoucherApiResponseModel);
    }

    @Override
    public void onPurchaseStep2Success() {
        view.dismissLoading();
        view.showVoucherPurchasedSuccessfullyDialog();
    }
}
