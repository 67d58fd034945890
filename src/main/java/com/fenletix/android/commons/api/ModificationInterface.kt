/*
 * Exposes a readable and writable flag that marks whether something was modified.
 */
package com.fenletix.android.commons.api

interface ModificationInterface {
	var modified: Boolean
}
