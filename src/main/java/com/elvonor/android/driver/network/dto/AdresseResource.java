/*
 * Holds a participant's address for Gson to read from and write to JSON. Four fields are plain
 * strings. The country is a LandEnum, which travels as its "ENUM.LAND.*" string through the nested
 * Adapter. Fields change only through the setters. equals and hashCode cover all five fields, and
 * toString prints a dump with one field per line.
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
 * Representation of a model resource.
 * Adresse eines Teilnehmers
 */
@Schema(description = "Adresse eines Teilnehmers")
public class AdresseResource {

  /**
   * Land.
   */
  @JsonAdapter(LandEnum.Adapter.class)
  public enum LandEnum {
    /**
     * Same wire-string scheme as the other enums, prefixed with "ENUM.LAND.".
     */
    DEUTSCHLAND("ENUM.LAND.DEUTSCHLAND"),

    OESTERREICH("ENUM.LAND.OESTERREICH"),

    SCHWEIZ("ENUM.LAND.SCHWEIZ"),

    NIEDERLANDE("ENUM.LAND.NIEDERLANDE"),

    BELGIEN("ENUM.LAND.BELGIEN"),

    LUXEMBURG("ENUM.LAND.LUXEMBURG"),

    FRANKREICH("ENUM.LAND.FRANKREICH"),

    DAENEMARK("ENUM.LAND.DAENEMARK"),

    POLEN("ENUM.LAND.POLEN"),

    TSCHECHIEN("ENUM.LAND.TSCHECHIEN");

    /**
     * Wire string of the constant, set once by the constructor; fromValue compares against it and
     * the adapter writes it.
     */
    private String value;

    LandEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Returns the wire string, not the constant name, so the resource's toString shows
      // ENUM.LAND.SCHWEIZ for SCHWEIZ.
      return String.valueOf(value);
    }

    /**
     * Exact, case-sensitive match. A country the client does not know yields null rather than an
     * exception.
     */
    public static LandEnum fromValue(String value) {
      for (LandEnum b : LandEnum.values()) {
        // No constant's value equals a null argument, so fromValue(null) runs through the loop and
        // returns null.
        if (String.valueOf(b.value).equals(value)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<LandEnum> {
      @Override
      public void write(JsonWriter jsonWriter, LandEnum enumeration) throws IOException {
        // TSCHECHIEN goes out as "ENUM.LAND.TSCHECHIEN", never as the Java constant name.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public LandEnum read(JsonReader jsonReader) throws IOException {
        // An unknown country string turns into a null land field instead of a parse failure.
        String value =  String.valueOf(jsonReader.nextString());
        return LandEnum.fromValue(value);
      }
    }
  }

  @SerializedName("zip")
  private String zip = null;

  @SerializedName("ort")
  private String ort = null;

  @SerializedName("ortsteil")
  private String ortsteil = null;

  @SerializedName("strasseHausnummer")
  private String strasseHausnummer = null;

  /**
   * Read and written through LandEnum.Adapter, so the JSON holds the ENUM.LAND string rather than
   * the constant name.
   */
  @SerializedName("land")
  private LandEnum land = null;

  /**
   * Postleitzahl
   * @return zip
  **/
  @Schema(example = "28195", description = "Postleitzahl")
  public String getZip() {
    return zip;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }

  /**
   * Ort
   * @return ort
  **/
  @Schema(example = "Bremen", description = "Ort")
  public String getOrt() {
    return ort;
  }

  public void setOrt(String ort) {
    this.ort = ort;
  }

  /**
   * Ortsteil
   * @return ortsteil
  **/
  @Schema(example = "Mitte", description = "Ortsteil")
  public String getOrtsteil() {
    return ortsteil;
  }

  public void setOrtsteil(String ortsteil) {
    this.ortsteil = ortsteil;
  }

  /**
   * Strasse und Hausnummer
   * @return strasseHausnummer
  **/
  @Schema(example = "Musterstrasse 1", description = "Strasse und Hausnummer")
  public String getStrasseHausnummer() {
    return strasseHausnummer;
  }

  public void setStrasseHausnummer(String strasseHausnummer) {
    this.strasseHausnummer = strasseHausnummer;
  }

  /**
   * Land
   * @return land
  **/
  @Schema(example = "ENUM.LAND.DEUTSCHLAND", description = "Land")
  public LandEnum getLand() {
    return land;
  }

  public void setLand(LandEnum land) {
    this.land = land;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because the classes are compared with getClass, a subclass instance is never equal to an
    // AdresseResource, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdresseResource adresseResource = (AdresseResource) o;
    // Objects.equals treats two nulls as equal, so two empty addresses are equal. Enum constants
    // compare by identity.
    return Objects.equals(this.zip, adresseResource.zip) &&
        Objects.equals(this.ort, adresseResource.ort) &&
        Objects.equals(this.ortsteil, adresseResource.ortsteil) &&
        Objects.equals(this.strasseHausnummer, adresseResource.strasseHausnummer) &&
        Objects.equals(this.land, adresseResource.land);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal objects hash equal. Changing a field after the
    // object is used as a map key or set element changes its hash.
    return Objects.hash(zip, ort, ortsteil, strasseHausnummer, land);
  }


  @Override
  public String toString() {
    // Each field goes on its own indented line, and a null field prints as the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class AdresseResource {\n");
    
    sb.append("    zip: ").append(toIndentedString(zip)).append("\n");
    sb.append("    ort: ").append(toIndentedString(ort)).append("\n");
    sb.append("    ortsteil: ").append(toIndentedString(ortsteil)).append("\n");
    sb.append("    strasseHausnummer: ").append(toIndentedString(strasseHausnummer)).append("\n");
    sb.append("    land: ").append(toIndentedString(land)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Keeps nested multi-line values aligned: "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
