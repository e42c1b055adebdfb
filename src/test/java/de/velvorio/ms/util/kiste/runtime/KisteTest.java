/*
 * Exercises the Kiste runtime through a hand-written subclass that calls the protected load and
 * save helpers the way a generated class does. After Kiste.init with a password, a second instance
 * reads what the first saved. Encrypted fields are checked against the raw SharedPreferences file,
 * and the sub-kiste calls switch the instance between the main file and suffixed files. A second
 * test writes plain values straight into the file and reads them back through encrypted fields.
 */
package de.velvorio.ms.util.kiste.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.elvonor.android.driver.AppTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A Kiste as its generated class uses it (like the app's DeviceConfigKiste): values saved async
 * and sync come back from a new instance, a field that asks for encryption is stored encrypted with
 * the password given to Kiste.init, sub-kisten keep their own values, and key listeners hear of
 * changes.
 */
public class KisteTest extends AppTest {

   private final Application app = RuntimeEnvironment.getApplication();

   @Test
   public void valuesComeBackEncryptedWhereAsked() {
      // Kiste.init runs before the first FahrerKiste is created, so the encrypted fields have a
      // password to work with.
      Kiste.init(app, "geheim");
      FahrerKiste kiste = new FahrerKiste();
      List<String> heard = new ArrayList<>();
      // The listener is added before setPinSync, so exactly one notification carrying the new PIN
      // is expected.
      kiste.addPinListener(heard::add);

      kiste.setName("Erika");
      assertTrue(kiste.setPinSync("4711"));
      kiste.setGewicht(12.5);
      kiste.setSchicht(new Date(1_600_000_000_000L));

      // A second instance over the same file must return every value the first one saved,
      // including the asynchronous saves.
      FahrerKiste again = new FahrerKiste();
      assertEquals("Erika", again.getName());
      assertEquals("4711", again.getPin());
      assertEquals(12.5, again.getGewicht(), 0);
      assertEquals(new Date(1_600_000_000_000L), again.getSchicht());
      assertEquals(Collections.singletonList("4711"), heard);
      SharedPreferences file = app.getSharedPreferences("DeviceConfigKiste", Context.MODE_PRIVATE);
      // The raw PIN entry must differ from the plain text, and the stored GEWICHT string must not
      // contain the plain 12.5, which shows both were written encrypted.
      assertNotEquals("4711", file.getString("PIN", null));
      assertFalse(file.getString("GEWICHT", "").contains("12.5"));

      // Sub-kiste "2" reads from its own file, so the name falls back to its empty default there.
      // Setting a name creates DeviceConfigKiste2, which getFahrerKisten then lists.
      again.switchToFahrer("2");
      assertEquals("", again.getName());
      again.setName("Max");
      assertEquals(Collections.singleton("DeviceConfigKiste2"), again.getFahrerKisten());
      again.switchToMain();
      // Switching back shows the main file's values untouched by the sub-kiste.
      assertEquals("Erika", again.getName());
      again.removeFahrer("2");
      // After removeFahrer, switching to "2" again starts from defaults, so the earlier value
      // there is gone.
      again.switchToFahrer("2");
      assertEquals("", again.getName());
   }

   @Test
   public void valuesSavedBeforeAFieldWasEncryptedStillLoad() {
      Kiste.init(app, "geheim");
      // Entries are written as they were before encryption: PIN as a plain string and GEWICHT as
      // the long bits of the double. commit() writes synchronously, so both are in place before
      // the Kiste reads them.
      app.getSharedPreferences("DeviceConfigKiste", Context.MODE_PRIVATE).edit()
            .putString("PIN", "1234").putLong("GEWICHT", Double.doubleToLongBits(80.5)).commit();
      FahrerKiste kiste = new FahrerKiste();
      assertEquals("1234", kiste.getPin());
      assertEquals(80.5, kiste.getGewicht(), 0);
   }

   /**
    * Written like a generated Kiste of a draft with the fields name, @Encrypted pin, @Encrypted
    * gewicht and schicht. AppLager lists only DeviceConfigKiste, so it keeps its values in that file.
    */
   private static class FahrerKiste extends Kiste {

      /**
       * Keys of the entries in the DeviceConfigKiste preferences file. The first test reads PIN
       * and GEWICHT from that file by these names directly.
       */
      private static final String MAIN = "DeviceConfigKiste";
      private static final String NAME = "NAME";
      private static final String PIN = "PIN";
      private static final String GEWICHT = "GEWICHT";
      private static final String SCHICHT = "SCHICHT";

      /**
       * Listener type for PIN changes. onValueForKeyChanged casts to it, so only listeners of this
       * type may be stored under PIN.
       */
      interface PinChangeListener extends KisteChangeListener {
         void onPinChanged(String pin);
      }

      FahrerKiste() {
         super(MAIN);
      }

      String getName() {
         // The last argument says whether the field is encrypted: false for the name and the shift
         // date, true for the PIN and the weight.
         return loadString(NAME, "", false);
      }

      void setName(String name) {
         saveString(NAME, name, false);
      }

      String getPin() {
         return loadString(PIN, "", true);
      }

      boolean setPinSync(String pin) {
         return saveStringSync(PIN, pin, true);
      }

      Double getGewicht() {
         return loadDouble(GEWICHT, 0.0, true);
      }

      void setGewicht(Double gewicht) {
         saveDouble(GEWICHT, gewicht, true);
      }

      Date getSchicht() {
         // A null default means an unset date reads back as null.
         return loadDate(SCHICHT, null, false);
      }

      void setSchicht(Date schicht) {
         saveDate(SCHICHT, schicht, false);
      }

      void addPinListener(PinChangeListener listener) {
         // addListenerForKey files the listener under PIN in the inherited listeners map that
         // onValueForKeyChanged reads, and ensureListener follows it.
         addListenerForKey(PIN, listener);
         ensureListener();
      }

      void switchToFahrer(String suffix) {
         // The main name and the suffix form the sub-kiste's file name: suffix "2" gives
         // DeviceConfigKiste2, as the test checks.
         switchToSubKiste(RuntimeEnvironment.getApplication(), MAIN, suffix);
      }

      void switchToMain() {
         switchToMainKiste(MAIN);
      }

      Set<String> getFahrerKisten() {
         return getSuffixedPrefsfiles(MAIN);
      }

      void removeFahrer(String suffix) {
         removeSubKiste(RuntimeEnvironment.getApplication(), MAIN, suffix);
      }

      @Override
      protected void onValueForKeyChanged(String key) {
         // Only PIN changes are passed on, and each listener gets the PIN loaded through getPin,
         // so it receives the decrypted value rather than the stored one.
         if (PIN.equals(key) && listeners.containsKey(PIN)) {
            for (KisteChangeListener listener : listeners.get(PIN)) {
               ((PinChangeListener) listener).onPinChanged(getPin());
            }
         }
      }
   }
}
