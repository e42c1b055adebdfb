/*
 * Builds a fragment of the given class and attaches the collected bundle as its arguments.
 */
package de.velvorio.ms.util.trampolin.args;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FragmentBuilder<FRAGMENT extends Fragment> extends BundleBuilder<FragmentBuilder<FRAGMENT>> {

	private final Class<FRAGMENT> fragmentClass;

	public FragmentBuilder(@NonNull Class<FRAGMENT> fragmentClass) {
		this.fragmentClass = fragmentClass;
	}

	@Nullable
	public FRAGMENT build() {
		try {
			// Class.newInstance needs an accessible no-argument constructor, and build returns
			// null when instantiation fails that way. Each build attaches the same Bundle
			// instance.
			final Fragment fragment = fragmentClass.newInstance();
			fragment.setArguments(getBundle());
			return (FRAGMENT) fragment;
		} catch (InstantiationException | IllegalAccessException e) {
			return null;
		}
	}

}
