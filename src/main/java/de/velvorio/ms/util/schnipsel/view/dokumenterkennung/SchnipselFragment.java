/*
 * Runs the document capture screen: it starts the camera or gallery, takes the chosen image and
 * hands it to SchnipselModel for document detection, transformation, rotation and saving. Most
 * work is triggered by EventBus events handled on the main thread. The fragment supplies the
 * Android parts around the model: runtime permissions, activity results, the FileProvider URI for
 * the camera output and reading gallery images. Activity results are deferred until the next
 * ON_RESUME, and a save that waits for storage permission is kept in a field so it can be replayed
 * once the permission is granted. Corner points from the crop view are copied into the model
 * before pausing and before transforming.
 */
package de.velvorio.ms.util.schnipsel.view.dokumenterkennung;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.schnipsel.R;
import de.velvorio.ms.util.schnipsel.databinding.FragmentSchnipselBinding;
import de.velvorio.ms.util.schnipsel.enums.PickType;
import de.velvorio.ms.util.schnipsel.enums.SchnipselError;
import de.velvorio.ms.util.schnipsel.events.schnipsel.AnalyzeDocumentEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.ExpectedDocumentRatioEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.FindDocumentEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.InsertImageIntoDBEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.PickDocumentEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.RotateTransformationResultEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SaveImageEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.TransformDocumentEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.UpdateDocumentEvent;
import de.velvorio.ms.util.trampolin.TrampolinFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.core.Point;

/**
 * Fragment zur Auswahl und Entzerrung von Dokumenten
 */
public class SchnipselFragment extends TrampolinFragment<FragmentSchnipselBinding, SchnipselModel>
{
    /**
     * Suffix appended to the package name to form the FileProvider authority.
     */
    private static final String SCHNIPSELPROVIDER = ".schnipselprovider";
    /**
     * Request codes route results back to onActivityResult and onRequestPermissionsResult, so each
     * must be distinct.
     */
    private static final int TAKE_PHOTO_REQUEST = 100;
    private static final int GALLERY_REQUEST = 200;
    private static final int PERMISSION_REQUEST_CAMERA = 300;
    private static final int PERMISSION_REQUEST_WRITE_EXTERNAL = 400;
    /**
     * Set in onViewCreated and empty until then.
     */
    private String authority = "";
    /**
     * The pending save request. Each save method sets one of these and clears the other, so at
     * most one is non-null and a granted write permission replays the latest save.
     */
    private SaveImageEvent saveImageEvent = null;
    private InsertImageIntoDBEvent insertImageIntoDbEvent = null;


    @Override
    protected int getContentViewId()
    {
        return R.layout.fragment_schnipsel;
    }


    @Override
    protected Class<SchnipselModel> getClassOfViewModel()
    {
        return SchnipselModel.class;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null)
        {
            authority = getActivity().getPackageName() + SCHNIPSELPROVIDER;
        }
        else
        {
            getViewModel().setSchnipselError(SchnipselError.COULD_NOT_INIT_FILES);
        }

        // Skipped when restoring from a saved state, so the start action doesn't run again.
        if (savedInstanceState == null && getArguments() != null)
        {
            if (getArguments().containsKey("VIEW_CONFIG"))
            {
                // The view config is applied to the crop view before any start action runs.
                applyViewConfig((SchnipselViewConfig) getArguments().get("VIEW_CONFIG"));
            }

            if (getArguments().containsKey("PICK_AND_FIND_ON_START"))
            {
                // PickType.valueOf throws IllegalArgumentException for a name that is not a
                // constant. The default GALLERY applies only when the stored value is null.
                findDocument(
                        new FindDocumentEvent(PickType.valueOf(
                                getArguments().getString("PICK_AND_FIND_ON_START", "GALLERY"))));
            }
            // Several keys may be present. Each one triggers its own findDocument in this order,
            // and each call resets the model first.
            if (getArguments().containsKey("FILE_ON_START"))
            {
                findDocument(new FindDocumentEvent(new File(getArguments().getString("FILE_ON_START", ""))));
            }
            if (getArguments().containsKey("PICK_ON_START"))
            {
                getViewModel().findOnResult = false;
                findDocument(
                        new FindDocumentEvent(PickType.valueOf(
                                getArguments().getString("PICK_ON_START", "GALLERY"))));
            }
        }
    }


    private void applyViewConfig(SchnipselViewConfig viewConfig)
    {
        binding.cropview.applyViewConfig(viewConfig);
    }


    @Override
    public void onPause()
    {
        // Stores the user's corner edits in the model before the fragment may be stopped or
        // recreated.
        updateDocumentPointsFromCropView();
        super.onPause();
    }


    private void updateDocumentPointsFromCropView()
    {
        Point[] documentPoints = binding.cropview.getDocumentPoints();
        // A null result leaves the model's points unchanged.
        if (documentPoints != null)
        {
            getViewModel().setDocumentPoints(documentPoints);
        }
    }

    @CallSuper
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String
            [] permissions, @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            case PERMISSION_REQUEST_CAMERA:
                // Any denied entry reports INSUFFICIENT_PERMISSIONS and stops. Otherwise,
                // including with an empty array, the camera is started.
                for (int grantResult : grantResults)
                {
                    if (grantResult != PackageManager.PERMISSION_GRANTED)
                    {
                        getViewModel().setSchnipselError(SchnipselError.INSUFFICIENT_PERMISSIONS);
                        return;
                    }
                }
                // startCameraIntent checks the permission again before launching.
                startCameraIntent();
                break;
            case PERMISSION_REQUEST_WRITE_EXTERNAL:
                // Same check as for the camera, before replaying the pending save.
                for (int grantResult : grantResults)
                {
                    if (grantResult != PackageManager.PERMISSION_GRANTED)
                    {
                        getViewModel().setSchnipselError(SchnipselError.INSUFFICIENT_PERMISSIONS);
                        return;
                    }
                }
                //retrigger event to save image
                if (saveImageEvent != null)
                {
                    saveImage(saveImageEvent);
                }
                else if (insertImageIntoDbEvent != null)
                {
                    saveImage(insertImageIntoDbEvent);
                }

                break;
        }
    }


    private void requestCameraPermissions()
    {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
    }


    private boolean hasGrantedCameraPermissions()
    {
        return getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    private void requestExternalWritePermissions()
    {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WRITE_EXTERNAL);
    }


    private boolean hasGrantedExternalWritePermissions()
    {
        return getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    private void startGalleryIntent()
    {
        // ACTION_PICK on the external images collection. The chosen content URI comes back in
        // onActivityResult under GALLERY_REQUEST.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY_REQUEST);
    }


    private void startCameraIntent()
    {
        // Without the permission, the request is made and onRequestPermissionsResult starts the
        // camera once it is granted.
        if (!hasGrantedCameraPermissions())
        {
            requestCameraPermissions();
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes into this file from the model, which onActivityResult reads back for
        // TAKE_PHOTO_REQUEST.
        File photoFile = getViewModel().getInputFile();
        // If either context or file is missing, nothing is launched and no error is set.
        if (getContext() != null && photoFile != null)
        {

            // The file is exposed through the FileProvider authority built in onViewCreated.
            Uri photoURI = FileProvider.getUriForFile(getContext(), authority, photoFile);
            List<ResolveInfo> resInfoList = getContext().getPackageManager()
                    .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Every activity that can handle the capture intent gets read and write access to the
            // URI, so whichever camera app is chosen can write the photo.
            for (ResolveInfo resolveInfo : resInfoList)
            {
                String packageName = resolveInfo.activityInfo.packageName;
                getContext().grantUriPermission(packageName, photoURI,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, TAKE_PHOTO_REQUEST);
        }
    }


    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive before the fragment is resumed, so handling waits for the next ON_RESUME.
        runOnceAfterOnResume(() ->
        {
            switch (requestCode)
            {
                case TAKE_PHOTO_REQUEST:
                    File inputFile = getViewModel().getInputFile();
                    // A cancelled capture or a missing file reports NO_IMAGE_TAKEN_OR_SELECTED.
                    if (resultCode == Activity.RESULT_OK && inputFile != null)
                    {
                        getViewModel().findDocument(inputFile);
                    }
                    else
                    {
                        getViewModel().setSchnipselError(SchnipselError.NO_IMAGE_TAKEN_OR_SELECTED);
                    }
                    break;
                case GALLERY_REQUEST:
                    if (resultCode == Activity.RESULT_OK)
                    {
                        handleImageFromGallery(data);
                    }
                    else
                    {
                        getViewModel().setSchnipselError(SchnipselError.NO_IMAGE_TAKEN_OR_SELECTED);
                    }
                    break;
            }
        });
    }


    private void handleImageFromGallery(Intent data)
    {
        Uri imageUri = data.getData();
        if (imageUri != null)
        {
            try
            {
                if (getContext() != null)
                {
                    // Decodes the whole image into memory. A stream that can't be decoded gives
                    // null and is skipped without an error.
                    Bitmap imageBitmap = BitmapFactory.decodeStream(getContext().getContentResolver().openInputStream(imageUri));
                    if (imageBitmap != null)
                    {
                        getViewModel().findDocument(imageBitmap);
                    }
                }
            }
            catch (FileNotFoundException e)
            {
                getViewModel().setSchnipselError(SchnipselError.COULD_NOT_READ_IMAGE_FROM_GALLERY);
            }
        }
        else
        {
            getViewModel().setSchnipselError(SchnipselError.COULD_NOT_READ_IMAGE_FROM_GALLERY);
        }

    }


    /**
     * Führt das Runnable einmalig beim nächsten ON_RESUME aus.
     */
    private void runOnceAfterOnResume(Runnable r)
    {
        // LifecycleRegistry brings a new observer up to the current state, so if the fragment is
        // already resumed the runnable runs right away.
        getLifecycle().addObserver(new GenericLifecycleObserver()
        {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event)
            {
                if (event == Lifecycle.Event.ON_RESUME)
                {
                    // The observer removes itself before running, so r runs at most once even if
                    // the fragment resumes again.
                    getLifecycle().removeObserver(this);
                    r.run();
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pickDocument(PickDocumentEvent evt)
    {
        getViewModel().reset();
        //nach der Auswahl nicht automatisch nach dem Dokument suchen
        getViewModel().findOnResult = false;

        // Only CAMERA and GALLERY start anything. Any other pick type only resets the model.
        switch (evt.pickType)
        {
            case CAMERA:
                startCameraIntent();
                break;
            case GALLERY:
                startGalleryIntent();
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void findDocument(FindDocumentEvent evt)
    {
        getViewModel().reset();
        // Sources are tried in the order bitmap, pick type, file. Only the first non-null one is
        // used, and an event with none only resets the model.
        if (evt.bitmap != null)
        {
            getViewModel().findDocument(evt.bitmap);
        }
        else if (evt.pickType != null)
        {
            switch (evt.pickType)
            {
                case CAMERA:
                    startCameraIntent();
                    break;
                case GALLERY:
                    startGalleryIntent();
                    break;
            }
        }
        else if (evt.file != null)
        {
            getViewModel().findDocument(evt.file);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void analyzeDocument(AnalyzeDocumentEvent evt)
    {
        getViewModel().analyzeDocument();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setExpectedDocumentRatio(ExpectedDocumentRatioEvent evt)
    {
        // Passes the expected ratio and whether it must be enforced straight to the model.
        getViewModel().setExpectedDocumentRatio(evt.documentRatio, evt.forceAspectRatio);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void transformDocument(TransformDocumentEvent evt)
    {
        // Takes the current crop-view corners first, so the transformation uses what the user
        // sees.
        updateDocumentPointsFromCropView();
        getViewModel().transformDocument();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveImage(InsertImageIntoDBEvent evt)
    {
        this.insertImageIntoDbEvent = evt;
        this.saveImageEvent = null;
        // Write permission matters only when the document parent uses external storage. Otherwise
        // the save runs at once.
        boolean useFilepath = evt.documentParent.useExternalStorage();
        if (useFilepath && hasGrantedExternalWritePermissions())
        {
            getViewModel().saveImage(this.insertImageIntoDbEvent);
        }
        else if (!useFilepath)
        {
            getViewModel().saveImage(this.insertImageIntoDbEvent);
        }
        else
        {
            // The event stays in insertImageIntoDbEvent and is replayed from
            // onRequestPermissionsResult once the permission is granted.
            requestExternalWritePermissions();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDocument(UpdateDocumentEvent evt)
    {
        getViewModel().updateDocument();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveImage(SaveImageEvent evt)
    {
        this.saveImageEvent = evt;
        this.insertImageIntoDbEvent = null;
        File destination = saveImageEvent.destination;
        // External storage is detected by path prefix. A destination under the external storage
        // directory counts, while one in app-internal storage does not.
        boolean inExternalStorage = destination.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (inExternalStorage && hasGrantedExternalWritePermissions())
        {
            getViewModel().saveImage(destination);
        }
        else if (!inExternalStorage)
        {
            getViewModel().saveImage(destination);
        }
        else
        {
            // The event stays in saveImageEvent and is replayed from onRequestPermissionsResult
            // once the permission is granted.
            requestExternalWritePermissions();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rotateResult(RotateTransformationResultEvent evt)
    {
        getViewModel().rotateImage(evt.rotationDegree);
    }
}
