package alarm

/**
 * Thrown when a video is added to an alarm that already holds Alarm.MAX_VIDEOS (10) videos.
 */
class AlarmException : Exception()
