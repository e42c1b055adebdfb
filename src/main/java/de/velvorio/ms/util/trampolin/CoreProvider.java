/*
 * Gives callers outside this package the activity's package-private core, by delegating to
 * TrampolinActivity.getCore().
 */
package de.velvorio.ms.util.trampolin;

import de.velvorio.ms.util.trampolin.core.TrampolinActivityCore;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public class CoreProvider {
  public static <VM extends TrampolinViewModel> TrampolinActivityCore<VM> of(TrampolinActivity<?, VM> trampolinActivity) {
    return trampolinActivity.getCore();
  }
}
