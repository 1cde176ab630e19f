package com.belnolia.orangemoney_customer.flow.entry.self_registration;

import android.content.DialogInterface;

import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.models.SelfRegistrationRequestModel;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.network.models.GenericLookupList;

import java.util.ArrayList;

/**
 * Class where interfaces for self-registration are defined in a centralized location.
 */
public interface SelfRegistrationContract {

    /**
     * The interface defines all the actions performed on the view, i.e. an updates to the view's state.
     */
    interface SelfRegistrationViewInterface extends ViewInterface {

        /**
         * Sets the listener for actions performed on the view.
         *
         * @param listener The listener for actions performed on the view.
         */
        void setSelfRegistrationActionsListener(SelfRegistrationActionsListener listener);

        /**
         * Allows the user to select an ID image from the gallery.
         */
        void showGallery();

        /**
         * Allows the user to select an ID image using the camera.
         */
        void showCamera();

        /**
         * Shows the camera and gallery icons so that the user can select whether to use the camera
         * or the gallery for image selection.
         *
         * @param onCameraClickListener  Method called when the camera icon is pressed.
         * @param onGalleryClickListener Method called when the gallery icon is pressed.
         */
        void showPicker(DialogInterface.OnClickListener onCameraClickListener, DialogInterface.OnClickListener onGalleryClickListener);

        /**
         * Shows the nearest agent location.
         */
        void showNearestAgentLocation();

        /**
         * Removes the name field's error message.
         */
        void removeNameError();

        /**
         * Removes the phone number field's error message.
         */
        void removePhoneNumberError();

        /**
         * Removes the identity field's error message.
         */
        void removeIdintityError();

        /**
         * Removes the email address field's error message.
         */
        void removeEmailError();

        /**
         * Removes the national ID field's error message.
         */
        void removeIdError();

        /**
         * Removes the nationality field's error message.
         */
        void removeNationalityError();

        /**
         * Removes the date of birth field's error message.
         */
        void removeDateOfBirthError();

        /**
         * Removes the gender field's error message.
         */
        void removeGenderError();

        /**
         * Removes the address field's error message.
         */
        void removeAddressError();

        /**
         * Shows an error message indicating that the name is missing.
         *
         * @param message The error message.
         */
        void showNameError(String message);

        /**
         * Shows an error message indicating that the phone number is missing.
         *
         * @param message The error message.
         */
        void showPhoneNumberError(String message);

        /**
         * Shows an error message indicating that the alias name is missing.
         *
         * @param message The error message.
         */
        void showAliasNameError(String message);

        /**
         * Shows an error message for the identity field.
         *
         * @param message The error message.
         */
        void showIdintityError(String message);

        /**
         * Shows an error message indicating that the email address is missing.
         *
         * @param message The error message.
         */
        void showEmailError(String message);

        /**
         * Shows an error message indicating that the national ID is missing.
         *
         * @param message The error message.
         */
        void showIdError(String message);

        /**
         * Shows an error message indicating that the address is missing.
         *
         * @param message The error message.
         */
        void showAddressError(String message);

        /**
         * Shows an error message indicating that the nationality is not selected/missing.
         */
        void showNationalityError();

        /**
         * Shows an error message indicating that the nationality is not selected/missing.
         *
         * @param message The error message.
         */
        void showNationalityError(String message);

        /**
         * Shows an error message indicating that the gender is not selected/missing.
         */
        void showGenderError();

        /**
         * Shows an error message indicating that the ID type is not selected/missing.
         */
        void showIdTypeError();

        /**
         * Shows an error message indicating that the city is not selected/missing.
         */
        void showCityError();

        /**
         * Shows an error message indicating that the job is not selected/missing.
         */
        void showJobError();

        /**
         * Shows an error message indicating that the salary is not selected/missing.
         */
        void showSalaryError();

        /**
         * Shows an error message indicating that the given date of birth is invalid.
         *
         * @param message The error message.
         */
        void showDateOfBirthError(String message);

        /**
         * Shows an error message indicating that the gender is not selected/missing.
         *
         * @param message The error message.
         */
        void showGenderError(String message);

        /**
         * Shows an error message indicating that the ID number is missing.
         *
         * @param message The error message.
         */
        void showIdNumberError(String message);

        /**
         * Shows an error message indicating that the bank account number is not selected/missing.
         *
         * @param message The Error message.
         */
        void showAccountError(String message);

        /**
         * Sets the image for the indicated tag.
         *
         * @param imagePath The new image path.
         * @param tag       The tag for which the image is to be set.
         */
        void setImage(String imagePath, int tag);

        /**
         * Gets the beneficiary id type.
         *
         * @return The beneficiary id type.
         */
        int getBeneficiaryIdType();

        /**
         * Gets the beneficiary temporary ID.
         *
         * @return The beneficiary temporary ID.
         */
        String getBeneficiaryId();

        /**
         * Gets the beneficiary name.
         *
         * @return The beneficiary name.
         */
        String getBeneficiaryName();

        /**
         * Gets the customer name.
         *
         * @return The customer name.
         */
        String getName();

        /**
         * Gets the customer phone number.
         *
         * @return The customer phone number.
         */
        String getPhoneNumber();

        /**
         * Gets the customer alias name.
         *
         * @return The customer alias name.
         */
        String getAliasName();

        /**
         * Gets the customer email address.
         *
         * @return The customer email address.
         */
        String getEmail();

        /**
         * Gets the customer national ID.
         *
         * @return The customer national ID.
         */
        String getId();

        /**
         * Gets the customer address.
         *
         * @return The customer address.
         */
        String getAddress();

        /**
         * Gets the nationality ID.
         *
         * @return The nationality ID.
         */
        String getNationality();

        /**
         * Gets the ID expiry date.
         *
         * @return The ID expiry date.
         */
        String getIdExpiryDate();

        /**
         * Gets the customer bank account number.
         *
         * @return The customer bank account number.
         */
        String getAccount();

        /**
         * Gets the customer gender.
         *
         * @return The customer gender.
         */
        String getGender();

        /**
         * Gets the customer identity.
         *
         * @return The customer identity.
         */
        String getIdintity();

        /**
         * Gets the customer date of birth.
         *
         * @return The customer date of birth.
         */
        String getDateOfBirth();

        /**
         * Gets the ID number.
         *
         * @return The ID number.
         */
        String getIdNumber();

        /**
         * Gets the other job.
         *
         * @return The other job.
         */
        String getOtherJob();

        /**
         * Checks if the user has a bank account.
         *
         * @return {@code true} if the user has a bank account, {@code false} otherwise.
         */
        boolean hasBankAccount();

        /**
         * Checks if a date of birth has been selected.
         *
         * @return {@code true} if a date of birth is selected, {@code false} otherwise.
         */
        boolean hasSelectedBirthDate();

        /**
         * Checks if an ID expiry date has been selected.
         *
         * @return {@code true} if an ID expiry date is selected, {@code false} otherwise.
         */
        boolean hasSelectedIdExpiryDate();

        /**
         * Checks if the ID entered by the user is actually for the beneficiary.
         *
         * @return {@code true} if the ID entered by the user is actually for the beneficiary, {@code false} otherwise.
         */
        boolean isActualBeneficiary();

        /**
         * Gets the selected nationality ID from the lookups.
         *
         * @return The selected nationality ID from the lookups.
         */
        int getSelectedNationalityLookupId();

        /**
         * Gets the selected ID type ID from the lookups.
         *
         * @return The selected ID type ID from the lookups.
         */
        int getSelectedIdTypeLookupId();

        /**
         * Gets the selected gender ID from the lookups.
         *
         * @return The selected gender ID from the lookups.
         */
        int getSelectedGenderLookupId();

        /**
         * Gets the selected job ID from the lookups.
         *
         * @return The selected job ID from the lookups.
         */
        int getSelectedJobLookupId();

        /**
         * Gets the selected city ID from the lookups.
         *
         * @return The selected city ID from the lookups.
         */
        int getSelectedCityLookupId();

        /**
         * Gets the selected salary ID from the lookups.
         *
         * @return The selected salary ID from the lookups.
         */
        int getSelectedSalaryLookupId();

        /**
         * Shown by the presenter after a successful registration response, once loading has been
         * dismissed.
         */
        void showSuccess();

        /**
         * show drop down gender
         */
        void showGendersLookups(ArrayList<GenericLookupItem> genderLookupItem);

        /**
         * show drop down Nationality
         */
        void showNationalitiesLookups(ArrayList<GenericLookupItem> Nationalityitem);

        /**
         * show drop down ID Type
         */
        void showIdTypesLookups(ArrayList<GenericLookupItem> IdTypesItem);

        /**
         * show drop down city
         */
        void showCitiesLookups(ArrayList<GenericLookupItem> cityItem);

        /**
         * show drop down Job
         */
        void showJobsLookups(ArrayList<GenericLookupItem> jobItem);

        /**
         * show drop down Salary
         */
        void showSalaryLookups(ArrayList<GenericLookupItem> salaryItem);

        /**
         * show an error if you don't select the type of identification of the beneficiary
         */
        void showBeneficiaryIdTypeNotSelectedError();

        /**
         * show an error if you didn't enter the name of the beneficiary
         */
        void showBeneficiaryNameEmptyError();

        /**
         * show an error if you didn't enter the id of the beneficiary
         */
        void showBeneficiaryIdEmptyError();

        /**
         * show an error if you didn't select the birth date of the user
         */
        void showBirthDateNotSelectedError();

        /**
         * show an error if you didn't select the expire date of the user
         */
        void showIdExpiryDateNotSelectedError();

        /**
         * show the second wizzard step
         */
        void showStep2();

        /**
         * show the fist wizzard step
         */
        void showStep1();

        /**
         * go to previous wizzard step
         */
        void stepWizardBack();

        void showUploadIdFragment();

        /**
         * Called from onExitClicked; this is the only exit path that does not go through the
         * wizard back step.
         */
        void finish();
    }

    /**
     * The interface contains the methods that should be called when some action is performed on
     * the view displayed on the screen.
     */
    interface SelfRegistrationActionsListener {

        /**
         * Called when the user clicks on the icon to start image selection so that a picker can be
         * shown for access to the image gallery or the camera.
         */
        void onShowFrontPickerClicked(int tag);

        /**
         * Same flow as the front picker; the tag passed here is stored and later decides which
         * path the picked image fills. Any tag other than 11 is treated as the back image. The
         * back image is optional: when no back path is set, the request carries only the front
         * image part.
         */
        void onShowBackPickerClicked(int tag);

        /**
         * Called when the user clicks on the register button with the customer's desired information.
         */
        void onRegisterClicked();

        /**
         * Called when the next step button is clicked.
         */
        void onFormNextClicked();

        /**
         * Called when the user clicks on the icon to request the nearest agent location.
         */
        void onShowNearestAgentLocationClicked();

        /**
         * Called when the user chooses to exit the self registration flow.
         */
        void onExitClicked();

        /**
         * The presenter forwards this to the view's stepWizardBack, the same method the activity's
         * back button calls directly.
         */
        void onStepWizardBack();

        /**
         * Receives the new step index; the presenter's implementation does nothing with it, so
         * step changes trigger no validation or state reset there.
         */
        void onWizardPositionChanged(int currenStep);

    }

    /**
     * The interface defines all the operations performed on the data layer, i.e. send the request
     * to the endpoint that handles self registration and retrieve all existing lookups using
     * a service defined for that purpose and then notifies the presenter via a predefined callback
     * implemented by the presenter.
     */
    interface SelfRegistrationDataManager extends DataManagerInterface {

        /**
         * Sets the callback listener for that will be notified when the self registration API call
         * completes.
         *
         * @param selfRegistrationCallback The listener for that will be notified when the self
         *                                 registration API call completes.
         */
        void setSelfRegistrationCallback(SelfRegistrationCallback selfRegistrationCallback);

        /**
         * Calls the endpoint for self registration.
         */
        void sendSelfRegistrationRequest(SelfRegistrationRequestModel selfRegistrationRequestModel, String customerIdImageFrontPath, String customerIdImageBackPath);

        /**
         * Requests all lookups.
         */
        void requestAllLookups();
    }

    /**
     * The interface contains all the operations performed on the data layer. These methods will be
     * called when the data is received back from the endpoint.
     */
    interface SelfRegistrationCallback extends BaseCallback {

        /**
         * Called when self registration API call completes successfully.
         *
         * @param baseApiModel The value returned by the API call.
         */
        void onSelfRegistrationSuccess(BaseApiModel baseApiModel);


        /**
         * Called when all lookups call completes successfully.
         *
         * @param genericLookupsItems An {@code ArrayList} of all the allLookups.
         */
        void onAllLookupsSuccess(ArrayList<GenericLookupList> genericLookupsItems);

    }
}
