package app.db.migration;

public final class TimerTableMigration extends h1.a_2 {
    public TimerTableMigration() {
        // Arguments 1 and 2; VideoJunctionMigration goes on from 2.
        super(1, 2);
    }

    @Override // h1.a_2
    public void a(l1.a_2 database) {
        q2.a_2.g(database, "database");
        // video_title and video_id are the only nullable columns.
        database.r("CREATE TABLE `timer` (\n`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n`start` INTEGER NOT NULL,\n`until` INTEGER NOT NULL,\n`single_use` INTEGER NOT NULL,\n`video_title` TEXT,\n`video_id` TEXT,\n`enabled` INTEGER NOT NULL,\n`use_system_volume` INTEGER NOT NULL,\n`volume` INTEGER NOT NULL\n)");
    }
}
