/*
 * Supplies either the Room database or its video DAO, chosen by providerId. Case 0 builds the
 * database. On API 24 and above it first moves alarm.db into device-protected storage, then
 * registers the 1→2, 2→3 and 3→4 migrations. Any other id fetches the database from the wrapped
 * provider and returns its youtubeVideoDao, and a null DAO is refused.
 */
package app.db.migration;

import android.content.Context;
import android.os.Build;

import com.ixdatec.alarmob.shared.db.AppDatabase;

import app.callezo.RoomAlarmYoutubeVideoDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * providerId 0 builds the database from a Context. Any other id expects contextProvider to yield
 * an AppDatabase and returns its youtubeVideoDao.
 */
public final class AppDatabaseProvider implements Provider {
    public final int providerId;
    public final DatabaseModule module;
    public final Provider<?> contextProvider;

    public AppDatabaseProvider(DatabaseModule module, Provider contextProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        switch (this.providerId) {
            case 0:
                Context context = (Context) this.contextProvider.get();
                Objects.requireNonNull(this.module);
                Intrinsics.checkNotNullParameter(context, "context");
                // Device-protected storage exists only from API 24 (N). The move runs before the
                // builder so that Room opens the file at its new location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Context createDeviceProtectedStorageContext = context.createDeviceProtectedStorageContext();
                    if (!createDeviceProtectedStorageContext.moveDatabaseFrom(context, "alarm.db")) {
                        // A failed move is only logged. The build still goes on against the
                        // protected context.
                        Timber.w("Failed to move database to device protected storage.");
                    }
                    context = createDeviceProtectedStorageContext;
                }
                // Room stores the database under the name "alarm.db", the same name the move step
                // uses. Changing one name without the other would separate them.
                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "alarm.db");
                // Room chains these migrations by their version pairs. For example, a version 2
                // file runs 2→3 and then 3→4 to reach version 4.
                builder.addMigrations(new TimerTableMigration());
                builder.addMigrations(new VideoJunctionMigration());
                builder.addMigrations(new OffsetColumnsMigration());
                return builder.build();
            default:
                AppDatabase db = (AppDatabase) this.contextProvider.get();
                Objects.requireNonNull(this.module);
                Intrinsics.checkNotNullParameter(db, "db");
                RoomAlarmYoutubeVideoDao youtubeVideoDao = db.youtubeVideoDao();
                // A null DAO throws here with this message, instead of failing later at a use
                // site.
                Objects.requireNonNull(youtubeVideoDao, "Cannot return null from a non-@Nullable @Provides method");
                return youtubeVideoDao;
        }
    }
}
