/*
 * Receives key-down events as a key code plus KeyEvent and returns a Boolean result for each.
 */
package com.fenletix.android.commons.api

import android.view.KeyEvent

interface KeyDownInterface {
	fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
}
