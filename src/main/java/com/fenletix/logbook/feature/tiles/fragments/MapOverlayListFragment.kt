/*
 * Lists map overlays that have no deletedAt, sorted by name, and lets the user toggle an overlay's
 * display, clear its cached tiles, or start tile regeneration. Generation progress comes from
 * GenerateTilesService. The fragment binds to it in onCreate without creating it, so rows show
 * progress only while the service is running. Progress reaches the adapter as bundles keyed
 * "progressCircle" and "progressBar", either pushed by the service observer or built by the
 * adapter's bind-time lambda. Deleting overlays also removes their files, and only overlays whose
 * files were all removed are returned.
 */
package com.fenletix.logbook.feature.tiles.fragments

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.fragments.RecyclerViewFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.services.LocalBinder
import com.fenletix.logbook.R
import com.fenletix.logbook.api.ProgressObserver
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.feature.tiles.imageFile
import com.fenletix.logbook.feature.tiles.tempFile
import com.fenletix.logbook.feature.tiles.tilesFile
import com.fenletix.logbook.feature.tiles.tilesJournalFile
import com.fenletix.logbook.feature.tiles.adapters.MapOverlayListAdapter
import com.fenletix.logbook.feature.tiles.model.MapOverlay
import com.fenletix.logbook.feature.tiles.services.GenerateTilesService
import com.fenletix.logbook.support.ApplicationAccount
import io.realm.Sort
import java.util.UUID
import javax.inject.Inject

class MapOverlayListFragment : RecyclerViewFragment<Void, MapOverlay>(
    R.layout.fragment_recycler_list,
    R.string.map_overlays,
    R.plurals.map_question_delete,
    R.style.Theme_SailExpert_Dialog_Alert
) {
    companion object {
        private val LOG_TAG = MapOverlayListFragment::class.simpleName
    }

    @Inject
    protected lateinit var account: ApplicationAccount

    @Inject
    protected lateinit var exportConcern: ExportConcern

    @Inject
    override lateinit var persistenceHelper: PersistenceHelper

    @Inject
    protected lateinit var helpConcern: HelpConcern

    /**
     * Holds the progress bundle convention: Int.MIN_VALUE means no determinate bar, and the circle
     * shows while the count is unknown or progress is negative. For example, progress 30 of count
     * 120 gives a bar of 30*100/120 = 25 with no circle, while progress -1 gives a circle and no
     * bar.
     */
    private val serviceObserver = object : ProgressObserver<UUID> {
        override fun onStarted(item: UUID) {
            // A newly started item has no count yet, so it gets only the indeterminate circle.
            adapter?.update({ (it as? MapOverlay)?.uuid == item }, bundleOf("progressCircle" to true, "progressBar" to Int.MIN_VALUE))
        }

        override fun onChange(item: UUID, progress: Long, count: Long) {
            adapter?.update({ (it as? MapOverlay)?.uuid == item }, bundleOf(
                "progressCircle" to (count <= 0L || progress < 0),
                "progressBar" to if (count > 0L && progress >= 0L) (progress * 100 / count).toInt() else Int.MIN_VALUE
            ))
        }

        override fun onFinish(item: UUID) {
            adapter?.update({ (it as? MapOverlay)?.uuid == item }, bundleOf("progressCircle" to false, "progressBar" to Int.MIN_VALUE))
            // Rebinds every row after clearing the progress state, so each row is rebuilt through
            // the adapter's bind-time lambda.
            adapter?.notifyDataSetChanged()
        }
    }

    private var generateTileService: GenerateTilesService? = null

    /**
     * True only between onServiceConnected and onServiceDisconnected.
     */
    private var isGenerateTileServiceBound: Boolean = false

    /**
     * True while a bind is pending and also during teardown; together with the bound flag it keeps
     * onCreate from binding twice.
     */
    private var isGenerateTileServiceBinding: Boolean = false

    private val generateTilesServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The as? cast leaves the field null if the binder's service is not a
            // GenerateTilesService, and every later use of the field is null-safe.
            generateTileService = (service as LocalBinder<*>).service as? GenerateTilesService
            // Seeds rows when connecting mid-run. The first pass clears every row outside the
            // in-progress set, and the second shows only a circle for those inside it until the
            // observer delivers counts.
            generateTileService?.inProgress?.let { set ->
                adapter?.update({ (it as? MapOverlay)?.uuid !in set }, bundleOf(
                    "progressCircle" to false,
                    "progressBar" to Int.MIN_VALUE
                ))
                adapter?.update({ (it as? MapOverlay)?.uuid in set }, bundleOf(
                    "progressCircle" to true,
                    "progressBar" to Int.MIN_VALUE
                ))
            }
            // The observer is registered after seeding, so later updates overwrite the seeded
            // state.
            generateTileService?.registerObserver(serviceObserver)
            isGenerateTileServiceBound = true
            isGenerateTileServiceBinding = false
        }

        override fun onServiceDisconnected(name: ComponentName) {
            generateTileService?.unregisterObserver(serviceObserver)
            generateTileService = null
            isGenerateTileServiceBound = false
            isGenerateTileServiceBinding = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields, including the persistenceHelper override the base class reads;
        // this has to happen before onCreate.
        createComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isGenerateTileServiceBound && !isGenerateTileServiceBinding) {
            try {
                isGenerateTileServiceBinding = true
                // Flags of 0 mean the bind does not create the service. The connection completes
                // only once the service is started, for example by the regenerate action.
                context?.bindService(Intent(context, GenerateTilesService::class.java), generateTilesServiceConnection, 0)
            } catch (ex: Exception) {
                // The failure is reported and the pending flag is cleared, so a later onCreate can
                // try again.
                FirebaseCrashlytics.getInstance().recordException(ex)
                isGenerateTileServiceBinding = false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.also { rootView ->
            rootView.tag = MapOverlayListFragment::class.java
            // findAllAsync loads the results in the background, so the list can be empty at first.
            adapter = MapOverlayListAdapter(
                realm.where(MapOverlay::class.java)
                    .isNull("deletedAt")
                    .sort("name", Sort.ASCENDING)
                    .findAllAsync(),
                { overlay: MapOverlay ->
                    Bundle().apply {
                        // A missing service or a missing progress entry gives null, which `==
                        // true` turns into false, so no circle is shown.
                        putBoolean("progressCircle", generateTileService?.progress?.get(overlay.uuid)?.let { (progress, count) -> count <= 0L || progress < 0 } == true)
                        putInt("progressBar", generateTileService?.progress?.get(overlay.uuid)?.let { (progress, count) -> if (count > 0L && progress >= 0L) (progress * 100 / count).toInt() else Int.MIN_VALUE } ?: Int.MIN_VALUE)
                    }
                },
                { _, _, entry -> onOpen(entry) },
                { entry, action -> onAction(entry, action) }
            )
            // The fragment receives the multi-choice callbacks, including
            // onItemCheckedStateChanged below.
            adapter?.multiChoiceMode = this
            recyclerView?.adapter = adapter
        }
        return view
    }

    override fun onDestroy() {
        // Unbinding happens for an established or pending connection; the binding flag is set first so
        // the guard in onCreate will not rebind during teardown.
        if (isGenerateTileServiceBound || isGenerateTileServiceBinding) {
            isGenerateTileServiceBinding = true
            context?.unbindService(generateTilesServiceConnection)
        }
        super.onDestroy()
    }

    override fun canBeDeleted(entity: MapOverlay) = true

    /**
     * The base deletion result is narrowed in three stages. An overlay stays in the returned list
     * only if its image file, its tiles file and its cached images were all handled, so a failed
     * file deletion drops that overlay from the result.
     */
    override fun onDelete(entries: Collection<MapOverlay>): Iterable<MapOverlay> {
        val deleted = super.onDelete(entries)

        // Delete temp files and base maps
        val preserve = deleted
            .filter {
                // The temp file's deletion result is ignored; it does not affect whether the
                // overlay is kept.
                tempFile(it, context)?.takeIf { tempFile -> tempFile.exists() }?.delete()
                // Counts as success when there is no image path (null != false), when the file is
                // absent, or when it is deleted.
                imageFile(it, context)?.let { imageFile -> !imageFile.exists() || imageFile.delete() } != false
            }

        // Delete associated tiles
        val preserveTiles = preserve
            .filter {
                // As with the temp file, a failed journal deletion does not exclude the overlay.
                tilesJournalFile(it, context)?.takeIf { tilesJournalFile -> tilesJournalFile.exists() }?.delete()
                tilesFile(it, context)?.let { tilesFile -> !tilesFile.exists() || tilesFile.delete() } != false
            }

        // Delete cached tile images
        val preserveDirs = preserveTiles.filter {
            val dir = imageFile(it, context)?.parentFile
            // Matches files in the image file's folder whose names start with the overlay id. An
            // overlay without an id matches nothing. A missing folder, or an empty match (all on
            // an empty list), counts as success.
            dir?.listFiles { _, name -> it.id?.let { overlayId -> name.startsWith(overlayId) } ?: false }?.map { file -> !file.exists() || file.delete() }?.all { deleted -> deleted } ?: true
        }

        return preserveDirs
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_add -> {
                // Opens a detail fragment that carries no overlay.
                interaction?.goto(MapOverlayDetailFragment())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        super.onItemCheckedStateChanged(mode, position, id, checked)
        val editItem = mode.menu.findItem(R.id.action_edit)
        // Edit is offered only when exactly one item is checked.
        editItem?.isVisible = adapter?.checkedItemCount == 1
    }

    /**
     * Deliberately empty and does not call super, so this fragment adds no options menu entries.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    /**
     * Yields null for an overlay without a uuid.
     */
    override fun getDetailFragment(entity: MapOverlay): Fragment? = entity?.uuid?.let(MapOverlayDetailFragment.Companion::create)

    /**
     * Opening an entry toggles its display, the same as tapping its checkbox.
     */
    override fun onOpen(entity: MapOverlay) = onAction(entity, R.id.checkbox)

    private fun onAction(item: MapOverlay, @IdRes action: Int) {
        when (action) {
            R.id.checkbox -> {
                // Flips the flag inside a Realm transaction, as a change to a managed object
                // requires.
                realm.executeTransaction {
                    item.setDisplayed(!item.getDisplayed())
                }
            }

            R.id.button3 -> {
                AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
                    .setIcon(R.drawable.ic_error)
                    .setTitle(getString(R.string.delete_question))
                    .setMessage(getString(R.string.tile_cache_question_delete))
                    .setPositiveButton(R.string.yes) { di, _ ->
                        di.dismiss()
                        // Removes only the tiles file and leaves the journal in place; the rebind
                        // lets the rows reflect the change.
                        tilesFile(item, context)?.let { file -> if (file.exists()) file.delete() }
                        adapter?.notifyDataSetChanged()
                    }
                    .setNegativeButton(R.string.no) { di, _ -> di.dismiss() }
                    .show()
            }

            R.id.button1 -> {
                AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
                    .setIcon(R.drawable.ic_help)
                    .setMessage(getString(R.string.map_overlay_confirmation_regenerate_tiles_question))
                    .setPositiveButton(R.string.yes) { di, _ ->
                        di.dismiss()
                        // Does nothing if the overlay has no id or the fragment has no context.
                        // Starting the service also lets a bind pending from onCreate connect, so
                        // progress starts to appear.
                        item.id?.let { id -> context?.let { ctx ->
                            ContextCompat.startForegroundService(ctx, Intent(ctx, GenerateTilesService::class.java).apply {
                                putExtra("id", id)
                            })
                        } }
                    }
                    .setNegativeButton(R.string.no) { di, _ -> di.dismiss() }
                    .show()
            }

            else -> Unit
        }
    }
}
