/*
 * Holds the values Gson reads for a card, such as its id, its plain and masked number, its expiry
 * strings, its balance and a message, with a plain getter and setter for each. The class declares
 * no constructor, so Gson uses the default one, and any key missing from the JSON leaves its field
 * null, or 0 for the int fields.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.models;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class RequestCardResponseModel extends BaseApiModel {

	@SerializedName("expiryDate")
	private String expiryDate;

	@SerializedName("cardId")
	private int cardId;

	@SerializedName("expiaryDateMMYY")
	private String expiaryDateMMYY;

	@SerializedName("cardBalance")
	private int cardBalance;

	@SerializedName("message")
	private String message;

	@SerializedName("maskedCardNumber")
	private String maskedCardNumber;

	@SerializedName("cardNumber")
	private String cardNumber;

	public void setExpiryDate(String expiryDate){
		this.expiryDate = expiryDate;
	}

	/**
	 * Unlike the getters in MyCardsItem and FullCardDetailsResponse, these return fields as
	 * stored, so a missing key reaches callers as null.
	 */
	public String getExpiryDate(){
		return expiryDate;
	}

	public void setCardId(int cardId){
		this.cardId = cardId;
	}

	public int getCardId(){
		return cardId;
	}

	public void setExpiaryDateMMYY(String expiaryDateMMYY){
		this.expiaryDateMMYY = expiaryDateMMYY;
	}

	public String getExpiaryDateMMYY(){
		return expiaryDateMMYY;
	}

	public void setCardBalance(int cardBalance){
		this.cardBalance = cardBalance;
	}

	public int getCardBalance(){
		return cardBalance;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setMaskedCardNumber(String maskedCardNumber){
		this.maskedCardNumber = maskedCardNumber;
	}

	public String getMaskedCardNumber(){
		return maskedCardNumber;
	}

	public void setCardNumber(String cardNumber){
		this.cardNumber = cardNumber;
	}

	public String getCardNumber(){
		return cardNumber;
	}

	@Override
	public String toString(){
		// Also prints the error list and success flag inherited from BaseApiModel.
		return 
			"RequestCardResponseModel{" + 
			"expiryDate = '" + expiryDate + '\'' + 
			",cardId = '" + cardId + '\'' + 
			",expiaryDateMMYY = '" + expiaryDateMMYY + '\'' + 
			",cardBalance = '" + cardBalance + '\'' + 
			",message = '" + message + '\'' + 
			",maskedCardNumber = '" + maskedCardNumber + '\'' + 
			",cardNumber = '" + cardNumber + '\'' + 
			",errors = '" + getErrors() + '\'' + 
			",isSuccess = '" + isSuccess + '\'' + 
			"}";
		}
}
