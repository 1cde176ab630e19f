/*
 * Defines the voucher screen's model-view-presenter contract as four interfaces: a data manager
 * that starts requests, a callback it reports results through, an actions listener the view calls
 * on user input, and a view interface the presenter drives. Each request has its own success
 * method on the callback. Buying takes two requests, and the first one's response feeds the
 * confirmation dialog.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.main;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.vouchers.models.BuyVoucherApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.CategoryModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.HistoryItemModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.ProductModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VoucherModel;

import java.util.ArrayList;

public interface VoucherContract {

    /**
     * Request methods return nothing. Results arrive later through the callback given to
     * setCallback, so the callback has to be set before any request completes.
     */
    interface VoucherDataManager extends DataManagerInterface {
        public void setCallback(VoucherCallback callback);

        void getAllCategories();

        void getProductsForCategory(int categoryId);

        void getHistory();

        void getAllVouchersForProduct(int id);

        /**
         * Both purchase steps take the same voucher and count. The shown implementation sends the
         * same body for each step, except for a boolean that is false for step 1 and true for step
         * 2.
         */
        void purchaseStep1(VoucherModel voucherModel, int selectedCount);

        void purchaseStep2(VoucherModel voucherModel, int selectedCount);
    }

    interface VoucherCallback extends BaseCallback {
        void onCategoriesSuccess(ArrayList<CategoryModel> items);

        void onProductsSuccess(ArrayList<ProductModel> items);

        void onHistorySuccess(ArrayList<HistoryItemModel> items);

        void onGetVouchersSuccess(ArrayList<VoucherModel> items);

        void onPurchaseStep1Success(BuyVoucherApiResponseModel buyVoucherApiResponseModel);

        void onPurchaseStep2Success();
    }

    interface VoucherActionsListener {
        void onCategorySelected(int categoryId);

        void onProductClicked(ProductModel productModel);

        void onVoucherSelected(VoucherModel selectedVoucherModel);

        /**
         * Called from the count dialog's next button. The presenter then starts purchase step 1
         * with its stored voucher and count.
         */
        void onVoucherVouchersCountSelected();

        void onMinusClicked();

        void onPlusClicked();

        void updateSelectedCount(int selectedCount);

        void onConfirmClicked();
    }

    interface VoucherViewInterface extends ViewInterface {
        void setVoucherActionsListener(VoucherActionsListener voucherActionsListener);

        void fillCategories(ArrayList<CategoryModel> items);

        void fillVouchers(ArrayList<VoucherModel> items);

        void showCountDialog(VoucherModel voucherModel);

        void showConfirmationDialog(VoucherModel selectedVoucherModel, int selectedCount, BuyVoucherApiResponseModel buyVoucherApiModel);

        void showVoucherPurchasedSuccessfullyDialog();

        void showCountErrorMessage();

        void updateVoucherCount(int selectedCount);

        void fillProducts(ArrayList<ProductModel> items);

        void fillHistory(ArrayList<HistoryItemModel> items);
    }
}
