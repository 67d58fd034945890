/*
 * Parses an edited text field after each change into the requested type and hands the result to a
 * setter. The target type is chosen from the KClass at runtime. Only Double values go through the
 * optional converter, so a number typed in a display unit can be turned into another unit before
 * it is stored.
 */
package com.fenletix.android.units

import android.text.Editable
import android.text.TextWatcher
import com.fenletix.android.support.noop
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KClass

class UnitTextWatcher<T : Any>(
    private val clazz: KClass<T>,
    private val setter: (T) -> Unit,
    private val unitConverter: UnitConverter<*>? = null
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = noop()

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = noop()

    override fun afterTextChanged(s: Editable) {
        // Unparsable input is passed on to the setter as null
        @Suppress("UNCHECKED_CAST")
        setter(when (clazz) {
            Byte::class -> s.toString().toByteOrNull() as T?
            Short::class -> s.toString().toShortOrNull() as T?
            Int::class -> s.toString().toIntOrNull() as T?
            Long::class -> s.toString().toLongOrNull() as T?
            BigInteger::class -> s.toString().toBigIntegerOrNull() as T?
            Double::class -> s.toString().replace(',', '.').toDoubleOrNull()
                ?.let { unitConverter?.convert(it) ?: it } as T?
            BigDecimal::class -> s.toString().replace(',', '.').toBigDecimalOrNull() as T?
            else -> s.toString() as T?
        } as T)
    }
}
