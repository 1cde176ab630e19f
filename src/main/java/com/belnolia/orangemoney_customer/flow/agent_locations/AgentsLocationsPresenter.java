/*
 * Drives the agent locations flow by acting as the view's tap listener, the data manager's result
 * callback and the receiver of the device location. A governorate tap goes through the view to the
 * activity, which stores the id here and fetches the location; onSuccess then saves the location
 * in the view and requests the agents for that id. The loaded list is kept so that a later tap,
 * given by position, can open that agent's details. Each error callback hides the loading
 * indicator before showing a message or the landing screen.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.agent_locations.models.AgentLocationApiItem;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.ArrayList;

public class AgentsLocationsPresenter extends BasePresenter<AgentLocationsView, AgentLocationsDataManager>
        implements AgentLocationsContract.AgentLocationsActionsListener, AgentLocationsContract.AgentLocationsCallback, OnSuccessListener<Location> {


    private static final int PERMISSIONS_REQUEST_CALL_PHONE = 101;
    /**
     * Null until the first successful agent request, and replaced by each later one.
     */
    private ArrayList<AgentLocationApiItem> locations;
    private String phoneNumber;
    /**
     * Set by the activity before each location lookup; null asks for all governorates.
     */
    Integer governrateId;
    boolean isOrangeShop;


    private ContextInterface contextInterface;

    public AgentsLocationsPresenter(AgentLocationsView view, AgentLocationsDataManager dataManager, ContextInterface contextInterface) {
        super(view, dataManager);
        this.contextInterface = contextInterface;
        // Registers itself on both the view and the data manager here, so either can report back
        // as soon as it is used.
        view.setAgentLocationsActionsListener(this);
        dataManager.setAgentLocationsCallback(this);
    }

    public void getGovernratesData() {
        view.showLoading();
        isOrangeShop = false;
        dataManager.getGovernorates();
    }

    public void setGovernrateId(Integer governrateId) {
        this.governrateId = governrateId;
    }

    public void getLocationData(Integer governrateId, boolean isOrangeShop) {
        view.showLoading();
        dataManager.getLocationsList(governrateId);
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
    public void onShowAgentClicked(int position) {
        // The position indexes the list from the latest onGetLocationsSuccess.
        view.showAgentLocationDetails(locations.get(position));
    }

    @Override
    public void onCallClicked(String number) {
        phoneNumber = number;
        view.showDialer(number);
    }


    @Override
    public void onGovernrateClick(int governrateId) {
        view.prepareLocationList(governrateId);
    }


    @Override
    public void onShowMapClicked(String lang, String lat) {
        view.showLocationOnMap(lang, lat);
    }

    @Override
    public void onGetLocationsSuccess(ArrayList<AgentLocationApiItem> locationList) {
        view.dismissLoading();
        locations = locationList;
        view.showAgentLocationsList(locationList);
    }

    @Override
    public void onGetGovernatesSuccess(ArrayList<GenericLookupItem> governrates) {
        view.dismissLoading();
        view.showGovernratesList(governrates);
    }

    @Override
    public void onSuccess(Location location) {
        // The location is set on the view first because the list fragment is created with it when
        // the response arrives.
        view.setLocation(location);
        getLocationData(governrateId, isOrangeShop);
    }
}
