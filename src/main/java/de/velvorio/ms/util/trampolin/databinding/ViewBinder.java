/*
 * Static binding adapters that let layout XML attributes drive views. They cover four visibility
 * variants, image resources, text with Boldifier markup from strings or resources, named text
 * styles, a handler for the IME done action, and circular images from resources or bitmaps.
 */
package de.velvorio.ms.util.trampolin.databinding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.BindingAdapter;

import de.velvorio.ms.util.trampolin.util.Boldifier;

public class ViewBinder {

  /**
   * When false, this adapter hides the view with INVISIBLE, which keeps its space, whereas
   * isVisibleOrGone uses GONE, which frees it.
   */
  @BindingAdapter("isVisible")
  public static void isVisible(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  @BindingAdapter("isVisibleOrGone")
  public static void isVisibleOrGone(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * This is the inverse of isVisibleOrGone: true maps to GONE.
   */
  @BindingAdapter("isGone")
  public static void isGone(View view, boolean gone) {
    view.setVisibility(gone ? View.GONE : View.VISIBLE);
  }

  @BindingAdapter("isInvisible")
  public static void isInvisible(View view, boolean invisible) {
    view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
  }

  @BindingAdapter("android:src")
  public static void setImageResource(ImageView imageView, @DrawableRes int resource){
    imageView.setImageResource(resource);
  }

  @BindingAdapter("boldifiedText")
  public static void setBoldifyText(TextView textview, String text) {
    textview.setText(Boldifier.boldifyText(text));
  }

  /**
   * The resource is resolved through the view's context before Boldifier processes it.
   */
  @BindingAdapter("boldifiedText")
  public static void setBoldifyText(TextView textview, @StringRes int resource) {
    textview.setText(Boldifier.boldifyText(textview.getContext().getString(resource)));
  }

  @BindingAdapter("android:textStyle")
  public static void setTypeface(TextView view, String style) {
    // A switch on a null String throws NullPointerException; four spellings mean bold italic, and
    // any unrecognised style falls back to NORMAL.
    switch (style) {
      case "bold":
        view.setTypeface(null, Typeface.BOLD);
        break;
      case "italic":
        view.setTypeface(null, Typeface.ITALIC);
        break;
      case "bold_italic":
      case "boldItalic":
      case "italic_bold":
      case "italicBold":
        view.setTypeface(null, Typeface.BOLD_ITALIC);
        break;
      default:
        view.setTypeface(null, Typeface.NORMAL);
    }
  }

  @BindingAdapter("onImeActionDone")
  public static void onImeActionDone(EditText editText, ViewBinder.OnImeActionDoneListener onImeActionDoneListener) {
    // A null listener clears whatever editor-action listener was set before.
    if (onImeActionDoneListener == null) {
      editText.setOnEditorActionListener(null);
    } else {
      editText.setOnEditorActionListener((v, actionId, event) -> {
        // The event is consumed only for IME_ACTION_DONE; other actions return false so the
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          onImeActionDoneListener.onImeActionDone();
          return true;
        }
        return false;
      });
    }
  }

  interface OnImeActionDoneListener {
    void onImeActionDone();
  }

  @BindingAdapter("roundedImage")
  public static void roundedImage(ImageView imageView, int image) {
    // The drawable resource is decoded into a Bitmap and then rounded by the Bitmap overload.
    roundedImage(imageView, BitmapFactory.decodeResource(imageView.getResources(), image));
  }

  @BindingAdapter("roundedImage")
  public static void roundedImage(ImageView imageView, Bitmap image) {
    RoundedBitmapDrawable roundedDrawable =
        RoundedBitmapDrawableFactory.create(imageView.getResources(), image);
    // setCircular crops the bitmap to a circle with a radius of half its smaller side.
    roundedDrawable.setCircular(true);
    imageView.setImageDrawable(roundedDrawable);
  }
}
