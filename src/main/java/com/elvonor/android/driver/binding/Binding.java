/*
 * Static data-binding adapters that layouts call through custom attributes to wire listeners,
 * adapters, images, signatures, dates, tints and date-header visibility onto views. Each adapter
 * reacts only to the value it is given and keeps no state between calls, so the outcome of a
 * rebind depends only on the current bound values. Several adapters treat a null value as a reset:
 * the photo view is hidden and the signature pad is cleared.
 */
package com.elvonor.android.driver.binding;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.ui.signature.OnSignedListener;
import com.elvonor.android.driver.util.DateHelper;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

import org.joda.time.DateTime;

public class Binding {

    public static final int DEFAULT_ANIMATION_DURATION = 200;


    @BindingAdapter(value = "onEditorAction")
    public static void onEditorAction(TextView view, Runnable onEditorAction){
        if(view != null) {
            // Returning false marks the action as not consumed, so the view's default handling for
            // that key or action still runs after the runnable.
            view.setOnEditorActionListener((v, actionId, event) -> {
                onEditorAction.run();
                return false;
            });
        }
    }

    @BindingAdapter(value = {"pagedAdapter"})
    public static void setPagedAdapter(RecyclerView view, PagedListAdapter pagedAdapter) {
        if (view != null) {
            view.setAdapter(pagedAdapter);
        }
    }

    @BindingAdapter(value = {"setImageBitmap"})
    public static void setImageBitmap(AppCompatImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    @BindingAdapter(value = {"setSignatureBitmap"})
    public static void setSignatureBitmap(SignaturePad view, Bitmap bitmap) {
        // A null bitmap clears the pad, so a rebind with no stored signature leaves no stroke from
        // an earlier item.
        if(bitmap != null)
            view.setSignatureBitmap(bitmap);
        else
            view.clear();
    }

    @BindingAdapter(value = {"photo"})
    public static void bindPhotoFile(ImageView view, File file) {
        if(view == null)
            return;
        // A missing file hides the view entirely rather than leaving an empty slot in the layout.
        view.setVisibility(file == null ? View.GONE : View.VISIBLE);
        if (file != null) {
            // the file's modification time is part of the cache key so updated photos reload
            Glide.with(view)
                    .applyDefaultRequestOptions(RequestOptions
                            .signatureOf(new MediaStoreSignature(
                                    "image/jpeg",
                                    file.lastModified(),
                                    0)))
                    .applyDefaultRequestOptions(RequestOptions.centerCropTransform())
                    .load(file)
                    .into(view);
        } else {
            // Clearing cancels any pending load and drops the image that was shown, so a reused
            // view never keeps a photo from its previous binding.
            Glide.with(view)
                    .clear(view);
        }
    }

    @BindingAdapter(value = {"onSigned"})
    public static void onSigned(SignaturePad view, OnSignedListener onSignedListener){
        if(view != null) {
            // Only the completed-signature callback forwards data; starting and clearing a
            // signature are ignored.
            view.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onStartSigning() {

                }

                @Override
                public void onSigned() {
                    // The listener gets the drawing twice: as a bitmap with a transparent
                    // background and as SVG markup.
                    onSignedListener.onSigned(view.getTransparentSignatureBitmap(), view.getSignatureSvg());
                }

                @Override
                public void onClear() {

                }
            });
        }

    }

    @BindingAdapter(value = {"setDate"})
    public static void setDate(TextView view, DateTime date) {
        // A null date leaves whatever text the view already holds.
        if(date != null) {
            view.setText(DateHelper.getFormattedDate(date));
        }
    }


    /**
     * The color argument is a resource id that is resolved through the view's context, and views
     * that are not floating action buttons are left unchanged.
     */
    @BindingAdapter("backgroundTint")
    public static void setBackgroundTint(View v, @ColorRes int color) {
        // check if this is a floatingActionButton
        if (v instanceof FloatingActionButton) {
            // from ContextCompat
            ColorStateList color2 = ContextCompat.getColorStateList(v.getContext(), color);
            ((FloatingActionButton) v).setSupportBackgroundTintList(color2);
        }
    }

    // hides the date header when the previous item was created on the same day
    @BindingAdapter(value = {"bindHeader:item", "bindHeader:previousItem"})
    public static void checkDate(View view, VorgangEntity item, VorgangEntity previousItem) {
        // The header stays visible when either item or either creation date is missing.
        boolean isSameDate = false;
        if (item != null && previousItem != null) {
            DateTime monthThis = item.creationDate;
            DateTime monthPrev = previousItem.creationDate;

            // Year, month and day are compared field by field, so the time of day is ignored:
            // items created at 09:00 and 17:30 on the same calendar day hide the header.
            if (monthThis != null && monthPrev != null
                    && monthThis.year().equals(monthPrev.year())
                    && monthThis.monthOfYear().equals(monthPrev.monthOfYear())
                    && monthThis.dayOfMonth().equals(monthPrev.dayOfMonth())) {
                isSameDate = true;
            }
        }
        view.setVisibility(isSameDate ? View.GONE : View.VISIBLE);
    }

}
