package com.fenletix.android.support.api

import android.view.KeyEvent

/**
 * This is intended to be used by Activity classes, intercepting key events that
 * are originally redirected to
 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
 */
interface KeyDownInterface {
    /**
     * Return true when the event is consumed, as Activity.onKeyDown does.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
}
