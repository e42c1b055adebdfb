/*
 * Lists four OAuth flow kinds as enum constants, named in lower camel case.
 */
package com.elvonor.android.driver.network.swagger.auth;

public enum OAuthFlow {
    accessCode, implicit, password, application;
}
