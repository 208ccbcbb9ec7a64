/*
 * Holds one alarm's settings and computes when it should next ring. nextFiringTime starts from the
 * current wall clock and adds whole days: one day for a one-shot alarm whose time has passed, or
 * the gap to the next enabled weekday for a repeating alarm. It then sets the hour and minute from
 * time. writeToParcel and CREATOR write and read the fields in the same fixed order, with a count
 * before the video list.
 */
package com.ixdatec.alarmob.model

import android.os.Parcel
import android.os.Parcelable
import com.ixdatec.alarmob.util.LocalTimeParceler
import timeutil.isAtOrAfter
import timeutil.isPast
import java.io.Serializable
import java.time.Clock
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.util.ArrayList
import java.util.Calendar

data class Alarm(
    val id: Long,
    val time: LocalTime,
    val repeat: Boolean,
    val week: Week,
    val videoTitle: String?,
    val videoId: String?,
    val videos: List<Video>,
    val isEnabled: Boolean,
    val vibration: Boolean,
    val useSystemVolume: Boolean,
    val volume: Int,
    val shuffle: Boolean
) : Serializable, Parcelable {

    /**
     * Epoch milliseconds in the default time zone, or -1 when a repeating alarm's scan finds no
     * enabled day and isNextDay stays false.
     */
    val nextFiringTime: Long
        get() {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            if (repeat) {
                // One fixed instant, so every dayOfWeek lookup and the isAtOrAfter check in the
                // loop see the same moment.
                val clock = Clock.fixed(Instant.now(), ZoneId.systemDefault())
                val now = clock.instant().atZone(clock.zone).dayOfWeek
                var targetDay = Int.MAX_VALUE
                var nextFiringDay = -1
                var isNextDay = false
                // look at today and the following six days for an enabled weekday
                for (i in 0..6) {
                    // DayOfWeek.plus wraps around the week, so from Saturday (6), i = 2 gives
                    // Monday (1); values run from 1 for Monday to 7 for Sunday.
                    val day = clock.instant().atZone(clock.zone).dayOfWeek.plus(i.toLong()).value
                    val isEnabled = when (day) {
                        DayOfWeek.MONDAY.value -> week.monday
                        DayOfWeek.TUESDAY.value -> week.tuesday
                        DayOfWeek.WEDNESDAY.value -> week.wednesday
                        DayOfWeek.THURSDAY.value -> week.thursday
                        DayOfWeek.FRIDAY.value -> week.friday
                        DayOfWeek.SATURDAY.value -> week.saturday
                        DayOfWeek.SUNDAY.value -> week.sunday
                        else -> false
                    }
                    if (isEnabled) {
                        // When today is enabled and time.isAtOrAfter(clock) holds, only isNextDay
                        // is set, and today is not recorded as nextFiringDay.
                        if (i == 0 && time.isAtOrAfter(clock)) {
                            isNextDay = true
                        } else if (i == 0 || i <= targetDay) {
                            if (nextFiringDay < day) {
                                nextFiringDay = day
                                targetDay = i
                            }
                        }
                    }
                }
                // number of days to add; -1 when no weekday is enabled
                val daysToAdd = when {
                    nextFiringDay == -1 -> {
                        if (isNextDay) 7
                        else -1
                    }
                    // A chosen day with a smaller value than today lies in the next week, so from
                    // Saturday (6) to Monday (1) this gives 7 + (1 - 6) = 2 days.
                    now.value - nextFiringDay > 0 -> {
                        7 + (nextFiringDay - now.value)
                    }
                    else -> {
                        // Same-week case: Wednesday (3) to Friday (5) adds 2, and a day equal to
                        // today adds 0.
                        nextFiringDay - now.value
                    }
                }
                if (daysToAdd == -1) {
                    return -1
                } else {
                    calendar.add(Calendar.DATE, daysToAdd)
                }
            } else {
                // A one-shot alarm whose time has already passed today moves to tomorrow;
                // otherwise it stays on today's date.
                if (time.isPast()) {
                    calendar.add(Calendar.DATE, 1)
                }
            }
            // Only the date comes from the day offset; the hour and minute come from time, and
            // seconds and milliseconds are cleared so the result falls exactly on the minute.
            calendar.set(Calendar.HOUR_OF_DAY, time.hour)
            calendar.set(Calendar.MINUTE, time.minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field sequence is the parcel format, and createFromParcel must read in exactly the same
     * order; booleans are written as the ints 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        LocalTimeParceler.INSTANCE.write(time, out, flags)
        out.writeInt(if (repeat) 1 else 0)
        week.writeToParcel(out, flags)
        out.writeString(videoTitle)
        out.writeString(videoId)
        // The size goes before the entries so the reader knows how many Video parcelables follow.
        out.writeInt(videos.size)
        for (video in videos) {
            out.writeParcelable(video, flags)
        }
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeInt(if (vibration) 1 else 0)
        out.writeInt(if (useSystemVolume) 1 else 0)
        out.writeInt(volume)
        out.writeInt(if (shuffle) 1 else 0)
    }

    companion object {
        private const val serialVersionUID = -7632824879004712943L

        const val MAX_VIDEOS = 10

        @JvmField
        val CREATOR: Parcelable.Creator<Alarm> = object : Parcelable.Creator<Alarm> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Alarm {
                val id = parcel.readLong()
                val time = LocalTimeParceler.INSTANCE.create(parcel)
                val repeat = parcel.readInt() != 0
                val week = Week.CREATOR.createFromParcel(parcel)
                val videoTitle = parcel.readString()
                val videoId = parcel.readString()
                val videoNum = parcel.readInt()
                // Reads exactly videoNum entries with this class's loader; a count of 0 gives an
                // empty list.
                val videos = ArrayList<Video?>(videoNum)
                for (i in 0 until videoNum) {
                    videos.add(parcel.readParcelable<Video>(Alarm::class.java.classLoader))
                }
                val enabled = parcel.readInt() != 0
                val vibration = parcel.readInt() != 0
                val useSystemVolume = parcel.readInt() != 0
                val volume = parcel.readInt()
                val shuffle = parcel.readInt() != 0
                return Alarm(
                    id,
                    time,
                    repeat,
                    week,
                    videoTitle,
                    videoId,
                    videos as List<Video>,
                    enabled,
                    vibration,
                    useSystemVolume,
                    volume,
                    shuffle
                )
            }

            override fun newArray(size: Int): Array<Alarm?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A new alarm at the given time with id 0, one-shot, no weekdays, no video, enabled, no
         * vibration, system volume, volume 15 and no shuffle.
         */
        fun getDefaultAlarm(time: LocalTime): Alarm {
            return Alarm(
                0,
                time,
                false,
                Week.NONE,
                null,
                null,
                emptyList(),
                true,
                false,
                true,
                15,
                false
            )
        }
    }
}
