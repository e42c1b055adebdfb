/*
 * Records a failure reason for an Abholung: a reason code plus an optional text, attached to a
 * Buchung and mapped by Gson under the reasonCode and customReasonText keys. The code travels as
 * its ENUM.FAILED_ABHOLUNG string through the nested adapter. The two fields are independent, and
 * the setters accept any combination of them.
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
 * Falls die Abholung nicht durchgefuehrt werden konnte, wird hier der Fehlercode hinterlegt. Falls der Fehlercode CUSTOM gewaehlt ist, sollte customReasonText gefuellt sein.
 */
@Schema(description = "Falls die Abholung nicht durchgefuehrt werden konnte, wird hier der Fehlercode hinterlegt. Falls der Fehlercode CUSTOM gewaehlt ist, sollte customReasonText gefuellt sein.")
public class FailedAbholung {
    /**
     * Gets or Sets reasonCode
     */
    @JsonAdapter(ReasonCodeEnum.Adapter.class)
    public enum ReasonCodeEnum {
        /**
         * Eight constants; the JSON carries the string in parentheses, not the constant name.
         */
        NO_INFORMATION("ENUM.FAILED_ABHOLUNG.NO_INFORMATION"),
        CULLET_ON_THE_RACK("ENUM.FAILED_ABHOLUNG.CULLET_ON_THE_RACK"),
        GLASS_ON_THE_RACK("ENUM.FAILED_ABHOLUNG.GLASS_ON_THE_RACK"),
        RACK_NOT_ACCESSIBLE("ENUM.FAILED_ABHOLUNG.RACK_NOT_ACCESSIBLE"),
        OWN_PRODUCTS_ON_RACK("ENUM.FAILED_ABHOLUNG.OWN_PRODUCTS_ON_RACK"),
        FOREIGN_PRODUCT_ON_RACK("ENUM.FAILED_ABHOLUNG.FOREIGN_PRODUCT_ON_RACK"),
        /**
         * FREE_TEXT is the code in the schema example that goes with a customReasonText, though
         * the class accepts a text alongside any code.
         */
        FREE_TEXT("ENUM.FAILED_ABHOLUNG.FREE_TEXT"),
        NOT_PRESENT("ENUM.FAILED_ABHOLUNG.NOT_PRESENT");

        private String value;

        ReasonCodeEnum(String value) {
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
         * Case-sensitive linear match; text that equals no constant, including null, returns null,
         * while "ENUM.FAILED_ABHOLUNG.NOT_PRESENT" gives NOT_PRESENT.
         */
        public static ReasonCodeEnum fromValue(String text) {
            for (ReasonCodeEnum b : ReasonCodeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ReasonCodeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ReasonCodeEnum enumeration) throws IOException {
                // Emits the wire string, and reading it back through fromValue returns the same
                // constant.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ReasonCodeEnum read(final JsonReader jsonReader) throws IOException {
                // An unknown reason string from the server becomes a null reasonCode rather than
                // an error.
                String value = jsonReader.nextString();
                return ReasonCodeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Null when never set or when the JSON value matched no constant.
     */
    @SerializedName("reasonCode")
    private ReasonCodeEnum reasonCode = null;

    /**
     * Free text with no length or content checks here; it stays null, and is left out of default
     * Gson output, until set.
     */
    @SerializedName("customReasonText")
    private String customReasonText = null;

    public FailedAbholung reasonCode(ReasonCodeEnum reasonCode) {
        this.reasonCode = reasonCode;
        return this;
    }

    /**
     * Get reasonCode
     *
     * @return reasonCode
     **/
    @Schema(example = "ENUM.FAILED_ABHOLUNG.FREE_TEXT", required = true, description = "reasonCode")
    public ReasonCodeEnum getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(ReasonCodeEnum reasonCode) {
        this.reasonCode = reasonCode;
    }

    public FailedAbholung customReasonText(String customReasonText) {
        this.customReasonText = customReasonText;
        return this;
    }

    /**
     * Get customReasonText
     *
     * @return customReasonText
     **/
    @Schema(example = "Das Gestell brennt, manuelle Fehlerbeschreibung", description = "customReasonText")
    public String getCustomReasonText() {
        return customReasonText;
    }

    public void setCustomReasonText(String customReasonText) {
        this.customReasonText = customReasonText;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FailedAbholung failedAbholung = (FailedAbholung) o;
        // Both fields must match; the text comparison is exact and case-sensitive.
        return Objects.equals(this.reasonCode, failedAbholung.reasonCode) &&
                Objects.equals(this.customReasonText, failedAbholung.customReasonText);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal instances hash alike.
        return Objects.hash(reasonCode, customReasonText);
    }


    @Override
    public String toString() {

        // Prints the reason code as its wire string via the enum's toString, and null fields as
        // the word null.
        String sb = "class FailedAbholung {\n" +
                "    reasonCode: " + toIndentedString(reasonCode) + "\n" +
                "    customReasonText: " + toIndentedString(customReasonText) + "\n" +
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
        // Adds four spaces after each newline so a multi-line text stays indented inside the
        // block.
        return o.toString().replace("\n", "\n" + "    ");
    }
}
