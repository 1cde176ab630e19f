/*
 * Triggers loading of the next page of a RecyclerView list when scrolling nears the end;
 * subclasses report the loading and last-page state and perform the load.
 */
package com.belnolia.orangemoney_customer.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PagerScrollListener extends RecyclerView.OnScrollListener {

    public static final int LOAD_MORE_PERSANTAGE = 80;
    public static final int NUMBER_OF_ITEMS = 100;

    LinearLayoutManager layoutManager;

    public  PagerScrollListener(LinearLayoutManager layoutManager){
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // Fires when the last visible position reaches 80% of the list and the list already
            // holds at least 100 items: with 100 items, first visible 75 and 5 visible,
            // (75+5)/100*100 = 80, so it loads. It fires on every scroll event while these hold,
            // so isLoading should turn true once loading starts.
            if (getPersantage(pastVisibleItems+ visibleItemCount, totalItemCount) >= LOAD_MORE_PERSANTAGE
                    && pastVisibleItems >= 0 && totalItemCount >= NUMBER_OF_ITEMS) {
                loadMoreItems();
            }
        }
    }

    /**
     * Calculates the first number as a percentage of the second
     * @param first the part
     * @param second the whole
     * @return percentage
     */

    private double getPersantage(double first , double second){
        return (first/second)*100;
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
