/*
 * Holds the GPS position of an operation, with latitude, longitude and accuracy in meters, for
 * Gson to convert to and from JSON. The values are boxed Doubles, so a coordinate that was never
 * set stays null rather than 0.0. equals, hashCode and toString work over all three values.
 */
package com.elvonor.android.driver.network.dto;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * GPS-Position des Vorganges
 */
@Schema(description = "GPS-Position des Vorganges")
public class Position {

  /**
   * Boxed types keep "not sent" (null) apart from a real 0.0 coordinate.
   */
  @SerializedName("latitude")
  private Double latitude = null;

  @SerializedName("longitude")
  private Double longitude = null;

  @SerializedName("accuracy")
  private Double accuracy = null;

  /**
   * Breitengrad
   * @return latitude
  **/
  @Schema(example = "53.0793", description = "Breitengrad")
  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  /**
   * Laengengrad
   * @return longitude
  **/
  @Schema(example = "8.8017", description = "Laengengrad")
  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  /**
   * Genauigkeit in Metern
   * @return accuracy
  **/
  @Schema(example = "12.0", description = "Genauigkeit in Metern")
  public Double getAccuracy() {
    return accuracy;
  }

  public void setAccuracy(Double accuracy) {
    this.accuracy = accuracy;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Position position = (Position) o;
    // Double.equals compares bit patterns: NaN equals NaN, while 0.0 and -0.0 are unequal.
    return Objects.equals(this.latitude, position.latitude) &&
        Objects.equals(this.longitude, position.longitude) &&
        Objects.equals(this.accuracy, position.accuracy);
  }

  @Override
  public int hashCode() {
    // Hashes the same three boxed values that equals compares, so equal positions hash alike.
    return Objects.hash(latitude, longitude, accuracy);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Position {\n");
    
    // Prints the Double's own text, for example 53.0793, or null when the value is unset.
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
    sb.append("    accuracy: ").append(toIndentedString(accuracy)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
