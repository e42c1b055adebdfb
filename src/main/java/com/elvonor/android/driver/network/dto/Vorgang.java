/*
 * Models one recorded transaction as a Gson data object: the staff user, a scanned or typed
 * reference or customer number, a Signature, a Position, a list of Buchung entries and an API
 * version string. Fields are set either by chaining setters that return this or by bean setters.
 * The booking list can be set whole or built up one entry at a time with addBuchungenItem, which
 * creates the list on first use. equals, hashCode and toString cover all six fields, and nested
 * objects are indented in the text form.
 */
package com.elvonor.android.driver.network.dto;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Vorgang mit Buchungen
 */
@Schema(description = "Vorgang mit Buchungen")
public class Vorgang {

  @SerializedName("user")
  private String user = null;

  @SerializedName("referenzOderKundennummer")
  private String referenzOderKundennummer = null;

  @SerializedName("signature")
  private Signature signature = null;

  @SerializedName("position")
  private Position position = null;

  /**
   * null until buchungen or addBuchungenItem sets it, so an absent list (null) and an empty list
   * stay distinguishable and are not equal to each other.
   */
  @SerializedName("buchungen")
  private List<Buchung> buchungen = null;

  @SerializedName("apiVersion")
  private String apiVersion = null;

  public Vorgang user(String user) {
    this.user = user;
    return this;
  }

  /**
   * Das Zeichen des Mitarbeiters
   * @return user
  **/
  @Schema(example = "HB-AB 1345", description = "Das Zeichen des Mitarbeiters")
  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public Vorgang referenzOderKundennummer(String referenzOderKundennummer) {
    this.referenzOderKundennummer = referenzOderKundennummer;
    return this;
  }

  /**
   * Die gescannte/eingegebene Referenz- oder Kundennummer
   * @return referenzOderKundennummer
  **/
  @Schema(example = "KUNDE-17-04-123435", description = "Die gescannte/eingegebene Referenz- oder Kundennummer")
  public String getReferenzOderKundennummer() {
    return referenzOderKundennummer;
  }

  public void setReferenzOderKundennummer(String referenzOderKundennummer) {
    this.referenzOderKundennummer = referenzOderKundennummer;
  }

  public Vorgang signature(Signature signature) {
    this.signature = signature;
    return this;
  }

  /**
   * Get signature
   * @return signature
  **/
  @Schema(description = "")
  public Signature getSignature() {
    return signature;
  }

  public void setSignature(Signature signature) {
    this.signature = signature;
  }

  public Vorgang position(Position position) {
    this.position = position;
    return this;
  }

  /**
   * Get position
   * @return position
  **/
  @Schema(description = "")
  public Position getPosition() {
    return position;
  }

  public void setPosition(Position position) {
    this.position = position;
  }

  /**
   * Keeps the caller's list itself, not a copy. Later addBuchungenItem calls append into that same
   * list, and they throw if the list passed in cannot be modified.
   */
  public Vorgang buchungen(List<Buchung> buchungen) {
    this.buchungen = buchungen;
    return this;
  }

  /**
   * Creates an ArrayList on the first call and then appends. On a fresh Vorgang, two calls give a
   * list of size 2 in call order. A null item is stored as is.
   */
  public Vorgang addBuchungenItem(Buchung buchungenItem) {
    if (this.buchungen == null) {
      this.buchungen = new ArrayList<>();
    }
    this.buchungen.add(buchungenItem);
    return this;
  }

  /**
   * Die Buchungen des Vorganges
   * @return buchungen
  **/
  @Schema(description = "Die Buchungen des Vorganges")
  public List<Buchung> getBuchungen() {
    // Returns the live list or null. Changes made through it alter this Vorgang and its hashCode.
    return buchungen;
  }

  public void setBuchungen(List<Buchung> buchungen) {
    this.buchungen = buchungen;
  }

  public Vorgang apiVersion(String apiVersion) {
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
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Vorgang vorgang = (Vorgang) o;
    // Exact class match, then null-safe comparison of each field. The booking lists must hold
    // equal Buchung entries in the same order.
    return Objects.equals(this.user, vorgang.user) &&
        Objects.equals(this.referenzOderKundennummer, vorgang.referenzOderKundennummer) &&
        Objects.equals(this.signature, vorgang.signature) &&
        Objects.equals(this.position, vorgang.position) &&
        Objects.equals(this.buchungen, vorgang.buchungen) &&
        Objects.equals(this.apiVersion, vorgang.apiVersion);
  }

  @Override
  public int hashCode() {
    // Uses the same six fields as equals, so equal objects hash alike. The hash changes whenever a
    // field or the booking list changes.
    return Objects.hash(user, referenzOderKundennummer, signature, position, buchungen, apiVersion);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Vorgang {\n");
    
    sb.append("    user: ").append(toIndentedString(user)).append("\n");
    sb.append("    referenzOderKundennummer: ").append(toIndentedString(referenzOderKundennummer)).append("\n");
    sb.append("    signature: ").append(toIndentedString(signature)).append("\n");
    sb.append("    position: ").append(toIndentedString(position)).append("\n");
    // The list prints as "[a, b]", and toIndentedString pushes each Buchung's inner lines four
    // spaces deeper.
    sb.append("    buchungen: ").append(toIndentedString(buchungen)).append("\n");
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
    // Adds four spaces after every newline, leaving the first line in place beside its label.
    return o.toString().replace("\n", "\n    ");
  }
}
