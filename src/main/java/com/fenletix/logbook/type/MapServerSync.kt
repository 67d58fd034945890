/*
 * Describes a map tile server as a GraphQL input object, which Apollo turns into request variables
 * through marshaller. The plain fields are written on every call. zoomMin, zoomMax, downloadUrl
 * and deletedAt are written only when their Input is defined, so the default Input.absent() leaves
 * those keys out of the payload.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date

data class MapServerSync(
        val id: String,
        val name: String,
        val url: String,
        val order: Int,
        val type: TileServerType,
        val isPublic: Boolean,
        val zoomMin: Input<Int> = Input.absent(),
        val zoomMax: Input<Int> = Input.absent(),
        val downloadable: Boolean,
        val downloadUrl: Input<String> = Input.absent(),
        val mirrors: String,
        val retina: String,
        val attribution: String,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Input<Date> = Input.absent()
) : InputType {
    /**
     * Returns a lambda rather than writing at once; fields are emitted only when Apollo invokes it
     * with a writer.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("id", CustomType.ID, id)
        writer.writeString("name", name)
        writer.writeString("url", url)
        writer.writeInt("order", order)
        // The enum is sent as its rawValue string, not its Kotlin constant name.
        writer.writeString("type", type.rawValue)
        writer.writeBoolean("isPublic", isPublic)
        // A defined Input is written even when it holds null; only an absent one is skipped.
        if (this@MapServerSync.zoomMin.defined) {
            writer.writeInt("zoomMin", this@MapServerSync.zoomMin.value)
        }
        if (this@MapServerSync.zoomMax.defined) {
            writer.writeInt("zoomMax", this@MapServerSync.zoomMax.value)
        }
        writer.writeBoolean("downloadable", downloadable)
        if (this@MapServerSync.downloadUrl.defined) {
            writer.writeString("downloadUrl", this@MapServerSync.downloadUrl.value)
        }
        writer.writeString("mirrors", mirrors)
        writer.writeString("retina", retina)
        writer.writeString("attribution", attribution)
        writer.writeCustom("createdAt", CustomType.INSTANT, createdAt)
        writer.writeCustom("updatedAt", CustomType.INSTANT, updatedAt)
        if (this@MapServerSync.deletedAt.defined) {
            writer.writeCustom("deletedAt", CustomType.INSTANT, this@MapServerSync.deletedAt.value)
        }
    }
}
