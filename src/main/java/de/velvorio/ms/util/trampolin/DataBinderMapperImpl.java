/*
 * Maps layout ids and view tags to generated binding classes for this module, which has one
 * bindable layout, emtpy. Given a view and layout id, it turns the layout id into a local
 * constant. It then checks that the view's tag names the expected layout variant before it builds
 * an EmtpyBindingImpl. Two static tables convert the other way too: tag strings to layout ids, and
 * binding variable ids to names. Dependencies add the base-adapters mapper, so lookups can fall
 * through to it.
 */
package de.velvorio.ms.util.trampolin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.trampolin.databinding.EmtpyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_EMTPY = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the check for values above zero below skips
   * layouts that belong to other modules.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.velvorio.ms.util.trampolin.R.layout.emtpy, LAYOUT_EMTPY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EMTPY: {
          // The tag must be exactly this string. A view inflated from another layout variant or
          // with a changed tag throws instead of binding.
          if ("layout/emtpy_0".equals(tag)) {
            return new EmtpyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emtpy is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-root variant has no layout cases, so a known layout with a tag still reaches the
    // final return of null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returns 0 both for a null tag and for a tag that is not in the table.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for IDs not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets the data-binding runtime also ask the base-adapters mapper for ids this mapper does not
    // know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // These numbers must match the constants in BR, since both describe the same variable ids.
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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/emtpy_0", de.velvorio.ms.util.trampolin.R.layout.emtpy);
    }
  }
}
