/*
 * Gives code outside androidx.lifecycle a LiveData's version counter and its START_VERSION value.
 */
package androidx.lifecycle;

public class LiveDataHelper {

  public static int getVersion(LiveData liveData) {
    return liveData.getVersion();
  }

  public static int START_VERSION() {
    return LiveData.START_VERSION;
  }
}
