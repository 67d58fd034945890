/*
 * Edits one point-of-interest record in a form built on EntityFormFragment. The record is either
 * loaded by id or started fresh with a name, coordinates and zoom passed as arguments.
 * onCreateView binds the name, group and description fields to the entity through getter and
 * setter pairs that set modified. It also opens a coordinates dialog for the location and builds a
 * labelled icon grid for each icon group, after a leading "recent" grid read from Realm. Icon
 * choices from either click path go through select, which keeps the grid adapters in agreement,
 * while the options menu offers setting or clearing this point as the stored target.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.adapters.GridViewAdapter
import com.fenletix.android.commons.fragments.EntityFormFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.preferences.CoordinatesFormat
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.closeSoftKeyboard
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.support.initialize
import com.fenletix.android.commons.support.showToast
import com.fenletix.android.commons.widgets.StretchedGridView
import com.fenletix.logbook.R
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.databinding.FragmentPointOfInterestDetailBinding
import com.fenletix.logbook.dialogs.CoordinatesDialog
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.feature.pois.PoiIcon
import com.fenletix.logbook.model.helpers.pointOfInterestGroups
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.preferences.TargetPreferences
import com.fenletix.logbook.support.getLatLng

import io.realm.Realm
import io.realm.Sort

import java.util.UUID

import javax.inject.Inject

import kotlin.math.min

/**
 * Implements both click listener types so that item clicks on a grid and plain view clicks on a
 * cell carrying a PoiIcon tag end in the same select call.
 */
class PointOfInterestDetailFragment :
	EntityFormFragment<PointOfInterest>(
		R.layout.fragment_point_of_interest_detail,
		R.string.point_of_interest_new,
		R.string.point_of_interest_question_save,
		R.string.point_of_interest_message_saved,
		R.string.point_of_interest_message_not_saved,
		R.string.point_of_interest_question_delete,
		R.string.point_of_interest_message_deleted,
		R.string.point_of_interest_message_not_deleted,
		R.style.Theme_SailExpert_Dialog_Alert,
		PointOfInterest()),
	AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Argument keys for the prefill values; create(poiId) instead stores only the id string under
	 * "id".
	 */
	companion object {
		private const val ARG_NAME = "name"
		private const val ARG_LATITUDE = "latitude"
		private const val ARG_LONGITUDE = "longitude"
		private const val ARG_ZOOM = "zoom"

		fun create(poiId: UUID): PointOfInterestDetailFragment = PointOfInterestDetailFragment().apply {
			arguments = Bundle().apply { putString("id", poiId.toString()) }
		}

		/**
		 * Each double is stored under its own key so onCreateView can tell a missing one from a
		 * real value by its NaN default.
		 */
		fun create(name: String, latLng: LatLng, zoom: Double): PointOfInterestDetailFragment =
			PointOfInterestDetailFragment().apply {
				arguments = Bundle().apply {
					putString(ARG_NAME, name)
					putDouble(ARG_LATITUDE, latLng.latitude)
					putDouble(ARG_LONGITUDE, latLng.longitude)
					putDouble(ARG_ZOOM, zoom)
				}
			}
	}

	@Inject
	protected lateinit var exportConcern: ExportConcern

	@Inject
	protected lateinit var helpConcern: HelpConcern

	@Inject
	override lateinit var persistenceHelper: PersistenceHelper

	lateinit var binding: FragmentPointOfInterestDetailBinding

	/**
	 * Both maps are keyed by the icon group's string resource id, with R.string.poi_group_recent
	 * for the recent grid. onCreateView fills them and select reads them.
	 */
	private val iconGrids = mutableMapOf<Int, GridView>()
	private val iconGridAdapters = mutableMapOf<Int, GridViewAdapter>()

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection has to come first: helpConcern is lateinit and would throw if assigned to
		// before this call.
		createComponent().inject(this)
		// The lambda reads persisted each time the condition is checked, so it follows the entity
		// after a later save.
		helpConcern.condition = { persisted }
	}

	// region View
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return super.onCreateView(inflater, container, savedInstanceState)?.also { v ->
			binding = FragmentPointOfInterestDetailBinding.bind(v)
			// Set initial data
			if (new) {
				// A missing key yields NaN, which becomes null. The entity is prefilled only when
				// all three values exist, so a fragment from create(poiId) keeps its loaded data.
				val latitude = arguments?.getDouble(ARG_LATITUDE, Double.NaN)?.takeIf { !it.isNaN() }
				val longitude = arguments?.getDouble(ARG_LONGITUDE, Double.NaN)?.takeIf { !it.isNaN() }
				val zoom = arguments?.getDouble(ARG_ZOOM, Double.NaN)?.takeIf { !it.isNaN() }
				if ((latitude != null) && (longitude != null) && (zoom != null)) {
					// A missing name becomes an empty string rather than null.
					entity?.name = arguments?.getString(ARG_NAME, "") ?: ""
					entity?.latitude = latitude
					entity?.longitude = longitude
					entity?.zoom = zoom
				}
			}
			// General information
			binding.editPointOfInterestName.initialize(
				getter = { entity?.name ?: "" },
				setter = {
					entity?.name = it
					modified = true
				})
			// Suggestions are the groups already in storage, and a null entry is saved as an empty
			// group.
			binding.editPointOfInterestGroup.initialize(
				suggestions = persistenceHelper.pointOfInterestGroups(),
				getter = { entity?.group ?: "" },
				setter = {
					entity?.group = it ?: ""
					modified = true
				})
			binding.editPointOfInterestDescription.initialize(
				getter = { entity?.description ?: "" },
				setter = {
					entity?.description = it
					modified = true
				})
			// Location
			val locationFormat = UnitPreferences.LocationFormat.get(context, CoordinatesFormat.DEG_MIN)
			// The location is shown in the user's coordinate format, defaulting to degrees and
			// minutes, and the field is blank when the entity has no location.
			binding.editPointOfInterestLocation.setText(entity?.getLatLng()?.format(locationFormat) ?: "")
			binding.editPointOfInterestLocation.setOnClickListener {
				// The dialog is shown only while the fragment is added, and it starts at 0,0 when
				// no location is set.
				if (isAdded) {
					CoordinatesDialog()
						.initial(entity?.getLatLng() ?: LatLng(0.0, 0.0))
						.onFinish {
							entity?.latitude = it.latitude
							entity?.longitude = it.longitude
							binding.editPointOfInterestLocation.setText(entity?.getLatLng()?.format(locationFormat)
								?: "")
							modified = true
						}
						.show(parentFragmentManager, null)
				}
			}
			// Icon
			PoiIcon
				.values()
				.map { it.group }
				.sortedBy { it.first }
				.map { it.second }
				.distinct()
				.toMutableList().apply { add(0, R.string.poi_group_recent) }
				.forEach { iconGroup ->
					binding.layoutPointOfInterest.addView(TextView(context).apply { setText(iconGroup) })
					// Groups come out ordered by the first part of PoiIcon.group with duplicates
					// removed, and the recent group is placed in front. The recent grid holds the
					// distinct icons of the ten most recently updated points, newest first; with 3
					// stored points it has at most 3. use closes the Realm once the icons are
					// mapped.
					val icons = if (iconGroup == R.string.poi_group_recent)
						Realm.getDefaultInstance().use { realm ->
							realm.where(PointOfInterest::class.java)
								.sort("updatedAt", Sort.DESCENDING)
								.distinct("_icon")
								.findAll()
								.let { it.subList(0, min(10, it.size)) }
								.map { it.icon }
						}
					else PoiIcon.values().filter { it.group.second == iconGroup }
					// Without a context no adapter or grid is built for this group; only its title
					// is added.
					context?.let { ctx ->
						val adapter = GridViewAdapter(
							context = ctx,
							layoutResourceId = R.layout.item_grid_image,
							data = icons,
							initiallySelected = PoiIcon.POI_MARKER_PRICE_TAG_EXPORT.takeIf { it.group.second == iconGroup },
							imageHolderResourceId = R.id.image,
							selectedColor = ContextCompat.getColor(ctx, R.color.selected),
							unselectedColor = ContextCompat.getColor(ctx, R.color.colorTransparent),
							onClickListener = this)
						// The adapter starts with the export marker selected only in that marker's
						// own group. The entity's current icon is then selected in every adapter.
						entity?.icon?.let { adapter.select(it) }
						iconGridAdapters[iconGroup] = adapter
						StretchedGridView(ctx).apply {
							this.adapter = adapter
							tag = iconGroup
							layoutParams = LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
							isClickable = true
							isDrawSelectorOnTop = true
							isFocusable = true
							gravity = Gravity.CENTER
							isScrollContainer = false
							numColumns = GridView.AUTO_FIT
							stretchMode = GridView.NO_STRETCH
							verticalSpacing = 5
							// The column width comes from inflating one cell and measuring it.
							// With AUTO_FIT and NO_STRETCH, as many fixed-width columns fit as the
							// row allows.
							columnWidth = LayoutInflater.from(ctx)
								.inflate(R.layout.item_grid_image, this, false)
								.measureCellWidth(ctx)
							// Grid item clicks are routed to onItemClick, and from there to
							// select.
							onItemClickListener = this@PointOfInterestDetailFragment
							iconGrids[iconGroup] = this
							binding.layoutPointOfInterest.addView(this)
						}
					}
				}
		}
	}

	override fun onResume() {
		super.onResume()
		// Only saved entities set the bar title to their name; new ones keep whatever title the
		// base class set.
		if (persisted) (activity as? AppCompatActivity)?.supportActionBar?.setTitle(entity?.name)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.point_of_interest_detail, menu)
		// For a persisted entity exactly one of the two items is visible: "unset" when the stored
		// target id equals this id, otherwise "set". Neither is visible for a new entity.
		val targetId = context?.let { TargetPreferences.PoiTarget.get(it) }
		val isTarget = targetId == entity?.id
		menu.findItem(R.id.action_set_target)?.isVisible = persisted && !isTarget
		menu.findItem(R.id.action_unset_target)?.isVisible = persisted && isTarget
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The keyboard is closed before any item is handled, including items passed on to super.
		activity?.closeSoftKeyboard()
		return when (item.itemId) {
			R.id.action_set_target -> {
				entity?.id?.let { TargetPreferences.PoiTarget.set(context, it) }
				// Invalidating reruns onCreateOptionsMenu, so the set and unset items swap to
				// match the new preference.
				activity?.invalidateOptionsMenu()
				context?.showToast(R.string.point_of_interest_target_set, Toast.LENGTH_SHORT)
				true
			}
			R.id.action_unset_target -> {
				TargetPreferences.PoiTarget.reset(context)
				activity?.invalidateOptionsMenu()
				context?.showToast(R.string.point_of_interest_target_unset, Toast.LENGTH_SHORT)
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}
	// endregion

	override fun onBeforeSave(): Boolean = (entity?.latitude != null) && (entity?.longitude != null)

	// region Icon grid
	override fun onClick(v: View) {
		(v.tag as? PoiIcon)?.let { icon -> select(icon) }
	}

	override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
		(parent.getItemAtPosition(position) as? PoiIcon)?.let { icon -> select(icon) }
	}

	/**
	 * Selection is cleared in every group grid except the icon's own grid and the recent grid, and
	 * the icon is then marked in those two. For example, choosing an icon from group A clears
	 * groups B and C and selects it in A and in recent, leaving at most one group grid with a
	 * selection.
	 */
	private fun select(icon: PoiIcon) {
		entity?.icon = icon
		iconGridAdapters.filter { it.key != icon.group.second && it.key != R.string.poi_group_recent }
			.forEach { it.value.select(null) }
		iconGridAdapters[icon.group.second]?.select(icon)
		iconGridAdapters[R.string.poi_group_recent]?.select(icon)
		modified = true
	}

	/**
	 * The inflated cell is placed in a throwaway FrameLayout with wrap-content params and measured
	 * with raw spec 1000. The mode bits of that spec are zero, which is UNSPECIFIED. The frame is
	 * then emptied, so the view is not left attached to it.
	 */
	private fun View.measureCellWidth(context: Context): Int {
		return FrameLayout(context).let { frame ->
			frame.addView(this, AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT))
			forceLayout()
			measure(1000, 1000)
			measuredWidth.also { frame.removeAllViews() }
		}
	}
	// endregion
}
