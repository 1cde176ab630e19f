/*
 * Shows an editable form filled in from an existing remittance, where the user can change the
 * receiver name, amount, purpose of transfer and receiving currency, and can attach, change or
 * remove an image. newInstance packs the input into Bundle arguments, and onCreate reads it back.
 * onCreateView binds the views, wires the listeners, fills the fields and spinners, and hides the
 * image controls. Every user action goes to an AmendRequestViewInterface.AmendListener, which must
 * be set through setAmendFormListener before the view is created. On confirm, the fields are
 * validated and packed into an AmendRemittanceRequest, together with a flag saying whether the
 * receiver name changed.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.mvc.dialogs.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.RemittanceStatus;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.ImageUtil;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.RemittanceTransactionDetails;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class AmendFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same constants so
     * the arguments round-trip.
     */
    public static final String ARGS_REMITTANCE = "args_remittance";
    public static final String ARGS_CURRENCIES = "args_currencies";
    public static final String ARGS_PURPOSES_OF_TRANSFER = "args_purpose_of_transfer";
    private RemittanceTransactionDetails oldRemittanceDetails;
    private ArrayList<GenericLookupModel> currencies;
    private ArrayList<GenericLookupModel> purposesOfTransfer;
    private ImageButton ibCancel;
    private EditText etName;
    private EditText etAmountInJod;
    private SearchableSpinner ssPurposeOfTransfer;
    private SearchableSpinner ssReceivingCurrency;
    private Button confirmButton;
    private ImageView imageView;
    private Button changeButton;
    private Button addButton;
    private Button removeButton;
    /**
     * Every click and text callback uses this without a null check, so it must be set before the
     * view exists.
     */
    private AmendRequestViewInterface.AmendListener amendFormListener;
    private static final String DIALOG_DELETE_IMAGE_TAG = "dialog_delete_image";
    private static final String DIALOG_SELECT_IMAGE_TAG = "select_image_picker";
    /**
     * Current spinner choices, kept up to date by the item-selected listeners;
     * setDefaultSelectionForCurriencies also sets a default for the currency.
     */
    private GenericLookupModel selectedReceivingCurrency;
    private GenericLookupModel selectedPurposeOfTransfer;
    /**
     * True while an image is shown; showImageViews and hideImageViews change it together with the
     * buttons.
     */
    private boolean isImageAdded;
    private TextView sourceOfMoneyValidationTextView;
    private CardView editAmountCardView;
    private ConstraintLayout sourceOfMoneyConstraintLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three values are expected to come from newInstance, because fillData later reads
        // each of them without null checks.
        if (getArguments() != null) {
            oldRemittanceDetails = getArguments().getParcelable(ARGS_REMITTANCE);
            currencies = getArguments().getParcelableArrayList(ARGS_CURRENCIES);
            purposesOfTransfer = getArguments().getParcelableArrayList(ARGS_PURPOSES_OF_TRANSFER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amend_form, container, false);
        editAmountCardView=view.findViewById(R.id.cv_edit_amount);
        confirmButton = view.findViewById(R.id.btn_confirm);
        ibCancel = view.findViewById(R.id.btn_amount_discard_task);
        etName = view.findViewById(R.id.et_receiver_name);
        etAmountInJod = view.findViewById(R.id.et_amount_in_jod);
        ssPurposeOfTransfer = view.findViewById(R.id.ss_purpose_of_transfer);
        ssReceivingCurrency = view.findViewById(R.id.ss_receiving_currency);
        changeButton = view.findViewById(R.id.btn_change_image);
        removeButton = view.findViewById(R.id.btn_remove_image);
        addButton = view.findViewById(R.id.btn_add_image);
        sourceOfMoneyValidationTextView = view.findViewById(R.id.tv_add_image);
        imageView = view.findViewById(R.id.iv_image);
        sourceOfMoneyConstraintLayout = view.findViewById(R.id.cl_source_of_money_image);
        // Listeners are attached before fillData, so writing the saved amount into the field
        // already runs the text watcher and reports that amount to amendFormListener.
        setViewsOnClickListener();
        fillData();
        // Runs last, so the form opens with only the add-image button visible.
        hideImageViews();
        return view;
    }

    /**
     * Packs the remittance and both lookup lists into arguments, so they survive fragment
     * recreation, which uses the no-argument constructor.
     */
    public static AmendFragment newInstance(RemittanceTransactionDetails oldRemittanceDetails, ArrayList<GenericLookupModel> currencies, ArrayList<GenericLookupModel> purposesOfTransfer) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_REMITTANCE, oldRemittanceDetails);
        args.putParcelableArrayList(ARGS_CURRENCIES, currencies);
        args.putParcelableArrayList(ARGS_PURPOSES_OF_TRANSFER, purposesOfTransfer);
        AmendFragment fragment = new AmendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*****************************************************************
     *
     * Hook OnClick Listeners for cancel and confirm
     *
     ***************************************************************/

    private void setViewsOnClickListener() {
        setCancelButtonClickListeners();
        setConfirmClickListener();
        setAmountOnTextChangedListener();
        setImageButtonClickListener();

    }

    /**
     * Each button only forwards the tap to the listener; nothing in the form changes here.
     */
    private void setImageButtonClickListener() {
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amendFormListener.changeImageClicked();
            }
        });

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amendFormListener.deleteImageClicked();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amendFormListener.onAddImagClicked();
            }
        });
    }

    private void setAmountOnTextChangedListener() {
        etAmountInJod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped, so clearing the field sends no update. Typing 1, then 1.,
                // then 1.5 reports 1.0, 1.0 and 1.5; a lone '.' or '-' fails to parse and is
                // ignored.
                if (s != null && s.length() > 0) {
                    try {
                        amendFormListener.onAmountChanged(Float.parseFloat(s.toString()));
                    } catch (NumberFormatException e) {
                        // Partial input such as a lone sign or decimal point is not reported yet.
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*****************************************************************
     *
     * Set  OnClick Listeners for confirm
     *
     ************************************************************/

    private void setConfirmClickListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isInputValid marks empty fields with an error. The parse below then catches text
                // such as '.', which is non-empty but not a number, so that
                // getNewAmendRemittanceRequest can parse the text again without failing.
                if (!isInputValid())
                    return;
                try {
                    Float.parseFloat(etAmountInJod.getText().toString());
                } catch (NumberFormatException e) {
                    etAmountInJod.setError(getString(R.string.title_fill_the_field));
                    return;
                }
                AmendRemittanceRequest amendRemittanceRequest = getNewAmendRemittanceRequest();
                // The second argument tells the listener whether the receiver name differs from
                // the original one.
                amendFormListener.onConfirmClicked(amendRemittanceRequest, isTheDetailsChanged(amendRemittanceRequest));
            }
        });
    }

    /*****************************************************************
     *
     * Set  OnClick Listeners for cancel
     *
     ************************************************************/
    private void setCancelButtonClickListeners() {
        ibCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tap directly; the form is not reset.
                amendFormListener.onCancelClicked();
            }
        });
    }

    private AmendRemittanceRequest getNewAmendRemittanceRequest() {
        AmendRemittanceRequest amendRemittanceRequest = new AmendRemittanceRequest();
        amendRemittanceRequest.setBeneficiaryName(etName.getText().toString());
        // Every request built here starts unconfirmed.
        amendRemittanceRequest.setConfirmed(false);
        // An id is set only once a spinner choice has been recorded; otherwise the request keeps
        // whatever default AmendRemittanceRequest gives it.
        if (selectedPurposeOfTransfer != null)
            amendRemittanceRequest.setPurposeOfTransferId(selectedPurposeOfTransfer.getId());
        if (selectedReceivingCurrency != null)
            amendRemittanceRequest.setReceivingCurrencyId(selectedReceivingCurrency.getId());
        // Parses the text a second time; the confirm handler, the only caller, has already checked
        // that this text parses.
        amendRemittanceRequest.setRemittanceAmount(Float.parseFloat(etAmountInJod.getText().toString()));
        // The original remittance id links the amendment to the remittance being changed.
        amendRemittanceRequest.setRemittanceId(oldRemittanceDetails.getRemittanceId());
        return amendRemittanceRequest;
    }

    /*****************************************************************
     *
     * Other methods
     *
     ************************************************************/
    public void setAmendFormListener(AmendRequestViewInterface.AmendListener amendFormListener) {
        this.amendFormListener = amendFormListener;
    }

    /**
     * Sets the bitmap and switches the buttons to change/remove mode.
     */
    public void setImageBitmap(Bitmap imageBitmap) {
        imageView.setImageBitmap(imageBitmap);
        showImageViews();
    }

    public void removeImage() {
        hideImageViews();
    }


    /**
     * The positive button runs positiveClickListener and the negative button runs
     * negativeClickListener. The dialog is shown with cancelable set to false, so back presses and
     * outside taps do not close it.
     */
    public void deleteImageDialog(final DialogInterface.OnClickListener positiveClickListener, final DialogInterface.OnClickListener negativeClickListener) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder()
                .setMessage(getContext().getString(R.string.delete_image_dailog))
                .setPositiveButton(getContext().getString(R.string.title_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        positiveClickListener.onClick(dialog, which);
                    }
                }).setNegativeButton(getContext().getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        negativeClickListener.onClick(dialog, which);
                    }
                });
        showDialog(builder, false, DIALOG_DELETE_IMAGE_TAG);
    }

    /**
     * Works like deleteImageDialog: the positive button is labelled camera, the negative button is
     * labelled files, and the caller supplies both actions.
     */
    public void showSelectImagePicker(final DialogInterface.OnClickListener positiveClickListener, final DialogInterface.OnClickListener negativeClickListener) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder()
                .setMessage(getContext().getString(R.string.add_image_from))
                .setPositiveButton(getContext().getString(R.string.camera), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        positiveClickListener.onClick(dialog, which);
                    }
                }).setNegativeButton(getContext().getString(R.string.files), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        negativeClickListener.onClick(dialog, which);
                    }
                });
        showDialog(builder, false, DIALOG_SELECT_IMAGE_TAG);
    }

    /**
     * Builds the dialog and shows it under the given tag; any exception from show is logged and
     * dropped, and the dialog then does not appear.
     */
    protected void showDialog(SimpleMessageAlertDialog.Builder builder, boolean cancelable, String tag) {
        SimpleMessageAlertDialog dialog = builder.build();
        dialog.setCancelable(cancelable);
        if (getActivity().getSupportFragmentManager() != null) {
            try {
                dialog.show(getActivity().getSupportFragmentManager(), tag);
            } catch (Exception e) {
                Log.e("TAG", "showDialog: something went wrong");
            }
        }
    }

    /**
     * Shows the image controls first, then sets the bitmap that ImageUtil.getImageFromBase64
     * returns for the given string.
     */
    public void showImage(String imageUri) {
        showImageViews();
        imageView.setImageBitmap(ImageUtil.getImageFromBase64(imageUri));
    }

    /**
     * Keeps the add button apart from the image, change and remove controls: exactly one group is
     * visible at a time.
     */
    private void hideImageViews() {
        isImageAdded = false;
        addButton.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        changeButton.setVisibility(View.GONE);
        removeButton.setVisibility(View.GONE);

    }

    private void showImageViews() {
        isImageAdded = true;
        imageView.setVisibility(View.VISIBLE);
        changeButton.setVisibility(View.VISIBLE);
        removeButton.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.GONE);
    }

    /**
     * Only the receiver name counts. If the name is unchanged but the amount goes from 100 to 150,
     * this still returns false.
     */
    private boolean isTheDetailsChanged(AmendRemittanceRequest amendRemittanceRequest) {
        return !oldRemittanceDetails.getReceiverName().equals(amendRemittanceRequest.getBeneficiaryName());
    }

    /**
     * The || short-circuits, so when the name is empty the amount field is not checked and any old
     * error on it stays as it was.
     */
    public boolean isInputValid() {
        return !(isALllFieldsNotFilled(etName)||isALllFieldsNotFilled(etAmountInJod));
    }

    /*****************************************************************
     *
     * Input validations methods
     *
     * ************************************************************/

    boolean isALllFieldsNotFilled(EditText editText) {
        // Returns true when the field is empty and shows an error on it; otherwise it clears the
        // error. Whitespace, such as a single space, counts as filled.
        boolean isCorrect;
        if (editText.getText().toString().isEmpty()) {
            editText.setError(getString(R.string.title_fill_the_field));
            isCorrect = false;
        } else {
            editText.setError(null);
            isCorrect = true;
        }
        return !isCorrect;
    }

    private List<String> getStringListOfStrings(List<? extends GenericLookupModel> purposesOfTransfer) {
        List<String> listOfString = new ArrayList<>();
        // Builds one label per lookup entry, in list order, using the Arabic or the English name
        // according to the preferred language. A null name becomes an empty string, so spinner
        // position i still maps to entry i of the list.
        if (AppPreferences.isArabicPreferredLanguage(getContext()))
            for (GenericLookupModel genericLookupModel1 : purposesOfTransfer)
                if (genericLookupModel1.getArabicDisplayName() != null)
                    listOfString.add(genericLookupModel1.getArabicDisplayName());
                else
                    listOfString.add("");
        else
            for (GenericLookupModel genericLookupModel1 : purposesOfTransfer)
                if (genericLookupModel1.getEnglishDisplayName() != null)
                    listOfString.add(genericLookupModel1.getEnglishDisplayName());
                else
                    listOfString.add("");
        return listOfString;
    }

    /*****************************************************************
     *
     * Data management methods
     *
     * ************************************************************/

    private void fillData() {
        etName.setText(oldRemittanceDetails.getReceiverName());
        etAmountInJod.setText(String.valueOf(oldRemittanceDetails.getRemittanceAmount()));
        // Both adapters are built from the same lists that the selection listeners index into,
        // which keeps spinner positions and model positions in step.
        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, getStringListOfStrings(purposesOfTransfer));
        ssPurposeOfTransfer.setAdapter(arrayAdapter1);
        ssPurposeOfTransfer.setTitle(getContext().getString(R.string.purpose_of_transfer));
        ssPurposeOfTransfer.setOnItemSelectedListener(getPurposeOfTransfer());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, getStringListOfStrings(currencies));
        ssReceivingCurrency.setAdapter(arrayAdapter);
        ssReceivingCurrency.setTitle(getContext().getString(R.string.receiving_currency));
        ssReceivingCurrency.setOnItemSelectedListener(getReceivingCurrency());
        // The currency default must come before fillSpinners so that a stored currency id can
        // override it; if no id matches, the first currency stays selected.
        setDefaultSelectionForCurriencies();
        fillSpinners();
    }

    private void setDefaultSelectionForCurriencies() {
        ssReceivingCurrency.setSelection(0);
        // Sets the field directly rather than waiting for the spinner callback, so a currency is
        // recorded even before onItemSelected runs. currencies must be non-empty, because get(0)
        // is read unconditionally.
        selectedReceivingCurrency = currencies.get(0);
    }

    private void fillSpinners() {
        // Linear scan that selects the entry whose id equals the stored id. If several entries
        // match, the last one wins; if none match, the current selection stays as it is.
        for (int i = 0; i < purposesOfTransfer.size(); i++)
            if (oldRemittanceDetails.getPurposeOfTransferID() == purposesOfTransfer.get(i).getId())
                ssPurposeOfTransfer.setSelection(i);
        for (int i = 0; i < currencies.size(); i++)
            if (oldRemittanceDetails.getReceivingCurrencyID() == currencies.get(i).getId())
                ssReceivingCurrency.setSelection(i);
    }

    private void hideNotUsedFields() {
        // The amount card is visible only while the status id equals REMITTANCE_STATUS_NEW's value
        // and is hidden for every other status.
        if (oldRemittanceDetails.getRemittanceStatusId() == RemittanceStatus.REMITTANCE_STATUS_NEW.getValue())
            editAmountCardView.setVisibility(View.VISIBLE);
        else
            editAmountCardView.setVisibility(View.GONE);
    }


    private AdapterView.OnItemSelectedListener getPurposeOfTransfer() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes purposesOfTransfer directly; this works because the adapter
                // labels were built from that list in the same order.
                selectedPurposeOfTransfer = purposesOfTransfer.get(i);
            }

            // Leaves the previous choice in place.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    private AdapterView.OnItemSelectedListener getReceivingCurrency() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Uses the same position mapping as the purpose spinner, against currencies.
                selectedReceivingCurrency = currencies.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * source-of-money image section.
     */
    public void setSourceOfMoneyVisibility(int visible) {
        sourceOfMoneyConstraintLayout.setVisibility(visible);
    }
}
