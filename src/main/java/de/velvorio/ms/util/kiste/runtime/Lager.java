package de.velvorio.ms.util.kiste.runtime;

import java.util.Set;

/**
 * Implemented by AppLager, which lists this application's kisten by class name.
 */
interface Lager {

    /**
     * @return a set of classnames that form a list of kisten that should be considered in
     * a method operating on all kisten
     */
    Set<String> getKisten();
}
