/*
 * States a Resource can report: loaded, failed or still loading.
 */
package de.velvorio.ms.util.trampolin.resource;

public enum Status {
    SUCCESS, ERROR, LOADING
}
