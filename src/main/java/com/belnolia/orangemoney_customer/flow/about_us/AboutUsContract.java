/*
 * Declares the about screen's contract. The data manager takes requests and answers through the
 * callback, which the presenter implements together with the actions listener. The presenter then
 * drives the view interface with the results.
 */
package com.belnolia.orangemoney_customer.flow.about_us;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;

public interface AboutUsContract {
    interface AboutUsDataManager extends DataManagerInterface {
        /**
         * Must be set before either request is made, because both requests report only through
         * this callback.
         */
        void setAboutUsCallback(AboutUsCallback aliasCallback);

        void getContactUsInfo();

        void getVersionName();
    }

    interface AboutUsCallback extends BaseCallback {

        void onGetContactUsInfoSuccess(AboutUsModel aboutUsModel);

        void onGetVersionNameSuccess(String versionName);
    }

    interface AboutUsViewInterface extends ViewInterface {
        void setAboutUsActionsListener(AboutUsActionsListener aboutUsActionsListener);

        void showAboutUsInfo(AboutUsModel aboutUsModel);

        void showVersionName(String versionName);

        void showMoreInfo();
    }

    interface AboutUsActionsListener {
        void onShowMoreInfoClicked();
    }
}
