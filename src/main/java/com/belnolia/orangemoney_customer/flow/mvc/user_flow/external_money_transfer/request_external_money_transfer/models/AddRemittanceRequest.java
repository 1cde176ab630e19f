/*
 * Request body for adding a remittance, turned into JSON by Gson under the annotated key names.
 * Every field is a boxed type, so any value never set stays null rather than taking a primitive
 * default. Most setters return this so calls can be chained, but setSourceOfMoneyText and
 * setCardId return void and end a chain.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models;

import com.google.gson.annotations.SerializedName;

public class AddRemittanceRequest {
    @SerializedName("PurposeofTransferId")
    private Integer purposeOfTransferId;
    /**
     * The field name differs from its JSON key: the amount is sent as RemittanceAmount.
     */
    @SerializedName("RemittanceAmount")
    private Float remittanceOriginalAmount;
    @SerializedName("ReceivingCurrencyId")
    private Integer receivingCurrencyId;
    /**
     * Sent as SourceOfMoneyImage, though the constructor parameter and
     * getSourceOfMoney/setSourceOfMoney use the name sourceOfMoney for it; the free-text source
     * goes in sourceOfMoneyText instead.
     */
    @SerializedName("SourceOfMoneyImage")
    private String sourceOfMoneyImage;
    @SerializedName("BeneficiaryId")
    private Integer beneficiaryId;
    @SerializedName("IsConfirmed")
    private Boolean isConfirmed;
    @SerializedName("SourceOfMoneyText")
    private String sourceOfMoneyText;
    @SerializedName("cardId")
    private Integer cardId;

    /**
     * Fills six fields; sourceOfMoneyText and cardId stay null and must be set separately.
     */
    public AddRemittanceRequest(Integer purposeOfTransferId, Float remittanceOriginalAmount, Integer receivingCurrencyId, String sourceOfMoney, Integer beneficiaryId, Boolean isConfirmed) {
        this.purposeOfTransferId = purposeOfTransferId;
        this.remittanceOriginalAmount = remittanceOriginalAmount;
        this.receivingCurrencyId = receivingCurrencyId;
        this.sourceOfMoneyImage = sourceOfMoney;
        this.beneficiaryId = beneficiaryId;
        this.isConfirmed = isConfirmed;
    }

    /**
     * The amount form builds its request this way and fills the fields through the setters.
     */
    public AddRemittanceRequest() {
    }

    public Integer getPurposeOfTransferId() {
        return purposeOfTransferId;
    }

    public AddRemittanceRequest setPurposeOfTransferId(Integer purposeOfTransferId) {
        this.purposeOfTransferId = purposeOfTransferId;
        return this;
    }

    public Float getRemittanceOriginalAmount() {
        return remittanceOriginalAmount;
    }

    public AddRemittanceRequest setRemittanceOriginalAmount(Float remittanceOriginalAmount) {
        this.remittanceOriginalAmount = remittanceOriginalAmount;
        return this;
    }

    public Integer getReceivingCurrencyId() {
        return receivingCurrencyId;
    }

    public AddRemittanceRequest setReceivingCurrencyId(Integer receivingCurrencyId) {
        this.receivingCurrencyId = receivingCurrencyId;
        return this;
    }

    public String getSourceOfMoney() {
        return sourceOfMoneyImage;
    }

    public AddRemittanceRequest setSourceOfMoney(String sourceOfMoney) {
        this.sourceOfMoneyImage = sourceOfMoney;
        return this;
    }

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }

    public AddRemittanceRequest setBeneficiaryId(Integer beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
        return this;
    }

    public Boolean getConfirmed() {
        return isConfirmed;
    }

    public AddRemittanceRequest setConfirmed(Boolean confirmed) {
        isConfirmed = confirmed;
        return this;
    }

    public String getSourceOfMoneyText() {
        return sourceOfMoneyText;
    }

    public void setSourceOfMoneyText(String sourceOfMoneyText) {
        this.sourceOfMoneyText = sourceOfMoneyText;
    }

    public Integer getCardId() {
        return cardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }
}
