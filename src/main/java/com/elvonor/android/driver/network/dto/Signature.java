/*
 * Holds a customer's signature, with the signer's name and the drawing as SVG text, for Gson to
 * serialize. equals and hashCode compare both strings, and toString prints them one per line.
 */
package com.elvonor.android.driver.network.dto;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * Unterschrift des Kunden
 */
@Schema(description = "Unterschrift des Kunden")
public class Signature {

  @SerializedName("name")
  private String name = null;

  /**
   * The drawing is kept and compared as a plain string. It is not parsed.
   */
  @SerializedName("svg")
  private String svg = null;

  /**
   * Name des Unterzeichners
   * @return name
  **/
  @Schema(description = "Name des Unterzeichners")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Unterschrift als SVG
   * @return svg
  **/
  @Schema(description = "Unterschrift als SVG")
  public String getSvg() {
    return svg;
  }

  public void setSvg(String svg) {
    this.svg = svg;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Signature signature = (Signature) o;
    // Two signatures are equal only when the name and the SVG text both match exactly.
    return Objects.equals(this.name, signature.name) &&
        Objects.equals(this.svg, signature.svg);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, svg);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Signature {\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    svg: ").append(toIndentedString(svg)).append("\n");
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
    // Multi-line SVG text gets four spaces after each newline inside the toString dump.
    return o.toString().replace("\n", "\n    ");
  }
}
