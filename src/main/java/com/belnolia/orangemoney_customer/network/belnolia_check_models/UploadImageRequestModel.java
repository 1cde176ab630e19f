/*
 * Pairs an upload response string with a local image path, and is Serializable so it can travel
 * wherever Java serialization is used. Its fields carry no Gson annotations, and both getters turn
 * null into an empty string.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import java.io.Serializable;

public class UploadImageRequestModel implements Serializable {

    private String uploadImageResponse;
    private String imagePath;

    public String getUploadImageResponse() {
      return uploadImageResponse == null ? "" : uploadImageResponse;
    }

    public void setUploadImageResponse(String uploadImageResponse) {
        this.uploadImageResponse = uploadImageResponse;
    }

    public String getImagePath() {
        return imagePath == null ? "" : imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
