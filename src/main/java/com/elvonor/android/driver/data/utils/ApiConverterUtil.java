/*
 * Converts locally stored booking, document and rack entities into the network DTOs sent to the
 * server. createVorgang copies the user, reference number, optional position and optional
 * signature, then adds one Buchung per BuchungEntity via createBuchung, in list order. Both
 * createBuchung and createGestellResouce ask the DokumentRepository for the entity's documents and
 * turn each file name into a uuid by removing ".jpg". Both public methods stamp their DTO with the
 * same API version string.
 */
package com.elvonor.android.driver.data.utils;

import android.text.TextUtils;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.Dokument;
import com.elvonor.android.driver.data.entity.FailedPickUp;
import com.elvonor.android.driver.data.entity.Gestell;
import com.elvonor.android.driver.data.entity.GestellTyp;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.network.dto.Buchung;
import com.elvonor.android.driver.network.dto.FailedAbholung;
import com.elvonor.android.driver.network.dto.GestellMobileResource;
import com.elvonor.android.driver.network.dto.Position;
import com.elvonor.android.driver.network.dto.Signature;
import com.elvonor.android.driver.network.dto.Vorgang;

import java.util.ArrayList;
import java.util.List;

public class ApiConverterUtil {

	public static Vorgang createVorgang(VorgangEntity vorgangEntity, List<BuchungEntity> buchungEntities, String mobileUserName, DokumentRepository dokumentRepository) {
		Vorgang vorgang = new Vorgang();
		vorgang.setUser(mobileUserName);
		vorgang.setReferenzOderKundennummer(vorgangEntity.getRefNumber());

		// A position is sent only when a location was recorded; the accuracy is widened to double
		// for the DTO.
		if (vorgangEntity.getLocation() != null) {
			Position position = new Position();
			position.setLatitude(vorgangEntity.getLocation().getLatitude());
			position.setLongitude(vorgangEntity.getLocation().getLongitude());
			position.setAccuracy((double) vorgangEntity.getLocation().getAccuracy());
			vorgang.setPosition(position);
		}

		// A signature is attached only when both the name and the SVG are non-empty, so a name
		// without an SVG sends no signature at all.
		if (!TextUtils.isEmpty(vorgangEntity.getSignatureName()) && !TextUtils.isEmpty(vorgangEntity.getSignatureSVG())) {
			Signature signature = new Signature();
			signature.setName(vorgangEntity.getSignatureName());
			signature.setSvg(vorgangEntity.getSignatureSVG());
			vorgang.setSignature(signature);
		}

		// The list is created before the loop so getBuchungen is never null; an empty
		// buchungEntities list sends an empty list rather than null.
		vorgang.setBuchungen(new ArrayList<>());
		vorgang.apiVersion("1.0.11");
		for (BuchungEntity buchungEntity : buchungEntities) {
			vorgang.getBuchungen().add(createBuchung(buchungEntity, dokumentRepository));
		}

		return vorgang;
	}

	private static Buchung createBuchung(BuchungEntity buchungEntity, DokumentRepository dokumentRepository) {
		Buchung buchung = new Buchung();
		buchung.setBarcode(buchungEntity.getBarCode());

		FailedPickUp failedPickUpReason = buchungEntity.getFailedPickupReason();
		// BUCHUNG_3 splits on the failed pick-up reason: without one it is ABHOLUNG, with one it
		// is ERFOLGLOSE_ABHOLUNG. A type matched by no case leaves buchungstyp unset.
		switch (buchungEntity.getType()) {
			case BUCHUNG_1:
				buchung.setBuchungstyp(Buchung.BuchungstypEnum.WARENAUSGANG);
				break;
			case BUCHUNG_2:
				buchung.setBuchungstyp(Buchung.BuchungstypEnum.AUSLIEFERUNG);
				break;
			case BUCHUNG_3:
				if (failedPickUpReason == null) {
					buchung.setBuchungstyp(Buchung.BuchungstypEnum.ABHOLUNG);
				} else {
					buchung.setBuchungstyp(Buchung.BuchungstypEnum.ERFOLGLOSE_ABHOLUNG);
				}
				break;
			case BUCHUNG_4:
				buchung.setBuchungstyp(Buchung.BuchungstypEnum.WARENEINGANG);
				break;
		}
		buchung.setTimestamp(buchungEntity.getDate());

		// The reason is mapped whenever present, regardless of the booking type, so a reason on
		// any type still yields a FailedAbholung. Only FREE_TEXT also carries the free text.
		if (failedPickUpReason != null) {
			FailedAbholung failedAbholung = new FailedAbholung();
			switch (failedPickUpReason.getType()) {
				case RACK_NOT_ACCESSIBLE:
					failedAbholung.setReasonCode(FailedAbholung.ReasonCodeEnum.RACK_NOT_ACCESSIBLE);
					break;
				case CULLET_ON_THE_RACK:
					failedAbholung.setReasonCode(FailedAbholung.ReasonCodeEnum.CULLET_ON_THE_RACK);
					break;
				case NO_INFORMATION:
					failedAbholung.setReasonCode(FailedAbholung.ReasonCodeEnum.NO_INFORMATION);
					break;
				case GLASS_ON_THE_RACK:
					failedAbholung.setReasonCode(FailedAbholung.ReasonCodeEnum.GLASS_ON_THE_RACK);
					break;
				case OWN_PRODUCTS_ON_RACK:
					failedAbholung.setReasonCode(FailedAbholung.ReasonCodeEnum.OWN_PRODUCTS_ON_RACK);
					break;
				case FOREIN_PRODUCT_ON_RACK:
					failedAbholung.setReasonCode(FailedAbholung.ReasonCodeEnum.FOREIGN_PRODUCT_ON_RACK);
					break;
				case FREE_TEXT:
					failedAbholung.setReasonCode(FailedAbholung.ReasonCodeEnum.FREE_TEXT);
					failedAbholung.customReasonText(failedPickUpReason.getFreeText());
					break;
			}
			buchung.setFailedAbholung(failedAbholung);
		}

		List<Dokument> dokumente = dokumentRepository.getDocumentsForEntityBlocking(buchungEntity);
		List<String> uuids = new ArrayList<>();
		for (Dokument dokument : dokumente) {
			// replace removes every ".jpg" in the name, not only a suffix, so "a1b2.jpg" becomes
			// "a1b2".
			uuids.add(dokument.getFileName().replace(".jpg", ""));
		}
		// An empty uuid list is sent as null here, while createGestellResouce sends an empty list.
		buchung.setUuids(uuids.size() <= 0 ? null : uuids);

		return buchung;
	}

	public static GestellMobileResource createGestellResouce(Gestell gestell, DokumentRepository dokumentRepository) {
		GestellMobileResource gestellMobileResource = new GestellMobileResource();
		gestellMobileResource.setBarcode(gestell.getBarcode());
		gestellMobileResource.setKurzbeschreibung(gestell.getNotice());
		GestellTyp gestellTyp = gestell.getGestellTyp();
		// Without a rack type, the type description and number stay unset and only the barcode,
		// notice and uuids are sent.
		if (gestellTyp != null) {
			gestellMobileResource.setGestelltypbezeichnung(gestellTyp.getBezeichnung());
			gestellMobileResource.setGestelltypnummer(gestellTyp.getGestelltypnummer());
		}

		List<Dokument> dokumente = dokumentRepository.getDocumentsForEntityBlocking(gestell);
		List<String> uuids = new ArrayList<>();
		for (Dokument dokument : dokumente) {
			uuids.add(dokument.getFileName().replace(".jpg", ""));
		}
		// Unlike createBuchung, an empty list is kept as an empty list.
		gestellMobileResource.setUuids(uuids);
		gestellMobileResource.apiVersion("1.0.11");

		return gestellMobileResource;
	}

}
