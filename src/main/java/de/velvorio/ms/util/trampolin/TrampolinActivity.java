/*
 * A base activity that inflates a data-bound layout and hands every lifecycle, menu and back-press
 * event to a TrampolinActivityCore. The core owns the view model and receives the intent extras
 * and support fragment manager. Setup callbacks call super first and then the core. Teardown
 * callbacks call the core first and then super. Subclasses supply the layout id and view-model
 * class, and get helpers to swap fragments and manage back-press listeners.
 */
package de.velvorio.ms.util.trampolin;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.velvorio.ms.util.trampolin.core.TrampolinActivityCore;
import de.velvorio.ms.util.trampolin.core.TrampolinActivityOrFragment;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionListener;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import toothpick.Scope;
import toothpick.Toothpick;

public abstract class TrampolinActivity<BINDING extends ViewDataBinding, VM extends TrampolinViewModel> extends AppCompatActivity
    implements TrampolinActivityOrFragment {

  protected BINDING binding;
  private TrampolinActivityCore<VM> core;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must exist before the core is created, since onCreateOrOnCreateView receives it.
    binding = DataBindingUtil.setContentView(this, getContentViewId());

    core = new TrampolinActivityCore<>(this, getClassOfViewModel(), getIntent().getExtras(),
            getSupportFragmentManager());
    core.onCreateOrOnCreateView(savedInstanceState, binding);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    core.onSaveInstanceState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    core.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    core.onResume();
  }

  @Override
  protected void onPause() {
    // The core is notified before super, reversing the setup order, so core cleanup runs while the
    // activity is still in the state it has before super's teardown.
    core.onPause();
    super.onPause();
  }

  @Override
  protected void onStop() {
    core.onStop();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    core.onDestroyOrOnDestroyView();
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // If the core reports the menu as handled, the activity's default menu handling is skipped.
    if (core.onCreateOptionsMenu(menu, getMenuInflater()))
      return true;
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    if (core.onPrepareOptionsMenu(menu))
      return true;
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (core.onOptionsItemSelected(item))
      return true;
    return super.onOptionsItemSelected(item);
  }


  // ======================================================================
  // Methods for subclasses
  // ======================================================================

  @Override
  public VM getViewModel() {
    return core.getViewModel();
  }

  @Override
  public Scope getScope() {
    // Opens the scope keyed on the application context, which is where Trampolin.jump installed
    // its modules.
    return Toothpick.openScope(getApplicationContext());
  }

  @LayoutRes
  protected abstract int getContentViewId();

  protected abstract Class<VM> getClassOfViewModel();

  public void showFragment(Fragment fragment, int containerViewId, boolean addToBackStack) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

    if (addToBackStack) {
      // The back stack entry is named by the fragment's current tag, while replace below tags it
      // with its simple class name.
      fragmentTransaction.addToBackStack(fragment.getTag());
    }

    // Replace removes whatever fragments sit in the container. A tag built from the class name
    // means two fragments of the same class share one tag.
    fragmentTransaction.replace(containerViewId, fragment, fragment.getClass().getSimpleName());
    fragmentTransaction.commit();
  }

  public void clearFragmentBackstack() {
    // The count is read once, and one pop is queued per entry. popBackStack is asynchronous, so
    // the stack is not yet empty when this method returns.
    int count = getSupportFragmentManager().getBackStackEntryCount();
    for (int i = 0; i < count; ++i) {
      getSupportFragmentManager().popBackStack();
    }
  }

  public void addCustomOnBackPressActionListener(@NonNull CustomBackActionListener listener) {
    core.addCustomOnBackPressActionListener(listener);
  }

  public void removeCustomOnBackPressActionListener(@NonNull CustomBackActionListener listener) {
    core.removeCustomOnBackPressActionListener(listener);
  }

  @Override
  public void onBackPressed() {
    // Custom listeners registered through the core get the first chance; the default back
    // behaviour runs only when none handles it.
    boolean handled = core.handleBackPress();
    if (!handled) {
      super.onBackPressed();
    }
  }

  /**
   * Package-private; code in other packages reaches it through CoreProvider.of.
   */
  TrampolinActivityCore<VM> getCore() {
    return core;
  }

}
