/*
 * Response type for the contact-us info; it adds no fields to BaseApiModel.
 */
package com.belnolia.orangemoney_customer.flow.contact_us;

import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class ContactUsModel extends BaseApiModel {
}
