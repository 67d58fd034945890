/*
 * Maps one chat message within a conversation, recording its direction, content type, text, send
 * time and read flag.
 */
package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "messages")
class Message : AbstractRemoteEntity() {
    @DatabaseField(columnName = "conversation_id", canBeNull = false, index = true)
    var conversationId: Long? = null

    /**
     * Stored as the enum name, so renaming INCOMING or OUTGOING stops existing rows from being
     * read.
     */
    @DatabaseField(columnName = "message_type", canBeNull = false, index = true, dataType = DataType.ENUM_STRING)
    var type: Type? = null

    /**
     * Defaults to text/plain, so plain messages need not set it.
     */
    @DatabaseField(columnName = "content_type", canBeNull = false)
    var contentType: String = "text/plain"

    @DatabaseField(columnName = "message", canBeNull = false)
    var message: String? = null

    @DatabaseField(columnName = "sent_at", index = true)
    private var timestamp: String? = null

    @DatabaseField(columnName = "read", canBeNull = false, index = true)
    private var read: Boolean = false

    enum class Type { INCOMING, OUTGOING }
}
