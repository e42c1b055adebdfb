/*
 * Integer ids for data-binding variables, with _all as 0. DataBinderMapperImpl maps these same
 * numbers back to their names.
 */
package com.elvonor.android.driver;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int selectionEvents = 2;

  public static final int item = 3;

  public static final int selectionSelectedItem = 4;

  public static final int info = 5;

  public static final int isOpened = 6;

  public static final int previousItem = 7;
}
