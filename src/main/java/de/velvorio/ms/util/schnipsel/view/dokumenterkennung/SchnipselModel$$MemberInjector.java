/*
 * Fills SchnipselModel's processor and repository fields by asking the given Toothpick scope for a
 * SchnipselProcessor and a DocumentRepository instance.
 */
package de.velvorio.ms.util.schnipsel.view.dokumenterkennung;

import de.velvorio.ms.util.schnipsel.database.DocumentRepository;
import de.velvorio.ms.util.schnipsel.gears.SchnipselProcessor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SchnipselModel$$MemberInjector implements MemberInjector<SchnipselModel> {
  @Override public void inject(SchnipselModel target, Scope scope) {
    target.processor = scope.getInstance(SchnipselProcessor.class);
    target.repository = scope.getInstance(DocumentRepository.class);
  }
}
