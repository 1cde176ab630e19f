/*
 * Carries the four values of the reset-password request: phone number, OTP, new password and its
 * confirmation. ForgotPasswordDataManager builds one for each reset attempt after converting the
 * digits of the phone number and OTP, then passes it to apiService.verifyResetPassword.
 */
package com.belnolia.orangemoney_customer.flow.entry.forgot_password;

import com.google.gson.annotations.SerializedName;

public class ChangeForgotenPasswordRequestModel {

    /**
     * Gson writes the keys in these annotations, not the field names, so the JSON keys keep their
     * mixed casing (CustomerPhoneNumber and OTP against newPassword) even if a field is renamed;
     * changing a key means changing its annotation.
     */
    @SerializedName("CustomerPhoneNumber")
    private String CustomerPhoneNumber;

    @SerializedName("OTP")
    private String OTP;

    @SerializedName("newPassword")
    private String newPassword;

    @SerializedName("confirmNewPassword")
    private String confirmNewPassword;

    public ChangeForgotenPasswordRequestModel(String CustomerPhoneNumber, String OTP,
                                              String newPassword, String confirmNewPassword) {
        this.CustomerPhoneNumber = CustomerPhoneNumber;
        this.OTP = OTP;
        this.newPassword = newPassword;
        this.confirmNewPassword = confirmNewPassword;
    }

    public String getCustomerPhoneNumber() {
        return CustomerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        CustomerPhoneNumber = customerPhoneNumber;
    }

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getConfirmNewPassword() {
        return confirmNewPassword;
    }

    public void setConfirmNewPassword(String confirmNewPassword) {
        this.confirmNewPassword = confirmNewPassword;
    }
}
