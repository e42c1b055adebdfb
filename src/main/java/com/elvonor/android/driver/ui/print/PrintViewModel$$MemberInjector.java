/*
 * Fills PrintViewModel's package-visible printService field with the PrintService instance
 * resolved from the given Toothpick scope.
 */
package com.elvonor.android.driver.ui.print;

import com.elvonor.android.driver.gears.printing.PrintService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PrintViewModel$$MemberInjector implements MemberInjector<PrintViewModel> {
  @Override public void inject(PrintViewModel target, Scope scope) {
    target.printService = scope.getInstance(PrintService.class);
  }
}
