/*
 * Holds two composable screen bodies that run inside a ScreenContext and receive the current
 * back-stack entry.
 */
package com.fenletix.logbook.feature.messaging

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.messaging.ui.ConversationList
import com.fenletix.logbook.feature.messaging.ui.MessageList
import com.fenletix.logbook.feature.messaging.ui.MessageListReference

/**
 * Screen content of the messaging plugin's navigation destinations.
 **/
@Suppress("all")
internal object `ComposableSingletons$MessagingPluginKt` {
  /**
   * Ignores the entry, since ConversationList is called with no arguments.
   */
  internal val lambda_1: @Composable ScreenContext.(NavBackStackEntry) -> Unit = {
    ConversationList()
  }

  /**
   * toRoute rebuilds the typed MessageListReference from the entry's arguments, so this
   * destination must be navigated to with that route type.
   */
  internal val lambda_2: @Composable ScreenContext.(NavBackStackEntry) -> Unit = { entry ->
    MessageList(
      entry.toRoute<MessageListReference>()
    )
  }
}
