/*
 * Upgrades the schema from version 3 to 4 by adding start and end offset columns to
 * alarm_video_junction, each with its own enabled flag.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetColumnsMigration extends Migration {
    public OffsetColumnsMigration() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // SQLite needs a DEFAULT when ALTER TABLE adds a NOT NULL column. Existing rows therefore
        // get enabled 0 and offset -1.
        database.execSQL("ALTER TABLE `alarm_video_junction` ADD COLUMN `start_offset_enabled` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `alarm_video_junction` ADD COLUMN `start_offset` REAL NOT NULL DEFAULT -1");
        database.execSQL("ALTER TABLE `alarm_video_junction` ADD COLUMN `end_offset_enabled` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `alarm_video_junction` ADD COLUMN `end_offset` REAL NOT NULL DEFAULT -1");
    }
}
