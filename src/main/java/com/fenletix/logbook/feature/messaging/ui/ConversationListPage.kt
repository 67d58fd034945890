/*
 * Puts the conversations string into the screen's title, then shows the conversation list, both
 * through the receiving screen context.
 */
package com.fenletix.logbook.feature.messaging.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.logbook.feature.messaging.R

/**
 * Screen of the conversation list route.
 */
@Composable
fun ScreenContext.ConversationListPage() {
    Title(stringResource(R.string.conversations))
    ConversationList()
}
