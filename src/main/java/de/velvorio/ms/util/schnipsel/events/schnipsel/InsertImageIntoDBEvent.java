/*
 * Carries the DocumentParent for inserting an image into the database, plus an optional name and
 * description; the three constructors differ only in which optional fields they fill.
 */
package de.velvorio.ms.util.schnipsel.events.schnipsel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.velvorio.ms.util.schnipsel.database.DocumentParent;

public class InsertImageIntoDBEvent {
    /**
     * Null unless passed to the two- or three-argument constructor.
     */
    @Nullable
    public String name;

    /**
     * Null unless passed to the three-argument constructor.
     */
    @Nullable
    public String description;

    @NonNull
    public DocumentParent documentParent;

    public InsertImageIntoDBEvent(@NonNull DocumentParent documentParent) {
        this.documentParent = documentParent;
    }

    public InsertImageIntoDBEvent(@Nullable String name, @NonNull DocumentParent documentParent) {
        this.documentParent = documentParent;
        this.name = name;
    }

    public InsertImageIntoDBEvent(@Nullable String name, @Nullable String description, @NonNull DocumentParent documentParent) {
        this.documentParent = documentParent;
        this.name = name;
        this.description = description;
    }
}
