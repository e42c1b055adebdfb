/*
 * Checked exception that carries only a detail message.
 */
package de.velvorio.ms.util.blitzdings.core.services;

public class MissingGoogleVisionException extends Exception {

    public MissingGoogleVisionException(String detailMessage) {
        super(detailMessage);
    }
}
