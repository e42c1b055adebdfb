/*
 * Keeps one Room database per database class in a static table and exposes it to dependency
 * injection. init builds the database, queries it so the file is created right away, then hands it
 * to storeDatabase. That call records it and installs a module for it into the app scope. get
 * looks a database up by class; deleteDatabase drops the entry and removes the file.
 */
package de.velvorio.ms.util.trampolin.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import de.velvorio.ms.util.trampolin.Trampolin;

import java.util.Hashtable;

import toothpick.config.Module;

public class DatabaseProvider {
    private static Hashtable<Class,RoomDatabase> databases = new Hashtable<>();

    @NonNull
    public static String getDatabaseName(@NonNull Class<? extends RoomDatabase> dbCls) {
        // For example, a class named AppDb gives the file AppDb.sqlite, so init and deleteDatabase
        // reach the same file.
        return dbCls.getSimpleName() + ".sqlite";
    }

    public static <T extends RoomDatabase> void init(@NonNull Context context, @NonNull Class<T> dbCls, Migration... migrations) {
        T db = Room.databaseBuilder(context, dbCls, getDatabaseName(dbCls)).addMigrations(migrations).build();
        // force building the sqlite db as soon as possible
        db.query("SELECT * FROM room_master_table", null);
        storeDatabase(dbCls, db);
    }

    /**
     * @param dbCls
     * @param <T>
     * @return The database.
     * @throws RuntimeException if database was not initialized yet
     */
    @Deprecated
    public static <T extends RoomDatabase> T get(@NonNull Class<T> dbCls) {
        if (databases.containsKey(dbCls)) {
            return (T) databases.get(dbCls);
        } else {
            throw new RuntimeException("Database " + dbCls.getSimpleName() + " not initialized. You have to call init before accessing it.");
        }
    }

    public static <T extends RoomDatabase> void deleteDatabase(@NonNull Context context, @NonNull Class<T> dbCls) {
        if (databases.containsKey(dbCls)) {
            databases.remove(dbCls);
        }
        // The file is deleted even when this class was never stored in the table during this run.
        context.deleteDatabase(getDatabaseName(dbCls));
    }

    public static <T extends RoomDatabase> void storeDatabase(@NonNull Class<T> dbCls, @NonNull T database) {
        // Storing the same class again replaces its table entry before the new module is
        // installed.
        databases.put(dbCls, database);
        MagicDatabaseModuleBuilder databaseModuleBuilder = new MagicDatabaseModuleBuilder();
        Module module = databaseModuleBuilder.createModule(dbCls, database);
        Trampolin.getAppScope().installModules(module);
    }
}
