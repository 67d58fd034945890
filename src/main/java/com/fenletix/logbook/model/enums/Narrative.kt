/*
 * Lists narrative events and turns one event with its values into a line of text. Each constant
 * carries an optional flag name with its icon, a set of other constants in needs, a
 * NarrativeOption, title and message string resources, and a list of Param entries describing the
 * values it takes. toString with arguments writes the constant name and then each value in
 * brackets, and replaces any Entity with a marker made of its model name, uuid and display text.
 */
package com.fenletix.logbook.model.enums

import com.fenletix.android.commons.model.realm.DisplayableEntity
import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Narrative.NarrativeOption.*
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.model.realm.Yacht
import kotlin.reflect.KClass

// This is shared by every constant with no prerequisite. Entries refer to it by simple name; it
// stands outside the enum, because a companion value is not yet set while the constants are created.
private val NO_NEEDS = emptySet<Narrative>()

/**
 * The Param values come in as a trailing vararg, so an entry lists zero, one or two of them after
 * its message resource; the vararg is not a property itself and is kept only through the
 * parameters list below. In every entry here, a null flag goes with the ics_none icon and a
 * non-null flag with an icon of its own.
 */
enum class Narrative(
        val flag: String?,
        val iconId: Int,
        val needs: Set<Narrative>,
        val option: NarrativeOption,
        val titleId: Int,
        val messageId: Int,
        vararg parameters: Param
) {
    // HELM_CHANGE shows the argument order: flag, icon, needs, option, title, message, then Param
    // values, here one Person, so its parameters list has one element. Every constant named in a
    // needs set is declared above the entry that names it, as DIVER_DOWN is above DIVER_UP; enum
    // constants are built in declaration order, so a later one cannot be named there.
    // FIRE_DISTINGUISHED and UNDER_WAY each name two needs. Flags repeat: juliet and lima each
    // belong to two entries, so a flag does not pick out one entry.
    HELM_CHANGE(null, R.drawable.ics_none, NO_NEEDS, UNDEFINED, R.string.narrative_title_helm_change, R.string.narrative_message_helm_change, Param(Person::class)),
    DIVER_DOWN("alpha", R.drawable.ics_alpha, NO_NEEDS, UNDEFINED, R.string.narrative_title_diver_down, R.string.narrative_message_diver_down, Param(Person::class)),
    DIVER_UP(null, R.drawable.ics_none, setOf(DIVER_DOWN), UNDEFINED, R.string.narrative_title_diver_up, R.string.narrative_message_diver_up),
    MANEUVERING_DIFFICULTY_STARTED("delta", R.drawable.ics_delta, NO_NEEDS, UNDEFINED, R.string.narrative_title_maneuvering_difficulty_started, R.string.narrative_message_maneuvering_difficulty_started),
    MANEUVERING_DIFFICULTY_ENDED( null, R.drawable.ics_none, setOf(MANEUVERING_DIFFICULTY_STARTED), UNDEFINED, R.string.narrative_title_maneuvering_difficulty_ended, R.string.narrative_message_maneuvering_difficulty_ended),
    COURSE_ALT_STARBOARD("echo", R.drawable.ics_echo, NO_NEEDS, UNDEFINED, R.string.narrative_title_course_alt_starboard, R.string.narrative_message_course_alt_starboard, Param(String::class, Param.HINT_COMPASS)),
    COURSE_ALT_PORT("india", R.drawable.ics_india, NO_NEEDS, UNDEFINED, R.string.narrative_title_course_alt_port, R.string.narrative_message_course_alt_port, Param(String::class, Param.HINT_COMPASS)),
    BOAT_DISABLED("foxtrot", R.drawable.ics_foxtrot, NO_NEEDS, UNDEFINED, R.string.narrative_title_boat_disabled, R.string.narrative_message_boat_disabled),
    BOAT_ENABLED(null, R.drawable.ics_none, setOf(BOAT_DISABLED), UNDEFINED, R.string.narrative_title_boat_enabled, R.string.narrative_message_boat_enabled),
    PILOT_REQUIRED("golf", R.drawable.ics_golf, NO_NEEDS, UNDEFINED, R.string.narrative_title_pilot_required, R.string.narrative_message_pilot_required),
    PILOT_OBTAINED( null, R.drawable.ics_none, setOf(PILOT_REQUIRED), UNDEFINED, R.string.narrative_title_pilot_obtained, R.string.narrative_message_pilot_obtained, Param(Person::class)),
    PILOT_OFFERING("hotel", R.drawable.ics_hotel, NO_NEEDS, UNDEFINED, R.string.narrative_title_pilot_offering, R.string.narrative_message_pilot_offering, Param(Person::class), Param(Yacht::class)),
    FIRE_WITH_DANGEROUS_GOODS("juliet", R.drawable.ics_juliet, NO_NEEDS, UNDEFINED, R.string.narrative_title_fire_with_dangerous_goods, R.string.narrative_message_fire_with_dangerous_goods),
    FIRE( null, R.drawable.ics_none, NO_NEEDS, UNDEFINED, R.string.narrative_title_fire, R.string.narrative_message_fire),
    FIRE_DISTINGUISHED(null, R.drawable.ics_none, setOf(FIRE_WITH_DANGEROUS_GOODS, FIRE), UNDEFINED, R.string.narrative_title_fire_distinguished, R.string.narrative_title_fire_distinguished),
    DANGEROUS_GOODS_LEAKING("juliet", R.drawable.ics_juliet, NO_NEEDS, UNDEFINED, R.string.narrative_title_dangerous_goods_leaking, R.string.narrative_message_dangerous_goods_leaking),
    DANGEROUS_GOODS_STOPPED_LEAKING(null, R.drawable.ics_none, setOf(DANGEROUS_GOODS_LEAKING), UNDEFINED, R.string.narrative_title_dangerous_goods_stopped_leaking, R.string.narrative_title_dangerous_goods_stopped_leaking),
    COMMUNICATION_REQUEST("kilo", R.drawable.ics_kilo, NO_NEEDS, UNDEFINED, R.string.narrative_title_communication_request, R.string.narrative_message_communication_request, Param(Yacht::class)),
    COMMUNICATION_STARTED( null, R.drawable.ics_none, NO_NEEDS, UNDEFINED, R.string.narrative_title_communication_started, R.string.narrative_message_communication_started, Param(Yacht::class)),
    COMMUNICATION_ENDED( null, R.drawable.ics_none, setOf(COMMUNICATION_STARTED), UNDEFINED, R.string.narrative_title_communication_ended, R.string.narrative_message_communication_ended, Param(Yacht::class)),
    QUARANTINE("lima", R.drawable.ics_lima, NO_NEEDS, HARBOR, R.string.narrative_title_quarantine, R.string.narrative_message_quarantine),
    HEALTHY_VESSEL("quebec", R.drawable.ics_quebec, NO_NEEDS, UNDEFINED, R.string.narrative_title_healthy_vessel, R.string.narrative_title_healthy_vessel),
    VESSEL_STOP_ORDER("lima", R.drawable.ics_lima, NO_NEEDS, SEA, R.string.narrative_title_vessel_stop_order, R.string.narrative_message_vessel_stop_order, Param(Yacht::class)),
    VESSEL_STOPPED("mike", R.drawable.ics_mike, NO_NEEDS, UNDEFINED, R.string.narrative_title_vessel_stopped, R.string.narrative_message_vessel_stopped),
    MAN_OVER_BOARD("oscar", R.drawable.ics_oscar, NO_NEEDS, UNDEFINED, R.string.mob, R.string.mob),
    MAN_RESCUED( null, R.drawable.ics_none, setOf(MAN_OVER_BOARD), UNDEFINED, R.string.narrative_title_man_rescued, R.string.narrative_message_man_rescued, Param(Person::class)),
    REPORT_ON_BOARD_REQUEST("papa", R.drawable.ics_papa, NO_NEEDS, HARBOR, R.string.narrative_title_report_on_board_request, R.string.narrative_message_report_on_board_request),
    OPERATING_ASTERN_PROPULSION("sierra", R.drawable.ics_sierra, NO_NEEDS, UNDEFINED, R.string.narrative_title_operating_astern_propulsion, R.string.narrative_message_operating_astern_propulsion),
    OPERATING_ASTERN_PROPULSION_STOPPED(null, R.drawable.ics_none, setOf(OPERATING_ASTERN_PROPULSION), UNDEFINED, R.string.narrative_title_operating_astern_propulsion_stopped, R.string.narrative_message_operating_astern_propulsion_stopped),
    SENDING_DANGER_WARNING_MESSAGE("uniform", R.drawable.ics_uniform, NO_NEEDS, UNDEFINED, R.string.narrative_title_sending_danger_warning_message, R.string.narrative_message_sending_danger_warning_message, Param(Yacht::class)),
    ASSISTANCE_REQUIRED("victor", R.drawable.ics_victor, NO_NEEDS, UNDEFINED, R.string.narrative_title_assistance_required, R.string.narrative_title_assistance_required),
    ASSISTANCE_OBTAINED(null, R.drawable.ics_none, setOf(ASSISTANCE_REQUIRED), UNDEFINED, R.string.narrative_title_assistance_obtained, R.string.narrative_title_assistance_obtained),
    ASSISTANCE_NOT_REQUIRED(null, R.drawable.ics_none, setOf(ASSISTANCE_REQUIRED), UNDEFINED, R.string.narrative_title_assistance_not_required, R.string.narrative_title_assistance_not_required),
    MEDICAL_ASSISTANCE_REQUIRED("whiskey", R.drawable.ics_whiskey, NO_NEEDS, UNDEFINED, R.string.narrative_title_medical_assistance_required, R.string.narrative_title_medical_assistance_required),
    MEDICAL_ASSISTANCE_OBTAINED(null, R.drawable.ics_none, setOf(MEDICAL_ASSISTANCE_REQUIRED), UNDEFINED, R.string.narrative_title_medical_assistance_obtained, R.string.narrative_title_medical_assistance_obtained),
    MEDICAL_ASSISTANCE_NOT_REQUIRED(null, R.drawable.ics_none, setOf(MEDICAL_ASSISTANCE_REQUIRED), UNDEFINED, R.string.narrative_title_medical_assistance_not_required, R.string.narrative_message_medical_assistance_not_required),
    STOP_REQUEST_MESSAGE("x-ray", R.drawable.ics_x_ray, NO_NEEDS, UNDEFINED, R.string.narrative_title_stop_request_message, R.string.narrative_message_stop_request_message, Param(Yacht::class)),
    ANCHOR_DOWN(null, R.drawable.ics_none, NO_NEEDS, UNDEFINED, R.string.narrative_title_anchor_down, R.string.narrative_title_anchor_down),
    ANCHOR_UP(null, R.drawable.ics_none, NO_NEEDS, UNDEFINED, R.string.narrative_title_anchor_up, R.string.narrative_title_anchor_up),
    ANCHOR_DRAGGING("yankee", R.drawable.ics_yankee, NO_NEEDS, UNDEFINED, R.string.narrative_title_anchor_dragging, R.string.narrative_title_anchor_dragging),
    TUG_REQUEST("zulu", R.drawable.ics_zulu, NO_NEEDS, UNDEFINED, R.string.narrative_title_tug_request, R.string.narrative_message_tug_request),
    DRILL(null, R.drawable.ics_none, NO_NEEDS, UNDEFINED, R.string.narrative_title_drill, R.string.narrative_message_drill),
    UNDER_WAY("sierra_charlie", R.drawable.ics_sierra_charlie, setOf(VESSEL_STOPPED, ANCHOR_DOWN), UNDEFINED, R.string.narrative_title_under_way, R.string.narrative_title_under_way),
    BOAT_RAFT_ON_BOARD("charlie_whiskey", R.drawable.ics_charlie_whiskey, NO_NEEDS, UNDEFINED, R.string.narrative_title_boat_raft_on_board, R.string.narrative_title_boat_raft_on_board),
    BOAT_RAFT_UNDER_WAY("charlie_yankee", R.drawable.ics_charlie_yankee, NO_NEEDS, UNDEFINED, R.string.narrative_title_boat_raft_under_way, R.string.narrative_title_boat_raft_under_way),
    BOAT_RAFT_ON_A_LINE("delta_bravo", R.drawable.ics_delta_bravo, NO_NEEDS, UNDEFINED, R.string.narrative_title_boat_raft_on_a_line, R.string.narrative_title_boat_raft_on_a_line);

    // Built from the vararg in argument order, so index 0 is the first Param given; entries with
    // no Param values, such as DIVER_UP, get an empty list.
    val parameters: List<Param> = listOf(*parameters)

    // QUARANTINE and REPORT_ON_BOARD_REQUEST use HARBOR, and VESSEL_STOP_ORDER uses SEA; every
    // other entry has UNDEFINED, and no entry uses FISHING.
    enum class NarrativeOption {
        SEA,
        HARBOR,
        FISHING,
        UNDEFINED
    }

    // Describes one value an entry takes: clazz is the expected class, which is Person, Yacht or
    // String in the entries above, and hint is 0 unless given. toString does not check passed
    // values against clazz.
    class Param(val clazz: KClass<*>, val hint: Int = 0) {
        companion object {
            /**
             * Passed only by COURSE_ALT_STARBOARD and COURSE_ALT_PORT, each on its single String
             * parameter.
             */
            const val HINT_COMPASS = 1
        }
    }

    // An Entity value goes through convertToParameterString, and any other value, null included,
    // is left for joinToString to print. The joined values sit in one outer pair of brackets with
    // "],[" between them, so COURSE_ALT_PORT.toString("270", null) gives
    // COURSE_ALT_PORT[270],[null]. An empty array passed with the spread operator gives NAME[]. A
    // plain toString() call with no arguments resolves to the non-vararg Enum.toString and yields
    // just the name. The count of values is not checked against parameters.
    fun toString(vararg params: Any?): String = "${name}[${params.map { if (it is Entity) convertToParameterString(it) else it }.joinToString("],[")}]"

    // Builds the marker {{model:uuid:text}}, so an entity with modelName Person, uuid u1 and
    // displayName Skipper becomes {{Person:u1:Skipper}}. The braces and colons are written as they
    // are, and the parts are not escaped.
    private fun convertToParameterString(entity: Entity) = StringBuilder().apply {
        append("{{")
        append(entity.modelName())
        append(':')
        append(entity.uuid)
        append(':')
        // A DisplayableEntity contributes its displayName; any other Entity falls back to its own
        // toString.
        append(if (entity is DisplayableEntity) entity.displayName else entity.toString())
        append("}}")
    }.toString()
}
