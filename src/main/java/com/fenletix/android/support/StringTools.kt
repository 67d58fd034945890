package com.fenletix.android.support

import android.content.Context
import java.text.Normalizer

/**
 * NFD splits letters from their combining marks, so removing the marks turns "é" into "e".
 */
private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/** Remove all diacritic characters. */
fun CharSequence.unaccent(): String = REGEX_UNACCENT.replace(Normalizer.normalize(this, Normalizer.Form.NFD), "")

/** Find if [textOrId] is resource specifier ("{name}"), then find the matching string resource ID from [options] and return string instead. Otherwise, return that string itself. */
fun Context.getString(textOrId: String,
	options: List<Int>): String =
	if (textOrId.startsWith('{') && textOrId.endsWith('}')) textOrId.substring(1, textOrId.length - 1).let { name ->
		options.firstOrNull { id -> resources.getResourceEntryName(id) == name }?.let { id ->
			getString(id)
		} ?: textOrId
	} else textOrId
