/*
 * Controls the amend-remittance screen and keeps the screen's state between asynchronous calls.
 * The constructor fixes a snapshot of the remittance, wires the view listeners and starts the
 * chain getLookups, then getRemittanceRange, then the form and an optional image fetch.
 * newAmendRemittanceRequest is set by the quote call and reused by the confirmed call.
 * onCameraActivityResult and the delete dialog set and clear imagePath and isImageAdded together.
 * The activity forwards camera and gallery results and permission answers here, and the requests
 * use separate request codes for camera and gallery.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.CameraActivity;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.ImageUtil;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseController;
import com.belnolia.orangemoney_customer.flow.mvc.base.ContextInterface;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.LookupsModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.RemittanceRange;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.RemittanceTransactionDetails;
import com.belnolia.orangemoney_customer.utils.ImageRealPathUtils;
import com.belnolia.orangemoney_customer.utils.MultipartRequestBodyHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drives the amend of one remittance: lookups and the source-of-money limit, the prefilled form
 * (with the remittance's source-of-money picture when it has one), an unconfirmed amend for the
 * quote, the confirm screen, then the confirmed amend with the new picture if one was added.
 */
public class AmendRequestController extends BaseController<AmendRequestViewInterface> {
    /**
     * Extra key of the image path in the camera result.
     */
    private static final String KEY_PATH = "image_Path";
    /**
     * Tells onCameraActivityResult which screen a result came from.
     */
    private static final int CAMERA_ACTIVITY_REQUEST_KEY = 1;
    private static final int ALBUM_ACTIVITY_REQUEST_KEY = 2;
    /**
     * Permission answers arrive on a separate channel from activity results, so sharing the value
     * 1 with the camera key does not clash. The field is public because the activity compares
     * against it.
     */
    public static final int READ_STORAGE_PERMISSION_REQUEST_CODE = 1;
    /**
     * Bound given to ShrinkBitmap for the preview. For a 4000x3000 photo, the sample size stops at
     * 2, because 4000/4 = 1000 is below 1024; that gives a 2000x1500 bitmap.
     */
    private static final int IMAGE_WIDTH_HEIGHT = 1024;

    /**
     * Comes from the intent extra. It is read for the snapshot, the form, the receiving currencies
     * and the picture id.
     */
    private final RemittanceTransactionDetails remittanceDetails;
    /**
     * The remittance's values as an amend request, for the nothing-changed check and the confirm
     * screen.
     */
    private final AmendRemittanceRequest oldAmendRemittanceRequest;
    /**
     * Null until the first, unconfirmed send. The confirm screen is reached only after that send,
     * so the second phase always finds it set.
     */
    private AmendRemittanceRequest newAmendRemittanceRequest;
    /**
     * Stored before getRemittanceRange runs, so getReceivingCurrencies and the confirm screen can
     * use it.
     */
    private LookupsModel lookupsModel;
    /**
     * Amounts from this limit up need the source-of-money picture section.
     */
    private double sourceOfMoneyLimitFrom;
    /**
     * Decides whether the confirmed amend carries a file part, and counts as a change in
     * isNothingChanged.
     */
    private boolean isImageAdded;
    private String imagePath;

    public AmendRequestController(ContextInterface contextInterface, RemittanceTransactionDetails remittanceDetails) {
        super(contextInterface);
        this.remittanceDetails = remittanceDetails;
        // The snapshot is built once from the details and is never changed; its isConfirmed stays
        // false.
        oldAmendRemittanceRequest = new AmendRemittanceRequest();
        oldAmendRemittanceRequest.setRemittanceId(remittanceDetails.getRemittanceId());
        oldAmendRemittanceRequest.setBeneficiaryName(remittanceDetails.getReceiverName());
        oldAmendRemittanceRequest.setPurposeOfTransferId(remittanceDetails.getPurposeOfTransferID());
        oldAmendRemittanceRequest.setReceivingCurrencyId(remittanceDetails.getReceivingCurrencyID());
        oldAmendRemittanceRequest.setRemittanceAmount(remittanceDetails.getRemittanceAmount());
        // Listeners are registered before getLookups starts, so they are in place once the form
        // appears.
        setViewsInterfaceListeners();
        getLookups();
    }

    @Override
    protected AmendRequestViewInterface getView() {
        return new AmendRequestView(contextInterface);
    }

    @Override
    protected void setViewsInterfaceListeners() {
        setAmendListener();
        setConfirmAmendListener();
    }

    private void setAmendListener() {
        viewInterface.setAmendListener(new AmendRequestViewInterface.AmendListener() {
            @Override
            public void onCancelClicked() {
                getActivity().onBackPressed();
            }

            @Override
            public void onConfirmClicked(AmendRemittanceRequest amendRemittanceRequest, boolean isChanged) {
                // Invalid input stops here, and no request is sent.
                if (!viewInterface.isInputValid())
                    return;
                // For example, if only the beneficiary name is edited, isChanged is true and the
                // quote request goes out.
                if (isNothingChanged(amendRemittanceRequest, isChanged)) {
                    viewInterface.showNothingChangedDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    sendAmendRequest(amendRemittanceRequest);
                }
            }

            @Override
            public void onAddImagClicked() {
                showSelectImagePicker();
            }

            @Override
            public void deleteImageClicked() {
                viewInterface.deleteImageDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag and the path are cleared together, so the confirmed amend goes
                        // out without a file part.
                        isImageAdded = false;
                        imagePath = null;
                        viewInterface.removeImage();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void changeImageClicked() {
                showSelectImagePicker();
            }

            @Override
            public void onAmountChanged(float amount) {
                // The remittance-range reply sets the limit before the form is shown. With a limit
                // of 500, an amount of 499.99 hides the section and 500 shows it.
                viewInterface.setSourceOfMoneyVisibility(amount < sourceOfMoneyLimitFrom ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void setConfirmAmendListener() {
        viewInterface.setConfirmAmendListener(new AmendRequestViewInterface.ConfirmAmendListener() {
            @Override
            public void onCancelClicked() {
                getActivity().onBackPressed();
            }

            @Override
            public void onConfirmClicked() {
                sendConfirmedAmendRequest();
            }
        });
    }

    /**
     * The form reports only whether the name changed; amount, purpose, currency and a new picture
     * count as changes too.
     */
    private boolean isNothingChanged(AmendRemittanceRequest amendRemittanceRequest, boolean isChanged) {
        // The amount is compared exactly as a float. Objects.equals treats two null ids as equal,
        // so an unset purpose on both sides counts as unchanged.
        return !isChanged && !isImageAdded
                && amendRemittanceRequest.getRemittanceAmount() == oldAmendRemittanceRequest.getRemittanceAmount()
                && Objects.equals(amendRemittanceRequest.getPurposeOfTransferId(), oldAmendRemittanceRequest.getPurposeOfTransferId())
                && Objects.equals(amendRemittanceRequest.getReceivingCurrencyId(), oldAmendRemittanceRequest.getReceivingCurrencyId());
    }

    /**
     * The form is shown only once the limit is known, because the form reports its first amount
     * while it is being built.
     */
    private void getLookups() {
        // One loading indicator covers both chained calls. It is dismissed only when the range
        // call succeeds.
        viewInterface.showLoading(getSupportFragmentManager());
        apiService.getLookups().enqueue(new Callback<LookupsModel>() {
            @Override
            public void onResponse(Call<LookupsModel> call, Response<LookupsModel> response) {
                // A reply needs both a body and the body's success flag; anything else goes to the
                // error handler.
                if (response.body() != null && response.body().isSuccess()) {
                    lookupsModel = response.body();
                    // Chained, so the range request starts only once the lookups are stored.
                    getRemittanceRange();
                } else {
                    handleResponseError(response);
                }
            }

            @Override
            public void onFailure(Call<LookupsModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled());
            }
        });
    }

    private void getRemittanceRange() {
        apiService.getRemittanceRange().enqueue(new Callback<RemittanceRange>() {
            @Override
            public void onResponse(Call<RemittanceRange> call, Response<RemittanceRange> response) {
                // Judged by the HTTP status and a present body, unlike the other calls here, which
                // use the body's success flag.
                if (response.isSuccessful() && response.body() != null) {
                    viewInterface.dismissLoading();
                    sourceOfMoneyLimitFrom = response.body().getRemittanceSourceOfMoneyLimitFrom();
                    viewInterface.showFilledTransactionForm(remittanceDetails, getReceivingCurrencies(), lookupsModel.getPurposeOfTransfer());
                    // A null id means the remittance has no stored picture. The fetch starts after
                    // the form exists, so showImage has a place to draw.
                    if (remittanceDetails.getSourceOfMoneyId() != null)
                        getSourceOfMoneyImage(remittanceDetails.getSourceOfMoneyId());
                } else {
                    handleResponseError(response);
                }
            }

            @Override
            public void onFailure(Call<RemittanceRange> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled());
            }
        });
    }

    /**
     * Currencies of the receiver's country in the lookups. The form needs at least one, so the
     * lookups must hold that country with its currencies.
     */
    private ArrayList<GenericLookupModel> getReceivingCurrencies() {
        // The first country whose id matches wins. With no match the list is empty.
        for (CountryLookupModel country : lookupsModel.getCountries())
            if (country.getId() == remittanceDetails.getReceiverCountryId())
                return country.getCurrencies();
        return new ArrayList<>();
    }

    /**
     * The picture comes back as Base64 text and is shown on the form.
     */
    private void getSourceOfMoneyImage(int imageId) {
        apiService.getImage(imageId).enqueue(new Callback<ImageResponce>() {
            @Override
            public void onResponse(Call<ImageResponce> call, Response<ImageResponce> response) {
                // The Base64 text is handed to the view unchanged.
                if (response.body() != null && response.body().isSuccess())
                    viewInterface.showImage(response.body().getSourceOfMoneyImage());
                else
                    handleResponseError(response);
            }

            @Override
            public void onFailure(Call<ImageResponce> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled());
            }
        });
    }

    /**
     * First phase: the amend is sent unconfirmed and without a picture; the quote it returns is
     * shown on the confirm screen.
     */
    private void sendAmendRequest(AmendRemittanceRequest amendRemittanceRequest) {
        // Set explicitly so the first phase is always a quote. The stored reference is the same
        // object that the second phase switches to confirmed.
        amendRemittanceRequest.setConfirmed(false);
        newAmendRemittanceRequest = amendRemittanceRequest;
        viewInterface.showLoading(getSupportFragmentManager());
        // No file part is sent here even when a picture was added; the picture goes only with the
        // confirmed amend.
        apiService.amendRemittance(getRequestBody(amendRemittanceRequest)).enqueue(new Callback<AmendRemittanceResponseModel>() {
            @Override
            public void onResponse(Call<AmendRemittanceResponseModel> call, Response<AmendRemittanceResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    viewInterface.dismissLoading();
                    // Old and new values are both passed so the confirm screen can show what
                    // changed, next to the quoted fees.
                    viewInterface.showConfirmScreen(lookupsModel, oldAmendRemittanceRequest, newAmendRemittanceRequest, response.body());
                } else {
                    handleResponseError(response);
                }
            }

            @Override
            public void onFailure(Call<AmendRemittanceResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled());
            }
        });
    }

    /**
     * Second phase: the same amend, confirmed, with the new picture when one was added. OK on the
     * success message closes the screen.
     */
    private void sendConfirmedAmendRequest() {
        // Mutates the object kept from the first phase, so the values the user confirmed are the
        // ones sent.
        newAmendRemittanceRequest.setConfirmed(true);
        viewInterface.showLoading(getSupportFragmentManager());
        Call<AmendRemittanceResponseModel> amendRemittanceCall;
        // The overload with a file part is used only when the user picked a picture, sent under
        // "SourceOfMoneyImage".
        if (isImageAdded)
            amendRemittanceCall = apiService.amendRemittance(getRequestBody(newAmendRemittanceRequest),
                    MultipartRequestBodyHelper.prepareFilePart("SourceOfMoneyImage", imagePath));
        else
            amendRemittanceCall = apiService.amendRemittance(getRequestBody(newAmendRemittanceRequest));
        amendRemittanceCall.enqueue(new Callback<AmendRemittanceResponseModel>() {
            @Override
            public void onResponse(Call<AmendRemittanceResponseModel> call, Response<AmendRemittanceResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    viewInterface.dismissLoading();
                    viewInterface.showSuccessAmendMessage(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closes the amend screen and returns to the screen that started it.
                            getActivity().finish();
                        }
                    });
                } else {
                    handleResponseError(response);
                }
            }

            @Override
            public void onFailure(Call<AmendRemittanceResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled());
            }
        });
    }

    /**
     * Text parts of the multipart amend, under the model's JSON names. An id the form left unset
     * is not sent.
     */
    private static HashMap<String, RequestBody> getRequestBody(AmendRemittanceRequest amendRemittanceRequest) {
        // The keys match the @SerializedName names of AmendRemittanceRequest, including the
        // lowercase "o" in "PurposeofTransferId".
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("RemittanceId", MultipartRequestBodyHelper.createPartFromInteger(amendRemittanceRequest.getRemittanceId()));
        map.put("BeneficiaryName", MultipartRequestBodyHelper.createPartFromString(amendRemittanceRequest.getBeneficiaryName()));
        if (amendRemittanceRequest.getPurposeOfTransferId() != null)
            map.put("PurposeofTransferId", MultipartRequestBodyHelper.createPartFromInteger(amendRemittanceRequest.getPurposeOfTransferId()));
        if (amendRemittanceRequest.getReceivingCurrencyId() != null)
            map.put("ReceivingCurrencyId", MultipartRequestBodyHelper.createPartFromInteger(amendRemittanceRequest.getReceivingCurrencyId()));
        // The amount is sent as text from String.valueOf(float). For example, 150.5f becomes
        // "150.5" and 100f becomes "100.0".
        map.put("RemittanceAmount", MultipartRequestBodyHelper.createPartFromString(String.valueOf(amendRemittanceRequest.getRemittanceAmount())));
        map.put("IsConfirmed", MultipartRequestBodyHelper.createPartFromBoolean(amendRemittanceRequest.isConfirmed()));
        return map;
    }

    /**
     * Camera is the positive choice and files the negative one. From API 23 the gallery first
     * needs the storage permission; its answer reaches the activity, which opens the gallery on a
     * grant.
     */
    private void showSelectImagePicker() {
        viewInterface.showSelectImagePicker(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the back-camera CameraActivity. Its path comes back through the activity's
                // onActivityResult.
                getActivity().startActivityForResult(new Intent(getContext(), CameraActivity.class), CAMERA_ACTIVITY_REQUEST_KEY);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Below API 23, permissions are granted at install time, so the gallery opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            READ_STORAGE_PERMISSION_REQUEST_CODE);
                } else {
                    pickImageFromGallery();
                }
            }
        });
    }

    /**
     * Not private, because the activity calls it after the storage permission is granted.
     */
    protected void pickImageFromGallery() {
        // GET_CONTENT with the openable category returns a content URI, which
        // onCameraActivityResult turns into a file path.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        getActivity().startActivityForResult(intent, ALBUM_ACTIVITY_REQUEST_KEY);
    }

    /**
     * A picture from the camera (its file path) or the gallery (its content URI) is shrunk for
     * the form and kept to be sent with the confirmed amend.
     */
    public void onCameraActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick changes nothing, and any earlier picture is kept.
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        String path = null;
        // Any other request code leaves the path null, so nothing is stored.
        if (requestCode == CAMERA_ACTIVITY_REQUEST_KEY)
            path = data.getStringExtra(KEY_PATH);
        else if (requestCode == ALBUM_ACTIVITY_REQUEST_KEY)
            path = ImageRealPathUtils.getPath(getContext(), data.getData());
        // The file must exist on disk. A gallery URI that does not resolve to a file is ignored.
        if (path != null && new File(path).exists()) {
            imagePath = path;
            isImageAdded = true;
            // The bitmap is shrunk only for display, and the kept path is what the confirmed amend
            // sends.
            viewInterface.setImageBitmap(ImageUtil.ShrinkBitmap(imagePath, IMAGE_WIDTH_HEIGHT, IMAGE_WIDTH_HEIGHT));
        }
    }

    /**
     * Calls are left to finish: the screen waits on each of them, and the camera, gallery and
     * permission screens pause this activity while it does.
     */
    @Override
    protected void stopApiCall() {
    }
}
