/*
 * Holds why a pick-up failed: one of the fixed reasons in Type and, optionally, a free text. It
 * has no Room or Parcel code of its own and is kept as a field of BuchungEntity.
 */
package com.elvonor.android.driver.data.entity;

public class FailedPickUp {

    private Type type;
    private String freeText;

    public FailedPickUp(){}

    public FailedPickUp(Type type) {
        this.type = type;
    }

    public String getFreeText() {
        return freeText;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Each reason has a German display text and a dbValue. Here dbValue equals the ordinal, from 0
     * for NO_INFORMATION up to 6 for FREE_TEXT, but it is a separate field, so it stays fixed if
     * the constants are reordered.
     */
    public enum Type {
        NO_INFORMATION("Keine Angabe", 0),
        CULLET_ON_THE_RACK("Bruchglas auf dem Gestell", 1),
        GLASS_ON_THE_RACK("Glas auf dem Gestell", 2),
        RACK_NOT_ACCESSIBLE("Gestell nicht zugänglich", 3),
        OWN_PRODUCTS_ON_RACK("Eigene Produkte auf Gestell", 4),
        FOREIN_PRODUCT_ON_RACK("Fremdprodukt auf Gestell", 5),
        FREE_TEXT("Freitext", 6);

        public String reason;
        public int dbValue;

        Type(String value, int dbValue) {
            this.reason = value;
            this.dbValue = dbValue;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getDbValue() {
            return dbValue;
        }

        public void setDbValue(int dbValue) {
            this.dbValue = dbValue;
        }
    }
}
