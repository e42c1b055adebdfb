/*
 * Drives a document-scanning screen: it copies a source image into a private working file, runs
 * document detection on it, crops the found contour into a result file, rotates either file, and
 * saves the current image to a path, to a new repository entry or over a loaded document's photo.
 * Most long operations set PROCESSING on the calling thread, run their blocking half through async
 * and report back through runOnUiThread, restoring the earlier state on failure. State and error
 * are kept in observable fields and are also posted as events, so views can either bind or listen.
 * The working files are cleared at construction and deleted again in onCleared.
 */
package de.velvorio.ms.util.schnipsel.view.dokumenterkennung;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.databinding.ObservableField;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.schnipsel.Util;
import de.velvorio.ms.util.schnipsel.database.Document;
import de.velvorio.ms.util.schnipsel.database.DocumentRepository;
import de.velvorio.ms.util.schnipsel.enums.RotationDegree;
import de.velvorio.ms.util.schnipsel.enums.SchnipselError;
import de.velvorio.ms.util.schnipsel.enums.SchnipselState;
import de.velvorio.ms.util.schnipsel.events.schnipsel.InsertImageIntoDBEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SchnipselErrorEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SchnipselStateEvent;
import de.velvorio.ms.util.schnipsel.gears.DocumentRatio;
import de.velvorio.ms.util.schnipsel.gears.FindDocumentResult;
import de.velvorio.ms.util.schnipsel.gears.ImageData;
import de.velvorio.ms.util.schnipsel.gears.SchnipselImageData;
import de.velvorio.ms.util.schnipsel.gears.SchnipselProcessor;
import de.velvorio.ms.util.trampolin.args.BundledLong;
import de.velvorio.ms.util.trampolin.args.BundledString;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

import toothpick.Scope;

import static de.velvorio.ms.util.schnipsel.enums.SchnipselError.COULD_NOT_INIT_FILES;
import static de.velvorio.ms.util.schnipsel.enums.SchnipselError.COULD_NOT_SAVE_FILE;
import static de.velvorio.ms.util.schnipsel.enums.SchnipselError.DOCUMENT_NOT_FOUND;
import static de.velvorio.ms.util.schnipsel.enums.SchnipselError.FILE_NOT_READABLE;
import static de.velvorio.ms.util.schnipsel.enums.SchnipselError.NONE;
import static de.velvorio.ms.util.schnipsel.enums.SchnipselError.OPEN_CV_ERROR;
import static de.velvorio.ms.util.schnipsel.enums.SchnipselError.PROCESSING_ERROR;
import static de.velvorio.ms.util.schnipsel.enums.SchnipselState.ANALYZED;
import static de.velvorio.ms.util.schnipsel.enums.SchnipselState.IDLE;
import static de.velvorio.ms.util.schnipsel.enums.SchnipselState.PREPARING;
import static de.velvorio.ms.util.schnipsel.enums.SchnipselState.PROCESSING;
import static de.velvorio.ms.util.schnipsel.enums.SchnipselState.TRANSFORMED;
import static de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselFragmentBuilder.DOCUMENT_LONG;
import static de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselFragmentBuilder.DOCUMENT_STRING;
import static de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselFragmentBuilder.FILE;

/**
 * PRIMARY_KEY_TYPE is the type of the repository's document id; the constructor fills it from
 * either the Long or the String argument by an unchecked cast.
 */
public class SchnipselModel<PRIMARY_KEY_TYPE> extends TrampolinViewModel
{
    /**
     * Folder name under the app's files directory; together with the two file names below it
     * yields, for example, <filesDir>/SCHNIPSEL/SCHNIPSEL_INPUT.jpg as the working input image.
     */
    private static final String SCHNIPSEL = "SCHNIPSEL";

    private static final String SCHNIPSEL_INPUT_JPG = "SCHNIPSEL_INPUT.jpg";

    private static final String SCHNIPSEL_RESULT_JPG = "SCHNIPSEL_RESULT.jpg";

    @Inject
    SchnipselProcessor processor;

    @Inject
    DocumentRepository repository;

    /**
     * Image shown by the view. It is replaced after loading or detection, but mutated in place
     * after transform or rotation, which is why those paths call notifyChange instead of set.
     */
    public ObservableField<SchnipselImageData> imageData = new ObservableField<>();

    /**
     * Starts as PREPARING until the constructor or the async load moves it on. PROCESSING doubles
     * as a busy flag that detection and transform check before starting.
     */
    public ObservableField<SchnipselState> currentState = new ObservableField<>(PREPARING);

    /**
     * Passed to both detection and transform; DIN unless setExpectedDocumentRatio changes it.
     */
    public ObservableField<DocumentRatio> expectedDocumentRatio = new ObservableField<>(DocumentRatio.DIN);

    /**
     * NONE means no error; reset sets it back to NONE before a new detection.
     */
    public ObservableField<SchnipselError> schnipselError = new ObservableField<>(NONE);

    /**
     * Die Datei, in die das Quellbild für die Verarbeitung (Erkennung, Crop/Rotate etc) gelegt wird.
     */
    private ObservableField<File> inputFile = new ObservableField<>();

    /**
     * Only written by a successful transform; save, update and rotate use it instead of the input
     * file once the state is TRANSFORMED.
     */
    private ObservableField<File> resultFile = new ObservableField<>();

    /**
     * Set only when the constructor gets a file path; blockingShowDocument then copies from it
     * instead of asking the repository.
     */
    private File initFile = null;

    /**
     * Bei true wird direkt nach dem Setzen des Quellbildes die Erkennung gestartet
     */
    public boolean findOnResult = true;

    /**
     * Loaded by id in blockingShowDocument. It stays null when the screen was opened with a file,
     * and updateBlocking then fails with COULD_NOT_SAVE_FILE.
     */
    private Document document;

    /**
     * Stays null when a file path or no id was given.
     */
    private PRIMARY_KEY_TYPE documentId;

    /**
     * Die Kontur des erkannten oder vom Nutzer gesetzten Dokuments.
     */
    private MatOfPoint2f documentContour;

    /**
     * Wenn ein {@link #expectedDocumentRatio} gesetzt wurde wird dies nur beachtet, wenn der Boolean auf true gesetzt
     * wurde.
     */
    private boolean forceExpectedDocumentRatio;

    /**
     * Chooses the image source in this order: a non-empty file path, then a long id other than -1,
     * then a non-empty string id; with none of them the model goes straight to IDLE without an
     * image. For example, an empty path with documentId 42 stores 42 and loads that document
     * asynchronously. If the working folder can't be prepared, no source is loaded and
     * COULD_NOT_INIT_FILES is set instead.
     */
    public SchnipselModel(Scope scope,
                          @BundledString(key = FILE) String initFilePath,
                          @BundledLong(key = DOCUMENT_LONG, defaultValue = -1) Long documentId,
                          @BundledString(key = DOCUMENT_STRING, defaultValue = "") String documentIdString)
    {
        super(scope);
        // Must run first: it assigns inputFile and resultFile, which showDocument reads on the
        // worker thread.
        boolean initFiles = initFiles();
        if (initFiles)
        {
            if (!TextUtils.isEmpty(initFilePath))
            {
                initFile = new File(initFilePath);
                showDocument();
            }
            else if (documentId == -1 && documentIdString.isEmpty())
            {
                setCurrentState(IDLE);
            }
            else
            {
                try
                {
                    if (documentId != -1)
                    {
                        this.documentId = (PRIMARY_KEY_TYPE) documentId;
                    }
                    else if (!TextUtils.isEmpty(documentIdString))
                    {
                        this.documentId = (PRIMARY_KEY_TYPE) documentIdString;
                    }
                    else
                    {
                        this.documentId = null;
                    }
                    showDocument();
                }
                catch (ClassCastException e)
                {
                    throw new RuntimeException(
                            "Der Primarykey scheint nicht unterstützt zu werden. Derzeit kannst du Strings oder Longs benutzen: ",
                            e);
                }
            }
        }
        else
        {
            setSchnipselError(COULD_NOT_INIT_FILES);
        }
    }

    @Override
    protected void onAttachedToLifecycle(LifecycleOwner owner)
    {
        super.onAttachedToLifecycle(owner);
        // Registered on every attach, so each new owner gets its own one-time redelivery.
        registerSingleStateDeliverOnResume(owner);
    }

    /**
     * On the owner's first ON_RESUME the current error and then the current state are posted
     * again, so listeners registered by then receive values set before they existed. The observer
     * removes itself right after, making this a single delivery per attach.
     */
    private void registerSingleStateDeliverOnResume(LifecycleOwner owner)
    {
        owner.getLifecycle().addObserver(new GenericLifecycleObserver()
        {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event)
            {
                if (event == Lifecycle.Event.ON_RESUME)
                {
                    postEvent(new SchnipselErrorEvent(schnipselError.get()));
                    postEvent(new SchnipselStateEvent(currentState.get()));
                    owner.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /**
     * Points inputFile and resultFile into the SCHNIPSEL folder of the app's files directory,
     * creating the folder if needed, and then deletes leftovers from earlier runs. It returns
     * false if the folder can't be created or a leftover can't be deleted; clearProcessingFiles is
     * skipped entirely when mkdirs already failed.
     */
    private boolean initFiles()
    {
        File dataDir = new File(getApplication().getFilesDir(), SCHNIPSEL);
        inputFile = new ObservableField<>(new File(dataDir, SCHNIPSEL_INPUT_JPG));
        resultFile = new ObservableField<>(new File(dataDir, SCHNIPSEL_RESULT_JPG));
        boolean dataDirOk = true;
        if (!dataDir.exists())
        {
            // mkdirs also creates missing parents and returns false if the folder still isn't
            // there.
            dataDirOk = dataDir.mkdirs();
        }
        return dataDirOk && clearProcessingFiles();
    }

    /**
     * Deletes the working input and result images if present; files that don't exist count as
     * success. The result image is only deleted when the input deletion succeeded or wasn't
     * needed, and the return value is false as soon as one deletion fails.
     */
    private boolean clearProcessingFiles()
    {
        boolean cleanSlate = true;
        if (inputFile != null && inputFile.get() != null)
        {
            File input = inputFile.get();
            if (input != null && input.exists())
            {
                cleanSlate = input.delete();
            }
        }
        if (resultFile != null && resultFile.get() != null)
        {
            File result = resultFile.get();
            if (result != null && result.exists())
            {
                if (cleanSlate)
                {
                    cleanSlate = result.delete();
                }
            }
        }
        return cleanSlate;
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();

        // Removes the working images when the view model is discarded; the boolean result is
        // ignored here.
        clearProcessingFiles();
    }

    /**
     * @return die Datei für Quelldaten, die verarbeitet werden sollen.
     */
    @Nullable
    File getInputFile()
    {
        // Null only if the field itself was never assigned; after initFiles it holds the input
        // path.
        return inputFile == null ? null : inputFile.get();
    }

    /**
     * @return die Datei für Zielbilder, die nur erzeugt werden, wenn verarbeitung funktioniert hat.
     */
    @Nullable
    private File getResultFile()
    {
        return resultFile == null ? null : resultFile.get();
    }

    /**
     * Clears the detected contour, the shown image and the error before a fresh detection; the
     * state is left unchanged.
     */
    @UiThread
    void reset()
    {
        documentContour = null;
        imageData.set(null);
        setSchnipselError(NONE);
    }

    private void showDocument()
    {
        async(this::blockingShowDocument);
    }

    /**
     * Displays the current input image without detection, used when findOnResult was false. The
     * image data is read on the worker thread and IDLE is then set on the UI thread.
     */
    private void showInputFile()
    {
        async(() -> {
            imageData.set(processor.getImageData(getInputFile()));
            runOnUiThread(() -> setCurrentState(SchnipselState.IDLE));
        });
    }

    /**
     * Copies the chosen source into the working input file: the constructor's file path if set,
     * otherwise the repository photo of documentId. If no document is found, success depends only
     * on whether an input file already exists. On success the image data is read here and IDLE is
     * set on the UI thread; on failure COULD_NOT_INIT_FILES is set and the state stays as it was.
     */
    @WorkerThread
    private void blockingShowDocument()
    {
        File inputFile = getInputFile();
        if (inputFile != null)
        {
            boolean success = false;
            if (initFile != null)
            {
                success = Util.copyFile(initFile, inputFile);
            }
            else
            {
                document = repository.getDocumentForIdBlocking(documentId);
                if (document != null)
                {
                    // The repository's photo file is copied, not used directly, so later crops and
                    // rotations never touch the stored photo until updateDocument.
                    success = Util.copyFile(document.getPhotoFile(), inputFile);
                }
                else
                {
                    success = inputFile.exists();
                }
            }
            if (!success)
            {
                runOnUiThread(() -> setSchnipselError(SchnipselError.COULD_NOT_INIT_FILES));
            }
            else
            {
                imageData.set(processor.getImageData(getInputFile()));
                runOnUiThread(() -> setCurrentState(SchnipselState.IDLE));
            }
        }
        else
        {
            // Reached only when the input file field is unset.
            runOnUiThread(() -> setSchnipselError(FILE_NOT_READABLE));
        }
    }

    /**
     * @param source ein Bild in Schnipseldarstellung
     */
    public void findDocument(Bitmap source)
    {
        File inputFile = getInputFile();
        if (inputFile != null)
        {
            try
            {
                // Detection always reads from the input file, so the bitmap is written there first
                // and overwrites the previous input.
                Util.saveBitmap(source, inputFile);
                // findOnResult set to false skips detection for this one image only: it is reset
                // to true, so the next image is analysed again.
                if (findOnResult)
                {
                    findDocument();
                }
                else
                {
                    findOnResult = true;
                    showInputFile();
                }
            }
            catch (IOException e)
            {
                // The save failure leaves the state unchanged and detection isn't started.
                setSchnipselError(COULD_NOT_SAVE_FILE);
            }
        }
        else
        {
            setSchnipselError(FILE_NOT_READABLE);
        }
    }

    void findDocument(File source)
    {
        File inputFile = getInputFile();
        if (inputFile != null)
        {
            // When source already is the input file no copy is made; otherwise a failed copy ends
            // the call with FILE_NOT_READABLE before any state change.
            if (!source.getAbsolutePath().equals(inputFile.getAbsolutePath()) && !Util.copyFile(source, inputFile))
            {
                setSchnipselError(FILE_NOT_READABLE);
                return;
            }
            if (findOnResult)
            {
                findDocument();
            }
            else
            {
                findOnResult = true;
                showInputFile();
            }
        }
        else
        {
            setSchnipselError(FILE_NOT_READABLE);
        }
    }

    /**
     * Sucht im Quellbild nach dem Dokument.
     */
    private void findDocument()
    {
        // Returns silently while another operation runs, so two operations don't work on the same
        // files at once.
        if (currentState.get() == PROCESSING)
        {
            return;
        }
        // initDebug loads OpenCV's native library; without it no detection is attempted and only
        // OPEN_CV_ERROR is set.
        if (!OpenCVLoader.initDebug())
        {
            setSchnipselError(OPEN_CV_ERROR);
        }
        else
        {
            // PROCESSING is set before posting, so a second call arriving in between hits the
            // guard above. reset is a UI-thread method, so it and the start of the background work
            // are posted to the UI thread.
            setCurrentState(PROCESSING);
            runOnUiThread(() -> {
                reset();
                async(this::blockingFindDocument);
            });
        }
    }

    /**
     * Sucht im Quellbild nach dem Dokument.
     */
    @WorkerThread
    private void blockingFindDocument()
    {
        // The input is read again from disk; a null result ends detection with PROCESSING_ERROR
        // and returns to IDLE.
        SchnipselImageData inputData = processor.getImageData(getInputFile());
        if (inputData == null)
        {
            runOnUiThread(() -> {
                setSchnipselError(PROCESSING_ERROR);
                setCurrentState(IDLE);
            });
            return;
        }
        // On success documentContour is kept for a later transform, while contourInOriginSize, the
        // corner points for display, goes to onDocumentFound.
        FindDocumentResult result = processor.findDocument(getInputFile(), inputData, expectedDocumentRatio.get());
        if (result.error == NONE)
        {
            documentContour = result.documentContour;
            runOnUiThread(() -> onDocumentFound(result.contourInOriginSize, inputData));
        }
        else
        {
            runOnUiThread(() -> {
                // The processor's error is shown as is and the state falls back to IDLE, not to
                // the state before detection.
                setSchnipselError(result.error);
                setCurrentState(IDLE);
            });
        }
    }

    /**
     * Sucht im aktuellen Quellbild nach dem Dokument, sofern gerade nichts verarbeitet wird.
     */
    public void analyzeDocument()
    {
        // Unlike the private findDocument this uses the image already in place and doesn't call
        // reset. It requires IDLE, so calling it in ANALYZED or TRANSFORMED reports
        // PROCESSING_ERROR.
        if (currentState.get() == PROCESSING)
        {
            return;
        }
        if (currentState.get() != IDLE)
        {
            setSchnipselError(PROCESSING_ERROR);
        }
        else if (!OpenCVLoader.initDebug())
        {
            setSchnipselError(OPEN_CV_ERROR);
        }
        else
        {
            setCurrentState(PROCESSING);
            async(this::blockingFindDocument);
        }
    }

    /**
     * Je nach dem ob ein Dokument gefunden wurde werden die Markierungen angezeigt.
     *
     * @param absoluteCornerPointsToShow die Markierungen des Dokuments. Null, wenn kein Dokument gefunden wurde.
     * @param inputData das analysierte Bild.
     */
    @UiThread
    private void onDocumentFound(Point[] absoluteCornerPointsToShow, SchnipselImageData inputData)
    {
        // A missing result still ends in ANALYZED, only with DOCUMENT_NOT_FOUND set and no points
        // on the image data.
        if (absoluteCornerPointsToShow == null)
        {
            setSchnipselError(DOCUMENT_NOT_FOUND);
        }
        else
        {
            inputData.points = absoluteCornerPointsToShow;
        }
        setCurrentState(ANALYZED);
        // The points are attached before set, so observers receive them together with the new
        // image data.
        imageData.set(inputData);
    }

    /**
     * Transformiert das Dokument, so dass es im originalen Image ausgeschnitten wird.
     */
    void transformDocument()
    {
        if (currentState.get() == PROCESSING)
        {
            return;
        }
        // oldState is captured before switching to PROCESSING so that a failed transform can
        // restore it.
        SchnipselState oldState = currentState.get();
        setCurrentState(PROCESSING);
        async(() -> blockingTransformDocument(oldState));
    }

    /**
     * Schneidet das Dokument anhand der Kontur aus dem Quellbild aus und schreibt es in die Ergebnisdatei.
     */
    @WorkerThread
    private void blockingTransformDocument(SchnipselState oldState)
    {
        // Crops with whatever contour was left last, either from detection or from
        // setDocumentPoints, and writes the result file.
        SchnipselError result = processor.transformDocument(getInputFile(), getResultFile(), documentContour,
                expectedDocumentRatio.get(), forceExpectedDocumentRatio);
        if (result == NONE)
        {
            runOnUiThread(this::onDocumentTransformed);
        }
        else
        {
            runOnUiThread(() -> {
                setSchnipselError(result);
                setCurrentState(oldState);
            });
        }
    }

    @UiThread
    private void onDocumentTransformed()
    {
        setCurrentState(TRANSFORMED);
        // The existing ImageData is only repointed to the result file. ObservableField.set with
        // the same object wouldn't notify observers, so notifyChange is called explicitly, also
        // when the field is empty.
        ImageData result = imageData.get();
        if (result != null)
        {
            result.file = getResultFile();
        }
        imageData.notifyChange();
    }

    /**
     * Null points are ignored and the previous contour stays; otherwise the given points replace
     * the detected contour for the next transform.
     */
    void setDocumentPoints(@Nullable Point[] points)
    {
        if (points != null)
        {
            documentContour = new MatOfPoint2f(points);
        }
    }

    /**
     * The force flag is stored here and only takes effect in the next transform.
     */
    void setExpectedDocumentRatio(DocumentRatio documentRatio, boolean force)
    {
        this.expectedDocumentRatio.set(documentRatio);
        this.forceExpectedDocumentRatio = force;
    }

    /**
     * Updates the field and posts the matching event together, so bound views and event listeners
     * see the same state; the resume redelivery reads the field.
     */
    @UiThread
    private void setCurrentState(SchnipselState state)
    {
        currentState.set(state);
        postEvent(new SchnipselStateEvent(state));
    }

    /**
     * Same pairing of field and event as for the state; setting NONE also posts an event.
     */
    @UiThread
    void setSchnipselError(SchnipselError error)
    {
        schnipselError.set(error);
        postEvent(new SchnipselErrorEvent(error));
    }

    /**
     * Saves the result image in TRANSFORMED and the input image otherwise. The call is accepted in
     * TRANSFORMED, in ANALYZED, or in IDLE with an existing input file; any other case, for
     * example PREPARING or PROCESSING, reports PROCESSING_ERROR.
     */
    void saveImage(File dest)
    {
        SchnipselState oldState = currentState.get();
        if (oldState == SchnipselState.TRANSFORMED || oldState == ANALYZED || oldState == SchnipselState.IDLE
            && getInputFile() != null && getInputFile().exists())
        {
            File file2Save = oldState == SchnipselState.TRANSFORMED ? getResultFile() : getInputFile();
            setCurrentState(PROCESSING);
            async(() -> saveBlocking(oldState, file2Save, dest));
        }
        else
        {
            setSchnipselError(PROCESSING_ERROR);
        }
    }

    /**
     * Same state rules and file choice as the file variant, but the image is stored as a new
     * repository document with the event's name, description and parent.
     */
    void saveImage(InsertImageIntoDBEvent dest)
    {
        SchnipselState oldState = currentState.get();
        if (oldState == SchnipselState.TRANSFORMED || oldState == ANALYZED || oldState == SchnipselState.IDLE
            && getInputFile() != null && getInputFile().exists())
        {
            File file2Save = oldState == SchnipselState.TRANSFORMED ? getResultFile() : getInputFile();
            setCurrentState(PROCESSING);
            async(() -> saveBlocking(oldState, file2Save, dest));
        }
        else
        {
            setSchnipselError(PROCESSING_ERROR);
        }
    }

    /**
     * Überschreibt das Bild des geladenen Dokuments mit dem aktuellen Ergebnis.
     */
    void updateDocument()
    {
        // Picks the file the same way as saveImage and writes it over the loaded document's photo;
        // any state other than TRANSFORMED, IDLE or ANALYZED reports PROCESSING_ERROR.
        SchnipselState oldState = currentState.get();
        if (oldState == SchnipselState.TRANSFORMED || oldState == SchnipselState.IDLE || oldState == ANALYZED)
        {
            File file2Save = oldState == SchnipselState.TRANSFORMED ? getResultFile() : getInputFile();
            setCurrentState(PROCESSING);
            async(() -> updateBlocking(oldState, file2Save));
        }
        else
        {
            setSchnipselError(PROCESSING_ERROR);
        }
    }

    /**
     * False for a null directory, for example a destination without a parent path; otherwise true
     * if it exists or could be created.
     */
    private boolean ensureDir(File newDir)
    {
        return newDir != null && (newDir.exists() || newDir.mkdirs());
    }

    /**
     * Rotates the result image in TRANSFORMED and the input image in IDLE; in ANALYZED or any
     * other state nothing is rotated and PROCESSING_ERROR is reported. The file is rotated in
     * place, so the earlier state is restored afterwards and imageData is only notified, not
     * replaced.
     */
    void rotateImage(RotationDegree degree)
    {
        SchnipselState oldState = currentState.get();
        File image = null;
        if (oldState == SchnipselState.TRANSFORMED)
        {
            image = getResultFile();
        }
        else if (oldState == SchnipselState.IDLE)
        {
            image = getInputFile();
        }

        if (image != null)
        {
            setCurrentState(PROCESSING);
            // The lambda needs an effectively final copy, since image is reassigned above.
            File finalImage = image;
            async(() -> {
                boolean success = processor.rotateImageFile(finalImage, degree);

                runOnUiThread(() -> {
                    if (success)
                    {
                        setCurrentState(oldState);
                        // The ImageData object still points at the same file, so only a change
                        // notification makes views reload it.
                        imageData.notifyChange();
                    }
                    else
                    {
                        setSchnipselError(PROCESSING_ERROR);
                        setCurrentState(oldState);
                    }
                });
            });
        }
        else
        {
            setSchnipselError(PROCESSING_ERROR);
        }
    }

    /**
     * Kopiert die Datei source nach dest.
     */
    @WorkerThread
    private void saveBlocking(SchnipselState requiredState, File source, File dest)
    {
        // The parent folder is created first; if that fails the copy isn't attempted. Success
        // moves to SAVED, while failure restores the state from before PROCESSING and then sets
        // COULD_NOT_SAVE_FILE.
        boolean success = ensureDir(dest.getParentFile()) && Util.copyFile(source, dest);
        Runnable onUI;
        if (success)
        {
            onUI = () -> setCurrentState(SchnipselState.SAVED);
        }
        else
        {
            onUI = () -> {
                setCurrentState(requiredState);
                setSchnipselError(SchnipselError.COULD_NOT_SAVE_FILE);
            };
        }
        runOnUiThread(onUI);
    }

    @WorkerThread
    private void saveBlocking(SchnipselState requiredState, File source, InsertImageIntoDBEvent dest)
    {
        // A non-null return counts as a stored document; its value isn't used further.
        Object newDoc = repository.insertDocumentBlocking(dest.name, dest.description, dest.documentParent, source);

        Runnable onUI;
        if (newDoc != null)
        {
            onUI = () -> setCurrentState(SchnipselState.SAVED);
        }
        else
        {
            onUI = () -> {
                setCurrentState(requiredState);
                setSchnipselError(SchnipselError.COULD_NOT_SAVE_FILE);
            };
        }
        runOnUiThread(onUI);
    }

    /**
     * Kopiert source in die Bilddatei des geladenen Dokuments und aktualisiert das Dokument in der Datenbank.
     */
    @WorkerThread
    private void updateBlocking(SchnipselState requiredState, File source)
    {
        // No document was loaded, for example because the screen was opened with a file, so there
        // is no photo to overwrite.
        if (document == null)
        {
            runOnUiThread(() -> {
                setCurrentState(requiredState);
                setSchnipselError(SchnipselError.COULD_NOT_SAVE_FILE);
            });
            return;
        }
        // The photo is overwritten before the database update, and both steps must succeed to
        // reach SAVED.
        boolean success = Util.copyFile(source, document.getPhotoFile());
        Runnable onUI;
        Object newDoc = repository.updateDocumentBlocking(document);

        if (newDoc != null && success)
        {
            onUI = () -> setCurrentState(SchnipselState.SAVED);
        }
        else
        {
            onUI = () -> {
                setCurrentState(requiredState);
                setSchnipselError(SchnipselError.COULD_NOT_SAVE_FILE);
            };
        }
        runOnUiThread(onUI);
    }

}
