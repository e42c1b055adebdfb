/*
 * Checks under Robolectric that the view model's plain, header and pick adapters fill rows from
 * one shared stops list, and that the generated data-binding mappers name the model, item and
 * previousItem variables. The first test builds and sets up a ListActivity to get its view model,
 * then sets stops and idles. It then lays each adapter out in its own RecyclerView and reads each
 * row's binding back. PickAdapter keeps the picked stop in an ObservableField, and every row
 * points at that same field.
 */
package de.velvorio.ms.util.trampolin.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonor.android.driver.AppTest;
import com.elvonor.android.driver.Screen;

import de.velvorio.ms.util.trampolin.BR;
import de.velvorio.ms.util.trampolin.R;
import de.velvorio.ms.util.trampolin.TrampolinActivity;
import de.velvorio.ms.util.trampolin.databinding.EmtpyBinding;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import toothpick.Scope;

/**
 * The adapters as a screen's view model offers them: they follow the view model's LiveData once the
 * screen has attached it and bind each row's item, position, view model and selection.
 */
public class AdapterTest extends AppTest {

   @Test
   public void theAdaptersBindTheirItems() {
      ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
      ListViewModel model = activity.getViewModel();
      // The list is set only after setup, so the adapters are already observing when the value
      // changes.
      model.stops.setValue(Arrays.asList("A-1", "A-2", "B-1"));
      Screen.idle();

      List<EmtpyBinding> rows = rows(activity, model.simple);
      assertEquals(Arrays.asList("A-1", "A-2", "B-1"), items(rows));
      assertSame(model, rows.get(1).getModel());
      // Row 1 is the second of three stops, so its info carries position 1 and count 3.
      assertEquals(1, ((ItemInfo) rows.get(1).getInfo()).position);
      assertEquals(3, ((ItemInfo) rows.get(1).getInfo()).count);

      // Each header is the stop's first character and stands before the first stop of its group,
      // so A-1, A-2, B-1 become A, A-1, A-2, B, B-1.
      assertEquals(Arrays.asList("A", "A-1", "A-2", "B", "B-1"), items(rows(activity, model.withHeaders)));

      rows = rows(activity, model.pick);
      assertSame(model.pick, rows.get(2).getSelectionEvents());
      // Picking the third row's item, B-1, goes through the adapter; row 0 then sees the same
      // field holding B-1.
      rows.get(2).getSelectionEvents().selectItem(rows.get(2).getItem());
      assertSame(model.pick.selected, rows.get(0).getSelectionSelectedItem());
      assertEquals("B-1", model.pick.selected.get());
   }

   @Test
   public void theLibrariesMappersNameEachBindingVariable() {
      // The two mappers share a simple name, so both are written fully qualified.
      for (DataBinderMapper mapper : Arrays.asList(new de.velvorio.ms.util.trampolin.DataBinderMapperImpl(),
            new de.velvorio.ms.util.schnipsel.DataBinderMapperImpl())) {
         assertEquals("model", mapper.convertBrIdToString(BR.model));
         assertEquals("item", mapper.convertBrIdToString(BR.item));
         assertEquals("previousItem", mapper.convertBrIdToString(BR.previousItem));
      }
   }

   /** The rows a list shows for the adapter. */
   private static List<EmtpyBinding> rows(ListActivity activity, RecyclerView.Adapter<?> adapter) {
      // A RecyclerView creates no child views until it is measured and laid out. The exact 480 by
      // 800 size gives the layout manager room to lay out the rows.
      RecyclerView list = new RecyclerView(activity);
      list.setLayoutManager(new LinearLayoutManager(activity));
      list.setAdapter(adapter);
      list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
      list.layout(0, 0, 480, 800);
      List<EmtpyBinding> rows = new ArrayList<>();
      for (int i = 0; i < list.getChildCount(); i++) {
         // Each child is a row root inflated through data binding, so its binding can be read back
         // from the view.
         rows.add(DataBindingUtil.getBinding(list.getChildAt(i)));
      }
      return rows;
   }

   private static List<Object> items(List<EmtpyBinding> rows) {
      List<Object> items = new ArrayList<>();
      for (EmtpyBinding row : rows) {
         items.add(row.getItem());
      }
      return items;
   }

   public static class ListViewModel extends TrampolinViewModel {

      final MutableLiveData<List<String>> stops = new MutableLiveData<>();
      final SimpleItemAdapter<ListViewModel, String> simple = new SimpleItemAdapter<>(this, stops, R.layout.emtpy);
      final ItemAdapterWithHeaders<ListViewModel, String, String> withHeaders =
            new ItemAdapterWithHeaders<>(this, stop -> stop.substring(0, 1), R.layout.emtpy, stops, R.layout.emtpy);
      final PickAdapter pick = new PickAdapter(this, stops);

      public ListViewModel(Scope scope) {
         super(scope);
      }
   }

   /** One stop can be picked. */
   static class PickAdapter extends SelectionDatabindingRecyclerAdapter<ListViewModel, List<String>> {

      final ObservableField<String> selected = new ObservableField<>();

      PickAdapter(ListViewModel model, LiveData<List<String>> stops) {
         super(model, stops);
      }

      @Override
      public ObservableField getSelectedItem() {
         return selected;
      }

      @Override
      public void selectItem(Object item) {
         selected.set((String) item);
      }

      @Override
      public void deselectItem(Object item) {
         selected.set(null);
      }

      @Override
      public void toggleItemSelection(Object item) {
         // Toggling the stop that is already picked clears it; toggling any other stop picks that
         // one instead.
         selected.set(item.equals(selected.get()) ? null : (String) item);
      }

      @Override
      public Object getItemAt(int position) {
         // The RecyclerView asks only for positions below getItemsCount. That count is 0 while the
         // LiveData holds no list.
         return getObservedObject().get(position);
      }

      @Override
      protected int getLayoutForViewType(int viewType) {
         // Headerless rows use one layout for every view type.
         return R.layout.emtpy;
      }

      @Override
      public int getItemsCount() {
         return getObservedObject() == null ? 0 : getObservedObject().size();
      }
   }

   public static class ListActivity extends TrampolinActivity<EmtpyBinding, ListViewModel> {

      @Override
      protected int getContentViewId() {
         // The screen and every row use the same layout, so the activity's binding type matches
         // the rows' type.
         return R.layout.emtpy;
      }

      @Override
      protected Class<ListViewModel> getClassOfViewModel() {
         return ListViewModel.class;
      }
   }
}
