package de.velvorio.ms.util.trampolin.room;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

/**
 * A mini DAO interface, that can be implemented to have create, update and delete operations in one line.
 * Simply let your DAO interface extend this type with your generic type, then your DAO has the common
 * CRUD operations in one line.
 *
 * Please note, create actually is insert with a replace conflict strategy.
 *
 * @param <T> entity type
 */
public interface CrudDao<T> {
  /**
   * REPLACE deletes the row that conflicts with the new one and then inserts it, so an insert also
   * works as an upsert.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(T object);

  /**
   * Returns the row ids in the same order as the input list.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  List<Long> insert(List<T> objects);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long[] insert(T... objects);

  @Update
  void update(T object);

  @Delete
  void delete(T object);
}
