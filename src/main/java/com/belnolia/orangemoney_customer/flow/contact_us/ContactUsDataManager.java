/*
 * Supplies the contact-us information to its callback. getContactUsInfo answers at once, on the
 * caller's thread, with a new empty ContactUsModel, so setContactUsCallback must run first or the
 * call throws a NullPointerException.
 */
package com.belnolia.orangemoney_customer.flow.contact_us;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;

public class ContactUsDataManager extends BaseDataManager<ContactUsContract.ContactUsCallback> implements ContactUsContract.ContactUsDataManager {

    private ContactUsContract.ContactUsCallback contactUsCallback;

    public ContactUsDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setContactUsCallback(ContactUsContract.ContactUsCallback contactUsCallback) {
        this.contactUsCallback = contactUsCallback;
    }

    @Override
    public void getContactUsInfo() {
        contactUsCallback.onGetContactUsInfoSuccess(new ContactUsModel());
    }


}
