/*
 * Holds the alias being built and validates it as the user types, enabling the add button only for
 * a value that fits the selected mode. Text edits and radio choices from the view update one
 * shared AliasItemModel. The add action sends that model through the data manager, and each
 * callback dismisses the loading indicator before showing success or an error. The mode flag
 * decides both the alias type that is sent and which pattern validation uses.
 */
package com.belnolia.orangemoney_customer.flow.add_alias;

import android.text.TextUtils;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.add_alias.models.AliasItemModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddAliasPresenter extends BasePresenter<AddAliasView, AddAliasDataManager> implements AddAliasContract.AddAliasActionsListener, AddAliasContract.AddAliasCallback {
    /**
     * One model, changed in place and sent as it is when add is clicked.
     */
    private final AliasItemModel aliasItemModel = new AliasItemModel();
    /**
     * Type codes stored on the model: ALIAS for alphanumeric mode, EMAIL for email mode.
     */
    private static final int ALIAS = 1;
    private static final int EMAIL = 2;
    /**
     * Defaults to false, so a new screen starts in alphanumeric mode with type ALIAS.
     */
    private boolean isEmailForm;

    public AddAliasPresenter(AddAliasView view, AddAliasDataManager dataManager) {
        super(view, dataManager);
        // Sets the initial type before any radio event, so an add without a mode change still
        // sends ALIAS.
        aliasItemModel.setAliasType(getAliasType());
        view.setAddAliasActionsListener(this);
        dataManager.setAliasCallback(this);
    }

    @Override
    public void onSessionTimeout() {
        // Each error path dismisses the loading started in onAddClicked before reporting.
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String errorMessage) {
        view.dismissLoading();
        view.showErrorMessage(errorMessage);
    }

    @Override
    public void onAddClicked() {
        view.showLoading();
        dataManager.addAlias(aliasItemModel);
    }

    @Override
    public void onAliasChanged(String alias) {
        // The value is trimmed before it is stored and validated, so " ab1 " is saved and checked
        // as "ab1".
        aliasItemModel.setAliasValue(alias.trim());
        view.setAddAliasEnabled(isAddAliasEnable());
    }

    @Override
    public void onEmailChecked() {
        isEmailForm = true;
        // A mode change validates the current value again, because a value valid in one mode may
        // be invalid in the other.
        aliasItemModel.setAliasType(getAliasType());
        view.onEmailChecked();
        view.setAddAliasEnabled(isAddAliasEnable());
    }

    @Override
    public void onAlphanumericChecked() {
        isEmailForm = false;
        aliasItemModel.setAliasType(getAliasType());
        view.onAlphanumericChecked();
        view.setAddAliasEnabled(isAddAliasEnable());
    }

    private int getAliasType() {
        if (isEmailForm) return EMAIL;
        else return ALIAS;
    }

    private boolean isAddAliasEnable() {
        String aliasValue = aliasItemModel.getAliasValue();
        String emailPattern = "^[a-zA-Z0-9.!#$%&\u2019*+/=?^_`{\u200b|}\u200b~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$";
        String alphaNumericPattern = "^(?=.*)(?=.*[A-Za-z])([A-Z0-9a-z]){3,10}$";

        Pattern emailPatternCompiled = Pattern.compile(emailPattern);
        Pattern alphanumericPatternCompiled = Pattern.compile(alphaNumericPattern);

        Matcher emailMatcher = emailPatternCompiled.matcher(aliasValue);
        Matcher alphanumericMatcher = alphanumericPatternCompiled.matcher(aliasValue);

        // An empty value is rejected in either mode.
        return (!TextUtils.isEmpty(aliasValue) && (
                (isEmailForm && emailMatcher.find())
                        || (!isEmailForm && alphanumericMatcher.find())
        ));
    }

    @Override
    public void onAddAliasSuccess() {
        view.dismissLoading();
        view.showSuccessDialog();
    }
}
