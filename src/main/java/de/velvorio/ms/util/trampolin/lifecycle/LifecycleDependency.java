package de.velvorio.ms.util.trampolin.lifecycle;

import androidx.lifecycle.LifecycleOwner;

/**
 * Receives a Lifecycle Owner handed over indirectly to act correctly on Lifecycle events.
 */
public interface LifecycleDependency {
  /**
   * Called when the owning lifecycle becomes known or changes; implementers should re-bind
   * lifecycle-aware observers.
   */
  void setLifecycleOwner(LifecycleOwner lifecycleOwner);
}
