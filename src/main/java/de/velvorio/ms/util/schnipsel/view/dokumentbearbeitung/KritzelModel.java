/*
 * View model for the drawing screen. It loads the image to draw on into imageData, whose
 * kritzelElements list holds the strokes, either directly from a file or from a repository
 * document observed through LiveData. Loading and saving run through async and report progress by
 * setting currentState and posting KritzelStateEvent, stamped with eventUuid when one is set.
 * Style changes either restyle the last element, if it is still empty, or append a new one; undo
 * removes a path part from the end. save hands the data to KritzelProcessor and then resets the
 * list to one fresh element.
 */
package de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.UiThread;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import de.velvorio.ms.util.schnipsel.R;
import de.velvorio.ms.util.schnipsel.database.Document;
import de.velvorio.ms.util.schnipsel.database.DocumentRepository;
import de.velvorio.ms.util.schnipsel.enums.KritzelState;
import de.velvorio.ms.util.schnipsel.events.BaseEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.KritzelStateEvent;
import de.velvorio.ms.util.schnipsel.gears.KritzelImageData;
import de.velvorio.ms.util.schnipsel.gears.KritzelProcessor;
import de.velvorio.ms.util.trampolin.args.BundledFloat;
import de.velvorio.ms.util.trampolin.args.BundledInt;
import de.velvorio.ms.util.trampolin.args.BundledLong;
import de.velvorio.ms.util.trampolin.args.BundledString;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.io.File;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import toothpick.Scope;

/**
 * PRIMARY_KEY_TYPE is filled by unchecked casts from the bundled long or string id, so the
 * constructor passes only Long or String keys to init.
 */
public class KritzelModel<DOCUMENT extends Document<PRIMARY_KEY_TYPE>, PRIMARY_KEY_TYPE> extends TrampolinViewModel {

    @Inject
    public KritzelProcessor kritzelProcessor;

    @Inject
    public DocumentRepository<DOCUMENT, PRIMARY_KEY_TYPE> repository;

    /**
     * The id currently observed. It is kept so clearObserver can detach dataObserver when the id
     * changes and in onCleared.
     */
    private PRIMARY_KEY_TYPE documentId;

    /**
     * The last document the observer handled. Each new emission is compared with it to decide
     * between reloading and only notifying.
     */
    private DOCUMENT document;
    public ObservableField<KritzelImageData> imageData = new ObservableField<>();

    /**
     * Color and width given to newly created elements and passed to the processor when loading.
     * changeColor and changeStrokeWidth update them.
     */
    private int currentColor;
    private float currentStrokeWidth;

    public ObservableField<KritzelState> currentState = new ObservableField<>(KritzelState.PREPARING);

    private Observer<DOCUMENT> dataObserver;

    /**
     * Copied onto loaded image data and, through postEvent, onto outgoing BaseEvents, so that the
     * KritzelFragment with the same UUID accepts them.
     */
    private String eventUuid = "";

    public KritzelModel(Scope scope,
                        @BundledString(key = KritzelFragmentBuilder.FILE_ON_START, defaultValue = "") String filePath,
                        @BundledLong(key = KritzelFragmentBuilder.DOCUMENT_ON_START_LONG, defaultValue = -1) Long idAsLong,
                        @BundledString(key = KritzelFragmentBuilder.DOCUMENT_ON_START_STRING, defaultValue = "") String idAsString,
                        @BundledInt(key = KritzelFragmentBuilder.COLOR_ON_START, defaultValue = -1) int color,
                        @BundledFloat(key = KritzelFragmentBuilder.STROKE_WIDTH_ON_START, defaultValue = -1f) float strokeWidth,
                        @BundledString(key = KritzelFragmentBuilder.EVENT_UUID, defaultValue = "") String eventUuid) {
        super(scope);

        // Runs for each repository emission; image data is loaded the first time and whenever the
        // photo changes, and later emissions with a changed lastModified only signal a refresh.
        this.dataObserver = document -> {

            // This is set before the null check, so a null emission leaves the state at
            // PROCESSING.
            setCurrentState(KritzelState.PROCESSING);

            if (document != null) {

                KritzelModel that = this;
                async(() -> {

                    if (that.imageData.get() == null || that.document == null
                            || !Objects.equals(document.getPhotoFile(), that.document.getPhotoFile())) {
                        // Reloads when nothing is loaded yet, when no document has been seen, or
                        // when the photo file differs. Objects.equals treats two null files as
                        // equal.
                        KritzelImageData kritzelImageDataContainer = that.kritzelProcessor.getImageData(document.getPhotoFile(), that.currentColor, that.currentStrokeWidth);
                        if (kritzelImageDataContainer == null) {
                            runOnUiThread(() -> setCurrentState(KritzelState.FAILURE));
                            return;
                        }
                        kritzelImageDataContainer.eventUUID = that.eventUuid;

                        that.imageData.set(kritzelImageDataContainer);
                    } else if (that.document.getLastModified() != document.getLastModified()) {
                        that.imageData.notifyChange();
                    }

                    // Updated after the comparison above so the next emission is compared with
                    // this one.
                    that.document = document;

                    runOnUiThread(() -> setCurrentState(KritzelState.IDLE));

                });
            }
        };

        this.eventUuid = eventUuid;

        // The default -1 selects red. Color.WHITE is the int -1, so an explicit white start color
        // is also read as red.
        this.currentColor = color == -1 ? Color.RED : color;

        // A width of -1 means absent and falls back to the kritzel_medium_line dimension, which
        // getDimension returns in pixels.
        this.currentStrokeWidth = strokeWidth == -1 ? getResources().getDimension(R.dimen.kritzel_medium_line) : strokeWidth;

        // A long id other than -1 wins. Otherwise a non-empty string id is used, and with neither
        // the id stays null, so init falls back to the file path.
        try {
            if (idAsLong != -1)
                documentId = (PRIMARY_KEY_TYPE) idAsLong;
            else {
                if (TextUtils.isEmpty(idAsString))
                    documentId = null;
                else
                    documentId = (PRIMARY_KEY_TYPE) idAsString;
            }

            init(!TextUtils.isEmpty(filePath) ? new File(filePath) : null, documentId);
        } catch (ClassCastException c) {
            throw new RuntimeException("Der Primarykey scheint nicht unterst\u00fctzt zu werden. Derzeit kannst du Strings oder Longs benutzen: ", c);
        }
    }

    /**
     * Passes a null id, so this loads the file directly and leaves any document observer that is
     * already registered in place.
     */
    public void setFile(File file) {
        init(file, null);
    }

    /**
     * An id takes precedence over a file, and with both null nothing is loaded and the state is
     * left unchanged. Switching ids first detaches the observer from the previous id, so only one
     * document drives dataObserver.
     */
    public void init(File file, PRIMARY_KEY_TYPE id) {

        if (id != null) {

            clearObserver(this.documentId);

            documentId = id;
            // observeForever has no lifecycle owner, so the observer has to be removed again
            // through clearObserver, which onCleared does.
            repository.getDocumentForId(documentId).observeForever(dataObserver);

        } else if (file != null) {

            setCurrentState(KritzelState.PROCESSING);

            KritzelModel that = this;
            async(() -> {
                KritzelImageData kritzelImageDataContainer = that.kritzelProcessor.getImageData(file, that.currentColor, that.currentStrokeWidth);

                if (kritzelImageDataContainer != null) {
                    kritzelImageDataContainer.eventUUID = that.eventUuid;
                    that.imageData.set(kritzelImageDataContainer);

                    runOnUiThread(() -> setCurrentState(KritzelState.IDLE));
                } else {
                    runOnUiThread(() -> setCurrentState(KritzelState.FAILURE));
                }
            });
        }
    }

    public void save() {

        setCurrentState(KritzelState.PROCESSING);

        KritzelModel that = this;
        async(() -> {

            KritzelImageData container = (KritzelImageData) that.imageData.get();

            if (container != null) {
                // After saving, the list is emptied and updateKritzelElement adds one new element
                // in the current color and width.
                that.kritzelProcessor.save(container);

                container.kritzelElements.clear();
                that.updateKritzelElement();
            }


            // When there is a document, it is stored through the repository; otherwise imageData
            // observers are notified directly.
            if (that.document != null) {
                that.repository.updateDocumentBlocking(that.document);
            } else
                that.imageData.notifyChange();

            runOnUiThread(() -> setCurrentState(KritzelState.SAVED));
        });
    }

    /**
     * Replaces the container's list reference. Null input, or no loaded image data, leaves it
     * unchanged.
     */
    void setDrawnElements(List<KritzelElement> kritzelElements) {
        KritzelImageData container = imageData.get();
        if (kritzelElements != null && container != null)
            container.kritzelElements = kritzelElements;
    }

    @UiThread
    private void setCurrentState(KritzelState state) {
        // Only the first element is checked, so [drawn, empty] counts as changed while a single
        // empty element does not.
        if (state == KritzelState.IDLE && hasChanges()) {
            state = KritzelState.IDLE_WITH_CHANGES;
        }

        currentState.set(state);

        postEvent(new KritzelStateEvent(state));
    }

    private boolean hasChanges() {
        KritzelImageData container = imageData.get();

        return container != null && !container.kritzelElements.isEmpty() && container.kritzelElements.get(0).hasDrawnSomething();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        clearObserver(documentId);
    }

    private void clearObserver(PRIMARY_KEY_TYPE documentId) {
        if (repository.getDocumentForId(documentId).hasObservers()) {
            repository.getDocumentForId(documentId).removeObserver(dataObserver);
        }
    }

    /**
     * A colorResId of -1 means the raw colorInt is used. Otherwise the resource color wins and
     * colorInt is ignored.
     */
    void changeColor(int colorInt, int colorResId) {
        if (colorResId != -1)
            currentColor = getResources().getColor(colorResId);
        else
            currentColor = colorInt;

        updateKritzelElement();
    }

    /**
     * The argument is a dimension resource id, not a width; getDimension converts it to pixels.
     */
    void changeStrokeWidth(int strokeWidthRes) {
        currentStrokeWidth = getResources().getDimension(strokeWidthRes);

        updateKritzelElement();
    }

    /**
     * If the last element already holds drawing, a new element is appended so earlier strokes keep
     * their style; otherwise the empty last element is restyled in place. An empty list gets one
     * new element, so after this call a loaded container holds at least one element.
     */
    private void updateKritzelElement() {

        KritzelImageData container = imageData.get();
        if (container != null) {
            List<KritzelElement> list = container.kritzelElements;
            if (!list.isEmpty()) {
                KritzelElement current = getCurrentElement(list);
                if (current.hasDrawnSomething()) {
                    list.add(new KritzelElement(currentColor, currentStrokeWidth));
                } else {
                    current.setPaintColor(currentColor);
                    current.setStrokeWith(currentStrokeWidth);
                }
            } else {
                list.add(new KritzelElement(currentColor, currentStrokeWidth));
            }

            imageData.notifyChange();
        }

        setCurrentState(KritzelState.IDLE);
    }

    /**
     * Examples: [A with two parts, B empty] removes B and then A's last part, leaving [A with one
     * part]. [A with one part] removes that part and leaves A empty. A single empty element is
     * only restyled.
     */
    void deleteLastElement() {
        KritzelImageData container = imageData.get();

        if (container != null) {
            List<KritzelElement> elements = container.kritzelElements;

            if (!elements.isEmpty()) {
                KritzelElement lastElement = getCurrentElement(elements);
                if (!lastElement.hasDrawnSomething() && elements.size() > 1) {
                    //Last element is empty
                    elements.remove(lastElement);
                    if (elements.isEmpty()) {
                        //now list is empty - then create new color and line-width - element
                        updateKritzelElement();
                    } else {
                        //Secondtolast element has to have something
                        KritzelElement current = getCurrentElement(elements);
                        if (current.hasDrawnSomething()) {
                            current.getPath().removeLastPart();

                            imageData.notifyChange();

                            setCurrentState(KritzelState.IDLE);
                        }
                    }
                } else {
                    //Last element has to have something
                    if (lastElement.hasDrawnSomething()) {
                        lastElement.getPath().removeLastPart();

                        imageData.notifyChange();

                        setCurrentState(KritzelState.IDLE);
                    } else {
                        //only one empty element left - update its color and line-width
                        updateKritzelElement();
                    }
                }
            }
        }
    }

    /**
     * Callers check that the list is non-empty first, since an empty list would make this call
     * get(-1).
     */
    private KritzelElement getCurrentElement(List<KritzelElement> list) {
        return list.get(list.size() - 1);
    }

    /**
     * Leaves a single empty element in the current style, added by updateKritzelElement.
     */
    void clearElements() {
        KritzelImageData container = imageData.get();

        if (container != null) {
            container.kritzelElements.clear();

            updateKritzelElement();
        }
    }

    /**
     * Stamps the UUID only when one was given, so a model without a UUID posts untagged events.
     */
    @Override
    protected void postEvent(Object obj) {
        if(!TextUtils.isEmpty(eventUuid) && obj instanceof BaseEvent) {
            ((BaseEvent)obj).setUuid(eventUuid);
        }
        super.postEvent(obj);
    }
}
