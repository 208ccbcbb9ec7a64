package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class YoutubeVideoParcel extends w4.a_2 {
    public static final Parcelable.Creator<YoutubeVideoParcel> CREATOR = new YoutubeVideoCreator();
    public final int version;
    public final String text;
    public final String sub;
    public final int type;

    /**
     * Version is always 1 here. The other constructor takes the version read back from a parcel.
     */
    public YoutubeVideoParcel(int type, String text, String sub) {
        this.version = 1;
        this.type = type;
        this.text = text;
        this.sub = sub;
    }

    @Override // w4.a_2
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 4 here must match the ids YoutubeVideoCreator reads back.
        int start = e.g_2.t(parcel, 20293);
        int version = this.version;
        e.g_2.H(parcel, 1, 4);
        parcel.writeInt(version);
        int type = this.type;
        e.g_2.H(parcel, 2, 4);
        parcel.writeInt(type);
        e.g_2.o(parcel, 3, this.text, false);
        e.g_2.o(parcel, 4, this.sub, false);
        e.g_2.G(parcel, start);
    }

    public YoutubeVideoParcel(int version, int type, String text, String sub) {
        this.version = version;
        this.type = type;
        this.text = text;
        this.sub = sub;
    }
}
