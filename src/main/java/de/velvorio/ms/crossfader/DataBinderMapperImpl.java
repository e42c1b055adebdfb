/*
 * Answers the data binding framework's lookups for this module. Both getDataBinder overloads
 * return null and getLayoutId returns 0 for any input. convertBrIdToString reads a fixed
 * id-to-name table, and collectDependencies passes lookups on to the base-adapters mapper.
 */
package de.velvorio.ms.crossfader;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * crossfader has no layouts of its own, only binding adapters, so this mapper binds nothing and
 * only chains to the base-adapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Returns null for every layout id and view.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call creates a new base-adapters mapper instance.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Kept in a nested holder class, so the table is built the first time convertBrIdToString
     * reads it. The capacity of 8 matches the eight entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "selectionEvents");
      sKeys.put(3, "item");
      sKeys.put(4, "selectionSelectedItem");
      sKeys.put(5, "info");
      sKeys.put(6, "isOpened");
      sKeys.put(7, "previousItem");
    }
  }
}
