/*
 * Renders the settings screen as one vertically scrolling column built from the categories that
 * SettingsApi.get(context) returns, each a title plus a list of ordered item views. For each
 * category shown, the code emits a divider (except before the first), an indented title row, and
 * then its items sorted by their order key. Every item view receives the ScreenContext receiver
 * and one shared MutableStatesStore. The preview registers sample items and renders through the
 * same path.
 */
package com.fenletix.logbook.feature.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.settings.R
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.SettingsApi
import com.fenletix.logbook.feature.settings.api.rememberExpertModeEnabledState

@Composable
fun ScreenContext.PreferencesView() {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .testTag("SETTINGS_LIST")
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // Not remembered, so a new store is built on each recomposition of this column; that one
        // instance goes to the expert-mode check and to every item view.
        val states = MutableStatesStore()

        // categoryIndex counts every category, hidden ones included, so test tags and the divider
        // check use the position in the full list.
        SettingsApi.get(context).forEachIndexed { categoryIndex, (categoryTitle, categoryItems) ->
            val expertState by states.rememberExpertModeEnabledState(context)
            // The expert mode category is only shown while expert mode is enabled
            if (categoryTitle != stringResource(R.string.preferences_expert_mode_title)
                || expertState
            ) {
                // Keyed on the full-list index: if category 0 is the hidden expert category,
                // category 1 still draws a divider at the top.
                if (categoryIndex > 0)
                    HorizontalDivider()
                Row(
                    modifier = Modifier
                        .testTag("CATEGORY_$categoryIndex")
                        .padding(top = 8.dp, bottom = 0.dp, start = 0.dp, end = 0.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Indents the title 40dp from the start edge.
                    Spacer(modifier = Modifier.size(40.dp))
                    Text(
                        modifier = Modifier
                            .padding(start = 2.dp, top = 2.dp, end = 2.dp, bottom = 10.dp),
                        text = categoryTitle,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
                // Items render in ascending order key; sortedBy is stable, so equal keys keep
                // registration order. In the preview, keys 100, 201, 102…109 come out as 100,
                // 102…109, 201.
                categoryItems
                    .sortedBy { it.first }
                    .forEach { (_, view) ->
                        view(
                            this@PreferencesView,
                            states
                        )
                    }
            }
        }
    }
}

@Composable
fun PreferencesViewPreview() {
    SettingsApi.addCategory(R.string.preferences_category_other, 200)
    SettingsApi.addItemTo(R.string.preferences_category_other, 100) { _, _ ->
        Text(text = "Preference 100")
    }
    // This item shows the expert-mode title text but is an item, not a category title, so the
    // expert filter never hides it; key 201 sorts it last.
    SettingsApi.addItemTo(R.string.preferences_category_other, 201) { _, _ ->
        Text(text = stringResource(R.string.preferences_expert_mode_title))
    }
    SettingsApi.addItemTo(R.string.preferences_category_other, 102) { _, _ ->
        Text(text = "Preference 102")
    }
    SettingsApi.addItemTo(R.string.preferences_category_other, 103) { _, _ ->
        Text(text = "Preference 103")
    }
    SettingsApi.addItemTo(R.string.preferences_category_other, 104) { _, _ ->
        Text(text = "Preference 104")
    }
    SettingsApi.addItemTo(R.string.preferences_category_other, 105) { _, _ ->
        Text(text = "Preference 105")
    }
    SettingsApi.addItemTo(R.string.preferences_category_other, 106) { _, _ ->
        Text(text = "Preference 106")
    }
    SettingsApi.addItemTo(R.string.preferences_category_other, 107) { _, _ ->
        Text(text = "Preference 107")
    }
    SettingsApi.addItemTo(R.string.preferences_category_other, 108) { _, _ ->
        Text(text = "Preference 108")
    }
    SettingsApi.addItemTo(R.string.preferences_category_other, 109) { _, _ ->
        Text(text = "Preference 109")
    }

    // MaterialTheme supplies the primary colour and the titleSmall style that the category titles
    // read.
    MaterialTheme {
        previewScreenContext()
            .PreferencesView()
    }
}
