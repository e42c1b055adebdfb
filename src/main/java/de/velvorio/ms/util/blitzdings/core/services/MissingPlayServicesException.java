/*
 * Checked exception that carries only a detail message.
 */
package de.velvorio.ms.util.blitzdings.core.services;

public class MissingPlayServicesException extends Exception {

    public MissingPlayServicesException(String detailMessage) {
        super(detailMessage);
    }
}
