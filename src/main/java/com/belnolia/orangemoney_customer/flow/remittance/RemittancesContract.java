/*
 * Defines the MVP contract for the remittances screen as four interfaces. The view shows screens,
 * terms, the user details form and messages. The data manager requests terms, terms acceptance,
 * and loading and saving of user details. The callback carries back the results of those requests.
 * The actions listener receives the user's taps.
 */
package com.belnolia.orangemoney_customer.flow.remittance;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.remittance.models.RemittanceUserInfoDetailsResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.SaveUserDetailsObject;
import com.belnolia.orangemoney_customer.flow.remittance.models.TermsAndConditionResponse;

public interface RemittancesContract {
    interface RemittancesView extends ViewInterface {
        void setActionsListener(RemittancesActionsListener listener);

        void showSendRemittances(int remittancesId);

        void showReceiveRemittances(int remittancesId);

        void showBeneficiariesManagement();

        void showHistory();

        void contactTheCallCenter();

        void showTermsAndConditions(String terms);

        void dismissTerms();

        void showUserDetailsForm(RemittanceUserInfoDetailsResponseModel remittanceUserInfoDetailsResponseModel);

        void hideUserDetailsForm();

        void showInfoUpdatedMessage();

        void setUserName(String username);

        void showNotAprovedMessage();
    }

    interface RemittancesDataManagerInterface extends DataManagerInterface {
        void setRemittancesCallBack(RemittancesCallback remittancesCallBack);

        void getTermsAndConditions();

        void acceptTerms();

        void getRemittanceUserInfoDetails();

        void saveRemittanceUserInfoDetails(SaveUserDetailsObject userDetails);
    }

    interface RemittancesCallback extends BaseCallback {
        void onGetTermsSuccess(TermsAndConditionResponse termsAndConditionResponse);

        void termsAcceptedSuccessfully();

        void onGetRemittanceUserInfoDetailsSuccess(RemittanceUserInfoDetailsResponseModel remittanceUserInfoDetails);

        void onSaveUserDetailsSuccess();
    }

    /**
     * Extends the adapter's SubmitClickListener, so a single listener can take both the screen's
     * actions and the form's submit, error and find-manually events, and can be passed to
     * setSubmitClickListener.
     */
    interface RemittancesActionsListener extends DynamicFieldsRecyclerAdapter.SubmitClickListener {
        void onSendRemittancesClicked();

        void onReceiveRemittancesClicked();

        void onBeneficiariesManagementClicked();

        void onHistoryClicked();

        void onCallSupportClicked();

        void onAcceptTermsClicked();
    }
}
