/*
 * View model for MainActivity that adds nothing to BaseViewModel; its constructor and lifecycle
 * hook only forward to the base class.
 */
package com.elvonor.android.driver.ui.main;

import androidx.lifecycle.LifecycleOwner;

import com.elvonor.android.driver.ui.base.BaseViewModel;

import toothpick.Scope;

public class MainViewModel extends BaseViewModel {

   public MainViewModel(Scope scope) {
      super(scope);
   }

   @Override protected void onAttachedToLifecycle(LifecycleOwner lifecycleOwner) {
      super.onAttachedToLifecycle(lifecycleOwner);
   }
}
