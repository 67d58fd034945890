package com.fenletix.android.commons.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.fenletix.android.commons.R
import com.fenletix.android.commons.api.ValidatedView
import com.fenletix.android.commons.model.realm.Entity

/**
 * Base class for relation layouts. Each has to manage an object on database using [entity] property.
 */
abstract class RelationLayout<T : Entity>
constructor(context: Context,
            attrs: AttributeSet? = null,
            @StringRes private val defaultErrorMessage: Int = R.string.error_required_field) : LinearLayout(context, attrs, 0), ValidatedView<T?> {

    /** Current object pointing to the layout*/
    var entity: T? = null
        set(value) {
            // The entity is also stored as the view tag, so code that only holds the view can read
            // the current entity back.
            field = value
            tag = value
            // Subclasses redraw first, then validation runs on the new value, and the listener is
            // called last, so it sees the updated valid flag.
            onObjectChange(value)
            validate()
            onUpdateListener?.invoke(value)
            invalidate()
        }

    /** Update listener that can be attached to get notified of new object after change */
    private var onUpdateListener: ((T?) -> Unit)? = null

    /** Validation flag */
    override var valid: Boolean = true

    /** Required marker */
    override var required: Boolean = false

    /** Validation function */
    override var validator: (T?) -> Boolean = { true }

    /** Error message */
    final override var errorMessage: String = context.resources.getString(R.string.error_required_field)
        private set

    /** Color used when showing invalid field, retrieved form [R.styleable.RequiredOptions.invalidColor] in constructor. */
    private var invalidColor = 0

    /** Original background drawable for restoring correct color. */
    private val originalBackground: Drawable?

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.RequiredOptions, 0, 0)
        try {
            required = a.getBoolean(R.styleable.RequiredOptions_required, false)
            // The errorMessage attribute wins, and the constructor's defaultErrorMessage is used
            // only when the attribute is absent.
            errorMessage = a.getString(R.styleable.RequiredOptions_errorMessage) ?: resources.getString(defaultErrorMessage)
            invalidColor = a.getColor(R.styleable.RequiredOptions_invalidColor, 0)
            isClickable = true
            // The background is captured once, after the styled attributes are read, and
            // validate() restores this drawable; a background set later is replaced on the next
            // entity change.
            originalBackground = background
        } finally {
            a.recycle()
        }
    }

    /**
     * Sets update listener to get notified after object change.
     *
     * @param onUpdateListener Listener
     */
    fun setOnUpdateListener(onUpdateListener: (T?) -> Unit) {
        this.onUpdateListener = onUpdateListener
    }

    override fun setErrorMessage(@StringRes errorMessageResId: Int) {
        errorMessage = resources.getString(errorMessageResId)
    }

    override fun setErrorMessage(string: String) {
        errorMessage = string
    }

    /**
     * Called when new object is set. Allows adjusting layout to show change.
     *
     * @param entity New database object
     */
    protected abstract fun onObjectChange(entity: T?)

    /**
     * Validates layout content on [entity] change.
     */
    private fun validate() {
        // A null entity fails only when required, and the custom validator still runs on null, so
        // it must accept a null argument.
        valid = (!required || entity != null) && validator(entity)
        // When invalidColor is 0 because the attribute is missing, the invalid background is a
        // transparent ColorDrawable.
        background = if (valid) originalBackground else ColorDrawable(invalidColor)
    }

    /**
     * Errors show only through the background colour, because this layout has no popup.
     */
    override fun canHandleErrorDisplay() = false
}
