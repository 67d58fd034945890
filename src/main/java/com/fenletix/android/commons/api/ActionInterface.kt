/*
 * A single action that is invoked with an optional Interaction host.
 */
package com.fenletix.android.commons.api

interface ActionInterface {
	fun call(interaction: Interaction?)
}
