/*
 * Composes a DatePickerField in a Robolectric ComponentActivity and clicks its clear icon. The
 * check is that an optional field marked immutable reports no change to onValueChange.
 */
package com.fenletix.android.ui.compose.forms

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatePickerFieldTest {
    /**
     * An empty rule, because the content is set on the activity built inside the test rather than
     * by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    // The clear icon is the clickable inside the field that is not the text itself.
    private val clearIcon = hasClickAction() and hasAnyAncestor(hasTestTag("TEXT_FIELD")) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.EditableText)

    @Test
    fun clearingAnImmutableOptionalFieldReportsNoChange() {
        val changes = mutableListOf<Date>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            DatePickerField(value = Date(1_700_000_000_000), isOptional = true, isImmutable = true,
                            onValueChange = { changes += it })
        }
        // The unmerged tree lets the icon be found as its own node, apart from the field's merged
        // semantics.
        compose.onNode(clearIcon, useUnmergedTree = true).performClick()
        // Lets any pending recomposition and callbacks run before the check.
        compose.waitForIdle()
        // An empty list means onValueChange was never called.
        assertEquals(listOf<Date>(), changes)
    }
}
