/*
 * Shows one agent location from values that newInstance packs into the fragment's arguments, so
 * they survive the fragment being recreated. onViewCreated reads them back to fill the text views
 * and to build the two button handlers. The place name is chosen by the preferred-language
 * setting, and the distance and the three opening-hours texts are placed into format strings. The
 * buttons do nothing themselves: they pass the phone number or the coordinates to the listener
 * given through setAgentLocationsActionsListener, which must be set before either button is
 * tapped.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.agent_locations.AgentLocationsContract;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

/**
 * Details of one agent location: name, place, distance and opening hours, with buttons that ask the
 * listener to dial its phone number or show it on a map.
 */
public class AgentLocationDetailsFragment extends BaseFragment {

    /**
     * Bundle keys. Each is written once in newInstance and read once in onViewCreated, so a
     * renamed key must change in both places.
     */
    private static final String ARG_NAME = "arg.name";
    private static final String ARG_LOCATION_ENGLISH_NAME = "arg.location_english_name";
    private static final String ARG_LOCATION_ARABIC_NAME = "arg.location_arabic_name";
    private static final String ARG_LONGITUDE = "arg.longitude";
    private static final String ARG_LATITUDE = "arg.latitude";
    private static final String ARG_PHONE_NUMBER = "arg.phone_number";
    private static final String ARG_DISTANCE = "arg.distance";
    private static final String ARG_FRIDAY = "arg.friday";
    private static final String ARG_SATURDAY = "arg.saturday";
    private static final String ARG_WORK_DAYS = "arg.work_days";
    /**
     * Held only in this field and not in the arguments, so whoever adds the fragment must set it.
     */
    private AgentLocationsContract.AgentLocationsActionsListener agentLocationsActionsListener;

    /**
     * distance is already formatted; the three hours texts are "from - to" or the closed label.
     */
    public static AgentLocationDetailsFragment newInstance(String name, String locationEnglishName, String locationArabicName,
                                                           double longitude, double latitude, String phoneNumber, String distance,
                                                           String friday, String saturday, String workDays) {
        AgentLocationDetailsFragment fragment = new AgentLocationDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        args.putString(ARG_LOCATION_ENGLISH_NAME, locationEnglishName);
        args.putString(ARG_LOCATION_ARABIC_NAME, locationArabicName);
        // Coordinates are stored as doubles and turned into strings only when the map button is
        // tapped.
        args.putDouble(ARG_LONGITUDE, longitude);
        args.putDouble(ARG_LATITUDE, latitude);
        args.putString(ARG_PHONE_NUMBER, phoneNumber);
        args.putString(ARG_DISTANCE, distance);
        args.putString(ARG_FRIDAY, friday);
        args.putString(ARG_SATURDAY, saturday);
        args.putString(ARG_WORK_DAYS, workDays);
        // requireArguments in onViewCreated throws if this was never called, so instances must
        // come from newInstance.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agent_location_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lambdas below capture this Bundle, so a tap sends the same values that are shown on
        // screen.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_name)).setText(args.getString(ARG_NAME));
        ((TextView) view.findViewById(R.id.tv_location)).setText(AppPreferences.isArabicPreferredLanguage(getContext())
                ? args.getString(ARG_LOCATION_ARABIC_NAME) : args.getString(ARG_LOCATION_ENGLISH_NAME));
        ((TextView) view.findViewById(R.id.tv_distance)).setText(getString(R.string.agent_location_distance, args.getString(ARG_DISTANCE)));
        ((TextView) view.findViewById(R.id.tv_work_days)).setText(getString(R.string.agent_location_work_days_hours, args.getString(ARG_WORK_DAYS)));
        ((TextView) view.findViewById(R.id.tv_saturday)).setText(getString(R.string.agent_location_saturday_hours, args.getString(ARG_SATURDAY)));
        ((TextView) view.findViewById(R.id.tv_friday)).setText(getString(R.string.agent_location_friday_hours, args.getString(ARG_FRIDAY)));
        // The phone number goes to the listener as stored. Dialling it is left to the listener.
        view.findViewById(R.id.btn_call).setOnClickListener(v ->
                agentLocationsActionsListener.onCallClicked(args.getString(ARG_PHONE_NUMBER)));
        // The listener takes the longitude first.
        view.findViewById(R.id.btn_show_map).setOnClickListener(v -> agentLocationsActionsListener.onShowMapClicked(
                String.valueOf(args.getDouble(ARG_LONGITUDE)), String.valueOf(args.getDouble(ARG_LATITUDE))));
    }

    public void setAgentLocationsActionsListener(AgentLocationsContract.AgentLocationsActionsListener agentLocationsActionsListener) {
        this.agentLocationsActionsListener = agentLocationsActionsListener;
    }
}
