package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = w4.b_2.r(parcel);
        byte[] bytes = null;
        int version = 0;
        // Id 1 is the version and id 2 the bytes, as ByteArrayParcel writes them. Other ids take
        // the middle branch. Fields that are absent stay 0 and null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is kept in the low 16 bits of the header
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                version = w4.b_2.m(parcel, header);
            } else if (fieldId != 2) {
                w4.b_2.q(parcel, header);
            } else {
                bytes = w4.b_2.b(parcel, header);
            }
        }
        w4.b_2.i(parcel, end);
        return new ByteArrayParcel(version, bytes);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ByteArrayParcel[size];
    }
}
