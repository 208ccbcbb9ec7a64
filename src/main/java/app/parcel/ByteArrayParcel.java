/*
 * Holds a version number and an optional byte array, written as SafeParcelable fields 1 and 2 in
 * the layout ByteArrayCreator reads back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class ByteArrayParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ByteArrayParcel> CREATOR = new ByteArrayCreator();
    public final byte[] byteData;
    public final int version;

    /**
     * Yields version 1 and no data.
     */
    public ByteArrayParcel() {
        this.version = 1;
        this.byteData = null;
    }

    @Override // AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // Passing false means a null array writes no field 2, so it is read back as null.
        SafeParcelWriter.writeByteArray(parcel, 2, this.byteData, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public ByteArrayParcel(int version, byte[] bytes) {
        this.version = version;
        // Stores a copy, so later changes to the caller's array do not reach this object. A null
        // array stays null.
        this.byteData = bytes == null ? null : Arrays.copyOf(bytes, bytes.length);
    }
}
