/*
 * Parcelable wrapper around a single string. It is written as one object that holds that string
 * under field id 15 and is rebuilt through CREATOR.
 */
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.CoroutineScopes;
import safeparcel.SafeParcelableBase;

/**
 * SafeParcelable for storing a string of text.
 */
public final class StringParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<StringParcelable> CREATOR = new StringParcelableCreator();

    public final String value;

    // Not meant to be called; always fails.
    public StringParcelable() {
        throw null;
    }

    public StringParcelable(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObject returns a header position that finishObject needs to close the object once
        // its fields are written, so the two calls must stay paired around every field.
        int header = CoroutineScopes.beginObject(parcel, 20293);
        CoroutineScopes.writeString(parcel, 15, value, false);
        CoroutineScopes.finishObject(parcel, header);
    }
}
