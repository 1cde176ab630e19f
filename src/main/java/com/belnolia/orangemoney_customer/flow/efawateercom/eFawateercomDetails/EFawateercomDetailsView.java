/*
 * Builds and runs the bill details screen. It inflates the layout, shows or hides the reference,
 * category and amount inputs to fit the bill type, checks them, and opens the dialogs of the flow.
 * The presenter first calls prepareView and, for billers with categories, setCategoryList;
 * validateInput then checks only what prepareView left visible. Inquiry taps go to the registered
 * actions listener. The inquire dialogs return the chosen amount and bill number, which are sent
 * back with the inquiry's message id. After payment, the OK button of the success dialog leads
 * through the presenter to onFinish, which closes the activity.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.eFawateercomDetails;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PostpaidBillModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PrepaidBillModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PrepaidCategoryModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.BillInquiry;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class EFawateercomDetailsView extends BaseView implements
        EFawateercomDetailsContract.EFawateercomDetailsViewInterface {

    /**
     * Tag shared by both inquire dialogs when they are shown through the fragment manager.
     */
    private static final String INQUIRE_DIALOG_TAG = "inquire_msg";

    private EFawateercomDetailsContract.EFawateercomDetailsActionsListener eFawateercomDetailsActionsListener;

    private MaterialButton inquiryButton;
    private TextView tvRefNoLabel;
    private TextView tvCategoryLabel;
    private EditText refNoEditText;
    /**
     * Category name sent with a prepaid inquiry; it is null until the spinner reports a selection.
     */
    private String selectedCategory;
    private TextView tvAmountLabel;
    private EditText amountEditText;
    private SearchableSpinner categorySearchableSpinner;


    public EFawateercomDetailsView(ContextInterface contextInterface) {
        super(contextInterface);
        rootView = LayoutInflater.from(contextInterface.getContext()).inflate(R.layout.activity_efwaterkom_details, null);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        initToolbar(toolbar, true);
        // initViews must run before setViewsListeners, because the listener setup uses
        // inquiryButton.
        initViews();
        setViewsListeners();
    }

    private void initViews() {
        tvAmountLabel = rootView.findViewById(R.id.tv_label_amount);
        amountEditText = rootView.findViewById(R.id.et_amount);
        tvRefNoLabel = rootView.findViewById(R.id.tv_label_ref_no);
        tvCategoryLabel = rootView.findViewById(R.id.tv_label_category);
        inquiryButton = rootView.findViewById(R.id.btn_inquiry);
        refNoEditText = rootView.findViewById(R.id.et_reference_number);
        categorySearchableSpinner = rootView.findViewById(R.id.spinner_category);
    }

    private void setViewsListeners() {
        // The presenter constructor sets the listener after this view is built, so the listener is
        // read when the user taps rather than captured here.
        inquiryButton.setOnClickListener(view -> {
            eFawateercomDetailsActionsListener.onInquireClick();
        });
    }

    @Override
    public String getReferenceNumber() {
        // Returned as typed, without trimming; validateInput only checks that it is non-empty.
        return refNoEditText.getText().toString();
    }

    @Override
    public void setCategoryList(ArrayList<PrepaidCategoryModel> prepaidCat) {
        // The adapter shows localized descriptions, while the selection handler reads names from
        // prepaidCat at the same position. This works because getLocalePrepaidCat keeps the list's
        // order and length.
        ArrayAdapter categoryAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, getLocalePrepaidCat(prepaidCat));
        categorySearchableSpinner.setAdapter(categoryAdapter);
        categorySearchableSpinner.setTitle(getContext().getString(R.string.title_select_category));
        categorySearchableSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                // Example: picking the third row stores prepaidCat.get(2).getPrepaidCatName(), not
                // the description shown on screen.
                selectedCategory = prepaidCat.get(position).getPrepaidCatName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public String getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    public String getSelectedAmount() {
        return amountEditText.getText().toString();
    }

    /**
     * Returns one description per category in input order, Arabic when that is the preferred
     * language and English otherwise; an empty input gives an empty spinner.
     */
    private List<String> getLocalePrepaidCat(List<PrepaidCategoryModel> prepaidCat) {
        List<String> catList = new ArrayList<>();
        if (AppPreferences.isArabicPreferredLanguage(contextInterface.getApplicationContext())) {
            for (PrepaidCategoryModel prepaidCatModel : prepaidCat) {
                catList.add(prepaidCatModel.getPrepaidArDesc());
            }
        } else {
            for (PrepaidCategoryModel prepaidCatModel : prepaidCat) {
                catList.add(prepaidCatModel.getPrepaidEnDesc());
            }
        }
        return catList;
    }

    @Override
    public void setEFawateercomDetailsActionsListener(EFawateercomDetailsContract.EFawateercomDetailsActionsListener eFawateercomDetailsActionsListener) {
        this.eFawateercomDetailsActionsListener = eFawateercomDetailsActionsListener;
    }

    @Override
    public void prepareView(BillInquiry billInquiry) {

        // Compares exact strings, so a payment type other than "Postpaid" or "Prepaid" changes no
        // visibility and leaves the layout defaults in place.
        if (billInquiry.getPaymentType().equals("Postpaid")) {
            tvRefNoLabel.setVisibility(View.VISIBLE);
            refNoEditText.setVisibility(View.VISIBLE);
        } else if (billInquiry.getPaymentType().equals("Prepaid")) {
            boolean hasCat = billInquiry.isHasCategory();
            // For prepaid billers, the reference field depends on the billing-number flag. The
            // category flag chooses between a category spinner and a free amount field, and never
            // shows both.
            if (billInquiry.isBillingNoRequired()) {
                tvRefNoLabel.setVisibility(View.VISIBLE);
                refNoEditText.setVisibility(View.VISIBLE);
            } else {
                tvRefNoLabel.setVisibility(View.GONE);
                refNoEditText.setVisibility(View.GONE);
            }
            if (hasCat) {
                tvCategoryLabel.setVisibility(View.VISIBLE);
                categorySearchableSpinner.setVisibility(View.VISIBLE);
                tvAmountLabel.setVisibility(View.GONE);
                amountEditText.setVisibility(View.GONE);
            } else {
                tvCategoryLabel.setVisibility(View.GONE);
                categorySearchableSpinner.setVisibility(View.GONE);
                tvAmountLabel.setVisibility(View.VISIBLE);
                amountEditText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean validateInput() {
        boolean validationPassed = true;

        // Each check depends on visibility, so prepareView must have run first; hidden fields are
        // skipped even when empty.
        if (refNoEditText.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(refNoEditText.getText().toString())) {
                refNoEditText.setError(getContext().getString(R.string.error_enter_ref_no));
                validationPassed = false;
            }
        }
        if (amountEditText.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(amountEditText.getText().toString())) {
                amountEditText.setError(getContext().getString(R.string.error_enter_amount));
                validationPassed = false;
            }
            // Every check runs, so all errors show at once. Example: "abc" parses to 0 and "-5" to
            // -5, and both get the more-than-zero error, while "0.5" passes.
            if (!TextUtils.isEmpty(amountEditText.getText().toString()) && parseAmountOrZero(amountEditText.getText().toString()) <= 0) {
                amountEditText.setError(getContext().getString(R.string.error_amount_must_be_more_than_zero));
                validationPassed = false;
            }
        }
        return validationPassed;

    }

    /**
     * Turns unparsable text into 0, so the caller treats it as a non-positive amount.
     */
    private static double parseAmountOrZero(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void showInquireDialogForPrepaid(PrepaidBillModel prepaidBillModel) {
        // The dialog title shows the due amount and fees, formatted through the string resource.
        // The amount and bill number that the dialog returns are confirmed with this reply's
        // message id.
        InquireDialog inquireDialog = InquireDialog.newInstance(prepaidBillModel.getDueAmount(), getContext().getString(R.string.title_inquire_message, Float.valueOf(prepaidBillModel.getDueAmount()), Float.valueOf((prepaidBillModel.getFeesAmount()))));
        inquireDialog.setInquireDialogInterface((currentDue, billNo) -> {
            eFawateercomDetailsActionsListener.onConfirmClicked(currentDue, billNo, prepaidBillModel.getEfwateercomMessageId());
        });
        inquireDialog.show(getSupportFragmentManager(), INQUIRE_DIALOG_TAG);
    }

    @Override
    public void showInquireDialogForPostpaid(PostpaidBillModel postpaidBillModel) {
        // Besides the due amount, the postpaid dialog receives the lower and upper part-payment
        // bounds and whether part payment is allowed.
        InquireDialog inquireDialog = InquireDialog.newInstance(
                postpaidBillModel.getDueAmount(),
                postpaidBillModel.getLowerPaymentConstent(),
                postpaidBillModel.getUpperPartPaymentConstent(),
                getContext().getString(R.string.title_inquire_message
                        , Float.valueOf(postpaidBillModel.getDueAmount())
                        , Float.valueOf((postpaidBillModel.getFeesAmount())))
                , postpaidBillModel.isAllowPartPaymentConstent());
        inquireDialog.setInquireDialogInterface((currentDue, billNo) -> {
            eFawateercomDetailsActionsListener.onConfirmClicked(currentDue, billNo, postpaidBillModel.getEfwateercomMessageId());
        });
        inquireDialog.show(getSupportFragmentManager(), INQUIRE_DIALOG_TAG);
    }

    @Override
    public void showPaymentSuccessMessage(Long transactionsNo) {
        // The OK button dismisses the dialog and then asks the presenter to finish, which ends in
        // onFinish closing the activity.
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder()
                .setMessage(getContext().getString(R.string.title_confirm_paid_message, transactionsNo))
                .setLogo(R.drawable.ic_check_shadow)
                .setNegativeButton(getString(R.string.dialog_button_ok), (dialog, which) -> {
                    dialog.dismiss();
                    eFawateercomDetailsActionsListener.onFinishClicked();
                });
        showDialog(builder, false, "tag.efawateercom_success_message");
    }

    @Override
    public void onFinish() {
        // Closes the host activity, which ends the flow after payment.
        getActivity().finish();
    }
}
