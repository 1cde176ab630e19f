/*
 * Builds the agent locations UI from one inflated layout with a toolbar and shows the flow's
 * fragments in turn: the governorate list, the agent list and a full-screen agent detail. Each
 * fragment gets the presenter as its actions listener so that taps go back to it. The device
 * location that the presenter passes in through setLocation is kept here; it is used both to
 * create the agent list fragment and to work out the distance shown in the detail view. Dialing
 * and showing the map are handed to other apps through intents.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.agent_locations.fragments.AgentLocationDetailsFragment;
import com.belnolia.orangemoney_customer.flow.agent_locations.fragments.AgentLocationsListFragment;
import com.belnolia.orangemoney_customer.flow.agent_locations.fragments.GovernorateListFragment;
import com.belnolia.orangemoney_customer.flow.agent_locations.models.AgentLocationApiItem;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.utils.LocationUtils;

import java.util.ArrayList;
import java.util.Locale;

public class AgentLocationsView extends BaseView implements AgentLocationsContract.AgentLocationsViewInterface {

    private AgentLocationsContract.AgentLocationsActionsListener agentLocationsActionsListener;

    /**
     * Shared with the activity, which uses it to request fine location permission and to recognise
     * the result.
     */
    public static final int REQUEST_CODE_LOCATION = 1212;
    /**
     * Null until the presenter receives the device location.
     */
    private Location location;

    public AgentLocationsView(ContextInterface contextInterface) {
        super(contextInterface);
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.activity_agents_locations, null);
        initToolbar(rootView.findViewById(R.id.toolbar), true);
    }

    @Override
    public void setAgentLocationsActionsListener(AgentLocationsContract.AgentLocationsActionsListener agentLocationsActionsListener) {
        this.agentLocationsActionsListener = agentLocationsActionsListener;
    }


    @Override
    public void showAgentLocationsList(ArrayList<AgentLocationApiItem> locationList) {
        // The location is handed over when the fragment is created, so setLocation must run before
        // the list arrives; the presenter's onSuccess makes sure of this.
        AgentLocationsListFragment agentLocationsListFragment = AgentLocationsListFragment.newInstance(locationList, location);
        agentLocationsListFragment.setAgentLocationsActionsListener(agentLocationsActionsListener);
        showFragment(agentLocationsListFragment);
    }

    @Override
    public void showGovernratesList(ArrayList<GenericLookupItem> governrates) {
        GovernorateListFragment governratesListFragment = GovernorateListFragment.newInstance(governrates);
        governratesListFragment.setAgentLocationsActionsListener(agentLocationsActionsListener);
        showFragment(governratesListFragment);
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }



    @Override
    public void showDialer(String mobileNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNumber));
        getActivity().startActivity(intent);
    }

    @Override
    public void showLocationOnMap(String lang, String lat) {
        // Latitude comes first in the geo URI. With lat "31.95" and lang "35.93" it becomes
        // "geo:31.95,35.93?q=31.95,35.93", where q places a pin at that point.
        String uri = String.format(Locale.ENGLISH, "geo:" + lat + "," + lang + "?q=" + lat + "," + lang + "");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        getActivity().startActivity(intent);
    }

    @Override
    public void prepareLocationList(Integer governrateId) {
        ((AgentLocationsActivity) getActivity()).requestLocations(governrateId);
    }


    @Override
    public void showAgentLocationDetails(AgentLocationApiItem locationItem) {
        String friday, saturday, workDays;
        // A day reads as closed only when both of its hours are empty; otherwise the two values
        // are joined, so "09:00" and "17:00" give "09:00 - 17:00".
        if (TextUtils.isEmpty(locationItem.getFridayFromHour())
                && TextUtils.isEmpty(locationItem.getFridayToHour())) {
            friday = getString(R.string.location_close);
        } else {
            friday = String.format("%s - %s", locationItem.getFridayFromHour(), locationItem.getFridayToHour());
        }
        if (TextUtils.isEmpty(locationItem.getSaturdayFromHour())
                && TextUtils.isEmpty(locationItem.getSaturdayToHour())) {
            saturday = getString(R.string.location_close);
        } else {
            saturday = String.format("%s - %s", locationItem.getSaturdayFromHour(), locationItem.getSaturdayToHour());
        }
        if (TextUtils.isEmpty(locationItem.getSunThursdayFromHour())
                && TextUtils.isEmpty(locationItem.getSunThursToHour())) {
            workDays = getString(R.string.location_close);
        } else {
            workDays = String.format("%s - %s", locationItem.getSunThursdayFromHour(), locationItem.getSunThursToHour());
        }
        // The distance runs from the agent's coordinates to the stored device location, so the
        // location must already be set.
        AgentLocationDetailsFragment fragment =
                AgentLocationDetailsFragment.newInstance(locationItem.getEnglishName(),
                        locationItem.getLocationEnglishName(),
                        locationItem.getLocationArabicName(),
                        locationItem.getLocationLongitude(),
                        locationItem.getLocationLatitude(),
                        locationItem.getPhoneNumber(),
                        LocationUtils.getDistanceFormatted(locationItem.getLocationLatitude(),
                                locationItem.getLocationLongitude(),
                                location.getLatitude(), location.getLongitude(), contextInterface)
                        , friday, saturday, workDays);
        fragment.setAgentLocationsActionsListener(agentLocationsActionsListener);
        showFullScreenFragment(fragment, true);
    }

}
