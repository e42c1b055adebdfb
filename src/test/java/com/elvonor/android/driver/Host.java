package com.elvonor.android.driver;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** What the device around the app does, where Robolectric's stand-in differs from a phone. */
public final class Host {

   /**
    * Only static helpers; no instances.
    */
   private Host() {
   }

   /**
    * The device is online: its network has internet and is validated, as a phone's Wi-Fi with
    * internet reports it. Robolectric's network is connected but not validated, and WorkManager
    * (API 26+) runs work that needs a connected network only on a validated one.
    */
   public static void online() {
      ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
      NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
      shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
      shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
      shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
      // Only the network active at this call gets these capabilities.
      shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
   }
}
