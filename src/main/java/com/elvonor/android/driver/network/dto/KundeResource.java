/*
 * Holds one participant's customer record as a Gson data object: mostly strings, two nested
 * AdresseResource addresses, two three-state Boolean flags and four enums. Gson fills and writes
 * the fields by their @SerializedName keys. The four enums carry their own TypeAdapters, so the
 * JSON holds a dotted wire string such as ENUM.SPRACHE.DEUTSCH rather than the constant name, and
 * an unknown string reads back as null rather than failing. Each field has a chaining setter that
 * returns this and a void bean setter, with no checks between them. equals, hashCode and toString
 * all walk the same full field list.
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
 * Kundendaten eines Teilnehmers
 */
@Schema(description = "Kundendaten eines Teilnehmers")
public class KundeResource {

  /**
   * Kontotyp.
   */
  @JsonAdapter(KontotypEnum.Adapter.class)
  public enum KontotypEnum {
    EU_INLAND_STEUERPFLICHTIG("ENUM.KONTOTYP.EU_INLAND_STEUERPFLICHTIG"),
    
    EU_INLAND_STEUERFREI("ENUM.KONTOTYP.EU_INLAND_STEUERFREI"),
    
    EU_AUSLAND("ENUM.KONTOTYP.EU_AUSLAND"),
    
    DRITTLAND("ENUM.KONTOTYP.DRITTLAND");

    /**
     * Set once by the constructor. fromValue matches incoming JSON against it and getValue hands
     * it to the Adapter for writing.
     */
    private String value;

    KontotypEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Returns the wire string, not the constant name, so the record's toString shows kontotyp as
      // ENUM.KONTOTYP.DRITTLAND rather than DRITTLAND.
      return String.valueOf(value);
    }

    /**
     * Scans values() in declaration order with an exact, case-sensitive equals.
     * "ENUM.KONTOTYP.DRITTLAND" returns DRITTLAND. "DRITTLAND", a lower-case variant or null each
     * fall through and return null, so the caller gets no exception.
     */
    public static KontotypEnum fromValue(String value) {
      for (KontotypEnum b : KontotypEnum.values()) {
        if (String.valueOf(b.value).equals(value)) {
          return b;
        }
      }
      return null;
    }
    
    public static class Adapter extends TypeAdapter<KontotypEnum> {
      @Override
      public void write(JsonWriter jsonWriter, KontotypEnum enumeration) throws IOException {
        // Writes getValue() as a JSON string, e.g. DRITTLAND is written as
        // "ENUM.KONTOTYP.DRITTLAND".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public KontotypEnum read(JsonReader jsonReader) throws IOException {
        // The string read here goes to fromValue, so a value this enum does not list leaves the
        // field null instead of aborting the parse of the whole record.
        String value =  String.valueOf(jsonReader.nextString());
        return KontotypEnum.fromValue(value);
      }
    }
  }

  /**
   * Sprache.
   */
  @JsonAdapter(SpracheEnum.Adapter.class)
  public enum SpracheEnum {
    /**
     * Same pattern as KontotypEnum: the dotted wire string, not the constant name, is what appears
     * in JSON.
     */
    DEUTSCH("ENUM.SPRACHE.DEUTSCH"),
    
    ENGLISCH("ENUM.SPRACHE.ENGLISCH"),
    
    FRANZOESISCH("ENUM.SPRACHE.FRANZOESISCH"),
    
    NIEDERLAENDISCH("ENUM.SPRACHE.NIEDERLAENDISCH");

    /**
     * Wire string matched by fromValue and emitted by getValue and toString.
     */
    private String value;

    SpracheEnum(String value) {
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
     * Exact, case-sensitive match on the wire string. "ENUM.SPRACHE.ENGLISCH" gives ENGLISCH,
     * while "ENGLISCH" or null gives null.
     */
    public static SpracheEnum fromValue(String value) {
      for (SpracheEnum b : SpracheEnum.values()) {
        if (String.valueOf(b.value).equals(value)) {
          return b;
        }
      }
      return null;
    }
    
    public static class Adapter extends TypeAdapter<SpracheEnum> {
      @Override
      public void write(JsonWriter jsonWriter, SpracheEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SpracheEnum read(JsonReader jsonReader) throws IOException {
        // An unlisted language string becomes a null sprache field rather than a parse error.
        String value =  String.valueOf(jsonReader.nextString());
        return SpracheEnum.fromValue(value);
      }
    }
  }

  /**
   * Zahlungsziel.
   */
  @JsonAdapter(ZahlungszielEnum.Adapter.class)
  public enum ZahlungszielEnum {
    /**
     * SOFORT is the only constant, so ENUM.ZAHLUNGSZIEL.SOFORT is the only input fromValue
     * accepts. Any other string reads as null.
     */
    SOFORT("ENUM.ZAHLUNGSZIEL.SOFORT");

    /**
     * Wire string used by fromValue, getValue and toString.
     */
    private String value;

    ZahlungszielEnum(String value) {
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
     * With a single constant, the loop runs once. It returns SOFORT for exactly
     * "ENUM.ZAHLUNGSZIEL.SOFORT" and null for anything else, including null.
     */
    public static ZahlungszielEnum fromValue(String value) {
      for (ZahlungszielEnum b : ZahlungszielEnum.values()) {
        if (String.valueOf(b.value).equals(value)) {
          return b;
        }
      }
      return null;
    }
    
    public static class Adapter extends TypeAdapter<ZahlungszielEnum> {
      @Override
      public void write(JsonWriter jsonWriter, ZahlungszielEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ZahlungszielEnum read(JsonReader jsonReader) throws IOException {
        // An unrecognized payment-term string leaves zahlungsziel null instead of failing the
        // parse.
        String value =  String.valueOf(jsonReader.nextString());
        return ZahlungszielEnum.fromValue(value);
      }
    }
  }

  /**
   * Zahlungsart.
   */
  @JsonAdapter(ZahlungsartEnum.Adapter.class)
  public enum ZahlungsartEnum {
    /**
     * Two constants, each travelling in JSON as its dotted wire string, e.g.
     * ENUM.ZAHLUNGSART.UEBERWEISUNG.
     */
    ABBUCHUNG("ENUM.ZAHLUNGSART.ABBUCHUNG"),
    
    UEBERWEISUNG("ENUM.ZAHLUNGSART.UEBERWEISUNG");

    /**
     * Wire string used by fromValue, getValue and toString.
     */
    private String value;

    ZahlungsartEnum(String value) {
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
     * Exact match on the wire string. "ENUM.ZAHLUNGSART.ABBUCHUNG" returns ABBUCHUNG, while
     * "Abbuchung" or null returns null.
     */
    public static ZahlungsartEnum fromValue(String value) {
      for (ZahlungsartEnum b : ZahlungsartEnum.values()) {
        if (String.valueOf(b.value).equals(value)) {
          return b;
        }
      }
      return null;
    }
    
    public static class Adapter extends TypeAdapter<ZahlungsartEnum> {
      @Override
      public void write(JsonWriter jsonWriter, ZahlungsartEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ZahlungsartEnum read(JsonReader jsonReader) throws IOException {
        // An unknown payment-type string yields a null zahlungsart rather than an exception.
        String value =  String.valueOf(jsonReader.nextString());
        return ZahlungsartEnum.fromValue(value);
      }
    }
  }

  /**
   * Every field starts as null, meaning "not set". With Gson's default settings, null fields are
   * left out of the written JSON, and keys missing from incoming JSON leave the field null.
   */
  @SerializedName("kundennummer")
  private String kundennummer = null;

  @SerializedName("gpeKundennummer")
  private String gpeKundennummer = null;

  @SerializedName("gruppennummer")
  private String gruppennummer = null;

  @SerializedName("werksnummer")
  private String werksnummer = null;

  @SerializedName("name1")
  private String name1 = null;

  @SerializedName("name2")
  private String name2 = null;

  /**
   * A nested object that Gson reads and writes under the key "hauptadresse". equals and hashCode
   * delegate to AdresseResource for this field.
   */
  @SerializedName("hauptadresse")
  private AdresseResource hauptadresse = null;

  /**
   * Optional second address, compared and printed the same way as hauptadresse.
   */
  @SerializedName("lieferadresse")
  private AdresseResource lieferadresse = null;

  @SerializedName("telefonnummer1")
  private String telefonnummer1 = null;

  @SerializedName("telefonnummer2")
  private String telefonnummer2 = null;

  @SerializedName("faxnummer")
  private String faxnummer = null;

  @SerializedName("mobilnummer")
  private String mobilnummer = null;

  @SerializedName("emailAllgemein")
  private String emailAllgemein = null;

  @SerializedName("emailRechnung")
  private String emailRechnung = null;

  @SerializedName("emailGestelluebersicht")
  private String emailGestelluebersicht = null;

  @SerializedName("webadresse")
  private String webadresse = null;

  @SerializedName("umsatzsteuerId")
  private String umsatzsteuerId = null;

  /**
   * Boxed so the flag has three states: true, false and absent (null). Code that unboxes it
   * straight to boolean throws a NullPointerException when the key was missing.
   */
  @SerializedName("agbAkzeptiert")
  private Boolean agbAkzeptiert = null;

  /**
   * Three-state flag like agbAkzeptiert; null means the JSON carried no value.
   */
  @SerializedName("rechnungPerMail")
  private Boolean rechnungPerMail = null;

  /**
   * The enum fields are filled through their Adapters, so each holds null both when the key is
   * missing and when the wire string is unknown.
   */
  @SerializedName("zahlungsart")
  private ZahlungsartEnum zahlungsart = null;

  @SerializedName("zahlungsziel")
  private ZahlungszielEnum zahlungsziel = null;

  @SerializedName("sprache")
  private SpracheEnum sprache = null;

  @SerializedName("kontotyp")
  private KontotypEnum kontotyp = null;

  public KundeResource kundennummer(String kundennummer) {
    this.kundennummer = kundennummer;
    return this;
  }

  /**
   * Kundennummer des Teilnehmers
   * @return kundennummer
  **/
  @Schema(example = "ABC-123456789", required = true, description = "Kundennummer des Teilnehmers")
  public String getKundennummer() {
    return kundennummer;
  }

  /**
   * Bean-style setter with the same plain assignment as the chaining variant, with no validation
   * and null accepted.
   */
  public void setKundennummer(String kundennummer) {
    this.kundennummer = kundennummer;
  }

  public KundeResource gpeKundennummer(String gpeKundennummer) {
    this.gpeKundennummer = gpeKundennummer;
    return this;
  }

  /**
   * GPE-Kundennummer
   * @return gpeKundennummer
  **/
  @Schema(example = "K123456", required = true, description = "GPE-Kundennummer")
  public String getGpeKundennummer() {
    return gpeKundennummer;
  }

  public void setGpeKundennummer(String gpeKundennummer) {
    this.gpeKundennummer = gpeKundennummer;
  }

  public KundeResource gruppennummer(String gruppennummer) {
    this.gruppennummer = gruppennummer;
    return this;
  }

  /**
   * Gruppennummer des Teilnehmers
   * @return gruppennummer
  **/
  @Schema(example = "001", required = true, description = "Gruppennummer des Teilnehmers")
  public String getGruppennummer() {
    return gruppennummer;
  }

  public void setGruppennummer(String gruppennummer) {
    this.gruppennummer = gruppennummer;
  }

  public KundeResource werksnummer(String werksnummer) {
    this.werksnummer = werksnummer;
    return this;
  }

  /**
   * Werksnummer des Teilnehmers
   * @return werksnummer
  **/
  @Schema(example = "001", required = true, description = "Werksnummer des Teilnehmers")
  public String getWerksnummer() {
    return werksnummer;
  }

  public void setWerksnummer(String werksnummer) {
    this.werksnummer = werksnummer;
  }

  public KundeResource name1(String name1) {
    this.name1 = name1;
    return this;
  }

  /**
   * Name
   * @return name1
  **/
  @Schema(example = "Muster AG", required = true, description = "Name")
  public String getName1() {
    return name1;
  }

  public void setName1(String name1) {
    this.name1 = name1;
  }

  public KundeResource name2(String name2) {
    this.name2 = name2;
    return this;
  }

  /**
   * 2. Name
   * @return name2
  **/
  @Schema(example = "Beispiel Logistikdienste", description = "2. Name")
  public String getName2() {
    return name2;
  }

  public void setName2(String name2) {
    this.name2 = name2;
  }

  /**
   * Stores the caller's AdresseResource reference itself. Later changes to that object show
   * through this record and shift its equals and hashCode results.
   */
  public KundeResource hauptadresse(AdresseResource hauptadresse) {
    this.hauptadresse = hauptadresse;
    return this;
  }

  /**
   * Get hauptadresse
   * @return hauptadresse
  **/
  @Schema(required = true, description = "")
  public AdresseResource getHauptadresse() {
    return hauptadresse;
  }

  public void setHauptadresse(AdresseResource hauptadresse) {
    this.hauptadresse = hauptadresse;
  }

  /**
   * Same reference semantics as hauptadresse. Passing null clears the delivery address.
   */
  public KundeResource lieferadresse(AdresseResource lieferadresse) {
    this.lieferadresse = lieferadresse;
    return this;
  }

  /**
   * Get lieferadresse
   * @return lieferadresse
  **/
  @Schema(description = "")
  public AdresseResource getLieferadresse() {
    return lieferadresse;
  }

  public void setLieferadresse(AdresseResource lieferadresse) {
    this.lieferadresse = lieferadresse;
  }

  public KundeResource telefonnummer1(String telefonnummer1) {
    this.telefonnummer1 = telefonnummer1;
    return this;
  }

  /**
   * Telefonnummer
   * @return telefonnummer1
  **/
  @Schema(example = "+49 000 00000-0", description = "Telefonnummer")
  public String getTelefonnummer1() {
    return telefonnummer1;
  }

  public void setTelefonnummer1(String telefonnummer1) {
    this.telefonnummer1 = telefonnummer1;
  }

  public KundeResource telefonnummer2(String telefonnummer2) {
    this.telefonnummer2 = telefonnummer2;
    return this;
  }

  /**
   * 2. Telefonnummer
   * @return telefonnummer2
  **/
  @Schema(example = "+49 000 00000-22", description = "2. Telefonnummer")
  public String getTelefonnummer2() {
    return telefonnummer2;
  }

  public void setTelefonnummer2(String telefonnummer2) {
    this.telefonnummer2 = telefonnummer2;
  }

  public KundeResource faxnummer(String faxnummer) {
    this.faxnummer = faxnummer;
    return this;
  }

  /**
   * Faxnummer
   * @return faxnummer
  **/
  @Schema(example = "+49 000 00000-99", description = "Faxnummer")
  public String getFaxnummer() {
    return faxnummer;
  }

  public void setFaxnummer(String faxnummer) {
    this.faxnummer = faxnummer;
  }

  public KundeResource mobilnummer(String mobilnummer) {
    this.mobilnummer = mobilnummer;
    return this;
  }

  /**
   * Mobil-Telefonnummer
   * @return mobilnummer
  **/
  @Schema(example = "+49 000 00000-11", description = "Mobil-Telefonnummer")
  public String getMobilnummer() {
    return mobilnummer;
  }

  public void setMobilnummer(String mobilnummer) {
    this.mobilnummer = mobilnummer;
  }

  public KundeResource emailAllgemein(String emailAllgemein) {
    this.emailAllgemein = emailAllgemein;
    return this;
  }

  /**
   * Email-Adresse Allgemein
   * @return emailAllgemein
  **/
  @Schema(example = "info@muster.example", description = "Email-Adresse Allgemein")
  public String getEmailAllgemein() {
    return emailAllgemein;
  }

  public void setEmailAllgemein(String emailAllgemein) {
    this.emailAllgemein = emailAllgemein;
  }

  public KundeResource emailRechnung(String emailRechnung) {
    this.emailRechnung = emailRechnung;
    return this;
  }

  /**
   * Email-Adresse Rechnung
   * @return emailRechnung
  **/
  @Schema(example = "rechnung@muster.example", description = "Email-Adresse Rechnung")
  public String getEmailRechnung() {
    return emailRechnung;
  }

  public void setEmailRechnung(String emailRechnung) {
    this.emailRechnung = emailRechnung;
  }

  public KundeResource emailGestelluebersicht(String emailGestelluebersicht) {
    this.emailGestelluebersicht = emailGestelluebersicht;
    return this;
  }

  /**
   * Email-Adresse Gestelluebersicht
   * @return emailGestelluebersicht
  **/
  @Schema(example = "gstelle@muster.example", description = "Email-Adresse Gestelluebersicht")
  public String getEmailGestelluebersicht() {
    return emailGestelluebersicht;
  }

  public void setEmailGestelluebersicht(String emailGestelluebersicht) {
    this.emailGestelluebersicht = emailGestelluebersicht;
  }

  public KundeResource webadresse(String webadresse) {
    this.webadresse = webadresse;
    return this;
  }

  /**
   * Web-Adresse
   * @return webadresse
  **/
  @Schema(example = "https://www.muster.example", description = "Web-Adresse")
  public String getWebadresse() {
    return webadresse;
  }

  public void setWebadresse(String webadresse) {
    this.webadresse = webadresse;
  }

  public KundeResource umsatzsteuerId(String umsatzsteuerId) {
    this.umsatzsteuerId = umsatzsteuerId;
    return this;
  }

  /**
   * USt-IdNr.
   * @return umsatzsteuerId
  **/
  @Schema(example = "DE 000000000", description = "USt-IdNr.")
  public String getUmsatzsteuerId() {
    return umsatzsteuerId;
  }

  public void setUmsatzsteuerId(String umsatzsteuerId) {
    this.umsatzsteuerId = umsatzsteuerId;
  }

  public KundeResource agbAkzeptiert(Boolean agbAkzeptiert) {
    this.agbAkzeptiert = agbAkzeptiert;
    return this;
  }

  /**
   * AGB akzeptiert
   * @return agbAkzeptiert
  **/
  @Schema(example = "true", description = "AGB akzeptiert")
  public Boolean isAgbAkzeptiert() {
    return agbAkzeptiert;
  }

  public void setAgbAkzeptiert(Boolean agbAkzeptiert) {
    this.agbAkzeptiert = agbAkzeptiert;
  }

  public KundeResource rechnungPerMail(Boolean rechnungPerMail) {
    this.rechnungPerMail = rechnungPerMail;
    return this;
  }

  /**
   * Rechnung als Email
   * @return rechnungPerMail
  **/
  @Schema(example = "true", description = "Rechnung als Email")
  public Boolean isRechnungPerMail() {
    return rechnungPerMail;
  }

  public void setRechnungPerMail(Boolean rechnungPerMail) {
    this.rechnungPerMail = rechnungPerMail;
  }

  public KundeResource zahlungsart(ZahlungsartEnum zahlungsart) {
    this.zahlungsart = zahlungsart;
    return this;
  }

  /**
   * Zahlungsart
   * @return zahlungsart
  **/
  @Schema(example = "Abbuchung", description = "Zahlungsart")
  public ZahlungsartEnum getZahlungsart() {
    return zahlungsart;
  }

  public void setZahlungsart(ZahlungsartEnum zahlungsart) {
    this.zahlungsart = zahlungsart;
  }

  public KundeResource zahlungsziel(ZahlungszielEnum zahlungsziel) {
    this.zahlungsziel = zahlungsziel;
    return this;
  }

  /**
   * Zahlungsziel
   * @return zahlungsziel
  **/
  @Schema(example = "Sofort", description = "Zahlungsziel")
  public ZahlungszielEnum getZahlungsziel() {
    return zahlungsziel;
  }

  public void setZahlungsziel(ZahlungszielEnum zahlungsziel) {
    this.zahlungsziel = zahlungsziel;
  }

  public KundeResource sprache(SpracheEnum sprache) {
    this.sprache = sprache;
    return this;
  }

  /**
   * Sprache
   * @return sprache
  **/
  @Schema(description = "Sprache")
  public SpracheEnum getSprache() {
    return sprache;
  }

  public void setSprache(SpracheEnum sprache) {
    this.sprache = sprache;
  }

  public KundeResource kontotyp(KontotypEnum kontotyp) {
    this.kontotyp = kontotyp;
    return this;
  }

  /**
   * Get kontotyp
   * @return kontotyp
  **/
  @Schema(example = "EU_INLAND_STEUERPFLICHTIG", description = "kontotyp")
  public KontotypEnum getKontotyp() {
    return kontotyp;
  }

  public void setKontotyp(KontotypEnum kontotyp) {
    this.kontotyp = kontotyp;
  }


  /**
   * Two records are equal only when both are exactly KundeResource, since the getClass comparison
   * rules out subclasses, and every field matches under null-safe Objects.equals. Two unset fields
   * count as equal. The enums compare by identity, and the addresses through
   * AdresseResource.equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    KundeResource kundeResource = (KundeResource) o;
    return Objects.equals(this.kundennummer, kundeResource.kundennummer) &&
        Objects.equals(this.gpeKundennummer, kundeResource.gpeKundennummer) &&
        Objects.equals(this.gruppennummer, kundeResource.gruppennummer) &&
        Objects.equals(this.werksnummer, kundeResource.werksnummer) &&
        Objects.equals(this.name1, kundeResource.name1) &&
        Objects.equals(this.name2, kundeResource.name2) &&
        Objects.equals(this.hauptadresse, kundeResource.hauptadresse) &&
        Objects.equals(this.lieferadresse, kundeResource.lieferadresse) &&
        Objects.equals(this.telefonnummer1, kundeResource.telefonnummer1) &&
        Objects.equals(this.telefonnummer2, kundeResource.telefonnummer2) &&
        Objects.equals(this.faxnummer, kundeResource.faxnummer) &&
        Objects.equals(this.mobilnummer, kundeResource.mobilnummer) &&
        Objects.equals(this.emailAllgemein, kundeResource.emailAllgemein) &&
        Objects.equals(this.emailRechnung, kundeResource.emailRechnung) &&
        Objects.equals(this.emailGestelluebersicht, kundeResource.emailGestelluebersicht) &&
        Objects.equals(this.webadresse, kundeResource.webadresse) &&
        Objects.equals(this.umsatzsteuerId, kundeResource.umsatzsteuerId) &&
        Objects.equals(this.agbAkzeptiert, kundeResource.agbAkzeptiert) &&
        Objects.equals(this.rechnungPerMail, kundeResource.rechnungPerMail) &&
        Objects.equals(this.zahlungsart, kundeResource.zahlungsart) &&
        Objects.equals(this.zahlungsziel, kundeResource.zahlungsziel) &&
        Objects.equals(this.sprache, kundeResource.sprache) &&
        Objects.equals(this.kontotyp, kundeResource.kontotyp);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields as equals, so equal records give equal hashes. Because every field is
    // mutable, changing one after the record is stored in a HashSet or used as a HashMap key
    // strands it under its old hash.
    return Objects.hash(kundennummer, gpeKundennummer, gruppennummer, werksnummer, name1, name2, hauptadresse, lieferadresse, telefonnummer1, telefonnummer2, faxnummer, mobilnummer, emailAllgemein, emailRechnung, emailGestelluebersicht, webadresse, umsatzsteuerId, agbAkzeptiert, rechnungPerMail, zahlungsart, zahlungsziel, sprache, kontotyp);
  }


  @Override
  public String toString() {
    // Builds one "    name: value" line per field between "class KundeResource {" and "}". Nested
    // objects pass through toIndentedString so that their own lines nest one level deeper.
    StringBuilder sb = new StringBuilder();
    sb.append("class KundeResource {\n");
    
    sb.append("    kundennummer: ").append(toIndentedString(kundennummer)).append("\n");
    sb.append("    gpeKundennummer: ").append(toIndentedString(gpeKundennummer)).append("\n");
    sb.append("    gruppennummer: ").append(toIndentedString(gruppennummer)).append("\n");
    sb.append("    werksnummer: ").append(toIndentedString(werksnummer)).append("\n");
    sb.append("    name1: ").append(toIndentedString(name1)).append("\n");
    sb.append("    name2: ").append(toIndentedString(name2)).append("\n");
    sb.append("    hauptadresse: ").append(toIndentedString(hauptadresse)).append("\n");
    sb.append("    lieferadresse: ").append(toIndentedString(lieferadresse)).append("\n");
    sb.append("    telefonnummer1: ").append(toIndentedString(telefonnummer1)).append("\n");
    sb.append("    telefonnummer2: ").append(toIndentedString(telefonnummer2)).append("\n");
    sb.append("    faxnummer: ").append(toIndentedString(faxnummer)).append("\n");
    sb.append("    mobilnummer: ").append(toIndentedString(mobilnummer)).append("\n");
    sb.append("    emailAllgemein: ").append(toIndentedString(emailAllgemein)).append("\n");
    sb.append("    emailRechnung: ").append(toIndentedString(emailRechnung)).append("\n");
    sb.append("    emailGestelluebersicht: ").append(toIndentedString(emailGestelluebersicht)).append("\n");
    sb.append("    webadresse: ").append(toIndentedString(webadresse)).append("\n");
    sb.append("    umsatzsteuerId: ").append(toIndentedString(umsatzsteuerId)).append("\n");
    sb.append("    agbAkzeptiert: ").append(toIndentedString(agbAkzeptiert)).append("\n");
    sb.append("    rechnungPerMail: ").append(toIndentedString(rechnungPerMail)).append("\n");
    sb.append("    zahlungsart: ").append(toIndentedString(zahlungsart)).append("\n");
    sb.append("    zahlungsziel: ").append(toIndentedString(zahlungsziel)).append("\n");
    sb.append("    sprache: ").append(toIndentedString(sprache)).append("\n");
    sb.append("    kontotyp: ").append(toIndentedString(kontotyp)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text "null".
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four extra spaces. For example, "class A {\n    x:
    // 1\n}" becomes "class A {\n        x: 1\n    }", which keeps a nested block aligned under its
    // field label.
    return o.toString().replace("\n", "\n    ");
  }
}
