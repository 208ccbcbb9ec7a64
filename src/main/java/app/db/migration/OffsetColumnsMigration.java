package app.db.migration;

public final class OffsetColumnsMigration extends h1.a_2 {
    public OffsetColumnsMigration() {
        super(3, 4);
    }

    @Override // h1.a_2
    public void a(l1.a_2 database) {
        q2.a_2.g(database, "database");
        // Existing rows get both offsets disabled and set to -1. The defaults are what allow NOT
        // NULL columns to be added. SQLite adds one column per ALTER.
        database.r("ALTER TABLE `alarm_video_junction` ADD COLUMN `start_offset_enabled` INTEGER NOT NULL DEFAULT 0");
        database.r("ALTER TABLE `alarm_video_junction` ADD COLUMN `start_offset` REAL NOT NULL DEFAULT -1");
        database.r("ALTER TABLE `alarm_video_junction` ADD COLUMN `end_offset_enabled` INTEGER NOT NULL DEFAULT 0");
        database.r("ALTER TABLE `alarm_video_junction` ADD COLUMN `end_offset` REAL NOT NULL DEFAULT -1");
    }
}
