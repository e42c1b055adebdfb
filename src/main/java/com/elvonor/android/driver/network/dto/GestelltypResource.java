/*
 * Describes a rack type by number, name and description, for Gson to map to and from JSON. The
 * class only stores values. equals and hashCode compare all three fields, and toString lists them
 * one per line.
 */
package com.elvonor.android.driver.network.dto;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * Gestelltyp
 */
@Schema(description = "Gestelltyp")
public class GestelltypResource {

  /**
   * Each field starts null and stays null when its JSON key is missing.
   */
  @SerializedName("gestelltypnummer")
  private String gestelltypnummer = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  @SerializedName("beschreibung")
  private String beschreibung = null;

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
   * Bezeichnung des Gestelltyps
   * @return bezeichnung
  **/
  @Schema(description = "Bezeichnung des Gestelltyps")
  public String getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  /**
   * Beschreibung des Gestelltyps
   * @return beschreibung
  **/
  @Schema(description = "Beschreibung des Gestelltyps")
  public String getBeschreibung() {
    return beschreibung;
  }

  public void setBeschreibung(String beschreibung) {
    this.beschreibung = beschreibung;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Since the check compares exact classes, a subclass instance is never equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GestelltypResource gestelltypResource = (GestelltypResource) o;
    // Null fields on both sides count as equal, so two blank rack types are equal.
    return Objects.equals(this.gestelltypnummer, gestelltypResource.gestelltypnummer) &&
        Objects.equals(this.bezeichnung, gestelltypResource.bezeichnung) &&
        Objects.equals(this.beschreibung, gestelltypResource.beschreibung);
  }

  @Override
  public int hashCode() {
    // Built from the same three fields as equals, so equal rack types hash alike.
    return Objects.hash(gestelltypnummer, bezeichnung, beschreibung);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GestelltypResource {\n");
    
    sb.append("    gestelltypnummer: ").append(toIndentedString(gestelltypnummer)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
    sb.append("    beschreibung: ").append(toIndentedString(beschreibung)).append("\n");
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
    // "x\ny" becomes "x\n    y", which keeps nested lines indented inside the dump.
    return o.toString().replace("\n", "\n    ");
  }
}
