package com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models;

/**
 * One image of the create-wallet request: its title, the document category id the server files it
 * under (e.g. 3987 ID front) and the local path of the image file.
 */
public class CreateWalletAttachmentModel {
    private String title;
    private int categoryId;
    private String imageUrl;

    public CreateWalletAttachmentModel(String title, int categoryId, String imageUrl) {
        this.title = title;
        this.categoryId = categoryId;
        this.imageUrl = imageUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
