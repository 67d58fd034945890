package com.fenletix.android.commons

object RuntimeConfig {
	/**
	 * Global mutable switch; notTesting is always its negation.
	 */
	var testing: Boolean = false
	val notTesting get() = !testing
}
