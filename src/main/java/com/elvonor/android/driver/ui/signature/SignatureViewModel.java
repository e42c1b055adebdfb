package com.elvonor.android.driver.ui.signature;

import android.graphics.Bitmap;

import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.ui.base.BaseViewModel;
import com.elvonor.android.driver.ui.main.events.PopBackstackEvent;
import com.elvonor.android.driver.util.ImageUtil;

import de.velvorio.ms.util.trampolin.args.BundledLong;

import javax.inject.Inject;

import toothpick.Scope;

public class SignatureViewModel extends BaseViewModel implements OnSignedListener {

    @Inject
    VorgangsRepository vorgangsRepository;

    private long vorgangsID;

    /**
     * The value is -1 when the fragment was built without a "vorgangs_id" argument.
     */
    public SignatureViewModel(Scope scope, @BundledLong(key = "vorgangs_id", defaultValue = -1) long vorgangsID) {
        super(scope);
        this.vorgangsID = vorgangsID;
    }

    /**
     * Speichert die Unterschrift als Bitmap und den SVG-String in der DB
     *
     * @param bitmap:       Bitmap der Unterschrift
     * @param svgSignature: SVG String der Unterschrift
     */
    @Override
    public void onSigned(Bitmap bitmap, String svgSignature) {
        // Runs off the UI thread because it writes a file and the database.
        async(() -> {
            ImageUtil.saveSignatureBitmap(bitmap, vorgangsID);

            // The process must already exist in the repository; the result is dereferenced without
            // a null check.
            VorgangEntity vorgangEntity = vorgangsRepository.getVorgang(vorgangsID);
            vorgangEntity.setSignatureSVG(svgSignature);
            vorgangsRepository.update(vorgangEntity);
        });
    }

    public void onClearSignatureClick() {
        async(() -> {
            // The view and the database entry are only cleared when the stored bitmap was actually
            // deleted.
            boolean success = ImageUtil.deleteSignatureBitmap(vorgangsID);
            if (success) { // Falls Löschen auf dem Handy erfolgreich, nimm event SignatureDeleteEvent
                // The event is posted before the database update, so the pad clears even if that
                // update fails afterwards.
                postEvent(new SignatureDeleteEvent());

                VorgangEntity vorgang = vorgangsRepository.getVorgang(vorgangsID);
                vorgang.setSignatureSVG(null); // Löscht ebenfalls den Eintrag in der DB
                vorgangsRepository.update(vorgang);
            }
        });
    }

    public void finish() {
        postEvent(new PopBackstackEvent()); // Beendet diesen View
    }
}
