/*
 * Runs the multi-step flow for requesting an external money transfer, one step after another:
 * construction wires every view listener and loads lookups, and the beneficiary list is fetched
 * only after those arrive. Picking or saving a beneficiary leads to the info step, then to a
 * server range that sets which source-of-money fields the amount form shows. An image can be
 * attached from the camera or the gallery. A terms step then makes an unconfirmed submission whose
 * response fills a confirmation dialog, and a confirmed resubmission ends at a success dialog and
 * home. The steps share lookupsModel, the selected beneficiary, from/to, the image state and the
 * pending addRemittanceRequest, so each step relies on the earlier ones having set them.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer;

import android.Manifest;
import android.app.Activity;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseController;
import com.belnolia.orangemoney_customer.flow.mvc.base.ContextInterface;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.CameraActivity;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.ImageUtil;
import com.belnolia.orangemoney_customer.utils.MultipartRequestBodyHelper;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.AddEditBeneficiaryRequest;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.AddRemittanceRequest;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.AddRemittanceResponseModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.BeneficiaryDetailsModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.BeneficiaryListModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.LookupsModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.RemittanceRange;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestExternalMoneyTransferController extends BaseController<RequestExternalMoneyTransferViewInterface> {
    /**
     * Extra key from which onCameraActivityResult reads the captured file path in the camera
     * result intent.
     */
    private static final String KEY_PATH = "image_Path";
    /**
     * Request codes passed to startActivityForResult; onCameraActivityResult tells the camera
     * result (1) from the gallery result (2) by them.
     */
    private static final int CAMERA_ACTIVITY_REQUEST_KEY = 1;
    private static final int ALBUM_ACTIVITY_REQUEST_KEY = 2;
    /**
     * Width and height bound passed to ImageUtil.ShrinkBitmap when building the preview bitmap.
     */
    private static final int IMAGE_WIDTH_HEIGHT = 1024;
    private static final int MIN_LIMIT_TO_ADD_SOURCE_OF_MONEY = 2000;

    /**
     * Set once getLookups succeeds; supplies the countries used to remap a selected beneficiary,
     * the purposes of transfer and the data for the add/edit forms.
     */
    private LookupsModel lookupsModel;

    /**
     * -1 means no existing beneficiary, so saving the add/edit form takes the add branch; any
     * other value is sent as the id of the beneficiary to edit.
     */
    private int selectedBeneficiaryId = -1;
    /**
     * Shown on the info and confirmation steps; its country is swapped for the matching lookup
     * country so that currencies come from lookups.
     */
    private BeneficiaryDetailsModel selectedBeneficiaryDetails;

    /**
     * Thresholds from the remittance range response. For example, with from=1000 and to=5000,
     * onAmountChanged hides both source fields below 1000, shows the first from 1000 to 4999, and
     * shows both from 5000 up.
     */
    private Double from, to;
    /**
     * isImageAdded decides whether the confirmed submission attaches imagePath as a multipart
     * file.
     */
    private boolean isImageAdded;
    private String imagePath;

    /**
     * Captured from the amount form on send, then changed by the terms and confirmation steps
     * before each submission.
     */
    private AddRemittanceRequest addRemittanceRequest;
    private AddRemittanceResponseModel addRemittanceResponseModel;

    /**
     * Latest calls built by apiService; most of them are run through clone(), so the stored
     * instance itself stays unexecuted.
     */
    private Call<LookupsModel> lookupsCall;
    private Call<BeneficiaryListModel> beneficiaryListCall;
    private Call<RemittanceRange> remittanceRangeCall;
    private Call<AddRemittanceResponseModel> addRemittanceCall;
    private Call<BaseApiModel> addBeneficiaryCall;
    Call<BaseApiModel> editBeneficiaryCall;
    private Call<BaseApiModel> updateProfileCall;

    /**
     * Listeners are registered before getLookups starts the network chain, so view callbacks are
     * in place before any response arrives.
     */
    public RequestExternalMoneyTransferController(@NonNull ContextInterface contextInterface) {
        super(contextInterface);
        setViewsInterfaceListeners();
        getLookups();
    }

    @Override
    protected RequestExternalMoneyTransferViewInterface getView() {
        // Returns a new view bound to the same context interface each time it is called.
        return new RequestExternalMoneyTransferView(contextInterface);
    }

    @Override
    protected void setViewsInterfaceListeners() {
        // Each helper hands one step's listener to the view; the order of registration has no
        // effect on the flow.
        setAddBirthplaceListener();
        setBeneficiaryListListener();
        setAddEditBeneficiaryListener();
        setBeneficiaryInfoListener();
        setAmountInfoListener();
        setTermsAndConditionsListener();
        setConfirmationDialogListener();
        setSuccessDialogListener();

    }

    /**
     * Opens the system picker for any image type; CATEGORY_OPENABLE asks for a URI that can be
     * opened as a stream, which the gallery branch of onCameraActivityResult relies on.
     */
    protected void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        getActivity().startActivityForResult(intent, ALBUM_ACTIVITY_REQUEST_KEY);
    }

    private void setAddBirthplaceListener() {
        viewInterface.setAddBirthplaceListener(new RequestExternalMoneyTransferViewInterface.AddBirthplaceListener() {
            @Override
            public void onCancelClicked() {
                getActivity().onBackPressed();
            }

            @Override
            public void onSaveClicked(int birthplaceId) {

            }
        });
    }

    private void setBeneficiaryListListener() {
        viewInterface.setBeneficiaryListListener(new RequestExternalMoneyTransferViewInterface.BeneficiaryListListener() {
            @Override
            public void onCancelClicked() {
                getActivity().onBackPressed();
            }

            @Override
            public void onBeneficiarySelected(BeneficiaryDetailsModel beneficiary) {
                selectedBeneficiaryId = beneficiary.getId();
                selectedBeneficiaryDetails = beneficiary;
                // Needs lookupsModel, which is set before the list is first shown because the list
                // request is enqueued only after lookups succeed.
                for(CountryLookupModel country :lookupsModel.getCountries())
                {
                    if(country.getId() == selectedBeneficiaryDetails.getCountry().getId())
                        selectedBeneficiaryDetails.setCountry(country);

                }
                viewInterface.showBeneficiaryInfo(beneficiary);
            }

            @Override
            public void onAddNewClicked() {
                // Resetting to -1 makes the next save in the add/edit form create a beneficiary
                // instead of editing the previous one.
                selectedBeneficiaryId = -1;
                viewInterface.showAddBeneficiary(lookupsModel);
            }
        });
    }

    private void setAddEditBeneficiaryListener() {
        viewInterface.setAddEditBeneficiaryListener(new RequestExternalMoneyTransferViewInterface.AddEditBeneficiaryListener() {
            @Override
            public void onCancelClicked() {
                getActivity().onBackPressed();
            }

            @Override
            public void onSaveClicked(BeneficiaryDetailsModel addAddBeneficiaryModel) {
                viewInterface.showLoading(getSupportFragmentManager());
                AddEditBeneficiaryRequest addEditBeneficiaryRequest = new AddEditBeneficiaryRequest();
                addEditBeneficiaryRequest.setFromBeneficiaryDetails(addAddBeneficiaryModel);
                if (selectedBeneficiaryId == -1) { //Add Beneficiary
                    addBeneficiaryCall = apiService.addBeneficiary(addEditBeneficiaryRequest);

                    // Cloning runs a fresh copy of the call, leaving addBeneficiaryCall itself
                    // unexecuted.
                    addBeneficiaryCall.clone().enqueue(new Callback<BaseApiModel>() {
                        @Override
                        public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                            viewInterface.dismissLoading();
                            // Success needs both a non-null body and its isSuccess flag; an HTTP
                            // error gives a null body and falls through to handleResponseError.
                            if (response.body() != null && response.body().isSuccess()) {
                                Toast.makeText(getContext(), R.string.message_beneficiary_added_success, Toast.LENGTH_SHORT).show();
                                // The list fetch dismisses the loading dialog when it completes.
                                enqueueGetAllBeneficiariesCall(true);
                            } else {
                                handleResponseError(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseApiModel> call, Throwable t) {
                            viewInterface.dismissLoading();
                            handleNetworkFailure(t, call.isCanceled());
                        }
                    });
                } else { //Edit Beneficiary
                    // Only the edit request carries the id here.
                    addEditBeneficiaryRequest.setId(selectedBeneficiaryId);
                    editBeneficiaryCall = apiService.editBeneficiary(addEditBeneficiaryRequest);
                    editBeneficiaryCall.clone().enqueue(new Callback<BaseApiModel>() {
                        @Override
                        public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                            viewInterface.dismissLoading();
                            if (response.body() != null && response.body().isSuccess()) {
                                Toast.makeText(getContext(), R.string.message_beneficiary_added_success, Toast.LENGTH_SHORT).show();
                                selectedBeneficiaryDetails = addAddBeneficiaryModel;
                                viewInterface.showBeneficiaryInfo(selectedBeneficiaryDetails);
                            } else {
                                handleResponseError(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseApiModel> call, Throwable t) {
                            viewInterface.dismissLoading();
                            handleNetworkFailure(t, call.isCanceled());
                        }
                    });
                }
            }
        });
    }

    private void setBeneficiaryInfoListener() {
        viewInterface.setBeneficiaryInfoListener(new RequestExternalMoneyTransferViewInterface.BeneficiaryInfoListener() {
            @Override
            public void onCancelButtonClicked() {
                getActivity().onBackPressed();
            }

            @Override
            public void onNextClicked() {
                // The transfer form is shown only after the range arrives, because from and to
                // must be known before amounts are checked.
                getRemittanceRange();
            }

            @Override
            public void onEditClicked() {
                viewInterface.showEditBeneficiary(lookupsModel, selectedBeneficiaryDetails, selectedBeneficiaryId);
            }
        });
    }

    /**
     * Shows loading, then runs the newly created call directly rather than a clone. Each click
     * creates a new call, so the same Call instance is never enqueued twice.
     */
    private void getRemittanceRange() {
        remittanceRangeCall = apiService.getRemittanceRange();
        viewInterface.showLoading(getSupportFragmentManager());
        remittanceRangeCall.enqueue(new Callback<RemittanceRange>() {
            @Override
            public void onResponse(Call<RemittanceRange> call, Response<RemittanceRange> response) {
                viewInterface.dismissLoading();
                // Only the HTTP status is checked here, not an isSuccess flag, so a successful
                // status is taken to carry a non-null body.
                if (response.isSuccessful()) {
                    from = response.body().getRemittanceSourceOfMoneyLimitFrom();
                    to = response.body().getRemittanceSourceOfMoneyLimitTo();
                    // These currencies come from the lookup country that onBeneficiarySelected
                    // placed on the selected beneficiary.
                    viewInterface.showTransferForm(selectedBeneficiaryDetails.getCountry().getCurrencies(),
                            lookupsModel.getPurposeOfTransfer(), from, to);
                } else {
                    handleResponseError(response);
                }
            }

            @Override
            public void onFailure(Call<RemittanceRange> call, Throwable t) {
                viewInterface.dismissLoading();
                handleNetworkFailure(t, call.isCanceled());
            }
        });
    }

    private void setAmountInfoListener() {
        viewInterface.setAmountInfoListener(new RequestExternalMoneyTransferViewInterface.AmountInfoListener() {
            @Override
            public void onCancelButtonClicked() {
                getActivity().onBackPressed();
            }

            @Override
            public void onAddImagClicked() {
                navigateToCameraActivity();
            }

            @Override
            public void onSendClicked(AddRemittanceRequest addRemittanceRequest) {
                // The qualified this is needed because the parameter shadows the field of the same
                // name.
                RequestExternalMoneyTransferController.this.addRemittanceRequest = addRemittanceRequest;

                viewInterface.showTermsAndConditions();
            }

            @Override
            public void deleteImageClicked() {
                removeImage();
            }

            @Override
            public void changeImageClicked() {
                navigateToCameraActivity();
            }

            // Precondition: from and to must already be set by getRemittanceRange, because
            // comparing with a null Double throws a NullPointerException on unboxing. The
            // comparisons are strict, so an amount equal to from shows the first field and an
            // amount equal to to shows both.
            @Override
            public void onAmountChanged(float amount) {
                if (amount < from) {
                    viewInterface.setSourceOfMoneyVisibility(View.GONE, View.GONE);
                } else if (amount < to) {
                    viewInterface.setSourceOfMoneyVisibility(View.VISIBLE, View.GONE);
                } else {
                    viewInterface.setSourceOfMoneyVisibility(View.VISIBLE, View.VISIBLE);
                }
            }
        });
    }

    /**
     * The first listener is the camera choice and the second is the gallery choice; both add an
     * image and change an existing one.
     */
    private void navigateToCameraActivity() {
        viewInterface.showSelectImagePicker(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickImageFromCamera();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // On Android M and later, the gallery needs READ_EXTERNAL_STORAGE at runtime. If
                // it is not granted, this click only requests it (request code 1) and does not
                // open the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String[] permissionArrays = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    if (!checkPermissionForReadExtertalStorage()) {
                        ActivityCompat.requestPermissions((Activity) getContext(), permissionArrays, 1);
                    } else {
                        pickImageFromGallery();
                    }

                } else {
                    pickImageFromGallery();
                }
            }
        });
    }

    /**
     * Each field becomes a text/plain part keyed by the server's field name. String.valueOf turns
     * a beneficiary id of 42 into "42" and a null source-of-money text into the literal "null".
     */
    public static HashMap<String, RequestBody> getRequestBody(AddRemittanceRequest addRemittanceRequest) {
        // create a map of data to pass along
        HashMap<String, RequestBody> map = new HashMap<>();

        map.put("BeneficiaryId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(addRemittanceRequest.getBeneficiaryId())));
        map.put("RemittanceAmount", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(addRemittanceRequest.getRemittanceOriginalAmount())));
        map.put("PurposeofTransferId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(addRemittanceRequest.getPurposeOfTransferId())));
        map.put("isConfirmed", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(addRemittanceRequest.getConfirmed())));
        map.put("ReceivingCurrencyId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(addRemittanceRequest.getReceivingCurrencyId())));
        map.put("SourceOfMoneyText", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(addRemittanceRequest.getSourceOfMoneyText())));
        return map;
    }

    private MultipartBody.Part prepareFilePart(String path) {
        // The file at path is sent under the part name SourceOfMoneyImage, next to the text parts
        // from getRequestBody.
        return MultipartRequestBodyHelper.prepareFilePart("SourceOfMoneyImage", path);
    }

    @Override
    protected void stopApiCall() {

    }

    /**
     * Below M the result stays PERMISSION_DENIED and false is returned, but the only caller checks
     * the version first.
     */
    private boolean checkPermissionForReadExtertalStorage() {
        int result = PackageManager.PERMISSION_DENIED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void removeImage() {
        // Confirming clears both the flag and the path, so the confirmed submission sends no file.
        // The negative button only dismisses the dialog.
        viewInterface.deleteImageDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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

    /**
     * Handles results from both camera and gallery. A result other than RESULT_OK (for example, a
     * cancelled pick) leaves the image state untouched.
     */
    public void onCameraActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_ACTIVITY_REQUEST_KEY && resultCode == Activity.RESULT_OK) {
            // The flag is set as soon as the camera reports success; imagePath and the preview
            // change only when the returned file exists.
            isImageAdded = true;

            String filePath = data.getStringExtra(KEY_PATH);

            Bitmap bitmap = null;
            File imageFile = new File(filePath);
            if (imageFile.exists()) {
                imagePath = filePath;
                bitmap = ImageUtil.ShrinkBitmap(imagePath, IMAGE_WIDTH_HEIGHT, IMAGE_WIDTH_HEIGHT);
                viewInterface.setImageBitmap(bitmap);
            }
        }

        if (requestCode == ALBUM_ACTIVITY_REQUEST_KEY && resultCode == Activity.RESULT_OK) {

            InputStream inputStream = null;
            try {
                // Opening and closing the stream checks that the URI is readable; if it is not,
                // FileNotFoundException skips the rest and keeps the previous image.
                inputStream = getActivity().getContentResolver().openInputStream(data.getData());
                inputStream.close();

                String path = getRealPathFromURI(data.getData());
                // A URI with no MediaStore file path adds no image, so isImageAdded is set only
                // after a path is resolved.
                if (path != null) {
                    imagePath = path;
                    Bitmap bitmap = ImageUtil.ShrinkBitmap(imagePath, IMAGE_WIDTH_HEIGHT, IMAGE_WIDTH_HEIGHT);
                    viewInterface.setImageBitmap(bitmap);
                    isImageAdded = true;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queries the MediaStore DATA column for the URI. loadInBackground runs on the calling thread
     * here. Returns null when there is no cursor, no DATA column or no row, and the cursor is
     * closed in every case.
     */
    private String getRealPathFromURI(Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getContext(), uri, filePathColumn, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor == null)
            return null;
        try {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index == -1 || !cursor.moveToFirst())
                return null;
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    private void pickImageFromCamera() {
        // onCameraActivityResult reads the path from the result's KEY_PATH extra under request
        // code 1.
        Intent mainIntent = new Intent(contextInterface.getContext(), CameraActivity.class);
        getActivity().startActivityForResult(mainIntent, CAMERA_ACTIVITY_REQUEST_KEY);
    }

    private void setTermsAndConditionsListener() {
        viewInterface.setTermsAndConditionsListener(new RequestExternalMoneyTransferViewInterface.TermsAndConditionsListener() {
            @Override
            public void onCancelClicked() {
                getActivity().onBackPressed();
            }

            // First, unconfirmed submission: it never attaches the image and sends the stored
            // beneficiary id. The server response fills the confirmation dialog shown with the
            // selected beneficiary.
            @Override
            public void onAcceptClicked() {
                addRemittanceRequest.setConfirmed(false);
                addRemittanceRequest.setBeneficiaryId(selectedBeneficiaryId);
                viewInterface.showLoading(getSupportFragmentManager());
                addRemittanceCall = apiService.addRemittance(getRequestBody(addRemittanceRequest));
                addRemittanceCall.clone().enqueue(new Callback<AddRemittanceResponseModel>() {
                    @Override
                    public void onResponse(Call<AddRemittanceResponseModel> call, Response<AddRemittanceResponseModel> response) {
                        // Loading is dismissed on the success path; the error path leaves it to
                        // handleResponseError.
                        if (response.body() != null && response.body().isSuccess()) {
                            viewInterface.dismissLoading();
                            addRemittanceResponseModel = response.body();
                            viewInterface.showConfirmationDialog(addRemittanceResponseModel, selectedBeneficiaryDetails);
                        } else {
                            handleResponseError(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<AddRemittanceResponseModel> call, Throwable t) {
                        viewInterface.dismissLoading();
                        handleNetworkFailure(t, call.isCanceled());
                    }
                });
            }

            @Override
            public void onRejectClicked() {
                getActivity().onBackPressed();
            }
        });
    }

    private void setConfirmationDialogListener() {
        viewInterface.setConfirmTransactionListener(new RequestExternalMoneyTransferViewInterface.ConfirmTransactionListener() {
            @Override
            public void onConfirmClicked() {
                // Resends the same stored request with confirmed set to true, adding the image
                // part only when one was picked.
                addRemittanceRequest.setConfirmed(true);
                viewInterface.showLoading(getSupportFragmentManager());
                if (isImageAdded)
                    addRemittanceCall = apiService.addRemittance(getRequestBody(addRemittanceRequest), prepareFilePart(imagePath));
                else
                    addRemittanceCall = apiService.addRemittance(getRequestBody(addRemittanceRequest));

                addRemittanceCall.clone().enqueue(new Callback<AddRemittanceResponseModel>() {
                    @Override
                    public void onResponse(Call<AddRemittanceResponseModel> call, Response<AddRemittanceResponseModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            viewInterface.dismissLoading();
                            addRemittanceResponseModel = response.body();
                            // Dismissing the success dialog leads to showHome through
                            // setSuccessDialogListener.
                            viewInterface.showSuccessDialog();
                        } else {
                            handleResponseError(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<AddRemittanceResponseModel> call, Throwable t) {
                        viewInterface.dismissLoading();
                        handleNetworkFailure(t, call.isCanceled());
                    }
                });
            }

            @Override
            public void onRejectClicked() {
                getActivity().onBackPressed();
            }
        });
    }

    private void setSuccessDialogListener() {
        viewInterface.setSuccessDialogListener(new RequestExternalMoneyTransferViewInterface.SuccessDialogListener() {
            @Override
            public void onDismiss() {
                        showHome();
            }
        });
    }

    protected void showHome() {
        // Launches the main navigation screen.
        NavigationActivity.lunchActivity(getContext());
    }

    private void getLookups() {
        // Loading stays visible across two requests: on success it is dismissed and shown again
        // for the beneficiary fetch, which dismisses it when it completes.
        viewInterface.showLoading(getSupportFragmentManager());
        lookupsCall = apiService.getLookups();
        lookupsCall.clone().enqueue(new Callback<LookupsModel>() {
            @Override
            public void onResponse(Call<LookupsModel> call, Response<LookupsModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    viewInterface.dismissLoading();
                    lookupsModel = response.body();
                    viewInterface.showLoading(getSupportFragmentManager());
                    // Passing false shows the first list without a back-stack entry; after a
                    // beneficiary is added the list is pushed with true instead.
                    enqueueGetAllBeneficiariesCall(false);
                } else {
                    handleResponseError(response);
                }
            }

            @Override
            public void onFailure(Call<LookupsModel> call, Throwable t) {
                viewInterface.dismissLoading();
                handleNetworkFailure(t, call.isCanceled());
            }
        });
    }

    /**
     * Does not show loading itself; each caller shows it first, and every response or failure
     * dismisses it here.
     */
    private void enqueueGetAllBeneficiariesCall(boolean addToBackStack) {
        beneficiaryListCall = apiService.getAllBeneficiaries();
        beneficiaryListCall.clone().enqueue(new Callback<BeneficiaryListModel>() {
            @Override
            public void onResponse(Call<BeneficiaryListModel> call, Response<BeneficiaryListModel> response) {
                viewInterface.dismissLoading();
                if (response.body() != null && response.body().isSuccess())
                    viewInterface.showBeneficiariesList(response.body().getBeneficiariesList(), addToBackStack);
                else
                    handleResponseError(response);
            }

            @Override
            public void onFailure(Call<BeneficiaryListModel> call, Throwable t) {
                viewInterface.dismissLoading();
                handleNetworkFailure(t, call.isCanceled());
            }
        });
    }
}
