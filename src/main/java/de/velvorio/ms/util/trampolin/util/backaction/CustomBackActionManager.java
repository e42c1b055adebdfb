/*
 * Offers a back press to registered listeners, newest first, until one consumes it.
 * handleBackPress returns false when none do or none are registered.
 */
package de.velvorio.ms.util.trampolin.util.backaction;

import java.util.LinkedList;
import java.util.List;

public class CustomBackActionManager {

    private List<CustomBackActionListener> listeners = new LinkedList<>();

    public boolean handleBackPress() {
        for (CustomBackActionListener listener : listeners) {
            if (listener.onCustomBackAction()) {
                return true;
            }
        }

        return false;
    }

    public void addCustomOnBackPressActionListener(CustomBackActionListener listener) {
        if(listeners != null) {
            // Inserting at the head makes the most recently added listener the first one asked.
            listeners.add(0, listener);
        }
    }

    public void removeCustomOnBackPressActionListener(CustomBackActionListener listener) {
        if(listeners != null) {
            listeners.remove(listener);
        }
    }

}
