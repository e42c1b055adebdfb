/*
 * Fills KritzelModel's two injected fields, kritzelProcessor and repository, by looking up each
 * type in the given Toothpick scope.
 */
package de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung;

import de.velvorio.ms.util.schnipsel.database.DocumentRepository;
import de.velvorio.ms.util.schnipsel.gears.KritzelProcessor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class KritzelModel$$MemberInjector implements MemberInjector<KritzelModel> {
  @Override public void inject(KritzelModel target , Scope scope) {
    target.kritzelProcessor = scope.getInstance(KritzelProcessor.class);
    target.repository = scope.getInstance(DocumentRepository.class);
  }
}
