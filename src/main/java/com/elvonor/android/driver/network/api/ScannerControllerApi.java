/*
 * Declares the server calls the app makes through Retrofit; each method only builds a Call, which
 * the caller must execute or enqueue before any request is sent. Paths are relative, so the
 * Retrofit base URL picks the server, and bodies and responses go through the converter registered
 * there, except the photo upload, which is sent as multipart form data.
 */
package com.elvonor.android.driver.network.api;

import com.elvonor.android.driver.network.dto.DeviceConfig;
import com.elvonor.android.driver.network.dto.GestellMobileResource;
import com.elvonor.android.driver.network.dto.GestelltypResource;
import com.elvonor.android.driver.network.dto.JwtResource;
import com.elvonor.android.driver.network.dto.KundeResource;
import com.elvonor.android.driver.network.dto.Vorgang;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Service API
 */
public interface ScannerControllerApi {

    @POST("createGestell")
    @Headers("Content-Type:application/json")
    Call<Void> createUsingPOST(@Body GestellMobileResource gestellMobileResource);

    /**
     * Liefert die Liste an verfuegbaren Gestelltypen
     *
     * @return {@link List}
     */
    @GET("gestelltypen")
    Call<List<GestelltypResource>> findAllGestelltypenUsingGET();

    /**
     * The part name carries an extra filename attribute into the Content-Disposition header, so
     * the server receives the photo as a file named foto; the uuid part is not a RequestBody, so
     * the converter serialises it.
     */
    @Multipart
    @POST("foto")
    Call<Void> uploadFoto(@Part("foto\"; filename=\"foto") RequestBody photo, @Part("uuid") Object uuid);

    // Gewuenschtes aktuelles Kundenobjekt
    @GET("customer/{referenzOderKundennummer}")
    Call<KundeResource> getCustomer(@Path("referenzOderKundennummer") String referenzOderKundennummer);

    @POST("vorgang")
    @Headers("Content-Type:application/json")
    Call<Void> sendVorgang(@Body Vorgang vorgang);

    /**
     * Liest die Gerätekonfiguration für das Mobilgerät.
     *
     * @return DeviceConfig
     */
    @GET("deviceconfig")
    Call<DeviceConfig> getDeviceConfig();

    /**
     * Initialization Device-Authentication
     *
     * @return {@link JwtResource}
     */
    @POST("initdevice")
    @Headers("Content-Type:application/json")
    Call<JwtResource> initDevice(@Body Map<String,String> uniqueDeviceId);
}
