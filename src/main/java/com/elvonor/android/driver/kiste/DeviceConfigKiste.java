/*
 * Typed accessors over the SharedPreferences store held by the Kiste base class, covering the
 * driver device's login, server, tour, address and feature settings. Every setting has a key
 * string and a default assigned in the constructor. Its get, set, remove and contains methods pass
 * these to the base class's load, save, remove and contains helpers. DeviceConfigKisteKey maps raw
 * preference keys back to settings for the global change listener, and upgradeVersion stores a
 * schema version number, optionally after a caller-supplied migration.
 */
package com.elvonor.android.driver.kiste;

import android.content.SharedPreferences;

import de.velvorio.ms.util.kiste.runtime.Kiste;

public class DeviceConfigKiste extends Kiste {

	/**
	 * Preference key names, each equal to its own constant name; DeviceConfigKisteKey repeats the
	 * same strings, so renaming a key here without changing the enum would make its change
	 * notifications arrive as UNKNOWN_KEY.
	 */
	private final String DRIVER_I_D;
	private final String CURRENT_TOUR_I_D;
	private final String COMMISSION;
	private final String LAST_ACTION_COMMISSION;
	private final String INITIALIZED;
	private final String TOKEN;
	private final String BASE_URL;
	private final String GRUPPENNUMMER;
	private final String WERKSNUMMER;
	private final String DEVICENAME;
	private final String NAME1;
	private final String NAME2;
	private final String ZIP;
	private final String ORT;
	private final String ORTSTEIL;
	private final String STRASSE_HAUSNUMMER;
	private final String LAND;
	private final String ENTER_REFERENCE_NUMBER;
	private final String SEND_B4ON_TOUR_FINISH;
	private final String BARCODE_PRINTING;

	/**
	 * Values the load helpers are given to return when a key is absent.
	 */
	private final String DEFAULT_DRIVER_I_D;
	/**
	 * Boxed and taken from DeviceConfigKisteEntwurf.currentTourID, so an absent tour ID reads as
	 * -1.
	 */
	private final Long DEFAULT_CURRENT_TOUR_I_D;
	private final boolean DEFAULT_COMMISSION;
	/**
	 * Boxed because its source default, DeviceConfigKisteEntwurf.lastActionCommission, is null; a
	 * primitive field could not hold it.
	 */
	private final Boolean DEFAULT_LAST_ACTION_COMMISSION;
	private final boolean DEFAULT_INITIALIZED;
	private final String DEFAULT_TOKEN;
	private final String DEFAULT_BASE_URL;
	private final String DEFAULT_GRUPPENNUMMER;
	private final String DEFAULT_WERKSNUMMER;
	private final String DEFAULT_DEVICENAME;
	private final String DEFAULT_NAME1;
	private final String DEFAULT_NAME2;
	private final String DEFAULT_ZIP;
	private final String DEFAULT_ORT;
	private final String DEFAULT_ORTSTEIL;
	private final String DEFAULT_STRASSE_HAUSNUMMER;
	private final String DEFAULT_LAND;
	private final String DEFAULT_ENTER_REFERENCE_NUMBER;
	private final String DEFAULT_SEND_B4ON_TOUR_FINISH;
	private final boolean DEFAULT_BARCODE_PRINTING;

	/**
	 * Schema version compared in upgradeVersion with the number stored under KISTE_VERSION; while
	 * it is 0, and a missing stored number reads as 0, the upgrade branch runs only if a negative
	 * number was stored.
	 */
	public final static int VERSION = 0;
	public final static String KISTE_VERSION = "KISTE_VERSION";

	public DeviceConfigKiste() {
		super("DeviceConfigKiste");

		DRIVER_I_D = "DRIVER_I_D";
		DEFAULT_DRIVER_I_D = "";
		CURRENT_TOUR_I_D = "CURRENT_TOUR_I_D";
		DEFAULT_CURRENT_TOUR_I_D = DeviceConfigKisteEntwurf.currentTourID;
		COMMISSION = "COMMISSION";
		DEFAULT_COMMISSION = false;
		LAST_ACTION_COMMISSION = "LAST_ACTION_COMMISSION";
		DEFAULT_LAST_ACTION_COMMISSION = DeviceConfigKisteEntwurf.lastActionCommission;
		INITIALIZED = "INITIALIZED";
		DEFAULT_INITIALIZED = false;
		TOKEN = "TOKEN";
		DEFAULT_TOKEN = "";
		BASE_URL = "BASE_URL";
		DEFAULT_BASE_URL = "";
		GRUPPENNUMMER = "GRUPPENNUMMER";
		DEFAULT_GRUPPENNUMMER = "";
		WERKSNUMMER = "WERKSNUMMER";
		DEFAULT_WERKSNUMMER = "";
		DEVICENAME = "DEVICENAME";
		DEFAULT_DEVICENAME = "";
		NAME1 = "NAME1";
		DEFAULT_NAME1 = "";
		NAME2 = "NAME2";
		DEFAULT_NAME2 = "";
		ZIP = "ZIP";
		DEFAULT_ZIP = "";
		ORT = "ORT";
		DEFAULT_ORT = "";
		ORTSTEIL = "ORTSTEIL";
		DEFAULT_ORTSTEIL = "";
		STRASSE_HAUSNUMMER = "STRASSE_HAUSNUMMER";
		DEFAULT_STRASSE_HAUSNUMMER = "";
		LAND = "LAND";
		DEFAULT_LAND = "";
		ENTER_REFERENCE_NUMBER = "ENTER_REFERENCE_NUMBER";
		DEFAULT_ENTER_REFERENCE_NUMBER = "OPTIONAL";
		SEND_B4ON_TOUR_FINISH = "SEND_B4ON_TOUR_FINISH";
		DEFAULT_SEND_B4ON_TOUR_FINISH = "ALL_B3_RACKS";
		BARCODE_PRINTING = "BARCODE_PRINTING";
		DEFAULT_BARCODE_PRINTING = false;

	}

	public String getDriverID() {
		return loadString(DRIVER_I_D, DEFAULT_DRIVER_I_D, false);
	}

	public void setDriverID(final String driverID) {
		// Returns nothing; callers that need to know whether a write succeeded must use a Sync
		// variant, which exists only for the current tour ID, token and base URL.
		saveString(DRIVER_I_D, driverID, false);
	}

	public void removeDriverID() {
		remove(DRIVER_I_D);
	}

	/**
	 * getDriverID returns the default when the key is absent, so this is the way to tell an unset
	 * driver ID from a stored one equal to the default.
	 */
	public boolean containsDriverID() {
		return contains(DRIVER_I_D);
	}

	/**
	 * Reads as -1 when no tour ID is stored; the return type is boxed, so callers comparing it
	 * should use equals or unbox it.
	 */
	public Long getCurrentTourID() {
		return loadLong(CURRENT_TOUR_I_D, DEFAULT_CURRENT_TOUR_I_D, false);
	}

	public void setCurrentTourID(final Long currentTourID) {
		saveLong(CURRENT_TOUR_I_D, currentTourID, false);
	}

	public boolean setCurrentTourIDSync(final Long currentTourID) {
		return saveLongSync(CURRENT_TOUR_I_D, currentTourID, false);
	}

	public void removeCurrentTourID() {
		remove(CURRENT_TOUR_I_D);
	}

	public boolean removeCurrentTourIDSync() {
		return removeSync(CURRENT_TOUR_I_D);
	}

	public boolean containsCurrentTourID() {
		return contains(CURRENT_TOUR_I_D);
	}

	public boolean isCommission() {
		return loadBoolean(COMMISSION, DEFAULT_COMMISSION, false);
	}

	public void setCommission(final boolean commission) {
		saveBoolean(COMMISSION, commission, false);
	}

	public void removeCommission() {
		remove(COMMISSION);
	}

	public boolean containsCommission() {
		return contains(COMMISSION);
	}

	/**
	 * Boxed result whose default is null, so unboxing it without a null check throws
	 * NullPointerException when nothing is stored.
	 */
	public Boolean isLastActionCommission() {
		return loadBoolean(LAST_ACTION_COMMISSION, DEFAULT_LAST_ACTION_COMMISSION, false);
	}

	public void setLastActionCommission(final Boolean lastActionCommission) {
		saveBoolean(LAST_ACTION_COMMISSION, lastActionCommission, false);
	}

	public void removeLastActionCommission() {
		remove(LAST_ACTION_COMMISSION);
	}

	public boolean containsLastActionCommission() {
		return contains(LAST_ACTION_COMMISSION);
	}

	public boolean isInitialized() {
		return loadBoolean(INITIALIZED, DEFAULT_INITIALIZED, false);
	}

	public void setInitialized(final boolean initialized) {
		saveBoolean(INITIALIZED, initialized, false);
	}

	public void removeInitialized() {
		remove(INITIALIZED);
	}

	public boolean containsInitialized() {
		return contains(INITIALIZED);
	}

	public String getToken() {
		return loadString(TOKEN, DEFAULT_TOKEN, false);
	}

	public void setToken(final String token) {
		saveString(TOKEN, token, false);
	}

	/**
	 * Same base call as setToken but returns the helper's boolean, letting the caller check the
	 * result before continuing.
	 */
	public boolean setTokenSync(final String token) {
		return saveStringSync(TOKEN, token, false);
	}

	public void removeToken() {
		remove(TOKEN);
	}

	public boolean removeTokenSync() {
		return removeSync(TOKEN);
	}

	public boolean containsToken() {
		return contains(TOKEN);
	}

	public String getBaseUrl() {
		return loadString(BASE_URL, DEFAULT_BASE_URL, false);
	}

	public void setBaseUrl(final String baseUrl) {
		saveString(BASE_URL, baseUrl, false);
	}

	public boolean setBaseUrlSync(final String baseUrl) {
		return saveStringSync(BASE_URL, baseUrl, false);
	}

	public void removeBaseUrl() {
		remove(BASE_URL);
	}

	public boolean removeBaseUrlSync() {
		return removeSync(BASE_URL);
	}

	public boolean containsBaseUrl() {
		return contains(BASE_URL);
	}

	public String getGruppennummer() {
		return loadString(GRUPPENNUMMER, DEFAULT_GRUPPENNUMMER, false);
	}

	public void setGruppennummer(final String gruppennummer) {
		saveString(GRUPPENNUMMER, gruppennummer, false);
	}

	public void removeGruppennummer() {
		remove(GRUPPENNUMMER);
	}

	public boolean containsGruppennummer() {
		return contains(GRUPPENNUMMER);
	}

	public String getWerksnummer() {
		return loadString(WERKSNUMMER, DEFAULT_WERKSNUMMER, false);
	}

	public void setWerksnummer(final String werksnummer) {
		saveString(WERKSNUMMER, werksnummer, false);
	}

	public void removeWerksnummer() {
		remove(WERKSNUMMER);
	}

	public boolean containsWerksnummer() {
		return contains(WERKSNUMMER);
	}

	public String getDevicename() {
		return loadString(DEVICENAME, DEFAULT_DEVICENAME, false);
	}

	public void setDevicename(final String devicename) {
		saveString(DEVICENAME, devicename, false);
	}

	public void removeDevicename() {
		remove(DEVICENAME);
	}

	public boolean containsDevicename() {
		return contains(DEVICENAME);
	}

	public String getName1() {
		return loadString(NAME1, DEFAULT_NAME1, false);
	}

	public void setName1(final String name1) {
		saveString(NAME1, name1, false);
	}

	public void removeName1() {
		remove(NAME1);
	}

	public boolean containsName1() {
		return contains(NAME1);
	}

	public String getName2() {
		return loadString(NAME2, DEFAULT_NAME2, false);
	}

	public void setName2(final String name2) {
		saveString(NAME2, name2, false);
	}

	public void removeName2() {
		remove(NAME2);
	}

	public boolean containsName2() {
		return contains(NAME2);
	}

	public String getZip() {
		return loadString(ZIP, DEFAULT_ZIP, false);
	}

	public void setZip(final String zip) {
		saveString(ZIP, zip, false);
	}

	public void removeZip() {
		remove(ZIP);
	}

	public boolean containsZip() {
		return contains(ZIP);
	}

	public String getOrt() {
		return loadString(ORT, DEFAULT_ORT, false);
	}

	public void setOrt(final String ort) {
		saveString(ORT, ort, false);
	}

	public void removeOrt() {
		remove(ORT);
	}

	public boolean containsOrt() {
		return contains(ORT);
	}

	public String getOrtsteil() {
		return loadString(ORTSTEIL, DEFAULT_ORTSTEIL, false);
	}

	public void setOrtsteil(final String ortsteil) {
		saveString(ORTSTEIL, ortsteil, false);
	}

	public void removeOrtsteil() {
		remove(ORTSTEIL);
	}

	public boolean containsOrtsteil() {
		return contains(ORTSTEIL);
	}

	public String getStrasseHausnummer() {
		return loadString(STRASSE_HAUSNUMMER, DEFAULT_STRASSE_HAUSNUMMER, false);
	}

	public void setStrasseHausnummer(final String strasseHausnummer) {
		saveString(STRASSE_HAUSNUMMER, strasseHausnummer, false);
	}

	public void removeStrasseHausnummer() {
		remove(STRASSE_HAUSNUMMER);
	}

	public boolean containsStrasseHausnummer() {
		return contains(STRASSE_HAUSNUMMER);
	}

	public String getLand() {
		return loadString(LAND, DEFAULT_LAND, false);
	}

	public void setLand(final String land) {
		saveString(LAND, land, false);
	}

	public void removeLand() {
		remove(LAND);
	}

	public boolean containsLand() {
		return contains(LAND);
	}

	public String getEnterReferenceNumber() {
		// Returns a string option, not a boolean; stored text comes back unchanged and is not
		// checked against any set of values here.
		return loadString(ENTER_REFERENCE_NUMBER, DEFAULT_ENTER_REFERENCE_NUMBER, false);
	}

	public void setEnterReferenceNumber(final String enterReferenceNumber) {
		saveString(ENTER_REFERENCE_NUMBER, enterReferenceNumber, false);
	}

	public void removeEnterReferenceNumber() {
		remove(ENTER_REFERENCE_NUMBER);
	}

	public boolean containsEnterReferenceNumber() {
		return contains(ENTER_REFERENCE_NUMBER);
	}

	public String getSendB4onTourFinish() {
		// Also a free-form string option; nothing here restricts the stored value.
		return loadString(SEND_B4ON_TOUR_FINISH, DEFAULT_SEND_B4ON_TOUR_FINISH, false);
	}

	public void setSendB4onTourFinish(final String sendB4onTourFinish) {
		saveString(SEND_B4ON_TOUR_FINISH, sendB4onTourFinish, false);
	}

	public void removeSendB4onTourFinish() {
		remove(SEND_B4ON_TOUR_FINISH);
	}

	public boolean containsSendB4onTourFinish() {
		return contains(SEND_B4ON_TOUR_FINISH);
	}

	public boolean isBarcodePrinting() {
		return loadBoolean(BARCODE_PRINTING, DEFAULT_BARCODE_PRINTING, false);
	}

	public void setBarcodePrinting(final boolean barcodePrinting) {
		saveBoolean(BARCODE_PRINTING, barcodePrinting, false);
	}

	public void removeBarcodePrinting() {
		remove(BARCODE_PRINTING);
	}

	public boolean containsBarcodePrinting() {
		return contains(BARCODE_PRINTING);
	}

	@Override
	protected void onValueForKeyChanged(final String key) {
		switch (key) {
		default:
			/* nothing */
		}
	}

	/**
	 * Maps raw preference key strings to settings for change notifications; each constant's value
	 * equals its own name.
	 */
	public enum DeviceConfigKisteKey {
		DRIVER_I_D("DRIVER_I_D"),
		CURRENT_TOUR_I_D("CURRENT_TOUR_I_D"),
		COMMISSION("COMMISSION"),
		LAST_ACTION_COMMISSION("LAST_ACTION_COMMISSION"),
		INITIALIZED("INITIALIZED"),
		TOKEN("TOKEN"),
		BASE_URL("BASE_URL"),
		GRUPPENNUMMER("GRUPPENNUMMER"),
		WERKSNUMMER("WERKSNUMMER"),
		DEVICENAME("DEVICENAME"),
		NAME1("NAME1"),
		NAME2("NAME2"),
		ZIP("ZIP"),
		ORT("ORT"),
		ORTSTEIL("ORTSTEIL"),
		STRASSE_HAUSNUMMER("STRASSE_HAUSNUMMER"),
		LAND("LAND"),
		ENTER_REFERENCE_NUMBER("ENTER_REFERENCE_NUMBER"),
		SEND_B4ON_TOUR_FINISH("SEND_B4ON_TOUR_FINISH"),
		BARCODE_PRINTING("BARCODE_PRINTING"),
		/**
		 * Returned by byValue for any key not listed above, including KISTE_VERSION.
		 */
		UNKNOWN_KEY("");

		String value;

		DeviceConfigKisteKey(final String value) {
			this.value = value;
		}

		/**
		 * Linear scan over all constants. Example: "TOKEN" yields TOKEN, while "KISTE_VERSION" or
		 * a null key yields UNKNOWN_KEY, since equals returns false for both.
		 */
		static DeviceConfigKisteKey byValue(final String value) {
			for (final DeviceConfigKisteKey e : DeviceConfigKisteKey.values()) {
				if (e.value.equals(value)) {
					return e;
				}
			}
			return DeviceConfigKisteKey.UNKNOWN_KEY;
		}

	}

	public interface GlobalDeviceConfigKisteChangeListener {

		/**
		 * Called for every change in the underlying preferences, with the key already translated.
		 */
		void onGlobalDeviceConfigKisteKeyChanged(DeviceConfigKisteKey key);
	}

	public interface DeviceConfigKisteUpgradeHelper {

		/**
		 * Returning true lets upgradeVersion store the new version; returning false leaves the old
		 * number, so the migration runs again on the next call.
		 */
		boolean onUpgrade(SharedPreferences prefs, int oldVersion, int newVersion);
	}

	public void registerGlobalChangeListener(final GlobalDeviceConfigKisteChangeListener handler) {
		// Only one global listener is active: the previous wrapper is unregistered before a new
		// one replaces it.
		if (this.globalListener != null) {
			this.prefs.unregisterOnSharedPreferenceChangeListener(this.globalListener);

		}

		// The wrapper is kept in a field both to unregister it later and because SharedPreferences
		// holds registered listeners only weakly; without this reference it could be collected and
		// stop firing.
		this.globalListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

			@Override
			public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
				// A null handler still installs a wrapper that ignores every change, which also
				// silences the previously registered handler.
				if (handler != null) {
					handler.onGlobalDeviceConfigKisteKeyChanged(DeviceConfigKisteKey.byValue(key));
				}

			}
		};
		this.prefs.registerOnSharedPreferenceChangeListener(this.globalListener);
	}

	public final void upgradeVersion() {
		// Upgrades without a migration: when the stored version is lower, VERSION is simply
		// recorded.
		this.upgradeVersion(null);
	}

	public void upgradeVersion(final DeviceConfigKisteUpgradeHelper upgradeHelper) {
		// A missing version number counts as 0.
		final int currentVersion = this.prefs.getInt(KISTE_VERSION, 0);

		if (currentVersion < VERSION) {
			if (upgradeHelper != null) {
				// Example: with 0 stored and VERSION at 2, this calls onUpgrade(prefs, 0, 2); only
				// a true result makes the method store 2.
				if (upgradeHelper.onUpgrade(this.prefs, currentVersion, VERSION)) {
					final SharedPreferences.Editor editor = this.editSettings();
					editor.putInt(KISTE_VERSION, VERSION);
					// apply writes in the background and reports no failure, so the method gives
					// no sign whether the version was saved.
					editor.apply();
				}
			} else {
				final SharedPreferences.Editor editor = this.editSettings();
				editor.putInt(KISTE_VERSION, VERSION);
				editor.apply();
			}
		}
	}
}
