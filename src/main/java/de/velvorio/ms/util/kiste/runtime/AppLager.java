package de.velvorio.ms.util.kiste.runtime;

import java.util.HashSet;
import java.util.Set;

/**
 * The app lager is a collection of all managed prefsName of the application
 */
class AppLager implements Lager {
    /**
     * Builds a new set on each call, so callers may modify it.
     */
    @Override
    public Set<String> getKisten() {
        HashSet<String> set = new HashSet<>();
        set.add("DeviceConfigKiste");
        return set;
    }
}
