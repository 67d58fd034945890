/*
 * Shows the map tile servers stored in Realm as a checkable list where the user can switch servers
 * on or off, set API keys, and fetch or delete offline tiles. On the first resume in the process,
 * the public server list is fetched page by page through Apollo GraphQL and merged into Realm.
 * Tile downloads run in DownloadMapServerAreaService, which is started as a foreground service.
 * The fragment binds to that service without creating it and registers an observer whose callbacks
 * push progressCircle and progressBar payloads to the adapter rows whose uuid matches. The two
 * bind flags stop a second bind from being issued, and onDestroy releases whatever bind exists.
 */
package com.fenletix.logbook.feature.tiles.fragments

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.apollographql.apollo.ApolloClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.fragments.RecyclerViewFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.net.headRequest
import com.fenletix.android.commons.services.LocalBinder
import com.fenletix.android.commons.support.formatKI
import com.fenletix.android.network.isUnmeteredNetworkConnected
import com.fenletix.android.commons.support.showToast
import com.fenletix.android.commons.tasks.AsyncTaskWrapper
import com.fenletix.logbook.R
import com.fenletix.logbook.api.ProgressObserver
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.dialogs.ApiKeyDialog
import com.fenletix.logbook.dialogs.WifiDialog
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.feature.tiles.tilesFile
import com.fenletix.logbook.feature.tiles.tilesJournalFile
import com.fenletix.logbook.feature.tiles.toEntity
import com.fenletix.logbook.feature.tiles.adapters.MapServerListAdapter
import com.fenletix.logbook.feature.tiles.model.MapServer
import com.fenletix.logbook.feature.tiles.model.TileServerType
import com.fenletix.logbook.feature.tiles.services.DownloadMapServerAreaService
import com.fenletix.logbook.model.helpers.getApiKey
import com.fenletix.logbook.model.helpers.setApiKey
import com.fenletix.logbook.net.blockingSingleLoggingErrors
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.support.ApplicationAccount

import io.realm.Realm
import io.realm.Sort

import java.net.URI
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlin.io.use

import com.apollographql.apollo.rx2.rx
import com.fenletix.logbook.GetPublicMapServersQuery

class MapServerListFragment : RecyclerViewFragment<Void, MapServer>(R.layout.fragment_recycler_list, R.string.map_servers, R.plurals.map_question_delete, R.style.Theme_SailExpert_Dialog_Alert) {

	//<editor-fold desc="Components">
	@Inject
	protected lateinit var account: ApplicationAccount

	/**
	 * Nullable and injected through its setter, so onRefresh skips the query when no client was
	 * supplied; in that case the loop treats the page as failed.
	 */
	@set:Inject
	protected var apolloClient: ApolloClient? = null

	@Inject
	protected lateinit var connectivityManager: ConnectivityManager

	/**
	 * Set only while the service connection is live, and cleared on disconnect or in onDestroy.
	 */
	private var downloadMapServerAreaService: DownloadMapServerAreaService? = null

	@Inject
	protected lateinit var exportConcern: ExportConcern

	@Inject
	protected lateinit var helpConcern: HelpConcern

	/**
	 * True from the moment bindService is called until the connection reports back; together with
	 * isDownloadTileServiceBound it stops onCreate from binding twice.
	 */
	private var isDownloadTileServiceBinding = false

	private var isDownloadTileServiceBound = false

	@Inject
	override lateinit var persistenceHelper: PersistenceHelper

	/**
	 * The service reports progress by server uuid, and each callback updates only the adapter rows
	 * whose MapServer uuid equals that item.
	 */
	private val serviceObserver: ProgressObserver<UUID> = object : ProgressObserver<UUID> {

		override fun onStarted(item: UUID) {
			adapter?.update({ (it as? MapServer)?.uuid == item }, bundleOf(
					"progressCircle" to true,
					"progressBar" to Int.MIN_VALUE
			))
		}

		// A negative progress or a count of zero or less means the total is unknown, so the
		// spinner is shown and Int.MIN_VALUE replaces a percentage. For example, progress 250 of
		// count 1000 gives (250*100)/1000 = 25; the product is taken as Long before dividing.
		override fun onChange(item: UUID, progress: Long, count: Long) {
			adapter?.update({ (it as? MapServer)?.uuid == item }, bundleOf(
					"progressCircle" to (progress < 0 || count <= 0),
					"progressBar" to if (progress < 0 || count <= 0) Int.MIN_VALUE else ((progress * 100) / count).toInt()
			))
		}

		// Besides clearing the indicators, the row and the whole list are refreshed so that state
		// depending on the finished download is redrawn.
		override fun onFinish(item: UUID) {
			adapter?.update({ (it as? MapServer)?.uuid == item }, bundleOf(
					"progressCircle" to false,
					"progressBar" to Int.MIN_VALUE
			))
			adapter?.notifyIdChanged(item.toString())
			adapter?.notifyDataSetChanged()
		}
	}

	private val downloadMapServerAreaServiceConnection: ServiceConnection = object : ServiceConnection {
		override fun onServiceConnected(name: ComponentName, service: IBinder) {
			downloadMapServerAreaService = (service as LocalBinder<*>).service as? DownloadMapServerAreaService
			// On connect, rows are synced with the service's current in-progress set: every row
			// not in it loses its indicators, and every row in it shows the spinner until onChange
			// supplies a percentage.
			downloadMapServerAreaService?.inProgress?.let { uuids ->
				adapter?.update({ mapServer -> !uuids.any { uuid -> uuid == (mapServer as? MapServer)?.uuid } }, bundleOf(
						"progressCircle" to false,
						"progressBar" to Int.MIN_VALUE
				))
				adapter?.update({ mapServer -> uuids.any { uuid -> uuid == (mapServer as? MapServer)?.uuid } }, bundleOf(
						"progressCircle" to true,
						"progressBar" to Int.MIN_VALUE
				))
			}
			// The observer is registered after the initial sync, so later callbacks override it.
			downloadMapServerAreaService?.registerObserver(serviceObserver)
			isDownloadTileServiceBound = true
			isDownloadTileServiceBinding = false
		}

		override fun onServiceDisconnected(name: ComponentName) {
			downloadMapServerAreaService?.unregisterObserver(serviceObserver)
			downloadMapServerAreaService = null
			isDownloadTileServiceBound = false
			isDownloadTileServiceBinding = false
		}
	}

	/**
	 * Starts the download service for the server's id and then binds, so a fragment that was not
	 * yet connected starts receiving progress. With flags 0 the bind does not create the service
	 * itself; it relies on the start call just before it. Does nothing when the server has no id
	 * or the fragment has no context.
	 */
	val refreshConsumer: (MapServer?) -> Unit = { mapServer: MapServer? ->
		mapServer?.id?.let { id ->
			context?.let { context ->
				ContextCompat.startForegroundService(context, Intent(context, DownloadMapServerAreaService::class.java).also { it.putExtra("id", id) })
				context.bindService(Intent(context, DownloadMapServerAreaService::class.java), downloadMapServerAreaServiceConnection, 0)
			}
		}
	}
	//</editor-fold>

	//<editor-fold desc="Fragment Lifecycle">
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Dependencies are injected before super's view and menu callbacks use the lateinit
		// fields.
		createComponent().inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Binding with flags 0 connects only if the service is already running, which lets a
		// recreated fragment pick up downloads that are in progress. A failed bind is reported to
		// Crashlytics and the pending flag is reset so a later attempt can bind again.
		if (!isDownloadTileServiceBound && !isDownloadTileServiceBinding) {
			try {
				isDownloadTileServiceBinding = true
				context?.bindService(Intent(context, DownloadMapServerAreaService::class.java), downloadMapServerAreaServiceConnection, 0)
			} catch (ex: Exception) {
				FirebaseCrashlytics.getInstance().recordException(ex)
				isDownloadTileServiceBinding = false
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = super.onCreateView(inflater, container, savedInstanceState)?.also {
		it.tag = MapServerListFragment::class.java
		// The adapter is backed by an async query of rows not marked deleted, sorted by _type and
		// then name. Its payload function reads the service's progress map for each row, so rows
		// bound after a download started show the same values the observer would push.
		adapter = MapServerListAdapter(
				realm.where(MapServer::class.java).isNull("deletedAt").sort("_type", Sort.ASCENDING, "name", Sort.ASCENDING).findAllAsync(),
				{ entry -> bundleOf(
						"progressCircle" to (downloadMapServerAreaService?.progress?.get(entry.uuid)?.let {
							val (progress, count) = it
							progress < 0 || count <= 0
						} ?: false),
						"progressBar" to (downloadMapServerAreaService?.progress?.get(entry.uuid)?.let {
							val (progress, count) = it
							if (progress < 0 || count <= 0) Int.MIN_VALUE else ((progress * 100) / count).toInt()
						} ?: Int.MIN_VALUE)
				)},
				onClickListener = { _, _, entry -> onOpen(entry) },
				onAction = { entry, action -> onAction(entry, action) }
		).also { it.multiChoiceMode = this }
		recyclerView?.adapter = adapter
		swipeRefreshLayout?.isEnabled = true
	}

	/**
	 * mapServersLoaded lives in the companion object, so the server list is refreshed only on the
	 * first resume of any instance in this process; swipe-to-refresh calls onRefresh again.
	 */
	override fun onResume() {
		super.onResume()
		if (mapServersLoaded.compareAndSet(false, true))
			onRefresh()
	}

	override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
		mode.menuInflater.inflate(R.menu.map_overlays, menu)
		return super.onCreateActionMode(mode, menu)
	}

	override fun onDestroy() {
		// A bind that finished or is still pending is released here, and the observer is removed
		// from the service.
		if (isDownloadTileServiceBound || isDownloadTileServiceBinding) {
			downloadMapServerAreaService?.unregisterObserver(serviceObserver)
			downloadMapServerAreaService = null
			isDownloadTileServiceBound = false
			isDownloadTileServiceBinding = false
			context?.unbindService(downloadMapServerAreaServiceConnection)
		}
		super.onDestroy()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = Unit
	//</editor-fold>

	//<editor-fold desc="Options Menu">
	override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
		R.id.action_add -> {
			activity?.supportFragmentManager?.let {
				MapServerDialog().show(it, null)
			}
			true
		}
		else -> super.onOptionsItemSelected(item)
	}
	//</editor-fold>

	//<editor-fold desc="Contextual Menu">
	override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = when (item.itemId) {
		R.id.action_api_key -> {
			// Only the first checked entry is used, and only if it has an API key match group,
			// destructured into the lookup key and the URI pattern shown in the dialog. Any stored
			// key is prefilled. The action mode is finished in every case.
			adapter?.checkedItems?.firstOrNull()?.apiKeyMatchGroup?.let { (key, uriPattern) ->
				ApiKeyDialog()
						.uri(uriPattern)
						.apiKey(persistenceHelper.getApiKey(key)?.key)
						.onEnter { persistenceHelper.setApiKey(key, it) }
						.onFinish { adapter?.notifyDataSetChanged() }
						.show(parentFragmentManager, null)
			}
			mode.finish()
			true
		}
		else -> super.onActionItemClicked(mode, item)
	}

	/**
	 * The API key action needs exactly one checked row. Edit needs exactly one checked row that is
	 * not a system server. Delete needs at least one checked non-system server.
	 */
	override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
		super.onItemCheckedStateChanged(mode, position, id, checked)
		mode.menu.findItem(R.id.action_api_key)?.setVisible(adapter?.checkedItemCount == 1)
		mode.menu.findItem(R.id.action_edit)?.setVisible(adapter?.checkedItemCount == 1 && adapter?.checkedItems?.firstOrNull()?.system == false)
		mode.menu.findItem(R.id.action_delete)?.setVisible(adapter?.checkedItems?.filter { !it.system }?.isNotEmpty() == true)
	}
	//</editor-fold>

	//<editor-fold desc="As Journal">
	override fun onOpen(entity: MapServer) {
		onAction(entity, when (entity.type) {
			TileServerType.BASE -> R.id.radio
			else -> R.id.checkbox
		})
	}

	override fun getDetailFragment(entity: MapServer): Fragment? = null

	/**
	 * System servers cannot be edited, and the dialog is shown only while the fragment is added.
	 * The dialog receives the object returned by persistenceHelper.detach, not the live Realm row.
	 */
	override fun onEdit(entity: MapServer) {
		if (!entity.system && isAdded) {
			MapServerDialog()
					.mapServer(persistenceHelper.detach(entity) as MapServer)
					.show(parentFragmentManager, null)
		}
	}

	override fun canBeDeleted(entity: MapServer) = !entity.system

	/**
	 * The journal file is removed whenever it exists, and its result does not matter. An entry
	 * with no tiles file, or whose tiles file was deleted, stays in the result; only a tiles file
	 * that exists and fails to delete removes the entry.
	 */
	override fun onDelete(entries: Collection<MapServer>): Iterable<MapServer> = super.onDelete(entries).filter { mapServer ->
		tilesJournalFile(entity = mapServer, context = context)?.takeIf { it.exists() }?.delete()

		// Only entries whose tiles file is gone count as deleted
		!(tilesFile(entity = mapServer, context = context)?.let { it.exists() && !it.delete() } ?: false)
	}
	//</editor-fold>

	private fun onAction(mapServer: MapServer, action: Int) {
		when (action) {
			R.id.checkbox, R.id.radio -> {
				// When the server needs an API key and none is stored, the key dialog is shown
				// instead and the display state is left as it is.
				mapServer.apiKeyMatchGroup?.let { (key, uriPattern) ->
					if (persistenceHelper.getApiKey(key) == null) {
						ApiKeyDialog()
								.uri(uriPattern)
								.onEnter { persistenceHelper.setApiKey(key, it) }
								.onFinish { adapter?.notifyDataSetChanged() }
								.show(parentFragmentManager, null)
						return
					}
				}
				// For a BASE server, every other BASE row is switched off in the same transaction,
				// so at most one base map is displayed. The tapped row is then flipped, which also
				// lets the current base be switched off.
				realm.executeTransaction {
					if (mapServer.type == TileServerType.BASE) {
						adapter?.where {
							equalTo("_type", TileServerType.BASE.name)
									.and()
									.notEqualTo("id", mapServer.id)
									.findAll()
									.forEach { entry -> entry.displayed = false }
						}
					}
					mapServer.displayed = !mapServer.displayed
				}
			}
			// Only downloadable servers react. A download URL that is missing or does not parse
			// sends the user to area selection instead. A valid URL gets a HEAD request for its
			// size, then a confirmation dialog, then a service start with the server id.
			R.id.button1 -> {
				(mapServer.takeIf { it.downloadable })?.let { tileServer ->
					val downloadUrl = try {
						mapServer.downloadUrl?.let { URI(it).toURL() }
					} catch (ex: Exception) {
						null
					}
					if (downloadUrl == null)
						interaction?.goto(MapServerAreaDownloadFragment.create(mapServer = tileServer))
					else {
						context?.let { context ->
							val downloadConsumer = {
								tileServer.id?.let { id ->
									ContextCompat.startForegroundService(context, Intent(context, DownloadMapServerAreaService::class.java).also { it.putExtra("id", id) })
								}
							}
							val askToDownloadConsumer: (Long) -> Unit = { size ->
								AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
										.setIcon(R.drawable.ic_help)
										.setTitle(R.string.map_server_download_mbtiles_title)
										.setMessage(context.getString(R.string.map_server_download_mbtiles_question, size.formatKI()))
										.setPositiveButton(android.R.string.ok) { dialog, _ ->
											dialog.dismiss()
											downloadConsumer()
										}
										.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
										.show()
							}
							// The first value of the HEAD result is the size shown in the
							// confirmation. A null result shows the generic error toast instead.
							val checkFileSizeRunnable = {
								AsyncTaskWrapper.oneShot<Void, Triple<Long, String?, Date?>>(
										body = { headRequest(downloadUrl) },
										onFinish = { lengthHeader ->
											if (lengthHeader != null)
												askToDownloadConsumer(lengthHeader.first)
											else
												context.showToast(R.string.error_unexpected)
										}
								)
							}
							// Without an unmetered connection, and unless the preference allows
							// large data without Wi-Fi, the Wi-Fi dialog comes first and the size
							// check runs from its onFinish. When the fragment is not added, the
							// check runs directly.
							if (!connectivityManager.isUnmeteredNetworkConnected() && !ApplicationPreferences.LargeDataWithoutWifi[context] && isAdded)
								WifiDialog<Void>()
										.onFinish { checkFileSizeRunnable() }
										.show(parentFragmentManager, null)
							else
								checkFileSizeRunnable()
						}
					}
				}
			}
			// Re-downloads tiles for downloadable servers that have no single download URL, using
			// the same Wi-Fi check before refreshConsumer.
			R.id.button2 -> {
				(mapServer.takeIf { it.downloadable && it.downloadUrl == null })?.let { tileServer ->
					context?.let { context ->
						if (!connectivityManager.isUnmeteredNetworkConnected() && !ApplicationPreferences.LargeDataWithoutWifi[context] && isAdded)
							WifiDialog<Void>()
									.onFinish { refreshConsumer(tileServer) }
									.show(parentFragmentManager, null)
						else
							refreshConsumer(tileServer)
					}
				}
			}
			// After confirmation, the tiles file is deleted and the list redrawn; the server row
			// itself stays in Realm.
			R.id.button3 ->
				AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
						.setIcon(R.drawable.ic_help)
						.setTitle(getString(R.string.delete_question))
						.setMessage(getString(R.string.tile_cache_question_delete))
						.setPositiveButton(R.string.yes) { it, _ ->
							it.dismiss()
							tilesFile(entity = mapServer, context = context)?.delete()
							adapter?.notifyDataSetChanged()
						}
						.setNegativeButton(R.string.no) { it, _ -> it.dismiss() }
						.show()
		}
	}

	//<editor-fold desc="Actions">
	override fun onRefresh() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			interaction?.setProgressVisibility(true)
			// Runs off the main thread with its own Realm instance, closed by use. Pages of 100
			// are fetched until the offset reaches the reported total, capped at 100 queries. For
			// example, a total of 250 takes three queries at offsets 0, 100 and 200.
			AsyncTaskWrapper.oneShot<Void, Unit>(
					body = {
						var nextOffset = 0
						var remaining = 0
						var count = 0
						var failed = false
						val ids = ArrayList<String>()
						Realm.getDefaultInstance().use { realm ->
							do {
								val result = apolloClient?.query(GetPublicMapServersQuery(skip = nextOffset, limit = 100))?.rx()
									?.blockingSingleLoggingErrors()?.data()?.result

								if (result != null) {
									// Each node is converted to an entity that keeps the displayed
									// flag of any stored copy, defaulting to false, and gets a
									// fresh synchronizedAt.
									val serverList = result.nodes.map { node ->
										node.toEntity().also { server ->
											val existing = persistenceHelper.fetch(server)
											server.displayed = existing?.displayed ?: false
											server.synchronizedAt = Date()
										}
									}
									ids += serverList.mapNotNull { it.id }
									realm.executeTransaction {
										it.insertOrUpdate(serverList)
									}
									nextOffset += serverList.size
									remaining = result.totalCount
								}
								else {
									// A page that yields no result sets the offset to the last
									// known total, which ends the loop, and marks the run as
									// failed so that no rows are deleted afterwards.
									nextOffset = remaining
									failed = true
								}
								count++
							}
							while (nextOffset < remaining && count < 100)
							// Servers with downloaded tiles are kept
							ids += realm.where(MapServer::class.java)
									.equalTo("system", true)
									.not()
									.`in`("id", ids.toTypedArray())
									.findAll()
									.filter { tilesFile(entity = it, context = context)?.exists() ?: false }
									.mapNotNull { it.id }.toList()
							// Rows with system set to true whose id was neither returned by the
							// server nor kept for its tiles file are removed, but only when every
							// query succeeded. All of this runs on the background Realm instance
							// opened above.
							if (!failed) realm.executeTransaction {
								it.where(MapServer::class.java)
										.equalTo("system", true)
										.not()
										.`in`("id", ids.toTypedArray())
										.findAll().deleteAllFromRealm()
							}
						}
					},
					onFinish = {
						interaction?.setProgressVisibility(false)
						swipeRefreshLayout?.isRefreshing = false
					}
			)
		}
	}
	//</editor-fold>

	companion object {
		private val LOG_TAG = MapServerListFragment::class.simpleName

		/**
		 * Shared by every instance in this process, and set only once by compareAndSet in
		 * onResume.
		 */
		private val mapServersLoaded = AtomicBoolean(false)
	}

}
