/*
 * Inflates the settings layout and connects its language row, biometric switch, clear-biometric
 * row and back button to user actions. The presenter sets the actions listener in its constructor,
 * before the user can touch anything. The show methods, called by the presenter, set the switch,
 * show toasts, open the language sheet or restart the screen.
 */
package com.belnolia.orangemoney_customer.flow.settings;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;

import java.util.ArrayList;

public class SettingsView extends BaseView implements SettingsContract.SettingsViewInterface {

    private SettingsContract.SettingsActionsListener settingsActionsListener;

    private TextView tvLanguage, tvClearBiometric;
    private Switch sUseBio;
    private MaterialButton btnBack;


    public SettingsView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with no parent. The base view keeps it as rootView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_settings, null);

        initViews();
    }

    private void initViews() {
        tvLanguage = rootView.findViewById(R.id.tvLanguage);
        // The listener is read when the click happens, so setting it after initViews still works.
        tvLanguage.setOnClickListener(v -> settingsActionsListener.onLanguageClicked());

        tvClearBiometric = rootView.findViewById(R.id.tvClearBiometric);
        sUseBio = rootView.findViewById(R.id.sUseBio);
        // Fires on user toggles and also when setChecked changes the state, as showBiometricStatus
        // can. The data manager ignores a value equal to the stored one.
        sUseBio.setOnCheckedChangeListener((buttonView, isChecked) -> settingsActionsListener.onSwitchBioStatusChanged(isChecked));
        tvClearBiometric.setOnClickListener(v -> settingsActionsListener.onClearBioClicked());

        btnBack = rootView.findViewById(R.id.btn_back);
        // Goes through the activity's onBackPressed, which SettingsActivity overrides to open the
        // navigation screen.
        btnBack.setOnClickListener(v -> getActivity().onBackPressed());
    }


    @Override
    public void setSettingsActionsListener(SettingsContract.SettingsActionsListener settingsActionsListener) {
        this.settingsActionsListener = settingsActionsListener;
    }

    @Override
    public void showLanguageDialog(ArrayList<LanguageItemModel> languageList) {
        LanguageDialogFragment languageDialog = LanguageDialogFragment.newInstance(languageList);
        // The picked key goes to onLanguageChanged. By then the adapter has already checked that
        // row, and the sheet closes itself.
        languageDialog.setLanguageListListener(
                languageKey -> settingsActionsListener.onLanguageChanged(languageKey));
        languageDialog.show(getSupportFragmentManager(), LanguageDialogFragment.TAG);

    }

    @Override
    public void showBiometricStatus(boolean status) {
        sUseBio.setChecked(status);
    }

    @Override
    public void showEnabledMessage() {
        Toast.makeText(getContext(), R.string.bio_enabled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDisalbedMessage() {
        Toast.makeText(getContext(), R.string.bio_disabled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showClearedMessage() {
        Toast.makeText(getContext(), R.string.bio_cleared_successfully, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void disableBioViews() {
        // Both controls are disabled, and the switch keeps whatever state it was last given.
        sUseBio.setEnabled(false);
        tvClearBiometric.setEnabled(false);
    }

    @Override
    public void restartActivity() {
        // Starts a fresh SettingsActivity and finishes this one, so the screen is rebuilt with the
        // newly applied locale.
        Intent intent = new Intent(getContext(), SettingsActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }
}
