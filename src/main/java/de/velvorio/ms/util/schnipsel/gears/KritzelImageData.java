/*
 * ImageData extended with the KritzelElements drawn over the image and an event UUID string; the
 * constructor copies the four base fields from an existing ImageData.
 */
package de.velvorio.ms.util.schnipsel.gears;

import de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung.KritzelElement;

import java.util.ArrayList;
import java.util.List;

public class KritzelImageData extends ImageData {

    public List<KritzelElement> kritzelElements = new ArrayList<>();

    public String eventUUID = "";

    public KritzelImageData(ImageData imageData) {
        super(imageData.file, imageData.width, imageData.height, imageData.aspect);
    }
}
