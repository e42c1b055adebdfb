/*
 * Declares the Room database that holds the app's tours, operations, bookings, documents, racks
 * and rack types, with one DAO accessor per area. Room generates the concrete implementation, and
 * the custom converters translate field types it cannot store directly.
 */
package com.elvonor.android.driver.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.elvonor.android.driver.data.dao.BuchungsDao;
import com.elvonor.android.driver.data.dao.DokumentDao;
import com.elvonor.android.driver.data.dao.GestellDao;
import com.elvonor.android.driver.data.dao.GestellTypDao;
import com.elvonor.android.driver.data.dao.TourDao;
import com.elvonor.android.driver.data.dao.VorgangsDao;
import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.Dokument;
import com.elvonor.android.driver.data.entity.Gestell;
import com.elvonor.android.driver.data.entity.GestellTyp;
import com.elvonor.android.driver.data.entity.Tour;
import com.elvonor.android.driver.data.entity.VorgangEntity;

/**
 * Any change to these entity tables needs a higher version number plus a migration, and with
 * exportSchema set to false no schema file is written for tracking those changes.
 */
@Database(entities = {Tour.class, VorgangEntity.class, BuchungEntity.class,
        Dokument.class, Gestell.class, GestellTyp.class}, version = 1, exportSchema = false)
@androidx.room.TypeConverters({TypeConverters.class})
public abstract class AppDatabase extends RoomDatabase {
    // Room implements these accessors, and each DAO runs its queries on this single database
    // instance.
    public abstract TourDao tourDao();
    public abstract VorgangsDao vorgangsDao();
    public abstract BuchungsDao buchungsDao();
    public abstract GestellDao gestellDao();
    public abstract GestellTypDao gestellTypDao();
    public abstract DokumentDao dokumentDao();

}
