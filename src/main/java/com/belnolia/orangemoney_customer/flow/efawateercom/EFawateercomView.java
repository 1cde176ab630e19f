/*
 * Shows the bill-payment screen as three searchable spinners (category, biller and service type)
 * plus a Next button, and reports each pick to the actions listener. Each fill method keeps the
 * model list in a field and turns it into display names, Arabic or English depending on the stored
 * language preference. It then loads those names through a fresh array adapter. The selection
 * listeners map the picked item back to that field, so the field and the adapter must hold the
 * same list in the same order. A null or empty list disables its spinner rather than leaving it
 * blank and enabled.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.efawateercom.eFawateercomDetails.EFawateercomDetailsActivity;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.BillerModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.CategoryModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.ServiceModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.BillInquiry;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class EFawateercomView extends BaseView implements EFawateercomContract.EFawateerkomViewInterface {

    /**
     * Only the category spinner starts enabled; the other two are enabled when their lists are
     * filled.
     */
    private SearchableSpinner spCategories, spBillers, spServiceTypes;
    /**
     * Kept parallel to the labels in each spinner's adapter, since the item listeners index
     * straight into these lists.
     */
    private ArrayList<ServiceModel> servicesList;
    private ArrayList<BillerModel> billersList;
    private ArrayList<CategoryModel> categoriesList;
    private MaterialButton btnNext;
    /**
     * The listeners call this without a null check, so it must be set before any click or
     * selection arrives; the presenter sets it in its constructor.
     */
    private EFawateercomContract.EFawateercomActionsListener eFawateercomActionsListener;

    public EFawateercomView(ContextInterface contextInterface, LayoutInflater inflater, ViewGroup parent) {
        super(contextInterface);
        // Passing false means the layout is not attached to the parent here; the parent only
        // supplies layout parameters.
        rootView = inflater.inflate(R.layout.activity_efawateerkom, parent, false);

        initViews();
        // The listeners are attached after the views are found. They read the listener field only
        // when an event fires, which is why that field can be set after construction.
        setViewsListeners();
    }

    private void initViews() {
        btnNext = rootView.findViewById(R.id.btn_next);
        spCategories = rootView.findViewById(R.id.spinner_biller_cat);
        spBillers = rootView.findViewById(R.id.spinner_biller);
        spServiceTypes = rootView.findViewById(R.id.spinner_service_type);
        spCategories.setEnabled(true);
        spBillers.setEnabled(false);
        spServiceTypes.setEnabled(false);
    }

    private void setViewsListeners() {
        setNextButtonOnClickListener();
        setCategoriesSpinnerOnItemSelectedListener();
        setBillersSpinnerOnItemSelectedListener();
        setServiceTypesSpinnerOnItemSelectedListener();
    }

    private void setNextButtonOnClickListener() {
        btnNext.setOnClickListener(v -> eFawateercomActionsListener.onNextClicked());
    }

    private void setCategoriesSpinnerOnItemSelectedListener() {
        spCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item id is used as the index into the stored list. This assumes the id
                // matches the position in the list the labels were built from.
                eFawateercomActionsListener.onCategorySelected(categoriesList.get((int) id));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setBillersSpinnerOnItemSelectedListener() {
        spBillers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                eFawateercomActionsListener.onBillerSelected(billersList.get((int) id));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    private void setServiceTypesSpinnerOnItemSelectedListener() {
        spServiceTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The index is resolved the same way as in the other spinners, so servicesList
                // must be the list most recently passed to fillServiceTypesList.
                eFawateercomActionsListener.onServiceTypeSelected(servicesList.get((int) id));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    @Override
    public void setEFawateercomActionsListener(EFawateercomContract.EFawateercomActionsListener eFawateercomActionsListener) {
        this.eFawateercomActionsListener = eFawateercomActionsListener;
    }

    @Override
    public void showNextButton(Boolean showNextButton) {
        // Hiding uses GONE rather than INVISIBLE, so the button also gives up its layout space.
        if (showNextButton)
            btnNext.setVisibility(View.VISIBLE);
        else
            btnNext.setVisibility(View.GONE);
    }

    @Override
    public void fillCategoriesList(ArrayList<CategoryModel> categoriesList, String selectedCategoryCode) {
        this.categoriesList = categoriesList;
        // A null or empty list clears and disables the spinner instead of filling it.
        if (categoriesList == null || categoriesList.size() <= 0) {
            emptyCategoryList();
        } else {
            spCategories.setEnabled(true);

            fillSpinnerWithList(spCategories, getCategoriesStringList(categoriesList));

            // When a non-empty code is given, the entry with that code is selected. The loop does
            // not stop at a match, so if codes repeat, the last match wins.
            if (!TextUtils.isEmpty(selectedCategoryCode)) {
                for (int i = 0; i < categoriesList.size(); i++) {
                    if (categoriesList.get(i).getCode().equals(selectedCategoryCode)) {
                        spCategories.setSelection(i);
                    }
                }
            }
        }
    }

    @Override
    public void emptyCategoryList() {
        // The spinner's own state is reset before a blank adapter replaces the old one and input
        // is disabled.
        spCategories.resetSpinnerState();
        fillSpinnerWithList(spCategories, new ArrayList<>());
        spCategories.setEnabled(false);
    }

    private List<String> getCategoriesStringList(ArrayList<CategoryModel> categoriesList) {
        List<String> categoriesNamesList = new ArrayList<>();
        for (CategoryModel category : categoriesList) {
            // The language preference is read again for every item, and each name is taken from
            // the Arabic or English field to match.
            if (AppPreferences.isArabicPreferredLanguage(contextInterface.getApplicationContext()))
                categoriesNamesList.add(category.getArabicDisplayName());
            else
                categoriesNamesList.add(category.getEnglishDisplayName());
        }
        return categoriesNamesList;
    }


    @Override
    public void fillBillersList(ArrayList<BillerModel> billersList, String selectedBillerCode) {
        this.billersList = billersList;
        if (billersList == null || billersList.size() <= 0) {
            emptyBillersList();
        } else {
            spBillers.setEnabled(true);

            fillSpinnerWithList(spBillers, getBillersStringList());

            // The given value is matched against each biller's English name; if several billers
            // match, the last one is selected.
            if (!TextUtils.isEmpty(selectedBillerCode)) {
                for (int i = 0; i < billersList.size(); i++) {
                    if (billersList.get(i).getBillerEnName().equals(selectedBillerCode)) {
                        spBillers.setSelection(i);
                    }
                }
            }
        }
    }

    private List<String> getBillersStringList() {
        List<String> categoriesNamesList = new ArrayList<>();
        for (BillerModel biller : billersList) {
            if (AppPreferences.isArabicPreferredLanguage(contextInterface.getApplicationContext()))
                categoriesNamesList.add(biller.getBillerArName());
            else
                categoriesNamesList.add(biller.getBillerEnName());
        }
        return categoriesNamesList;
    }

    @Override
    public void emptyBillersList() {
        spBillers.resetSpinnerState();
        fillSpinnerWithList(spBillers, new ArrayList<>());
        spBillers.setEnabled(false);
    }


    @Override
    public void fillServiceTypesList(ArrayList<ServiceModel> serviceModelList) {
        servicesList = serviceModelList;
        // Unlike the other two fill methods, this one does no preselection; a null or empty list
        // clears and disables the picker.
        if (servicesList == null || servicesList.size() <= 0)
            emptyServiceTypesList();
        else {
            spServiceTypes.setEnabled(true);
            fillSpinnerWithList(spServiceTypes, getServiceTypesStringList());
        }
    }

    private List<String> getServiceTypesStringList() {
        List<String> serviceTypesNamesList = new ArrayList<>();
        for (ServiceModel serviceType : servicesList) {
            if (AppPreferences.isArabicPreferredLanguage(contextInterface.getApplicationContext()))
                serviceTypesNamesList.add(serviceType.getServiceArDesc());
            else
                serviceTypesNamesList.add(serviceType.getServiceEnDesc());
        }
        return serviceTypesNamesList;
    }

    @Override
    public void emptyServiceTypesList() {
        spServiceTypes.resetSpinnerState();
        fillSpinnerWithList(spServiceTypes, new ArrayList<>());
        spServiceTypes.setEnabled(false);
    }

    private void fillSpinnerWithList(SearchableSpinner spinner, List<String> list) {
        // Every call builds a new adapter over the given labels using the platform's stock spinner
        // item layouts, replacing any earlier adapter.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
    }

    @Override
    public void showErrorCategoryHasNoBillers() {
        // Both error methods go through the inherited message display with a localized string
        // resource.
        showErrorMessage(getContext().getString(R.string.error_category_has_no_billers));
    }

    @Override
    public void showErrorBillerHasNoServices() {
        showErrorMessage(getContext().getString(R.string.error_biller_has_no_services));
    }


    @Override
    public void showEFawateerkomDetails(BillInquiry billInquiry) {
        // Hands the inquiry to the details screen's launch method, using this view's context.
        EFawateercomDetailsActivity.launchActivity(getContext(), billInquiry);
    }
}
