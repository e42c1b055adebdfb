/*
 * Runs process-wide setup once: it records the package name and opens a Toothpick scope keyed on
 * the Application. It installs the caller's modules plus one that binds Application and Resources,
 * then runs the app update check. A jumped flag makes later jump calls do nothing, and the static
 * getters throw TrampolinNotJumpedException until jump has run. Listeners set through the setters
 * before jump take precedence over ones the application context itself implements.
 */
package de.velvorio.ms.util.trampolin;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import de.velvorio.ms.util.trampolin.util.AppUpdateWatchdog;

import java.util.Arrays;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

public class Trampolin {
  /**
   * Set only after scope setup and the update check finish, so an exception during either leaves
   * it false and a later jump retries.
   */
  private static boolean jumped = false;
  private static Scope appScope;
  private static String applicationId;

  private static AppUpdateWatchdog.OnNewVersionListener onNewVersionListener;
  private static AppUpdateWatchdog.OnFirstRunListener onFirstRunListener;

  public static void jump(@NonNull Context context) {
    jump(context, new Module[0]);
  }

  public static void jump(@NonNull Context context, @NonNull Module... modules) {
    if (!jumped) {
      applicationId = context.getPackageName();
      Application application = (Application) context.getApplicationContext();
      setupBaseScope(application, modules);
      checkAppUpdate(context.getApplicationContext());
      jumped = true;
    }
  }

  private static void setupBaseScope(Application application, Module[] modules) {
    // Copies the array one slot larger, so the caller's array stays unchanged. For example, two
    // caller modules become three, with the Application/Resources module last.
    modules = Arrays.copyOf(modules, modules.length + 1);
    modules[modules.length - 1] = new Module() {
      {
        bind(Application.class).toInstance(application);
        bind(Resources.class).toInstance(application.getResources());
      }
    };

    // Keyed on the Application instance, so TrampolinActivity.getScope, which opens the scope for
    // the application context, reaches this same scope.
    appScope = Toothpick.openScope(application);
    appScope.installModules(modules);
  }

  public static Scope getAppScope() {
    ensureTrampolinHasJumped();
    return appScope;
  }

  public static String getApplicationId() {
    ensureTrampolinHasJumped();
    return applicationId;
  }

  private static void checkAppUpdate(Context appContext) {
    // if context implements the listeners, use them, if none are set already
    if (onNewVersionListener == null && appContext instanceof AppUpdateWatchdog.OnNewVersionListener) {
      onNewVersionListener = (AppUpdateWatchdog.OnNewVersionListener) appContext;
    }
    if (onFirstRunListener == null && appContext instanceof AppUpdateWatchdog.OnFirstRunListener) {
      onFirstRunListener = (AppUpdateWatchdog.OnFirstRunListener) appContext;
    }
    // This runs only from jump, so a listener set after the first jump does not take part in this
    // check.
    AppUpdateWatchdog.runAppUpdateCheck(appContext, onNewVersionListener, onFirstRunListener);
  }

  public static void setOnNewVersionListener(AppUpdateWatchdog.OnNewVersionListener l) {
    onNewVersionListener = l;
  }

  public static void setOnFirstRunListener(AppUpdateWatchdog.OnFirstRunListener l) {
    onFirstRunListener = l;
  }

  private static void ensureTrampolinHasJumped() {
    if (!jumped) {
      throw new TrampolinNotJumpedException();
    }
  }


  // ======================================================================
  // Exceptions & Errors
  // ======================================================================

  public static class TrampolinNotJumpedException extends RuntimeException {
    public TrampolinNotJumpedException() {
      super("You tried to use a method, which requires Trampolin.jump(Context) to be called first. "
              + "Trampolin usually takes care of this, when instantiating the first "
              + " activity, but you can call the jump method on your own as well.");
    }
  }

  public enum ViewModelScope {
    FRAGMENT,
    ACTIVITY
  }
}
