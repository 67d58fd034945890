/*
 * Implements FormContent by keeping changed and valid flags for each field in snapshot maps keyed
 * by field name. ScreenContext members are delegated to screenContext. Every write also bumps a
 * tick counter, even when the flag is unchanged.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.fenletix.android.ui.compose.main.ScreenContext

class PureFormContent(
        screenContext: ScreenContext,
        override val title: FormContent.Title = FormContent.Title.Above,
        private val changedValues: SnapshotStateMap<String, Boolean>,
        private val validValues: SnapshotStateMap<String, Boolean>,
        override val isChanged: State<Boolean>,
        override val isValid: State<Boolean>,
        private val changedTick: MutableState<Int>,
        private val validTick: MutableState<Int>
) : FormContent, ScreenContext by screenContext {
    /**
     * A name that was never reported counts as unchanged, because only an explicit true matches.
     */
    override fun isChanged(name: String): Boolean = changedValues[name] == true

    override fun changedValue(name: String, isChanged: Boolean) {
        changedValues[name] = isChanged
        changedTick.value += 1
    }

    /**
     * A name that was never reported counts as valid. Only an explicit false makes it invalid.
     */
    override fun isValid(name: String): Boolean = validValues[name] != false

    override fun validValue(name: String, isValid: Boolean) {
        validValues[name] = isValid
        validTick.value += 1
    }
}
