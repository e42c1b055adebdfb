/*
 * Wraps a Retrofit client for the scanner controller API, built lazily from the base URL and token
 * in DeviceConfigKiste. Each public call first runs ensureApiNotNull, which builds the client when
 * none exists; reset drops it so the next call rebuilds from the current config. The callback
 * methods enqueue asynchronously and report a DeviceConfigExeption through onFailure with a null
 * Call when no client can be built. The blocking methods go through execute, which turns any
 * non-2xx response into an ApiError whose message holds the sent body, with any SVG signature
 * censored, plus a truncated error body.
 */
package com.elvonor.android.driver.network;

import android.text.TextUtils;

import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.adapter.DateTimeTypeAdapter;
import com.elvonor.android.driver.network.api.ScannerControllerApi;
import com.elvonor.android.driver.network.dto.DeviceConfig;
import com.elvonor.android.driver.network.dto.GestellMobileResource;
import com.elvonor.android.driver.network.dto.GestelltypResource;
import com.elvonor.android.driver.network.dto.JwtResource;
import com.elvonor.android.driver.network.dto.KundeResource;
import com.elvonor.android.driver.network.dto.Vorgang;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Singleton
public class ApiService {
    final DeviceConfigKiste deviceConfigKiste;

    @Inject
    public ApiService(DeviceConfigKiste deviceConfigKiste) {
        this.deviceConfigKiste = deviceConfigKiste;
    }

    private static String requestBodyToString(Request request) throws Exception {
        // Writes the body of a rebuilt request into an in-memory okio Buffer and reads it back as
        // UTF-8; a request without a body throws here and the caller catches it.
        final Request copy = request.newBuilder().build();
        final Buffer buffer = new Buffer();
        copy.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    private static String getCensoredRequestBody(Request request) {
        try {
            String requestBodyString = requestBodyToString(request);
            // Both markers must be present, and the first occurrence of each is used, e.g.
            // {"s":"<svg d=1/svg>"} becomes {"s":"<svg - signature has been censored - /svg>"}.
            if (requestBodyString.contains("<svg") && requestBodyString.contains("/svg>")) {
                return requestBodyString.substring(0, requestBodyString.indexOf("<svg") + "<svg".length()) +
                        " - signature has been censored - " +
                        requestBodyString.substring(requestBodyString.indexOf("/svg>"));
            }
            return requestBodyString;
        } catch (Exception e) {
            // Any failure while reading the body, including a missing one, yields this fixed text,
            // so building an error message never throws from here.
            return "Request parsing failed";
        }
    }

    /**
     * Null until initApi succeeds, and null again after reset or a failed build; every API access
     * goes through ensureApiNotNull.
     */
    private ScannerControllerApi scannerControllerApi;

    private void initApi() {
        // Without a token or base URL no client is built and the field stays null, so every caller
        // takes its failure path.
        if (TextUtils.isEmpty(deviceConfigKiste.getToken()) || TextUtils.isEmpty(deviceConfigKiste.getBaseUrl())) {
            return;
        }

        // The token is read when each request runs, not when the client is built, so a new token
        // applies without a rebuild.
        Interceptor tokenToHeaderInterceptor = chain -> chain.proceed(chain.request().newBuilder()
                .addHeader("Authorization", "Bearer " + deviceConfigKiste.getToken())
                .addHeader("Accept", "application/json").build());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(tokenToHeaderInterceptor);
        // Connect waits at most 10 s; reads and writes wait at most 30 s each.
        httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        // Gson uses DateTimeTypeAdapter for Joda DateTime fields in request and response DTOs.
        Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter()).create();

        // If Retrofit rejects the base URL, the exception is swallowed and the field stays null
        // instead of escaping.
        try {
            Retrofit retrofit = new Retrofit.Builder().client(httpClientBuilder.build()).baseUrl(deviceConfigKiste.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            scannerControllerApi = retrofit.create(ScannerControllerApi.class);
        } catch (Exception e) {
            scannerControllerApi = null;
        }
    }

    /**
     * The base URL is fixed into the client when it is built, so after it changes this must be
     * called for later calls to use the new value.
     */
    public void reset() {
        scannerControllerApi = null;
    }

    /**
     * While the config is missing, initApi is tried again on every call, so requests start working
     * as soon as token and base URL are set.
     */
    private boolean ensureApiNotNull() {
        if (scannerControllerApi == null) initApi();
        return scannerControllerApi != null;
    }

    /**
     * When a client exists, the callback runs once Retrofit delivers the response. A null callback
     * is accepted: enqueueing it throws, the exception is swallowed and nothing is reported.
     */
    public void getDeviceConfig(Callback<DeviceConfig> callback) {
        if (ensureApiNotNull()) {
            try {
                scannerControllerApi.getDeviceConfig().enqueue(callback);
                return;
            } catch (Exception e) {
            }
        }

        if (callback != null) callback.onFailure(null, new DeviceConfigExeption());
    }

    /**
     * Same enqueue-or-fail pattern as getDeviceConfig; the map's key/value pairs are passed to the
     * device initialisation call.
     */
    public void initDevice(Map<String, String> init, Callback<JwtResource> callback) {
        if (ensureApiNotNull()) {
            try {
                scannerControllerApi.initDevice(init).enqueue(callback);
                return;
            } catch (Exception e) {
            }
        }

        if (callback != null) callback.onFailure(null, new DeviceConfigExeption());
    }

    public void getCustomer(String customerId, Callback<KundeResource> callback) {
        if (ensureApiNotNull()) {
            try {
                scannerControllerApi.getCustomer(customerId).enqueue(callback);
                return;
            } catch (Exception e) {
            }
        }

        if (callback != null) callback.onFailure(null, new DeviceConfigExeption());
    }

    public void getGestellTypen(Callback<List<GestelltypResource>> callback) {
        if (ensureApiNotNull()) {
            try {
                scannerControllerApi.findAllGestelltypenUsingGET().enqueue(callback);
                return;
            } catch (Exception e) {
            }
        }

        if (callback != null) callback.onFailure(null, new DeviceConfigExeption());
    }

    public void sendGestellBlocking(GestellMobileResource gestellMobileResource) throws IOException, ApiError {
        // The lambda reads scannerControllerApi only inside execute, after the field has been
        // ensured, so it cannot see null there.
        execute(() -> scannerControllerApi.createUsingPOST(gestellMobileResource));
    }

    public void sendVorgangBlocking(Vorgang vorgang) throws IOException, ApiError {
        execute(() -> scannerControllerApi.sendVorgang(vorgang));
    }

    public void uploadImageBlocking(String dateiname, byte[] image) throws IOException, ApiError {
        // The whole byte array is sent as an image/jpeg body, with the file name as a separate
        // argument.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), image);
        execute(() -> scannerControllerApi.uploadFoto(requestFile, dateiname));
    }

    private <T> Response<T> execute(CallCreator<T> callCreator) throws IOException, ApiError {
        // Missing config surfaces as an ApiError with this message, not as an IOException.
        if (!ensureApiNotNull()) throw new ApiError("API could not be ensured");
        Call<T> call = callCreator.create();
        // The request is taken before execute so that the error message can show what was sent.
        Request request = call.request();
        Response<T> response = call.execute();
        // Statuses outside 200..299 become ApiError; connection and timeout failures propagate as
        // IOException from call.execute.
        if (!response.isSuccessful())
            throw new ApiError(request, response);
        else
            return response;
    }

    /**
     * Its message is either the fixed text passed in or the report that parseError builds from
     * request and response, e.g. "Server responded with 404 and no error body".
     */
    static class ApiError extends Exception {
        public ApiError(Request request, Response<?> response) {
            this(parseError(request, response));
        }

        public ApiError(String message) {
            super(message);
        }

        private static String parseError(Request request, Response<?> response) {
            final StringBuilder sb = new StringBuilder("");
            // The request part appears only when the request has a body, as for the POST uploads
            // here.
            if (request != null && request.body() != null) {
                sb.append("App requested: \n\n");
                sb.append(getCensoredRequestBody(request) + " \n\n");
            }
            sb.append("Server responded with ");
            sb.append(response.code());
            if (response.errorBody() != null) {
                try {
                    // string() consumes the error body, so it is read only once, here.
                    String errorBodyString = response.errorBody().string();
                    sb.append(" and error body: \n\n");
                    // Long bodies keep their first 500 chars, e.g. an 800 char body becomes 500
                    // chars followed by "... (omitted)".
                    if (errorBodyString.length() > 500)
                        sb.append(errorBodyString.substring(0, 500) + "... (omitted)");
                    else
                        sb.append(errorBodyString);
                } catch (IOException e) {
                    sb.append(" and an error body, which could not be parsed due to " + e.getMessage());
                }
            } else {
                sb.append(" and no error body");
            }
            return sb.toString();
        }
    }

    /**
     * Lets execute create the Call only after the client has been ensured.
     */
    private interface CallCreator<T> {
        Call<T> create();
    }
}
