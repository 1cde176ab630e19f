/*
 * Wraps the list of bill records an inquiry returns under the BillRec key, plus the raw InqRefNo
 * value; the list stays null when the key is absent.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BillsRec {

    @SerializedName("InqRefNo")
    private Object inqRefNo;
    @SerializedName("BillRec")
    private ArrayList<BillRec> billRec = null;
}
