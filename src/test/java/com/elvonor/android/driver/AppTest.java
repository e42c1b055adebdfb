package com.elvonor.android.driver;

import androidx.room.RoomDatabase;

import com.elvonor.android.driver.util.ImageUtil;

import de.velvorio.ms.util.blitzdings.Blitzdings;
import de.velvorio.ms.util.kiste.runtime.Kiste;
import de.velvorio.ms.util.trampolin.Trampolin;
import de.velvorio.ms.util.trampolin.room.DatabaseProvider;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import toothpick.Toothpick;

/**
 * Base of the app's tests. Robolectric gives every test a new App but keeps the classes, so the
 * singletons a real process would lose at its end are dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

   @Before
   public void processStarts() throws Exception {
      setStatic(ImageUtil.class, "signatureDirectory",
            RuntimeEnvironment.getApplication().getFilesDir() + "/signatures/");
   }

   @After
   public void processEnds() throws Exception {
      setStatic(Trampolin.class, "jumped", false);
      setStatic(Trampolin.class, "appScope", null);
      Toothpick.reset();
      @SuppressWarnings("unchecked")
      Hashtable<Class, RoomDatabase> databases = (Hashtable<Class, RoomDatabase>) getStatic(DatabaseProvider.class, "databases");
      for (RoomDatabase database : databases.values()) {
         database.close();
      }
      databases.clear();
      ((HashMap<?, ?>) getStatic(Kiste.class, "allPrefs")).clear();
      setStatic(Blitzdings.class, "barcodeSettings", null);
      setStatic(EventBus.class, "defaultInstance", null);
   }

   static Object getStatic(Class<?> cls, String name) throws Exception {
      Field field = cls.getDeclaredField(name);
      field.setAccessible(true);
      return field.get(null);
   }

   static void setStatic(Class<?> cls, String name, Object value) throws Exception {
      Field field = cls.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, value);
   }
}
