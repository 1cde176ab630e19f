/*
 * Maps each remittance status to the integer id it is stored under. getValue exposes that id so
 * code can compare it with a remittance's numeric status id.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer;

public enum RemittanceStatus {
    REMITTANCE_STATUS_NEW(429),
    REMITTANCE_STATUS_IN_PROGRESS(430),
    REMITTANCE_STATUS_CANCELLED(431),
    REMITTANCE_STATUS_SENT(432),
    REMITTANCE_STATUS_COLLECTED(433),
    REMITTANCE_STATUS_NOT_COLLECTED(434),
    REMITTANCE_STATUS_AMENDED(441),
    REMITTANCE_STATUS_RETURN(446);
    private int value;

    RemittanceStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
