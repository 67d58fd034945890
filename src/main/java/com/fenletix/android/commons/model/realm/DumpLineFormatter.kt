/*
 * Formats a label and its non-null values as one tab-indented, comma-separated line: ("a", ["x",
 * null, "y"]) gives "\ta: x, y".
 */
package com.fenletix.android.commons.model.realm

internal object DumpLineFormatter : (Pair<String, Array<String?>>) -> String {
	override fun invoke(input: Pair<String, Array<String?>>): String = "\t${input.first}: ${input.second.filterNotNull().joinToString()}"
}
