/*
 * Maps a whole percentage to a fraction string by checking thresholds from high to low; div
 * restricts matches to fractions with that denominator, and 1 allows any.
 */
package com.fenletix.android.units

fun Int.percentToFraction(div: Int = 1) =
    when {
        this == 100 -> "$div/$div"
        div in listOf(1, 6) && this >= 83 -> "⅚"
        div in listOf(1, 5) && this >= 80 -> "⅘"
        div in listOf(1, 4) && this >= 75 -> "¾"
        div in listOf(1, 3) && this >= 66 -> "⅔"
        div in listOf(1, 6) && this >= 66 -> "⅔"
        div in listOf(1, 5) && this >= 60 -> "⅗"
        div in listOf(1, 2) && this >= 50 -> "½"
        div in listOf(1, 4) && this >= 50 -> "½"
        div in listOf(1, 6) && this >= 50 -> "½"
        div in listOf(1, 5) && this >= 40 -> "⅖"
        div in listOf(1, 3) && this >= 33 -> "⅓"
        div in listOf(1, 6) && this >= 33 -> "⅓"
        div in listOf(1, 4) && this >= 25 -> "¼"
        div in listOf(1, 5) && this >= 20 -> "⅕"
        div in listOf(1, 6) && this >= 16 -> "⅙"
        // For example, 70 gives ⅔ with div 1 but ½ with div 4; positive values under every allowed
        // threshold give 1/div, or 0/3 when div is 1.
        div != 1 && this > 0 -> "1/$div"
        else -> "0/${if (div == 1) 3 else div}"
    }
