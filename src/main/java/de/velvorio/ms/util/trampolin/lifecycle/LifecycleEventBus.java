/*
 * Registers the given listeners with the default EventBus between one pair of lifecycle callbacks,
 * either onStart/onStop or onResume/onPause, and does nothing in Never mode. The owner must
 * forward its own lifecycle calls to these four methods, because the class does not observe a
 * lifecycle itself.
 */
package de.velvorio.ms.util.trampolin.lifecycle;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

public class LifecycleEventBus {
  private final Object[] busListeners;
  private final LifecycleState listenOnState;

  public LifecycleEventBus(@NonNull LifecycleState listenOnState, @NonNull Object... busListener) {
    this.busListeners = busListener;
    this.listenOnState = listenOnState;
  }

  public void onStart() {
    if (listenOnState == LifecycleState.OnStart) {
      // A Throwable from any register call ends the loop silently, so listeners after the failing
      // one stay unregistered.
      try {
        for (Object busListener : busListeners) {
          EventBus.getDefault().register(busListener);
        }
      } catch (Throwable ignored) {
      }
    }
  }

  public void onResume() {
    if (listenOnState == LifecycleState.OnResume) {
      try {
        for (Object busListener : busListeners) {
          EventBus.getDefault().register(busListener);
        }
      } catch (Throwable ignored) {
      }
    }
  }

  public void onPause() {
    // This pairs with onResume, so unregistering here happens only in OnResume mode; OnStart mode
    // unregisters in onStop instead.
    if (listenOnState == LifecycleState.OnResume) {
      try {
        for (Object busListener : busListeners ) {
          EventBus.getDefault().unregister(busListener);
        }
      } catch (Throwable ignored) {
      }
    }
  }

  public void onStop() {
    if (listenOnState == LifecycleState.OnStart) {
      try {
        for (Object busListener : busListeners) {
          EventBus.getDefault().unregister(busListener);
        }
      } catch (Throwable ignored) {
      }
    }
  }

  public enum LifecycleState {
    Never,
    OnResume,
    OnStart
  }
}
