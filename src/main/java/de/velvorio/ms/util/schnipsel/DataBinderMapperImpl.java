/*
 * Resolves two fragment layouts to their binding classes, and links layout resource ids, root view
 * tags and binding property ids. getDataBinder turns a resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, then builds the matching binding.
 * getLayoutId maps a tag back to a resource id. Unknown input yields null or 0. All tables are
 * static and filled once at class load.
 */
package de.velvorio.ms.util.schnipsel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.schnipsel.databinding.FragmentKritzelBindingImpl;
import de.velvorio.ms.util.schnipsel.databinding.FragmentSchnipselBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENTKRITZEL = 1;

  private static final int LAYOUT_FRAGMENTSCHNIPSEL = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kritzel, LAYOUT_FRAGMENTKRITZEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schnipsel, LAYOUT_FRAGMENTSCHNIPSEL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_schnipsel gives 2 and reaches the second case, while any unlisted
    // resource id gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag tells which layout variant the view was inflated from, so an untagged view of a
      // known layout cannot be matched and fails loudly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTKRITZEL: {
          // Only the "_0" tag is accepted, and a known layout with any other tag throws instead of
          // returning null.
          if ("layout/fragment_kritzel_0".equals(tag)) {
            return new FragmentKritzelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kritzel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHNIPSEL: {
          if ("layout/fragment_schnipsel_0".equals(tag)) {
            return new FragmentSchnipselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schnipsel is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag check.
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
    // For example, "layout/fragment_kritzel_0" gives R.layout.fragment_kritzel, and an unknown tag
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 7.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These two mappers are returned alongside this one as dependencies.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.velvorio.ms.util.trampolin.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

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

  private static class InnerLayoutIdLookup {
    /**
     * Keys are root view tags and values are layout resource ids, the inverse of the check in
     * getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_kritzel_0", R.layout.fragment_kritzel);
      sKeys.put("layout/fragment_schnipsel_0", R.layout.fragment_schnipsel);
    }
  }
}
