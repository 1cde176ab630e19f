/*
 * Declares nothing beyond BaseApiModel, so instances carry only what that base class holds.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.models;

import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class EditCardModel extends BaseApiModel {
}
