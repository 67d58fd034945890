/*
 * Shows an alert dialog that edits one map server's name, URL, zoom bounds and tile type, and on
 * OK writes the fields back into the MapServer and passes it to persistenceHelper.createOrUpdate.
 * A caller supplies the server with mapServer(), which also stores its id in the fragment
 * arguments. onAttach injects the component and fetches the server again by that id, so a
 * recreated fragment edits the stored object rather than a blank one. onCreateDialog fills the
 * binding and ties every text field to validate, which keeps OK disabled until the input is
 * complete and the zoom range is ordered.
 */
package com.fenletix.logbook.feature.tiles.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import com.fenletix.android.commons.adapters.TextAfterChangeWatcher
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.support.noop
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.FragmentTileServerBinding
import com.fenletix.logbook.feature.tiles.model.MapServer
import com.fenletix.logbook.feature.tiles.model.TileServerType
import com.fenletix.logbook.fragments.ComponentEnhancedDialogFragment
import javax.inject.Inject

/**
 * Creates a user map server or edits one, from the fragment_tile_server layout.
 */
class MapServerDialog : ComponentEnhancedDialogFragment(), DialogInterface.OnClickListener {

	/**
	 * Set by component.inject in onAttach, which must run before the fetch on the next line of
	 * that method uses it.
	 */
	@Inject
	protected lateinit var persistenceHelper: PersistenceHelper

	/**
	 * Null until onCreateDialog inflates it; validate and onClick reach it through ?. so earlier
	 * calls change nothing.
	 */
	private var binding: FragmentTileServerBinding? = null

	/**
	 * Kept only so validate can reach the positive button.
	 */
	private var alertDialog: AlertDialog? = null

	/** A new server unless [mapServer] gave a detached one to edit, fetched again by its id after recreation */
	private var mapServer: MapServer = MapServer()

	/**
	 * Returns this so it can be chained after the constructor. The id put in the arguments
	 * outlives recreation, while the field does not; a server with a null id stores a null
	 * argument, and onAttach then skips the fetch.
	 */
	fun mapServer(mapServer: MapServer) = apply {
		this.mapServer = mapServer
		arguments = Bundle().apply { putString(ARG_ID, mapServer.id) }
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		component.inject(this)
		// When there is no id or the fetch finds nothing, mapServer keeps its current value: the
		// object given to mapServer(), or a fresh MapServer after recreation.
		arguments?.getString(ARG_ID)?.let { persistenceHelper.fetch(MapServer::class, it) }?.also { mapServer = it }
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val validateWatcher = TextAfterChangeWatcher { validate() }
		binding = FragmentTileServerBinding.inflate(LayoutInflater.from(context)).apply {
			editTileServerName.required = true
			editTileServerName.setText(mapServer.name)
			editTileServerUrl.required = true
			editTileServerUrl.setText(mapServer.url)
			// Both bounds must be whole numbers in 0..17, the range of the map's zoom levels.
			editTileServerZoomMin.validator = { it?.toIntOrNull() in ZOOM_RANGE }
			editTileServerZoomMin.setText(mapServer.zoomMin.toString())
			editTileServerZoomMax.validator = { it?.toIntOrNull() in ZOOM_RANGE }
			editTileServerZoomMax.setText(mapServer.zoomMax.toString())
			// One shared watcher re-runs validate after any edit in these four fields.
			listOf(editTileServerName, editTileServerUrl, editTileServerZoomMin, editTileServerZoomMax)
					.forEach { it.addTextChangedListener(validateWatcher) }
			// The entries follow TileServerType.values() order, so a spinner position equals the
			// enum ordinal, which setSelection below and the values()[...] lookup in onClick rely
			// on.
			spinnerTileServerType.adapter = ArrayAdapter(root.context, android.R.layout.simple_spinner_dropdown_item,
					TileServerType.values().map { root.context.getString(it.nameId) })
			spinnerTileServerType.setSelection(mapServer.type.ordinal)
		}

		// Both buttons report to this fragment's onClick.
		alertDialog = AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
				.setTitle(R.string.map_servers)
				.setView(binding?.root)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, this)
				.create()
		// Assigned non-null just above.
		return alertDialog!!
	}

	override fun onResume() {
		super.onResume()
		// The OK button exists only once the dialog is shown.
		validate()
	}

	override fun onClick(dialog: DialogInterface, which: Int) {
		when (which) {
			// The fields overwrite mapServer in place. toInt relies on validate, which enables OK
			// only when both zoom texts parse as Int.
			DialogInterface.BUTTON_POSITIVE -> binding?.apply {
				mapServer.name = editTileServerName.text.toString()
				mapServer.url = editTileServerUrl.text.toString()
				mapServer.zoomMin = editTileServerZoomMin.text.toString().toInt()
				mapServer.zoomMax = editTileServerZoomMax.text.toString().toInt()
				mapServer.type = TileServerType.values()[spinnerTileServerType.selectedItemPosition]
				persistenceHelper.createOrUpdate(mapServer)
			}
			DialogInterface.BUTTON_NEGATIVE -> noop()
		}
		// Either button closes the fragment, after any save.
		dismiss()
	}

	/** OK is enabled when every field is valid and the lower zoom bound is not above the upper one. */
	private fun validate() {
		// Example: min "5" and max "3" both lie in 0..17, but 5 > 3, so OK stays disabled. An
		// empty zoom text gives null from toIntOrNull, which also disables it. With no binding
		// yet, the ?: false keeps the button disabled.
		alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = binding?.run {
			val zoomMin = editTileServerZoomMin.text?.toString()?.toIntOrNull()
			val zoomMax = editTileServerZoomMax.text?.toString()?.toIntOrNull()
			editTileServerName.text?.isNotBlank() == true && editTileServerUrl.text?.isNotBlank() == true &&
					zoomMin != null && zoomMax != null && zoomMin in ZOOM_RANGE && zoomMax in ZOOM_RANGE && zoomMin <= zoomMax
		} ?: false
	}

	companion object {
		/**
		 * Bundle key under which mapServer() stores the server id.
		 */
		private const val ARG_ID = "com.fenletix.logbook.feature.tiles.fragments.MapServerDialog.id"
		private val ZOOM_RANGE = 0..17
	}
}
