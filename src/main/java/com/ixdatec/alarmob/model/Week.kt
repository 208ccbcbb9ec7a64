/*
 * Stores which of the seven weekdays are selected, and converts that set to and from a 7-bit
 * integer, a Parcel and a Java-serialized form. toInt and fromInt use the same bit layout, with
 * Sunday at 0x40 down to Saturday at 0x01, so fromInt(w.toInt()) gives back w. The three
 * predicates match the NONE, DAILY and WEEKEND constants.
 */
package com.ixdatec.alarmob.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Week(
  val sunday: Boolean = false,
  val monday: Boolean = false,
  val tuesday: Boolean = false,
  val wednesday: Boolean = false,
  val thursday: Boolean = false,
  val friday: Boolean = false,
  val saturday: Boolean = false
) : Serializable, Parcelable {
  fun isDaily(): Boolean {
    return sunday && monday && tuesday && wednesday &&
      thursday && friday && saturday
  }

  fun isEmpty(): Boolean {
    return !sunday && !monday && !tuesday && !wednesday &&
      !thursday && !friday && !saturday
  }

  /**
   * This is true only when exactly Sunday and Saturday are set, so a week that also has any
   * weekday selected does not count.
   */
  fun isWeekend(): Boolean {
    return sunday && !monday && !tuesday && !wednesday &&
      !thursday && !friday && saturday
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes seven ints in Sunday-to-Saturday order. CREATOR reads them straight into the
   * constructor, whose parameters come in that same order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(if (sunday) 1 else 0)
    out.writeInt(if (monday) 1 else 0)
    out.writeInt(if (tuesday) 1 else 0)
    out.writeInt(if (wednesday) 1 else 0)
    out.writeInt(if (thursday) 1 else 0)
    out.writeInt(if (friday) 1 else 0)
    out.writeInt(if (saturday) 1 else 0)
  }

  companion object {
    /**
     * Java serialization checks this value when it reads a Week back, so changing it makes Weeks
     * serialized earlier unreadable.
     */
    private const val serialVersionUID = 1568970644175859948L

    val NONE = Week(false, false, false, false, false, false, false)
    val DAILY = Week(true, true, true, true, true, true, true)
    val WEEKEND = Week(true, false, false, false, false, false, true)

    // Bit 6 is Sunday, down to bit 0 for Saturday.
    fun fromInt(int: Int): Week {
      // Bits above 0x40 are ignored, so fromInt(0xFF) and fromInt(0x7F) both give DAILY.
      return Week(
        (int and 0x40) == 0x40,
        (int and 0x20) == 0x20,
        (int and 0x10) == 0x10,
        (int and 0x08) == 0x08,
        (int and 0x04) == 0x04,
        (int and 0x02) == 0x02,
        (int and 0x01) == 0x01
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Week> = object : Parcelable.Creator<Week> {
      override fun createFromParcel(src: Parcel): Week {
        return Week(
          src.readInt() != 0,
          src.readInt() != 0,
          src.readInt() != 0,
          src.readInt() != 0,
          src.readInt() != 0,
          src.readInt() != 0,
          src.readInt() != 0
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<Week>(size)
    }
  }

  /**
   * Each day owns its own bit, so adding works like OR. For example, WEEKEND gives 0x40 + 0x01 =
   * 0x41 (65), and DAILY gives 0x7F (127).
   */
  fun toInt(): Int {
    return (if (sunday) 0x40 else 0) +
      (if (monday) 0x20 else 0) +
      (if (tuesday) 0x10 else 0) +
      (if (wednesday) 0x08 else 0) +
      (if (thursday) 0x04 else 0) +
      (if (friday) 0x02 else 0) +
      (if (saturday) 0x01 else 0)
  }
}
