/*
 * Parses loosely formatted text into a chosen numeric type, and supplies a typed zero. Both
 * helpers branch on the target class. Before parsing, sanitize strips the text to digits, a
 * leading minus and, for fractional types only, the first separator.
 */
package com.fenletix.android.support

import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KClass

/**
 * The reified form lets callers write "12".toNumberOrNull<Int>() and get 12.
 */
inline fun <reified T : Number> String.toNumberOrNull(): T? = toNumberOrNull(T::class) as T?

@Suppress("IMPLICIT_CAST_TO_ANY")
fun <T : Number> String.toNumberOrNull(klass: KClass<T>): T? = when (klass) {
    // Any class not listed here throws instead of returning null. A failed parse returns null.
    Byte::class -> sanitize(this, false).toByteOrNull()
    Short::class -> sanitize(this, false).toShortOrNull()
    Int::class -> sanitize(this, false).toIntOrNull()
    Long::class -> sanitize(this, false).toLongOrNull()
    Float::class -> sanitize(this, true).toFloatOrNull()
    Double::class -> sanitize(this, true).toDoubleOrNull()
    BigInteger::class -> sanitize(this, false).toBigIntegerOrNull()
    BigDecimal::class -> sanitize(this, true).toBigDecimalOrNull()
    else -> throw NotImplementedError("$klass not implemented!")
} as? T



/**
 * Each branch yields a boxed value, which the unchecked cast turns into T.
 */
inline fun <reified T : Number> zero(): T = when (T::class) {
    Byte::class -> 0.toByte()
    Short::class -> 0.toShort()
    Int::class -> 0
    Long::class -> 0L
    Float::class -> 0f
    Double::class -> 0.0
    BigInteger::class -> BigInteger.ZERO
    BigDecimal::class -> BigDecimal.ZERO
    else -> throw NotImplementedError("${T::class} not implemented!")
} as T


/**
 * Only the first dot or comma splits the text, and a minus survives only at the very start. For
 * example, "-1,234.5" becomes "-1" for integers and "-1.2345" for decimals. Text without digits
 * parses to null.
 */
private fun sanitize(text: String, allowDecimalSeparator: Boolean): String = text
    .split(Regex("[.,]"), 2)
    .mapIndexed { index, it -> "${if (index == 0 && it.getOrNull(0) == '-') "-" else ""}${it.replace(Regex("[^0-9]"), "")}" }
    .filterIndexed { index, _-> index == 0 || allowDecimalSeparator }
    .joinToString(".")
