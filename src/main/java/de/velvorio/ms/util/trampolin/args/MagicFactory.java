/*
 * Creates TrampolinViewModel instances for ViewModelProvider by reflection. create checks the
 * class, abracadabra picks a public constructor whose first parameter is of a Scope type and
 * invokes it, and parseParameters fills in the arguments. The first argument is the scope given to
 * the factory. Every later argument is read from the bundle by its declared type and matching
 * Bundled annotation, or left null. Failures reach the caller as unchecked exceptions.
 */
package de.velvorio.ms.util.trampolin.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import toothpick.Scope;

public class MagicFactory implements ViewModelProvider.Factory {

    private final Scope scope;
    /**
     * May be null; then every bundle-backed argument becomes null.
     */
    private final Bundle bundle;

    public MagicFactory(@NonNull Scope scope, @Nullable Bundle bundle) {
        this.scope = scope;
        this.bundle = bundle;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (!TrampolinViewModel.class.isAssignableFrom(modelClass)) {
	        throw new IllegalArgumentException("The model " + modelClass.getSimpleName() + " must be a TrampolinViewModel");
        }
        try {
            return abracadabra(modelClass);
        } catch (Throwable throwable) {
	        // Runtime exceptions pass through unchanged; checked exceptions and errors are
	        // wrapped. For example, an IOException thrown by the model constructor arrives as a
	        // RuntimeException whose cause is that IOException.
	        if (throwable instanceof RuntimeException) {
		        throw (RuntimeException) throwable;
	        } else {
		        throw new RuntimeException(throwable);
	        }
        }
    }

    @NonNull
    private <T extends ViewModel> T abracadabra(Class<T> modelClass) throws Throwable {
	    final Constructor<T> constructor = findConstructorWithScopeAndParameters(modelClass);
	    // A missing constructor ends in IllegalArgumentException, which create rethrows unchanged.
	    if (constructor == null) {
		    throw new IllegalArgumentException("The model " + modelClass.getSimpleName() + " does not have a matching constructor");
	    }
	    final Object[] parameters = parseParameters(constructor);
	    try {
		    return constructor.newInstance(parameters);
	    } catch (InstantiationException e) {
		    throw new RuntimeException(e);
	    } catch (IllegalAccessException e) {
		    throw new RuntimeException(e);
	    } catch (InvocationTargetException e) {
		    // Unwraps the reflection wrapper so that create sees the constructor's own exception.
		    if (e.getTargetException() == null) {
			    throw new RuntimeException("Unkown error", e);
		    } else {
			    throw e.getTargetException();
		    }
	    }
    }

	// The first constructor parameter receives the scope, the others are read from the bundle.
	private Object[] parseParameters(Constructor<?> constructor) {
	    // Slot 0 is sure to exist because only constructors with at least one parameter are
	    // chosen.
	    final Object[] parameters = new Object[constructor.getParameterTypes().length];
		parameters[0] = scope;
		for (int i=1; i<constructor.getParameterTypes().length; i++) {
	        parameters[i] = parseParameter(
	                constructor.getParameterTypes()[i],
	                constructor.getParameterAnnotations()[i]
	        );
        }
	    return parameters;
    }

	private Object parseParameter(Class<?> type, Annotation[] annotations) {
		// Both primitive and boxed classes are listed because isAssignableFrom does not relate
		// int.class to Integer.class.
		if (is(type, boolean.class, Boolean.class)) {
            return parseBoolean(getAnnotation(annotations, BundledBoolean.class));
		}
		if (is(type, int.class, Integer.class)) {
		    return parseInt(getAnnotation(annotations, BundledInt.class));
		}
		if (is(type, long.class, Long.class)) {
		    return parseLong(getAnnotation(annotations, BundledLong.class));
		}
		if (is(type, float.class, Float.class)) {
		    return parseFloat(getAnnotation(annotations, BundledFloat.class));
		}
		if (is(type, double.class, Double.class)) {
		    return parseDouble(getAnnotation(annotations, BundledDouble.class));
		}
		if (is(type, String.class)) {
		    return parseString(getAnnotation(annotations, BundledString.class));
		}
		if (is(type, Enum.class)) {
            return parseEnum((Class<? extends Enum>) type, getAnnotation(annotations, BundledEnum.class));
		}
		if (is(type, Parcelable.class)) {
		    return parseParcelable(getAnnotation(annotations, BundledParcelable.class));
        }
		return null;
    }

    private Object parseBoolean(BundledBoolean annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
        return bundle.getBoolean(annotation.key(), annotation.defaultValue());
    }

    private Object parseInt(BundledInt annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
        return bundle.getInt(annotation.key(), annotation.defaultValue());
    }

    private Object parseLong(BundledLong annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
        return bundle.getLong(annotation.key(), annotation.defaultValue());
    }

    private Object parseFloat(BundledFloat annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
        return bundle.getFloat(annotation.key(), annotation.defaultValue());
    }

    private Object parseDouble(BundledDouble annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
        return bundle.getDouble(annotation.key(), annotation.defaultValue());
    }

    private Object parseString(BundledString annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
        return bundle.getString(annotation.key(), annotation.defaultValue());
    }

    @SuppressWarnings("unchecked")
    private Object parseEnum(Class<? extends Enum> type, BundledEnum annotation) {
        // Unlike the other parsers, this one reads the bundle before checking the annotation. A
        // missing annotation makes annotation.key() throw NullPointerException, and the catch
        // turns that into null. A stored name with no matching constant makes Enum.valueOf throw
        // IllegalArgumentException, which also becomes null.
        try {
	        final String value = bundle == null
			        ? null
			        : bundle.getString(annotation.key(), annotation.defaultValue());
	        return value == null ? null : annotation == null ? null : Enum.valueOf(type, value);
        } catch (NullPointerException | IllegalArgumentException e) {
	        return null;
        }
    }

    private Object parseParcelable(BundledParcelable annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
        // getParcelable returns null when the key is absent.
        return bundle.getParcelable(annotation.key());
    }

	/**
	 * Returns the first annotation of the wanted type, or null when none is present.
	 */
	private <T extends Annotation> T getAnnotation(Annotation[] annotations, Class<T> wanted) {
		for (Annotation annotation : annotations) {
			if (wanted.isInstance(annotation)) {
				return (T) annotation;
			}
		}
		return null;
    }

	/**
	 * True when any candidate is the parameter type itself or one of its supertypes, so Enum
	 * matches every enum type and Parcelable matches every implementing class.
	 */
	private boolean is(Class<?> parameter, Class<?>... candidates) {
		for (Class<?> candidate : candidates) {
			if (candidate.isAssignableFrom(parameter)) {
				return true;
			}
		}
		return false;
    }

    private <T extends ViewModel> Constructor<T> findConstructorWithScopeAndParameters(Class<T> modelClass) {
	    // getConstructors lists only public constructors, in no fixed order, so when several start
	    // with a Scope parameter the chosen one is not fixed. A first parameter of Scope or of any
	    // subtype matches.
	    for (Constructor<?> constructor : modelClass.getConstructors()) {
		    if (constructor.getParameterTypes().length > 0
				    && Scope.class.isAssignableFrom(constructor.getParameterTypes()[0])) {
				return (Constructor<T>) constructor;
		    }
	    }
	    return null;
    }

}
