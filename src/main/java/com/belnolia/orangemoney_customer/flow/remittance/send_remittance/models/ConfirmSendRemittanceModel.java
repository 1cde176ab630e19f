package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

/**
 * What the confirmation screen shows before a remittance is sent: the beneficiary and the chosen
 * quote.
 */
public class ConfirmSendRemittanceModel {
    private String beneficiaryName;
    private CalculateCountryRemittancesItem remittance;

    public ConfirmSendRemittanceModel(String beneficiaryName, CalculateCountryRemittancesItem remittance) {
        this.beneficiaryName = beneficiaryName;
        this.remittance = remittance;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public CalculateCountryRemittancesItem getRemittance() {
        return remittance;
    }
}
