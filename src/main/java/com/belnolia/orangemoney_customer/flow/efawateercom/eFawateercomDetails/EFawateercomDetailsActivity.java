/*
 * Entry point for the bill details screen. launchActivity puts a BillInquiry into the intent, and
 * onCreate reads it back and hands it to the presenter, which then sets up the view and drives
 * inquiry and payment. getPresenter builds the presenter, view and data manager together.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.eFawateercomDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.BillInquiry;

public class EFawateercomDetailsActivity extends BaseMvpActivity<EFawateerkomDetailsPresenter> {

    public static final String KEY_BILL_INQUIRY_MODEL = "billing_inquiry_model";
    protected BillInquiry billInquiry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, because setBillInquiry reads its payment type straight away.
        billInquiry = getIntent().getParcelableExtra(KEY_BILL_INQUIRY_MODEL);
        presenter.setBillInquiry(billInquiry);

    }

    @Override
    protected EFawateerkomDetailsPresenter getPresenter() {
        return new EFawateerkomDetailsPresenter(new EFawateercomDetailsView(this), new EFawateercomDetailsDataManager(this));
    }

    public static void launchActivity(Context context ,BillInquiry billInquiry){
        Intent intent = new Intent(context, EFawateercomDetailsActivity.class);
        intent.putExtra(KEY_BILL_INQUIRY_MODEL ,billInquiry);
        context.startActivity(intent);
    }
}
