/*
 * Drives the three-step choice of category, biller and service type, and collects the choices into
 * one bill inquiry. The constructor registers itself as view listener and data callback, then
 * starts the category fetch; every later step comes from a spinner event or a response. Choosing a
 * category clears the later pickers and requests its billers. Choosing a biller fills service
 * types from the biller's own data. Choosing a service copies its settings into the inquiry and
 * reveals Next, which opens the details screen with that inquiry.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.BillerModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.BillersListResponseModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.CategoryListModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.CategoryModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.ServiceModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.BillInquiry;

public class EFawateercomPresenter extends BasePresenter<EFawateercomView, EFawateercomDataManager> implements EFawateercomContract.EFawateercomActionsListener, EFawateercomContract.EFawateercomCallback {

    private CategoryListModel categoryListModel;
    private BillersListResponseModel billersListModel;
    private String categoryCode;
    private String billerCodeAr, billerCodeEn;
    /**
     * One inquiry object lives for the whole screen; each step writes its fields into it and Next
     * passes it on.
     */
    private BillInquiry billInquiry;

    public EFawateercomPresenter(EFawateercomView view, EFawateercomDataManager dataManager) {
        super(view, dataManager);
        // Both registrations come before the request below, so even a quick response finds a
        // callback in place.
        view.setEFawateercomActionsListener(this);
        dataManager.setEFawateercomCallback(this);
        billInquiry = new BillInquiry();
        view.showLoading();
        dataManager.getCategories();
        // Next stays hidden until a service type has been chosen.
        view.showNextButton(false);
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String errorMessage) {
        view.dismissLoading();
        view.showErrorMessage(errorMessage);
    }

    @Override
    public void onNextClicked() {
        view.showEFawateerkomDetails(billInquiry);
    }

    @Override
    public void onCategorySelected(CategoryModel category) {
        // The later pickers and Next are reset first, so a biller or service from the previous
        // category cannot stay selected while the new list loads.
        view.emptyBillersList();
        view.emptyServiceTypesList();
        view.showNextButton(false);
        view.showLoading();
        dataManager.getBillersList(category.getCode());
    }

    @Override
    public void onBillerSelected(BillerModel biller) {
        view.emptyServiceTypesList();
        view.showNextButton(false);
        // A biller with no services list, or an empty one, shows an error and leaves the service
        // picker empty and disabled. The inquiry's biller code is set only when services exist.
        if (biller.getServicesListModel() == null || biller.getServicesListModel().getService().size() < 1) {
            view.showErrorBillerHasNoServices();
        } else {
            view.fillServiceTypesList(biller.getServicesListModel().getService());
            billInquiry.setBillerCode(biller.getBillerCode());
        }
    }

    @Override
    public void onServiceTypeSelected(ServiceModel serviceModel) {
        String paymentType = serviceModel.getPaymentType();
        boolean containsPrepaidCategory = serviceModel.isContainsPrepaidCats();
        billInquiry.setServiceType(serviceModel.getServiceType());
        billInquiry.setPaymentType(paymentType);
        billInquiry.setBillingNoRequired(serviceModel.isBillingNoRequired());
        if (paymentType.equals(PaymentType.POSTPAID_STRING))
            billInquiry.setBillingNoRequired(serviceModel.isBillingNoRequired());

        // The prepaid category list is read only when the service says it has one; otherwise that
        // accessor is never touched.
        if (containsPrepaidCategory) {
            billInquiry.setHasCategory(true);
            billInquiry.setPrepaidCat(serviceModel.getPrepaidCategoriesListModel().getPrepaidCat());
        } else {
            billInquiry.setHasCategory(false);
        }

        view.showNextButton(true);
    }


    @Override
    public void onGetCategoriesSuccess(CategoryListModel response) {
        categoryListModel = response;
        fillCategoriesList();
        view.dismissLoading();
    }

    private void fillCategoriesList() {
        view.fillCategoriesList(categoryListModel.getCategoriesList(), categoryCode);
    }


    @Override
    public void onGetBillersSuccess(BillersListResponseModel response) {
        // Loading is dismissed before the emptiness check, so it also closes when the category has
        // no billers.
        view.dismissLoading();
        billersListModel = response;
        if (billersListModel.getBillersList().getBillersListModel() == null || billersListModel.getBillersList().getBillersListModel().size() < 1) {
            view.showErrorCategoryHasNoBillers();

        } else {
            fillBillersList();
        }
    }

    private void fillBillersList() {
        view.fillBillersList(billersListModel.getBillersList().getBillersListModel(), billerCodeEn);
    }


}
