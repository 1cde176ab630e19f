package com.belnolia.orangemoney_customer.flow.vouchers.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VoucherModel;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;

/**
 * Bottom sheet that asks how many of one voucher to buy. It holds no count of its own: minus, plus
 * and typed counts go to the listener, and the listener's count comes back through
 * updateVoucherCount.
 */
public class SelectCountDialogFragment extends BottomSheetDialogFragment {

    private static final String ARGS_VOUCHER = "args.voucher";

    private DialogClickListener dialogClickListener;

    private EditText etCount;

    /**
     * The voucher travels in the arguments Bundle as a Serializable, like VoucherModel itself.
     */
    public static SelectCountDialogFragment newInstance(VoucherModel voucherModel) {
        Bundle args = new Bundle();
        args.putSerializable(ARGS_VOUCHER, voucherModel);

        SelectCountDialogFragment fragment = new SelectCountDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_voucher_count, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VoucherModel voucherModel = (VoucherModel) getArguments().getSerializable(ARGS_VOUCHER);

        TextView tvName = view.findViewById(R.id.tv_voucher_name);
        TextView tvPrice = view.findViewById(R.id.tv_voucher_price);
        tvName.setText(voucherModel.getLocalName(getContext()));
        // The unit price with fees, as the voucher rows show it.
        tvPrice.setText(String.format(getString(R.string.amount_jod),
                NumberFormatHelper.getThreeDecimalPointsFormat(voucherModel.getProductPriceWithFees())));

        etCount = view.findViewById(R.id.et_count);
        // The count starts at 1, the count the presenter starts each selection with. It is set
        // before the watcher is added, so it is not reported.
        etCount.setText("1");
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field reports nothing, so the last count stays.
                if (s.length() > 0) {
                    dialogClickListener.updateSelectedCount(Integer.parseInt(s.toString()));
                }
            }
        });

        MaterialButton btnMinus = view.findViewById(R.id.btn_minus);
        MaterialButton btnPlus = view.findViewById(R.id.btn_plus);
        MaterialButton btnNext = view.findViewById(R.id.btn_next);
        btnMinus.setOnClickListener(v -> dialogClickListener.onMinusClicked());
        btnPlus.setOnClickListener(v -> dialogClickListener.onPlusClicked());
        // Forwards first, then closes the sheet so the confirmation dialog shows on the screen.
        btnNext.setOnClickListener(v -> {
            dialogClickListener.onNextClicked();
            dismiss();
        });
    }

    /**
     * Not stored in the arguments, so it must be set on every instance before it is shown.
     */
    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    /**
     * Shows the count the listener now holds. Only valid while the sheet's view exists.
     */
    public void updateVoucherCount(int count) {
        etCount.setText(String.valueOf(count));
        etCount.setSelection(etCount.length());
    }

    public interface DialogClickListener {
        void onNextClicked();

        void onMinusClicked();

        void onPlusClicked();

        /**
         * A count typed into the field.
         */
        void updateSelectedCount(int selectedCount);
    }
}
