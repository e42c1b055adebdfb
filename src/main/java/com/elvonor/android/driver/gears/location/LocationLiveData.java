/*
 * Shared LiveData of the device position backed by the fused location provider. Gaining observers
 * connects a GoogleApiClient; once connected, and only if fine-location permission is granted, it
 * requests high-accuracy updates every 3 seconds. Each fix is emitted only when its accuracy lies
 * in (0, 25] metres; otherwise null is emitted. Losing all observers removes the updates and
 * disconnects. A suspended connection, or any failure except an outdated Play services version,
 * triggers a reconnect 10 seconds later.
 */
package com.elvonor.android.driver.gears.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LiveData;

import com.elvonor.android.driver.App;
import com.elvonor.android.driver.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

public class LocationLiveData extends LiveData<Location> implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Upper bound in metres on reported accuracy: a fix of 12.5 m is emitted, while 30 m or an
     * accuracy of 0 yields null.
     */
    public static final float MIN_ACCURACY = 25.0f;
    private static final long UPDATE_INTERVAL = 3 * 1000;
    private static final long FASTEST_INTERVAL = 3 * 1000;
    private static LocationLiveData instance;
    private static Context appContext;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            final Location lastLocation = locationResult.getLastLocation();
            // Emitting null instead of keeping the old value gives observers an explicit signal
            // that no usable fix is currently available.
            if (lastLocation == null || lastLocation.getAccuracy() == 0 || lastLocation.getAccuracy() > MIN_ACCURACY) {
                setValue(null);
            } else {
                setValue(lastLocation);
            }
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            // Only a loss of availability changes the value; regained availability waits for the
            // next fix.
            if (!locationAvailability.isLocationAvailable()) {
                setValue(null);
            }
        }
    };

    private LocationLiveData(final Context appContext) {
        LocationLiveData.appContext = appContext;
        buildGoogleApiClient(appContext);
    }

    /**
     * The context passed on the first call builds the client and is stored; the context argument
     * of every later call is ignored.
     */
    public static LocationLiveData getInstance(final Context context) {
        if (instance == null) {
            instance = new LocationLiveData(context);
        }
        return instance;
    }

    private synchronized void buildGoogleApiClient(Context context) {
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    protected void onActive() {
        super.onActive();
        connect();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        disconnect();
    }

    public void connect() {
        googleApiClient.connect();
    }

    private void disconnect() {
        // When connected, updates are removed before disconnecting. While still connecting, no
        // request exists yet, so disconnecting alone is enough. In any other state nothing
        // happens.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationCallback);
            googleApiClient.disconnect();
        } else if (googleApiClient != null && googleApiClient.isConnecting()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Without fine-location permission the client is disconnected and no updates are
        // requested; the current value stays as it was.
        if (ActivityCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            googleApiClient.disconnect();
        } else {
            locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(UPDATE_INTERVAL);
            locationRequest.setFastestInterval(FASTEST_INTERVAL);
            // Callbacks run on the main looper, so the setValue calls inside locationCallback
            // execute on the main thread, as setValue requires.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationCallback, App.getInstance().getMainLooper());
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        reconnectWithDelay();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only an outdated Play services version shows a long toast and stops retrying; every
        // other error schedules a reconnect.
        if (appContext != null && connectionResult != null && connectionResult.getErrorCode() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            Toast.makeText(appContext, R.string.update_play_services, Toast.LENGTH_LONG).show();
        } else {
            reconnectWithDelay();
        }
    }

    private void reconnectWithDelay() {
        // Each call schedules one connect attempt 10,000 ms later on the calling thread's looper.
        // A failed attempt leads back here, so retries repeat every 10 seconds.
        new Handler().postDelayed(this::connect, 10_000L);
    }
}
