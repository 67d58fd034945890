/*
 * Runs the form for an engine log entry, keeping an RPM text field and an on/off toggle in step
 * with each other. Typing an RPM flips the toggle, and flipping the toggle rewrites the RPM text;
 * the engineValueChanging flag stops each listener from re-triggering the other. The last RPM
 * typed survives recreation through the saved state, and for a new entry it starts from the most
 * recently saved engine entry. Validation refuses a save whose RPM equals that last saved value.
 */
package com.fenletix.logbook.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.FragmentEngineBinding
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.model.helpers.lastEngineEntry
import com.fenletix.logbook.model.realm.LogEntry
import java.util.UUID

class EngineFragment : LogEntryFormFragment(R.layout.fragment_engine,
                                            R.string.engine,
                                            R.string.log_entry_question_save,
                                            R.string.log_entry_message_saved,
                                            R.string.log_entry_message_not_saved,
                                            R.string.log_entry_question_delete,
                                            R.string.log_entry_message_deleted,
                                            R.string.log_entry_message_not_deleted,
                                            LogEntry().apply { type = LogEntryType.ENGINE }), TextWatcher,
                                            View.OnFocusChangeListener,
                                            CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: FragmentEngineBinding

    private var engineValueChanging: Boolean = false

    // RPM of the most recently saved engine entry, or null when there is none; compared against
    // the field in areValuesValid.
    private var lastSavedRpm: Int? = null

    // -1 means no RPM was entered yet
    private var lastEnteredRpm: Int = -1

    // Yields 0 when the field is absent, blank or not a number.
    private val enteredRpm: Int
        get() = editEngine?.text?.toString()?.toIntOrNull() ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored value wins over the one computed later in onCreateView, because that step
        // keeps any value of 0 or more.
        savedInstanceState?.let { state ->
            lastEnteredRpm = state.getInt(KEY_LAST_ENTERED_RPM, lastEnteredRpm)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
            binding = FragmentEngineBinding.bind(view)

            val engineEntry = persistenceHelper.lastEngineEntry()
            lastSavedRpm = engineEntry?.engine
            // Priority is the restored value, then the last saved RPM for a new entry only, then
            // -1. For example, a new entry with last saved RPM 1200 and no saved state gives 1200,
            // while editing an existing entry gives -1.
            lastEnteredRpm = lastEnteredRpm.takeIf { it >= 0 } ?: lastSavedRpm.takeIf { new } ?: -1

            binding.buttonLogEntryEngineState.apply {
                // A null entity counts as engine off.
                isChecked = (entity?.engine ?: 0) > 0
                setOnCheckedChangeListener(this@EngineFragment)
            }
            editEngine?.apply {
                // The field is only overwritten when a value exists; afterwards the variable
                // mirrors the field's text, using 0 when it is blank or not numeric.
                lastEnteredRpm.takeIf { it >= 0 }?.let { setText(it.toString()) }
                lastEnteredRpm = text.toString().toIntOrNull() ?: 0
                addTextChangedListener(this@EngineFragment)
                onFocusChangeListener = this@EngineFragment
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.action_log_entry_pause)?.isVisible = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_LAST_ENTERED_RPM, lastEnteredRpm)
    }

    override fun afterTextChanged(s: Editable) {
        if (!engineValueChanging) {
            // Text made only of zeros counts as off, so "000" is off while "0800" is on.
            val engineOn = s.toString().isNotBlank() && !PATTERN_ONLY_ZEROS.matches(s.toString())
            // Raising the flag stops the isChecked change below from writing the RPM text back.
            engineValueChanging = true
            binding.buttonLogEntryEngineState.isChecked = engineOn
            // Only positive input is kept, so typing 0 leaves the previous RPM available for when
            // the toggle is switched on again.
            if (engineOn) lastEnteredRpm = s.toString().toIntOrNull() ?: 0
            engineValueChanging = false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        editEngine?.let { editText ->
            if (editText == v && !hasFocus && editText.text.isEmpty()) {
                // Writing "0" fires afterTextChanged, which switches the toggle off.
                editText.setText("0")
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!engineValueChanging) {
            engineValueChanging = true
            editEngine?.let { editText ->
                val rpmText = if (isChecked) (lastEnteredRpm.takeIf { it > 0 } ?: 1).toString() else "0"
                editText.setText(rpmText)
            }
            engineValueChanging = false
        }
    }

    override fun areValuesValid(): Boolean {
        // A blank field reads as 0, so it is rejected when the last saved RPM is 0.
        val engineRpmValueDidNotChange = lastSavedRpm != null && lastSavedRpm!! == enteredRpm
        val invalid = engineRpmValueDidNotChange
        if (editEngine != null && invalid) {
            editEngine!!.setError(editEngine!!.resources.getText(R.string.error_log_entry_same_engine_rpm),
                ContextCompat.getDrawable(editEngine!!.context, R.drawable.ic_error))
            editEngine!!.requestFocus()
        }
        // Base validation only runs when the same-RPM check passes.
        return !invalid && super.areValuesValid()
    }

    companion object {
        private const val KEY_LAST_ENTERED_RPM = "com.fenletix.logbook.fragments.EngineFragment.lastEnteredRpm"

        private val PATTERN_ONLY_ZEROS = "^0+\$".toRegex()

        /**
         * The entry id is passed as a string under the "id" argument key.
         */
        fun create(logEntryId: UUID): EngineFragment = EngineFragment().also {
            it.arguments = Bundle().apply {
                putString("id", logEntryId.toString())
            }
        }
    }

}
