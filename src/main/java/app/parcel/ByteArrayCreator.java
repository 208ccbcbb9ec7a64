/*
 * Rebuilds a ByteArrayParcel from a Parcel in SafeParcelable format, reading field headers until
 * the end offset taken from the object header. Field 1 holds the version and field 2 the bytes.
 * Unknown ids are skipped, and any field that is absent keeps version 0 or a null array.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] bytes = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The field id is kept in the low 16 bits of the header
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bytes = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        // Throws unless reading stopped exactly at the end offset, so a length mismatch is caught
        // here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ByteArrayParcel(version, bytes);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of nulls with the requested length.
        return new ByteArrayParcel[size];
    }
}
