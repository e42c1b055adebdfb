/*
 * Checked exception that carries only a detail message.
 */
package de.velvorio.ms.util.blitzdings.core.services;

public class LowStorageException extends Exception {

    public LowStorageException(String detailMessage) {
        super(detailMessage);
    }
}
