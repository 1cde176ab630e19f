/*
 * Declares a type with no fields, so a body bound to it carries no values.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

public class LivenessCheckResponseModel {

}
