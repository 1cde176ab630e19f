/*
 * Runs the voucher screen. It registers itself as the view's action listener and as the data
 * manager's callback, then loads categories and history at once. Selecting a voucher stores it and
 * resets the count to 1, and the count dialog then changes that count. Next sends the stored
 * voucher and count to purchase step 1, whose response opens a confirmation dialog; confirming
 * sends them again in step 2, after which history is reloaded. Each error handler dismisses the
 * loading indicator before showing its message.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.main;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.vouchers.models.BuyVoucherApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.CategoryModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.HistoryItemModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.ProductModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VoucherModel;

import java.util.ArrayList;

public class VoucherPresenter extends BasePresenter<VoucherView, VoucherDataManager>
        implements VoucherContract.VoucherActionsListener, VoucherContract.VoucherCallback {

    /**
     * Set by onVoucherSelected and read by both purchase steps and by the confirmation dialog. It
     * is null until a voucher is chosen.
     */
    private VoucherModel selectedVoucherModel;
    /**
     * Reset to 1 on each new voucher. The minus button never takes it below 1.
     */
    private int selectedCount = 1;

    public VoucherPresenter(VoucherView view, VoucherDataManager dataManager) {
        super(view, dataManager);
        view.setVoucherActionsListener(this);

        // Must come before the requests below, because their results are delivered only through
        // this callback.
        dataManager.setCallback((VoucherContract.VoucherCallback) this);
        // One loading indicator covers both startup requests. Whichever of onProductsSuccess or
        // onHistorySuccess arrives first dismisses it.
        view.showLoading();
        dataManager.getAllCategories();
        dataManager.getHistory();
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String errorMessage) {
        view.dismissLoading();
        view.showErrorMessage(errorMessage);
    }

    @Override
    public void onCategorySelected(int categoryId) {
        view.showLoading();
        dataManager.getProductsForCategory(categoryId);
    }

    @Override
    public void onProductClicked(ProductModel productModel) {
        dataManager.getAllVouchersForProduct(productModel.getId());
    }

    @Override
    public void onCategoriesSuccess(ArrayList<CategoryModel> items) {
        view.fillCategories(items);
        // Loads products for the first category straight away; with no category there is nothing
        // more to load.
        if (!items.isEmpty())
            dataManager.getProductsForCategory(items.get(0).getId());
    }

    @Override
    public void onProductsSuccess(ArrayList<ProductModel> items) {
        view.fillProducts(items);
        view.dismissLoading();
    }

    @Override
    public void onHistorySuccess(ArrayList<HistoryItemModel> items) {
        view.fillHistory(items);
        view.dismissLoading();
    }

    @Override
    public void onVoucherSelected(VoucherModel selectedVoucherModel) {
        this.selectedVoucherModel = selectedVoucherModel;
        selectedCount = 1;
        view.showCountDialog(selectedVoucherModel);
    }

    @Override
    public void onVoucherVouchersCountSelected() {
            dataManager.purchaseStep1(selectedVoucherModel, selectedCount);
    }

    @Override
    public void onMinusClicked() {
        // At a count of 1 the count stays and an error message is shown instead. For example, 2
        // becomes 1, and a further click at 1 only shows the message.
        if (selectedCount != 1) {
            selectedCount--;
            view.updateVoucherCount(selectedCount);
        } else {
            view.showCountErrorMessage();
        }
    }

    @Override
    public void onPlusClicked() {
        selectedCount++;
        view.updateVoucherCount(selectedCount);
    }

    @Override
    public void updateSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public void onConfirmClicked() {
        view.showLoading();
        dataManager.purchaseStep2(selectedVoucherModel, selectedCount);
    }

    @Override
    public void onGetVouchersSuccess(ArrayList<VoucherModel> items) {
        view.dismissLoading();
        view.fillVouchers(items);
    }

    @Override
    public void onPurchaseStep1Success(BuyVoucherApiResponseModel buyVoucherApiModel) {
        view.dismissLoading();
        view.showConfirmationDialog(selectedVoucherModel, selectedCount, buyVoucherApiModel);
    }

    @Override
    public void onPurchaseStep2Success() {
        view.dismissLoading();
        view.showVoucherPurchasedSuccessfullyDialog();

        view.showLoading();
        // History is fetched again after a purchase, with loading shown until onHistorySuccess
        // dismisses it.
        dataManager.getHistory();
    }
}
