package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class YoutubeVideoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = w4.b_2.r(parcel);
        int version = 0;
        int type = 0;
        String text = null;
        String sub = null;
        // Ids 1 to 4 match the ids YoutubeVideoParcel.writeToParcel writes. Any other id takes the
        // branch before the last else. Fields that are absent keep 0 or null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is kept in the low 16 bits of the header
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                version = w4.b_2.m(parcel, header);
            } else if (fieldId == 2) {
                type = w4.b_2.m(parcel, header);
            } else if (fieldId == 3) {
                text = w4.b_2.d(parcel, header);
            } else if (fieldId != 4) {
                w4.b_2.q(parcel, header);
            } else {
                sub = w4.b_2.d(parcel, header);
            }
        }
        w4.b_2.i(parcel, end);
        // The four-argument constructor takes version before type. The three-argument one takes no
        // version.
        return new YoutubeVideoParcel(version, type, text, sub);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new YoutubeVideoParcel[size];
    }
}
