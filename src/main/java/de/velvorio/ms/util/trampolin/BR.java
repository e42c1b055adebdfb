/*
 * Integer ids for data-binding variable names; DataBinderMapperImpl maps these same numbers back
 * to their strings.
 */
package de.velvorio.ms.util.trampolin;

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
