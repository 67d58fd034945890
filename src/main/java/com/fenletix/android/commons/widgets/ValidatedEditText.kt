package com.fenletix.android.commons.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.fenletix.android.commons.R
import com.fenletix.android.commons.adapters.TextAfterChangeWatcher
import com.fenletix.android.commons.api.ValidatedView
import com.fenletix.android.commons.support.getSupportDrawable

/**
 * Input text field that validates text on change. It uses an invalid-field background when not valid.
 */
class ValidatedEditText
constructor(
        context: Context,
        attrs: AttributeSet? = null)
    : AppCompatEditText(context, attrs),
    ValidatedView<String?> {

    /** Required indicator, default is false, text can be empty, even only spaces.  */
    override var required = false
        set(value) {
            field = value
            // Changing required revalidates the current text at once.
            validatorWatcher.afterTextChanged(text)
        }

    /** Original background for this view. Restored on valid input. */
    private val originalBackground: Drawable? = background

    /** Marks if view supports error popup display. Default is true. */
    private var popup: Boolean = true

    /** Validation flag */
    override var valid: Boolean = true

    override val invalid: Boolean
        get() = !valid

    /** Validation function */
    override var validator: (String?) -> Boolean = { true }
        set(value) {
            field = value
            validatorWatcher.afterTextChanged(text)
        }

    /** Error message */
    override var errorMessage: String = resources.getString(R.string.error_required_field)
        private set

    /** Text watcher that calls validator after change. */
    private val validatorWatcher = TextAfterChangeWatcher { editable ->
        validate(editable)
        // This call clears the popup only when valid; when invalid it keeps the popup that
        // validate() has just shown.
        hideError()
    }

    /** Focus listener that displays error on focus change. */
    private val focusChangeListener = View.OnFocusChangeListener { _, _ ->
        showError()
    }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.RequiredOptions, 0, 0).apply {
            try {
                required = getBoolean(R.styleable.RequiredOptions_required, false)
                popup = getBoolean(R.styleable.RequiredOptions_popup, true)
                errorMessage = getString(R.styleable.RequiredOptions_errorMessage) ?: resources.getString(R.string.error_required_field)
                addTextChangedListener(validatorWatcher)
                // The focus listener shows the error on both gaining and losing focus.
                onFocusChangeListener = focusChangeListener
            } finally {
                recycle()
            }
        }
    }

    override fun setErrorMessage(@StringRes errorMessageResId: Int) {
        errorMessage = resources.getString(errorMessageResId)
    }

    override fun setErrorMessage(string: String) {
        errorMessage = string
    }

    // Without popup, errors show only through the background.
    override fun canHandleErrorDisplay() = popup

    /**
     * Performs validation and updates view if invalid.
     *
     * @param editable Text after changes
     */
    private fun validate(editable: Editable?) {
        // length() counts whitespace, so a required field that holds only spaces is valid.
        valid = (!required || length() > 0) && validator(editable?.toString())
        background = if (valid) {
            originalBackground
        } else {
            context.getSupportDrawable(R.drawable.textfield_invalid)
        }
        if (valid)
            hideError() else
            showError()
    }

    /** Displays error if invalid. */
    private fun showError() {
        if (popup) {
            // The old error is cleared first, so an error that no longer applies disappears even
            // when the view is valid.
            error = null
            if (!valid) {
                setError(errorMessage, ContextCompat.getDrawable(context, R.drawable.ic_error))
            }
        }
    }

    /** Hides error. */
    private fun hideError() {
        if (valid && popup) {
            error = null
        }
    }
}
