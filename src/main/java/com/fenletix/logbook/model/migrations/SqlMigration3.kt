/*
 * Upgrades the database schema by rebuilding the crew, logs, map_overlays, people,
 * points_of_interest, trips and yachts tables, and by recreating the exception log and message
 * tables with no rows. Each rebuilt table goes through the same order: rename the live table to a
 * name ending in _old, drop that table's indexes, let ORMLite create the new table from its entity
 * class, copy the rows across, then drop the _old table. Crew, map_overlays, people,
 * points_of_interest and yachts are copied with a single INSERT ... SELECT. Logs and trips are
 * copied row by row in Kotlin because some values need converting: date text to epoch
 * milliseconds, a wind index to a bearing, and a flag to a log type. Within each table the order
 * matters, because the copy reads from the renamed table while the new table takes the original
 * name.
 */
package com.fenletix.logbook.model.migrations

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.table.TableUtils
import com.fenletix.android.commons.model.enums.Bearing
import com.fenletix.android.commons.support.toDate
import com.fenletix.logbook.model.helpers.OrmLightPersistenceHelper
import com.fenletix.logbook.model.ormlight.AbstractEntity
import com.fenletix.logbook.model.ormlight.Crew
import com.fenletix.logbook.model.ormlight.ExceptionLogEntry
import com.fenletix.logbook.model.ormlight.LogEntry
import com.fenletix.logbook.model.ormlight.MapOverlay
import com.fenletix.logbook.model.ormlight.Message
import com.fenletix.logbook.model.ormlight.Person
import com.fenletix.logbook.model.ormlight.PointOfInterest
import com.fenletix.logbook.model.ormlight.Trip
import com.fenletix.logbook.model.ormlight.Yacht

import java.sql.SQLException
import java.text.ParseException
import java.util.Locale

/**
 * Keeps no state of its own; all of its work happens through the helper that is passed to migrate.
 */
class SqlMigration3 : SqlMigration() {

    /**
     * Any failing statement throws SQLException out of migrate, and none of the later steps run.
     */
    @Throws(SQLException::class)
    override fun migrate(persistenceHelper: OrmLightPersistenceHelper) {
        // The DAO is typed for AbstractEntity but serves only as a channel for raw SQL, so its
        // entity type does not limit which tables the statements touch.
        val dao = persistenceHelper.getDao<Dao<AbstractEntity, Long>, AbstractEntity>(AbstractEntity::class.java)

        // Renaming first frees the name crew for the new table, while the old rows stay readable
        // under crew_old until the copy below is done.
        dao.executeRawNoArgs("ALTER TABLE crew RENAME TO crew_old;")
        // In SQLite an index keeps its name when its table is renamed, so the old indexes are
        // dropped before the new table creates indexes that may use the same names. IF EXISTS
        // turns each drop into a no-op when that index was never created.
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `crew_remote_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `crew_person_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `crew_trip_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `crew_synchronized_at_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `crew_updated_at_idx`;")
        // Builds the new crew table and its indexes from the ORMLite annotations on Crew.
        TableUtils.createTableIfNotExists(persistenceHelper.connectionSource, Crew::class.java)
        // Copies only the five listed columns, so synchronized_at and any other column of the new
        // table fall back to that table's default.
        dao.executeRawNoArgs(
            "INSERT INTO crew(" +
                    "`id`, `remote_id`, `person_id`, `trip_id`, `updated_at`" +
                    ") " +
                    "SELECT " +
                    "`id`, `remote_id`, `person_id`, `trip_id`, `updated_at` " +
                    "FROM `crew_old`;"
        )
        // crew_old is dropped only after the copy, so the source rows exist until they have been
        // inserted.
        dao.executeRawNoArgs("DROP TABLE `crew_old`;")

        // Drops and recreates the exception log table without copying anything, so every existing
        // entry is discarded. The true argument tells ORMLite to ignore errors from the drop, such
        // as the table not existing.
        TableUtils.dropTable<ExceptionLogEntry, Long>(persistenceHelper.connectionSource, ExceptionLogEntry::class.java, true)
        TableUtils.createTableIfNotExists(persistenceHelper.connectionSource, ExceptionLogEntry::class.java)

        // Logs follows the same rename, drop-indexes, create and copy sequence as crew, but its
        // rows are copied one at a time further below.
        dao.executeRawNoArgs("ALTER TABLE logs RENAME TO logs_old;")
        // Drops every index of the old logs table, including ones for columns such as lights and
        // narrative that the copy below fills only with NULL.
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_remote_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_trip_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_timestamp_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_latitude_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_longitude_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_sails_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_lights_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_engine_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_wind_direction_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_wind_strength_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_wind_speed_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_sea_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_sky_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_visibility_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_barometer_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_relative_humidity_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_rain_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_air_temperature_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_water_temperature_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_weather_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_helm_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_narrative_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_log_type_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_synchronized_at_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `logs_updated_at_idx`;")
        // The new logs table has to exist before the loop starts, because each iteration inserts
        // straight into it.
        TableUtils.createTableIfNotExists(persistenceHelper.connectionSource, LogEntry::class.java)
        // Each result row is a String array indexed by the position of its column in this SELECT,
        // so row[0] is id and row[27] is updated_at. Adding or reordering a column here shifts every
        // index used in the loop below.
        val results = dao.queryRaw(
            "SELECT " +
                    "`id`, " +
                    "`remote_id`, " +
                    "`trip_id`, " +
                    "`timestamp`, " +
                    "`latitude`, " +
                    "`longitude`, " +
                    "`compass`, " +
                    "`declination`, " +
                    "`drift`, " +
                    "`cog`, " +
                    "`log`, " +
                    "`speed`, " +
                    "`sog`, " +
                    "`sails`, " +
                    "`engine`, " +
                    "`wind_direction`, " +
                    "`wind_speed`, " +
                    "`sea`, " +
                    "`sky`, " +
                    "`visibility`, " +
                    "`barometer`, " +
                    "`air_temperature`, " +
                    "`depth`, " +
                    "`weather`, " +
                    "`helm_id`, " +
                    "`comment`, " +
                    "`auto`, " +
                    "`updated_at` " +
                    " FROM `logs_old`;"
        )
        // results loads every old log row into memory before any insert runs. rows is a var
        // because it is reassigned to the trip rows later on.
        var rows = results.results.iterator()
        while (rows.hasNext()) {
            // Every value arrives as text, or as null for SQL NULL. Values that are not quoted are
            // pasted directly into the VALUES list, so numbers keep their textual form, and a
            // Kotlin null is rendered as the text null, which SQL reads as NULL.
            val row: Array<String?> = rows.next()
            // Old wind direction is stored as an index into the 16-point compass rose
            val windDirection = when (row[15]) {
                "0" -> "N"
                "1" -> "NNE"
                "2" -> "NE"
                "3" -> "ENE"
                "4" -> "E"
                "5" -> "ESE"
                "6" -> "SE"
                "7" -> "SSE"
                "8" -> "S"
                "9" -> "SSW"
                "10" -> "SW"
                "11" -> "WSW"
                "12" -> "W"
                "13" -> "WNW"
                "14" -> "NW"
                "15" -> "NNW"
                else -> null
            }
            // The compass symbol is matched to a Bearing ignoring case, with Locale.US used for
            // lowercasing. An index outside 0..15, or no matching symbol, leaves windBearing null, and
            // the column is then written as NULL.
            val windBearing: Bearing? = windDirection?.let { direction ->
                Bearing.values().firstOrNull { it.symbol.toLowerCase(Locale.US) == direction.toLowerCase(Locale.US) }
            }
            // Sends one INSERT through queryRaw for each old row and does not read its result. The
            // VALUES list is positional, so it must line up with the 36 listed columns. New
            // columns with no old source get NULL: inclination, lights, wind_strength,
            // wave_height, relative_humidity, rain, water_temperature and narrative. timestamp is
            // parsed with toDate and written as epoch milliseconds, or as 0 on a ParseException.
            // wind_direction holds the middle value of the matched Bearing; for example, an old
            // value of 4 gives E. log_type is AUTO when the old auto flag is 1 and MANUAL
            // otherwise, including when it is null.
            dao.queryRaw(
                "INSERT INTO `logs` (" +
                        "`id`, " +
                        "`remote_id`, " +
                        "`trip_id`, " +
                        "`timestamp`, " +
                        "`latitude`, " +
                        "`longitude`, " +
                        "`compass`, " +
                        "`declination`, " +
                        "`inclination`, " +
                        "`drift`, " +
                        "`cog`, " +
                        "`log`, " +
                        "`speed`, " +
                        "`sog`, " +
                        "`sails`, " +
                        "`lights`, " +
                        "`engine`, " +
                        "`wind_direction`, " +
                        "`wind_strength`, " +
                        "`wind_speed`, " +
                        "`sea`, " +
                        "`wave_height`, " +
                        "`sky`, " +
                        "`visibility`, " +
                        "`barometer`, " +
                        "`relative_humidity`, " +
                        "`rain`, " +
                        "`air_temperature`, " +
                        "`water_temperature`, " +
                        "`depth`, " +
                        "`weather`, " +
                        "`helm_id`, " +
                        "`narrative`, " +
                        "`comment`, " +
                        "`log_type`, " +
                        "`updated_at`" +
                        ")" +
                        "VALUES (" +
                        "${row[0]}, " +
                        "${row[1]}, " +
                        "${row[2]}, " +
                        "${try {
                            row[3]!!.toDate().time
                        } catch (e: ParseException) {
                            0L
                        }}, " +
                        "${row[4]}, " +
                        "${row[5]}, " +
                        "${row[6]}, " +
                        "${row[7]}, " +
                        "NULL, " +
                        "${row[8]}, " +
                        "${row[9]}, " +
                        "${row[10]}, " +
                        "${row[11]}, " +
                        "${row[12]}, " +
                        "${if (row[13] == null || "null" == row[13]) "NULL" else "'${row[13]?.replace("'", "''")}'"}, " +
                        "NULL, " +
                        "${row[14]}, " +
                        "${windBearing?.middle?.toString() ?: "NULL"}, " +
                        "NULL, " +
                        "${row[16]}, " +
                        "${row[17]}, " +
                        "NULL, " +
                        "${row[18]}, " +
                        "${row[19]}, " +
                        "${row[20]}, " +
                        "NULL, " +
                        "NULL, " +
                        "${row[21]}, " +
                        "NULL, " +
                        "${row[22]}, " +
                        "${if (row[23] == null || "null" == row[23]) "NULL" else "'${row[23]?.replace("'", "''")}'"}, " +
                        "${row[24]}, " +
                        "NULL, " +
                        "${if (row[25] == null || "null" == row[25]) "NULL" else "'${row[25]?.replace("'", "''")}'"}, " +
                        "${'\''}${if ("1" == row[26]) "AUTO" else "MANUAL"}${'\''}, " +
                        "${row[27]}" +
                        ")"
            )
        }
        // Only dropped after the loop has inserted every old row, because the whole copy reads
        // from logs_old.
        dao.executeRawNoArgs("DROP TABLE `logs_old`;")

        // Rebuilds map_overlays with the same rename and index-drop sequence.
        dao.executeRawNoArgs("ALTER TABLE map_overlays RENAME TO map_overlays_old;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `map_overlays_remote_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `map_overlays_name_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `map_overlays_uuid_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `map_overlays_synchronized_at_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `map_overlays_updated_at_idx`;")
        TableUtils.createTableIfNotExists(persistenceHelper.connectionSource, MapOverlay::class.java)
        // Columns are matched by position, so the old hash column fills uuid and the old path
        // column fills name. synchronized_at and any other unlisted column take the new table's
        // default.
        dao.executeRawNoArgs(
            "INSERT INTO " +
                    "map_overlays(" +
                    "`id`, " +
                    "`remote_id`, " +
                    "`uuid`, " +
                    "`name`, " +
                    "`south`, " +
                    "`west`, " +
                    "`north`, " +
                    "`east`, " +
                    "`updated_at`" +
                    ") " +
                    "SELECT " +
                    "`id`, " +
                    "`remote_id`, " +
                    "`hash`, " +
                    "`path`, " +
                    "`south`, " +
                    "`west`, " +
                    "`north`, " +
                    "`east`, " +
                    "`updated_at` " +
                    "FROM " +
                    "`map_overlays_old`;"
        )
        // The old overlay table is removed once its rows have been copied.
        dao.executeRawNoArgs("DROP TABLE map_overlays_old;")

        // Messages are not migrated: the table is dropped with ignoreErrors set to true and
        // created again empty.
        TableUtils.dropTable<Message, Long>(persistenceHelper.connectionSource, Message::class.java, true)
        TableUtils.createTableIfNotExists(persistenceHelper.connectionSource, Message::class.java)

        // Rebuilds people with the same rename and index-drop sequence.
        dao.executeRawNoArgs("ALTER TABLE people RENAME TO people_old;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `people_remote_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `people_first_name_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `people_last_name_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `people_synchronized_at_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `people_updated_at_idx`;")
        TableUtils.createTableIfNotExists(persistenceHelper.connectionSource, Person::class.java)
        // remote_id is not among the copied columns, even though the old table had an index on it,
        // so copied people get the new table's default for remote_id.
        dao.executeRawNoArgs(
            "INSERT INTO " +
                    "people(" +
                    "`id`, " +
                    "`first_name`, " +
                    "`last_name`, " +
                    "`birthday`, " +
                    "`gender`, " +
                    "`updated_at`" +
                    ") " +
                    "SELECT " +
                    "`id`, " +
                    "`first_name`, " +
                    "`last_name`, " +
                    "`birthday`, " +
                    "`gender`, " +
                    "`updated_at` " +
                    "FROM " +
                    "`people_old`;"
        )
        // Dropped only after the INSERT ... SELECT has read all of its rows.
        dao.executeRawNoArgs("DROP TABLE people_old;")

        // Rebuilds points_of_interest with the same rename and index-drop sequence.
        dao.executeRawNoArgs("ALTER TABLE points_of_interest RENAME TO points_of_interest_old;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `points_of_interest_remote_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `points_of_interest_name_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `points_of_interest_group_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `points_of_interest_latitude_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `points_of_interest_longitude_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `points_of_interest_synchronized_at_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `points_of_interest_updated_at_idx`;")
        TableUtils.createTableIfNotExists(persistenceHelper.connectionSource, PointOfInterest::class.java)
        // group and icon are written as NULL for every copied point. The old group column is not
        // read, and remote_id is not copied, so it takes the new table's default.
        dao.executeRawNoArgs(
            "INSERT INTO " +
                    "points_of_interest(" +
                    "`id`, " +
                    "`name`, " +
                    "`group`, " +
                    "`icon`, " +
                    "`description`, " +
                    "`latitude`, " +
                    "`longitude`, " +
                    "`zoom`, " +
                    "`updated_at`" +
                    ") " +
                    "SELECT " +
                    "`id`, " +
                    "`name`, " +
                    "NULL, " +
                    "NULL, " +
                    "`description`, " +
                    "`latitude`, " +
                    "`longitude`, " +
                    "`zoom`, " +
                    "`updated_at` " +
                    "FROM " +
                    "`points_of_interest_old`;"
        )
        // Removes the old points table after its rows have been copied.
        dao.executeRawNoArgs("DROP TABLE points_of_interest_old;")

        // Trips repeats the logs pattern: the old table is renamed, its indexes are dropped, and
        // the new table is created before the row-by-row copy.
        dao.executeRawNoArgs("ALTER TABLE trips RENAME TO trips_old;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_remote_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_skipper_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_radio_operator_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_yacht_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_closing_timestamp_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_opening_timestamp_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_synchronized_at_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `trips_updated_at_idx`;")
        // The new trips table is created from the ORMLite annotations on Trip before the loop
        // inserts into it.
        TableUtils.createTableIfNotExists(persistenceHelper.connectionSource, Trip::class.java)
        // As with logs, trip rows are copied one at a time so that opening_timestamp and
        // closing_timestamp can be converted from their stored date text to epoch milliseconds.
        // Indexes into row follow the column order of this SELECT, from row[0] id to row[24] updated_at.
        val results2 = dao.queryRaw(
            "SELECT " +
                    "`id`, " +
                    "`remote_id`, " +
                    "`previous_trip_id`, " +
                    "`number`, " +
                    "`name`, " +
                    "`skipper_id`, " +
                    "`radio_operator_id`, " +
                    "`opening_timestamp`, " +
                    "`opening_place`, " +
                    "`closing_timestamp`, " +
                    "`closing_place`, " +
                    "`yacht_id`, " +
                    "`deviation`, " +
                    "`engine_fuel`, " +
                    "`engine_oil`, " +
                    "`engine_water`, " +
                    "`engine_exhaust`, " +
                    "`engine_comment`, " +
                    "`boat_bat_1`, " +
                    "`boat_bat_2`, " +
                    "`boat_water`, " +
                    "`boat_gas`, " +
                    "`boat_bilge`, " +
                    "`boat_comment`, " +
                    "`updated_at` " +
                    " FROM `trips_old`;"
        )
        // Replaces the log iterator with one over the trip rows, which are again all loaded into
        // memory at once.
        rows = results2.results.iterator()
        while (rows.hasNext()) {
            val row: Array<String?> = rows.next()
            // name, opening_place, closing_place, engine_comment and boat_comment are quoted with
            // each single quote doubled, so O'Neil is written as 'O''Neil'; a null or the text
            // null becomes NULL. opening_timestamp is parsed with the non-null assertion and falls
            // back to 0 on a ParseException. closing_timestamp is parsed only when present: a null
            // stays null and is written as NULL, while text that fails to parse gives 0. All other
            // values are pasted as they came from the old row.
            dao.queryRaw(
                "INSERT INTO `trips` (" +
                        "`id`, " +
                        "`remote_id`, " +
                        "`previous_trip_id`, " +
                        "`number`, " +
                        "`name`, " +
                        "`skipper_id`, " +
                        "`radio_operator_id`, " +
                        "`opening_timestamp`, " +
                        "`opening_place`, " +
                        "`closing_timestamp`, " +
                        "`closing_place`, " +
                        "`yacht_id`, " +
                        "`deviation`, " +
                        "`engine_fuel`, " +
                        "`engine_oil`, " +
                        "`engine_water`, " +
                        "`engine_exhaust`, " +
                        "`engine_comment`, " +
                        "`boat_bat_1`, " +
                        "`boat_bat_2`, " +
                        "`boat_water`, " +
                        "`boat_gas`, " +
                        "`boat_bilge`, " +
                        "`boat_comment`, " +
                        "`updated_at`" +
                        ")" +
                        "VALUES (" +
                        "${row[0]}, " +
                        "${row[1]}, " +
                        "${row[2]}, " +
                        "${row[3]}, " +
                        "${if (row[4] == null || "null" == row[4]) "NULL" else "'${row[4]?.replace("'", "''")}'"}, " +
                        "${row[5]}, " +
                        "${row[6]}, " +
                        "${try {
                            row[7]!!.toDate().time
                        } catch (e: ParseException) {
                            0L
                        }}, " +
                        "${if (row[8] == null || "null" == row[8]) "NULL" else "'${row[8]?.replace("'", "''")}'"}, " +
                        "${try {
                            row[9]?.toDate()?.time
                        } catch (e: ParseException) {
                            0L
                        }}, " +
                        "${if (row[10] == null || "null" == row[10]) "NULL" else "'${row[10]?.replace("'", "''")}'"}, " +
                        "${row[11]}, " +
                        "${row[12]}, " +
                        "${row[13]}, " +
                        "${row[14]}, " +
                        "${row[15]}, " +
                        "${row[16]}, " +
                        "${if (row[17] == null || "null" == row[17]) "NULL" else "'${row[17]?.replace("'", "''")}'"}, " +
                        "${row[18]}, " +
                        "${row[19]}, " +
                        "${row[20]}, " +
                        "${row[21]}, " +
                        "${row[22]}, " +
                        "${if (row[23] == null || "null" == row[23]) "NULL" else "'${row[23]?.replace("'", "''")}'"}, " +
                        "${row[24]}" +
                        ")"
            )
        }
        // Dropped only after every trip row has been inserted into the new table.
        dao.executeRawNoArgs("DROP TABLE trips_old;")

        // Rebuilds yachts with the same rename and index-drop sequence as the other tables.
        dao.executeRawNoArgs("ALTER TABLE yachts RENAME TO yachts_old")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `yachts_remote_id_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `yachts_name_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `yachts_yacht_type_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `yachts_port_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `yachts_synchronized_at_idx`;")
        dao.executeRawNoArgs("DROP INDEX IF EXISTS `yachts_updated_at_idx`;")
        TableUtils.createTableIfNotExists(persistenceHelper.connectionSource, Yacht::class.java)
        // Columns are matched by position. Every copied yacht gets yacht_type SLOOP, and 13 new
        // columns are written as NULL: brand, hull_type, water_length, beam, engine_brand,
        // engine_model, engine_count, engine_cylinders, engine_drive_type, fuel_tank_volume,
        // water_tank_total_volume, water_tank_count and keel_weight. Adding a column on one side
        // of this statement means adding a matching value on the other.
        dao.executeRawNoArgs(
            "INSERT INTO `yachts` (" +
                    "`id`, " +
                    "`remote_id`, " +
                    "`name`, " +
                    "`yacht_type`, " +
                    "`brand`, " +
                    "`regno`, " +
                    "`port`, " +
                    "`imo`, " +
                    "`owner`, " +
                    "`operator`, " +
                    "`hull_type`, " +
                    "`max_length`, " +
                    "`water_length`, " +
                    "`max_breadth`, " +
                    "`beam`, " +
                    "`max_draft`, " +
                    "`max_height`, " +
                    "`engine_brand`, " +
                    "`engine_model`, " +
                    "`engine_type`, " +
                    "`engine_count`, " +
                    "`engine_cylinders`, " +
                    "`engine_power`, " +
                    "`engine_drive_type`, " +
                    "`fuel_tank_volume`, " +
                    "`water_tank_total_volume`, " +
                    "`water_tank_count`, " +
                    "`displacement`, " +
                    "`keel_weight`, " +
                    "`max_passengers`, " +
                    "`total_sail_area`, " +
                    "`updated_at`" +
                    ") " +
                    "SELECT " +
                    "`id`, " +
                    "`remote_id`, " +
                    "`name`, " +
                    "\"SLOOP\", " +
                    "NULL, " +
                    "`regno`, " +
                    "`port`, " +
                    "`imo`, " +
                    "`owner`, " +
                    "`operator`, " +
                    "NULL, " +
                    "`max_length`, " +
                    "NULL, " +
                    "`max_breadth`, " +
                    "NULL, " +
                    "`max_draft`, " +
                    "`max_height`, " +
                    "NULL, " +
                    "NULL, " +
                    "`engine_type`, " +
                    "NULL, " +
                    "NULL, " +
                    "`engine_power`, " +
                    "NULL, " +
                    "NULL, " +
                    "NULL, " +
                    "NULL, " +
                    "`displacement`, " +
                    "NULL, " +
                    "`max_passengers`, " +
                    "`total_sail_area`, " +
                    "`updated_at` " +
                    "FROM yachts_old;"
        )
        // The last step removes the final _old table, so once migrate returns, none of the renamed
        // source tables remain.
        dao.executeRawNoArgs("DROP TABLE yachts_old;")
    }
}
