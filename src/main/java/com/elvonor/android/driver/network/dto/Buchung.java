/*
 * Holds one Buchung sent inside a Vorgang, mapped by Gson through the names in the SerializedName
 * annotations. Callers fill it with the chainable setters, which return this, or with the plain
 * setters. The booking type goes over the wire as its ENUM.BUCHUNGSTYP string through a nested
 * adapter, and a FailedAbholung can be attached. equals, hashCode and toString all cover the same
 * five fields.
 */
package com.elvonor.android.driver.network.dto;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Buchung
 */
@Schema(description = "Buchung in einem Vorgang")
public class Buchung {
    @SerializedName("barcode")
    private String barcode = null;

    /**
     * Converted by whatever DateTime adapter is registered with Gson; with DateTimeTypeAdapter it
     * is written in UTC and read back with the offset found in the text.
     */
    @SerializedName("timestamp")
    private DateTime timestamp = null;

    /**
     * Gets or Sets buchungstyp
     */
    @JsonAdapter(BuchungstypEnum.Adapter.class)
    public enum BuchungstypEnum {
        /**
         * Each constant carries the exact string used in JSON; changing a string changes both what
         * is written and what fromValue accepts.
         */
        WARENAUSGANG("ENUM.BUCHUNGSTYP.WARENAUSGANG"),
        AUSLIEFERUNG("ENUM.BUCHUNGSTYP.AUSLIEFERUNG"),
        FREIMELDUNG("ENUM.BUCHUNGSTYP.FREIMELDUNG"),
        ERFOLGLOSE_ABHOLUNG("ENUM.BUCHUNGSTYP.ERFOLGLOSE_ABHOLUNG"),
        ABHOLUNG("ENUM.BUCHUNGSTYP.ABHOLUNG"),
        WARENEINGANG("ENUM.BUCHUNGSTYP.WARENEINGANG");

        private String value;

        BuchungstypEnum(String value) {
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
         * Linear search comparing each stored string to text; unknown or null text yields null
         * instead of an exception, e.g. "ENUM.BUCHUNGSTYP.ABHOLUNG" gives ABHOLUNG but "ABHOLUNG"
         * gives null.
         */
        public static BuchungstypEnum fromValue(String text) {
            for (BuchungstypEnum b : BuchungstypEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * Bound to the enum by the JsonAdapter annotation, so Gson uses it wherever a
         * BuchungstypEnum is converted, with no registration.
         */
        public static class Adapter extends TypeAdapter<BuchungstypEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final BuchungstypEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public BuchungstypEnum read(final JsonReader jsonReader) throws IOException {
                // An unrecognised string therefore leaves buchungstyp null instead of failing
                // deserialisation.
                String value = jsonReader.nextString();
                return BuchungstypEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("buchungstyp")
    private BuchungstypEnum buchungstyp = null;

    @SerializedName("failedAbholung")
    private FailedAbholung failedAbholung = null;

    /**
     * Stays null until set or until addUuidsItem first runs, so under Gson's default settings a
     * Buchung without ids omits the key.
     */
    @SerializedName("uuids")
    private List<String> uuids = null;

    public Buchung barcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    /**
     * Barcode
     *
     * @return barcode
     **/
    @Schema(example = "900001222111020", required = true, description = "Barcode")
    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Buchung timestamp(DateTime timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Timestamp
     *
     * @return timestamp
     **/
    @Schema(required = true, description = "Timestamp")
    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public Buchung buchungstyp(BuchungstypEnum buchungstyp) {
        this.buchungstyp = buchungstyp;
        return this;
    }

    /**
     * Buchungstyp
     *
     * @return buchungstyp
     **/
    @Schema(example = "ENUM.BUCHUNGSTYP.WARENAUSGANG", required = true, description = "Buchungstyp")
    public BuchungstypEnum getBuchungstyp() {
        return buchungstyp;
    }

    public void setBuchungstyp(BuchungstypEnum buchungstyp) {
        this.buchungstyp = buchungstyp;
    }

    public Buchung failedAbholung(FailedAbholung failedAbholung) {
        this.failedAbholung = failedAbholung;
        return this;
    }

    /**
     * Get failedAbholung
     *
     * @return failedAbholung
     **/
    @Schema(description = "")
    public FailedAbholung getFailedAbholung() {
        return failedAbholung;
    }

    public void setFailedAbholung(FailedAbholung failedAbholung) {
        this.failedAbholung = failedAbholung;
    }

    public Buchung uuids(List<String> uuids) {
        this.uuids = uuids;
        return this;
    }

    /**
     * Creates an ArrayList on the first call; a list passed in through uuids or setUuids is
     * appended to directly, not copied.
     */
    public Buchung addUuidsItem(String uuidsItem) {
        if (this.uuids == null) {
            this.uuids = new ArrayList<>();
        }
        this.uuids.add(uuidsItem);
        return this;
    }

    /**
     * uuids
     *
     * @return uuids
     **/
    @Schema(description = "uuids")
    public List<String> getUuids() {
        return uuids;
    }

    public void setUuids(List<String> uuids) {
        this.uuids = uuids;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Buchung buchung = (Buchung) o;
        // Timestamps compare with DateTime.equals, which also checks the zone, so the same instant
        // carrying a different offset makes two bookings unequal.
        return Objects.equals(this.barcode, buchung.barcode) &&
                Objects.equals(this.timestamp, buchung.timestamp) &&
                Objects.equals(this.buchungstyp, buchung.buchungstyp) &&
                Objects.equals(this.failedAbholung, buchung.failedAbholung) &&
                Objects.equals(this.uuids, buchung.uuids);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal bookings hash alike.
        return Objects.hash(barcode, timestamp, buchungstyp, failedAbholung, uuids);
    }


    @Override
    public String toString() {

        // Nested values go through toIndentedString so their own multi-line output lines up under
        // this block.
        String sb = "class Buchung {\n" +
                "    barcode: " + toIndentedString(barcode) + "\n" +
                "    timestamp: " + toIndentedString(timestamp) + "\n" +
                "    buchungstyp: " + toIndentedString(buchungstyp) + "\n" +
                "    failedAbholung: " + toIndentedString(failedAbholung) + "\n" +
                "    uuids: " + toIndentedString(uuids) + "\n" +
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
        // Only text after a newline gets the indent, so the first line stays beside its label; a
        // FailedAbholung's inner lines gain four spaces and end up eight deep.
        return o.toString().replace("\n", "\n" + "    ");
    }
}
