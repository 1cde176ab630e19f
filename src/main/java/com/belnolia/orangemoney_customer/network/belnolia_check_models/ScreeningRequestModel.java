/*
 * Builds a name screening request that Gson serializes under the keys lastName, firstName,
 * thirdName and secondName.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

public class ScreeningRequestModel {

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("thirdName")
    private String thirdName;

    @SerializedName("secondName")
    private String secondName;

    /**
     * Leaves both middle names null, which Gson with default settings omits from the JSON.
     */
    public ScreeningRequestModel(String lastName, String firstName) {
        this.lastName = lastName;
        this.firstName = firstName;
    }

    /**
     * Parameters put thirdName before secondName, and all four are Strings, so a swapped call
     * compiles without warning.
     */
    public ScreeningRequestModel(String lastName, String firstName, String thirdName, String secondName) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.thirdName = thirdName;
        this.secondName = secondName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getThirdName() {
        return thirdName;
    }

    public String getSecondName() {
        return secondName;
    }
}
