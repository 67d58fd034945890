package com.fenletix.android.commons.widgets

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.fenletix.android.commons.R

/**
 * Dialog containing alert with seek bar..
 */
class SeekBarDialog
/**
 * @param dialogStyle Dialog style
 */
constructor(
        private val dialogStyle: Int = 0

) : DialogFragment() {
    /** Initial value for seek bar. */
    private var initial: Int? = null

    /** Seek bar component. */
    private var seek: SeekBar? = null

    /** Title text of the dialog. */
    private var title: String? = null

    /** Title resource for the dialog (used when text title is not set). */
    @StringRes
    private var titleId: Int? = null

    /** Icon resource of the dialog. */
    @DrawableRes
    private var icon: Int = R.drawable.ic_error

    /** Maximum value for seek bar. */
    private var max: Int = 100

    /** Listener called on seek result. */
    private var onFinish: (Int) -> Unit = {}

    /** Sets icon resource of the dialog.
     * @param icon Resource
     * @return Chain
     */
    fun icon(@DrawableRes icon: Int): SeekBarDialog {
        this.icon = icon
        return this
    }

    /** Sets title resource of the dialog.
     * @param title Resource
     * @return Chain
     */
    fun title(@StringRes title: Int): SeekBarDialog {
        this.titleId = title
        return this
    }

    /** Sets title text of the dialog.
     * @param title Text
     * @return Chain
     */
    fun title(title: String): SeekBarDialog {
        this.title = title
        return this
    }

    /** Sets initial value for seek bar.
     * @param initial Value
     * @return Chain
     */
    fun initial(initial: Int?): SeekBarDialog {
        this.initial = initial
        return this
    }

    /** Sets maximum value for seek bar.
     * @param max Value
     * @return Chain
     */
    fun max(max: Int): SeekBarDialog {
        this.max = max
        return this
    }

    /** Sets listener called on seek result.
     * @param onFinish Listener
     * @return Chain
     */
    fun onFinish(onFinish: (Int) -> Unit): SeekBarDialog {
        this.onFinish = onFinish
        return this
    }

    // The builder settings live in fields, not in arguments, so after the fragment is recreated
    // they fall back to their defaults.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog_seek_bar layout must have a SeekBar as its root view, or the cast fails; the
        // nullable cast still throws on a different view type.
        seek = LayoutInflater.from(context).inflate(R.layout.dialog_seek_bar, null, false) as SeekBar?
        seek?.let {
            it.max = max
            // A null initial value starts the seek bar at 0.
            it.progress = initial ?: 0
        }
        val builder = AlertDialog.Builder(context, dialogStyle)
                .setIcon(icon)
        titleId?.let { builder.setTitle(it) }
        // The text title is applied after the resource title, so when both are set the text wins.
        title?.let { builder.setTitle(it) }
        return builder
                .setView(seek)
                .setPositiveButton(R.string.set) { dialog, _ ->
                    seek?.let { onFinish(it.progress) }
                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }.create()
    }
}
