/*
 * Holds the export dialog's state: the kind of exported entity, the loaded item, and two titles
 * derived from both. set() records the kind and, for a non-null reference, loads the item in a
 * coroutine through the fetcher registered for the reference's class. A collector started in init
 * recomputes both titles whenever kind or item changes, using the title functions that ExportTypes
 * holds for that kind. The companion's register() links a route type to an export menu entry and
 * an optional fetcher, so registration must happen before set() can find a fetcher.
 */
package com.fenletix.logbook.feature.export

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.decodeArguments
import com.fenletix.android.ui.compose.main.MenuViewModel
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.serializer

class ExportDialogViewModel @Inject constructor() : ViewModel() {

  private val _singleTitle = MutableStateFlow<String?>(null)
  val singleTitle = _singleTitle.asStateFlow()

  private val _entireTitle = MutableStateFlow<String?>(null)
  val entireTitle = _entireTitle.asStateFlow()

  private val _kind = MutableStateFlow<KClass<*>?>(null)

  private val _item = MutableStateFlow<Any?>(null)

  val item = _item.asStateFlow()

  init {
    viewModelScope.launch {
      // collectLatest drops an unfinished update when a newer pair arrives. Titles keep their old
      // values while kind or item is null, or when the kind has no ExportTypes entry.
      combine(_kind, _item) { kind, item -> kind to item }
        .collectLatest { (kind, item) ->
          if (kind == null || item == null) return@collectLatest
          val (singleTitle, entireTitle) = (ExportTypes[kind] ?: return@collectLatest)
          _singleTitle.value = singleTitle(item)
          _entireTitle.value = entireTitle(item)
        }
    }
  }

  fun set(kind: KClass<*>, reference: Any?) {
    _kind.value = kind
    if (reference != null) {
      viewModelScope.launch {
        // The lookup uses the runtime class, so it must equal the class given at registration.
        // Without a fetcher the item becomes null.
        val itemFetcher = itemFetchers[reference::class]
        _item.value = itemFetcher?.invoke(reference)
      }
    }
  }

  companion object {
    private val itemFetchers: MutableMap<KClass<*>, suspend (Any) -> Any?> = mutableMapOf()

    /**
     * Both classes come from the reified type arguments, and an entry without arguments decodes
     * from an empty Bundle.
     */
    @OptIn(ExperimentalSerializationApi::class)
    inline fun <reified T : Any, reified E : Any> register(
      allowedTypes: Set<ExportType> = ExportType.entries.toSet(),
      noinline fetcher: (suspend (item: T) -> E?)? = null
    ) = registerItemFetcher(
      reference = T::class,
      kind = E::class,
      allowedTypes = allowedTypes,
      referenceGetter = {
        // Rebuild the route object from the back stack entry's arguments
        val arguments = it.arguments ?: Bundle()
        val argTypeMap = it.destination.arguments.mapValues { key -> key.value.type }
        serializer<T>().decodeArguments(arguments, argTypeMap)
      },
      fetcher = fetcher
    )

    @Suppress("UNCHECKED_CAST")
    fun <T : Any, E : Any> registerItemFetcher(
      reference: KClass<T>,
      kind: KClass<E>,
      allowedTypes: Set<ExportType> = ExportType.entries.toSet(),
      referenceGetter: (NavBackStackEntry) -> T,
      fetcher: (suspend (item: T) -> Any?)?
    ) {
      MenuViewModel.register(reference) { screenContext, entry -> screenContext.ExportMenuItem(kind, referenceGetter(entry), allowedTypes) }
      // The cast is unchecked, but lookup by runtime class means a fetcher only receives
      // references of its own class.
      if (fetcher != null) itemFetchers[reference] = fetcher as suspend (Any) -> Any?
    }
  }
}
