/*
 * Turns each change in the inherited query results into a flat list of group headers, each
 * followed by its items, and publishes it through a state flow. Subclasses define the groups and
 * the items in each group, and this class builds the list on the IO dispatcher. A new query or a
 * new result change cancels work on the older one, so the list follows the latest results.
 */
package com.fenletix.android.ui.entity

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.persistence.Entity
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.ui.compose.lists.GroupedHolder
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Extends abstract entity list view model with grouping of real objects
 */
@Suppress("PropertyName")
abstract class GroupedEntityListViewModel<G, E>(
        model: KClass<E>,
        persistenceHelper: PersistenceHelper,
        observeOnInit: Boolean = true,
        filter: (RealmQuery<E>.() -> RealmQuery<E>) = { query("deletedAt == nil") },
        sortedBy: Pair<String, Sort>? = null,
        search: (RealmQuery<E>.(String) -> RealmQuery<E>)
) : EntityListViewModel<E>(model, persistenceHelper, observeOnInit, filter, sortedBy, search)
        where E : Entity, E : RealmObject {

    companion object {

        /**
         * Tag for debug log output from this class.
         */
        private val LOG_TAG: String = GroupedEntityListViewModel::class.java.simpleName
    }

    /**
     * Grouped list of items, null until first results are available
     */
    private val _groupedItems: MutableStateFlow<List<GroupedHolder<G, E>>?> = MutableStateFlow(null)

    /**
     * Grouped list of items
     */
    val groupedItems: StateFlow<List<GroupedHolder<G, E>>?> = _groupedItems.asStateFlow()

    init {
        // The init block runs after the state flow fields above are set, so they exist before
        // collection starts. With observeOnInit false, groupedItems stays null, because
        // observeGroupedItems is only called here.
        if (observeOnInit) observeGroupedItems()
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    private fun observeGroupedItems() {
        viewModelScope.launch(Dispatchers.IO) {
            // transformLatest drops the result flow of the old query when a new query is emitted.
            // collectLatest cancels building a list for a stale result change when a newer one
            // arrives.
            cachedFullQuery
                    .transformLatest { query -> emitAll(query.asFlow()) }
                    .collectLatest { resultsChange ->
                        val results = resultsChange.list
                        // groups() runs outside the try, so only errors while building the list
                        // reach the catch.
                        val groups = results.groups()
                        try {
                            // For groups [A, B, C] with items A→[x, y], B→[], C→[z], the list is
                            // [header A index 0, x 0, y 1, header C index 2, z 0]. Empty groups
                            // are dropped, but headers keep their original group index.
                            _groupedItems.value = groups
                                    .mapIndexed { i, group -> Pair(i, group) }
                                    .map { (i, group) -> Triple(i, group, results.children(group, groups)) }
                                    .filter { (_, _, items) -> items.isNotEmpty() }
                                    .flatMap { (i, group, items) -> listOf(GroupedHolder<G, E>(group = group, index = i)) + items.mapIndexed { j, item -> GroupedHolder(group = group, item = item, index = j) } }
                        } catch (e: NullPointerException) {
                            // In debug builds the error is logged with its stack trace, and
                            // otherwise it is sent to Crashlytics. In both cases the previous
                            // grouped list stays published.
                            if (AppRegistry.DEBUG) Log.println(
                                    Log.ERROR,
                                    LOG_TAG,
                                    "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}"
                            ) else FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
        }
    }

    /**
     * Get grouping criteria
     */
    protected abstract fun RealmResults<E>.groups(): List<G>

    /**
     * Get children entity for a [group]
     */
    protected abstract fun RealmResults<E>.children(group: G, groups: List<G>): List<E>
}
