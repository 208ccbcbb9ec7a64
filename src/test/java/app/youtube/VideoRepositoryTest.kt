/*
 * Builds two alarms that share one stored video and checks that the video repository returns start
 * and end offsets per alarm. alarmWithVideo writes an alarm, the video and the junction row
 * linking them. The offsets are then changed on one alarm's junction row only, and fetchVideo must
 * read them from that row for the given alarm.
 */
package app.youtube

import app.alarm.db.AlarmEntityInsert
import app.callezo.CalleZoJunction
import app.callezo.YoutubeVideoEntity
import app.db.migration.AppDatabaseProvider
import app.db.migration.DatabaseModule
import com.ixdatec.alarmob.model.VideoType
import com.ixdatec.alarmob.model.Week
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalTime
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class VideoRepositoryTest {
    private val db = AppDatabaseProvider(DatabaseModule(), Provider { RuntimeEnvironment.getApplication() }, 0)
        .get() as AppDatabase

    @After
    fun close() = db.close()

    /**
     * Returns the new alarm's id, which keys its junction row.
     */
    private suspend fun alarmWithVideo(videoId: String): Long {
        val id = db.alarmDao().insert(
            AlarmEntityInsert(0, LocalTime.NOON, false, Week.NONE, null, videoId, true, false, true, 7, false)
        )
        // The second call inserts the same video id again, so the test needs this insert to accept
        // a repeat.
        db.youtubeVideoDao().insert(YoutubeVideoEntity(videoId, "Song", "Band", null))
        db.calleZoJunctionDao().insert(CalleZoJunction(id, videoId, VideoType.YOUTUBE, 0, false, 0f, false, 0f, 16 or 32 or 64 or 128))
        return id
    }

    @Test
    fun fetchVideoGivesTheOffsetsStoredForThatAlarm() = runBlocking {
        val edited = alarmWithVideo("v1")
        val untouched = alarmWithVideo("v1")
        // Only the edited alarm's row gets offsets: a start of 12.5 and an end of 40, both
        // enabled.
        db.calleZoJunctionDao().updateStartOffsetEnabled(edited, "v1", true)
        db.calleZoJunctionDao().updateStartOffset(edited, "v1", 12.5f)
        db.calleZoJunctionDao().updateEndOffsetEnabled(edited, "v1", true)
        db.calleZoJunctionDao().updateEndOffset(edited, "v1", 40f)

        val repo: YoutubeVideoRepository = VideoRepository(db.youtubeVideoDao(), PartialVideoMapper(), FullVideoMapper())
        val thumbnail = YoutubeVideo.getThumbnailUrlById("v1")
        // The entity stores null in its fourth field, yet both results carry the thumbnail URL
        // derived from the id. The untouched alarm's video uses the four-argument constructor's
        // offset values.
        assertEquals(YoutubeVideo("v1", "Song", "Band", thumbnail, true, 12.5f, true, 40f), repo.fetchVideo(edited, "v1"))
        assertEquals(YoutubeVideo("v1", "Song", "Band", thumbnail), repo.fetchVideo(untouched, "v1"))
    }
}
