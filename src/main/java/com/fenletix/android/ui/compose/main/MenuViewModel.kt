/*
 * Collects menu items per screen key and splits them into action-bar items and an overflow
 * sub-menu. A companion registry, shared by all instances, maps route class names to composable
 * menu renderers. Each mutating call launches a coroutine that edits the mutex-guarded map, then
 * calls update for the key it touched, which recomputes both published StateFlows from that key's
 * items only.
 */
package com.fenletix.android.ui.compose.main

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import javax.inject.Inject
import kotlin.math.min
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class MenuViewModel
@Inject
constructor() : ViewModel() {

    companion object {

        private val _registry =
            MutableStateFlow<Map<String?, Set<@Composable (ScreenContext, NavBackStackEntry) -> Unit>>>(emptyMap())

        /**
         * Copies every set before adding, so the map already published is never changed in place;
         * classes with no qualified name, such as anonymous ones, share the null key.
         */
        fun register(route: KClass<*>, menuItem: @Composable (ScreenContext, NavBackStackEntry) -> Unit) {
            val map = _registry.value.mapValues { it.value.toMutableSet() }.toMutableMap()
            map.getOrPut(route.qualifiedName) { mutableSetOf() } += menuItem
            _registry.value = map
        }
    }

    private val menu = LinkedHashMap<String?, MutableSet<MenuItem>>()

    private val mutex = Mutex()

    val registry: StateFlow<Map<String?, Set<@Composable (ScreenContext, NavBackStackEntry) -> Unit>>> =
        _registry.asStateFlow()

    private val _actionMenu = MutableStateFlow<List<MenuItem>>(emptyList())
    val actionMenu: StateFlow<List<MenuItem>> = _actionMenu.asStateFlow()

    private val _subMenu = MutableStateFlow<List<MenuItem>>(emptyList())
    val subMenu: StateFlow<List<MenuItem>> = _subMenu.asStateFlow()


    fun add(key: String?, item: MenuItem) {
        viewModelScope.launch {
            mutex.withLock { menu.getOrPut(key) { mutableSetOf() }.add(item) }
            update(key)
        }
    }

    fun remove(key: String?, item: MenuItem) {
        viewModelScope.launch {
            mutex.withLock { menu.getOrPut(key) { mutableSetOf() }.remove(item) }
            update(key)
        }
    }

    fun reset(key: String?) {
        viewModelScope.launch {
            mutex.withLock { menu.remove(key) }
            update(key)
        }
    }

    fun resetOtherThan(key: String?) {
        viewModelScope.launch {
            // The filter first builds a separate list of keys, so entries are not removed from
            // menu while its key set is being iterated.
            mutex.withLock { menu.keys.filter { it != key }.forEach { menu.remove(it) } }
            update(key)
        }
    }

    private suspend fun update(key: String?) = withContext(Dispatchers.Default) {

        val items = menu[key] ?: emptySet()
        val sortedItems =
            mutex.withLock { items.sortedBy { it.priority } }
        val actionItems = sortedItems.filter { it.showAsAction }
        // Up to 3 action slots, one of them is taken by the overflow menu when anything is left over
        var maxActionSize = 3
        // Example: four action items and nothing else leave two action slots and two overflow
        // entries, while exactly three action items alone all stay in the bar.
        if (actionItems.size > maxActionSize || sortedItems.any { !it.showAsAction }) {
            maxActionSize--
        }

        _actionMenu.value = actionItems.subList(0, min(maxActionSize, actionItems.size))
        // Everything not placed in the bar, including surplus action items, goes to the sub-menu
        // in priority order.
        _subMenu.value = sortedItems.filter { it !in _actionMenu.value }
    }
}
