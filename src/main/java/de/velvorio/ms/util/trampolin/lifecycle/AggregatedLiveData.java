/*
 * Combines several LiveData sources into one MutableLiveData. Each source gets an
 * AggregatedObserver, which is attached with observeForever only while this LiveData has active
 * observers. onDataChanged runs only after every registered source has reached a version past the
 * start version. Sources are kept in an insertion-ordered map, so the index returned by addSource
 * is the position that getSourceValue reads from.
 */
package de.velvorio.ms.util.trampolin.lifecycle;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataHelper;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mediator: one {@link LiveData} depends on several sources. {@link #onDataChanged()} is called once
 * every source has emitted a value.
 */
public abstract class AggregatedLiveData<T> extends MutableLiveData<T> {
  private Map<LiveData, AggregatedObserver> sources;

  protected AggregatedLiveData() {
    this.sources = Collections.synchronizedMap(new LinkedHashMap<>());
  }

  @MainThread
  public int addSource(@NonNull LiveData source) {
    AggregatedObserver observer = new AggregatedObserver(source);

    // An existing entry keeps its original observer, so the observer attached to the source stays
    // the one that removeSource and onInactive unplug.
    AggregatedObserver existing = this.sources.get(source);
    if (existing != null) {
      // source is already added
      return this.sources.size() - 1;
    }
    this.sources.put(source, observer);
    // With no active observers yet, the new source is left unplugged until onActive plugs every
    // source.
    if (hasActiveObservers()) {
      observer.plug();
    }
    return this.sources.size() - 1;
  }

  @MainThread
  public void removeSource(@NonNull LiveData toRemove) {
    AggregatedObserver observer = sources.remove(toRemove);
    if (observer != null) {
      observer.unplug();
    }
  }

  @CallSuper
  @Override
  protected void onActive() {
    for (AggregatedObserver source : sources.values()) {
      source.plug();
    }

    // This check runs on every activation, so onDataChanged runs again with the current values
    // whenever all sources have fired before, even if none of them changed.
    onSourceChanged();
  }

  @CallSuper
  @Override
  protected void onInactive() {
    for (AggregatedObserver source : sources.values()) {
      source.unplug();
    }
  }

  protected <S> S getSourceValue(final int i) {
    int index = 0;
    for (AggregatedObserver source : sources.values()) {
      index++;
      // index is incremented before the comparison, so i is matched as a zero-based position: i =
      // 1 returns the second source's value. Removing a source shifts every later position down by
      // one.
      if (i == index - 1) {
        return (S) source.source.getValue();
      }
    }
    throw new IndexOutOfBoundsException(i + " must be between 0 and " + (sources.size() - 1));
  }

  private void onSourceChanged() {
    if (!areAllSourcesPresent()) {
      return;
    }

    onDataChanged();
  }

  protected abstract void onDataChanged();

  private boolean areAllSourcesPresent() {
    for (AggregatedObserver source : sources.values()) {
      if (!source.hasFired()) {
        return false;
      }
    }
    return true;
  }

  private class AggregatedObserver implements Observer {
    private final LiveData source;
    /**
     * The stored version survives unplug and plug, so a value replayed by observeForever on
     * re-plugging still carries the same version.
     */
    int version;

    private AggregatedObserver(LiveData source) {
      this.source = source;
      version = LiveDataHelper.START_VERSION();
    }

    @Override
    public void onChanged(@Nullable Object o) {

      // Only an advanced version counts as a change, so a replayed or repeated delivery does not
      // call onSourceChanged twice.
      if (version != LiveDataHelper.getVersion(source)) {
        version = LiveDataHelper.getVersion(source);
        onSourceChanged();
      }
    }

    boolean hasFired() {
      return version != LiveDataHelper.START_VERSION();
    }

    void plug() {
      source.observeForever(this);
    }

    void unplug() {
      source.removeObserver(this);
    }
  }
}
