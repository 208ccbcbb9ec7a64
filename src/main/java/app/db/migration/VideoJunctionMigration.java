/*
 * Upgrades the schema from version 2 to 3 by moving each alarm's and timer's single video into
 * junction tables, which can hold several videos per owner. It creates the new tables, copies the
 * existing rows into them, adds a shuffle flag to alarm and defines alarm_view with a video count
 * per alarm.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class VideoJunctionMigration extends Migration {
    public VideoJunctionMigration() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // The composite key allows many videos per alarm but each video id and type pair only
        // once. ON DELETE CASCADE drops junction rows together with their alarm when SQLite
        // enforces foreign keys.
        database.execSQL("CREATE TABLE `alarm_video_junction` (  \n`alarm_id` INTEGER NOT NULL,  \n`video_id` TEXT NOT NULL, \n`video_type` TEXT NOT NULL, \n`order_hint` INTEGER NOT NULL, \nPRIMARY KEY (`alarm_id`, `video_id`, `video_type`), \nFOREIGN KEY(`alarm_id`) REFERENCES `alarm`(`id`)  \nON UPDATE NO ACTION \nON DELETE CASCADE\n)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_video_junction_order_hint` \nON `alarm_video_junction` (`order_hint`)");
        database.execSQL("CREATE TABLE `timer_video_junction` (  \n`timer_id` INTEGER NOT NULL,  \n`video_id` TEXT NOT NULL, \n`video_type` TEXT NOT NULL, \nPRIMARY KEY (`timer_id`, `video_id`, `video_type`), \nFOREIGN KEY (`timer_id`) REFERENCES `timer`(`id`)  \nON UPDATE NO ACTION \nON DELETE CASCADE\n)");
        database.execSQL("CREATE TABLE `youtube_video` ( \n`id` TEXT PRIMARY KEY NOT NULL,  \n`title` TEXT NOT NULL, \n`author` TEXT, \n`thumbnail` TEXT\n)");
        // The tables above must exist before these copies run. OR IGNORE skips colliding rows, so
        // two alarms sharing one video_id add a single youtube_video row. It also skips rows whose
        // id or title is null.
        database.execSQL("INSERT OR IGNORE INTO `youtube_video` (`id`, `title`) \nSELECT `video_id`, `video_title` FROM `alarm`");
        // The positional SELECT must match the column order alarm_id, video_id, video_type,
        // order_hint. Every copied video gets type 'youtube' and order 0.
        database.execSQL("INSERT OR IGNORE INTO `alarm_video_junction` \nSELECT `id`, `video_id`, 'youtube', 0 FROM `alarm`");
        database.execSQL("INSERT OR IGNORE INTO `youtube_video` (`id`, `title`) \nSELECT `video_id`, `video_title` FROM `timer`");
        database.execSQL("INSERT OR IGNORE INTO `timer_video_junction` \nSELECT `id`, `video_id`, 'youtube' FROM `timer`");
        database.execSQL("ALTER TABLE `alarm` ADD COLUMN `shuffle` INTEGER NOT NULL DEFAULT 0");
        // The LEFT JOIN keeps alarms with no junction rows, and COUNT gives 0 for them. Grouping
        // by alarm.id yields one row per alarm.
        database.execSQL("CREATE VIEW `alarm_view` AS SELECT alarm.id, alarm.time, alarm.repeat, alarm.week, alarm.video_title, \nalarm.video_id, COUNT(alarm_video_junction.video_id) AS video_count, alarm.enabled, \nalarm.vibration, alarm.use_system_volume, alarm.volume, alarm.shuffle FROM alarm \nLEFT JOIN alarm_video_junction ON alarm_video_junction.alarm_id = alarm.id \nGROUP BY alarm.id");
    }
}
