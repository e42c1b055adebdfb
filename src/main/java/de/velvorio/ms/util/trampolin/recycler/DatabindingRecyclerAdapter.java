/*
 * Base RecyclerView adapter that binds each row through data binding and refreshes when an
 * ObservableField or a LiveData holding the observed object changes. The ObservableField callback
 * is added on attach and removed on detach. The LiveData is observed under the LifecycleOwner
 * passed in through setLifecycleOwner. When the subclass reports zero items and an empty layout is
 * set, the adapter shows a single row of type EMPTY_VIEW bound with emptyData. Subclasses supply
 * the items, their count and their layouts.
 */
package de.velvorio.ms.util.trampolin.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import de.velvorio.ms.util.trampolin.lifecycle.LifecycleDependency;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.lang.ref.WeakReference;

public abstract class DatabindingRecyclerAdapter<VM extends TrampolinViewModel, OBSERVED_OBJECT>
    extends RecyclerView.Adapter<DatabindingViewHolder> implements LifecycleDependency {
  /**
   * Reserved view type. Any value from getItemsViewType that equals it is inflated with the empty
   * layout.
   */
  private static final int EMPTY_VIEW = 0x8351;

  @NonNull private final VM viewModel;
  /**
   * The public constructors set exactly one of observable and liveData; the other stays null.
   */
  @Nullable protected final ObservableField<OBSERVED_OBJECT> observable;
  @Nullable protected final LiveData<OBSERVED_OBJECT> liveData;

  /**
   * Zero means no empty layout, so showsEmptyView stays false.
   */
  @LayoutRes protected int emptyView;
  private Object emptyData;
  /**
   * The observer is kept in a field so that setLifecycleOwner can remove this exact instance
   * before observing again.
   */
  private Observer liveDataObserver =
      observedObject -> {
        onDataChanged((OBSERVED_OBJECT) observedObject);
      };
  /**
   * The callback is kept in a field so that onDetachedFromRecyclerView can remove the same
   * instance that attach added.
   */
  private Observable.OnPropertyChangedCallback onPropertyChangedCallback =
      new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int i) {
          onDataChanged(((ObservableField<OBSERVED_OBJECT>) sender).get());
        }
      };

  private WeakReference<AttachListener> attachListener;

  /**
   * These start as empty references, so get() returns null before attach instead of needing a null
   * check on the reference itself.
   */
  private WeakReference<RecyclerView> recyclerView = new WeakReference<>(null);
  private WeakReference<LifecycleOwner> lifecycleOwner = new WeakReference<>(null);

  private DatabindingRecyclerAdapter(
      @NonNull VM viewModel, ObservableField<OBSERVED_OBJECT> observedObject, LiveData liveData) {
    this.viewModel = viewModel;
    this.observable = observedObject;
    this.liveData = liveData;
    // This runs inside the base constructor, before any subclass constructor body or field
    // initializer.
    getViewModel().registerLifecycleDependency(this);
  }

  protected DatabindingRecyclerAdapter(
      @NonNull VM viewModel, @NonNull ObservableField<OBSERVED_OBJECT> observedObject) {
    this(viewModel, observedObject, null);
  }

  protected DatabindingRecyclerAdapter(
      @NonNull VM viewModel, @NonNull LiveData<OBSERVED_OBJECT> observedObject) {
    this(viewModel, null, observedObject);
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = new WeakReference<>(lifecycleOwner);
    if (liveData != null) {
      // LiveData rejects the same observer under a different lifecycle, so removing it first lets
      // the owner be replaced.
      liveData.removeObserver(liveDataObserver);
      liveData.observe(lifecycleOwner, liveDataObserver);
    }

    RecyclerView rv = getRecyclerView();
    if (rv != null) {
      // Rows that are already bound only received the old owner in bind, so each visible holder is
      // updated here. This cast assumes every child is a DatabindingViewHolder.
      for (int i = 0; i < rv.getChildCount(); i++) {
        DatabindingViewHolder databindingViewHolder =
            (DatabindingViewHolder) rv.getChildViewHolder(rv.getChildAt(i));
        databindingViewHolder.setLifecycleOwner(lifecycleOwner);
      }
    }
  }

  @Override
  public DatabindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    int realLayout = viewType == EMPTY_VIEW ? emptyView : getLayoutForViewType(viewType);
    ViewDataBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), realLayout, parent, false);
    return new DatabindingViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(DatabindingViewHolder holder, int position) {
    if (showsEmptyView()) {
      // In the empty state the position is ignored, and the single row is bound with emptyData,
      // which may be null.
      holder.bind(this, emptyData);
    } else {
      Object item = getItemAt(position);
      holder.bind(this, item);
    }
  }

  @Override
  public void onViewRecycled(DatabindingViewHolder holder) {
    super.onViewRecycled(holder);
    // Recycled rows drop their binding via unbind before the holder is reused.
    holder.unbind();
  }

  /**
   * Optional hook that does nothing by default. DatabindingViewHolder.bind calls it after setting
   * the standard variables and before executing bindings.
   */
  protected void onBindExtras(
      @NonNull ViewDataBinding binding, @Nullable Object item, @NonNull ItemInfo info) {}

  /**
   * @param emptyView The layout to show when there are no elements. Pass 0 to fall back to the
   *     default behaviour.
   */
  public void setEmptyView(@LayoutRes int emptyView) {
    this.emptyView = emptyView;
    // The list is refreshed only when the new settings put the adapter in the empty state.
    if (showsEmptyView()) {
      notifyDataSetChanged();
    }
  }

  public void setEmptyData(@Nullable Object emptyData) {
    this.emptyData = emptyData;
    if (showsEmptyView()) {
      notifyDataSetChanged();
    }
  }

  public void setEmptyView(@LayoutRes int emptyView, Object emptyData) {
    this.emptyView = emptyView;
    this.emptyData = emptyData;
    if (showsEmptyView()) {
      notifyDataSetChanged();
    }
  }

  protected boolean showsEmptyView() {
    // For example, with 0 items and an empty layout set, getItemCount returns 1 and
    // getItemViewType returns EMPTY_VIEW.
    return getItemsCount() == 0 && this.emptyView != 0;
  }

  @Nullable
  public abstract Object getItemAt(int position);

  @LayoutRes
  protected abstract int getLayoutForViewType(int viewType);

  public abstract int getItemsCount();

  public int getItemsViewType(int position) {
    return 0;
  }

  protected void onDataChanged(OBSERVED_OBJECT changed) {
    // By default the whole list is refreshed; subclasses can override this to apply finer-grained
    // updates.
    notifyDataSetChanged();
  }

  public VM getViewModel() {
    return viewModel;
  }

  public OBSERVED_OBJECT getObservedObject() {
    // The ObservableField is preferred; otherwise the LiveData value is returned, and it is null
    // until the LiveData has a value.
    if (observable != null) {
      return observable.get();
    } else {
      return liveData.getValue();
    }
  }

  @Override
  public final int getItemViewType(int position) {
    if (showsEmptyView()) {
      return EMPTY_VIEW;
    } else {
      return getItemsViewType(position);
    }
  }

  @Override
  public final int getItemCount() {
    // This is final for the same reason; subclasses report their real count through getItemsCount.
    if (showsEmptyView()) {
      return 1;
    } else {
      return getItemsCount();
    }
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    this.recyclerView = new WeakReference<>(recyclerView);
    if (observable != null) {
      observable.addOnPropertyChangedCallback(onPropertyChangedCallback);
      // The callback fires only on later changes, so the current value is pushed once on attach.
      onDataChanged(observable.get());
    }
    if (liveData != null) {
      // The LiveData value is pushed here too, because the LiveData observer only receives values
      // once a lifecycle owner is set.
      onDataChanged(liveData.getValue());
    }

    // The listener is held only weakly, so the caller must keep its own reference or the callbacks
    // may stop.
    if (attachListener != null && attachListener.get() != null) {
      attachListener.get().onAttached(this);
    }
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    // Clearing the reference makes isAttached return false and getRecyclerView return null.
    this.recyclerView.clear();
    if (observable != null) {
      observable.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }
    if (attachListener != null && attachListener.get() != null) {
      attachListener.get().onDetached(this);
    }
  }

  @Nullable
  public RecyclerView getRecyclerView() {
    return recyclerView.get();
  }

  public boolean isAttached() {
    return recyclerView.get() != null;
  }

  @Nullable
  public RecyclerView.LayoutManager getLayoutManager() {
    return recyclerView.get() != null ? recyclerView.get().getLayoutManager() : null;
  }

  public void setAttachListener(AttachListener attachListener) {
    this.attachListener = new WeakReference<>(attachListener);
  }

  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner.get();
  }

  public interface AttachListener {
    void onAttached(DatabindingRecyclerAdapter bindingRecyclerAdapter);

    void onDetached(DatabindingRecyclerAdapter bindingRecyclerAdapter);
  }
}
