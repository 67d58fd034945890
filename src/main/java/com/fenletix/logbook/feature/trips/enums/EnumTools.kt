/*
 * Extension functions turn stored strings into trip enums, ignoring letter case; null or unmatched
 * input gives an empty list or OFF.
 */
package com.fenletix.logbook.feature.trips.enums

import java.util.Locale

fun String?.toSails(): List<Sail> = this?.uppercase(Locale.getDefault())?.toCharArray()?.map { char -> Sail.values().firstOrNull { it.key == char.toString() } }?.filterNotNull()?.distinct().orEmpty()
/**
 * Each character maps to a Light by key; unknown characters are dropped and repeats removed, so
 * "naa" gives [NAVIGATION, ANCHOR].
 */
fun String?.toLights(): List<Light> = this?.uppercase(Locale.getDefault())?.toCharArray()?.map { char -> Light.values().firstOrNull { it.key == char.toString() } }?.filterNotNull()?.distinct().orEmpty()

// Matches the combination regardless of the order of its characters
fun String?.toLightCombination(): LightCombination = this?.uppercase(Locale.getDefault())?.let { combinationRaw ->
    LightCombination.values().firstOrNull {
        it.value.toCharArray().sorted().joinToString("") == combinationRaw.toCharArray().sorted().joinToString("")
    }
} ?: LightCombination.OFF

/**
 * Accepts an exact name or a name followed by "[", ignoring case; otherwise null.
 */
fun String.toNarrative(): Narrative? = Narrative.values().find { this.equals(it.name, true) || this.startsWith(it.name + "[", true) }
