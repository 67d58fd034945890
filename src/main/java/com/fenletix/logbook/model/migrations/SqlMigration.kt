/*
 * Base for migrations that act through the persistence helper. The companion builds a migration
 * from its class by reflection and runs it.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.logbook.model.helpers.OrmLightPersistenceHelper
import java.lang.reflect.InvocationTargetException
import java.sql.SQLException

abstract class SqlMigration {

    @Throws(SQLException::class)
    protected abstract fun migrate(persistenceHelper: OrmLightPersistenceHelper)

    companion object {
        @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class,
                InvocationTargetException::class, SQLException::class)
        // The class needs a public no-argument constructor, or a NoSuchMethodException is thrown.
        // It must also extend SqlMigration, or the cast fails.
        fun migrate(persistenceHelper: OrmLightPersistenceHelper, migration: Class<*>) {
            (migration.getConstructor().newInstance() as SqlMigration).migrate(persistenceHelper)
        }
    }
}
