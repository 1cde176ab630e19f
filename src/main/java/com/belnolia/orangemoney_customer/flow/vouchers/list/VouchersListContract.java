/*
 * Defines the roles of the voucher list screen. The view forwards user actions to a
 * VoucherActionsListener, the presenter asks the data manager for data, and the data manager
 * answers through VouchersListCallback. Buying takes two calls in order: purchaseStep1 yields a
 * BuyVoucherApiResponseModel shown in a confirmation dialog, and purchaseStep2 runs only after the
 * user confirms.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.list;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.vouchers.models.BuyVoucherApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VoucherModel;

import java.util.ArrayList;

public interface VouchersListContract {

    interface VoucherActionsListener {

        void onVoucherSelected(VoucherModel voucherModel);

        /**
         * Fired from the count dialog's next action; it starts purchase step 1 with the voucher
         * and count the listener holds.
         */
        void onVoucherVouchersCountSelected();

        void onMinusClicked();

        void onPlusClicked();

        /**
         * Sets the count to a value supplied by the dialog, instead of moving it by one as minus
         * and plus do.
         */
        void updateSelectedCount(int selectedCount);

        void onConfirmClicked();
    }

    interface VouchersListViewInterface extends ViewInterface {

        void setVoucherActionsListener(VoucherActionsListener voucherActionsListener);

        void fillVouchers(ArrayList<VoucherModel> voucherModels);

        void showCountDialog(VoucherModel voucherModel);

        void updateVoucherCount(int selectedCount);

        void showCountErrorMessage();

        /**
         * Takes the step-1 response so the dialog can show its fees and total next to the count
         * and voucher name.
         */
        void showConfirmationDialog(VoucherModel selectedVoucherModel, int selectedCount, BuyVoucherApiResponseModel buyVoucherApiResponseModel);

        void showVoucherPurchasedSuccessfullyDialog();

    }

    interface VouchersListDataManager extends DataManagerInterface {

        void setVouchersListCallback(VouchersListCallback vouchersListCallback);

        void getAllVouchersForProduct(int productId);

        /**
         * Must be called before purchaseStep2 for the same voucher and count.
         */
        void purchaseStep1(VoucherModel selectedVoucherModel, int selectedCount);

        void purchaseStep2(VoucherModel selectedVoucherModel, int selectedCount);

    }

    interface VouchersListCallback extends BaseCallback {

        void onGetVouchersSuccess(ArrayList<VoucherModel> voucherModels);

        void onPurchaseStep1Success(BuyVoucherApiResponseModel buyVoucherApiResponseModel);

        void onPurchaseStep2Success();
    }
}
