/*
 * Lists the imported MBTiles map files stored in Realm, sorted by name, and lets the user import,
 * show or hide, refresh and delete them. An import starts from the add action and finishes in
 * onActivityResult. There the picked file is copied on a background HandlerThread, opened as
 * MBTiles to read its name and attribution, and saved through persistenceHelper, while interaction
 * shows progress. Tapping an entry flips its displayed flag in a Realm transaction. A refresh
 * drops records whose file has gone, and a delete also removes each entry's journal and tiles
 * files.
 */
package com.fenletix.logbook.feature.tiles.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.apollographql.apollo.ApolloClient
import com.fenletix.android.commons.fragments.RecyclerViewFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.mbtiles.MBTiles
import com.fenletix.android.commons.support.showToast
import com.fenletix.android.support.letOrNull
import com.fenletix.logbook.R
import com.fenletix.logbook.REQUEST_CODE_IMPORT_TILES_FILE
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.feature.tiles.tilesFile
import com.fenletix.logbook.feature.tiles.tilesJournalFile
import com.fenletix.logbook.feature.tiles.adapters.MapFileListAdapter
import com.fenletix.logbook.feature.tiles.model.MapFile
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.logbook.support.pickFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject

class MapFileListFragment : RecyclerViewFragment<Void, MapFile>(
    fragmentLayoutId = R.layout.fragment_recycler_list,
    fragmentTitleId = R.string.local,
    questionDeleteId = R.plurals.map_question_delete,
    dialogStyle = R.style.Theme_SailExpert_Dialog_Alert) {

    @Inject
    override lateinit var persistenceHelper: PersistenceHelper

    @Inject
    protected lateinit var account: ApplicationAccount

    @Inject
    protected lateinit var helpConcern: HelpConcern

    @Inject
    protected lateinit var exportConcern: ExportConcern

    @Inject
    protected lateinit var connectivityManager: ConnectivityManager

    /**
     * Unlike the lateinit fields, this one is injected through its setter and starts as null.
     */
    @set:Inject
    protected var apolloClient: ApolloClient? = null

    /**
     * Created and started in onCreate and stopped in onDestroy, so the import copy runs here
     * rather than on the main thread.
     */
    private lateinit var handlerThread: HandlerThread

    private lateinit var handler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlerThread = HandlerThread("MapFileListFragmentThread", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        createComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            tag = MapFileListFragment::class.java
            // The async query delivers results once Realm has loaded them, sorted by name. A click
            // on a row goes to onOpen, which toggles the entry's display.
            adapter = MapFileListAdapter(
                result = realm.where(MapFile::class.java).sort("name").findAllAsync(),
                onClickListener = { _, _, entry -> onOpen(entry) },
                onAction = { entry, action -> onAction(entry, action) }
            )
            adapter?.multiChoiceMode = this@MapFileListFragment
            recyclerView?.adapter = adapter
            swipeRefreshLayout?.isEnabled = true
        }
    }

    override fun onDestroy() {
        // quitSafely exists only from API 18 and lets messages that are already due, such as a
        // pending import, run before the looper stops. quit on older versions drops them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            handlerThread.quitSafely()
        } else {
            handlerThread.quit()
        }
        super.onDestroy()
    }

    override fun getDetailFragment(entity: MapFile): Fragment? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Suppresses the default list menu
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is the same request code that onOptionsItemSelected passes to pickFile.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_ADD_LOCAL_TILESET) {
            val localContext = context ?: return
            val uri = data?.data
            // Fallback name: a last segment "docs/bay.mbtiles" splits to "bay.mbtiles", and
            // anything after the last ".mbtiles" is cut. A name without ".mbtiles" is kept whole,
            // and a null uri gives "".
            val fileName = uri?.lastPathSegment?.split("/")?.lastOrNull()
                ?.replaceAfterLast(".mbtiles", "")
                ?: ""
            if (uri != null) interaction?.also { interaction ->
                interaction.setProgressVisibility(true)
                // tilesFile may return null for the new UUID entry. In that case nothing is copied
                // or saved, but the progress indicator is still hidden.
                handler.post {
                    val entry = MapFile(id = UUID.randomUUID().toString())
                    tilesFile(entry, context)?.also { tileFile ->
                        try {
                            // use closes both streams even if the copy throws.
                            localContext.contentResolver?.openInputStream(uri)?.use { inputStream ->
                                FileOutputStream(tileFile).use { outputStream -> inputStream.copyTo(outputStream) }
                            }
                            // The record is saved only when MBTiles yields a result for the copied
                            // file. The tileset name from its metadata is used unless it is blank,
                            // in which case the fallback name is used.
                            tileFile.letOrNull { MBTiles(it) }?.let { mbtiles ->
                                entry.setName(mbtiles.metadata.tilesetName.takeUnless { name -> name.isBlank() } ?: fileName)
                                entry.setFile(tileFile.absolutePath)
                                entry.setAttribution(mbtiles.metadata.attribution)
                                persistenceHelper.save(entry)
                            }
                        } catch (ex: IOException) {
                            // An IOException removes the partly copied file, so no orphan tiles
                            // file is left without a record.
                            tileFile.delete()
                            localContext.showToast(R.string.error_unexpected)
                        }
                    }
                    // Views must be touched on the main thread. This runs after both the success
                    // path and the IOException path.
                    Handler(Looper.getMainLooper()).post { interaction.setProgressVisibility(false) }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_add -> {
            // The chosen file comes back through onActivityResult with this request code.
            pickFile(RC_ADD_LOCAL_TILESET, "application/octet-stream", Manifest.permission.READ_EXTERNAL_STORAGE)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        super.onItemCheckedStateChanged(mode, position, id, checked)
        // Re-applied on every selection change so that the action mode never offers API key or
        // edit actions for map files.
        mode.menu.findItem(R.id.action_api_key)?.isVisible = false
        mode.menu.findItem(R.id.action_edit)?.isVisible = false
    }

    /**
     * Opening an entry toggles whether it is displayed, since getDetailFragment returns null.
     */
    override fun onOpen(entity: MapFile) = onAction(entity, R.id.checkbox)

    override fun onRefresh() {
        // Each record whose stored path no longer exists on disk is deleted in its own transaction
        // before the base refresh runs.
        realm.where(MapFile::class.java).findAll().forEach { mapFile ->
            if (!File(mapFile.getFile()).exists()) realm.executeTransaction { mapFile.deleteFromRealm() }
        }
        super.onRefresh()
    }

    override fun onDelete(entries: Collection<MapFile>): Iterable<MapFile> = super.onDelete(entries)
        .fold(listOf<MapFile>()) { acc, mapFile ->
            tilesJournalFile(mapFile, context)?.also { file -> if (file.exists()) file.delete() }
            // Only entries whose tiles file is gone count as deleted
            val removed = tilesFile(mapFile, context)?.let { file -> !file.exists() || file.delete() } ?: true
            if (removed) acc + mapFile else acc
        }

    private fun onAction(mapFile: MapFile, action: Int) {
        when (action) {
            // Any other action id is ignored.
            R.id.radio, R.id.checkbox -> realm.executeTransaction { mapFile.setDisplayed(!mapFile.getDisplayed()) }
        }
    }

    override fun canBeDeleted(entity: MapFile): Boolean = true

    companion object {
        private const val RC_ADD_LOCAL_TILESET = REQUEST_CODE_IMPORT_TILES_FILE
    }

}
