/*
 * Implements all three seek bar callbacks with empty bodies, so a subclass overrides only the ones
 * it needs.
 */
package com.fenletix.android.commons.adapters

import android.widget.SeekBar

/** Basic, empty seek bar change adapter. */
abstract class OnSeekBarChangeAdapter : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
