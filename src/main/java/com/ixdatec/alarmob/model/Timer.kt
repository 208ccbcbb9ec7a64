/*
 * Holds one timer's time window, its videos and its volume settings, and lets Android pass a timer
 * between components as a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together. Instants are stored as epoch milliseconds and booleans as 1 or 0.
 */
package com.ixdatec.alarmob.model

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant

data class Timer(
  val id: Long,
  val start: Instant,
  val until: Instant,
  val singleUse: Boolean,
  val videoTitle: String?,
  val videoId: String?,
  val videos: List<Video>,
  val isEnabled: Boolean,
  val useSystemVolume: Boolean,
  val volume: Int
): Parcelable {
  constructor(src: Parcel) : this(
    src.readLong(),
    Instant.ofEpochMilli(src.readLong()),
    Instant.ofEpochMilli(src.readLong()),
    src.readInt() != 0,
    src.readString(),
    src.readString(),
    ArrayList<Video?>().apply {
      // The video count written before the elements is read once to set the loop's bound, and each
      // element is then restored with Timer's class loader.
      for (i in 0 until src.readInt()) {
        add(src.readParcelable(Timer::class.java.classLoader))
      }
    } as List<Video>,
    src.readInt() != 0,
    src.readInt() != 0,
    src.readInt()
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(id)
    // Only millisecond precision survives the trip through toEpochMilli and ofEpochMilli.
    out.writeLong(start.toEpochMilli())
    out.writeLong(until.toEpochMilli())
    out.writeInt(if (singleUse) 1 else 0)
    out.writeString(videoTitle)
    out.writeString(videoId)
    out.writeInt(videos.size)
    videos.forEach {
      out.writeParcelable(it, flags)
    }
    out.writeInt(if (isEnabled) 1 else 0)
    out.writeInt(if (useSystemVolume) 1 else 0)
    out.writeInt(volume)
  }

  /**
   * Because the companion is named CREATOR, Android finds it as the static creator field that the
   * Parcelable contract requires.
   */
  companion object CREATOR: Parcelable.Creator<Timer> {
    override fun createFromParcel(src: Parcel) = Timer(src)
    override fun newArray(size: Int) = arrayOfNulls<Timer>(size)
  }
}
