/*
 * Upgrades the schema from version 1 to 2 by creating an empty timer table.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class TimerTableMigration extends Migration {
    public TimerTableMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // The statement has no IF NOT EXISTS, so it throws if a timer table is already present,
        // and the migration then stops. Every column except the two video fields is NOT NULL.
        database.execSQL("CREATE TABLE `timer` (\n`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n`start` INTEGER NOT NULL,\n`until` INTEGER NOT NULL,\n`single_use` INTEGER NOT NULL,\n`video_title` TEXT,\n`video_id` TEXT,\n`enabled` INTEGER NOT NULL,\n`use_system_volume` INTEGER NOT NULL,\n`volume` INTEGER NOT NULL\n)");
    }
}
