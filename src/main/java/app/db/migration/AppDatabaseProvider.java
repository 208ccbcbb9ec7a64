package app.db.migration;

import android.content.Context;
import android.os.Build;

import com.ixdatec.alarmob.shared.db.AppDatabase;

import app.callezo.RoomAlarmYoutubeVideoDao;

import g1.s_2;
import g1.t_2;

import java.util.Objects;

/**
 * providerId 0 builds the database from a Context. Any other id expects contextProvider to yield
 * an AppDatabase and returns its playlistDao.
 */
public final class AppDatabaseProvider implements ma.a_2 {
    public final int providerId;
    public final DatabaseModule module;
    public final ma.a_2<Context> contextProvider;

    public AppDatabaseProvider(DatabaseModule module, ma.a_2 contextProvider, int providerId) {
        this.providerId = providerId;
        if (providerId != 1) {
            this.module = module;
            this.contextProvider = contextProvider;
            return;
        }
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override // ma.a_2
    public Object get() {
        switch (this.providerId) {
            case 0:
                DatabaseModule module = this.module;
                Context context = this.contextProvider.get();
                Objects.requireNonNull(module);
                q2.a_2.g(context, "context");
                // From API 24 the database lives in device protected storage, which can be read
                // before the user first unlocks. The move and the builder must use the same name,
                // alarm.db.
                if (Build.VERSION.SDK_INT >= 24) {
                    Context createDeviceProtectedStorageContext = context.createDeviceProtectedStorageContext();
                    if (!createDeviceProtectedStorageContext.moveDatabaseFrom(context, "alarm.db")) {
                        ac.a_2.a("Failed to move database to device protected storage.");
                    }
                    // Switches to device protected storage even when the move returned false.
                    context = createDeviceProtectedStorageContext;
                }
                t_2.a_2 builder = s_2.a(context, AppDatabase.class, "alarm.db");
                // The migrations carry the pairs 1-2, 2-3 and 3-4, each starting where the last
                // ends.
                builder.a(new TimerTableMigration());
                builder.a(new VideoJunctionMigration());
                builder.a(new OffsetColumnsMigration());
                return (AppDatabase) builder.b();
            default:
                DatabaseModule module2 = this.module;
                AppDatabase db = (AppDatabase) this.contextProvider.get();
                Objects.requireNonNull(module2);
                q2.a_2.g(db, "db");
                RoomAlarmYoutubeVideoDao playlistDao = db.playlistDao();
                Objects.requireNonNull(playlistDao, "Cannot return null from a non-@Nullable @Provides method");
                return playlistDao;
        }
    }
}
