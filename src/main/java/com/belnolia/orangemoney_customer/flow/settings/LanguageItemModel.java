/*
 * Holds one row of the language picker: the key passed on when it is picked, a name and a
 * translated name to display, a drawable id for its flag, and a checked flag. It is Serializable
 * so a list of these can travel in a fragment Bundle.
 */
package com.belnolia.orangemoney_customer.flow.settings;

import java.io.Serializable;

public class LanguageItemModel implements Serializable {

    private String key;
    private String name;
    private String translatedName;
    /**
     * Drawable resource id. The adapter resolves it with getDrawable.
     */
    private int flag;

    /**
     * The only field that changes after construction. The adapter's click handler sets it.
     */
    private boolean checked;


    public LanguageItemModel(String name, String translatedName, String key,int flag, boolean checked) {
        this.name = name;
        this.key = key;
        this.flag = flag;
        this.checked = checked;
        this.translatedName = translatedName;
    }

    public String getName() {
        // The string getters return "" instead of null, so setText and equals calls on the values
        // never see null.
        return name == null ? "" : name;
    }

    public String getTranslatedName() {
        return translatedName == null ? "" : translatedName;
    }

    public String getKey() {
        return key == null ? "" :key ;
    }

    public int getFlag() {
        return flag;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
