package de.velvorio.ms.util.trampolin.recycler;

/** This is a helper interface for Bindings that want to access this via the item adapter */
public interface SelectionEvents {
  void selectItem(Object item);

  void deselectItem(Object item);

  void toggleItemSelection(Object item);
}
