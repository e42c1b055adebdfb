/*
 * Holds the state of the failed pick-up dialog: the list of possible reasons, the chosen reason
 * and its free text, all bound to the layout. Once attached to a lifecycle, it loads the current
 * Buchung in the background. It then builds one FailedPickUp per enum type on the UI thread and
 * preselects the stored reason. OK writes the choice back through the repository and delete clears
 * it. Every button ends by posting the finish event that the fragment uses to dismiss itself.
 */
package com.elvonor.android.driver.ui.vorgang.failedpickup;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.FailedPickUp;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.ui.base.BaseViewModel;

import de.velvorio.ms.util.trampolin.args.BundledLong;
import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import toothpick.Scope;

public class FailedPickUpDialogViewModel extends BaseViewModel {

    public SimpleItemAdapter adapter;
    public MutableLiveData<List<FailedPickUp>> reasonsLivedata = new MutableLiveData<>();
    public final ObservableField<String> failedReasonFreeText = new ObservableField<>("");
    /**
     * Null until the user picks a reason or a stored one is matched; saveFailedReason writes
     * nothing while it is null.
     */
    public ObservableField<FailedPickUp> selectedItem = new ObservableField<>();

    @Inject
    BuchungsRepository buchungsRepository;

    private long buchungID;

    /**
     * buchungID comes from the fragment arguments under KEY_BUCHUNG_ID and is -1 when the key is
     * absent.
     */
    public FailedPickUpDialogViewModel(Scope scope,
                                       @BundledLong(key = FailedPickUpDialogFragment.KEY_BUCHUNG_ID, defaultValue = -1)
                                           long buchungID) {
        super(scope);
        this.buchungID = buchungID;
    }

    @Override
    protected void onAttachedToLifecycle(LifecycleOwner lifecycleOwner) {
        super.onAttachedToLifecycle(lifecycleOwner);

        initFailedReasonsLiveDataList();
        // The adapter observes reasonsLivedata, so it shows the list once the background load sets
        // a value.
        adapter = new SimpleItemAdapter<>(this, reasonsLivedata, R.layout.list_item_failed_pickup);

    }

    public void onItemSelected(FailedPickUp item){
        selectedItem.set(item);
    }

    private void initFailedReasonsLiveDataList(){

        // The repository read runs off the main thread. The list and observable fields are then
        // set on the UI thread, where LiveData.setValue must be called.
        async(() -> {
            BuchungEntity entity = buchungsRepository.getCurrentBuchung(buchungID);
            runOnUiThread(() -> {
                List<FailedPickUp> reasons = new ArrayList<>();
                for(FailedPickUp.Type type : FailedPickUp.Type.values()){

                    FailedPickUp reason = new FailedPickUp(type);
                    //is Set in Database
                    if(entity.getFailedPickupReason() != null &&
                            reason.getType() == entity.getFailedPickupReason().getType()){
                        // A null stored free text becomes an empty string, so the bound text field
                        // never receives null.
                        failedReasonFreeText.set(entity.getFailedPickupReason().getFreeText() != null ?
                                entity.getFailedPickupReason().getFreeText() : "");
                        // The match compares types, so the preselected item is the new instance in
                        // the list, not the stored object.
                        selectedItem.set(reason);
                    }

                    reasons.add(reason);
                }

                // For example, if the enum had three types and the stored reason were FREE_TEXT,
                // the list would hold three items and selectedItem would be the FREE_TEXT one.
                reasonsLivedata.setValue(new ArrayList<>(reasons));
            });
        });
    }

    public void onClickCancel(){
        postEvent(new onFailedPickUpFinishDialogEvent());
    }

    /**
     * Saving starts a background update, and the finish event is posted right after without
     * waiting for it.
     */
    public void onClickOk(){
        saveFailedReason();
        postEvent(new onFailedPickUpFinishDialogEvent());
    }

    private void saveFailedReason(){

        FailedPickUp selectedReason = selectedItem.get();

        if(selectedReason != null){

            // Only the FREE_TEXT type takes the typed text; other types are saved without copying
            // it in.
            if(selectedReason.getType() == FailedPickUp.Type.FREE_TEXT){
                selectedReason.setFreeText(failedReasonFreeText.get());
            }

            updateBuchung(selectedReason);
        }


    }

    /**
     * Reloads the Buchung in the background and overwrites its reason with the one selected when
     * OK was pressed.
     */
    private void updateBuchung(FailedPickUp reason){

        async(()->{
            BuchungEntity entity = buchungsRepository.getCurrentBuchung(buchungID);
            entity.setFailedPickupReason(reason);
            buchungsRepository.update(entity);
        });
    }

    /**
     * Clears the stored reason by setting it to null and saving. The finish event is posted at
     * once, while the update still runs.
     */
    public void onClickDelete() {
        async(()->{
            BuchungEntity entity = buchungsRepository.getCurrentBuchung(buchungID);
            entity.setFailedPickupReason(null);
            buchungsRepository.update(entity);
        });

        postEvent(new onFailedPickUpFinishDialogEvent());
    }
}
