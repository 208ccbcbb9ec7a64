/*
 * Rebuilds a YoutubeVideoParcel from a Parcel in SafeParcelable format, looping over field headers
 * until the end offset taken from the object header. Ids 1 and 2 are read as ints (version, type)
 * and ids 3 and 4 as strings (text, sub). Any other id is skipped, so extra fields do not break
 * reading. Fields that are absent stay 0 or null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class YoutubeVideoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int type = 0;
        String text = null;
        String sub = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The field id is kept in the low 16 bits of the header
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                text = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                sub = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws unless reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Uses the four-argument constructor, so the version read from the parcel is kept rather
        // than being reset to 1.
        return new YoutubeVideoParcel(version, type, text, sub);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new YoutubeVideoParcel[size];
    }
}
