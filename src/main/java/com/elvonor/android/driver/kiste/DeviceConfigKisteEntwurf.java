/*
 * Lists the device settings as interface constants: each field corresponds to one key of
 * DeviceConfigKiste and its value to that key's default. The @Sync fields are exactly those given
 * boolean-returning Sync setters and removers there.
 */
package com.elvonor.android.driver.kiste;

import de.velvorio.ms.util.kiste.annotations.Kiste;
import de.velvorio.ms.util.kiste.annotations.Sync;

@Kiste
interface DeviceConfigKisteEntwurf {

	String driverID = "";
	@Sync
	Long currentTourID = -1L;
	boolean commission = false;
	Boolean lastActionCommission = null;
	boolean initialized = false;
	@Sync
	String token = "";
	@Sync
	String baseUrl = "";
	String gruppennummer = "";
	String werksnummer = "";
	String devicename = "";
	String name1 = "";
	String name2 = "";
	String zip = "";
	String ort = "";
	String ortsteil = "";
	String strasseHausnummer = "";
	String land = "";
	String enterReferenceNumber = "OPTIONAL";
	String sendB4onTourFinish = "ALL_B3_RACKS";
	boolean barcodePrinting = false;

}
