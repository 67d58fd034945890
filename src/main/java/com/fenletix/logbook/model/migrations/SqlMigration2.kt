/*
 * Upgrades the app's SQLite schema through ORMLite, using the persistence helper for both a DAO to
 * run raw SQL and the connection source for table generation. Most tables are rebuilt the same
 * way: a `<name>_new` table is created with snake_case columns, a nullable `remote_id` and an
 * `updated_at` column; rows are copied across with camelCase columns mapped to the new names; the
 * old table is dropped, the new one renamed, and its indexes recreated. Copied rows get
 * `updated_at` set to the migration time in milliseconds and `remote_id` left NULL. `exceptions`
 * and `messages` keep none of their rows. Within each table's section the steps must run in the
 * order shown, because the rename needs the old name to be free and the indexes need the renamed
 * table.
 */
package com.fenletix.logbook.model.migrations

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.table.TableUtils
import com.fenletix.logbook.model.helpers.OrmLightPersistenceHelper
import com.fenletix.logbook.model.ormlight.AbstractEntity
import com.fenletix.logbook.model.ormlight.Conversation
import com.fenletix.logbook.model.ormlight.Crew
import com.fenletix.logbook.model.ormlight.Message

/**
 * Creates the `conversations` table if missing, recreates `exceptions` and `messages`, and rebuilds the other
 * tables with snake_case columns plus `remote_id` and `updated_at`.
 */
class SqlMigration2 : SqlMigration() {

    /**
     * Works through the tables in a fixed sequence. Each section reads only its own old table, so
     * the sections do not depend on each other's results. A failing statement throws out of this
     * method and stops every section after it.
     */
    override fun migrate(persistenceHelper: OrmLightPersistenceHelper) {
        // This DAO only runs raw SQL statements, and none of them use AbstractEntity's mapping, so
        // one instance serves every table.
        val dao = persistenceHelper.getDao<Dao<AbstractEntity, *>, AbstractEntity>(AbstractEntity::class.java)

        // Makes sure a `conversations` table exists before the copy below reads from it. If the
        // table is missing, it is created empty and the copy inserts zero rows.
        TableUtils.createTableIfNotExists(persistenceHelper.connectionSource, Conversation::class.java)

        // Conversations
        dao.executeRawNoArgs(
                "CREATE TABLE `conversations_new` ("
                        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "`android_id` VARCHAR NOT NULL, "
                        + "`vessel_name` VARCHAR NOT NULL, "
                        + "`updated_at` INTEGER "
                        + ");"
        )
        // `updated_at` is filled from STRFTIME('%s','now'), which gives Unix seconds as text;
        // multiplying by 1000 turns that into an integer in milliseconds, so 1000 seconds becomes
        // 1000000. `conversations` gets no `remote_id` column, unlike the other rebuilt tables.
        dao.executeRawNoArgs("INSERT INTO conversations_new(" +
                "`id`, `android_id`, `vessel_name`, `updated_at`" +
                ")" +
                "SELECT `id`, `android_id`, `vessel_name`, STRFTIME('%s','now') * 1000 " +
                "FROM `conversations`;")
        // The old table has to be dropped before the rename, because `conversations_new` cannot
        // take a name that is still in use.
        dao.executeRawNoArgs("DROP TABLE conversations;")
        dao.executeRawNoArgs("ALTER TABLE conversations_new RENAME TO conversations;")
        // Dropping the old table has already removed the indexes attached to it. The IF EXISTS
        // drop also clears any index left under this name, because the CREATE INDEX that follows
        // has no IF NOT EXISTS and would fail on a duplicate name.
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `conversations_android_id_idx`;")
        // Because this index is unique, creating it fails if two copied rows share an
        // `android_id`.
        dao.executeRawNoArgs("CREATE UNIQUE INDEX `conversations_android_id_idx` ON `conversations` (`android_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `conversations_updated_at_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `conversations_updated_at_idx` ON `conversations` (`updated_at`);")

        // Crew
        dao.executeRawNoArgs(
                "CREATE TABLE `crew_new` ("
                        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "`remote_id` INTEGER, "
                        + "`person_id` INTEGER NOT NULL, "
                        + "`trip_id` INTEGER NOT NULL, "
                        + "`updated_at` INTEGER "
                        + ");"
        )
        // Copies the crew rows through the Crew DAO and maps the old `personId` and `tripID`
        // columns to `person_id` and `trip_id`. `remote_id` is not in the column list, so every
        // copied row has it set to NULL.
        persistenceHelper.getDao<Dao<Crew, *>, Crew>(Crew::class.java)
                .executeRawNoArgs("INSERT INTO crew_new("
                        + "`id`, `person_id`, `trip_id`, `updated_at`"
                        + ") "
                        + "SELECT `id`, `personId`, `tripID`, STRFTIME('%s','now') * 1000 "
                        + "FROM `crew`;"
                )
        // Drops the old table and renames `crew_new` into its place, the same swap used for every
        // rebuilt table.
        dao.executeRawNoArgs("DROP TABLE crew;")
        dao.executeRawNoArgs("ALTER TABLE crew_new RENAME TO crew;")
        // Right after the migration every `remote_id` in this index is NULL, because the copy
        // above never fills that column.
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `crew_remote_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `crew_remote_id_idx` ON `crew` (`remote_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `crew_person_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `crew_person_id_idx` ON `crew` (`person_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `crew_trip_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `crew_trip_id_idx` ON `crew` (`trip_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `crew_updated_at_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `crew_updated_at_idx` ON `crew` (`updated_at`);")

        // Exceptions
        dao.executeRawNoArgs("DROP TABLE exceptions;")
        // The drop just before this removes every stored exception. The table is then recreated
        // empty, in the new layout, with no copy step, unlike the rebuilt tables.
        dao.executeRawNoArgs("CREATE TABLE `exceptions` ("
                + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`remote_id` INTEGER, "
                + "`timestamp` VARCHAR NOT NULL, "
                + "`content` VARCHAR NOT NULL, "
                + "`updated_at` INTEGER "
                + ");")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `exceptions_remote_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `exceptions_remote_id_idx` ON `exceptions` (`remote_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `exceptions_updated_at_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `exceptions_updated_at_idx` ON `exceptions` (`updated_at`);")

        // Logs
        dao.executeRawNoArgs("CREATE TABLE `logs_new` ("
                + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " `remote_id` INTEGER, "
                + " `trip_id` INTEGER NOT NULL, "
                + "`timestamp` VARCHAR NOT NULL, "
                + "`latitude` REAL NOT NULL, "
                + "`longitude` REAL NOT NULL, "
                + "`compass` FLOAT, "
                + "`declination` FLOAT NOT NULL, "
                + "`drift` FLOAT, "
                + "`cog` FLOAT, "
                + "`log` REAL NOT NULL, "
                + "`speed` FLOAT, "
                + "`sog` FLOAT, "
                + "`sails` VARCHAR, "
                + "`engine` INTEGER, "
                + "`wind_direction` INTEGER, "
                + "`wind_speed` INTEGER, "
                + "`sea` INTEGER, "
                + "`sky` INTEGER, "
                + "`visibility` INTEGER, "
                + "`barometer` FLOAT, "
                + "`air_temperature` FLOAT, "
                + "`depth` FLOAT, "
                + "`weather` VARCHAR, "
                + "`helm_id` INTEGER, "
                + "`comment` VARCHAR, "
                + "`auto` BOOLEAN NOT NULL DEFAULT 0, "
                + "`updated_at` INTEGER "
                + ");")
        // The columns are listed by position: each name in the SELECT fills the matching name in
        // the INSERT list, so `windDirection` goes to `wind_direction`, `helmId` to `helm_id`, and
        // so on. Adding or reordering a column on one side without the other shifts every value
        // after it. `auto` is not listed, so every copied row gets its default of 0.
        dao.executeRawNoArgs("INSERT INTO `logs_new` ("
                + "`id`, `trip_id`, `timestamp`, "
                + "`latitude`, `longitude`, `compass`, `declination`, `drift`, `cog`, `log`, `speed`, `sog`, "
                + "`sails`, `engine`, `wind_direction`, `wind_speed`, "
                + "`sea`, `sky`, `visibility`, `barometer`, `air_temperature`, `depth`, `weather`, "
                + "`helm_id`, "
                + "`comment`, "
                + "`updated_at`"
                + ") "
                + "SELECT "
                + "`id`, `tripId`, `timestamp`, "
                + "`latitude`, `longitude`, `compass`, `declination`, `drift`, `cog`, `log`, `speed`, `sog`, "
                + "`sails`, `engine`, `windDirection`, `windSpeed`, "
                + "`sea`, `sky`, `visibility`, `barometer`, `airTemperature`, `depth`, `weather`, "
                + "`helmId`, "
                + "`comment`, "
                + "STRFTIME('%s','now') * 1000 "
                + "FROM `logs`;")
        // Marks rows without a helm as automatic: a row with `helm_id` NULL ends up with `auto`=1,
        // while a row with `helm_id` 7 keeps the default 0. This has to run before the swap, while
        // the rows are still in `logs_new`.
        dao.executeRawNoArgs("UPDATE `logs_new` SET `auto`=1 WHERE `helm_id` IS NULL;")
        dao.executeRawNoArgs("DROP TABLE logs;")
        // Same swap as the other tables: the old `logs` is dropped first so that `logs_new` can
        // take its name.
        dao.executeRawNoArgs("ALTER TABLE logs_new RENAME TO logs")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_remote_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `logs_remote_id_idx` ON `logs` (`remote_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_trip_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `logs_trip_id_idx` ON `logs` (`trip_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_timestamp_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `logs_timestamp_idx` ON `logs` (`timestamp`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_helm_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `logs_helm_id_idx` ON `logs` (`helm_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_auto_idx`;")
        // Indexes the `auto` flag that was set just before the swap, on the table as renamed.
        dao.executeRawNoArgs("CREATE INDEX `logs_auto_idx` ON `logs` (`auto`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_updated_at_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `logs_updated_at_idx` ON `logs` (`updated_at`);")

        // Map overlays
        dao.executeRawNoArgs("CREATE TABLE `map_overlays_new` ("
                + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`remote_id` INTEGER, "
                + "`path` VARCHAR NOT NULL, "
                + "`hash` VARCHAR NOT NULL, "
                + "`south` REAL NOT NULL, "
                + "`west` REAL NOT NULL, "
                + "`north` INTEGER NOT NULL, "
                + "`east` REAL NOT NULL, "
                + "`updated_at` INTEGER "
                + ");")
        // Copies `path`, `hash` and the four bounds unchanged; only `updated_at` is new and
        // `remote_id` is left NULL. The bounds are copied as they are stored in the old table.
        dao.executeRawNoArgs("INSERT INTO map_overlays_new("
                + "`id`, `path`, `hash`, `south`, `west`, `north`, `east`, `updated_at`"
                + ") "
                + "SELECT "
                + "`id`, `path`, `hash`, `south`, `west`, `north`, `east`, STRFTIME('%s','now') * 1000 "
                + "FROM `map_overlays`;")
        dao.executeRawNoArgs("DROP TABLE map_overlays;")
        dao.executeRawNoArgs("ALTER TABLE map_overlays_new RENAME TO map_overlays;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `map_overlays_remote_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `map_overlays_remote_id_idx` ON `map_overlays` (`remote_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `map_overlays_path_idx`;")
        // This unique index fails to build if two copied overlays share a `path`.
        dao.executeRawNoArgs("CREATE UNIQUE INDEX `map_overlays_path_idx` ON `map_overlays` (`path`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `map_overlays_updated_at_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `map_overlays_updated_at_idx` ON `map_overlays` (`updated_at`);")

        // Messages
        TableUtils.dropTable<Message, Any>(persistenceHelper.connectionSource, Message::class.java, true)
        // The drop just before this has ignoreErrors set, so a missing `messages` table does not
        // stop the migration. The table is then regenerated from the Message class's ORMLite
        // mapping, empty, so all previous messages are discarded.
        TableUtils.createTableIfNotExists(persistenceHelper.connectionSource, Message::class.java)

        // People
        dao.executeRawNoArgs("CREATE TABLE `people_new` ("
                + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " `remote_id` INTEGER, "
                + " `first_name` VARCHAR, "
                + " `last_name` VARCHAR NOT NULL, "
                + " `birthday` VARCHAR NOT NULL, "
                + " `gender` VARCHAR NOT NULL, "
                + " `updated_at` INTEGER "
                + ");")
        // Maps `firstName` and `lastName` to `first_name` and `last_name`. `last_name`, `birthday`
        // and `gender` are NOT NULL in the new table, so the insert fails if any old row holds
        // NULL in one of them. `first_name` stays nullable.
        dao.executeRawNoArgs("INSERT INTO people_new("
                + "`id`, `first_name`, `last_name`, `birthday`, `gender`, `updated_at`) "
                + "SELECT"
                + "`id`, `firstName`, `lastName`, `birthday`, `gender`, STRFTIME('%s','now') * 1000 "
                + "FROM `people`;")
        dao.executeRawNoArgs("DROP TABLE people;")
        dao.executeRawNoArgs("ALTER TABLE people_new RENAME TO people;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `people_remote_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `people_remote_id_idx` ON `people` (`remote_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `people_first_name_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `people_first_name_idx` ON `people` (`first_name`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `people_last_name_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `people_last_name_idx` ON `people` (`last_name`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `people_updated_at_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `people_updated_at_idx` ON `people` (`updated_at`);")

        // Points of interest
        dao.executeRawNoArgs("CREATE TABLE `points_of_interest_new` ("
                + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`remote_id` INTEGER, "
                + "`name` VARCHAR NOT NULL, "
                + "`description` VARCHAR, "
                + "`latitude` REAL NOT NULL, "
                + "`longitude` REAL NOT NULL, "
                + "`zoom` FLOAT, "
                + "`updated_at` INTEGER "
                + ");")
        // Copies each point of interest as it is, with `description` and `zoom` still allowed to
        // be NULL, and stamps `updated_at` with the migration time in milliseconds.
        dao.executeRawNoArgs("INSERT INTO points_of_interest_new("
                + "`id`, `name`, `description`, `latitude`, `longitude`, `zoom`, `updated_at`"
                + ") "
                + "SELECT "
                + "`id`, `name`, `description`, `latitude`, `longitude`, `zoom`, STRFTIME('%s','now') * 1000 "
                + "FROM `points_of_interest`;")
        dao.executeRawNoArgs("DROP TABLE points_of_interest;")
        dao.executeRawNoArgs("ALTER TABLE points_of_interest_new RENAME TO points_of_interest;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `points_of_interest_remote_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `points_of_interest_remote_id_idx` ON `points_of_interest` (`remote_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `points_of_interest_name_idx`;")
        // Indexes `name` so points can be looked up by name without scanning the table.
        dao.executeRawNoArgs("CREATE INDEX `points_of_interest_name_idx` ON `points_of_interest` (`name`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `points_of_interest_updated_at_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `points_of_interest_updated_at_idx` ON `points_of_interest` (`updated_at`);")

        // Trips
        dao.executeRawNoArgs("CREATE TABLE `trips_new` ("
                + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`remote_id` INTEGER, "
                + "`previous_trip_id` INTEGER, "
                + "`number` INTEGER NOT NULL, "
                + "`name` VARCHAR NOT NULL, "
                + "`skipper_id` INTEGER NOT NULL, "
                + "`radio_operator_id` INTEGER NOT NULL, "
                + "`opening_timestamp` VARCHAR NOT NULL, "
                + "`opening_place` VARCHAR NOT NULL, "
                + "`closing_timestamp` VARCHAR, "
                + "`closing_place` VARCHAR NOT NULL, "
                + "`yacht_id` INTEGER NOT NULL, "
                + "`deviation` FLOAT, "
                + "`engine_fuel` FLOAT NOT NULL, "
                + "`engine_oil` FLOAT NOT NULL, "
                + "`engine_water` FLOAT NOT NULL, "
                + "`engine_exhaust` INTEGER NOT NULL, "
                + "`engine_comment` VARCHAR, "
                + "`boat_bat_1` FLOAT NOT NULL, "
                + "`boat_bat_2` FLOAT NOT NULL, "
                + "`boat_water` FLOAT NOT NULL, "
                + "`boat_gas` INTEGER NOT NULL, "
                + "`boat_bilge` INTEGER NOT NULL, "
                + "`boat_comment` VARCHAR, "
                + "`updated_at` INTEGER "
                + ");")
        // Maps every camelCase trip column to its snake_case name by position, such as `boatBat1`
        // to `boat_bat_1`. `closing_timestamp` may be NULL, but `closing_place` and the engine and
        // boat readings are NOT NULL, so an old row with NULL in any of those makes the whole
        // insert fail.
        dao.executeRawNoArgs(
                "INSERT INTO `trips_new` ("
                        + "`id`, `previous_trip_id`, `number`, `name`, `skipper_id`, `radio_operator_id`, "
                        + "`opening_timestamp`, `opening_place`, `closing_timestamp`, `closing_place`,"
                        + "`yacht_id`, `deviation`, `engine_fuel`, `engine_oil`, `engine_water`, `engine_exhaust`, "
                        + "`engine_comment`, `boat_bat_1`, `boat_bat_2`, `boat_water`, `boat_gas`, `boat_bilge`, "
                        + "`boat_comment`, `updated_at`"
                        + ") "
                        + "SELECT"
                        + "`id`, `previousTripId`, `number`, `name`, `skipperId`, `radioOperatorId`, "
                        + "`openingTimestamp`, `openingPlace`, `closingTimestamp`, `closingPlace`, "
                        + "`yachtId`, `deviation`, `engineFuel`, `engineOil`, `engineWater`, `engineExhaust`, "
                        + "`engineComment`, `boatBat1`, `boatBat2`, `boatWater`, `boatGas`, `boatBilge`, "
                        + "`boatComment`, STRFTIME('%s','now') * 1000 "
                        + "FROM trips;"
        )
        dao.executeRawNoArgs("DROP TABLE trips;")
        // Drops the old `trips` and renames `trips_new` into its place; every trips index below is
        // created after the rename, on the new table.
        dao.executeRawNoArgs("ALTER TABLE trips_new RENAME TO trips")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_remote_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `trips_remote_id_idx` ON `trips` (`remote_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_skipper_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `trips_skipper_id_idx` ON `trips` (`skipper_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_radio_operator_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `trips_radio_operator_id_idx` ON `trips` (`radio_operator_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_yacht_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `trips_yacht_id_idx` ON `trips` (`yacht_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_closing_timestamp_idx`;")
        // `trips` gets separate indexes on both `closing_timestamp` and `opening_timestamp`, and
        // `closing_timestamp` may be NULL.
        dao.executeRawNoArgs("CREATE INDEX `trips_closing_timestamp_idx` ON `trips` (`closing_timestamp`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_opening_timestamp_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `trips_opening_timestamp_idx` ON `trips` (`opening_timestamp`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_updated_at_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `trips_updated_at_idx` ON `trips` (`updated_at`);")

        // Yachts
        dao.executeRawNoArgs("CREATE TABLE `yachts_new` ("
                + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " `remote_id` INTEGER, "
                + "`name` VARCHAR NOT NULL, "
                + " `regno` VARCHAR, "
                + "`port` VARCHAR, "
                + "`imo` VARCHAR, "
                + "`owner` VARCHAR, "
                + "`operator` VARCHAR, "
                + "`max_length` FLOAT, "
                + "`max_breadth` FLOAT, "
                + "`max_draft` FLOAT, "
                + "`max_height` FLOAT, "
                + "`engine_type` VARCHAR, "
                + "`engine_power` INTEGER, "
                + "`displacement` VARCHAR, "
                + "`max_passengers` INTEGER, "
                + "`total_sail_area` FLOAT, "
                + "`updated_at` INTEGER "
                + ");")
        // Renames the yacht measurement and engine columns to snake_case, such as `maxLength` to
        // `max_length` and `totalSailArea` to `total_sail_area`. `name` is the only NOT NULL
        // column besides `id`.
        dao.executeRawNoArgs("INSERT INTO `yachts_new` ("
                + "`id`, `name`, `regno`, `port`, `imo`, `owner`, `operator`, `max_length`, `max_breadth`, "
                + "`max_draft`, `max_height`, `engine_type`, `engine_power`, `displacement`, `max_passengers`, "
                + "`total_sail_area`, `updated_at`"
                + ") "
                + "SELECT "
                + "`id`, `name`, `regno`, `port`, `imo`, `owner`, `operator`, `maxLength`, `maxBreadth`, "
                + "`maxDraft`, `maxHeight`, `engineType`, `enginePower`, `displacement`, `maxPassengers`, "
                + "`totalSailArea`, STRFTIME('%s','now') * 1000 "
                + "FROM yachts;")

        // Finishes the last table with the same drop-then-rename swap, which needs `yachts` gone
        // before `yachts_new` can take its name.
        dao.executeRawNoArgs("DROP TABLE yachts;")
        dao.executeRawNoArgs("ALTER TABLE yachts_new RENAME TO yachts")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `yachts_remote_id_idx`;")
        dao.executeRawNoArgs("CREATE INDEX `yachts_remote_id_idx` ON `yachts` (`remote_id`);")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `yachts_updated_at_idx`;")
        // `yachts` gets indexes only on `remote_id` and `updated_at`; no other yacht column is
        // indexed.
        dao.executeRawNoArgs("CREATE INDEX `yachts_updated_at_idx` ON `yachts` (`updated_at`);")
    }
}
