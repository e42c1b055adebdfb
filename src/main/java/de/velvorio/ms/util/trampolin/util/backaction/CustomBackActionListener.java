/*
 * Back-press callback; returning true tells the caller the press was consumed and stops further
 * listeners.
 */
package de.velvorio.ms.util.trampolin.util.backaction;

public interface CustomBackActionListener {
    boolean onCustomBackAction();
}
