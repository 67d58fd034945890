/*
 * Defines the catalogue of events a trip log can record and the text form of a recorded event.
 * Each entry bundles an optional flag name with its icon, the entries it follows on from, a
 * context option, title and message string resources, and an ordered list of typed parameter
 * slots. The toString overloads turn an entry plus its values into NAME[v1],[v2], replacing each
 * ShareableEntity value with a {{model:originId:displayName}} token built by
 * convertToParameterString. NarrativeOption and Param are the nested types the entries use for
 * their context and their slots.
 */
package com.fenletix.logbook.feature.trips.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.DisplayableEntity
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.modelName
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.Yacht
import kotlin.reflect.KClass

/**
 * In every entry, flag is null exactly when the icon is ics_none, and some flags repeat ("juliet",
 * "lima"), so a flag cannot identify an entry. Any entry listed in needs must be declared above
 * the entry naming it, because enum entries are built in declaration order and a later one is not
 * yet initialized. parameters fixes the order in which values are expected for this entry.
 */
enum class Narrative(
		val flag: String?,
		@DrawableRes
		val iconId: Int,
		val needs: Set<Narrative>,
		val option: NarrativeOption,
		@StringRes
		val titleId: Int,
		@StringRes
		val messageId: Int,
		val parameters: Array<Param>
) {
	/**
	 * Expects one Person value and, like every flagless entry here, uses the ics_none icon.
	 */
	HELM_CHANGE(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_helm_change,
			messageId = R.string.narrative_message_helm_change,
			parameters = arrayOf(Param(Person::class))),

	DIVER_DOWN(
			flag = "alpha",
			iconId = R.drawable.ics_alpha,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_diver_down,
			messageId = R.string.narrative_message_diver_down,
			parameters = arrayOf(Param(Person::class))),
	/**
	 * Closes DIVER_DOWN by naming it in needs and takes no values; the same pattern recurs below,
	 * with the closing entry flagless and naming its opener.
	 */
	DIVER_UP(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(DIVER_DOWN),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_diver_up,
			messageId = R.string.narrative_message_diver_up,
			parameters = arrayOf()),

	MANEUVERING_DIFFICULTY_STARTED(
			flag = "delta",
			iconId = R.drawable.ics_delta,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_maneuvering_difficulty_started,
			messageId = R.string.narrative_message_maneuvering_difficulty_started,
			parameters = arrayOf()),
	MANEUVERING_DIFFICULTY_ENDED(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(MANEUVERING_DIFFICULTY_STARTED),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_maneuvering_difficulty_ended,
			messageId = R.string.narrative_message_maneuvering_difficulty_ended,
			parameters = arrayOf()),

	/**
	 * Carries one String slot marked HINT_COMPASS, the only hint other than the default 0;
	 * COURSE_ALT_PORT repeats it.
	 */
	COURSE_ALT_STARBOARD(
			flag = "echo",
			iconId = R.drawable.ics_echo,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_course_alt_starboard,
			messageId = R.string.narrative_message_course_alt_starboard,
			parameters = arrayOf(Param(String::class, hint = Param.HINT_COMPASS))),
	COURSE_ALT_PORT(
			flag = "india",
			iconId = R.drawable.ics_india,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_course_alt_port,
			messageId = R.string.narrative_message_course_alt_port,
			parameters = arrayOf(Param(String::class, hint = Param.HINT_COMPASS))),

	BOAT_DISABLED(
			flag = "foxtrot",
			iconId = R.drawable.ics_foxtrot,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_boat_disabled,
			messageId = R.string.narrative_message_boat_disabled,
			parameters = arrayOf()),
	BOAT_ENABLED(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(BOAT_DISABLED),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_boat_enabled,
			messageId = R.string.narrative_message_boat_enabled,
			parameters = arrayOf()),

	PILOT_REQUIRED(
			flag = "golf",
			iconId = R.drawable.ics_golf,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_pilot_required,
			messageId = R.string.narrative_message_pilot_required,
			parameters = arrayOf()),
	PILOT_OBTAINED(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(PILOT_REQUIRED),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_pilot_obtained,
			messageId = R.string.narrative_message_pilot_obtained,
			parameters = arrayOf(Param(Person::class))),
	/**
	 * The only entry with two slots, Person then Yacht; toString prints values in the order passed
	 * and does not check them against these slots.
	 */
	PILOT_OFFERING(
			flag = "hotel",
			iconId = R.drawable.ics_hotel,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_pilot_offering,
			messageId = R.string.narrative_message_pilot_offering,
			parameters = arrayOf(Param(Person::class), Param(Yacht::class))),

	FIRE_WITH_DANGEROUS_GOODS(
			flag = "juliet",
			iconId = R.drawable.ics_juliet,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_fire_with_dangerous_goods,
			messageId = R.string.narrative_message_fire_with_dangerous_goods,
			parameters = arrayOf()),
	/**
	 * Flagless like the closing entries, yet its needs set is empty; it is itself one of the
	 * openers named by FIRE_DISTINGUISHED.
	 */
	FIRE(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_fire,
			messageId = R.string.narrative_message_fire,
			parameters = arrayOf()),
	/**
	 * Names two entries in needs, one for each kind of fire above it, so a needs set can hold more
	 * than one opener.
	 */
	FIRE_DISTINGUISHED(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(FIRE_WITH_DANGEROUS_GOODS, FIRE),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_fire_distinguished,
			messageId = R.string.narrative_title_fire_distinguished,
			parameters = arrayOf()),

	/**
	 * Shares the "juliet" flag and icon with FIRE_WITH_DANGEROUS_GOODS, so the flag alone does not
	 * tell these two apart.
	 */
	DANGEROUS_GOODS_LEAKING(
			flag = "juliet",
			iconId = R.drawable.ics_juliet,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_dangerous_goods_leaking,
			messageId = R.string.narrative_message_dangerous_goods_leaking,
			parameters = arrayOf()),
	DANGEROUS_GOODS_STOPPED_LEAKING(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(DANGEROUS_GOODS_LEAKING),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_dangerous_goods_stopped_leaking,
			messageId = R.string.narrative_title_dangerous_goods_stopped_leaking,
			parameters = arrayOf()),

	COMMUNICATION_REQUEST(
			flag = "kilo",
			iconId = R.drawable.ics_kilo,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_communication_request,
			messageId = R.string.narrative_message_communication_request,
			parameters = arrayOf(Param(Yacht::class))),
	/**
	 * Has an empty needs set; COMMUNICATION_ENDED names this entry, not COMMUNICATION_REQUEST, as
	 * its opener.
	 */
	COMMUNICATION_STARTED(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_communication_started,
			messageId = R.string.narrative_message_communication_started,
			parameters = arrayOf(Param(Yacht::class))),
	COMMUNICATION_ENDED(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(COMMUNICATION_STARTED),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_communication_ended,
			messageId = R.string.narrative_message_communication_ended,
			parameters = arrayOf(Param(Yacht::class))),

	/**
	 * One of two HARBOR entries, the other being REPORT_ON_BOARD_REQUEST; VESSEL_STOP_ORDER is the
	 * only SEA entry and every other entry is UNDEFINED.
	 */
	QUARANTINE(
			flag = "lima",
			iconId = R.drawable.ics_lima,
			needs = setOf(),
			option = NarrativeOption.HARBOR,
			titleId = R.string.narrative_title_quarantine,
			messageId = R.string.narrative_message_quarantine,
			parameters = arrayOf()),

	HEALTHY_VESSEL(
			flag = "quebec",
			iconId = R.drawable.ics_quebec,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_healthy_vessel,
			messageId = R.string.narrative_title_healthy_vessel,
			parameters = arrayOf()),

	/**
	 * Reuses the "lima" flag of QUARANTINE but differs in option (SEA) and takes a Yacht value.
	 */
	VESSEL_STOP_ORDER(
			flag = "lima",
			iconId = R.drawable.ics_lima,
			needs = setOf(),
			option = NarrativeOption.SEA,
			titleId = R.string.narrative_title_vessel_stop_order,
			messageId = R.string.narrative_message_vessel_stop_order,
			parameters = arrayOf(Param(Yacht::class))),
	VESSEL_STOPPED(
			flag = "mike",
			iconId = R.drawable.ics_mike,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_vessel_stopped,
			messageId = R.string.narrative_message_vessel_stopped,
			parameters = arrayOf()),

	/**
	 * Uses the same string resource for both title and message.
	 */
	MAN_OVER_BOARD(
			flag = "oscar",
			iconId = R.drawable.ics_oscar,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.mob,
			messageId = R.string.mob,
			parameters = arrayOf()),
	MAN_RESCUED(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(MAN_OVER_BOARD),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_man_rescued,
			messageId = R.string.narrative_message_man_rescued,
			parameters = arrayOf(Param(Person::class))),

	REPORT_ON_BOARD_REQUEST(
			flag = "papa",
			iconId = R.drawable.ics_papa,
			needs = setOf(),
			option = NarrativeOption.HARBOR,
			titleId = R.string.narrative_title_report_on_board_request,
			messageId = R.string.narrative_message_report_on_board_request,
			parameters = arrayOf()),

	OPERATING_ASTERN_PROPULSION(
			flag = "sierra",
			iconId = R.drawable.ics_sierra,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_operating_astern_propulsion,
			messageId = R.string.narrative_message_operating_astern_propulsion,
			parameters = arrayOf()),
	OPERATING_ASTERN_PROPULSION_STOPPED(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(OPERATING_ASTERN_PROPULSION),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_operating_astern_propulsion_stopped,
			messageId = R.string.narrative_message_operating_astern_propulsion_stopped,
			parameters = arrayOf()),

	SENDING_DANGER_WARNING_MESSAGE(
			flag = "uniform",
			iconId = R.drawable.ics_uniform,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_sending_danger_warning_message,
			messageId = R.string.narrative_message_sending_danger_warning_message,
			parameters = arrayOf(Param(Yacht::class))),

	ASSISTANCE_REQUIRED(
			flag = "victor",
			iconId = R.drawable.ics_victor,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_assistance_required,
			messageId = R.string.narrative_title_assistance_required,
			parameters = arrayOf()),
	ASSISTANCE_OBTAINED(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(ASSISTANCE_REQUIRED),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_assistance_obtained,
			messageId = R.string.narrative_title_assistance_obtained,
			parameters = arrayOf()),
	/**
	 * A second entry naming ASSISTANCE_REQUIRED in needs, so one opener can be followed by either
	 * of two closers; the medical entries below repeat this.
	 */
	ASSISTANCE_NOT_REQUIRED(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(ASSISTANCE_REQUIRED),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_assistance_not_required,
			messageId = R.string.narrative_title_assistance_not_required,
			parameters = arrayOf()),

	MEDICAL_ASSISTANCE_REQUIRED(
			flag = "whiskey",
			iconId = R.drawable.ics_whiskey,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_medical_assistance_required,
			messageId = R.string.narrative_title_medical_assistance_required,
			parameters = arrayOf()),
	MEDICAL_ASSISTANCE_OBTAINED(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(MEDICAL_ASSISTANCE_REQUIRED),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_medical_assistance_obtained,
			messageId = R.string.narrative_title_medical_assistance_obtained,
			parameters = arrayOf()),
	MEDICAL_ASSISTANCE_NOT_REQUIRED(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(MEDICAL_ASSISTANCE_REQUIRED),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_medical_assistance_not_required,
			messageId = R.string.narrative_message_medical_assistance_not_required,
			parameters = arrayOf()),

	STOP_REQUEST_MESSAGE(
			flag = "x-ray",
			iconId = R.drawable.ics_x_ray,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_stop_request_message,
			messageId = R.string.narrative_message_stop_request_message,
			parameters = arrayOf(Param(Yacht::class))),

	/**
	 * Flagless with no needs of its own, yet it is one of the two needs of UNDER_WAY.
	 */
	ANCHOR_DOWN(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_anchor_down,
			messageId = R.string.narrative_title_anchor_down,
			parameters = arrayOf()),
	ANCHOR_UP(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_anchor_up,
			messageId = R.string.narrative_title_anchor_up,
			parameters = arrayOf()),
	ANCHOR_DRAGGING(
			flag = "yankee",
			iconId = R.drawable.ics_yankee,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_anchor_dragging,
			messageId = R.string.narrative_title_anchor_dragging,
			parameters = arrayOf()),

	TUG_REQUEST(
			flag = "zulu",
			iconId = R.drawable.ics_zulu,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_tug_request,
			messageId = R.string.narrative_message_tug_request,
			parameters = arrayOf()),

	DRILL(
			flag = null,
			iconId = R.drawable.ics_none,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_drill,
			messageId = R.string.narrative_message_drill,
			parameters = arrayOf()),

	/**
	 * Flagged yet with two needs, VESSEL_STOPPED and ANCHOR_DOWN, both declared above as the
	 * ordering rule requires.
	 */
	UNDER_WAY(
			flag = "sierra_charlie",
			iconId = R.drawable.ics_sierra_charlie,
			needs = setOf(VESSEL_STOPPED, ANCHOR_DOWN),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_under_way,
			messageId = R.string.narrative_title_under_way,
			parameters = arrayOf()),

	/**
	 * The three boat-raft entries, like UNDER_WAY, carry two-part flag names joined by an
	 * underscore.
	 */
	BOAT_RAFT_ON_BOARD(
			flag = "charlie_whiskey",
			iconId = R.drawable.ics_charlie_whiskey,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_boat_raft_on_board,
			messageId = R.string.narrative_title_boat_raft_on_board,
			parameters = arrayOf()),
	BOAT_RAFT_UNDER_WAY(
			flag = "charlie_yankee",
			iconId = R.drawable.ics_charlie_yankee,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_boat_raft_under_way,
			messageId = R.string.narrative_title_boat_raft_under_way,
			parameters = arrayOf()),
	BOAT_RAFT_ON_A_LINE(
			flag = "delta_bravo",
			iconId = R.drawable.ics_delta_bravo,
			needs = setOf(),
			option = NarrativeOption.UNDEFINED,
			titleId = R.string.narrative_title_boat_raft_on_a_line,
			messageId = R.string.narrative_title_boat_raft_on_a_line,
			parameters = arrayOf()),

	/**
	 * The semicolon ends the entry list and is required before the nested types and functions that
	 * follow.
	 */
	;

	/**
	 * Context an entry applies to, stored per entry in option.
	 */
	enum class NarrativeOption {
		SEA,
		HARBOR,
		FISHING,
		UNDEFINED,
	}

	/**
	 * One parameter slot: klass is the expected value type and hint a presentation marker, 0 when
	 * none. As a data class, two slots with the same klass and hint compare equal.
	 */
	data class Param(
			val klass: KClass<*>,
			val hint: Int = 0
	) {
		companion object {
			/**
			 * Set on the String slot of both course-alteration entries.
			 */
			const val HINT_COMPASS: Int = 1
		}
	}

	/**
	 * Forwards to the list overload. A call with no arguments resolves to the inherited toString()
	 * instead, since Kotlin prefers the non-vararg candidate, and so returns just the name, e.g.
	 * DIVER_UP, with no brackets.
	 */
	fun toString(vararg params: Any): String = toString(params.toList())
	/**
	 * Builds the name, then each value in brackets joined by commas: ShareableEntity values become
	 * tokens and others print via their own toString. For example
	 * COURSE_ALT_PORT.toString(listOf("270")) gives COURSE_ALT_PORT[270], two plain values a and b
	 * give NAME[a],[b], and an empty list gives NAME[], because joinToString of nothing is empty
	 * while the outer brackets are still added.
	 */
	fun toString(params: List<Any>): String = name + "[" + params.map { param ->
		when (param) {
			is ShareableEntity -> convertToParameterString(param)
			else -> param
		}
	}.joinToString("],[") + "]"

	/** Encodes an entity reference as `{{model:originId:displayName}}`. */
	private fun convertToParameterString(entity: ShareableEntity): String = "{{" +
			entity.modelName() + ":" + entity.originId + ":" + (if (entity is DisplayableEntity) entity.displayName else entity.toString()) +
			"}}"
}
