/*
 * Adds input validation and a live, formatted summary to the androidx text preference. The
 * constructor reads min, max and regex limits from XML attributes, choosing which to read from the
 * declared input type. The change listener then accepts a new value only if it meets every limit
 * that is set. While attached, the preference listens to the default shared preferences and
 * redraws its summary when its own key changes.
 */
package com.fenletix.android.commons.widgets.preferences

import android.content.Context
import android.content.SharedPreferences
import android.text.InputType
import android.util.AttributeSet
import androidx.preference.PreferenceManager
import com.fenletix.android.commons.R

class EditTextPreference(
		context: Context,
		attrs: AttributeSet? = null) : androidx.preference.EditTextPreference(context, attrs), SharedPreferences.OnSharedPreferenceChangeListener {
	private var originalSummary: String? = null
	private var min: Int? = null
	private var max: Int? = null
	private var regex: String? = null

	init {
		context.theme.obtainStyledAttributes(attrs, R.styleable.ValidatedOptions, 0, 0).apply {
			try {
				val typeInput = getInt(R.styleable.ValidatedOptions_android_inputType, InputType.TYPE_CLASS_TEXT)
				if (typeInput and InputType.TYPE_CLASS_NUMBER > 0) {
					// The default of Int.MAX_VALUE means no min was set and gives null. Without
					// the signed flag, a negative min is raised to zero, so -5 becomes 0.
					min = getInt(R.styleable.ValidatedOptions_min, Int.MAX_VALUE)
							.takeIf { it < Int.MAX_VALUE }
							?.let { if (typeInput and InputType.TYPE_NUMBER_FLAG_SIGNED > 0) it else it.coerceAtLeast(0) }
					max = getInt(R.styleable.ValidatedOptions_max, Int.MIN_VALUE).takeIf { it > Int.MIN_VALUE }
				}
				if (typeInput and InputType.TYPE_CLASS_TEXT > 0) {
					regex = getString(R.styleable.ValidatedOptions_regex)
				}
				setOnPreferenceChangeListener { _, newValue ->
					newValue?.toString()?.let { string ->
						val min = min
						// Text that is not a number becomes Int.MIN_VALUE, so it fails any min.
						// For example, "abc" with min 0 is rejected. A null value is accepted.
						var isValid = min == null || (string.toIntOrNull() ?: Int.MIN_VALUE) >= min
						val max = max
						isValid = isValid && (max == null || (string.toIntOrNull() ?: Int.MAX_VALUE) <= max)
						val regex = regex
						isValid = isValid && (regex == null || string.matches(Regex(regex)))
						isValid
					} ?: true
				}
			} finally {
				// Recycling in finally returns the TypedArray even if reading an attribute throws.
				recycle()
			}
		}
	}

	override fun onAttached() {
		super.onAttached()
		PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(this)
	}

	override fun onDetached() {
		super.onDetached()
		PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this)
	}

	override fun getSummary(): CharSequence? {
		// The first summary read is kept as a format template, so later setSummary calls do not
		// replace it. For example, "Limit: %s" with text "42" shows "Limit: 42".
		if (originalSummary == null) {
			originalSummary = super.getSummary()?.toString()
		}
		return originalSummary?.let { String.format(it, text) }
	}

	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
		if (key == getKey()) {
			setSummary(originalSummary?.let { String.format(it, text) })
		}
	}
}
