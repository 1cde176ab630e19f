/*
 * Builds the send-remittance screen, shows each step the presenter asks for, and turns user
 * choices into calls on actionsListener. It also holds the state the IFSC lookup needs across
 * calls: the bank and branch items loaded so far, the current search text of each list, the chosen
 * bank and the form position to fill. Each list follows one pattern. A first page opens a
 * ListPickerFragment, a search replaces its rows, and a next page appends to them. The item lists
 * are kept in the same order as the picker rows, so a tapped row position indexes the matching
 * item.
 */
package com.belnolia.orangemoney_customer.flow.remittance.send_remittance;

import android.view.LayoutInflater;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.remittance.DynamicFieldsRecyclerAdapter;
import com.belnolia.orangemoney_customer.flow.remittance.TermsAndConditionFragment;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.AllRemittancesLookupsResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.DynamicFieldsValueItem;
import com.belnolia.orangemoney_customer.flow.remittance.models.DynamicInfoItem;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.adapters.BeneficiariesRecyclerAdapter;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.fragments.AddEditBeneficiaryFragment;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.fragments.BeneficiariesListFragment;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.BankBranchItem;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.BankBranchesResult;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.BankItem;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.BanksResult;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.CalculateCountryRemittanceModel;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.CalculateCountryRemittancesItem;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models.ConfirmSendRemittanceModel;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;
import com.belnolia.orangemoney_customer.utils.PagerScrollListener;

import java.util.ArrayList;

/**
 * Android side of sending a remittance. Each step is a fragment in R.id.container; every step
 * after the beneficiaries goes on the back stack, so back returns to the previous step. Terms and
 * fraud warnings are bottom sheets and the confirmation is a dialog. Every user action is
 * forwarded to actionsListener, which the presenter sets in its constructor.
 */
public class SendRemittanceView extends BaseView implements SendRemittanceContract.SendRemittanceView {
    /**
     * Tags under which the terms sheet, the warnings sheet and the confirmation dialog are shown
     * in the fragment manager.
     */
    private static final String TAG_TERMS = "send_remittance_terms";
    private static final String TAG_FRAUD_WARNINGS = "send_remittance_fraud_warnings";
    private static final String TAG_CONFIRMATION = "send_remittance_confirmation";
    /**
     * Bank and branch pages are as long as PagerScrollListener needs to ask for the next one.
     */
    private static final int PAGE_SIZE = PagerScrollListener.NUMBER_OF_ITEMS;
    /**
     * Every user action goes through this listener, so it must be set before the first step is
     * shown.
     */
    private SendRemittanceContract.SendRemittanceActionsListener actionsListener;
    /**
     * Kept so that a refused quote request can be shown as an error on its amount field.
     */
    private RemittanceAmountFragment amountFragment;
    /**
     * Position of the tapped quote in the list passed to showSupplierFragment; read after the
     * fraud warnings are accepted, to ask for that quote's fields.
     */
    private int selectedSupplierIndex;
    /**
     * Kept so that a branch chosen two lists later can write its IFSC code into this form.
     */
    private DynamicFieldsFragment dynamicFieldsFragment;
    /**
     * The form position of the IFSC code field whose "find manually" opened the bank search.
     */
    private int ifscFieldPosition;
    /**
     * Same order as the rows of banksFragment: a next page appends to both and a search replaces
     * both, so a row position is an index into this list.
     */
    private ArrayList<BankItem> banks;
    private ListPickerFragment banksFragment;
    /**
     * Current text of the bank search; next-page requests reuse it so that they continue the same
     * filtered result.
     */
    private String bankSearch;
    /**
     * Same order as the rows of branchesFragment, kept in step the same way as banks.
     */
    private ArrayList<BankBranchItem> branches;
    private ListPickerFragment branchesFragment;
    /**
     * Current text of the branch search; reset to empty whenever a bank is chosen.
     */
    private String branchSearch;
    /**
     * Its IFSC code scopes every branch request, including searches and next pages.
     */
    private BankItem selectedBank;

    public SendRemittanceView(ContextInterface contextInterface) {
        super(contextInterface);
        // The layout is inflated with no parent. btn_back acts like system back, which pops the
        // last step from the back stack or, when none is left, leaves the screen.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_send_remittance, null);
        MaterialButton btnBack = rootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> getActivity().onBackPressed());
    }

    @Override
    public void setActionsListener(SendRemittanceContract.SendRemittanceActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    /**
     * Accept goes on to the beneficiaries; close leaves the screen. The sheet can't be swiped
     * away, so one of the two must be chosen.
     */
    @Override
    public void showTermsAndConditions(String data) {
        TermsAndConditionFragment termsFragment = TermsAndConditionFragment.getInstance(data);
        termsFragment.setTermsAndConditionsActions(new TermsAndConditionFragment.TermsAndConditionsActions() {
            @Override
            public void onAcceptClicked() {
                // The sheet is dismissed before the lookups are requested, so it is gone when
                // loading shows.
                termsFragment.dismiss();
                actionsListener.onTermsAccepted();
            }

            @Override
            public void onDismissClicked() {
                getActivity().finish();
            }
        });
        termsFragment.setCancelable(false);
        // Cancelable is set before show, so the setting is already in place when the sheet
        // appears.
        termsFragment.show(getSupportFragmentManager(), TAG_TERMS);
    }

    /**
     * Accept goes on to the chosen supplier's fields; close stays on the quotes.
     */
    @Override
    public void showFraudWarnings(String data) {
        TermsAndConditionFragment warningsFragment = TermsAndConditionFragment.getInstance(getString(R.string.title_fraud_warnings), data, true);
        warningsFragment.setTermsAndConditionsActions(new TermsAndConditionFragment.TermsAndConditionsActions() {
            @Override
            public void onAcceptClicked() {
                warningsFragment.dismiss();
                // selectedSupplierIndex was set when the quote was tapped, before the warnings
                // were requested, so it still names the same quote here.
                actionsListener.getDynamicFields(selectedSupplierIndex);
            }

            @Override
            public void onDismissClicked() {
            }
        });
        warningsFragment.show(getSupportFragmentManager(), TAG_FRAUD_WARNINGS);
    }

    /**
     * The active beneficiaries to pick from, with the add button; a refresh shows the list anew.
     */
    @Override
    public void showBeneficiariesList(GetBeneficiaryResponseModel data, ArrayList<CountryLookupModel> lookups) {
        BeneficiariesListFragment beneficiariesFragment = BeneficiariesListFragment.newInstance(data, lookups, true, true, false, true);
        beneficiariesFragment.setBeneficiaryListListener(new BeneficiariesRecyclerAdapter.BeneficiaryListListener() {
            @Override
            public void onAddNewClicked() {
                actionsListener.onAddBeneficiaryClicked();
            }

            // The list here shows no edit and delete buttons.
            @Override
            public void onEditBeneficiaryClicked(BeneficiaryModel model) {
            }

            @Override
            public void onDeleteBeneficiaryClicked(BeneficiaryModel model) {
            }

            @Override
            public void onBeneficiaryClicked(BeneficiaryModel model) {
                // The beneficiary is saved in the presenter first, which later reads it for the
                // confirmation and the send.
                actionsListener.saveBeneficiary(model);
                showAmount(model);
            }
        });
        // Shown without the back-stack flag, unlike the later steps, so back from this list leaves
        // the screen.
        showFragment(beneficiariesFragment);
    }

    /**
     * The quotes are asked for the beneficiary's country.
     */
    private void showAmount(BeneficiaryModel beneficiary) {
        amountFragment = RemittanceAmountFragment.newInstance(beneficiary.getFullName());
        // The lambda captures the tapped beneficiary, so the quote is asked for its country; for
        // example an amount of 50 gives CalculateCountryRemittanceModel(countryId, 50).
        amountFragment.setAmountListener(amount -> actionsListener.onCalculateCountryRemittancesClicked(new CalculateCountryRemittanceModel(beneficiary.getCountryId(), amount)));
        showFragment(amountFragment, true);
    }

    @Override
    public void showAddBeneficiary(AllRemittancesLookupsResponseModel data) {
        AddEditBeneficiaryFragment addBeneficiaryFragment = AddEditBeneficiaryFragment.newInstance(null, data.getCountries());
        addBeneficiaryFragment.setOnSaveClickListener(request -> actionsListener.onSaveNewBeneficiaryClicked(request));
        showFragment(addBeneficiaryFragment, true);
    }

    /**
     * Closes the form; OK reloads the beneficiaries so the new one is listed.
     */
    @Override
    public void showAddBeneficiarySuccessMessage() {
        // The add form is popped before the message, so the beneficiaries list is underneath when
        // OK reloads it.
        getSupportFragmentManager().popBackStack();
        showSuccessMessage(getString(R.string.message_beneficiary_added_success), (dialog, which) -> actionsListener.onRefresh());
    }

    @Override
    public void showCalculateError(String data) {
        // A refused quote request appears on the amount field where the amount was typed, instead
        // of in a dialog.
        amountFragment.showAmountError(data);
    }

    @Override
    public void showLimitError(String data) {
        showErrorMessage(data);
    }

    @Override
    public void showNotAprovedMessage() {
        showErrorMessage(getString(R.string.title_error_remittance_data_not_uproved));
    }

    /**
     * Choosing a quote keeps it and asks for its supplier's fraud warnings.
     */
    @Override
    public void showSupplierFragment(ArrayList<CalculateCountryRemittancesItem> data) {
        ArrayList<String> rows = new ArrayList<>();
        // Row i is built from data.get(i): agent name, payout amount with currency, service charge
        // and total, each amount at three decimals.
        for (CalculateCountryRemittancesItem item : data)
            rows.add(String.format(getString(R.string.supplier_quote), item.getAgentName(),
                    NumberFormatHelper.getThreeDecimalPointsFormat(item.getPayOutAmount()), item.getPayOutCurrency(),
                    NumberFormatHelper.getThreeDecimalPointsFormat(item.getCustomerServiceCharge()),
                    NumberFormatHelper.getThreeDecimalPointsFormat(item.getTotalAmount())));
        // totalCount equals the row count, so the picker never pages, and it has no search box.
        ListPickerFragment suppliersFragment = ListPickerFragment.newInstance(getString(R.string.title_choose_supplier), rows, rows.size(), false);
        suppliersFragment.setListPickerListener(position -> {
            selectedSupplierIndex = position;
            // position indexes data directly because the rows were built from data in the same
            // order.
            actionsListener.saveSelectedCalculatedRemittance(data.get(position));
            actionsListener.getFraudWarnings();
        });
        showFragment(suppliersFragment, true);
    }

    /**
     * "Find manually" on an IFSC code field opens the bank search.
     */
    @Override
    public void showDynamicFields(ArrayList<DynamicInfoItem> data) {
        dynamicFieldsFragment = DynamicFieldsFragment.newInstance(data, getString(R.string.btn_next_step));
        dynamicFieldsFragment.setSubmitClickListener(new DynamicFieldsRecyclerAdapter.SubmitClickListener() {
            @Override
            public void onSubmitClick(ArrayList<DynamicFieldsValueItem> values) {
                actionsListener.onSubmitClick(values);
            }

            @Override
            public void onError(String message) {
                showErrorMessage(message);
            }

            @Override
            public void onFindManuallyClicked(int adapterPosition) {
                // Remembered for the moment a branch is tapped, after both the bank and the branch
                // lists.
                ifscFieldPosition = adapterPosition;
                // The search is reset so a new lookup starts unfiltered; skip 0 with isSearch
                // false is the first-page request, the only kind for which the presenter shows
                // loading.
                bankSearch = "";
                actionsListener.getAllIfCSBanks(bankSearch, 0, PAGE_SIZE, false);
            }
        });
        showFragment(dynamicFieldsFragment, true);
    }

    /**
     * First page of the banks: opens the bank list. Choosing a bank opens its branches.
     */
    @Override
    public void onGetAllIFCSBanks(BanksResult data) {
        // A first page replaces banks and opens a new picker, so a list from an earlier lookup is
        // not reused.
        banks = data.getItems();
        banksFragment = ListPickerFragment.newInstance(getString(R.string.title_choose_bank), getBankRows(banks), data.getTotalCount(), true);
        banksFragment.setListPickerListener(new ListPickerFragment.ListPickerListener() {
            @Override
            public void onRowClicked(int position) {
                // The branch lookup starts with an empty search and skip 0, which makes it a
                // first-page request for this bank.
                selectedBank = banks.get(position);
                branchSearch = "";
                actionsListener.getAllIfCSBankBranches(selectedBank.getIfscCode(), branchSearch, 0, PAGE_SIZE, false);
            }

            @Override
            public void onSearch(String text) {
                bankSearch = text;
                // A search always restarts at skip 0; isSearch true keeps loading hidden and leads
                // to onGetAllIFCSBanksSearch, which replaces the rows.
                actionsListener.getAllIfCSBanks(bankSearch, 0, PAGE_SIZE, true);
            }

            @Override
            public void onLoadMore(int loadedCount) {
                // loadedCount is the picker's row count; with 20 banks shown, the next page is
                // asked from skip 20 with the same search text.
                actionsListener.getAllIfCSBanks(bankSearch, loadedCount, PAGE_SIZE, false);
            }
        });
        showFragment(banksFragment, true);
    }

    @Override
    public void onGetAllIFCSBanksLoadMore(BanksResult data) {
        // The items and the rows are appended in the same order, keeping the row positions valid
        // indexes into banks.
        banks.addAll(data.getItems());
        banksFragment.addRows(getBankRows(data.getItems()));
    }

    @Override
    public void onGetAllIFCSBanksSearch(BanksResult data) {
        // The search result replaces both the items and the rows, and its total resets the
        // picker's paging.
        banks = data.getItems();
        banksFragment.setRows(getBankRows(banks), data.getTotalCount());
    }

    /**
     * One row per bank, showing only the bank name.
     */
    private ArrayList<String> getBankRows(ArrayList<BankItem> banks) {
        ArrayList<String> rows = new ArrayList<>();
        for (BankItem bank : banks)
            rows.add(bank.getBankName());
        return rows;
    }

    /**
     * First page of the chosen bank's branches. Choosing a branch puts its IFSC code in the field
     * and goes back to the form past both lists.
     */
    @Override
    public void onGetAllIFCSBankBranches(BankBranchesResult data) {
        branches = data.getItems();
        branchesFragment = ListPickerFragment.newInstance(getString(R.string.title_choose_branch), getBranchRows(branches), data.getTotalCount(), true);
        branchesFragment.setListPickerListener(new ListPickerFragment.ListPickerListener() {
            @Override
            public void onRowClicked(int position) {
                // The code goes into the form position remembered from "find manually";
                // branches.get(position) matches the tapped row because both lists are kept in
                // step.
                dynamicFieldsFragment.setFieldValue(ifscFieldPosition, branches.get(position).getIfscCode());
                // The first pop removes the branch list and the second removes the bank list; both
                // were shown with the back-stack flag, so this returns to the form.
                getSupportFragmentManager().popBackStack();
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onSearch(String text) {
                branchSearch = text;
                // The search stays within the chosen bank and restarts at skip 0.
                actionsListener.getAllIfCSBankBranches(selectedBank.getIfscCode(), branchSearch, 0, PAGE_SIZE, true);
            }

            @Override
            public void onLoadMore(int loadedCount) {
                // Next pages keep both the chosen bank and the current search text.
                actionsListener.getAllIfCSBankBranches(selectedBank.getIfscCode(), branchSearch, loadedCount, PAGE_SIZE, false);
            }
        });
        showFragment(branchesFragment, true);
    }

    @Override
    public void onGetAllIFCSBankBranchesLoadMore(BankBranchesResult data) {
        branches.addAll(data.getItems());
        branchesFragment.addRows(getBranchRows(data.getItems()));
    }

    @Override
    public void onGetAllIFCSBankBranchesSearch(BankBranchesResult data) {
        branches = data.getItems();
        branchesFragment.setRows(getBranchRows(branches), data.getTotalCount());
    }

    private ArrayList<String> getBranchRows(ArrayList<BankBranchItem> branches) {
        ArrayList<String> rows = new ArrayList<>();
        // Each row has two lines: the branch name, then its IFSC code.
        for (BankBranchItem branch : branches)
            rows.add(branch.getBranchName() + "\n" + branch.getIfscCode());
        return rows;
    }

    /**
     * Confirm sends the remittance; cancel stays on the form.
     */
    @Override
    public void showConfirmationFragment(ConfirmSendRemittanceModel data) {
        CalculateCountryRemittancesItem remittance = data.getRemittance();
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // The message receives the pay-in amount, the beneficiary, the agent, the payout with its
        // currency, the exchange rate at five decimals, and the charge and total at three
        // decimals.
        builder.setTitle(getString(R.string.confirmation_message))
                .setMessage(String.format(getString(R.string.confirm_send_remittance),
                        NumberFormatHelper.getThreeDecimalPointsFormat(remittance.getPayInAmount()), data.getBeneficiaryName(), remittance.getAgentName(),
                        NumberFormatHelper.getThreeDecimalPointsFormat(remittance.getPayOutAmount()), remittance.getPayOutCurrency(),
                        NumberFormatHelper.getFiveDecimalPointsFormat(remittance.getCustomerExchangeRate()),
                        NumberFormatHelper.getThreeDecimalPointsFormat(remittance.getCustomerServiceCharge()),
                        NumberFormatHelper.getThreeDecimalPointsFormat(remittance.getTotalAmount())))
                .setNegativeButton(getString(R.string.btn_cancel), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.btn_confirm), (dialog, which) -> actionsListener.sendRemittance());
        // The confirm button only asks for the send; the presenter shows loading and later the
        // success dialog.
        showDialog(builder, true, TAG_CONFIRMATION);
    }

    /**
     * data is the reference number, possibly followed by a warning; OK closes the screen.
     */
    @Override
    public void showSuccessDialog(String data) {
        // The success message comes first, then the reference line filled with data; closing the
        // activity on OK ends the flow.
        showSuccessMessage(getString(R.string.message_remittance_send_success) + "\n" + String.format(getString(R.string.remittance_reference_number), data),
                (dialog, which) -> getActivity().finish());
    }
}
