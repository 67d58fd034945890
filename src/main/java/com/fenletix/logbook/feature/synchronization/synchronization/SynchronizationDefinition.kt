/*
 * Contract for syncing one entity type. It can sync or pull changes since a date, where pull
 * defaults to the epoch, and it can push entities by id.
 */
package com.fenletix.logbook.feature.synchronization.synchronization

import java.util.Date
import java.util.UUID

import kotlin.reflect.KClass

interface SynchronizationDefinition<Entity : Any> {
    val model: KClass<Entity>

    val lastSynchronizationTimestamp: Date?

    suspend fun synchronize(since: Date)

    suspend fun pull(since: Date = Date(0))

    suspend fun push(ids: Collection<UUID>)
}
