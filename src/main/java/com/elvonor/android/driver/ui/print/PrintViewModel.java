/*
 * Drives one print run for a Vorgang. On attach it adopts the PrintService's status LiveData and
 * picks a bonded Bluetooth printer. With no printer list it posts an error, with exactly one it
 * prints, and with several it offers a choice. Error statuses, whether posted here or by the
 * service, reach one observer that shows a dialog and resets the status to IDLE. SUCCESS posts a
 * PrintFinishedEvent instead.
 */
package com.elvonor.android.driver.ui.print;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.gears.printing.PrintService;
import com.elvonor.android.driver.gears.printing.PrintStatus;
import com.elvonor.android.driver.ui.base.BaseViewModel;
import com.elvonor.android.driver.ui.main.events.OpenBluetoothSettingsEvent;
import com.elvonor.android.driver.ui.main.events.PopBackstackEvent;
import com.elvonor.android.driver.ui.main.events.PrintFinishedEvent;

import de.velvorio.ms.util.trampolin.args.BundledLong;

import java.util.List;

import javax.inject.Inject;

import toothpick.Scope;

public class PrintViewModel extends BaseViewModel {

	@Inject
	PrintService printService;
	public MutableLiveData<PrintStatus> status = new MutableLiveData<>();
	private long vorgangsID;
	/**
	 * Cases not listed, such as IDLE, are ignored, so the IDLE posted after each error does not
	 * trigger another dialog.
	 */
	private Observer<PrintStatus> printStatusObserver = status -> {
		switch (status.status) {
			case SUCCESS:
				postEvent(new PrintFinishedEvent(getResources().getString(R.string.printstatus_success)));
				break;
			case ERROR_TIMEOUT:
				makeTrampolinDialog()
					.setTitle(R.string.fail)
					.setMessage(R.string.dialog_printer_not_found_msg)
					.setNegativeButton(R.string.close)
					.show();
				// Resetting to IDLE keeps a later redelivery of the same LiveData value from
				// showing the error dialog again.
				this.status.postValue(new PrintStatus(PrintStatus.Status.IDLE));
				break;
			case ERROR_VORGANG:
				makeTrampolinDialog()
					.setTitle(R.string.fail)
					.setMessage(R.string.printstatus_error_vorgang)
					.setNegativeButton(R.string.close)
					.show();
				this.status.postValue(new PrintStatus(PrintStatus.Status.IDLE));
				break;
			case ERROR_BLUETOOTH_DISABLED:
				makeTrampolinDialog()
					.setTitle(R.string.fail)
					.setMessage(R.string.dialog_activate_bluetooth_msg)
					.setPositiveButton(R.string.settings, () -> postEvent(new OpenBluetoothSettingsEvent()))
					.setNegativeButton(android.R.string.cancel)
					.show();
				this.status.postValue(new PrintStatus(PrintStatus.Status.IDLE));
				break;
			case ERROR_NO_DEVICE:
				makeTrampolinDialog()
					.setTitle(R.string.fail)
					.setMessage(R.string.dialog_connect_printer_msg)
					.setPositiveButton(R.string.settings, () -> postEvent(new OpenBluetoothSettingsEvent()))
					.setNegativeButton(android.R.string.cancel)
					.show();
				this.status.postValue(new PrintStatus(PrintStatus.Status.IDLE));
				break;
		}
	};

	/**
	 * vorgangsID is -1 when the bundle holds no "vorgangs_id".
	 */
	public PrintViewModel(Scope scope, @BundledLong(key = "vorgangs_id", defaultValue = -1) long vorgangsID) {
		super(scope);
		this.vorgangsID = vorgangsID;
	}

	@Override
	protected void onAttachedToLifecycle(LifecycleOwner lifecycleOwner) {
		super.onAttachedToLifecycle(lifecycleOwner);

		// Must run before observe and handleDeviceSelection: the field is replaced by the
		// service's LiveData, so statuses posted below reach the same observer as the service's
		// own updates.
		status = printService.getPrintStatus();
		status.observe(lifecycleOwner, printStatusObserver);
		handleDeviceSelection();
	}

	public void handleDeviceSelection() {
		List<BluetoothDevice> devices = printService.getBondedDevices();

		// A null list is treated as Bluetooth being off, whereas an empty list means no paired
		// printer.
		if (devices == null) {
			status.postValue(new PrintStatus(PrintStatus.Status.ERROR_BLUETOOTH_DISABLED));
		} else {
			switch (devices.size()) {
				case 0:
					status.postValue(new PrintStatus(PrintStatus.Status.ERROR_NO_DEVICE));
					break;
				case 1:
					// With one bonded device the print starts at once, without asking the user.
					printService.printDocument(devices.get(0), vorgangsID);
					break;
				default:
					// new Handler() binds to the calling thread's Looper, so the selection dialog
					// opens on that thread after 100 ms.
					new Handler().postDelayed(() -> showDeviceSelectionDialog(devices), 100);
					break;
			}
		}
	}

	private void showDeviceSelectionDialog(List<BluetoothDevice> devices) {
		// Names are filled in list order, so the selected index `which` maps straight back to
		// devices.get(which).
		String[] deviceNames = new String[devices.size()];

		int i = 0;
		for (BluetoothDevice device : devices) {
			deviceNames[i] = device.getName();
			i++;
		}

		makeTrampolinDialog()
			.setTitle(getResources().getString(R.string.dialog_printer_selection_title))
			.setItems(deviceNames, which -> printService.printDocument(devices.get(which), vorgangsID))
			.show();
	}

	public void onFinishClick() {
		postEvent(new PopBackstackEvent());
	}
}
