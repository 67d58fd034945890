/*
 * Builds the trip-preparation checklist from built-in items in six fixed categories, followed by
 * any user-defined items kept in preferences. The public extension calls one private builder per
 * category in a fixed order and appends their results to a single mutable list. Each builder turns
 * string resources into CheckListItem values through the given Context, so every label is resolved
 * in the locale active at build time. The custom items are parsed from a preference value and
 * added last, so the built-in groups always come first in the result.
 */
package com.fenletix.logbook.feature.trip_preparation.model

import android.content.Context
import com.fenletix.logbook.feature.trip_preparation.CheckListPreferences
import com.fenletix.logbook.feature.trip_preparation.R
import com.fenletix.logbook.feature.trip_preparation.realm.parseCustomCheckList

/**
 * Returns a new list on every call, made of 56 built-in items (3 cabin, 18 interior, 4 spare
 * parts, 16 cockpit locker, 11 deck, 4 extra) plus whatever the custom preference parses to.
 * Nothing is cached, so a list built before a language change keeps its old labels until this is
 * called again.
 */
fun Context.createCheckListItemList(): List<CheckListItem> {
	// Needed because inside the apply block below, this refers to the list being filled, not the
	// Context. Without this alias the builders could not be handed the Context.
	val context = this
	// apply returns the list itself after filling it. The declared return type exposes it as a
	// read-only List.
	return mutableListOf<CheckListItem>().apply {
		// The order of these addAll calls sets the order of the result: cabin, interior, spare
		// parts, cockpit locker, deck, extra, then custom items. Grouping by category in the
		// output depends only on this sequence, since nothing sorts the list afterwards.
		addAll(createCabinCheckListItemList(context))
		addAll(createInteriorCheckListItemList(context))
		addAll(createSparePartsCheckListItemList(context))
		addAll(createCockpitLockerCheckListItemList(context))
		addAll(createDeckCheckListItemList(context))
		// No duplicate check is made. A custom item whose text matches a built-in label appears
		// twice, once in its built-in group and once at the end. If the custom preference parses
		// to an empty collection, the result holds just the 56 built-in items.
		addAll(createExtraListItemList(context))
		// User-defined items stored in preferences
		addAll(CheckListPreferences.CustomCheckListItems.get(context.applicationContext).parseCustomCheckList())
	}
}

/**
 * Each builder pairs one CheckListCategory with labels read through getString at call time. Items
 * store the resolved text, not the resource id. The cabin group holds 3 items.
 */
private fun createCabinCheckListItemList(context: Context) = listOf(
		CheckListItem(CheckListCategory.CABIN, context.getString(R.string.trip_preparation_item_life_jackets)),
		CheckListItem(CheckListCategory.CABIN, context.getString(R.string.trip_preparation_item_safety_harnesses)),
		CheckListItem(CheckListCategory.CABIN, context.getString(R.string.trip_preparation_item_blankets)))

/**
 * The interior group holds 18 items in the order listed here, which is also their order in the
 * final checklist.
 */
private fun createInteriorCheckListItemList(context: Context) = listOf(
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_axe)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_binocular)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_bosuns_chair)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_divider)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_first_aid_kit)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_fire_extinguishers)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_flashlight)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_foghorn)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_hand_bearing_compass)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_mobile_phone)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_navigation_ruler)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_pilot_book)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_radio_cd)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_tv_dvd)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_vhf_radio_station)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_winch_handles)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_windlass_remote_control)),
		CheckListItem(CheckListCategory.INTERIOR, context.getString(R.string.trip_preparation_item_yacht_documents)))

/**
 * The spare parts group holds 4 items and comes right after the interior group in the combined
 * list.
 */
private fun createSparePartsCheckListItemList(context: Context) = listOf(
		CheckListItem(CheckListCategory.SPARE_PARTS, context.getString(R.string.trip_preparation_item_belt)),
		CheckListItem(CheckListCategory.SPARE_PARTS, context.getString(R.string.trip_preparation_item_fuse)),
		CheckListItem(CheckListCategory.SPARE_PARTS, context.getString(R.string.trip_preparation_item_gasoline_filter)),
		CheckListItem(CheckListCategory.SPARE_PARTS, context.getString(R.string.trip_preparation_item_impler)))

/**
 * The cockpit locker group holds 16 items, the second-largest built-in group.
 */
private fun createCockpitLockerCheckListItemList(context: Context) = listOf(
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_bilge_pump_handle)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_black_ball_triangle)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_boat_hook)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_cable_220_v)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_deck_brush)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_emergency_tiller)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_gas_bottles)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_life_raft)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_oars)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_pump)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_radar_reflector)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_spare_anchor)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_spare_fuel_canister)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_tow_rope)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_water_canister)),
		CheckListItem(CheckListCategory.COCKPIT_LOCKER, context.getString(R.string.trip_preparation_item_water_hose)))

/**
 * The deck group holds 11 items and is added just before the extra group.
 */
private fun createDeckCheckListItemList(context: Context) = listOf(
		CheckListItem(CheckListCategory.DECK, context.getString(R.string.trip_preparation_item_bimni_top)),
		CheckListItem(CheckListCategory.DECK, context.getString(R.string.trip_preparation_item_cockpit_table)),
		CheckListItem(CheckListCategory.DECK, context.getString(R.string.trip_preparation_item_dinghy)),
		CheckListItem(CheckListCategory.DECK, context.getString(R.string.trip_preparation_item_fenders)),
		CheckListItem(CheckListCategory.DECK, context.getString(R.string.trip_preparation_item_gangway)),
		CheckListItem(CheckListCategory.DECK, context.getString(R.string.trip_preparation_item_horseshoe)),
		CheckListItem(CheckListCategory.DECK, context.getString(R.string.trip_preparation_item_main_sail)),
		CheckListItem(CheckListCategory.DECK, context.getString(R.string.trip_preparation_item_mooring_ropes)),
		CheckListItem(CheckListCategory.DECK, context.getString(R.string.trip_preparation_item_spinnaker_pole)),
		CheckListItem(CheckListCategory.DECK, context.getString(R.string.trip_preparation_item_sprayhood)),
		CheckListItem(CheckListCategory.DECK, context.getString(R.string.trip_preparation_item_swimming_ladder)))

/**
 * The extra group holds 4 items and is the last built-in group. Only the custom items follow it.
 */
private fun createExtraListItemList(context: Context) = listOf(
		CheckListItem(CheckListCategory.EXTRA, context.getString(R.string.trip_preparation_item_handheld_gps)),
		CheckListItem(CheckListCategory.EXTRA, context.getString(R.string.trip_preparation_item_outboard_engine)),
		CheckListItem(CheckListCategory.EXTRA, context.getString(R.string.trip_preparation_item_safety_net)),
		CheckListItem(CheckListCategory.EXTRA, context.getString(R.string.trip_preparation_item_spinnaker_with_equip)))
