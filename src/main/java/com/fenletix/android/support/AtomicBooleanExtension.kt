package com.fenletix.android.support

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A function used to switch [this] to false while running a block of code and switching it back
 * to true after.
 *
 * @param body a block of code to run while [this] is false
 */
inline fun <R> AtomicBoolean.pause(body: () -> R): R {
	// set(true) runs in finally, so the flag is restored even if body throws; the value it held
	// before is not kept.
	try {
		set(false)
		return body()
	} finally {
		set(true)
	}
}

/**
 * A function used to switch [this] to true while running a block of code and switching it back
 * to false after.
 *
 * @param body a block of code to run while [this] is true
 */
inline fun <R> AtomicBoolean.use(body: () -> R): R {
	// The flag ends false afterwards regardless of its starting value.
	try {
		set(true)
		return body()
	} finally {
		set(false)
	}
}

/**
 * A function used to run a block of code only if [this] currently equals [expect]
 *
 * @param expect to which value to compare the [this]
 * @param body a block of code run only if [this] has the value specified in [expect]
 */
inline fun <R> AtomicBoolean.compareAndDo(expect: Boolean = false, body: () -> R): R?  {
	// Flips the flag to !expect so a second caller sees the changed value and gets null instead of
	// running body concurrently.
	return if (compareAndSet(expect, !expect)) {
		try {
			// The finally block restores expect even if body throws, so the guard is released on
			// failure too.
			body()
		} finally {
			set(expect)
		}
	} else null
}

/**
 * A function used to run a block of code only if [this] currently equals false and sets the value to true.
 *
 * @param body a block of code run only if [this] is false
 */
inline fun <R> AtomicBoolean.ifNotOneTime(body: () -> R): R? = if (compareAndSet(false, true)) body() else null
