/*
 * Runs the self registration screen. The constructor makes the presenter the view's action
 * listener and the data manager's callback, shows loading and asks for all lookups. When the
 * lookups arrive, each recognised lookup list gets a placeholder row with id -1 at the top and
 * goes to its drop-down. The picker handlers record which image slot is being filled. The activity
 * forwards camera and gallery results to onGetPhotoResult, which stores the front or back path.
 * Next validates the first step, and register builds the request model from the view and sends it
 * together with both image paths.
 */
package com.belnolia.orangemoney_customer.flow.entry.self_registration;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.fragments.SelfRegistrationUploadIdFragment;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.models.SelfRegistrationRequestModel;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.network.models.GenericLookupList;
import com.belnolia.orangemoney_customer.utils.ImageRealPathUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Class responsible for activity related operations, i.e. validation of the registration form
 * as well as updates to the view's state.
 */
public class SelfRegistrationPresenter extends BasePresenter<SelfRegistrationView,
        SelfRegistrationDataManager> implements SelfRegistrationContract.SelfRegistrationActionsListener, SelfRegistrationContract.SelfRegistrationCallback {

    /**
     * Intent extra key under which the camera result carries the path of the saved image.
     */
    private static final String KEY_PATH = "image_Path";
    /**
     * Stays null until a back image result arrives; the data manager adds the "OtherImage" part
     * only when this is non-null.
     */
    private String customerIdImageBackPath;
    /**
     * Sent as the "IdentificationImage" file part of the registration request.
     */
    private String customerIdImageFrontPath;
    private SelfRegistrationRequestModel selfRegistrationRequestModel;
    /**
     * Image slot the most recent picker was opened for. onGetPhotoResult reads it to decide front
     * or back, so a picker click must come before the photo result it applies to.
     */
    int tag;

    /**
     * Creates and initializes the presenter as well as setting the listeners for self registration
     * view-related and data-related operations.
     *
     * @param selfRegistrationView        The self registration view.
     * @param selfRegistrationDataManager The data manager for requests related to self
     *                                    registration.
     */
    public SelfRegistrationPresenter(SelfRegistrationView selfRegistrationView, SelfRegistrationDataManager selfRegistrationDataManager) {
        // The listener and callback are set before requestAllLookups, so that the lookup response
        // reaches this presenter. The loading indicator shown here is dismissed by
        // onAllLookupsSuccess or by one of the error callbacks.
        super(selfRegistrationView, selfRegistrationDataManager);
        selfRegistrationView.setSelfRegistrationActionsListener(this);
        selfRegistrationDataManager.setSelfRegistrationCallback(this);

        view.showLoading();
        selfRegistrationDataManager.requestAllLookups();


    }

    /**
     * An expired session dismisses loading and sends the user back to the landing screen.
     */
    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    /**
     * The server's error message is shown to the user as received.
     */
    @Override
    public void onClearApiErrorMessage(String message) {
        view.dismissLoading();
        view.showErrorMessage(message);
    }


    /**
     * The camera option opens directly. On Marshmallow and later the gallery needs
     * READ_EXTERNAL_STORAGE first. Request code 1 matches the activity's
     * onRequestPermissionsResult, which calls showGalary when the permission is granted and shows
     * a toast otherwise. Below Marshmallow there are no runtime permissions, so the gallery opens
     * straight away.
     */
    @Override
    public void onShowFrontPickerClicked(int tag) {
        this.tag = tag;
        view.showPicker((dialog, which) -> view.showCamera(), (dialog, which) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (!checkPermissionForReadExternalStorage()) {
                            ActivityCompat.requestPermissions((Activity) view.getContext(), PERMISSIONS, 1);
                        } else {
                            view.showGallery();
                        }
                    } else {
                        view.showGallery();
                    }
                }
        );
    }

    /**
     * Every check runs, instead of returning at the first failure, so all field errors appear at
     * once. A lookup id of -1 means the placeholder row that onAllLookupsSuccess inserts is still
     * selected.
     */
    private boolean validateInformation() {
        boolean isValid = true;
        if (TextUtils.isEmpty(view.getName())) {
            view.showNameError(dataManager.getErrorMessageFieldMandatory());
            isValid = false;
        }
        if (TextUtils.isEmpty(view.getPhoneNumber())) {
            view.showPhoneNumberError(dataManager.getErrorMessageFieldMandatory());
            isValid = false;
        } else if (view.getPhoneNumber().length() < 10) {
            view.showPhoneNumberError(dataManager.getErrorMessagePhoneNumberTooShort());
            isValid = false;
        }

        if (TextUtils.isEmpty(view.getId())) {
            view.showIdError(dataManager.getErrorMessageFieldMandatory());
            isValid = false;
        }

        if (view.getSelectedGenderLookupId() == -1) {
            view.showGenderError();
            isValid = false;
        }

        if (view.getSelectedIdTypeLookupId() == -1) {
            view.showIdTypeError();
            isValid = false;
        }

        if (view.getSelectedNationalityLookupId() == -1) {
            view.showNationalityError();
            isValid = false;
        }

        if (!view.hasSelectedBirthDate()) {
            view.showBirthDateNotSelectedError();
            isValid = false;
        }

        if (!view.hasSelectedIdExpiryDate()) {
            view.showIdExpiryDateNotSelectedError();
            isValid = false;
        }
        // The beneficiary's id, name and id type are required only when the user says the account
        // is not for themselves.
        if (!view.isActualBeneficiary()) {
            if (TextUtils.isEmpty(view.getBeneficiaryId())) {
                view.showBeneficiaryIdEmptyError();
                isValid = false;
            }
            if (TextUtils.isEmpty(view.getBeneficiaryName())) {
                view.showBeneficiaryNameEmptyError();
                isValid = false;
            }
            if (view.getBeneficiaryIdType() == -1) {
                view.showBeneficiaryIdTypeNotSelectedError();
                isValid = false;
            }
        }
        if (TextUtils.isEmpty(view.getIdNumber())) {
            view.showIdNumberError(dataManager.getErrorMessageFieldMandatory());
            isValid = false;
        }
        if (TextUtils.isEmpty(view.getAliasName())) {
            view.showAliasNameError(dataManager.getErrorMessageFieldMandatory());
            isValid = false;
        }
        return isValid;
    }

    /**
     * The wizard moves to step 2 only when validation passes; otherwise it stays on step 1 with
     * the errors showing.
     */
    @Override
    public void onFormNextClicked() {
        if (validateInformation()) {
            view.showStep2();
        }
    }


    /**
     * Identical to the front picker except for the tag passed in, which sends the chosen image to
     * the back slot.
     */
    @Override
    public void onShowBackPickerClicked(int tag) {
        this.tag = tag;
        view.showPicker((dialog, which) -> view.showCamera(), (dialog, which) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (!checkPermissionForReadExternalStorage()) {
                            ActivityCompat.requestPermissions((Activity) view.getContext(), PERMISSIONS, 1);
                        } else {
                            view.showGallery();
                        }
                    } else {
                        view.showGallery();
                    }
                }
        );
    }

    /**
     * Called by the activity once the storage permission is granted, so the gallery choice
     * finishes after the permission prompt.
     */
    public void showGalary() {
        view.showGallery();
    }

    /**
     * The form is not validated again here; the values are read fresh from the view at click time.
     * When no back image was picked, its path is null and only the front image is uploaded.
     * Loading stays visible until a success or error callback.
     */
    @Override
    public void onRegisterClicked() {
        view.showLoading();
        selfRegistrationRequestModel = new SelfRegistrationRequestModel(
                view.getName(),
                view.getSelectedNationalityLookupId(),
                view.getSelectedIdTypeLookupId(),
                view.getIdintity(),
                view.getPhoneNumber(),
                view.getAliasName(),
                view.getSelectedGenderLookupId(),
                view.getDateOfBirth(),
                view.getEmail(),
                view.getIdNumber(),
                view.getIdExpiryDate(),
                view.getAddress(),
                view.getSelectedJobLookupId(),
                view.getOtherJob(),
                view.getSelectedSalaryLookupId(),
                view.hasBankAccount(),
                view.isActualBeneficiary(),
                view.getBeneficiaryId(),
                view.getBeneficiaryName(),
                view.getBeneficiaryIdType());
        dataManager.sendSelfRegistrationRequest(selfRegistrationRequestModel, customerIdImageFrontPath, customerIdImageBackPath);
    }

    @Override
    public void onShowNearestAgentLocationClicked() {
        view.showNearestAgentLocation();
    }

    @Override
    public void onExitClicked() {
        view.finish();
    }

    // Request code 1 is the camera result, 2 the gallery result; tag 11 marks the front ID image.
    public void onGetPhotoResult(int requestCode, int resultCode, Intent data) {
        // The path comes from the KEY_PATH extra and is recorded only when the file exists. A tag
        // equal to the front tag fills the front path, and any other tag fills the back path.
        if (requestCode == SelfRegistrationView.CAMERA_ACTIVITY_REQUEST_KEY && resultCode == Activity.RESULT_OK) {
            String imagePath = data.getStringExtra(KEY_PATH);
            File file = new File(imagePath);
            if (file.exists()) {
                setImage(imagePath, tag);
                if (tag == SelfRegistrationUploadIdFragment.CUSTOMER_ID_FRONT_TAG)
                    customerIdImageFrontPath = file.getPath();
                else customerIdImageBackPath = file.getPath();
            }
        }
        // The input stream is opened and closed again without being read. If the content behind
        // the URI cannot be opened, the FileNotFoundException branch shows the generic error and
        // both stored paths stay unchanged.
        if (requestCode == SelfRegistrationView.ALBUM_ACTIVITY_REQUEST_KEY && resultCode == Activity.RESULT_OK) {
            try {
                InputStream inputStream = view.getActivity().getContentResolver().openInputStream(data.getData());
                Uri clickedImageUri = data.getData();
                // The URI is turned into a file path because the upload builds its file parts from
                // path strings.
                String path = ImageRealPathUtils.getPath(view.getContext(), clickedImageUri);
                inputStream.close();
                setImage(path, tag);
                if (tag == SelfRegistrationUploadIdFragment.CUSTOMER_ID_FRONT_TAG)
                    customerIdImageFrontPath = path;
                else customerIdImageBackPath = path;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                view.showUnknownErrorMessage();
            } catch (IOException e) {
                e.printStackTrace();
                view.showUnknownErrorMessage();
            }
        }
    }

    private void setImage(String path, int tag) {
        view.setImage(path, tag);
    }

    /**
     * Turns a document URI into a file path by splitting the document id at ':' and using the
     * second part as the media id, then querying the DATA column. For example, "image:42" queries
     * the row whose id is "42". An empty string is returned when no row matches.
     */
    private String getRealPathFromURI(Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String[] split = docId.split(":");
        String id = split[1];

        String[] column = {MediaStore.Images.Media.DATA};

        String sel = MediaStore.Images.Media._ID + "=?";
        Cursor cursor = view.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
        String filePath = "";
        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    @Override
    public void onStepWizardBack() {
        view.stepWizardBack();
    }

    @Override
    public void onWizardPositionChanged(int currenStep) {

    }

    /**
     * The lookup type id chooses the drop-down: 1 gender, 3 nationality, 4 city, 5 job, 6 salary
     * and 10 ID type; other ids are skipped. The list is changed in place so the placeholder sits
     * at index 0 and is the default selection, which validateInformation catches through its -1
     * checks.
     */
    @Override
    public void onAllLookupsSuccess(ArrayList<GenericLookupList> genericLookupsItems) {
        view.dismissLoading();
        for (GenericLookupList currentLookupModel : genericLookupsItems) {
            switch (currentLookupModel.getLookupTypeId()) {
                case 1:
                    GenericLookupItem selectGender = new GenericLookupItem(-1, "", "Please Select Gender...", "الرجاء اختيار الجنس...");
                    currentLookupModel.getLookupListModel().add(0, selectGender);
                    view.showGendersLookups(currentLookupModel.getLookupListModel());
                    break;
                case 3:
                    GenericLookupItem selectNationality = new GenericLookupItem(-1, "", "Please Select Nationality...", "الرجاء اختيار الجنسية...");
                    currentLookupModel.getLookupListModel().add(0, selectNationality);
                    view.showNationalitiesLookups(currentLookupModel.getLookupListModel());
                    break;
                case 4:
                    GenericLookupItem selectCity = new GenericLookupItem(-1, "", "Please Select City...", "الرجاء اختيار المدينة...");
                    currentLookupModel.getLookupListModel().add(0, selectCity);
                    view.showCitiesLookups(currentLookupModel.getLookupListModel());
                    break;
                case 5:
                    GenericLookupItem selectJob = new GenericLookupItem(-1, "", "Please Select Occupation...", "الرجاء اختيار الوظيفة...");
                    currentLookupModel.getLookupListModel().add(0, selectJob);
                    view.showJobsLookups(currentLookupModel.getLookupListModel());
                    break;
                case 6:
                    GenericLookupItem selectSalary = new GenericLookupItem(-1, "", "Please Select Salary...", "الرجاء اختيار الدخل الشهري...");
                    currentLookupModel.getLookupListModel().add(0, selectSalary);
                    view.showSalaryLookups(currentLookupModel.getLookupListModel());
                    break;
                case 10:
                    GenericLookupItem selectIdType = new GenericLookupItem(-1, "", "Please Select ID Type...", "الرجاء اختيار نوع الوثيقة...");
                    currentLookupModel.getLookupListModel().add(0, selectIdType);
                    view.showIdTypesLookups(currentLookupModel.getLookupListModel());
                    break;
            }
        }
    }

    /**
     * A successful registration response dismisses loading and shows the success screen.
     */
    @Override
    public void onSelfRegistrationSuccess(BaseApiModel baseApiModel) {
        view.dismissLoading();
        view.showSuccess();
    }

    /**
     * Returns false below Marshmallow, but both picker handlers call this only on Marshmallow and
     * later.
     */
    private boolean checkPermissionForReadExternalStorage() {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = view.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }
}
