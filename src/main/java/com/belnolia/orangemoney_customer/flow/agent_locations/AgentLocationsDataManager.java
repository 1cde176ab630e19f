/*
 * Runs the two asynchronous Retrofit requests of the agent locations flow through the inherited
 * apiService and reports their results to the callback given in setAgentLocationsCallback, which
 * must be set before either request. A response counts as a success only when it has a body whose
 * isSuccess is true. Any other response goes to handleResponseError, and a transport failure goes
 * to handleNetworkFailure along with whether the call was canceled.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.agent_locations.models.AgentLocationsListApiModel;
import com.belnolia.orangemoney_customer.network.models.GenericLookupsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentLocationsDataManager extends BaseDataManager<AgentLocationsContract.AgentLocationsCallback> implements AgentLocationsContract.AgentLocationsDataManager {
    /**
     * Null until setAgentLocationsCallback runs; every result of both requests is delivered here.
     */
    private AgentLocationsContract.AgentLocationsCallback agentLocationsCallback;

    public AgentLocationsDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setAgentLocationsCallback(AgentLocationsContract.AgentLocationsCallback agentLocationsCallback) {
        this.agentLocationsCallback = agentLocationsCallback;
    }

    @Override
    public void getLocationsList(Integer governrateId) {
        // Only sent when no governorate is selected; otherwise left out of the request
        Boolean isAllGovernrate = governrateId == null ? Boolean.TRUE : null;
        // For id 5 the request gets (5, null); for null it gets (null, TRUE).
        Call<AgentLocationsListApiModel> call = apiService.getAgentLocationsList(governrateId, isAllGovernrate);
        // A fresh copy of the prepared call is enqueued, and its callbacks run later, after this
        // method has returned.
        call.clone().enqueue(new Callback<AgentLocationsListApiModel>() {
            @Override
            public void onResponse(Call<AgentLocationsListApiModel> call, Response<AgentLocationsListApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    agentLocationsCallback.onGetLocationsSuccess(response.body().getLocationsList());
                } else {
                    handleResponseError(response, agentLocationsCallback);
                }
            }

            @Override
            public void onFailure(Call<AgentLocationsListApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), agentLocationsCallback);
            }
        });
    }

    @Override
    public void getGovernorates() {
        Call<GenericLookupsResponse> call = apiService.getAllGovernorates();
        call.clone().enqueue(new Callback<GenericLookupsResponse>() {
            @Override
            public void onResponse(Call<GenericLookupsResponse> call, Response<GenericLookupsResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Relies on the response holding at least one lookup group; only the first
                    // group's list is passed on as the governorates.
                    agentLocationsCallback.onGetGovernatesSuccess(response.body().getGenericLookupList().get(0).getLookupListModel());
                } else {
                    handleResponseError(response, agentLocationsCallback);
                }
            }

            @Override
            public void onFailure(Call<GenericLookupsResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), agentLocationsCallback);
            }
        });
    }
}
