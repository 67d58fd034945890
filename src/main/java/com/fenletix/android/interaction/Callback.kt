package com.fenletix.android.interaction

import android.content.Context

class Callback<C, E> {
	companion object {
		/** Call when providing a context. */
		val POST_RESTORE = Callback<Context, Nothing>()

		/** Action where there is no data involved. */
		val CLEAR_SYNCHRONIZED_DATA = Callback<Nothing, Nothing>()
	}

	/**
	 * Actions run in the order they were registered. Nothing is ever removed, so registering twice
	 * runs the action twice.
	 */
	private val registry: MutableList<suspend (C, E?) -> Unit> = mutableListOf()

	/**
	 * A null context skips every action, so a callback typed with Nothing as its context never
	 * runs anything.
	 */
	suspend fun call(ctx: C? = null, param: E? = null) {
		if (ctx != null) {
			registry.forEach { it(ctx, param) }
		}
	}

	/**
	 * Returns true from MutableList.add.
	 */
	fun register(action: suspend (C, E?) -> Unit) = registry.add(action)
}
