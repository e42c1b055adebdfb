/*
 * Names the bundle key of a Parcelable constructor argument; with no default, an absent key yields
 * null.
 */
package de.velvorio.ms.util.trampolin.args;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface BundledParcelable {
    String key();
}
