package com.belnolia.orangemoney_customer.flow.entry.forgot_password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the forgot-password OTP request: the phone number the OTP is sent to.
 */
public class ForgetPasswordRequestModel {
    @SerializedName("CustomerPhoneNumber")
    @Expose
    private String customerPhoneNumber;

    public ForgetPasswordRequestModel(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }
}
