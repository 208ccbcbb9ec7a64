/*
 * Describes one YouTube video chosen for playback, with optional start and end offsets, and lets
 * it be passed as a Parcel. The Parcel constructor reads the four strings, then each offset as an
 * enabled flag followed by its float, in exactly the order writeToParcel writes them. By default
 * both offsets are disabled and set to HasStartEndOffsets.NO_OFFSET.
 */
package com.ixdatec.alarmob.model

import android.os.Parcel
import android.os.Parcelable

data class YoutubeVideo(
  override val videoId: String,
  val title: String,
  val author: String,
  val thumbnail: String,
  override val startOffsetEnabled: Boolean = false,
  override val startOffset: Float = HasStartEndOffsets.NO_OFFSET,
  override val endOffsetEnabled: Boolean = false,
  override val endOffset: Float = HasStartEndOffsets.NO_OFFSET
) : Video() {
  /**
   * Each string is asserted non-null with !!, so a parcel holding a null in these slots throws
   * instead of producing a YoutubeVideo.
   */
  constructor(src: Parcel) : this(
    src.readString()!!,
    src.readString()!!,
    src.readString()!!,
    src.readString()!!,
    src.readInt() != 0,
    src.readFloat(),
    src.readInt() != 0,
    src.readFloat()
  )
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(videoId)
    out.writeString(title)
    out.writeString(author)
    out.writeString(thumbnail)
    out.writeInt(if (startOffsetEnabled) 1 else 0)
    out.writeFloat(startOffset)
    out.writeInt(if (endOffsetEnabled) 1 else 0)
    out.writeFloat(endOffset)

  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<YoutubeVideo> = object : Parcelable.Creator<YoutubeVideo> {
      override fun createFromParcel(src: Parcel): YoutubeVideo {
        // CREATOR delegates to the Parcel constructor, so the read order is defined in one place
        // only.
        return YoutubeVideo(src)
      }

      override fun newArray(size: Int): Array<YoutubeVideo?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Builds the thumbnail address from the id alone by string interpolation. It neither checks
     * the id nor fetches the image.
     */
    fun getThumbnailUrlById(videoId: String) = "https://img.youtube.com/vi/$videoId/1.jpg"
  }
}
