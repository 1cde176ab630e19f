package com.belnolia.orangemoney_customer.flow.remittance.reports;

import android.content.DialogInterface;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.AllRemittancesLookupsResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.RemettanceReportObject;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.RemittanceReportResponse;

import java.util.ArrayList;

/**
 * MVP contract for the remittance history screen: the view, the user actions, the data manager
 * and the callback it reports through.
 */
public interface RemittanceReportContract {
    interface RemittanceReportView extends ViewInterface {
        void setActionsListener(RemittanceReportActionsListener actionsListener);

        void showReportList(RemittanceReportResponse body);

        /**
         * Shows the approved beneficiaries so the user picks the new one of an amended remittance.
         */
        void showBeneficiariesDialog(GetBeneficiaryResponseModel responseModel, ArrayList<CountryLookupModel> countries);

        /**
         * Asks the user to confirm a cancellation; onClickListener runs on Yes.
         */
        void showCancelDialog(DialogInterface.OnClickListener onClickListener);
    }

    interface RemittanceReportActionsListener {
        void onRefresh();

        void onAmendClick(RemettanceReportObject remettanceReportObject);

        void onCancelClick(RemettanceReportObject remettanceReportObject);

        void onCopyClicked(RemettanceReportObject remettanceReportObject);

        void onRequestCancelClick(RemettanceReportObject remettanceReportObject);

        void onBeneficiarySelected(BeneficiaryModel model);
    }

    interface RemittanceReportCallback extends BaseCallback {
        void onHistorySuccess(RemittanceReportResponse body);

        void onGetAllLookups(AllRemittancesLookupsResponseModel response);

        void onGetBeneficiariesListSuccess(GetBeneficiaryResponseModel responseModel);
    }

    interface RemittanceReportDataManagerInterface extends DataManagerInterface {
        /**
         * Must be set before any request, because every response handler uses it.
         */
        void setRemittancesCallBack(RemittanceReportCallback callBack);

        void getHistory();

        void getAllLookups();

        void getApprovedBeneficiaries();

        /**
         * Sends the remittance to the beneficiary with id selectedItemId instead.
         */
        void amend(RemettanceReportObject remettanceReportObject, int selectedItemId);

        void cancel(RemettanceReportObject remettanceReportObject);

        void requestCancel(RemettanceReportObject remettanceReportObject);

        void copyToClipboard(String content);
    }
}
