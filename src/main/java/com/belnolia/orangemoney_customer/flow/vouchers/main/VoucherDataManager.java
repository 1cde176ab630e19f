/*
 * Turns each voucher request into an asynchronous Retrofit call and reports the outcome to one
 * stored callback. Every method follows the same pattern: clone the call from apiService, enqueue
 * it, and check the response. A response with a non-null body whose isSuccess() is true goes to
 * the matching success method, as the body or its item list. Any other response goes to
 * handleResponseError, and transport failures go to handleNetworkFailure. The two purchase methods
 * build the same request body except for the leading boolean, and step 2 passes nothing on when it
 * succeeds.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.main;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.vouchers.models.BuyVoucherApiRequestModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.BuyVoucherApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.CategoriesApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.ProductsApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VoucherModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VouchersApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VouchersHistoryApiResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherDataManager extends BaseDataManager<VoucherContract.VoucherCallback>
        implements VoucherContract.VoucherDataManager {

    /**
     * Read by each anonymous Retrofit callback only when its response arrives. It must be set
     * before the first request completes, and replacing it also redirects responses of requests
     * already in flight.
     */
    private VoucherContract.VoucherCallback callback;

    public VoucherDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setCallback(VoucherContract.VoucherCallback callback) {
        this.callback = callback;
    }

    @Override
    public void getAllCategories() {
        // clone() yields a fresh, unexecuted Call, because a Retrofit Call can be enqueued only
        // once. The request can therefore be sent again even if apiService hands back a call
        // object that was already used.
        apiService.getVouchersCategories().clone()
                .enqueue(new Callback<CategoriesApiResponseModel>() {
                    @Override
                    public void onResponse(Call<CategoriesApiResponseModel> call,
                                           Response<CategoriesApiResponseModel> response) {
                        // Retrofit leaves body() null for non-2xx responses, so the null check has
                        // to come before isSuccess() is called.
                        if (response.body() != null && response.body().isSuccess()) {
                            callback.onCategoriesSuccess(response.body().getItems());
                        } else {
                            // Reached both for HTTP errors and for 2xx bodies whose isSuccess() is
                            // false. The whole response is handed over.
                            handleResponseError(response, callback);
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoriesApiResponseModel> call, Throwable t) {
                        // Passes along whether the call was cancelled, together with the error
                        // itself.
                        handleNetworkFailure(t, call.isCanceled(), callback);
                    }
                });
    }

    @Override
    public void getProductsForCategory(int categoryId) {
        // Same pattern as getAllCategories, with the category id as the only request parameter.
        apiService.getProductsForCategory(categoryId).clone()
                .enqueue(new Callback<ProductsApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ProductsApiResponseModel> call,
                                           Response<ProductsApiResponseModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            callback.onProductsSuccess(response.body().getItems());
                        } else {
                            handleResponseError(response, callback);
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductsApiResponseModel> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), callback);
                    }
                });
    }

    @Override
    public void getHistory() {
        // Called by the presenter when the screen starts and again after purchase step 2 succeeds.
        apiService.getVouchersHistory().clone()
                .enqueue(new Callback<VouchersHistoryApiResponseModel>() {
                    @Override
                    public void onResponse(Call<VouchersHistoryApiResponseModel> call,
                                           Response<VouchersHistoryApiResponseModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            callback.onHistorySuccess(response.body().getItems());
                        } else {
                            handleResponseError(response, callback);
                        }
                    }

                    @Override
                    public void onFailure(Call<VouchersHistoryApiResponseModel> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), callback);
                    }
                });
    }

    @Override
    public void getAllVouchersForProduct(int productId) {
        apiService.getVouchersForProduct(productId).clone()
                .enqueue(new Callback<VouchersApiResponseModel>() {
                    @Override
                    public void onResponse(Call<VouchersApiResponseModel> call,
                                           Response<VouchersApiResponseModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            callback.onGetVouchersSuccess(response.body().getItems());
                        } else {
                            handleResponseError(response, callback);
                        }
                    }

                    @Override
                    public void onFailure(Call<VouchersApiResponseModel> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), callback);
                    }
                });
    }


    @Override
    public void purchaseStep1(VoucherModel voucherModel, int selectedCount) {
        // The amount is unit price times count. For example, a price of 5 and a count of 3 sends
        // an amount of 15.
        BuyVoucherApiRequestModel buyVoucherApiRequestModel =
                new BuyVoucherApiRequestModel(false, voucherModel.getId(),
                        selectedCount, voucherModel.getPrice() * selectedCount);
        apiService.postBuyVoucherRequest(buyVoucherApiRequestModel).clone()
                .enqueue(new Callback<BuyVoucherApiResponseModel>() {
                    @Override
                    public void onResponse(Call<BuyVoucherApiResponseModel> call,
                                           Response<BuyVoucherApiResponseModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            // The whole body is passed on, because the presenter hands it to the
                            // confirmation dialog, which reads its total fees.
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
    public void purchaseStep2(VoucherModel voucherModel, int selectedCount) {
        // Same body as step 1 except that the flag is true. Price times count is recomputed from
        // the voucher and count the presenter still holds.
        BuyVoucherApiRequestModel buyVoucherApiRequestModel =
                new BuyVoucherApiRequestModel(true, voucherModel.getId(),
                        selectedCount, voucherModel.getPrice() * selectedCount);
        apiService.postBuyVoucherRequest(buyVoucherApiRequestModel).clone()
                .enqueue(new Callback<BuyVoucherApiResponseModel>() {
                    @Override
                    public void onResponse(Call<BuyVoucherApiResponseModel> call,
                                           Response<BuyVoucherApiResponseModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            // Success carries no data here; the body is only checked through
                            // isSuccess().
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
