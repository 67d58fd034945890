/*
 * Fills the {x}, {y}, {z} and {zoom} placeholders of a URL template, ignoring case.
 */
package com.fenletix.android.map.model

fun String.tileUrl(x: Int, y: Int, zoom: Int) = replace("{x}", "$x", true)
        .replace("{y}", "$y", true)
        .replace("{z}", "$zoom", true)
        .replace("{zoom}", "$zoom", true)
