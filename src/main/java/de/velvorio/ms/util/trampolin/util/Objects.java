/*
 * Null-tolerant equality: two nulls are equal, a null and a non-null never are, and otherwise the
 * first argument's equals decides.
 */
package de.velvorio.ms.util.trampolin.util;

@SuppressWarnings("unused")
public class Objects {
    public static boolean equals(Object a, Object b) {
        if (a == null) {
            return b == null;
        } else if (b == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }
}
