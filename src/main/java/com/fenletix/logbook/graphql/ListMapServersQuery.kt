/*
 * Defines the Apollo GraphQL query that fetches a filtered, paged list of map servers together
 * with their total count. The constructor values become the query's variables and are written out
 * by the variables adapter. The response adapter reads the reply into Data, which holds Result,
 * then a list of Node, then OnMapServer. The companion object supplies the id, text and name that
 * the Query overrides return.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListMapServersQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListMapServersQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListMapServersQuerySelections
import com.fenletix.logbook.graphql.type.SortOrder
import com.fenletix.logbook.graphql.type.TileServerType
import java.util.Date
import java.util.UUID

/**
 * Each filter defaults to Optional.Absent, so the variable is left out of the request, which is
 * not the same as Optional.Present(null). For example, an absent direction lets the document's own
 * default ASC apply.
 */
data class ListMapServersQuery(
  val search: Optional<String?> = Optional.Absent,
  val skip: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val sortBy: Optional<String?> = Optional.Absent,
  val direction: Optional<SortOrder?> = Optional.Absent,
  val includingDeleted: Optional<Boolean?> = Optional.Absent,
  val includingAllOwners: Optional<Boolean?> = Optional.Absent,
  val ownerId: Optional<UUID?> = Optional.Absent
) : Query<ListMapServersQuery.Data> {
  /**
   * Returns the fixed hash string from the companion object, which Apollo uses as the operation
   * identifier, for example for persisted queries.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    ListMapServersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated object adapter so that it reads the JSON object under "data" into
   * Data.
   */
  override fun adapter(): Adapter<Data> = ListMapServersQuery_ResponseAdapter.Data.obj()

  /**
   * The normalized cache walks the field tree described here, starting from the root Query type
   * and using the generated selection set.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = `com`.fenletix.logbook.graphql.type.Query.type
  ).selections(ListMapServersQuerySelections.__root).build()

  public data class Data(
    public val
        result: Result
  ) : Query.Data

  /**
   * onMapServer is filled only when the node matches the "... on MapServer" fragment; other node
   * types carry only __typename and id.
   */
  public data class Node(
    public val
        __typename: String,
    public val
        id: UUID,
    public val
        onMapServer: OnMapServer?
  )

  public data class OnMapServer(
    /**
     * Optional reference to previous version of this map server
     */
    public val
        originId: UUID?,
    /**
     * Unique identifier of the user entity
     */
    public val
        userId: UUID,
    /**
     * Map server name
     */
    public val
        name: String,
    /**
     * URL of the map server or maps catalog
     */
    public val
        url: String,
    /**
     * Custom order in list
     */
    public val
        order: Int,
    /**
     * Tile server type
     */
    public val
        type: TileServerType,
    /**
     * Public availability of the map server
     */
    public val
        isPublic: Boolean,
    /**
     * Minimum zoom level
     */
    public val
        zoomMin: Int,
    /**
     * Maximum zoom level
     */
    public val
        zoomMax: Int,
    /**
     * Offline downloading is enabled
     */
    public val
        downloadable: Boolean,
    /**
     * URL used for downloading
     */
    public val
        downloadUrl: String?,
    /**
     * Comma delimited sequence of subdomains
     */
    public val
        mirrors: String,
    /**
     * Comma delimited sequence of retina resolution values
     */
    public val
        retina: String,
    /**
     * Map attribution label
     */
    public val
        attribution: String,
    public val
        createdAt: Date,
    public val
        updatedAt: Date,
    public val
        deletedAt: Date?
  )

  /**
   * totalCount counts every match, so it can be larger than nodes.size once skip or limit trims
   * the page; with skip 20 and limit 10, nodes holds at most 10 entries.
   */
  public data class Result(
    public val
        nodes: List<Node>,
    /**
     * All matching objects
     */
    public val
        totalCount: Int
  )

  public companion object {
    public const val OPERATION_ID: String =
        "5dc11e2d49ae56661bcf046ab0ddde38dc111991b9646538db27419b07910116"

    /**
     * Written as a getter, so the string is returned on every access rather than stored in a
     * field. The list field is aliased to "result" to match Data.result.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query ListMapServers(\$search: String, \$skip: Int, \$limit: Int, \$sortBy: String, \$direction: SortOrder = ASC , \$includingDeleted: Boolean, \$includingAllOwners: Boolean, \$ownerId: UUID) { result: list(type: MapServer, search: \$search, skip: \$skip, limit: \$limit, sortBy: \$sortBy, direction: \$direction, includingDeleted: \$includingDeleted, includingAllOwners: \$includingAllOwners, ownerId: \$ownerId) { nodes { __typename id ... on MapServer { originId userId name url order type isPublic zoomMin zoomMax downloadable downloadUrl mirrors retina attribution createdAt updatedAt deletedAt } } totalCount } }"

    /**
     * Must match the operation name inside OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "ListMapServers"
  }
}
