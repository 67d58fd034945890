package com.fenletix.logbook.feature.trip_preparation.realm

import com.fenletix.logbook.feature.trip_preparation.model.CheckListCategory
import com.fenletix.logbook.feature.trip_preparation.model.CheckListItem

fun TripPreparation.formatNumber(): String = "#$number"

fun TripPreparation.formatNameWithDestination(): String {
    // Blank places are dropped, so "A" and "B" give "A - B", and "A" with a blank closing place
    // gives "A".
    val destination = listOfNotNull(
        openingPlace.takeUnless { it.isBlank() },
        closingPlace.takeUnless { it.isBlank() }
    ).joinToString(" - ").takeUnless { it.isBlank() }
    return listOfNotNull(name.takeUnless { it.isBlank() }, destination?.let { " ($it)" }).joinToString(" ")
}

/**
 * A null checkList reads as an empty list; empty lines and lines without seven fields are skipped.
 */
var TripPreparation.parsedCheckList: List<CheckListItem>
    get() = checkList
        ?.split("[\\n\\r]+".toRegex())
        ?.mapNotNull { parseCheckListItem(it) }
        ?: emptyList()
    set(value) {
        checkList = value.formatString()
    }

// Parses one line of seven pipe-separated fields; other lines yield null.
private fun parseCheckListItem(string: String): CheckListItem? {
    // Field order is id, category, name, pieces, checked in, checked out, comment; limit 7 keeps any
    // further pipes inside the comment.
    return string
        .split("|", limit = 7)
        .takeIf { it.size == 7 }
        ?.run {
            // Unknown category names fall back to OTHER; non-numeric pieces give null, and flags
            // are true only for exactly "true".
            val category = CheckListCategory.entries.firstOrNull { entry -> entry.name == get(1) }
            CheckListItem(
                category = category ?: CheckListCategory.OTHER,
                name = get(2),
                id = get(0),
                pieces = get(3).toIntOrNull(),
                checkedIn = get(4) == "true",
                checkedOut = get(5) == "true",
                comment = get(6)
            )
        }
}


/**
 * Reading it back with parsedCheckList works only if CheckListItem.toString emits the seven-field
 * line parsed above.
 */
fun List<CheckListItem>.formatString(): String =
    joinToString("\n") { it.toString() }

fun String.parseCustomCheckList(): List<CheckListItem> =
    split("[\\n\\r]+".toRegex())
        .mapNotNull { line -> parseCheckListItem(line) }
