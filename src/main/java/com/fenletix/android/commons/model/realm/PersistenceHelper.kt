package com.fenletix.android.commons.model.realm

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.Sort
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

/**
 * Helper class to operate on persistent storage
 */
@Suppress(
		"unused"
)
abstract class PersistenceHelper {
	/**
	 * Stream of entities that changes.
	 */
	val update: PublishSubject<Pair<KClass<out SynchronizableEntity>, UUID>> = PublishSubject.create()

	/**
	 * publish().refCount() shares a single upstream subscription between the buffer and its
	 * debounce boundary, so each update is delivered to both of them once.
	 */
	private val burstyMulticast: Observable<Pair<KClass<out SynchronizableEntity>, UUID>> = update.publish().refCount()
	/**
	 * The debounced stream only emits once two seconds pass with no update, and that emission
	 * closes the current buffer. For example, updates at 0 s, 1 s and 1.5 s arrive as one list at
	 * about 3.5 s.
	 */
	private val burstyDebounced = burstyMulticast.debounce(2L, TimeUnit.SECONDS)

	/**
	 * Bursty update buffer. Pushes the collected updates once no new update came for 2 seconds.
	 */
	var updates: Observable<List<Pair<KClass<out SynchronizableEntity>, UUID>>> =
			burstyMulticast.buffer(burstyDebounced)

	/**
	 * Application context
	 */
	abstract val context: Context

	/**
	 * Configure realm
	 */
	abstract fun configure(statusUpdater: (String) -> Unit = {})

	/**
	 * Listen to entity changes.
	 */
	abstract fun listenToChanges(listener: (List<Pair<KClass<out Entity>, UUID>>) -> Unit)

	/** Remove all synchronized entities */
	abstract fun clearSynchronizedData()

	/**
	 * Each new Realm runs configure() first, so the default configuration is installed before
	 * Realm.getDefaultInstance() is called, and callers never need to configure Realm themselves.
	 */
	private fun getRealm(): Realm {
		configure()
		return Realm.getDefaultInstance()
	}

	/** Execute operation on realm */
	fun <R> use(body: (realm: Realm) -> R): R = getRealm().use(body)

	/**
	 * Realm.executeTransaction commits when the body returns and cancels the transaction if the
	 * body throws. The Realm instance is closed afterwards either way.
	 */
	fun transaction(body: Realm.() -> Unit) = getRealm().use { realm -> realm.executeTransaction(body) }

	/**
	 * Fetch entity with given id
	 */
	fun <E : Entity> fetch(model: KClass<E>, id: UUID?): E? = fetch(model, id?.toString())

	/**
	 * Fetch entity with given id
	 */
	fun <E : Entity> fetch(model: KClass<E>, id: String?): E? = use { realm ->
		fetch(realm, model, id)?.let { realm.copyFromRealm(it) }
	}

	/**
	 * Fetch entity with given id
	 */
	fun <E : Entity> fetch(realm: Realm, model: KClass<E>, id: String?): E? = realm.where(model.java)
			.equalTo("id", id)
			.findFirst()

	/**
	 * Fetch entity with given id
	 */
	fun <E : Entity> fetch(entity: E): E? = fetch(entity::class as KClass<E>, entity.uuid)

	/**
	 * Check if entity with given id exists
	 */
	fun <E : Entity> exists(model: KClass<E>, id: UUID?): Boolean = exists(model, id?.toString())

	/**
	 * Check if entity with given id exists
	 */
	fun <E : Entity> exists(model: KClass<E>, id: String?): Boolean = use { realm ->
		realm.where(model.java).equalTo("id", id).count() > 0
	}

	/**
	 * Check if entity with given id does not exist
	 */
	fun <E : Entity> notExists(model: KClass<E>, uuid: UUID?): Boolean = notExists(model, uuid?.toString())

	/**
	 * Check if entity with given id does not exist
	 */
	fun <E : Entity> notExists(model: KClass<E>, id: String?): Boolean = !exists(model, id)

	/**
	 * Fetch all entities of given type. Sort optionally by given property name. If name starts with [!] then sort
	 * descending.
	 */
	fun <E : Entity> fetchAll(model: KClass<E>, sortBy: String? = null): List<E> = use { realm ->
		realm.where(model.java).let {
			// An empty sortBy string throws on sortBy[0]. Callers pass either null or a non-empty
			// property name. For example, "!updatedAt" sorts by updatedAt in descending order.
			when {
				sortBy == null -> it.findAll()
				sortBy[0] != '!' -> it.sort(sortBy, Sort.ASCENDING).findAll()
				sortBy[0] == '!' -> it.sort(sortBy.substring(1), Sort.DESCENDING).findAll()
				else -> it.findAll()
			}
		}.let { realm.copyFromRealm(it) }
	}

	/**
	 * Fetch all entities of given type with matching ids.
	 */
	fun <E : Entity> fetchAllIn(model: KClass<E>, ids: Collection<String>): Collection<E> = use { realm ->
		ids.takeIf { it.isNotEmpty() }
				?.let {
					// An empty id list never reaches the query and yields an empty list directly.
					realm.where(model.java)
							.`in`("id", it.toTypedArray())
							.findAll()
							.let { realm.copyFromRealm(it) }
				}
				?: listOf()
	}

	/**
	 * Fetch all not soft-deleted entities of given type updated at or after given date. Sort optionally by given
	 * property name. If name starts with [!] then sort descending.
	 */
	fun <E : Entity> fetchAllUpdatedAfter(model: KClass<E>, updatedAfter: Date?, sortBy: String? = null): List<E> = use { realm ->
		realm.where(model.java).isNull("deletedAt")
				.let { query -> query.takeIf { updatedAfter != null }?.greaterThanOrEqualTo("updatedAt", updatedAfter)?: query }
				.let {
					when {
						sortBy == null -> it.findAll()
						sortBy[0] != '!' -> it.sort(sortBy, Sort.ASCENDING).findAll()
						sortBy[0] == '!' -> it.sort(sortBy.substring(1), Sort.DESCENDING).findAll()
						else -> it.findAll()
					}
				}
				.let { realm.copyFromRealm(it) }
	}

	/**
	 * Fetch all not soft-deleted entities of given type. Sort optionally by given property name. If name starts with [!] then sort descending.
	 */
	fun <E : RestorableEntity> fetchAllUndeleted(model: KClass<E>, sortBy: String? = null): List<E> = use { realm ->
		realm.where(model.java).isNull("deletedAt").let {
			when {
				sortBy == null -> it.findAll()
				sortBy[0] != '!' -> it.sort(sortBy, Sort.ASCENDING).findAll()
				sortBy[0] == '!' -> it.sort(sortBy.substring(1), Sort.DESCENDING).findAll()
				else -> it.findAll()
			}
		}.let { realm.copyFromRealm(it) }
	}

	/**
	 * Count all entities of given type.
	 */
	fun <E : Entity> count(model: KClass<E>): Long = use { realm -> realm.where(model.java).count() }

	/**
	 * Persist entity
	 */
	fun create(entity: Entity) {
		transaction {
			insert(entity.enrich())
			// This notification is published while the transaction is still open. If the commit
			// then fails, the update has already been emitted.
			entity.notifySynchronization()
		}
	}

	/**
	 * Persist entity or update entity with same id
	 */
	fun createOrUpdate(entity: Entity) {
		transaction {
			insertOrUpdate(entity.enrich())
			entity.notifySynchronization()
		}
	}

	/**
	 * Persist entities or update entities with same id
	 */
	fun createOrUpdate(entities: Collection<Entity>) {
		transaction {
			insertOrUpdate(entities.map { it.enrich() })
			entities.forEach { it.notifySynchronization() }
		}
	}

	/**
	 * Save entity and update entity with same id
	 */
	fun <E : Entity> save(entity: E): E = use { realm ->
		realm.beginTransaction()
		// copyToRealmOrUpdate hands back a managed object. It is copied out after the commit
		// because the managed object becomes unusable once use() closes the Realm.
		val managed = realm.copyToRealmOrUpdate(entity.enrich())
		realm.commitTransaction()
		// The notification is sent after the commit, so a subscriber that reacts to it can already
		// read the saved row.
		entity.notifySynchronization()
		realm.copyFromRealm(managed)
	}

	/**
	 * Save entity if not yet existed
	 */
	fun <E : Entity> saveIfNotExist(entity: E): E = fetch(entity) ?: save(entity)

	/**
	 * Purge or soft-delete entity
	 */
	fun <E : Entity> delete(model: KClass<E>, id: UUID) {
		use { realm ->
			val entity: Entity? = realm.where(model.java).equalTo("id", id.toString()).findFirst()
			if (entity != null) {
				realm.executeTransaction {
					// Restorable entities are soft-deleted. Both timestamps get the same instant,
					// so fetchAllUpdatedAfter picks up the deletion and also filters the entity
					// out through deletedAt.
					if (entity is RestorableEntity) {
						Date().let {
							entity.updatedAt = it
							entity.deletedAt = it
						}
						entity.notifySynchronization()
					} else {
						RealmObject.deleteFromRealm(entity)
					}
				}
			}
		}
	}

	/**
	 * Purge or soft-delete all entities of given type and given ids
	 */
	fun <E : Entity> delete(model: KClass<E>, ids: Collection<UUID>) {
		transaction {
			where(model.java)
					.`in`("id", ids.map { it.toString() }.toTypedArray())
					.findAll()
					.let {
						// The soft or hard choice here depends on the model class, not on each
						// row. This matches the single-entity delete, where the check is on the
						// instance.
						if (model.isSubclassOf(RestorableEntity::class)) {
							it.map { it as RestorableEntity }.forEach { entity ->
								Date().let {
									entity.updatedAt = it
									entity.deletedAt = it
								}
								entity.notifySynchronization()
							}
						} else {
							it.forEach { entity -> RealmObject.deleteFromRealm(entity) }
						}
					}
		}
	}

	/**
	 * Purge or soft-delete entity
	 */
	fun delete(entity: Entity?) {
		if (entity != null) {
			// A restorable entity with a null id falls through to purge, because it cannot be
			// soft-deleted by id.
			if (entity is RestorableEntity && entity.id != null) {
				transaction {
					Date().let {
						entity.updatedAt = it
						entity.deletedAt = it
					}
					entity.notifySynchronization()
					insertOrUpdate(entity)
				}
			} else {
				purge(entity)
			}
		}
	}

	/**
	 * Purge or soft-delete entities
	 */
	fun delete(entities: Collection<Entity>) {
		// A restorable entity with a null id is in neither list, so the call ignores it.
		val softEntities = entities.filter { it.id != null }.filterIsInstance<RestorableEntity>()
		val hardEntities = entities.filterNot { it is RestorableEntity }

		transaction {
			softEntities.forEach { entity ->
				Date().let {
					entity.updatedAt = it
					entity.deletedAt = it
				}

				entity.notifySynchronization()
			}
			// Soft-deletes are committed in their own transaction before the hard purge begins. If
			// the purge fails, the soft-deletes stay in place.
			insertOrUpdate(softEntities)
		}

		purge(hardEntities)
	}

	/**
	 * Permanently delete entity
	 */
	fun <E : Entity> purge(model: KClass<E>, id: UUID): E? = use { realm ->
		realm.where(model.java)
				.equalTo("id", id.toString())
				.findFirst()
				.let { it?.also { realm.executeTransaction { _ -> RealmObject.deleteFromRealm(it) } } }
	}

	/**
	 * Permanently delete entity
	 */
	fun purge(entity: Entity?) {
		if (entity != null) {
			transaction {
				// attach returns null for an unmanaged entity whose id has no stored row, and then
				// nothing is deleted.
				attach(entity)?.let {
					if (it is RestorableEntity) {
						// deletedAt is set on the managed object just before it is removed.
						it.deletedAt = Date()
					}
					RealmObject.deleteFromRealm(it)
				}
			}
		}
	}

	/**
	 * Permanently delete entity
	 */
	fun <E : Entity> purge(model: KClass<E>, ids: Collection<UUID>) {
		transaction {
			where(model.java)
					.`in`("id", ids.map { it.toString() }.toTypedArray())
					.findAll()
					.forEach { RealmObject.deleteFromRealm(it) }
		}
	}

	/**
	 * Permanently delete entities
	 */
	fun purge(entities: Collection<Entity>) {
		use { realm ->
			realm.executeTransaction { transaction ->
				entities.mapNotNull { transaction.attach(it) }.forEach {
					if (it is RestorableEntity) {
						it.deletedAt = Date()
					}
					RealmObject.deleteFromRealm(it)
				}
			}
		}
	}

	/**
	 * Attach to realm
	 */
	fun <E : Entity> attach(entity: E): E? = use { realm ->
		realm.attach(entity)?.let {
			if (Realm.getLocalInstanceCount(realm.configuration) > 1) it else realm.copyFromRealm(it)
		}
	}

	/**
	 * attach to realm transaction
	 */
	internal fun <E : Entity> Realm.attach(entity: E): E? {
		return when {
			// An unmanaged copy is swapped for the stored row that has the same id. A managed
			// entity is returned unchanged, so it has to belong to this Realm instance.
			!RealmObject.isManaged(entity as RealmModel) -> where(entity::class.java)
					.equalTo("id", entity.id)
					.findFirst()
			else -> entity
		}
	}

	/**
	 * Detach from realm
	 */
	fun <E : Entity> detach(entity: E?): E? = use { realm -> realm.detach(entity) }

	/**
	 * notify synchronization update stream
	 */
	internal fun Entity.notifySynchronization() = (this as? SynchronizableEntity)?.let {
		(it::class to it.uuid!!)
				.also { update.onNext(it) }
	}
}
