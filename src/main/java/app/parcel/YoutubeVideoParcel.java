/*
 * Carries a version, a type code and two optional strings, written as SafeParcelable fields 1 to
 * 4. YoutubeVideoCreator matches those fields by id, not by position.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class YoutubeVideoParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<YoutubeVideoParcel> CREATOR = new YoutubeVideoCreator();
    public final int version;
    public final String text;
    public final String sub;
    public final int type;

    /**
     * Builds new values. The version is always set to 1 here.
     */
    public YoutubeVideoParcel(int type, String text, String sub) {
        this.version = 1;
        this.type = type;
        this.text = text;
        this.sub = sub;
    }

    @Override // AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeInt(parcel, 2, this.type);
        // Passing false means a null string writes no field at all, so the creator leaves it null.
        SafeParcelWriter.writeString(parcel, 3, this.text, false);
        SafeParcelWriter.writeString(parcel, 4, this.sub, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Restores every field exactly as read, including a version that may differ from 1.
     */
    public YoutubeVideoParcel(int version, int type, String text, String sub) {
        this.version = version;
        this.type = type;
        this.text = text;
        this.sub = sub;
    }
}
