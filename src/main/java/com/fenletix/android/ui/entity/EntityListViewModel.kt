/*
 * Keeps a live list of Realm entities of one model class, built from a base filter (by default
 * rows with a nil deletedAt), an optional sort, an optional search term and a replaceable extra
 * query. Changes to the search term or extra query rebuild a cached query, and a third coroutine
 * follows that query's results into items. Writes, saves and deletes run on the IO dispatcher
 * inside Realm write transactions.
 */
package com.fenletix.android.ui.entity

import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.Entity
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.deleteEntity
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

abstract class EntityListViewModel<E>(
    model: KClass<E>,
    persistenceHelper: PersistenceHelper,
    observeOnInit: Boolean = true,
    private val filter: RealmQuery<E>.() -> RealmQuery<E> = { query("deletedAt == nil") },
    private val sortedBy: Pair<String, Sort>? = null,
    protected val search: RealmQuery<E>.(String) -> RealmQuery<E>
) : EntityViewModel<E>(model, persistenceHelper) where E: Entity, E: RealmObject {
    // Stays null until the first query result arrives, which tells not-yet-loaded apart from an
    // empty result.
    protected val _items = MutableStateFlow<List<E>?>(null)
    val items: StateFlow<List<E>?> = _items.asStateFlow()

    private val _searchQuery = MutableStateFlow<String?>(null)

    // Starts with only the base filter and sort; search and additionalQuery are folded in once
    // observeItems runs.
    private val _cachedFullQuery = MutableStateFlow(persistenceHelper.realm.itemsQuery())
    protected val cachedFullQuery: StateFlow<RealmQuery<E>> = _cachedFullQuery.asStateFlow()

    val additionalQuery = MutableStateFlow<RealmQuery<E>.() -> RealmQuery<E>>({ this })

    init {
        if (observeOnInit) {
            observeItems()
        }
    }

    fun setSearchQuery(query: String?) {
        _searchQuery.value = query
    }

    // Search applies before additionalQuery, and a null term skips search: term "ab" gives
    // additionalQuery(search("ab")) on the filtered, sorted base.
    protected fun TypedRealm.fullQuery(): RealmQuery<E> = itemsQuery {
        _searchQuery.value?.let { additionalQuery.value(this.search(it)) } ?: additionalQuery.value(this)
    }

    private fun updateRealmQuery() {
        _cachedFullQuery.value = persistenceHelper.realm.fullQuery()
    }

    // StateFlows emit their current value on collection, so the query is rebuilt at once; with
    // observeOnInit false, items stays null until this is called.
    fun observeItems() {
        viewModelScope.launch(Dispatchers.IO) {
            _searchQuery.collect {
                updateRealmQuery()
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            additionalQuery.collect {
                updateRealmQuery()
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // flatMapLatest cancels the previous query's result flow when a new query is cached.
            val results = _cachedFullQuery.flatMapLatest { it.asFlow().map { it.list } }
            results.collect { changes ->
                _items.value = changes
            }
        }
    }

    private fun TypedRealm.itemsQuery(
        additionalQuery: RealmQuery<E>.() -> RealmQuery<E> = { this }
    ): RealmQuery<E> = query(model)
        .filter()
        .let { sortedBy?.let { sort -> it.sort(sort) } ?: it }
        .additionalQuery()

    suspend fun write(body: MutableRealm.() -> Unit) {
        withContext(Dispatchers.IO) { persistenceHelper.realm.write { body() } }
    }

    suspend fun save(entity: E) {
        withContext(Dispatchers.IO) {
            persistenceHelper.realm.write {
                createOrUpdate(entity)
            }
        }
    }

    // Entities failing canDelete are skipped silently; the rest go in one transaction.
    open suspend fun delete(entities: List<E>) = withContext(Dispatchers.IO) {
        val deletables = entities.filter { canDelete(it) }
        persistenceHelper.realm.write {
            deletables.forEach {
                deleteEntity(it)
            }
        }
    }
}
