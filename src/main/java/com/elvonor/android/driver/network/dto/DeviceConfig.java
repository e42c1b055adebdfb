/*
 * Carries the per-device settings returned by the deviceconfig call, mapped by Gson through the
 * SerializedName names. Besides identity and name strings and an AdresseResource, it holds two
 * settings enums, each mapped to its ENUM string by its own nested adapter, and an optional
 * Boolean flag. Values are set through chainable or plain setters, and equals, hashCode and
 * toString cover all nine fields.
 */
package com.elvonor.android.driver.network.dto;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.Objects;

/**
 * Device Konfiguration fuer einen Teilnehmer
 */
@Schema(description = "Device Konfiguration fuer einen Teilnehmer")
public class DeviceConfig {
    /**
     * Kept as a string so leading zeros, as in the example 001, survive; reading it as a number
     * would turn it into 1.
     */
    @SerializedName("gruppennummer")
    private String gruppennummer = null;

    /**
     * Also a string, so the server text is kept exactly as sent.
     */
    @SerializedName("werksnummer")
    private String werksnummer = null;

    @SerializedName("devicename")
    private String devicename = null;

    @SerializedName("name1")
    private String name1 = null;

    @SerializedName("name2")
    private String name2 = null;

    /**
     * Nested object read through AdresseResource's own field mapping; it stays null if the key is
     * missing.
     */
    @SerializedName("adresse")
    private AdresseResource adresse = null;

    /**
     * Gets or Sets enterReferenceNumber
     */
    @JsonAdapter(EnterReferenceNumberEnum.Adapter.class)
    public enum EnterReferenceNumberEnum {
        /**
         * Wire strings for enterReferenceNumber; only these three are recognised when reading.
         */
        ALWAYS("ENUM.MOBILEKOMBIBUCHUNG.ALWAYS"),
        OPTIONAL("ENUM.MOBILEKOMBIBUCHUNG.OPTIONAL"),
        NEVER("ENUM.MOBILEKOMBIBUCHUNG.NEVER");

        private String value;

        EnterReferenceNumberEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Exact, case-sensitive match, so "enum.mobilekombibuchung.always" gives null, not ALWAYS.
         */
        public static EnterReferenceNumberEnum fromValue(String text) {
            for (EnterReferenceNumberEnum b : EnterReferenceNumberEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * Found by Gson through the JsonAdapter annotation on the enum, so reading stores the
         * looked-up constant, or null, straight into the field.
         */
        public static class Adapter extends TypeAdapter<EnterReferenceNumberEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final EnterReferenceNumberEnum enumeration) throws IOException {
                // Writes the wire string, not the constant name, e.g. NEVER becomes
                // "ENUM.MOBILEKOMBIBUCHUNG.NEVER".
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public EnterReferenceNumberEnum read(final JsonReader jsonReader) throws IOException {
                // nextString also accepts a JSON number and returns its text, which then matches
                // no constant and yields null.
                String value = jsonReader.nextString();
                return EnterReferenceNumberEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Null either when the key was absent or when its string matched no constant; the two cases
     * cannot be told apart afterwards.
     */
    @SerializedName("enterReferenceNumber")
    private EnterReferenceNumberEnum enterReferenceNumber = null;

    /**
     * Gets or Sets sendB4onTourFinish
     */
    @JsonAdapter(SendB4onTourFinishEnum.Adapter.class)
    public enum SendB4onTourFinishEnum {
        /**
         * Wire strings for sendB4onTourFinish, resolved by the adapter below in the same way as
         * the other enum.
         */
        ALL_B3_RACKS("ENUM.MOBILETOURFINISH.ALL_B3_RACKS"),
        MANUALLY_SCANNED_RACKS_ONLY("ENUM.MOBILETOURFINISH.MANUALLY_SCANNED_RACKS_ONLY"),
        NONE("ENUM.MOBILETOURFINISH.NONE");

        private String value;

        SendB4onTourFinishEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Walks values() in declaration order and returns the first constant whose string equals
         * text; the three strings differ, so at most one can match.
         */
        public static SendB4onTourFinishEnum fromValue(String text) {
            for (SendB4onTourFinishEnum b : SendB4onTourFinishEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<SendB4onTourFinishEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final SendB4onTourFinishEnum enumeration) throws IOException {
                // Gives the same string that fromValue accepts, so a written value reads back to
                // the same constant.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public SendB4onTourFinishEnum read(final JsonReader jsonReader) throws IOException {
                // A JSON object or array here makes nextString throw, since it accepts only
                // strings and numbers.
                String value = jsonReader.nextString();
                return SendB4onTourFinishEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Like enterReferenceNumber, null when the value is missing or unknown, so check for null
     * before a switch on it, which would throw NullPointerException.
     */
    @SerializedName("sendB4onTourFinish")
    private SendB4onTourFinishEnum sendB4onTourFinish = null;

    /**
     * A Boolean rather than boolean so an absent key stays null instead of defaulting to false.
     */
    @SerializedName("barcodePrinting")
    private Boolean barcodePrinting = null;

    /**
     * Returns this so several fields can be set in one expression, e.g. new
     * DeviceConfig().gruppennummer("001").werksnummer("123").
     */
    public DeviceConfig gruppennummer(String gruppennummer) {
        this.gruppennummer = gruppennummer;
        return this;
    }

    /**
     * Teilnehmer Gruppenummer
     *
     * @return gruppennummer
     **/
    @Schema(example = "001", required = true, description = "Teilnehmer Gruppenummer")
    public String getGruppennummer() {
        return gruppennummer;
    }

    public void setGruppennummer(String gruppennummer) {
        this.gruppennummer = gruppennummer;
    }

    public DeviceConfig werksnummer(String werksnummer) {
        this.werksnummer = werksnummer;
        return this;
    }

    /**
     * Teilnehmer Werksnummer
     *
     * @return werksnummer
     **/
    @Schema(example = "123", required = true, description = "Teilnehmer Werksnummer")
    public String getWerksnummer() {
        return werksnummer;
    }

    public void setWerksnummer(String werksnummer) {
        this.werksnummer = werksnummer;
    }

    public DeviceConfig devicename(String devicename) {
        this.devicename = devicename;
        return this;
    }

    /**
     * Device Name
     *
     * @return devicename
     **/
    @Schema(example = "Device_Kxxxxxxx_y", required = true, description = "Device Name")
    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public DeviceConfig name1(String name1) {
        this.name1 = name1;
        return this;
    }

    /**
     * Name des Teilnehmer
     *
     * @return name1
     **/
    @Schema(example = "Beispielfirma", required = true, description = "Name des Teilnehmer")
    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public DeviceConfig name2(String name2) {
        this.name2 = name2;
        return this;
    }

    /**
     * Zusaetzlicher Name des Teilnehmer
     *
     * @return name2
     **/
    @Schema(example = "Musterabteilung Nord", description = "Zusaetzlicher Name des Teilnehmer")
    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public DeviceConfig adresse(AdresseResource adresse) {
        this.adresse = adresse;
        return this;
    }

    /**
     * Get adresse
     *
     * @return adresse
     **/
    @Schema(required = true, description = "")
    public AdresseResource getAdresse() {
        return adresse;
    }

    public void setAdresse(AdresseResource adresse) {
        this.adresse = adresse;
    }

    public DeviceConfig enterReferenceNumber(EnterReferenceNumberEnum enterReferenceNumber) {
        this.enterReferenceNumber = enterReferenceNumber;
        return this;
    }

    /**
     * MobileKombiBuchung
     *
     * @return enterReferenceNumber
     **/
    @Schema(example = "ENUM.MOBILEKOMBIBUCHUNG.ALWAYS", required = true, description = "MobileKombiBuchung")
    public EnterReferenceNumberEnum getEnterReferenceNumber() {
        return enterReferenceNumber;
    }

    public void setEnterReferenceNumber(EnterReferenceNumberEnum enterReferenceNumber) {
        this.enterReferenceNumber = enterReferenceNumber;
    }

    public DeviceConfig sendB4onTourFinish(SendB4onTourFinishEnum sendB4onTourFinish) {
        this.sendB4onTourFinish = sendB4onTourFinish;
        return this;
    }

    /**
     * MobileTourFinish
     *
     * @return sendB4onTourFinish
     **/
    @Schema(example = "ENUM.MOBILETOURFINISH.ALL_B3_RACKS", required = true, description = "MobileTourFinish")
    public SendB4onTourFinishEnum getSendB4onTourFinish() {
        return sendB4onTourFinish;
    }

    public void setSendB4onTourFinish(SendB4onTourFinishEnum sendB4onTourFinish) {
        this.sendB4onTourFinish = sendB4onTourFinish;
    }

    public DeviceConfig barcodePrinting(Boolean barcodePrinting) {
        this.barcodePrinting = barcodePrinting;
        return this;
    }

    /**
     * Darf der Fahrer den BON-Druck ausloesen
     *
     * @return barcodePrinting
     **/
    @Schema(description = "Darf der Fahrer den BON-Druck ausloesen")
    public Boolean isBarcodePrinting() {
        // Returns the wrapper as stored, so null comes back when the flag was omitted, and
        // unboxing that into a boolean throws NullPointerException.
        return barcodePrinting;
    }

    public void setBarcodePrinting(Boolean barcodePrinting) {
        this.barcodePrinting = barcodePrinting;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeviceConfig deviceConfig = (DeviceConfig) o;
        // Compares all nine fields with Objects.equals, which treats two nulls as equal; adresse
        // relies on AdresseResource's own equals.
        return Objects.equals(this.gruppennummer, deviceConfig.gruppennummer) &&
                Objects.equals(this.werksnummer, deviceConfig.werksnummer) &&
                Objects.equals(this.devicename, deviceConfig.devicename) &&
                Objects.equals(this.name1, deviceConfig.name1) &&
                Objects.equals(this.name2, deviceConfig.name2) &&
                Objects.equals(this.adresse, deviceConfig.adresse) &&
                Objects.equals(this.enterReferenceNumber, deviceConfig.enterReferenceNumber) &&
                Objects.equals(this.sendB4onTourFinish, deviceConfig.sendB4onTourFinish) &&
                Objects.equals(this.barcodePrinting, deviceConfig.barcodePrinting);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts nulls, so a config with missing fields still hashes, and its field
        // list matches equals.
        return Objects.hash(gruppennummer, werksnummer, devicename, name1, name2, adresse, enterReferenceNumber, sendB4onTourFinish, barcodePrinting);
    }


    @Override
    public String toString() {

        // Enum fields print through their toString, which gives the wire string, e.g.
        // ENUM.MOBILETOURFINISH.NONE rather than NONE.
        String sb = "class DeviceConfig {\n" +
                "    gruppennummer: " + toIndentedString(gruppennummer) + "\n" +
                "    werksnummer: " + toIndentedString(werksnummer) + "\n" +
                "    devicename: " + toIndentedString(devicename) + "\n" +
                "    name1: " + toIndentedString(name1) + "\n" +
                "    name2: " + toIndentedString(name2) + "\n" +
                "    adresse: " + toIndentedString(adresse) + "\n" +
                "    enterReferenceNumber: " + toIndentedString(enterReferenceNumber) + "\n" +
                "    sendB4onTourFinish: " + toIndentedString(sendB4onTourFinish) + "\n" +
                "    barcodePrinting: " + toIndentedString(barcodePrinting) + "\n" +
                "}";
        return sb;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces so a multi-line adresse nests under
        // its label.
        return o.toString().replace("\n", "\n" + "    ");
    }
}
