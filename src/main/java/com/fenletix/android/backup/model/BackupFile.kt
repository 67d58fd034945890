package com.fenletix.android.backup.model

/**
 * Data template for backup containers, containing base properties from the file properties stored inside the file,
 * display name and content URI
 */
data class BackupFile(
    val name: String,
    val uri: String,
    val timestamp: Long,
    val selection: Array<String>
) {
    /**
     * Timestamp is deliberately not compared, so two files differing only in timestamp are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BackupFile

        if (name != other.name) return false
        if (uri != other.uri) return false
        // Arrays are compared by content, since array equality would otherwise be by reference.
        if (!selection.contentEquals(other.selection)) return false

        return true
    }

    /**
     * Uses the same fields as equals, skipping timestamp, so equal files share a hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + selection.contentHashCode()
        return result
    }

    override fun toString(): String =
        "BackupFile(name='$name', uri='$uri', timestamp=$timestamp, selection=${selection.contentToString()})"
}
