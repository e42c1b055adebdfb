package de.velvorio.ms.util.trampolin.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Container for transparently exchanging the source of a LiveData. Eg.
 * In one case you want to show the data liveData, but in another case the plainData.
 * Whenever your source should change, call {@link #swapSource(LiveData)}
 */
public class SwapableLiveData<T> {

  private LiveData<T> currentSource;
  private MediatorLiveData<T> mediatorLiveData;

  public SwapableLiveData() {
    mediatorLiveData = new MediatorLiveData<>();
  }

  public SwapableLiveData(@NonNull LiveData<T> currentSource) {
    this.currentSource = currentSource;
    mediatorLiveData = new MediatorLiveData<>();
    mediatorLiveData.addSource(currentSource, mediatorLiveData::setValue);
  }

  public LiveData<T> asLiveData() {
    return mediatorLiveData;
  }

  /**
   * Removes the previous source first so that its later emissions no longer reach the mediator.
   * The new source must not be null.
   */
  public void swapSource(LiveData<T> currentSource) {
    if (this.currentSource != null) {
      mediatorLiveData.removeSource(this.currentSource);
    }
    this.currentSource = currentSource;
    // The mediator forwards each value of the new source unchanged; observers see the swap as an
    // ordinary value change.
    mediatorLiveData.addSource(currentSource, mediatorLiveData::setValue);
  }
}
