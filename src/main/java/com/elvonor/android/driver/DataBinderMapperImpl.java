/*
 * Connects this module's data-binding layouts to their generated binding classes. getDataBinder
 * turns a layout resource id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * switches on that index, checks the root view's tag and builds the matching BindingImpl.
 * getLayoutId runs the other way, from a tag string back to a resource id, and convertBrIdToString
 * turns a BR variable id into its name. collectDependencies returns four further mappers: one from
 * the data-binding base adapters and three from de.velvorio modules.
 */
package com.elvonor.android.driver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.databinding.ActivityMainBindingImpl;
import com.elvonor.android.driver.databinding.DialogRefNumberCommissionBindingImpl;
import com.elvonor.android.driver.databinding.FragmentDashboardBindingImpl;
import com.elvonor.android.driver.databinding.FragmentFailedPickUpDialogBindingImpl;
import com.elvonor.android.driver.databinding.FragmentFinishTourBindingImpl;
import com.elvonor.android.driver.databinding.FragmentFinishVorgangBindingImpl;
import com.elvonor.android.driver.databinding.FragmentGestellBindingImpl;
import com.elvonor.android.driver.databinding.FragmentHistoryBindingImpl;
import com.elvonor.android.driver.databinding.FragmentLoginBindingImpl;
import com.elvonor.android.driver.databinding.FragmentPrintBindingImpl;
import com.elvonor.android.driver.databinding.FragmentQrInitializationBindingImpl;
import com.elvonor.android.driver.databinding.FragmentSignatureBindingImpl;
import com.elvonor.android.driver.databinding.FragmentVorgangBindingImpl;
import com.elvonor.android.driver.databinding.FragmentVorgangCommissionBindingImpl;
import com.elvonor.android.driver.databinding.ItemHistoryBuchungBindingImpl;
import com.elvonor.android.driver.databinding.ItemHistoryVorgangBindingImpl;
import com.elvonor.android.driver.databinding.ListItemBuchungBindingImpl;
import com.elvonor.android.driver.databinding.ListItemBuchungCommissionBindingImpl;
import com.elvonor.android.driver.databinding.ListItemFailedPickupBindingImpl;
import com.elvonor.android.driver.databinding.ListItemTourAbschlussBindingImpl;
import com.elvonor.android.driver.databinding.ListItemVorgangBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every lookup goes through the static tables, so any number of instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices 1 to 21, one per layout in the static block below. They are used only inside
   * this class, as the cases of the switch in getDataBinder. None of them may be 0, because 0 is
   * what a failed lookup returns.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DIALOGREFNUMBERCOMMISSION = 2;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 3;

  private static final int LAYOUT_FRAGMENTFAILEDPICKUPDIALOG = 4;

  private static final int LAYOUT_FRAGMENTFINISHTOUR = 5;

  private static final int LAYOUT_FRAGMENTFINISHVORGANG = 6;

  private static final int LAYOUT_FRAGMENTGESTELL = 7;

  private static final int LAYOUT_FRAGMENTHISTORY = 8;

  private static final int LAYOUT_FRAGMENTLOGIN = 9;

  private static final int LAYOUT_FRAGMENTPRINT = 10;

  private static final int LAYOUT_FRAGMENTQRINITIALIZATION = 11;

  private static final int LAYOUT_FRAGMENTSIGNATURE = 12;

  private static final int LAYOUT_FRAGMENTVORGANG = 13;

  private static final int LAYOUT_FRAGMENTVORGANGCOMMISSION = 14;

  private static final int LAYOUT_ITEMHISTORYBUCHUNG = 15;

  private static final int LAYOUT_ITEMHISTORYVORGANG = 16;

  private static final int LAYOUT_LISTITEMBUCHUNG = 17;

  private static final int LAYOUT_LISTITEMBUCHUNGCOMMISSION = 18;

  private static final int LAYOUT_LISTITEMFAILEDPICKUP = 19;

  private static final int LAYOUT_LISTITEMTOURABSCHLUSS = 20;

  private static final int LAYOUT_LISTITEMVORGANG = 21;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants. The capacity of 21 equals
   * the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each layout is registered here with its index. A layout also needs a case in getDataBinder
    // and a tag entry in InnerLayoutIdLookup. With an index but no case, getDataBinder falls
    // through to return null. With no tag entry, getLayoutId returns 0 for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ref_number_commission, LAYOUT_DIALOGREFNUMBERCOMMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_failed_pick_up_dialog, LAYOUT_FRAGMENTFAILEDPICKUPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finish_tour, LAYOUT_FRAGMENTFINISHTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finish_vorgang, LAYOUT_FRAGMENTFINISHVORGANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gestell, LAYOUT_FRAGMENTGESTELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_print, LAYOUT_FRAGMENTPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_initialization, LAYOUT_FRAGMENTQRINITIALIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature, LAYOUT_FRAGMENTSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vorgang, LAYOUT_FRAGMENTVORGANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vorgang_commission, LAYOUT_FRAGMENTVORGANGCOMMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_buchung, LAYOUT_ITEMHISTORYBUCHUNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_vorgang, LAYOUT_ITEMHISTORYVORGANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_buchung, LAYOUT_LISTITEMBUCHUNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_buchung_commission, LAYOUT_LISTITEMBUCHUNGCOMMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_failed_pickup, LAYOUT_LISTITEMFAILEDPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tour_abschluss, LAYOUT_LISTITEMTOURABSCHLUSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_vorgang, LAYOUT_LISTITEMVORGANG);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.fragment_login maps to
   * index 9, so the view's tag must equal "layout/fragment_login_0", and the result is a new
   * FragmentLoginBindingImpl. A layout id not in the lookup returns null, while a known layout
   * with a wrong or absent tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, such as a layout owned by one of
    // the dependency mappers. That is why every registered index starts at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the ids put in the static block pass this test; any other id skips straight to return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag is treated as an error rather than as a
      // miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every one of the 21 indices has a case here, and each case either returns a binding or
      // throws. The throw is an IllegalArgumentException whose message names the layout and the
      // tag that was received, for example the tag of a different layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The string literal is the receiver of equals. A tag that is not a String therefore
          // just fails the match and reaches the IllegalArgumentException, instead of causing a
          // cast error.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREFNUMBERCOMMISSION: {
          if ("layout/dialog_ref_number_commission_0".equals(tag)) {
            return new DialogRefNumberCommissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ref_number_commission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAILEDPICKUPDIALOG: {
          if ("layout/fragment_failed_pick_up_dialog_0".equals(tag)) {
            return new FragmentFailedPickUpDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_failed_pick_up_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINISHTOUR: {
          if ("layout/fragment_finish_tour_0".equals(tag)) {
            return new FragmentFinishTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_finish_tour is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINISHVORGANG: {
          if ("layout/fragment_finish_vorgang_0".equals(tag)) {
            return new FragmentFinishVorgangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_finish_vorgang is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGESTELL: {
          if ("layout/fragment_gestell_0".equals(tag)) {
            return new FragmentGestellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gestell is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRINT: {
          if ("layout/fragment_print_0".equals(tag)) {
            return new FragmentPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_print is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRINITIALIZATION: {
          if ("layout/fragment_qr_initialization_0".equals(tag)) {
            return new FragmentQrInitializationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_initialization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNATURE: {
          if ("layout/fragment_signature_0".equals(tag)) {
            return new FragmentSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVORGANG: {
          if ("layout/fragment_vorgang_0".equals(tag)) {
            return new FragmentVorgangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vorgang is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVORGANGCOMMISSION: {
          if ("layout/fragment_vorgang_commission_0".equals(tag)) {
            return new FragmentVorgangCommissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vorgang_commission is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYBUCHUNG: {
          if ("layout/item_history_buchung_0".equals(tag)) {
            return new ItemHistoryBuchungBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_buchung is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYVORGANG: {
          if ("layout/item_history_vorgang_0".equals(tag)) {
            return new ItemHistoryVorgangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_vorgang is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBUCHUNG: {
          if ("layout/list_item_buchung_0".equals(tag)) {
            return new ListItemBuchungBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_buchung is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBUCHUNGCOMMISSION: {
          if ("layout/list_item_buchung_commission_0".equals(tag)) {
            return new ListItemBuchungCommissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_buchung_commission is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFAILEDPICKUP: {
          if ("layout/list_item_failed_pickup_0".equals(tag)) {
            return new ListItemFailedPickupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_failed_pickup is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTOURABSCHLUSS: {
          if ("layout/list_item_tour_abschluss_0".equals(tag)) {
            return new ListItemTourAbschlussBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_tour_abschluss is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVORGANG: {
          if ("layout/list_item_vorgang_0".equals(tag)) {
            return new ListItemVorgangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_vorgang is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every registered
    // index returns or throws inside the switch.
    return null;
  }

  /**
   * Always returns null. A null or empty array returns at once. For a registered layout id, the
   * only work is a null check on the first view's tag, which throws if the tag is missing; the
   * other views in the array are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Index 0 is safe to read here because the check above has already rejected an empty array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. For example, "layout/fragment_print_0" gives
   * R.layout.fragment_print. A null tag or an unknown tag both give 0, the same no-match value
   * INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get yields null for an unknown tag, so the result stays boxed until it has been
    // checked. Unboxing it directly would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id; for example, 3 gives "item" and 0 gives "_all". Ids
   * outside 0 to 7 return null, because SparseArray.get without a default yields null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, so callers get a fresh list each time. Its initial capacity
   * of 4 equals the number of mappers added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.velvorio.ms.crossfader.DataBinderMapperImpl());
    result.add(new de.velvorio.ms.util.schnipsel.DataBinderMapperImpl());
    result.add(new de.velvorio.ms.util.trampolin.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirrors the BR constants, keyed by their int values. As a nested class, its table is built by
   * the JVM only when convertBrIdToString first touches sKeys, not when DataBinderMapperImpl
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Each key and its name must match the corresponding BR field. If they drift apart,
      // convertBrIdToString returns the wrong name for an id.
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

  /**
   * Table from tag string to resource id, read only by getLayoutId. Like InnerBrLookup, it is
   * built on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Twenty-one entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. Each key is the
      // exact string that getDataBinder compares against the view tag for that layout.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/dialog_ref_number_commission_0", R.layout.dialog_ref_number_commission);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_failed_pick_up_dialog_0", R.layout.fragment_failed_pick_up_dialog);
      sKeys.put("layout/fragment_finish_tour_0", R.layout.fragment_finish_tour);
      sKeys.put("layout/fragment_finish_vorgang_0", R.layout.fragment_finish_vorgang);
      sKeys.put("layout/fragment_gestell_0", R.layout.fragment_gestell);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_print_0", R.layout.fragment_print);
      sKeys.put("layout/fragment_qr_initialization_0", R.layout.fragment_qr_initialization);
      sKeys.put("layout/fragment_signature_0", R.layout.fragment_signature);
      sKeys.put("layout/fragment_vorgang_0", R.layout.fragment_vorgang);
      sKeys.put("layout/fragment_vorgang_commission_0", R.layout.fragment_vorgang_commission);
      sKeys.put("layout/item_history_buchung_0", R.layout.item_history_buchung);
      sKeys.put("layout/item_history_vorgang_0", R.layout.item_history_vorgang);
      sKeys.put("layout/list_item_buchung_0", R.layout.list_item_buchung);
      sKeys.put("layout/list_item_buchung_commission_0", R.layout.list_item_buchung_commission);
      sKeys.put("layout/list_item_failed_pickup_0", R.layout.list_item_failed_pickup);
      sKeys.put("layout/list_item_tour_abschluss_0", R.layout.list_item_tour_abschluss);
      sKeys.put("layout/list_item_vorgang_0", R.layout.list_item_vorgang);
    }
  }
}
