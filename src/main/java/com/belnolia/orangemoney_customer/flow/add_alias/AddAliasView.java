/*
 * Builds the add-alias screen, with one input field, two mode radio buttons and an add button, and
 * forwards every edit, mode selection and click to the actions listener. The presenter answers by
 * enabling or disabling the button, swapping the field's hint and helper text for the chosen mode,
 * and finally asking for a success dialog whose Done button closes the activity. The listener
 * lambdas read the listener field only when an event fires, so the presenter can register after
 * construction.
 */
package com.belnolia.orangemoney_customer.flow.add_alias;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;

public class AddAliasView extends BaseView implements AddAliasContract.AddAliasViewInterface {
    /**
     * Must be set before any user event fires; the presenter sets it in its constructor.
     */
    private AddAliasContract.AddAliasActionsListener addAliasActionsListener;
    private RadioButton rbEmail;
    private RadioButton rbAlphanumeric;
    private TextInputLayout tilNewAlphanumericAlias;
    private MaterialButton btnAdd;

    public AddAliasView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with no parent view; rootView is used for every later lookup.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_add_alias, null);
        initViews();
        // initViews must run first, because the listeners are attached to the fields it assigns.
        initActions();
    }

    private void initActions() {
        btnAdd.setOnClickListener(v -> addAliasActionsListener.onAddClicked());
        rbEmail.setOnCheckedChangeListener(this::onEmailCheckedChanged);
        rbAlphanumeric.setOnCheckedChangeListener(this::onAlphanumericCheckedChanged);
        // Any focus change marks the input layout as activated, whether focus is gained or lost.
        tilNewAlphanumericAlias.getEditText().setOnFocusChangeListener(this::onFocusChange);
        tilNewAlphanumericAlias.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the full text after each edit; trimming and validation happen in the
                // presenter.
                addAliasActionsListener.onAliasChanged(s.toString());
            }
        });

    }

    private void initViews() {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        initToolbar(toolbar, true);

        rbAlphanumeric = rootView.findViewById(R.id.rb_alphanumeric);
        rbEmail = rootView.findViewById(R.id.rb_email);
        tilNewAlphanumericAlias = rootView.findViewById(R.id.til_new_alphanumeric_alias);
        btnAdd = rootView.findViewById(R.id.btn_add);
    }

    @Override
    public void setAddAliasActionsListener(AddAliasContract.AddAliasActionsListener addAliasActionsListener) {
        this.addAliasActionsListener = addAliasActionsListener;
    }

    @Override
    public void finish() {
        // Closes the hosting activity; the success dialog's Done button also calls this.
        getActivity().finish();
    }

    @Override
    public void setAddAliasEnabled(boolean isEnabled) {
        btnAdd.setEnabled(isEnabled);
    }

    @Override
    public void showSuccessDialog() {
        // The message is the new-alias text followed by the trimmed alias, built through
        // getMessage and turned into a plain string; the dialog is shown under the tag
        // "success_dialog".
        SimpleMessageAlertDialog.Builder alertDialogBuilder = new SimpleMessageAlertDialog.Builder();
        alertDialogBuilder.setTitle(getString(R.string.success))
                .setMessage(getMessage(getString(R.string.new_alias_added) + getAlias(), getAlias(), getString(R.string.new_alias_successfully_added)).toString())
                .setLogo(R.drawable.ic_check_green)
                .setPositiveButton(getString(R.string.btn_done), (dialog, which) -> finish());

        showDialog(alertDialogBuilder, true, "success_dialog");
    }

    /**
     * Reads the field again and trims it the same way the presenter trims the stored value.
     */
    private String getAlias() {
        return tilNewAlphanumericAlias.getEditText().getText().toString().trim();
    }

    /**
     * Span bounds come from the first occurrence of each piece in text. For text "Added: bob" and
     * alias "bob", indexOf gives 7 and the end is 7 + 3 = 10, so characters 7 to 9 are bold.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge out of the span. The
     * helper text range is colored gray_dark.
     */
    private SpannableStringBuilder getMessage(String text, String alias, String helperText) {
        int aliasStartIndex = text.indexOf(alias);
        int aliasEndIndex = aliasStartIndex + alias.length();
        int helperTextStartIndex = text.indexOf(helperText);
        int helperTextEndIndex = helperTextStartIndex + helperText.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), aliasStartIndex, aliasEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.gray_dark)), helperTextStartIndex, helperTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Colors the first occurrence of alias green, with bounds derived as in the three-argument
     * overload.
     */
    private SpannableStringBuilder getMessage(String text, String alias) {
        int startIndex = text.indexOf(alias);
        int endIndex = startIndex + alias.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.green)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public void onEmailChecked() {
        // Changes the hint and helper text to describe email input; the same field serves both
        // modes.
        tilNewAlphanumericAlias.setHint(getString(R.string.new_email_alias));
        tilNewAlphanumericAlias.setHelperText(getString(R.string.email_alias_helper_text));

    }

    @Override
    public void onAlphanumericChecked() {
        tilNewAlphanumericAlias.setHint(getString(R.string.new_alphanumeric_alias));
        tilNewAlphanumericAlias.setHelperText(getString(R.string.alias_form_helpertext));
    }

    /**
     * Only the switch to checked is forwarded, so when the user moves to the other radio button,
     * the unchecked event does not also reach the presenter.
     */
    private void onAlphanumericCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            addAliasActionsListener.onAlphanumericChecked();
        }
    }

    private void onEmailCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            addAliasActionsListener.onEmailChecked();
        }
    }

    /**
     * The hasFocus argument is not consulted.
     */
    private void onFocusChange(View v, boolean hasFocus) {
        tilNewAlphanumericAlias.setActivated(true);
    }


}
