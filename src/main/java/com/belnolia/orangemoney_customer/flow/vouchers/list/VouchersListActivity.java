/*
 * Screen that lists the vouchers of one product. launchActivity puts the product id into the
 * intent, and getPresenter reads it back to build the presenter with its view and data manager.
 * Building the presenter starts the load.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.list;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class VouchersListActivity extends BaseMvpActivity<VouchersListPresenter> {

    public static final String KEY_PRODUCT_ID = "voucher_product_id";

    @Override
    protected VouchersListPresenter getPresenter() {
        // Falls back to -1 when the extra is missing, and that value is passed on to the request
        // unchanged.
        int productId = getIntent().getIntExtra(KEY_PRODUCT_ID,-1);

        return new VouchersListPresenter(new VouchersListView(this), new VouchersListDataManager(this),productId);
    }

    public static void launchActivity(Context context,int productId) {
        Intent intent = new Intent(context, VouchersListActivity.class);
        intent.putExtra(KEY_PRODUCT_ID,productId);
        context.startActivity(intent);
    }
}
