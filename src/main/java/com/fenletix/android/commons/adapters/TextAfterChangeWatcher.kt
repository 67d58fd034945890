/*
 * Turns a single lambda into a TextWatcher that forwards only afterTextChanged; the other two
 * callbacks do nothing.
 */
package com.fenletix.android.commons.adapters

import android.text.Editable
import android.text.TextWatcher

class TextAfterChangeWatcher(private val afterTextChange: (Editable?) -> Unit) : TextWatcher {
	override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

	override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

	override fun afterTextChanged(s: Editable?) {
		afterTextChange(s)
	}
}
