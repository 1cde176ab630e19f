/*
 * Builds the tabbed screen from the activity_nav layout and keeps one instance of each tab
 * fragment, created once in the constructor and reused on every switch. Bottom bar selections and
 * taps inside the home and More fragments are forwarded to the actions listener, so
 * setActionsListener must be called before the user interacts. Tab changes made in code go through
 * setSelectedItemId, which runs the same selection listener. Dialogs are built with
 * SimpleMessageAlertDialog under fixed tags, and their buttons call back into the listener.
 * Showing the OTP screen clears shouldCloseApp, which the activity reads to decide whether back
 * exits the app.
 */
package com.belnolia.orangemoney_customer.flow.navigation;

import android.os.Parcel;
import android.view.LayoutInflater;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.efawateercom.EFawateercomFragment;
import com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.beneficiary_list.BeneficiaryListActivity;
import com.belnolia.orangemoney_customer.flow.money_transfer.money_transfer_landing.MoneyTransferLandingFragment;
import com.belnolia.orangemoney_customer.flow.money_transfer.money_transfer_landing.MoneyTransferLandingView;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.navigation.home.HomeFragment;
import com.belnolia.orangemoney_customer.flow.navigation.home.HomeView;
import com.belnolia.orangemoney_customer.flow.navigation.home.dialogs.AliasAuthorizationDialog;
import com.belnolia.orangemoney_customer.flow.transactions_history.TransactionsHistoryFragment;
import com.belnolia.orangemoney_customer.flow.transfer_to_card.TransferToCardActivity;
import com.belnolia.orangemoney_customer.fragments.OtpFragment;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class NavigationView extends BaseView implements NavigationContract.NavigationViewInterface {

    private static final String DIALOG_ENABLE_BIO = "dialog_enable_bio";
    private NavigationContract.NavigationActionsListener actionsListener;
    private BottomNavigationView bottomNavigationView;
    private HomeFragment homeFragment;
    private MoneyTransferLandingFragment moneyTransferLandingFragment;
    private EFawateercomFragment eFawateercomFragment;
    private TransactionsHistoryFragment transactionsHistoryFragment;
    private MoreFragment moreFragment;
    /**
     * Tags under which each dialog is passed to showDialog.
     */
    private static final String DIALOG_LOGOUT = "dialog_logout";
    private static final String DIALOG_WARNING_MESSAGE = "dialog.warningMessage";
    private static final String DIALOG_ATM_OTP_SUCCESS = "dialog_atm_otp_success";


    private OtpFragment otpFragment;

    private MyCardsItem myCardsItem;

    /**
     * Read by the activity on back: true finishes the whole task. showOtp sets it false, so one
     * back press leaves the OTP screen first, and the activity then sets it true again.
     */
    public boolean shouldCloseApp = true;

    public NavigationView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated without a parent view, so the layout's root layout parameters are not applied
        // here.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_nav, null);
        // findViews must run first, since initActions attaches listeners to the bottom bar and
        // initFragments' callbacks select its items.
        findViews();
        initActions();
        initFragments();
    }


    private void findViews() {
        bottomNavigationView = rootView.findViewById(R.id.bottom_navigation_view);
    }

    private void initActions() {
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // Returning true marks the tapped item selected; an unknown id returns false and the
            // bar keeps its current selection.
            switch (item.getItemId()) {
                case R.id.nav_home:
                    actionsListener.onHomeClicked();
                    return true;
                case R.id.nav_money_transfer:
                    actionsListener.onMoneyTransferClicked();
                    return true;
                case R.id.nav_efawateercom:
                    actionsListener.onBillsClicked();
                    return true;
                case R.id.nav_transaction_history:
                    actionsListener.onTransactionHistoryClicked();
                    return true;
                case R.id.nav_more:
                    actionsListener.onMoreClicked();
                    return true;
            }
            return false;
        });

        // Reselecting the current tab does nothing.
        bottomNavigationView.setOnNavigationItemReselectedListener(item -> {

        });
    }

    private void initFragments() {
        homeFragment = new HomeFragment();
        // Home's shortcuts change tabs by selecting the bar item rather than calling showFragment,
        // so the highlighted tab and the shown fragment stay in step.
        homeFragment.setHomeClickListener(new HomeView.HomeClickListener() {
            @Override
            public void onMoneyTransferClicked() {
                bottomNavigationView.setSelectedItemId(R.id.nav_money_transfer);
            }

            @Override
            public void onWithdrawClicked() {
                // Withdrawal goes through the presenter, which shows loading and requests an ATM
                // code.
                actionsListener.onAtmOtpClicked();
            }

            @Override
            public void onBillsClicked() {
                bottomNavigationView.setSelectedItemId(R.id.nav_efawateercom);
            }

            @Override
            public void onIbanTransferClicked() {
                // IBAN and card transfer open their own activities without passing through the
                // presenter.
                showIban();
            }

            @Override
            public void onCardTransferClicked() {
                showCardTransfer();
            }
        });


        // The listener has Parcelable methods, stubbed here: describeContents returns 0 and
        // writeToParcel writes nothing.
        moneyTransferLandingFragment = MoneyTransferLandingFragment.newInstance(new MoneyTransferLandingView.LandingMoneyTransferClickListener() {
            @Override
            public void onBackClicked() {
                bottomNavigationView.setSelectedItemId(R.id.nav_home);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
            }
        });
        eFawateercomFragment = new EFawateercomFragment();
        transactionsHistoryFragment = new TransactionsHistoryFragment();
        moreFragment = new MoreFragment();
        // The More menu forwards close-wallet and logout taps; logout only asks for confirmation
        // first.
        moreFragment.setClickListener(new MoreFragment.MoreMenuClickListener() {
            @Override
            public void onCLoseWalletClicked() {
                actionsListener.onCloseWalletClicked();
            }

            @Override
            public void onLogoutClicked() {
                actionsListener.onLogoutClicked();
            }
        });


    }

    @Override
    public void showCardTransfer() {
        TransferToCardActivity.launchActivity(getContext());
    }

    @Override
    public void showIban() {
        BeneficiaryListActivity.launchActivity(getContext());
    }

    @Override
    public void setActionsListener(NavigationContract.NavigationActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public void showHome() {
        showFragment(homeFragment);
    }

    @Override
    public void showMoneyTransfer() {
        showFragment(moneyTransferLandingFragment);
    }

    @Override
    public void showBills() {
        showFragment(eFawateercomFragment);
    }

    @Override
    public void showTransactionHistory() {
        showFragment(transactionsHistoryFragment);
    }

    @Override
    public void showMore() {
        showFragment(moreFragment);
    }

    @Override
    public void showAtmOtpSuccess() {
        // Has a single OK button that just closes the dialog.
        SimpleMessageAlertDialog.Builder dialogBuilder = new SimpleMessageAlertDialog.Builder();
        dialogBuilder.setTitle(getContext().getResources().getString(R.string.atm_otp))
                .setMessage(getContext().getResources().getString(R.string.message_atm_otp_success))
                .setNegativeButton(getContext().getString(R.string.btn_ok), (dialog1, which) -> dialog1.dismiss());

        showDialog(dialogBuilder, true, DIALOG_ATM_OTP_SUCCESS);
    }


    @Override
    public void showLogoutDialog() {
        SimpleMessageAlertDialog.Builder dialogBuilder = new SimpleMessageAlertDialog.Builder();

        dialogBuilder.setTitle(getContext().getResources().getString(R.string.are_you_sure_you_want_logout_title))
                .setMessage(getContext().getResources().getString(R.string.are_you_sure_you_want_logout))
                .setPositiveButton(getContext().getString(R.string.btn_yes), (dialog, which) -> actionsListener.logout())
                .setNegativeButton(getContext().getString(R.string.btn_no), (dialog, which) -> dialog.dismiss());

        showDialog(dialogBuilder, true, DIALOG_LOGOUT);
    }

    @Override
    public void showEnableBioLoginDialog() {
        SimpleMessageAlertDialog.Builder dialogBuilder = new SimpleMessageAlertDialog.Builder();

        dialogBuilder.setTitle(getContext().getString(R.string.pref_title_fingerprint))
                .setMessage(getContext().getString(R.string.pref_summary_fingerprint))
                .setPositiveButton(getContext().getString(R.string.btn_enable), (dialog, which) -> actionsListener.onEnableBioClicked())
                .setNegativeButton(getContext().getString(R.string.btn_dismiss), (dialog, which) -> actionsListener.onDisableBioClicked());

        showDialog(dialogBuilder, true, DIALOG_ENABLE_BIO);
    }

    @Override
    public void showWarningMessage(CloseWalletResponseModel responseModel) {
        SimpleMessageAlertDialog.Builder dialogBuilder = new SimpleMessageAlertDialog.Builder();
        dialogBuilder.setTitle(getString(R.string.close_wallet))
                .setMessage(AppPreferences.isArabicPreferredLanguage(getContext()) ? responseModel.getWarningMessageAr() : responseModel.getWarningMessageEn())
                .setNegativeButton(contextInterface.getContext().getString(R.string.btn_cancel),
                        (dialog, which) -> dialog.dismiss()).setPositiveButton(contextInterface.getContext().getString(R.string.btn_done),
                (dialog, which) -> actionsListener.onConfirmClicked());

        showDialog(dialogBuilder, true, DIALOG_WARNING_MESSAGE);
    }

    @Override
    public void showAliasAuthorizationDialog() {
        // Accept starts authorization with loading shown; decline logs the user out.
        showFullScreenFragment(new AliasAuthorizationDialog.Builder()
                        .setPositiveButton(()-> actionsListener.onAuthorizationAcceptClicked())
                        .setNegativeButton(()->  actionsListener.onCancelAuthorizationClicked())
                        .build()
                ,false);
    }

    @Override
    public void showOtp() {
        // A new OtpFragment is built on every call, so each close-wallet step that reaches here
        // gets a fresh screen.
        otpFragment = OtpFragment.newInstance(new OtpFragment.OtpActionsListener() {
            @Override
            public void onDoneClicked(String enteredOtp) {
                // The entered code goes to the presenter, which shows loading and posts the
                // close-wallet request.
                actionsListener.onSubmitCloseWalletOtp(enteredOtp);
            }

            @Override
            public void onResendClicked() {
                actionsListener.onResendCloseWalletOtpClicked();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
            }
        });


        // Fills in the phone number stored in AppPreferences.
        otpFragment.setPhoneNumber(AppPreferences.getPhoneNumber(getContext()));
        showFragment(otpFragment, true);

        // Set after the fragment is shown, so the next back press pops the OTP screen instead of
        // closing the app.
        shouldCloseApp = false;
    }
}
