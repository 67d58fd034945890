/*
 * Describes a map tile server as a GraphQL input object and writes it, via Apollo's marshaller,
 * into the named fields sent with a request; the three Input-wrapped fields are written only when
 * defined.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class MapServerInput(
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
    val attribution: String
) : InputType {
    /**
     * Key strings must match the schema's field names; renaming a property does not change them.
     */
    override fun marshaller() = InputFieldMarshaller { writer ->
        writer.writeString("name", name)
        writer.writeString("url", url)
        writer.writeInt("order", order)
        // The enum goes out as its raw schema string.
        writer.writeString("type", type.rawValue)
        writer.writeBoolean("isPublic", isPublic)
        // An absent value, the default, omits the key entirely instead of sending null.
        if (zoomMin.defined) {
            writer.writeInt("zoomMin", this.zoomMin.value)
        }
        if (zoomMax.defined) {
            writer.writeInt("zoomMax", this.zoomMax.value)
        }
        writer.writeBoolean("downloadable", downloadable)
        if (downloadUrl.defined) {
            writer.writeString("downloadUrl", this.downloadUrl.value)
        }
        writer.writeString("mirrors", mirrors)
        writer.writeString("retina", retina)
        writer.writeString("attribution", attribution)
    }
}
