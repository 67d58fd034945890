package com.fenletix.android.commons.model.realm

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmObjectSchema
import io.realm.RealmResults
import java.util.Date
import java.util.UUID
import kotlin.jvm.java
import kotlin.reflect.KClass

private const val LOG_TAG = "RealmTools"

/**
 * If the entity is managed detach it. If it's not, return it as is
 *
 * @param entity
 */
fun <E : RealmModel> Realm.detach(entity: E?): E? = if (entity != null && RealmObject.isManaged(entity)) {
	// Returns an unmanaged copy that stays usable after this Realm is closed.
	this.copyFromRealm(entity)
} else entity

/**
 * If the entity is managed return its detached copy. If it's not, return it as is
 *
 * @param entity
 */
fun <E : RealmModel> Realm.copyFromRealmIfManaged(entity: E?): E? = if (entity != null && RealmObject.isManaged(entity)) {
	// Same behaviour as detach, kept under a second name.
	this.copyFromRealm(entity)
} else entity

/**
 * Query for an entity by UUID
 *
 * @param model
 * @param uuid
 */
fun <E : Entity> Realm.fetch(model: KClass<E>, uuid: UUID?): E? = where(model.java)
		.equalTo("id", uuid.toString())
		.findFirst()

/**
 * Query for an entity by UUID
 *
 * @param entity
 */
fun <E : Entity> Realm.fetch(entity: E?): E? = entity?.let { this.fetch(it::class as KClass<E>, it.uuid) }

/**
 * Query for entities to synchronize
 *
 * @param model
 * @param since
 * @param till
 */
fun <E : SynchronizableEntity> Realm.fetchAllToSynchronize(model: KClass<E>, since: Date, till: Date?): List<E> =
		this.where(model.java)
				.findAll()
				.filterAllToSynchronize(since, till)

/**
 * Filter entities to synchronize
 *
 * @param since
 * @param till
 */
fun <E : SynchronizableEntity> RealmResults<E>.filterAllToSynchronize(since: Date, till: Date?): List<E> = this
		.where()
		.`beginGroup`()
		.greaterThan(SynchronizableEntity::createdAt.name, since) // Created after last sync
		.`or`()
		.greaterThan(SynchronizableEntity::updatedAt.name, since) // Updated after last sync
		.`or`()
		.isNull(SynchronizableEntity::synchronizedAt.name) // Not synchronized yet
		.`or`()
		.lessThan(SynchronizableEntity::synchronizedAt.name, since) // Last sync earlier that since
		.`endGroup`()
		.run { till?.let { this.and().`beginGroup`().isNull("synchronizedAt")?.or()?.lessThan("synchronizedAt", it)?.`endGroup`() } ?: this }
		.findAll()

/**
 * Fetch synchronizable entities by their IDs
 *
 * @param model
 * @param ids
 */
fun <E : SynchronizableEntity> Realm.fetchAllByIds(model: KClass<E>, ids: Collection<UUID>): List<E> = this
		.where(model.java)
		.`in`("id", ids.map { it.toString() }.toTypedArray())
		.findAll()

/**
 * Return the object schema as is
 *
 */
fun RealmObjectSchema.dump(): RealmObjectSchema = this
