/*
 * Builds one of two video repositories from the same three providers, chosen by providerId. Id 0
 * hands the database to RoomAlarmRepo. Any other id casts what videoDaoProvider yields to
 * RoomAlarmYoutubeVideoDao and builds a VideoRepository. Both branches fetch all three
 * dependencies before checking them. The module is only null-checked and is never called.
 */
package app.db.migration;

import com.ixdatec.alarmob.shared.db.AppDatabase;

import alarm.RoomAlarmRepo;

import app.callezo.RoomAlarmYoutubeVideoDao;

import app.youtube.FullVideoMapper;
import app.youtube.PartialVideoMapper;
import app.youtube.VideoRepository;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class VideoRepositoryProvider implements Provider {
    /**
     * Fixed at construction; it picks the branch that get() runs.
     */
    public final int providerId;
    public final DatabaseModule module;
    /**
     * Declared to yield AppDatabase, yet the default branch expects this provider to supply the
     * DAO instead.
     */
    public final Provider<AppDatabase> videoDaoProvider;
    public final Provider<PartialVideoMapper> partialVideoMapperProvider;
    public final Provider<FullVideoMapper> fullVideoMapperProvider;

    public VideoRepositoryProvider(DatabaseModule module, Provider videoDaoProvider, Provider partialVideoMapperProvider, Provider fullVideoMapperProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.videoDaoProvider = videoDaoProvider;
        this.partialVideoMapperProvider = partialVideoMapperProvider;
        this.fullVideoMapperProvider = fullVideoMapperProvider;
    }

    @Override
    public Object get() {
        switch (this.providerId) {
            case 0:
                AppDatabase db = this.videoDaoProvider.get();
                PartialVideoMapper youtubeVideoMapper = this.partialVideoMapperProvider.get();
                FullVideoMapper alarmYoutubeVideoMapper = this.fullVideoMapperProvider.get();
                Objects.requireNonNull(this.module);
                // The checks run only after all three get() calls, so every provider is invoked
                // even when an earlier result is null. The first null found throws and names its
                // parameter.
                Intrinsics.checkNotNullParameter(db, "db");
                Intrinsics.checkNotNullParameter(youtubeVideoMapper, "youtubeVideoMapper");
                Intrinsics.checkNotNullParameter(alarmYoutubeVideoMapper, "alarmYoutubeVideoMapper");
                return new RoomAlarmRepo(db, youtubeVideoMapper, alarmYoutubeVideoMapper);
            default:
                // The cast through Object compiles against the AppDatabase type. At run time it
                // throws ClassCastException unless the provider actually returns a
                // RoomAlarmYoutubeVideoDao.
                RoomAlarmYoutubeVideoDao videoDao = (RoomAlarmYoutubeVideoDao) (Object) this.videoDaoProvider.get();
                PartialVideoMapper videoMapper = this.partialVideoMapperProvider.get();
                FullVideoMapper alarmYoutubeVideoMapper2 = this.fullVideoMapperProvider.get();
                Objects.requireNonNull(this.module);
                Intrinsics.checkNotNullParameter(videoDao, "videoDao");
                Intrinsics.checkNotNullParameter(videoMapper, "videoMapper");
                Intrinsics.checkNotNullParameter(alarmYoutubeVideoMapper2, "alarmYoutubeVideoMapper");
                return new VideoRepository(videoDao, videoMapper, alarmYoutubeVideoMapper2);
        }
    }
}
