package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.TileServerType
import com.fenletix.logbook.type.Type
import java.util.Date
import java.util.UUID

/**
 * The generic parameters use Data both as the raw and the wrapped result type, and the variables
 * are built from type and id.
 */
public class GetEntityQuery(
  public val type: Type,
  public val id: String
) : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables>
{
  /**
   * Lets result variants for different GraphQL types be serialized through one common marshaller()
   * call.
   */
  public interface ResultNode
  {
    public fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller
  }
  /**
   * __typename defaults to "MapServer" so a locally built instance still carries the GraphQL type
   * name that the marshaller writes first.
   */
  public data class AsMapServer(
    public val __typename: String = "MapServer",
    public val id: String,
    public val deletedAt: Date?,
    public val userId: UUID,
    public val name: String,
    public val url: String,
    public val `order`: Int,
    public val type: TileServerType,
    public val isPublic: Boolean,
    public val zoomMin: Int,
    public val zoomMax: Int,
    public val downloadable: Boolean,
    public val downloadUrl: String?,
    public val mirrors: String,
    public val retina: String,
    public val attribution: String,
    public val createdAt: Date,
    public val updatedAt: Date
  ) : ResultNode
  {
    // Fields are written in the same order as RESPONSE_FIELDS; the writer receives each
    // ResponseField, so the response name comes from the array, not from the property name.
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { it: ResponseWriter ->
          it.writeString(RESPONSE_FIELDS[0], this.__typename)
          // The casts to CustomTypeField rely on indices 1, 2, 3, 16 and 17 being built with
          // forCustomType; moving an entry without updating these indices throws
          // ClassCastException.
          it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
          it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this.deletedAt)
          it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this.userId)
          it.writeString(RESPONSE_FIELDS[4], this.name)
          it.writeString(RESPONSE_FIELDS[5], this.url)
          it.writeInt(RESPONSE_FIELDS[6], this.`order`)
          // Enums go over the wire as their raw string value, paired with the forEnum field at
          // index 7.
          it.writeString(RESPONSE_FIELDS[7], this.type.rawValue)
          it.writeBoolean(RESPONSE_FIELDS[8], this.isPublic)
          it.writeInt(RESPONSE_FIELDS[9], this.zoomMin)
          it.writeInt(RESPONSE_FIELDS[10], this.zoomMax)
          it.writeBoolean(RESPONSE_FIELDS[11], this.downloadable)
          it.writeString(RESPONSE_FIELDS[12], this.downloadUrl)
          it.writeString(RESPONSE_FIELDS[13], this.mirrors)
          it.writeString(RESPONSE_FIELDS[14], this.retina)
          it.writeString(RESPONSE_FIELDS[15], this.attribution)
          it.writeCustom(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField, this.createdAt)
          it.writeCustom(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField, this.updatedAt)
        }
    public companion object
    {
      // Each entry's array index must match the index used for it in marshaller(), and its
      // nullable flag must match the Kotlin property: deletedAt and downloadUrl are the only
      // fields marked true (nullable).
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null), ResponseField.forCustomType("deletedAt", "deletedAt", null, true,
          CustomType.INSTANT, null), ResponseField.forCustomType("userId", "userId", null, false,
          CustomType.UUID, null), ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("url", "url", null, false, null), ResponseField.forInt("order",
          "order", null, false, null), ResponseField.forEnum("type", "type", null, false, null),
          ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
          ResponseField.forInt("zoomMin", "zoomMin", null, false, null), ResponseField.forInt("zoomMax",
          "zoomMax", null, false, null), ResponseField.forBoolean("downloadable", "downloadable",
          null, false, null), ResponseField.forString("downloadUrl", "downloadUrl", null, true,
          null), ResponseField.forString("mirrors", "mirrors", null, false, null),
          ResponseField.forString("retina", "retina", null, false, null),
          ResponseField.forString("attribution", "attribution", null, false, null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT,
          null), ResponseField.forCustomType("updatedAt", "updatedAt", null, false,
          CustomType.INSTANT, null))
    }
  }
}
