/*
 * Declares the four roles of the beneficiary list screen. The view displays the list and
 * navigates, and the data manager issues requests. The callback receives server results. The
 * action listener receives user taps, which the presenter turns into view or data manager calls.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.beneficiary_list;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListResponse;

import java.util.ArrayList;

public interface BeneficiaryListContract {
    interface BeneficiaryListViewInterface extends ViewInterface {
        void showTransferScreen(IbanListItem data);

        void showAddBeneficiaryScreen(IbanListItem data);

        void showAddBeneficiaryScreen();

        void showIBANHistoryScreen();

        void showDeleteDialog(int id);

        void setBeneficiaryListActionListener(BeneficiaryListActionListener beneficiaryListActionListener);

        void showListOfIBANBeneficiary(ArrayList<IbanListItem> ibanlist);


    }
    /**
     * Only deletion is declared here. The list fetch is a public method of the concrete class,
     * which the presenter calls directly.
     */
    interface BeneficiaryListDataManager extends DataManagerInterface{

        void setBeneficiaryListCallback(BeneficiaryListCallback beneficiaryListCallback);

        void deleteIbanBeneficiary(int ibanId);
    }
    interface BeneficiaryListCallback extends BaseCallback {
        void onDeleteIbanBeneficiarySuccess();

        void onGetListOfIBANBeneficiarySuccess(IbanListResponse ibanListResponse);


        void onResume();
    }

    /**
     * onDeleteIbanClicked only asks for confirmation; onDeleteConfirmed is the step that actually
     * removes the entry.
     */
    interface BeneficiaryListActionListener {

        void onAddIbanClicked();

        void onHistoryClicked();

        void onEditIbanClicked(IbanListItem data);

        void onDeleteIbanClicked(int id);

        void onBeneficiaryClicked(IbanListItem data);

        void onDeleteConfirmed(int id);
    }

}
