/*
 * Shows the map servers of one tile server type as a grouped, searchable and selectable list, and
 * lets the user add, edit, show or hide, download, clear the cache of, and delete servers. The
 * public composable feeds the search query and type into MapServerListViewModel and collects its
 * grouped items, the failed processing ids and the network flags. It then passes the list and a
 * set of callbacks to the private composable, which owns every dialog. A download with a URL goes
 * from the network check, through an optional metered-network dialog, to a size lookup on IO and a
 * size confirmation, and ends in onDownloadTiles.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.network_ui.WifiDialogViewModel
import com.fenletix.android.network_ui.rememberWifiDialog
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.services.ItemProcessingViewModel
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.support.formatKI
import com.fenletix.android.support.toUrlOrNull
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.lists.ExpandableState
import com.fenletix.android.ui.compose.lists.GroupedHolder
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.SearchMenuItem
import com.fenletix.android.ui.compose.main.SearchViewModel
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.TileServerType
import com.fenletix.logbook.feature.tiles.realm.apiKeyMatchGroup
import com.fenletix.logbook.feature.tiles.realm.type
import io.realm.kotlin.types.RealmUUID
import java.net.URL
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view models passed with LocalContext.current as ComponentActivity are scoped to the
 * activity, so other screens share them. Those casts throw if the composable is hosted in any
 * other kind of context.
 */
@Composable
fun ScreenContext.MapServerList(
  isNetworkOk: Boolean,
  type: TileServerType,
  mapServerDownloadViewModel: MapServerDownloadViewModel = hiltViewModel(),
  itemProcessingViewModel: ItemProcessingViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
  progressViewModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
  searchViewModel: SearchViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
  viewModel: MapServerListViewModel = hiltViewModel(),
  wifiDialogViewModel: WifiDialogViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
) {
  val query by searchViewModel.query.collectAsState()
  // Keyed on the query, so each change in the shared search field re-filters this list.
  LaunchedEffect(query) {
    viewModel.setSearchQuery(query)
  }
  // Keyed on type, so showing the screen for another type reloads its items.
  LaunchedEffect(type) {
    viewModel.itemsFor(type)
  }
  val groupedList by viewModel.groupedItems.collectAsState()
  val failed by itemProcessingViewModel.failed.collectAsState()
  val isNetworkWifi by wifiDialogViewModel.isUnmeteredNetwork.collectAsState()
  val isNetworkCharged by wifiDialogViewModel.allowLargeDataWithoutWifi.collectAsState()
  // Both inputs are delegated State reads, so the derived value updates without remember keys. The
  // list treats the network as usable on an unmetered network or when large downloads without wifi
  // are allowed. The isNetworkOk parameter only controls the search menu.
  val isNetworkUsable by remember { derivedStateOf { isNetworkWifi || isNetworkCharged} }

  // The Unit key makes this run once when the screen enters composition. It passes false here,
  // while the download-all FAB passes true.
  LaunchedEffect(Unit) {
    progressViewModel.execute { mapServerDownloadViewModel.downloadPublicMapServers(false) }
  }

  // The when covers all three TileServerType values, so adding a type forces a new title here.
  Title(stringResource(when (type) {
    TileServerType.BASE -> R.string.map_servers_base
    TileServerType.PARTIAL -> R.string.map_servers_partial
    TileServerType.OVERLAY -> R.string.map_servers_overlay
  }))
  // This mirrors the inner list's selection through onItemsChanged, so the search menu can hide
  // while items are selected.
  var selected by remember { mutableStateOf<List<MapServer>>(emptyList()) }
  SearchMenuItem(condition = { isNetworkOk && selected.isEmpty() })
  // The list is not drawn at all while the view model has not yet produced groups.
  if (groupedList != null) {
    MapServerList(
        type = type,
        list = groupedList!!,
        isNetworkOk = isNetworkUsable,
        activeIds = failed,
        onItemsChanged = { selected = it },
        onDownloadAll = { finished ->
          progressViewModel.execute {
            mapServerDownloadViewModel.downloadPublicMapServers(true)
            // finished runs inside execute only after the forced download returns, which lets the
            // list end its FAB action after the work.
            finished()
          }
        },
        onEditServer = { progressViewModel.execute { viewModel.save(it) } },
        onDisplayToggle = { viewModel.toggleDisplayed(it) },
        onDownloadTiles = { viewModel.scheduleDownloadTiles(it) },
        onDeleteCache = { viewModel.deleteCache(server = it) },
        onDelete = { progressViewModel.execute { viewModel.delete(it) } },
        onDetach = { viewModel.detach(it) }
    )
  }
}

/**
 * Holds the dialog states and turns item gestures into dialog openings, navigation or direct
 * callbacks. It then renders everything through EntityListWrapper.
 */
@Suppress("DuplicatedCode")
@Composable
private fun ScreenContext.MapServerList(
  type: TileServerType,
  list: List<GroupedHolder<String, MapServer>>,
  isNetworkOk: Boolean,
  activeIds: Collection<UUID>,
  onItemsChanged: ((List<MapServer>) -> Unit)? = null,
  onDownloadAll: ((() -> Unit) -> Unit)? = null,
  onEditServer: (MapServer) -> Unit,
  onDisplayToggle: (MapServer) -> Unit,
  onDownloadTiles: (UUID) -> Unit,
  onDeleteCache: (server: MapServer) -> Unit,
  onDelete: (List<MapServer>) -> Unit,
  onDetach: suspend (server: MapServer) -> MapServer
) {
  val ctx = LocalContext.current
  val scope = rememberCoroutineScope()

  // This local selection drives the API key menu item, and the outer screen gets a copy of it.
  var selected by remember { mutableStateOf<List<MapServer>>(emptyList()) }

  var newEditDialog by rememberMapServerDialog(onSave = onEditServer)

  // Api key dialog
  var toggle by rememberApiKey(onToggleSelection = onDisplayToggle)
  // Assigning a server to toggle hands it to the state created with onDisplayToggle.
  // serverForKeyDialog is set only by the lock menu item and has no toggle callback.
  var serverForKeyDialog by rememberApiKey()

  // Ask for unmetered connection dialog
  val askToDownloadDataTitle = stringResource(R.string.download_data_title)
  // The dialog value is a pair of server id and byte size. The question formats the size with
  // formatKI, and confirming passes only the id to onDownloadTiles.
  var askToDownloadSize by rememberConfirmationDialog(
      question = { size: Pair<UUID, Long> -> (ctx.getString(R.string.download_data_question, size.second.formatKI())) },
      title = askToDownloadDataTitle,
      onConfirm = { onDownloadTiles(it.first) }
  )
  // Any pair stored here gets its download size fetched, and the result opens the size
  // confirmation.
  var shouldCheckFileSizeOf by remember { mutableStateOf<Pair<UUID, URL>?>(null) }
  if (shouldCheckFileSizeOf != null) {
    // The effect reads the Content-Length through URLConnection on IO, which gives -1 when the
    // server sends no length. It then clears the state so the if leaves composition and the same
    // pair can be checked again. For example, 5000000 bytes sets askToDownloadSize to the pair of
    // id and 5000000.
    LaunchedEffect(shouldCheckFileSizeOf) {
      withContext(Dispatchers.IO) {
        shouldCheckFileSizeOf?.also { (id, url) ->
          askToDownloadSize = id to url.openConnection().contentLengthLong
        }
        shouldCheckFileSizeOf = null
      }
    }
  }
  // Proceeding on a metered network still goes through the size check, not straight to
  // downloading.
  var askToUseMeteredNetworkForDownload by rememberWifiDialog(onProceed = { pair: Pair<UUID, URL> -> shouldCheckFileSizeOf = pair })
  // A refresh without a download URL skips the size check and proceeds straight to
  // onDownloadTiles.
  var askToUseMeteredNetworkForRefresh by rememberWifiDialog(onProceed = onDownloadTiles)

  val deleteTitle = stringResource(R.string.delete_question_short)
  val delItemInfo = stringResource(R.string.delete_question_item_data)
  // Confirming deletes the cache and also drops running worker entries whose uuid equals the
  // server id. A server with a null id matches only entries with a null uuid.
  var askToDeleteCacheFor by rememberConfirmationDialog(
      question = delItemInfo,
      title = deleteTitle,
      onConfirm = { server: MapServer ->
        onDeleteCache(server)
        ItemProcessingWorker.Running.removeIf(ctx) { process -> process.uuid == server.id?.toUUID() }
      }
  )

  // Api key menu
  MenuItem(MenuItem(
      priority = 25,
      icon = Icons.Default.Lock,
      titleId = R.string.api_key,
      showAsAction = true,
      condition = { selected.size == 1 && selected.firstOrNull()?.apiKeyMatchGroup != null },
      action = { serverForKeyDialog = selected.firstOrNull() }
  ))

  // The key includes the type, so each type gets its own list key. Items whose id is in activeIds
  // get a true itemValue. System servers cannot be selected, and tapping one does nothing. The FAB
  // opens the edit dialog with a new MapServer of this type.
  EntityListWrapper(
      key = "MAP_SERVER_LIST_${type}",
      groupKeyGetter = { it },
      itemKeyGetter = { it.originId.toUUID().toString() },
      itemValue = { activeIds.contains(it.id?.toUUID()) },
      items = list,
      groupTitle = { _, groupName -> (groupName ?: "") to null },
      expandableState = ExpandableState.NON_EXPANDABLE,
      isSelectable = { !it.system },
      onSelectionChanged = {
        selected = it
        onItemsChanged?.invoke(it)
      },
      fabAction = onDownloadAll,
      fabs = listOf(FabProperties.Add),
      fabConfigurator = { newEditDialog = MapServer(_type = type.name) },
      onItemClick = {
        if (!it.system) {
          // onDetach suspends, so it runs in the composition scope, and the server it returns
          // opens in the edit dialog.
          scope.launch { newEditDialog = onDetach(it) }
        }
      },
      onDelete = onDelete,
      itemGetter = { _, item ->
        MapServerListItem(
            item = item,
            onToggle = { toggle = item },
            onToggleDownload = { server ->
              val id = server.id?.toUUID()
              if (id != null && isNetworkOk) onDownloadTiles(id)
              else if (id != null) askToUseMeteredNetworkForRefresh = id
            },
            onDeleteCache = { askToDeleteCacheFor = it },
            onRefresh = {
              val id = item.id?.toUUID()
              val url = item.downloadUrl?.toUrlOrNull()
              if (id != null && url == null) {
                // Without a download URL, tiles are picked on the map, and the zoom range is
                // clamped to MapRegistry. For example, an item with 3..22 and a registry range of
                // 1..19 navigates with 3..19.
                this@MapServerList.navController.navigate(MapReference(
                    isPositionMakerShown = false,
                    feature = "mapConcernFeatureTilesDownload",
                    arguments = listOfNotNull(MapServer::class.simpleName, id.toString()),
                    zoomMin = max(MapRegistry.zoomMin, item.zoomMin.toFloat()).toFloat(),
                    zoomMax = min(MapRegistry.zoomMax, item.zoomMax.toFloat()).toFloat()))
              } else if (id != null && url != null) {
                // A server with a URL but a null id does nothing, and neither does one without
                // either.
                if (isNetworkOk) shouldCheckFileSizeOf = id to url
                else askToUseMeteredNetworkForDownload = id to url
              }
            }
        )
      }
  )
}

/**
 * Builds seven sample servers and a grouped list for the private composable, with every callback a
 * stub except display toggling.
 */
@Preview(showBackground = true)
@Composable
fun MapServerListPreview(type: TileServerType = TileServerType.BASE) {
  val entities = arrayOf(
      MapServer(id = RealmUUID.random(), name = "Existing Open $type Map", attribution = "by Alice", url = "http://existing-open-map.com"),
      MapServer(id = RealmUUID.random(), name = "Closed $type Map", attribution = "by Alice", url = "http://existing-open-map.com"),
      MapServer(id = RealmUUID.random(), name = "Some $type Map", attribution = "by Bob", url = "http://existing-open-map.com"),
      MapServer(id = RealmUUID.random(), name = "Another $type Map", attribution = "by Bob", url = "http://existing-open-map.com"),
      MapServer(id = RealmUUID.random(), name = "Existing Full $type Map", attribution = "by Bob", url = "http://existing-open-map.com"),
      MapServer(id = RealmUUID.random(), name = "Unknown $type Map", url = "http://existing-open-map.com"),
      MapServer(id = RealmUUID.random(), name = "Existing Old $type Map", url = "http://existing-open-map.com")
  )
  // The type is assigned after construction on every sample entity.
  entities.forEach { it.type = type }
  // The last two samples have no attribution, so null becomes its own group, which groupTitle
  // shows as an empty name.
  val groups = entities.map { it.attribution }.distinct()

  MaterialTheme {
    // Each group adds a holder with a null item, then one holder per matching server, indexed
    // within the group. The toggle stub hides every server first when the type is not multiSelect,
    // so only one server stays displayed.
    previewScreenContext().MapServerList(
        type = type,
        list = groups.flatMapIndexed { index, group ->
          listOf(GroupedHolder<String, MapServer>(group, null, index)) +
              entities.filter { it.attribution == group }
                  .mapIndexed { groupItemIndex, server ->
                    GroupedHolder(group, server, groupItemIndex)
                  }
        },
        isNetworkOk = false,
        activeIds = listOf(),
        onEditServer = { },
        onDisplayToggle = { server ->
          if (!type.multiSelect) entities.forEach { it.displayed = false }
          server.displayed = true
        },
        onDownloadTiles = { },
        onDeleteCache = { },
        onDelete = { },
        onDetach = { it })
  }
}
