package timeutil

import java.time.Clock
import java.time.LocalTime

/** True once the clock's time of day has reached this time. */
fun LocalTime.isAtOrAfter(clock: Clock): Boolean = !LocalTime.now(clock).isBefore(this)

/** True when this time of day has already gone by today. */
fun LocalTime.isPast(): Boolean = LocalTime.now().isAfter(this)
