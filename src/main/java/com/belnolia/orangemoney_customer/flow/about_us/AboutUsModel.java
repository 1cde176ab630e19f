/*
 * Result type for the about info; it adds nothing beyond BaseApiModel.
 */
package com.belnolia.orangemoney_customer.flow.about_us;

import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class AboutUsModel extends BaseApiModel  {

    public AboutUsModel() {
        super();
    }
}
