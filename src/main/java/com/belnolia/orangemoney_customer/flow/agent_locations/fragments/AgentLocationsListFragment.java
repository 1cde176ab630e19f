/*
 * newInstance sorts the agent locations by their LocationUtils distance from the device and stores
 * both the list and the device location in the arguments. onCreate reads them back into fields,
 * and onViewCreated lists them with a two-line row per location. A tap reports only the row
 * position, which matches the sorted order because the adapter shows the locations in list order.
 * The distance is computed for both items of each comparison while sorting, and once more,
 * formatted, each time a row is drawn.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.flow.agent_locations.AgentLocationsContract;
import com.belnolia.orangemoney_customer.flow.agent_locations.models.AgentLocationApiItem;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.LocationUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the agent locations nearest first, each with its place and distance from the device; a tap
 * asks the listener for that location's details by its position in the list.
 */
public class AgentLocationsListFragment extends BaseFragment {

    private static final String ARG_LOCATIONS = "arg.locations";
    private static final String ARG_DEVICE_LOCATION = "arg.device_location";
    private ArrayList<AgentLocationApiItem> locations;
    private Location deviceLocation;
    private AgentLocationsContract.AgentLocationsActionsListener agentLocationsActionsListener;

    /**
     * Sorts the given list itself, nearest to deviceLocation first. The presenter keeps that same
     * list, so the position a tap reports indexes it as well.
     */
    public static AgentLocationsListFragment newInstance(ArrayList<AgentLocationApiItem> locations, Location deviceLocation) {
        // Float.compare sorts in ascending order. For example, distances 3.2, 0.8 and 1.5 come out
        // as 0.8, 1.5, 3.2. deviceLocation must not be null, because distance reads its
        // coordinates.
        Collections.sort(locations, (first, second) -> Float.compare(distance(first, deviceLocation), distance(second, deviceLocation)));
        AgentLocationsListFragment fragment = new AgentLocationsListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LOCATIONS, locations);
        args.putParcelable(ARG_DEVICE_LOCATION, deviceLocation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the item's latitude and longitude first and the device's second, the same order that
     * getDistanceFormatted gets below.
     */
    private static float distance(AgentLocationApiItem item, Location deviceLocation) {
        return LocationUtils.getDistance(item.getLocationLatitude(), item.getLocationLongitude(),
                deviceLocation.getLatitude(), deviceLocation.getLongitude());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, so the fields are set for this instance before any view is built from
        // them.
        locations = requireArguments().getParcelableArrayList(ARG_LOCATIONS);
        deviceLocation = requireArguments().getParcelable(ARG_DEVICE_LOCATION);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agent_locations_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isArabic = AppPreferences.isArabicPreferredLanguage(getContext());
        // The hosting activity must implement ContextInterface, or this cast throws. It is passed
        // on to the distance formatter.
        ContextInterface contextInterface = (ContextInterface) requireActivity();
        ListView listView = view.findViewById(R.id.list_view);
        // Each row: the agent's name, then its place and its distance from the device.
        listView.setAdapter(new ArrayAdapter<AgentLocationApiItem>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, locations) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // super.getView may hand back a reused convertView, so both texts are set again on
                // every call, not only for new rows.
                View row = super.getView(position, convertView, parent);
                AgentLocationApiItem item = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(item.getEnglishName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getString(R.string.agent_location_place_and_distance,
                        isArabic ? item.getLocationArabicName() : item.getLocationEnglishName(),
                        LocationUtils.getDistanceFormatted(item.getLocationLatitude(), item.getLocationLongitude(),
                                deviceLocation.getLatitude(), deviceLocation.getLongitude(), contextInterface)));
                return row;
            }
        });
        // The position counts rows of the sorted list. The listener must be set before the first
        // tap.
        listView.setOnItemClickListener((parent, itemView, position, id) -> agentLocationsActionsListener.onShowAgentClicked(position));
    }

    public void setAgentLocationsActionsListener(AgentLocationsContract.AgentLocationsActionsListener agentLocationsActionsListener) {
        this.agentLocationsActionsListener = agentLocationsActionsListener;
    }
}
