/*
 * Parcelable holder for everything an alert dialog displays, so the settings can live in fragment
 * arguments and saved state. writeToParcel and the private Parcel constructor must use the same
 * field order: title, message, layout id, view model class name, negative, positive and neutral
 * text, then the item count followed by the items. Changing the order on one side alone misreads
 * every later field.
 */
package de.velvorio.ms.util.trampolin.alert;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

class Params implements Parcelable {

    CharSequence title;
    CharSequence message;
    CharSequence positiveButtonText;
    CharSequence negativeButtonText;
    CharSequence neutralButtonText;
    CharSequence[] itemsTextArray;
    /**
     * Zero means no custom layout.
     */
    int customView = 0;
    String customViewModelClassName;

    /**
     * Required by Parcelable so Bundle.getParcelable can rebuild the object.
     */
    public static final Creator<Params> CREATOR = new Creator<Params>() {

        @Override
        public Params createFromParcel(Parcel source) {
            return new Params(source);
        }

        @Override
        public Params[] newArray(int size) {
            return new Params[size];
        }
    };

    Params() {
    }

    private Params(Parcel source) {

        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);

        customView = source.readInt();
        customViewModelClassName = source.readString();

        negativeButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        positiveButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        neutralButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);

        int length = source.readInt();

        // A count of zero leaves the array null, so an empty item array comes back as null and the
        // dialog shows no list.
        if (length > 0) {
            itemsTextArray = new CharSequence[length];
            for (int i = 0; i < length; i++) {
                itemsTextArray[i] = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TextUtils.writeToParcel(title, dest, flags);
        TextUtils.writeToParcel(message, dest, flags);

        dest.writeInt(customView);
        dest.writeString(customViewModelClassName);

        TextUtils.writeToParcel(negativeButtonText, dest, flags);
        TextUtils.writeToParcel(positiveButtonText, dest, flags);
        TextUtils.writeToParcel(neutralButtonText, dest, flags);

        // A null array is written as count 0, so the reader needs no separate null marker.
        dest.writeInt(itemsTextArray != null ? itemsTextArray.length : 0); // Length of array
        if (itemsTextArray != null) {
            for (CharSequence charSequence : itemsTextArray) {
                TextUtils.writeToParcel(charSequence, dest, flags);
            }
        }
    }
}
