/*
 * Builds a KritzelFragment with start arguments stored under the keys declared here. KritzelModel
 * reads them through its bundled constructor parameters, and KritzelFragment reads EVENT_UUID.
 * Each with-method stores one value and returns this for chaining.
 */
package de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung;

import androidx.annotation.ColorInt;

import de.velvorio.ms.util.trampolin.args.FragmentBuilder;

import java.io.File;

public class KritzelFragmentBuilder {

    public static final String COLOR_ON_START = "COLOR_ON_START";
    public static final String STROKE_WIDTH_ON_START = "STROKE_WIDTH_ON_START";
    public static final String FILE_ON_START = "FILE_ON_START";
    public static final String DOCUMENT_ON_START_LONG = "DOCUMENT_ON_START_LONG";
    public static final String DOCUMENT_ON_START_STRING = "DOCUMENT_ON_START_STRING";
    public static final String EVENT_UUID = "EVENT_UUID";

    private FragmentBuilder<KritzelFragment> builder;

    public KritzelFragmentBuilder() {
        builder = new FragmentBuilder<>(KritzelFragment.class);
    }

    public KritzelFragmentBuilder withColor(@ColorInt int color) {
        builder.with(COLOR_ON_START, color);
        return this;
    }

    public KritzelFragmentBuilder withStrokeWidth(float strokeWidth) {
        builder.with(STROKE_WIDTH_ON_START, strokeWidth);
        return this;
    }

    /**
     * Stores only the absolute path string. KritzelModel turns a non-empty path back into a File.
     */
    public KritzelFragmentBuilder withFile(File file) {
        builder.with(FILE_ON_START, file.getAbsolutePath());
        return this;
    }

    /**
     * The model prefers this long id over the string one and treats -1 as no id, so
     * withDocument(-1) has the same effect as leaving it out.
     */
    public KritzelFragmentBuilder withDocument(long id) {
        builder.with(DOCUMENT_ON_START_LONG, id);
        return this;
    }

    public KritzelFragmentBuilder withDocument(String id) {
        builder.with(DOCUMENT_ON_START_STRING, id);
        return this;
    }

    public KritzelFragmentBuilder withEventUuid(String eventUuid){
        builder.with(EVENT_UUID, eventUuid);
        return this;
    }

    public KritzelFragment build() {
        return builder.build();
    }

}
