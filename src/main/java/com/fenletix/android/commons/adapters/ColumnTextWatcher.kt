package com.fenletix.android.commons.adapters

import android.text.Editable
import android.text.TextWatcher

import com.fenletix.android.commons.units.UnitConverter

import kotlin.reflect.KClass

/**
 * Text watcher listener for table cells.
 *
 * @param clazz type of value to be converted into
 * @param setter setter to set the converted value
 * @param unitConverter converter to perform additional unit conversion to adjust the value
 */
class ColumnTextWatcher<T : Any>(private val clazz: KClass<T>,
                                 private val setter: (T) -> Unit,
                                 private val unitConverter: UnitConverter<*>? = null) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Unparsable text, including an empty cell, yields null for Int, Double and Long, so the
     * setter can receive null even though T is non-null.
     */
    override fun afterTextChanged(s: Editable) {
        val value: Any? = when (clazz) {
            Int::class -> s.toString().toIntOrNull()
            // The converter only runs on a parsed number; if it returns null the unconverted value
            // is kept.
            Double::class -> s.toString().toDoubleOrNull()
                    .let { realValue ->
                        if (realValue != null && unitConverter != null) realValue.toDouble().let { unitConverter.convert(it) ?: realValue }
                        else realValue
                    }

            Long::class -> s.toString().toLongOrNull()
            else -> s.toString()
        }
        // The cast is unchecked, so a clazz outside Int, Double and Long must accept the raw
        // String.
        @Suppress("UNCHECKED_CAST")
        setter(value as T)
    }
}
