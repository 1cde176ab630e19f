package com.belnolia.orangemoney_customer.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.ImageUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartRequestBodyHelper {

    /**
     * Prepare a file for a multi-part request
     *
     * @param partName The parameter name as defined in the request api
     * @param filePath path of the file to send
     * @return the multi-part created, to be added to the request
     */
    @Nullable
    public static MultipartBody.Part prepareFilePart(@NonNull String partName, @Nullable String filePath) {
        // A null path or a file that is no image yields no part, so the caller must handle a null return.
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        // The image is shrunk before upload, and the part is always labeled image/jpg under the
        // file's own name.
        byte[] bitmap = ImageUtil.ShirnkJpg(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), bitmap);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    /**
     * Parse a string to a request body.
     *
     * @param descriptionString The string to parse to a request body
     * @return The request body
     */
    public static RequestBody createPartFromString(@Nullable String descriptionString) {
        // Null and empty both become an empty text body, so no null reaches RequestBody.create.
        if(TextUtils.isEmpty(descriptionString)) descriptionString = "";
        return RequestBody.create(MediaType.parse("text/plain"), descriptionString);
    }

    /**
     * Parse an integer to a request body.
     *
     * @param value The integer to parse to a request body
     * @return The request body
     */
    public static RequestBody createPartFromInteger(int value) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

    /**
     * Parse a boolean to a request body.
     *
     * @param value The boolean to parse to a request body
     * @return The request body
     */
    public static RequestBody createPartFromBoolean(boolean value) {
        // Sent as "true" or "false".
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }
}
