/*
 * Holds a single final SchnipselError describing the outcome of a document transformation.
 */
package de.velvorio.ms.util.schnipsel.gears;

import de.velvorio.ms.util.schnipsel.enums.SchnipselError;

public class TransformDocumentResult {

    public final SchnipselError error;

    public TransformDocumentResult(SchnipselError error) {
        this.error = error;
    }
}
