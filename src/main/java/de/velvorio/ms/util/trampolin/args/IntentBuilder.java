/*
 * Builds an explicit intent that names the activity class inside the package given by
 * Trampolin.getApplicationId(), with the collected bundle as its extras.
 */
package de.velvorio.ms.util.trampolin.args;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import de.velvorio.ms.util.trampolin.Trampolin;

public class IntentBuilder extends BundleBuilder<IntentBuilder> {

	private final Class<? extends Activity> activityClass;

	public IntentBuilder(@NonNull Class<? extends Activity> activityClass) {
		this.activityClass = activityClass;
	}

	@NonNull
	public Intent build() {
		final Intent intent = new Intent();
		intent.setClassName(Trampolin.getApplicationId(), activityClass.getName());
		// putExtras copies the entries, so later with calls do not reach an intent that is already
		// built.
		intent.putExtras(getBundle());
		return intent;
	}

}
