/*
 * Defines the MVP roles of the agent locations flow. The data manager fetches governorates and
 * agent locations and reports through AgentLocationsCallback, the view shows the lists and details
 * and opens the dialer or map, and AgentLocationsActionsListener receives user taps. The presenter
 * implements both the callback and the listener and is registered on the other two.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations;

import android.location.Location;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.agent_locations.models.AgentLocationApiItem;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.ArrayList;

public interface AgentLocationsContract {
    interface AgentLocationsDataManager extends DataManagerInterface {

        void setAgentLocationsCallback(AgentLocationsCallback agentLocationsCallback);

        /**
         * A null id asks for agents from every governorate.
         */
        void getLocationsList(Integer governrateId);

        void getGovernorates();
    }

    interface AgentLocationsViewInterface extends ViewInterface {
        void setAgentLocationsActionsListener(AgentLocationsActionsListener agentLocationsActionsListener);

        void showAgentLocationsList(ArrayList<AgentLocationApiItem> locationList);

        void showGovernratesList(
                ArrayList<GenericLookupItem> governrates);

        void setLocation(Location location);

        void showDialer(String mobileNumber);

        void showLocationOnMap(String lang, String lat);

        /**
         * Passes the chosen id back to the activity so that the device location is fetched before
         * the list request.
         */
        void prepareLocationList(Integer governrateId);

        void showAgentLocationDetails(AgentLocationApiItem locationItem);
    }

    interface AgentLocationsCallback extends BaseCallback {

        void onGetLocationsSuccess(ArrayList<AgentLocationApiItem> locationList);

        void onGetGovernatesSuccess(ArrayList<GenericLookupItem> governrates);
    }

    interface AgentLocationsActionsListener {
        /**
         * The presenter uses this value as an index into the most recently loaded location list.
         */
        void onShowAgentClicked(int id);

        void onCallClicked(String number);

        void onGovernrateClick(int governrateId);

        void onShowMapClicked(String lang, String lat);
    }
}
