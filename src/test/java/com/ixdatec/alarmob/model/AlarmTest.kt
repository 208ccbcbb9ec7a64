/*
 * Checks when an alarm next fires, how a week of days packs into bits, and that an alarm with its
 * videos survives a Parcel. Expected times are built with millis from today's date in the system
 * zone, so the checks work on any day. The cases that depend on whether 23:59 has passed compute
 * their answer from the current time the same way.
 */
package com.ixdatec.alarmob.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    private fun alarm(time: LocalTime, repeat: Boolean, week: Week) =
        Alarm.getDefaultAlarm(time).copy(repeat = repeat, week = week)

    /**
     * Epoch milliseconds of the given time, a number of days after today, in the system time zone.
     */
    private fun millis(daysAhead: Long, time: LocalTime) =
        LocalDate.now().plusDays(daysAhead).atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Takes days in any order and sets the matching flags in Week's Sunday-first constructor
     * order.
     */
    private fun weekOf(vararg days: DayOfWeek) = Week(
        DayOfWeek.SUNDAY in days, DayOfWeek.MONDAY in days, DayOfWeek.TUESDAY in days,
        DayOfWeek.WEDNESDAY in days, DayOfWeek.THURSDAY in days, DayOfWeek.FRIDAY in days, DayOfWeek.SATURDAY in days
    )

    @Test
    fun oneShotRingsLaterTodayOrTomorrowOncePast() {
        val late = LocalTime.of(23, 59)
        // Only in the last minute of the day has 23:59 passed, which moves a one-shot alarm to
        // tomorrow.
        val lateDay = if (LocalTime.now().isAfter(late)) 1L else 0L
        assertEquals(millis(lateDay, late), alarm(late, false, Week.NONE).nextFiringTime)
        // Midnight today has already gone, so a one-shot midnight alarm fires tomorrow; its DAILY
        // week is ignored since it does not repeat.
        assertEquals(millis(1, LocalTime.MIDNIGHT), alarm(LocalTime.MIDNIGHT, false, Week.DAILY).nextFiringTime)
    }

    @Test
    fun repeatingRingsOnTheSetDaysOnly() {
        val today = LocalDate.now().dayOfWeek
        val time = LocalTime.of(6, 15)
        // With the days two and four ahead set, the nearer one wins: 6:15 two days from today.
        assertEquals(millis(2, time), alarm(time, true, weekOf(today.plus(2), today.plus(4))).nextFiringTime)
        // Only today is set and its time has gone by: a week ahead.
        assertEquals(millis(7, LocalTime.MIDNIGHT), alarm(LocalTime.MIDNIGHT, true, weekOf(today)).nextFiringTime)
        // Today and yesterday's weekday are set: today while its time is ahead, else six days on.
        val late = LocalTime.of(23, 59)
        val expected = if (LocalTime.now().isAfter(late)) millis(6, late) else millis(0, late)
        assertEquals(expected, alarm(late, true, weekOf(today, today.plus(6))).nextFiringTime)
    }

    @Test
    fun repeatingWithNoDaySetNeverRings() {
        assertEquals(-1L, alarm(LocalTime.NOON, true, Week.NONE).nextFiringTime)
    }

    @Test
    fun weekBitsRoundTrip() {
        // DAILY sets all seven low bits, 0x7F. 0x41 has bits 0 and 6 set and 0x22 bits 1 and 5,
        // which the test reads as the weekend and as Monday with Friday.
        assertEquals(0x7F, Week.DAILY.toInt())
        assertEquals(Week.WEEKEND, Week.fromInt(0x41))
        assertEquals(Week(monday = true, friday = true), Week.fromInt(0x22))
        val week = weekOf(DayOfWeek.TUESDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)
        // Any set of days must come back unchanged through toInt and fromInt.
        assertEquals(week, Week.fromInt(week.toInt()))
    }

    @Test
    fun alarmAndVideoSurviveAParcel() {
        val video = YoutubeVideo("abc", "Title", "Author", YoutubeVideo.getThumbnailUrlById("abc"), true, 12.5f, false, -1f)
        val alarm = Alarm(7, LocalTime.of(7, 30), true, Week.WEEKEND, "Title", "abc", listOf(video, video.copy(videoId = "def")),
            true, true, false, 9, true)
        val parcel = Parcel.obtain()
        alarm.writeToParcel(parcel, 0)
        // The parcel was written from its start, so the read position is moved back there before
        // reading.
        parcel.setDataPosition(0)
        val read = Alarm.CREATOR.createFromParcel(parcel)
        assertEquals(alarm, read)
        // The first video is cast back to YoutubeVideo to check that its float offset came through
        // exactly.
        assertEquals(12.5f, (read.videos[0] as YoutubeVideo).startOffset)
        parcel.recycle()
    }
}
