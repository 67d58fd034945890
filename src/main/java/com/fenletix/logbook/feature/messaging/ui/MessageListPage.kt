package com.fenletix.logbook.feature.messaging.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.logbook.feature.messaging.R

/**
 * Screen of the message list route; the title is the yacht's name when the reference carries it.
 */
@Composable
fun ScreenContext.MessageListPage(reference: MessageListReference) {
    Title(reference.yachtName ?: stringResource(R.string.messages))
    MessageList(reference)
}
