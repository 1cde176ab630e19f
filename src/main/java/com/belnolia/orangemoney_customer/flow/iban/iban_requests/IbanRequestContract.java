/*
 * Defines the three roles of the IBAN request list screen: a view that shows a list of request
 * items, a callback that receives the parsed list response, and a data manager that must be given
 * that callback before it fetches.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_requests;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanRequestItem;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanRequestsListResponseModel;

import java.util.ArrayList;

public interface IbanRequestContract {

    interface IbanRequestViewInterface extends ViewInterface {
        void showIbanRequestsList(ArrayList<IbanRequestItem> ibanRequestItems);
    }

    interface IbanRequestCallback extends BaseCallback {
        void onIbanRequestsSuccess(IbanRequestsListResponseModel ibanRequestsListResponseModel);
    }

    interface IbanRequestDataManager extends DataManagerInterface {
        /**
         * The data manager reports every outcome through the callback set here.
         */
        void setIbanRequestCallback(IbanRequestCallback ibanRequestCallback);
    }
}
