package de.velvorio.ms.util.trampolin.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtil {

    /**
     * Hides the soft keyboard shown for the window of the given view; without a view (e.g. when
     * called from an editor action) there is no window to take it from, so nothing happens.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The service comes from the view's own context.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 also hides a keyboard the user opened explicitly.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
