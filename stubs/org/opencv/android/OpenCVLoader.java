// Stand-in for OpenCV's Android loader (org.opencv.android.OpenCVLoader, only in OpenCV's Android
// build). Here the desktop jar org.openpnp:opencv supplies the same Java API and its natives.
package org.opencv.android;

public class OpenCVLoader {

    /**
     * Loads the native library bundled in the org.openpnp:opencv jar for this machine.
     *
     * @return false if it could not be loaded
     */
    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
