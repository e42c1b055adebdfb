/*
 * Turns a scanned QR payload into a configured device. The payload must be a JSON object with
 * non-empty "jwt" and "url" strings, which are stored in DeviceConfigKiste. Then a device
 * registration call is made, its returned JWT replaces the stored token, and the device config is
 * fetched, which leads to the LOGIN screen. isLoadingData blocks new scans from the first accepted
 * scan until success or any failure, and every failure path shows a toast and clears the flag.
 */
package com.elvonor.android.driver.ui.qr_initialization;

import static com.elvonor.android.driver.ui.main.MainActivity.LOGIN;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.ApiService;
import com.elvonor.android.driver.network.dto.DeviceConfig;
import com.elvonor.android.driver.network.dto.JwtResource;
import com.elvonor.android.driver.ui.base.BaseViewModel;
import com.elvonor.android.driver.ui.main.events.ScanWithCamEvent;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;
import com.elvonor.android.driver.util.DeviceConfigUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.velvorio.ms.util.blitzdings.Blitzdings;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;
import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toothpick.Scope;

public class QrInitializationViewModel extends BaseViewModel implements Callback<DeviceConfig> {

	private static final String KEY_TOKEN = "jwt";
	private static final String KEY_BASE_URL = "url";

	@Inject
	ApiService apiService;
	@Inject
	DeviceConfigKiste deviceConfigKiste;
	/**
	 * Starts true and is only corrected on attach, so reads before then assume a scanner.
	 */
	public ObservableBoolean hasScanner = new ObservableBoolean(true);
	public ObservableBoolean isLoadingData = new ObservableBoolean(false);

	public QrInitializationViewModel(Scope scope) {
		super(scope);
	}

	@Override
	protected void onAttachedToLifecycle(LifecycleOwner lifecycleOwner) {
		super.onAttachedToLifecycle(lifecycleOwner);
		hasScanner.set(Blitzdings.hasScanner(getApplication()));
	}

	public void onScanClick() {
		postEvent(new ScanWithCamEvent());
	}

	public void handleScanResult(String result) {
		// Scans arriving while a run is in progress, including during the 1500 ms delay, are
		// dropped.
		if (isLoadingData.get()) {
			return;
		}

		isLoadingData.set(true);
		new Handler().postDelayed(() -> {
			JsonObject qrCodeContent = null;
			JsonParser parser = new JsonParser();

			try {
				// Non-JSON or non-object content leaves qrCodeContent null, which leads to the
				// invalid-QR toast below.
				qrCodeContent = parser.parse(result).getAsJsonObject();
			} catch (Exception ignored) {
			}

			// Both keys must exist and be non-empty: {"jwt":"a","url":""} is rejected, while
			// {"jwt":"a","url":"b"} proceeds.
			if (qrCodeContent != null && qrCodeContent.has(KEY_TOKEN) && !TextUtils.isEmpty(qrCodeContent.get(KEY_TOKEN).getAsString()) &&
				qrCodeContent.has(KEY_BASE_URL) && !TextUtils.isEmpty(qrCodeContent.get(KEY_BASE_URL).getAsString())) {
				// Token and base URL are stored before initDevice, which rebuilds the API service
				// from them.
				deviceConfigKiste.setToken(qrCodeContent.get(KEY_TOKEN).getAsString());
				deviceConfigKiste.setBaseUrl(qrCodeContent.get(KEY_BASE_URL).getAsString());

				initDevice();
			} else {
				Toast.makeText(getApplication().getApplicationContext(), R.string.error_msg_initialization_invalid_qr, Toast.LENGTH_LONG).show();
				isLoadingData.set(false);
			}
		}, 1500);
	}

	private void initDevice() {
		// Reports the Android build's manufacturer, model and device names to the registration
		// call.
		Map<String, String> deviceInformationMap = new HashMap<>();
		deviceInformationMap.put("MANUFACTURER", Build.MANUFACTURER);
		deviceInformationMap.put("MODEL", Build.MODEL);
		deviceInformationMap.put("DEVICE", Build.DEVICE);

		// reset api service to update base url and token
		apiService.reset();

		apiService.initDevice(deviceInformationMap, new Callback<JwtResource>() {
			@Override
			public void onResponse(Call<JwtResource> call, Response<JwtResource> response) {
				// Success also needs a body with a non-empty JWT; an empty JWT counts as a
				// failure.
				if (response.isSuccessful() && response.body() != null &&
					!TextUtils.isEmpty(response.body().getJwt())) {
					deviceConfigKiste.setToken(response.body().getJwt());

					// reset api service to update token and request for device config
					apiService.reset();
					apiService.getDeviceConfig(QrInitializationViewModel.this);
				} else {
					// Falls back to an empty string so the formatted toast never receives null.
					String errorMessage = response.message() != null ? response.message() : "";
					onInitializationFailed(errorMessage);
				}
			}

			@Override
			public void onFailure(Call<JwtResource> call, Throwable t) {
				String errorMessage = t.getMessage() != null ? t.getMessage() : "";
				onInitializationFailed(errorMessage);
			}
		});
	}

	@Override
	public void onResponse(Call<DeviceConfig> call, Response<DeviceConfig> response) {
		// Only the HTTP status is checked here; the body is passed on to DeviceConfigUtil as it
		// is.
		if (response.isSuccessful()) {
			DeviceConfigUtil.initDeviceConfigKiste(deviceConfigKiste, response.body());
			postEvent(new SwitchFragmentEvent(LOGIN));
		} else {
			String errorMessage = response.message() != null ? response.message() : "";
			onInitializationFailed(errorMessage);
		}
	}

	@Override
	public void onFailure(@Nullable Call<DeviceConfig> call, Throwable t) {
		String errorMessage = t.getMessage() != null ? t.getMessage() : "";
		onInitializationFailed(errorMessage);
	}

	/**
	 * Clearing isLoadingData lets the next scan start a fresh attempt.
	 */
	private void onInitializationFailed(String errorMessage) {
		Toast.makeText(getApplication().getApplicationContext(), getString(R.string.error_msg_initialization_generic, errorMessage), Toast.LENGTH_LONG).show();
		isLoadingData.set(false);
	}
}
