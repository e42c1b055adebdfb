package com.elvonor.android.driver;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.elvonor.android.driver.util.ImageUtil;

import de.velvorio.ms.util.blitzdings.Blitzdings;
import de.velvorio.ms.util.kiste.runtime.Kiste;
import de.velvorio.ms.util.trampolin.Trampolin;
import de.velvorio.ms.util.trampolin.room.DatabaseProvider;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
      // Each test gets a new App with its own files directory, so the signature path is pointed at
      // it before any test code runs.
      setStatic(ImageUtil.class, "signatureDirectory",
            RuntimeEnvironment.getApplication().getFilesDir() + "/signatures/");
      // A device installs the manifest's content providers (WorkManager's initializer among them)
      // as the process starts; Robolectric creates one only when its authority is first resolved.
      Application app = RuntimeEnvironment.getApplication();
      for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
         Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
      }
   }

   @After
   public void processEnds() throws Exception {
      // The field is read directly so that no WorkManager is created just to be torn down.
      if (getStatic(WorkManagerImpl.class, "sDefaultInstance") != null) {
         WorkManagerImpl workManager = WorkManagerImpl.getInstance();
         // WorkManager's threads finish what they run before its database closes: a close beside
         // a thread that is opening the database deadlocks both.
         for (Executor executor : new Executor[] {workManager.getConfiguration().getExecutor(), workManager.getConfiguration().getTaskExecutor()}) {
            ((ExecutorService) executor).shutdown();
            ((ExecutorService) executor).awaitTermination(10, TimeUnit.SECONDS);
         }
         // The database is closed only after both executors have stopped or their 10 second wait
         // has run out.
         workManager.getWorkDatabase().close();
      }
      // Both instances are cleared so the next test's App initialises a WorkManager against its
      // own context.
      setStatic(WorkManagerImpl.class, "sDefaultInstance", null);
      setStatic(WorkManagerImpl.class, "sDelegatedInstance", null);
      Trackers.setInstance(null);
      // Trampolin's static state is cleared so the next App jumps again and builds a fresh app
      // scope.
      setStatic(Trampolin.class, "jumped", false);
      setStatic(Trampolin.class, "appScope", null);
      Toothpick.reset();
      @SuppressWarnings("unchecked")
      Hashtable<Class, RoomDatabase> databases = (Hashtable<Class, RoomDatabase>) getStatic(DatabaseProvider.class, "databases");
      // Each database is closed before the map is cleared, so none stays open on the old App while
      // the next test opens its own.
      for (RoomDatabase database : databases.values()) {
         database.close();
      }
      databases.clear();
      ((HashMap<?, ?>) getStatic(Kiste.class, "allPrefs")).clear();
      setStatic(Blitzdings.class, "barcodeSettings", null);
      setStatic(EventBus.class, "defaultInstance", null);
   }

   /**
    * Only fields declared by cls itself are found, not inherited ones. A renamed field fails the
    * test with NoSuchFieldException.
    */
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
