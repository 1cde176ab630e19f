/*
 * Declares the four roles of the contact-us screen. The view shows the info and starts dial or
 * email actions, the actions listener receives the view's clicks, and the data manager loads the
 * info and reports it to its callback. The presenter fills both the listener and the callback
 * roles, so each must be registered before info is loaded or a click arrives.
 */
package com.belnolia.orangemoney_customer.flow.contact_us;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;

public interface ContactUsContract {


    interface ContactUsViewInterface extends ViewInterface {
        void setContactUsActionsListener(ContactUsActionsListener contactUsActionsListener);
        void showContactUsInfo(ContactUsModel contactUsModel);
        void callOffice();
        void callSupport();
        void showSendEmailView();
    }

    interface ContactUsActionsListener {
        void onCallOfficeClicked();
        void onCallSupportClicked();
        void onSendEmailClicked();
    }

    interface ContactUsDataManager extends DataManagerInterface {
        void setContactUsCallback(ContactUsCallback contactUsCallback);
        void getContactUsInfo();

    }

    interface ContactUsCallback extends BaseCallback {
        void onGetContactUsInfoSuccess(ContactUsModel contactUsModel);
    }


}
