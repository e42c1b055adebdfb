/*
 * Holds a rack's first registration sent from the mobile device, as a JSON body that Gson builds
 * from the annotated fields. Barcode, type name, type number and photo uuids are plain values set
 * through setters. The api version can also be set by the chaining apiVersion method. equals and
 * hashCode cover all six fields, and toString gives one line per field.
 */
package com.elvonor.android.driver.network.dto;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.Objects;

/**
 * Erstregistrierung eines Gestells vom Mobilgeraet
 */
@Schema(description = "Erstregistrierung eines Gestells vom Mobilgeraet")
public class GestellMobileResource {

  @SerializedName("barcode")
  private String barcode = null;

  @SerializedName("kurzbeschreibung")
  private String kurzbeschreibung = null;

  @SerializedName("gestelltypbezeichnung")
  private String gestelltypbezeichnung = null;

  @SerializedName("gestelltypnummer")
  private String gestelltypnummer = null;

  /**
   * The setter stores the caller's list itself, so later changes to that list show up here and in
   * equals and hashCode.
   */
  @SerializedName("uuids")
  private List<String> uuids = null;

  @SerializedName("apiVersion")
  private String apiVersion = null;

  /**
   * Barcode des Gestells
   * @return barcode
  **/
  @Schema(example = "900001222111020", description = "Barcode des Gestells")
  public String getBarcode() {
    return barcode;
  }

  public void setBarcode(String barcode) {
    this.barcode = barcode;
  }

  /**
   * Kurzbeschreibung
   * @return kurzbeschreibung
  **/
  @Schema(description = "Kurzbeschreibung")
  public String getKurzbeschreibung() {
    return kurzbeschreibung;
  }

  public void setKurzbeschreibung(String kurzbeschreibung) {
    this.kurzbeschreibung = kurzbeschreibung;
  }

  /**
   * Bezeichnung des Gestelltyps
   * @return gestelltypbezeichnung
  **/
  @Schema(description = "Bezeichnung des Gestelltyps")
  public String getGestelltypbezeichnung() {
    return gestelltypbezeichnung;
  }

  public void setGestelltypbezeichnung(String gestelltypbezeichnung) {
    this.gestelltypbezeichnung = gestelltypbezeichnung;
  }

  /**
   * Nummer des Gestelltyps
   * @return gestelltypnummer
  **/
  @Schema(description = "Nummer des Gestelltyps")
  public String getGestelltypnummer() {
    return gestelltypnummer;
  }

  public void setGestelltypnummer(String gestelltypnummer) {
    this.gestelltypnummer = gestelltypnummer;
  }

  /**
   * uuids der Fotos
   * @return uuids
  **/
  @Schema(description = "uuids der Fotos")
  public List<String> getUuids() {
    return uuids;
  }

  public void setUuids(List<String> uuids) {
    this.uuids = uuids;
  }

  /**
   * Sets the same field as setApiVersion but returns this, so new
   * GestellMobileResource().apiVersion(v) gives back the updated object. No other field has such a
   * method.
   */
  public GestellMobileResource apiVersion(String apiVersion) {
    this.apiVersion = apiVersion;
    return this;
  }

  /**
   * Api-Version
   * @return apiVersion
  **/
  @Schema(description = "Api-Version")
  public String getApiVersion() {
    return apiVersion;
  }

  public void setApiVersion(String apiVersion) {
    this.apiVersion = apiVersion;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass check means a subclass instance never compares equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GestellMobileResource gestellMobileResource = (GestellMobileResource) o;
    // The uuids are compared with List.equals, so the same ids in a different order make the
    // objects unequal.
    return Objects.equals(this.barcode, gestellMobileResource.barcode) &&
        Objects.equals(this.kurzbeschreibung, gestellMobileResource.kurzbeschreibung) &&
        Objects.equals(this.gestelltypbezeichnung, gestellMobileResource.gestelltypbezeichnung) &&
        Objects.equals(this.gestelltypnummer, gestellMobileResource.gestelltypnummer) &&
        Objects.equals(this.uuids, gestellMobileResource.uuids) &&
        Objects.equals(this.apiVersion, gestellMobileResource.apiVersion);
  }

  @Override
  public int hashCode() {
    // Matches equals field for field. The hash changes whenever the uuids list is mutated.
    return Objects.hash(barcode, kurzbeschreibung, gestelltypbezeichnung, gestelltypnummer, uuids, apiVersion);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GestellMobileResource {\n");
    
    sb.append("    barcode: ").append(toIndentedString(barcode)).append("\n");
    sb.append("    kurzbeschreibung: ").append(toIndentedString(kurzbeschreibung)).append("\n");
    sb.append("    gestelltypbezeichnung: ").append(toIndentedString(gestelltypbezeichnung)).append("\n");
    sb.append("    gestelltypnummer: ").append(toIndentedString(gestelltypnummer)).append("\n");
    // A list prints through its own toString, for example [a, b], and null prints as null.
    sb.append("    uuids: ").append(toIndentedString(uuids)).append("\n");
    sb.append("    apiVersion: ").append(toIndentedString(apiVersion)).append("\n");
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
    // Every newline in a nested value is followed by four spaces, so continuation lines line up
    // under the field.
    return o.toString().replace("\n", "\n    ");
  }
}
