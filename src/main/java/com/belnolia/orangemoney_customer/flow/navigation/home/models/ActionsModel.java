/*
 * Holds one home-screen action: an image resource int, Arabic and English titles, and an int id,
 * all set once by the constructor. The title getters return "" in place of null.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home.models;

public class ActionsModel {

    private int image;
    private String titleAr;
    private String titleEn;

    private int id;

    public ActionsModel(int image, String titleAr, String titleEn, int id) {
        this.image = image;
        this.titleAr = titleAr;
        this.titleEn = titleEn;
        this.id = id;
    }

    public int getImage() {
        return image;
    }

    public String getTitleAr() {
        return titleAr == null ? "" : titleAr;
    }

    public String getTitleEn() {
        return titleEn == null ? "" : titleEn;
    }

    public int getId() { return id; }
}
