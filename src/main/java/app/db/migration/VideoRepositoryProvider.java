package app.db.migration;

import com.ixdatec.alarmob.shared.db.AppDatabase;

import alarm.RoomAlarmRepo;

import app.callezo.RoomAlarmYoutubeVideoDao;

import app.youtube.FullVideoMapper;
import app.youtube.PartialVideoMapper;
import app.youtube.VideoRepository;

import java.util.Objects;

/**
 * providerId picks what get() builds: 0 gives a RoomAlarmRepo and any other value a
 * VideoRepository. Each call to get() asks all three providers again.
 */
public final class VideoRepositoryProvider implements ma.a_2 {
    public final int providerId;
    public final DatabaseModule module;
    public final ma.a_2<AppDatabase> videoDaoProvider;
    public final ma.a_2<PartialVideoMapper> videoMapperProvider;
    public final ma.a_2<FullVideoMapper> alarmYoutubeVideoMapperProvider;

    public VideoRepositoryProvider(DatabaseModule module, ma.a_2 videoDaoProvider, ma.a_2 videoMapperProvider, ma.a_2 alarmYoutubeVideoMapperProvider, int providerId) {
        this.providerId = providerId;
        if (providerId != 1) {
            this.module = module;
            this.videoDaoProvider = videoDaoProvider;
            this.videoMapperProvider = videoMapperProvider;
            this.alarmYoutubeVideoMapperProvider = alarmYoutubeVideoMapperProvider;
            return;
        }
        this.module = module;
        this.videoDaoProvider = videoDaoProvider;
        this.videoMapperProvider = videoMapperProvider;
        this.alarmYoutubeVideoMapperProvider = alarmYoutubeVideoMapperProvider;
    }

    @Override // ma.a_2
    public Object get() {
        switch (this.providerId) {
            case 0:
                DatabaseModule module = this.module;
                // In case 0, videoDaoProvider must yield the AppDatabase itself.
                AppDatabase db = this.videoDaoProvider.get();
                PartialVideoMapper youtubeVideoMapper = this.videoMapperProvider.get();
                FullVideoMapper alarmYoutubeVideoMapper = this.alarmYoutubeVideoMapperProvider.get();
                // Throws NullPointerException when module is null, even though module is not
                // passed on.
                Objects.requireNonNull(module);
                q2.a_2.g(db, "db");
                q2.a_2.g(youtubeVideoMapper, "youtubeVideoMapper");
                q2.a_2.g(alarmYoutubeVideoMapper, "alarmYoutubeVideoMapper");
                return new RoomAlarmRepo(db, youtubeVideoMapper, alarmYoutubeVideoMapper);
            default:
                DatabaseModule module2 = this.module;
                // Here the same provider must yield a RoomAlarmYoutubeVideoDao, or the cast throws
                // ClassCastException.
                RoomAlarmYoutubeVideoDao videoDao = (RoomAlarmYoutubeVideoDao) this.videoDaoProvider.get();
                PartialVideoMapper videoMapper = this.videoMapperProvider.get();
                FullVideoMapper alarmYoutubeVideoMapper2 = this.alarmYoutubeVideoMapperProvider.get();
                Objects.requireNonNull(module2);
                q2.a_2.g(videoDao, "videoDao");
                q2.a_2.g(videoMapper, "videoMapper");
                q2.a_2.g(alarmYoutubeVideoMapper2, "alarmYoutubeVideoMapper");
                return new VideoRepository(videoDao, videoMapper, alarmYoutubeVideoMapper2);
        }
    }
}
