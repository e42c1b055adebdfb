/*
 * Collects typed key-value pairs into one Bundle through chained with calls; subclasses reuse it
 * to fill fragment arguments or intent extras.
 */
package de.velvorio.ms.util.trampolin.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * BUILDER is the subclass's own type, so the unchecked (BUILDER) this casts let a chain keep the
 * subclass's methods, such as build.
 */
public class BundleBuilder<BUILDER extends BundleBuilder> {

	private final Bundle bundle;

	public BundleBuilder() {
		bundle = new Bundle();
	}

	/**
	 * Returns the held Bundle itself, not a copy, so with calls made afterwards still change it.
	 */
	@NonNull
	public Bundle getBundle() {
		return bundle;
	}

	@NonNull
	public BUILDER with(@Nullable String key, boolean value) {
		bundle.putBoolean(key, value);
		return (BUILDER) this;
	}

	@NonNull
	public BUILDER with(@Nullable String key, int value) {
		bundle.putInt(key, value);
		return (BUILDER) this;
	}

	@NonNull
	public BUILDER with(@Nullable String key, long value) {
		bundle.putLong(key, value);
		return (BUILDER) this;
	}

	@NonNull
	public BUILDER with(@Nullable String key, float value) {
		bundle.putFloat(key, value);
		return (BUILDER) this;
	}

	@NonNull
	public BUILDER with(@Nullable String key, double value) {
		bundle.putDouble(key, value);
		return (BUILDER) this;
	}

	@NonNull
	public BUILDER with(@Nullable String key, @Nullable String value) {
		bundle.putString(key, value);
		return (BUILDER) this;
	}

	@NonNull
	public BUILDER with(@Nullable String key, @Nullable Enum<?> value) {
		// Enums are stored as their name() string, which MagicFactory.parseEnum turns back with
		// Enum.valueOf; null stays null.
		bundle.putString(key, value == null ? null : value.name());
		return (BUILDER) this;
	}

	@NonNull
	public BUILDER with(@Nullable String key, @Nullable Parcelable value) {
		bundle.putParcelable(key, value);
		return (BUILDER) this;
	}

}
