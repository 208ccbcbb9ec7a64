package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ByteArrayParcel extends w4.a_2 {
    public static final Parcelable.Creator<ByteArrayParcel> CREATOR = new ByteArrayCreator();
    public final byte[] byteData;
    public final int version;

    /**
     * Version 1 with no byte data.
     */
    public ByteArrayParcel() {
        this.version = 1;
        this.byteData = null;
    }

    @Override // w4.a_2
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = e.g_2.t(parcel, 20293);
        int version = this.version;
        e.g_2.H(parcel, 1, 4);
        parcel.writeInt(version);
        e.g_2.k(parcel, 2, this.byteData, false);
        e.g_2.G(parcel, start);
    }

    public ByteArrayParcel(int version, byte[] bytes) {
        this.version = version;
        // The array is copied so later changes to the caller's array do not reach this object.
        // Null stays null.
        this.byteData = bytes == null ? null : Arrays.copyOf(bytes, bytes.length);
    }
}
