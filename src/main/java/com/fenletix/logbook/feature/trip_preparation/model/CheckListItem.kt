/*
 * One checklist entry; the id is a fresh random UUID unless supplied, and the other fields stay
 * mutable.
 */
package com.fenletix.logbook.feature.trip_preparation.model

import java.util.UUID

data class CheckListItem(
		val category: CheckListCategory,
		var name: String,
		val id: String = UUID.randomUUID().toString(),
		var pieces: Int? = 0,
		var checkedIn: Boolean = false,
		var checkedOut: Boolean = false,
		var comment: String = "") {

	/**
	 * Pipe-joined, seven fields; newlines and pipes in name or comment become spaces, and null
	 * pieces yields an empty field.
	 */
	override fun toString(): String =
			"$id|${category.name}|${name.replace("[\\n\\r\\|]".toRegex(), " ")}|${pieces ?: ""}|$checkedIn|$checkedOut|${comment.replace("[\\n\\r\\|]".toRegex(), " ")}"

}
