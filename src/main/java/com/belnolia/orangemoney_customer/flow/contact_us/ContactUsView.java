/*
 * Builds the contact-us layout, fills in the office and call-center numbers from AppPreferences,
 * and routes taps on those rows and on the email row to the actions listener the presenter sets.
 * The presenter then calls back into this view to open the dialer or an email chooser. The back
 * button goes through the activity's normal back handling.
 */
package com.belnolia.orangemoney_customer.flow.contact_us;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class ContactUsView extends BaseView implements ContactUsContract.ContactUsViewInterface {

    private TextView tvCallOffice, tvCallCallCenter, tvEMail;

    private ContactUsContract.ContactUsActionsListener contactUsActionsListener;


    public ContactUsView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with no parent, into the rootView field inherited from BaseView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_contact_us, null);
        initViews();
    }

    private void initViews() {
        tvCallOffice = rootView.findViewById(R.id.tv_phone_1);
        tvCallOffice.setText(AppPreferences.getOfficePhone(getContext()));
        // The lambdas read the listener field at tap time, so it can be set after construction; a
        // tap before setContactUsActionsListener has run would find it null.
        tvCallOffice.setOnClickListener(v -> contactUsActionsListener.onCallOfficeClicked());

        tvCallCallCenter = rootView.findViewById(R.id.tv_phone_2);
        tvCallCallCenter.setOnClickListener(v -> contactUsActionsListener.onCallSupportClicked());
        tvCallCallCenter.setText(AppPreferences.getCallCenterPhone(getContext()));

        tvEMail = rootView.findViewById(R.id.tv_email);
        tvEMail.setOnClickListener(v -> contactUsActionsListener.onSendEmailClicked());

        MaterialButton contactUsActionButton = rootView.findViewById(R.id.btn_back);
        // Calling onBackPressed makes this button behave the same as the system back key.
        contactUsActionButton.setOnClickListener(v -> getActivity().onBackPressed());
    }

    @Override
    public void setContactUsActionsListener(ContactUsContract.ContactUsActionsListener contactUsActionsListener) {
        this.contactUsActionsListener = contactUsActionsListener;
    }

    @Override
    public void showContactUsInfo(ContactUsModel contactUsModel) {

    }

    @Override
    public void callOffice() {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed. The number is read again from preferences at tap time rather than
        // taken from the text shown.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppPreferences.getOfficePhone(getContext())));
        getActivity().startActivity(callIntent);
    }

    @Override
    public void callSupport() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppPreferences.getCallCenterPhone(getContext())));
        getActivity().startActivity(callIntent);
    }

    @Override
    public void showSendEmailView() {
        // The recipient address, the subject and the chooser title all come from string resources,
        // and createChooser asks the user to pick the mail app each time.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getContext().getString(R.string.title_email)});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getContext().getString(R.string.support_email_subject));
        getContext().startActivity(Intent.createChooser(emailIntent, getContext().getString(R.string.support_mail_intent_title)));
    }
}
