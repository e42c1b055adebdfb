package com.elvonor.android.driver.data.utils;

import android.os.AsyncTask;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

/**
 * Helpers that run work on an AsyncTask and an optional follow-up on the main thread after it
 * finishes.
 */
public class Async {

	public static BackgroundTask execute(Runnable r) {
		return execute(r, null);
	}

	public static BackgroundTask execute(Runnable r, Runnable syncRunnable) {
		// Wraps the plain Runnable so both overloads share one task type; this variant ignores the
		// cancellation signal.
		BackgroundTask backgroundTask = new BackgroundTask((cancellationSignal) -> r.run(), syncRunnable);
		backgroundTask.execute();
		return backgroundTask;
	}

	public static BackgroundTask execute(Consumer<CancellationSignal> runnable) {
		return execute(runnable, null);
	}

	public static BackgroundTask execute(Consumer<CancellationSignal> runnable, Runnable syncRunnable) {
		BackgroundTask backgroundTask = new BackgroundTask(runnable, syncRunnable);
		backgroundTask.execute();
		return backgroundTask;
	}

	public static class BackgroundTask extends AsyncTask<Void, Void, Void> {
		private final Consumer<CancellationSignal> asyncRunnable;
		private final Runnable syncRunnable;
		private final CancellationSignal signal = new CancellationSignal();

		private BackgroundTask(@NonNull Consumer<CancellationSignal> asyncRunnable, @Nullable Runnable syncRunnable) {
			this.asyncRunnable = asyncRunnable;
			this.syncRunnable = syncRunnable;
		}

		/**
		 * Sets the signal at once, so running work that polls it can stop early, and cancels the
		 * task.
		 */
		public void cancelWork() {
			signal.cancel();
			cancel(true);
		}

		/**
		 * Forwards AsyncTask cancellation to the signal; AsyncTask calls this only after the work
		 * has ended, so cancelWork is what stops running work.
		 */
		protected void onCancelled() {
			super.onCancelled();
			signal.cancel();
		}

		@Override
		protected Void doInBackground(Void... voids) {
			asyncRunnable.accept(signal);
			return null;
		}

		/**
		 * Runs only on normal completion; after cancel, onCancelled is called instead and
		 * syncRunnable is skipped.
		 */
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if(syncRunnable != null) {
				syncRunnable.run();
			}
		}
	}
}
