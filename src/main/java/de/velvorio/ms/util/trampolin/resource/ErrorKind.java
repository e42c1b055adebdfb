/*
 * Failure categories; onFetchFailed maps an IOException to NETWORK and any other error to
 * UNEXPECTED.
 */
package de.velvorio.ms.util.trampolin.resource;

public enum ErrorKind {
    NETWORK, HTTP, UNEXPECTED;
}
