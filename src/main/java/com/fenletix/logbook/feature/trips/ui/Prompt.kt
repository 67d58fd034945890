/*
 * Collects a message and two buttons through the builder lambda given to prompt; show then builds
 * and opens an AlertDialog. prompt only builds the object, and nothing appears until show is
 * called with a context. Parts never set are left out, and setting a part twice keeps the last
 * value.
 */
package com.fenletix.logbook.feature.trips.ui

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StringRes

/**
 * A plain alert dialog with a message and up to two buttons, each closing it after its action.
 */
internal class Prompt {
    private var messageId: Int? = null
    private var positive: Pair<Int, () -> Unit>? = null
    private var negative: Pair<Int, () -> Unit>? = null

    fun message(@StringRes id: Int) {
        messageId = id
    }

    fun positive(@StringRes id: Int, action: () -> Unit) {
        positive = id to action
    }

    /** The button leading away from the dialog without confirming. */
    fun navigator(@StringRes id: Int, action: () -> Unit) {
        // Fills the negative button slot.
        negative = id to action
    }

    fun show(context: Context): AlertDialog = AlertDialog.Builder(context).apply {
        messageId?.let { setMessage(it) }
        positive?.let { (id, action) -> setPositiveButton(id) { _, _ -> action() } }
        negative?.let { (id, action) -> setNegativeButton(id) { _, _ -> action() } }
    }.show()
}

internal fun prompt(body: Prompt.() -> Unit) = Prompt().apply(body)
