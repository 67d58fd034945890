/*
 * Captures the arguments of logEntryFormPart3 and replays them when invoked as a (Composer, Int)
 * -> Unit function, adding the composer and flags supplied at call time.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.trips.realm.LogEntry

class LogEntryFormLambda3(
	    private val context: ScreenContext,
	    private val entry: LogEntry,
	    private val isEditable: Boolean,
	    private val onParametersAdd: (LogEntryParameters.ParameterType) -> Unit,
	    private val onParametersReset: (LogEntryParameters.ParameterType) -> Unit,
	    private val onCalculateWeight: () -> Unit,
	    private val onCalculateEngineHours: () -> Unit,
	    private val createNumberFormatter: (FormatterMode, Int) -> AttributeFormatter,
	    private val content: @Composable FormContent.() -> Unit,
	    private val changed: Int,
	    private val defaults: Int,
	) : (Composer, Int) -> Unit {
	/**
	 * Argument order must match logEntryFormPart3's parameter list exactly: onParametersAdd and
	 * onParametersReset share one function type, as do the two calculate callbacks, so a swap
	 * would still compile.
	 */
	override fun invoke(composer: Composer, changedFlags: Int) {
		logEntryFormPart3(context,entry,isEditable,onParametersAdd,onParametersReset,onCalculateWeight,onCalculateEngineHours,createNumberFormatter,content,changed,defaults,composer,changedFlags)
	}
}
