/*
 * Holds one alias for display, with its name, type id, id, active, default and deletable flags,
 * and a mutable selection flag. The constructor derives aliasStatus from isActive: active gives
 * ACTIVE (2) and inactive gives SUSPENDED (3). Setters can replace the name, status, image status
 * and deletable flag later, but the id, type id and the active and default flags stay fixed.
 */
package com.belnolia.orangemoney_customer.flow.user_profile.models;

public class AliasItem {
    private String aliasName;
    private int aliasStatus;
    /**
     * Not set by the constructor, so it stays 0 until setImageAliasStatus is called.
     */
    private int imageAliasStatus;
    private final int typeId;
    private final int id;
    public static final int MOBL = 0;
    /**
     * These are the two values getStatus can derive from isActive, stored in aliasStatus.
     */
    public static final int ACTIVE = 2;
    public static final int SUSPENDED = 3;
    private final boolean isActive;
    private final boolean isDefault;
    private boolean isSelected;
    private boolean canDeleted;

    public AliasItem(String aliasName, int typeId, int id, boolean isActive, boolean isDefault, boolean canDeleted) {
        this.aliasName = aliasName;
        this.typeId = typeId;
        this.id = id;
        this.isActive = isActive;
        this.isDefault = isDefault;
        this.canDeleted = canDeleted;
        // Must run after isActive is assigned, because getStatus reads that field. For example,
        // isActive false gives SUSPENDED (3).
        this.aliasStatus = getStatus();
    }

    private int getStatus() {
        if (isActive) {
            return ACTIVE;
        } else {
            return SUSPENDED;
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAliasName() {
        return aliasName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public int getAliasStatus() {
        return aliasStatus;
    }

    public void setAliasStatus(int aliasStatus) {
        this.aliasStatus = aliasStatus;
    }

    public int getImageAliasStatus() {
        return imageAliasStatus;
    }

    public void setImageAliasStatus(int imageAliasStatus) {
        this.imageAliasStatus = imageAliasStatus;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getId() {
        return id;
    }

    public boolean isCanDeleted() {
        return canDeleted;
    }

    public void setCanDeleted(boolean canDeleted) {
        this.canDeleted = canDeleted;
    }
}
