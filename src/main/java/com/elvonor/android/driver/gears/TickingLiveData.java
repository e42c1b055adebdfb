/*
 * Emits the current wall-clock time in milliseconds, once at construction and then every ticks
 * milliseconds while the LiveData has active observers; the runnable reposts itself on the handler
 * after each value and stops once the active flag is cleared and its pending post removed.
 */
package com.elvonor.android.driver.gears;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public class TickingLiveData extends MutableLiveData<Long> {

	private final AtomicBoolean isActive = new AtomicBoolean(false);
	private final Runnable tickRunnable = new Runnable() {
		@Override
		public void run() {
			if (isActive.get()) {
				postValue(System.currentTimeMillis());
				handler.postDelayed(this, ticks);
			}
		}
	};
	private final Handler handler;
	private int ticks;

	public TickingLiveData(final int ticks) {
		this.ticks = ticks;
		// A no-argument Handler binds to the constructing thread's Looper, so construction must
		// happen on a Looper thread, normally the main thread, which setValue also requires.
		handler = new Handler();
		setValue(System.currentTimeMillis());
	}

	@Override
	protected void onActive() {
		super.onActive();
		handler.postDelayed(tickRunnable, ticks);
		isActive.set(true);

	}

	@Override
	protected void onInactive() {
		isActive.set(false);
		handler.removeCallbacks(tickRunnable);
		super.onInactive();
	}

}
