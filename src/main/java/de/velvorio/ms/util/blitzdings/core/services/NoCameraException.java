/*
 * Checked exception that carries only a detail message.
 */
package de.velvorio.ms.util.blitzdings.core.services;

public class NoCameraException extends Exception {

    public NoCameraException(String detailMessage) {
        super(detailMessage);
    }
}
