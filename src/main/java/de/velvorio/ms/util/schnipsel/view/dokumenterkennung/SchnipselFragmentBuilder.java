package de.velvorio.ms.util.schnipsel.view.dokumenterkennung;

import de.velvorio.ms.util.schnipsel.enums.PickType;
import de.velvorio.ms.util.trampolin.args.FragmentBuilder;

import java.io.File;

/**
 * Collects start arguments for a SchnipselFragment under the key constants below; the model reads
 * FILE, DOCUMENT_LONG and DOCUMENT_STRING back through its bundled constructor parameters, so
 * renaming a constant breaks that lookup.
 */
public class SchnipselFragmentBuilder
{
    public static final String PICK_AND_FIND_ON_START = "PICK_AND_FIND_ON_START";

    public static final String PICK_ON_START = "PICK_ON_START";

    public static final String FILE_ON_START = "FILE_ON_START";

    public static final String FILE = "FILE";

    public static final String DOCUMENT_LONG = "DOCUMENT_LONG";

    public static final String DOCUMENT_STRING = "DOCUMENT_STRING";

    public static final String VIEW_CONFIG = "VIEW_CONFIG";

    private FragmentBuilder<SchnipselFragment> builder = new FragmentBuilder<>(SchnipselFragment.class);

    public SchnipselFragmentBuilder findDocumentInFile(File image)
    {
        // Only the absolute path is stored, so the file must stay at that path until the fragment
        // reads it; a null image throws here.
        builder.with(FILE_ON_START, image.getAbsolutePath());
        return this;
    }

    public SchnipselFragmentBuilder pickAndFindDocument(PickType pickType)
    {
        builder.with(PICK_AND_FIND_ON_START, pickType);
        return this;
    }

    /**
     * Picks the image of the given {@link PickType} and displays it as normal file.
     */
    public SchnipselFragmentBuilder withPickType(PickType pickType)
    {
        builder.with(PICK_ON_START, pickType);
        return this;
    }

    /**
     * Displays the given file as normal file
     */
    public SchnipselFragmentBuilder withFile(File image)
    {
        // Same path rule as findDocumentInFile; the model copies this path into its own input file
        // when it starts.
        builder.with(FILE, image.getAbsolutePath());
        return this;
    }

    /**
     * Displays the file of the given document as normal file
     */
    public SchnipselFragmentBuilder withDocument(long documentId)
    {
        // The model treats -1 as "no id", so -1 cannot be used as a real document id.
        builder.with(DOCUMENT_LONG, documentId);
        return this;
    }

    /**
     * Displays the file of the given document as normal file
     */
    public SchnipselFragmentBuilder withDocument(String documentId)
    {
        // The model treats an empty string as "no id"; if a long id other than -1 is also set, the
        // long wins.
        builder.with(DOCUMENT_STRING, documentId);
        return this;
    }

    /**
     * Pass a non-null {@link SchnipselViewConfig} if you want to customize this shit.
     */
    public SchnipselFragmentBuilder withConfig(SchnipselViewConfig config)
    {
        builder.with(VIEW_CONFIG, config);
        return this;
    }

    /**
     * Call this to create a {@link SchnipselFragment} with your desired configuration.
     *
     * @return the {@link SchnipselFragment} according to your needs
     */
    public SchnipselFragment build()
    {
        return builder.build();
    }

}
