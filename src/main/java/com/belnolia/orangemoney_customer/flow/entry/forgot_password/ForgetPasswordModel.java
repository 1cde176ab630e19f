/*
 * Typed response body for the OTP request; its isSuccess flag comes from BaseApiModel.
 */
package com.belnolia.orangemoney_customer.flow.entry.forgot_password;

import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class ForgetPasswordModel extends BaseApiModel {
}
