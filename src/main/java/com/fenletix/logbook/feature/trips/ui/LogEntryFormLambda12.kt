/*
 * Stores every argument of logEntryFormPart12 so that it can be called again later as a (Composer,
 * Int) -> Unit function object. Each invoke passes the stored values in their declared order, then
 * the composer and flags it receives. Nothing is computed or changed here.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.trips.realm.LogEntry

/**
 * changed, changed1 and defaults are stored integers passed through untouched, separate from the
 * changedFlags given to invoke.
 */
class LogEntryFormLambda12(
	    private val context: ScreenContext,
	    private val entry: LogEntry,
	    private val entries: List<LogEntry>,
	    private val isRaceCorrectionEnabled: Boolean,
	    private val isCorrectionsEnabled: Boolean,
	    private val onParametersAdd: (LogEntryParameters.ParameterType) -> Unit,
	    private val onParametersReset: (LogEntryParameters.ParameterType) -> Unit,
	    private val onParametersManualChange: (LogEntryParameters.ParameterType) -> Unit,
	    private val onCalculateWeight: () -> Unit,
	    private val onCalculateEngineHours: () -> Unit,
	    private val createNumberFormatter: (FormatterMode, Int) -> AttributeFormatter,
	    private val content: @Composable FormContent.() -> Unit,
	    private val changed: Int,
	    private val changed1: Int,
	    private val defaults: Int,
	) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changedFlags: Int) {
		logEntryFormPart12(context,entry,entries,isRaceCorrectionEnabled,isCorrectionsEnabled,onParametersAdd,onParametersReset,onParametersManualChange,onCalculateWeight,onCalculateEngineHours,createNumberFormatter,content,changed,changed1,defaults,composer,changedFlags)
	}
}
