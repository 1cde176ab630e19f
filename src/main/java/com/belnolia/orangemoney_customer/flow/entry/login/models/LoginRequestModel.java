/*
 * Carries the login request fields: user name, password, application id, Firebase token and device
 * OS, set through the constructor or by individual setters. Getters turn a null field into an
 * empty string, and toString returns the Gson JSON of the object, keyed by field name.
 */
package com.belnolia.orangemoney_customer.flow.entry.login.models;

import com.google.gson.Gson;

public class LoginRequestModel {
    private String userName;
    private String password;
    private String applicationId;
    private String firebaseToken;
    private String deviceOs;

    public LoginRequestModel(String userName, String password, String applicationId, String firebaseToken, String deviceOs) {
        this.userName = userName;
        this.password = password;
        this.applicationId = applicationId;
        this.firebaseToken = firebaseToken;
        this.deviceOs = deviceOs;
    }

    public String getUserName() {
        // Returns "" instead of null, so callers can use the value without a null check; the other
        // getters here do the same.
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getApplicationId() {
        return applicationId == null ? "" : applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getFirebaseToken() {
        return firebaseToken == null ? "" : firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public String getDeviceOs() {
        return deviceOs == null ? "" : deviceOs;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        // Gson leaves out null fields by default, so a request built with a null firebaseToken
        // prints without that key.
        return gson.toJson(this);
    }
}
