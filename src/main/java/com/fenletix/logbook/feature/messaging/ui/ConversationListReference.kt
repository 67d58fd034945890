package com.fenletix.logbook.feature.messaging.ui

import kotlinx.serialization.Serializable

/**
 * Route of the conversation list; it carries no arguments.
 */
@Serializable
object ConversationListReference
