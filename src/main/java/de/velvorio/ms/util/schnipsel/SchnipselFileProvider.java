package de.velvorio.ms.util.schnipsel;

import androidx.core.content.FileProvider;

/**
 * Dedicated {@link FileProvider} subclass of this library.
 */
public class SchnipselFileProvider extends FileProvider {
}
