package com.elvonor.android.driver.network.dto;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * Token fuer die Authentifizierung des Geraetes
 */
@Schema(description = "Token fuer die Authentifizierung des Geraetes")
public class JwtResource {

  /**
   * The token is held as the raw string from the server. This class does not parse, check or
   * expire it.
   */
  @SerializedName("jwt")
  private String jwt = null;

  /**
   * JSON Web Token
   * @return jwt
  **/
  @Schema(description = "JSON Web Token")
  public String getJwt() {
    return jwt;
  }

  public void setJwt(String jwt) {
    this.jwt = jwt;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    JwtResource jwtResource = (JwtResource) o;
    return Objects.equals(this.jwt, jwtResource.jwt);
  }

  @Override
  public int hashCode() {
    return Objects.hash(jwt);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class JwtResource {\n");
    
    // toString writes out the complete token, so anything that prints this object prints the token
    // as well.
    sb.append("    jwt: ").append(toIndentedString(jwt)).append("\n");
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
