/*
 * Builds the voucher list screen from activity_vouchers_list and turns widget events into
 * VoucherActionsListener calls. A tap on a list row reaches onVoucherSelected. The count dialog's
 * next, minus, plus and count updates are forwarded one to one, and the confirmation dialog's
 * positive button calls onConfirmClicked. The presenter drives the display back through
 * fillVouchers, updateVoucherCount and the dialog methods. The listener is set after construction;
 * this works because every click handler reads actionsListener when it runs, not when it is
 * created.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.list;

import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.vouchers.main.SelectCountDialogFragment;
import com.belnolia.orangemoney_customer.flow.vouchers.main.VouchersRecyclerAdapter;
import com.belnolia.orangemoney_customer.flow.vouchers.models.BuyVoucherApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VoucherModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;

import java.util.ArrayList;

public class VouchersListView extends BaseView implements VouchersListContract.VouchersListViewInterface {

    private RecyclerView recyclerView;

    public static final String DIALOG_CONFIRM_VOUCHER_TRANSFER = "dialog_confirm_voucher_dialog";

    private VouchersRecyclerAdapter vouchersRecyclerAdapter;

    private SelectCountDialogFragment selectCountDialogFragment;

    private VouchersListContract.VoucherActionsListener actionsListener;

    public VouchersListView(ContextInterface contextInterface) {
        super(contextInterface);

        // rootView must be assigned before initViews, which looks up its children in it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_vouchers_list, null);

        initViews();
        initActions();
    }

    private void initViews() {
        MaterialButton btnBack = rootView.findViewById(R.id.btn_back);
        // The back button uses the activity's normal back handling.
        btnBack.setOnClickListener(v -> getActivity().onBackPressed());

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        vouchersRecyclerAdapter = new VouchersRecyclerAdapter();
        // The lambda reads actionsListener at click time, so it can be created while the field is
        // still null.
        vouchersRecyclerAdapter.setVoucherClickListener(voucherModel -> actionsListener.onVoucherSelected(voucherModel));
        // Starts with an empty list so the recycler has items before the server answers.
        // fillVouchers replaces them later.
        vouchersRecyclerAdapter.setItems(new ArrayList<>());

        recyclerView.setAdapter(vouchersRecyclerAdapter);
    }

    private void initActions() {

    }

    @Override
    public void setVoucherActionsListener(VouchersListContract.VoucherActionsListener voucherActionsListener) {
        this.actionsListener = voucherActionsListener;
    }

    @Override
    public void fillVouchers(ArrayList<VoucherModel> voucherModels) {
        vouchersRecyclerAdapter.setItems(voucherModels);
    }

    @Override
    public void showCountDialog(VoucherModel voucherModel) {
        // A new dialog replaces the field on each selection, so updateVoucherCount always targets
        // the most recent dialog.
        selectCountDialogFragment = SelectCountDialogFragment.newInstance(voucherModel);
        selectCountDialogFragment.setDialogClickListener(new SelectCountDialogFragment.DialogClickListener() {
            @Override
            public void onNextClicked() {
                actionsListener.onVoucherVouchersCountSelected();
            }

            @Override
            public void onMinusClicked() {
                actionsListener.onMinusClicked();
            }

            @Override
            public void onPlusClicked() {
                actionsListener.onPlusClicked();
            }

            @Override
            public void updateSelectedCount(int voucherCount) {
                actionsListener.updateSelectedCount(voucherCount);
            }
        });
        selectCountDialogFragment.show(getSupportFragmentManager(), "VoucherSelectCountDialog");
    }

    @Override
    public void updateVoucherCount(int selectedCount) {
        // Needs showCountDialog to have run first; before that selectCountDialogFragment is null.
        selectCountDialogFragment.updateVoucherCount(selectedCount);
    }

    @Override
    public void showCountErrorMessage() {
        // Shown when minus is pressed while the count is already 1.
        Toast.makeText(getContext(), R.string.card_number_error_mesg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showConfirmationDialog(VoucherModel selectedVoucherModel, int selectedCount, BuyVoucherApiResponseModel buyVoucherApiResponseModel) {
        String name;
        // The English name is the default, replaced by the Arabic name when Arabic is the
        // preferred language.
        name = selectedVoucherModel.getNameEn();
        if (AppPreferences.isArabicPreferredLanguage(getContext())) {
            name = selectedVoucherModel.getNameAr();
        }

        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // The format arguments are, in order: the count, the chosen name, then the step-1 fees and
        // total, both passed through getThreeDecimalPointsFormat. Cancel only dismisses the
        // dialog, so the stored voucher and count remain for a later attempt.
        builder.setTitle(getString(R.string.dialog_title_voucher_confirm_purchase))
                .setMessage(String.format(getString(R.string.dialog_message_voucher_confirm_purchase), selectedCount, name, NumberFormatHelper.getThreeDecimalPointsFormat(buyVoucherApiResponseModel.getTotalFees()), NumberFormatHelper.getThreeDecimalPointsFormat(buyVoucherApiResponseModel.getTotalAmount())))
                .setNegativeButton(contextInterface.getContext().getString(R.string.btn_cancel), (dialog, id) -> dialog.dismiss())
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_confirm), (dialog, id) -> actionsListener.onConfirmClicked());
        // The tag names this dialog for showDialog.
        showDialog(builder, true, DIALOG_CONFIRM_VOUCHER_TRANSFER);

    }

    @Override
    public void showVoucherPurchasedSuccessfullyDialog() {
        showSuccessMessage(getString(R.string.dialog_success_voucher_purchase));
    }
}
