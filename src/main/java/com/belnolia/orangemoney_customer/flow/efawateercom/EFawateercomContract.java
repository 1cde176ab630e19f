/*
 * Defines the four roles of the bill-payment selection screen and the calls between them. The data
 * manager fetches categories and billers and reports back through the callback. The view shows
 * three chained pickers and reports choices through the actions listener. The presenter in this
 * package implements both the callback and the listener, so it sits between view and data manager.
 * Each setter here must be called before the matching responses or user actions arrive, because
 * the implementations keep the reference in a field and call it without a check.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.BillerModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.BillersListResponseModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.CategoryListModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.CategoryModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.ServiceModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.BillInquiry;

import java.util.ArrayList;

public interface EFawateercomContract {

    interface EFawateercomDataManager extends DataManagerInterface {
        /**
         * Must be called before either fetch finishes, because each response is passed to whatever
         * callback is stored at that moment.
         */
        void setEFawateercomCallback(EFawateercomCallback eFawateercomCallback);
        void getCategories();
        void getBillersList(String categoryCode);
    }

    interface EFawateerkomViewInterface extends ViewInterface {
        void showNextButton(Boolean showNextButton);
        void setEFawateercomActionsListener(EFawateercomActionsListener eFawateercomActionsListener);
        void fillCategoriesList(ArrayList<CategoryModel> categoryList, String categoryCode);
        void emptyCategoryList();
        void fillBillersList(ArrayList<BillerModel> billerModelList, String billerCode);
        void emptyBillersList();
        void fillServiceTypesList(ArrayList<ServiceModel> serviceModelList);
        void emptyServiceTypesList();
        void showErrorCategoryHasNoBillers();
        void showErrorBillerHasNoServices();
        void showEFawateerkomDetails(BillInquiry billInquiry);
    }

    interface EFawateercomCallback extends BaseCallback {
        void onGetCategoriesSuccess(CategoryListModel categoryListModel);
        void onGetBillersSuccess(BillersListResponseModel billersListResponseModel);
    }

    interface EFawateercomActionsListener {
        void onNextClicked();
        void onCategorySelected(CategoryModel category);
        void onBillerSelected(BillerModel biller);
        void onServiceTypeSelected(ServiceModel serviceModel);

    }

}
