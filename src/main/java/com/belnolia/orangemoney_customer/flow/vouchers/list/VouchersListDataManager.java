/*
 * Sends the voucher list request and the two purchase requests through apiService, and reports
 * each outcome to one VouchersListCallback. A response counts as success only when its body is
 * non-null and isSuccess returns true. Any other response goes to handleResponseError, and
 * transport failures go to handleNetworkFailure, both with the same callback. Step 1 and step 2
 * build the same request and differ only in its boolean flag and in what they report back.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.list;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.vouchers.models.BuyVoucherApiRequestModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.BuyVoucherApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VoucherModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VouchersApiResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VouchersListDataManager extends BaseDataManager<VouchersListContract.VouchersListCallback> implements VouchersListContract.VouchersListDataManager {

    /**
     * Read inside each response handler when the response arrives, so setVouchersListCallback must
     * have run before then.
     */
    private VouchersListContract.VouchersListCallback callback;

    public VouchersListDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setVouchersListCallback(VouchersListContract.VouchersListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void getAllVouchersForProduct(int productId) {
        // Retrofit calls can be executed only once, so the call is cloned and each request gets a
        // fresh instance.
        apiService.getVouchersForProduct(productId).clone().enqueue(new Callback<VouchersApiResponseModel>() {
            @Override
            public void onResponse(Call<VouchersApiResponseModel> call, Response<VouchersApiResponseModel> response) {
                // Checking body() for null first also covers error responses, whose body is null
                // in Retrofit.
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onGetVouchersSuccess(response.body().getItems());
                } else {
                    handleResponseError(response, callback);
                }
            }

            @Override
            public void onFailure(Call<VouchersApiResponseModel> call, Throwable t) {
                // The cancelled flag is forwarded together with the throwable.
                handleNetworkFailure(t, call.isCanceled(), callback);
            }
        });
    }

    @Override
    public void purchaseStep1(VoucherModel selectedVoucherModel, int selectedCount) {
        int voucherOrangeId = selectedVoucherModel.getId();

        // The step-1 request uses flag false, the voucher id, the count, and amount = count × unit
        // price. For example, 3 vouchers at price 5 give 15.
        BuyVoucherApiRequestModel buyVoucherApiRequestModel = new BuyVoucherApiRequestModel(false, voucherOrangeId, selectedCount, selectedCount * selectedVoucherModel.getPrice());

        apiService.postBuyVoucherRequest(buyVoucherApiRequestModel).clone().enqueue(new Callback<BuyVoucherApiResponseModel>() {
            @Override
            public void onResponse(Call<BuyVoucherApiResponseModel> call, Response<BuyVoucherApiResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The whole body is passed on so the presenter can show its fees and total in
                    // the confirmation dialog.
                    callback.onPurchaseStep1Success(response.body());
                } else {
                    handleResponseError(response, callback);
                }
            }

            @Override
            public void onFailure(Call<BuyVoucherApiResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), callback);
            }
        });
    }

    @Override
    public void purchaseStep2(VoucherModel selectedVoucherModel, int selectedCount) {
        int voucherOrangeId = selectedVoucherModel.getId();

        // Same fields as step 1 but with flag true. On success only the fact of success is
        // reported, not the body.
        BuyVoucherApiRequestModel buyVoucherApiRequestModel = new BuyVoucherApiRequestModel(true, voucherOrangeId, selectedCount, selectedCount * selectedVoucherModel.getPrice());

        apiService.postBuyVoucherRequest(buyVoucherApiRequestModel).clone().enqueue(new Callback<BuyVoucherApiResponseModel>() {
            @Override
            public void onResponse(Call<BuyVoucherApiResponseModel> call, Response<BuyVoucherApiResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onPurchaseStep2Success();
                } else {
                    handleResponseError(response, callback);
                }
            }

            @Override
            public void onFailure(Call<BuyVoucherApiResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), callback);
            }
        });
    }
}
