/*
 * Immutable record of a row's position, the adapter's item count and the row's view type, set as
 * the info binding variable.
 */
package de.velvorio.ms.util.trampolin.recycler;

public class ItemInfo {
  public final int position;
  public final int count;
  public final int viewType;

  ItemInfo(int position, int count, int viewType) {
    this.position = position;
    this.count = count;
    this.viewType = viewType;
  }

  public boolean isFirst() {
    return position == 0;
  }

  public boolean isLast() {
    return position == count - 1;
  }
}
