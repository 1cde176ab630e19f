/*
 * Declares no members of its own, adding nothing to BaseApiModel.
 */
package com.belnolia.orangemoney_customer.flow.user_profile;

import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class ChangePasswordModel extends BaseApiModel {
}
