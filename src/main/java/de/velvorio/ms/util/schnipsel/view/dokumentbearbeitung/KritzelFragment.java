/*
 * Hosts the drawing view and routes event-bus commands to KritzelModel. Each handler is filtered
 * by an optional event UUID taken from the arguments. Handlers that change or save the drawing
 * first copy the view's current element list into the view model, so the model works on what the
 * user has drawn so far. onPause does the same copy, so the strokes stay in the view model across
 * pauses.
 */
package de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung;

import android.os.Bundle;
import android.text.TextUtils;

import de.velvorio.ms.util.schnipsel.R;
import de.velvorio.ms.util.schnipsel.databinding.FragmentKritzelBinding;
import de.velvorio.ms.util.schnipsel.events.BaseEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.CanEditEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.ChangeColorEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.ChangeStrokeWidthEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.ClearElementsEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.DeleteLastElementEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.EditImageEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.SaveEditedImageEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.SetFileEvent;
import de.velvorio.ms.util.trampolin.TrampolinFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class KritzelFragment extends TrampolinFragment<FragmentKritzelBinding, KritzelModel> {

    /**
     * Read once in onCreate from the builder's EVENT_UUID argument. It stays null when absent, and
     * then validateEvent accepts every event.
     */
    private String eventUuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null && getArguments().containsKey(KritzelFragmentBuilder.EVENT_UUID)){
            eventUuid = getArguments().getString(KritzelFragmentBuilder.EVENT_UUID);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        updateDrawnElementsFromKritzelView();
    }

    /**
     * A null or empty list is not pushed, so the view model keeps its own list instead of having
     * it replaced by an empty one.
     */
    private void updateDrawnElementsFromKritzelView() {
        List<KritzelElement> list = binding.kritzelView.getKritzelElements();
        if (list != null && !list.isEmpty()) {
            getViewModel().setDrawnElements(list);
        }
    }

    @Subscribe
    public void setFile(SetFileEvent event) {
        if(validateEvent(event)) {
            getViewModel().setFile(event.file);
        }
    }

    @Subscribe
    public void changeColor(ChangeColorEvent event) {
        if(validateEvent(event)) {
            updateDrawnElementsFromKritzelView();
            getViewModel().changeColor(event.color, event.colorRes);
        }
    }

    @Subscribe
    public void changeStrokeWidth(ChangeStrokeWidthEvent event) {
        if(validateEvent(event)) {
            updateDrawnElementsFromKritzelView();
            getViewModel().changeStrokeWidth(event.strokeWidth);
        }
    }

    @Subscribe
    public void editImage(EditImageEvent event) {
        if(validateEvent(event)) {
            // -1 means no document id (EditImageEvent(File)), so the file is opened
            getViewModel().init(event.file, event.documentId == -1 ? null : event.documentId);
        }
    }

    /**
     * Syncing from the view before saving means strokes drawn since the last command are part of
     * what the model saves.
     */
    @Subscribe
    public void saveKritzel(SaveEditedImageEvent event) {
        if(validateEvent(event)) {
            updateDrawnElementsFromKritzelView();
            getViewModel().save();
        }
    }

    @Subscribe
    public void deleteLastElement(DeleteLastElementEvent event) {
        if(validateEvent(event)) {
            updateDrawnElementsFromKritzelView();
            getViewModel().deleteLastElement();
        }
    }

    @Subscribe
    public void clearElements(ClearElementsEvent event) {
        if(validateEvent(event)) {
            updateDrawnElementsFromKritzelView();
            getViewModel().clearElements();
        }
    }

    /**
     * Although it shares the clearElements name, this overload only enables or disables drawing on
     * the view according to event.canEdit.
     */
    @Subscribe
    public void clearElements(CanEditEvent event) {
        if(validateEvent(event)) {
            binding.kritzelView.setEnabled(event.canEdit);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_kritzel;
    }

    @Override
    protected Class<KritzelModel> getClassOfViewModel() {
        return KritzelModel.class;
    }

    /**
     * Accepts the event when either UUID is null or empty, or when both match. For example, a
     * fragment with UUID "a" accepts events tagged "a" and untagged events, and ignores events
     * tagged "b".
     */
    private boolean validateEvent(BaseEvent event) {
        return TextUtils.isEmpty(event.getUuid())||TextUtils.isEmpty(eventUuid)||eventUuid.equals(event.getUuid());
    }
}
