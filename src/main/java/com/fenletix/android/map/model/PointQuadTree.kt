/*
 * Stores point items in a region quadtree. Each leaf holds its items in a set until it has too
 * many, then splits into four quadrant children and pushes its items down into them. add and
 * remove route a point by comparing it with the node's midpoints. search gathers the items inside
 * a query rectangle and skips nodes that do not overlap it.
 */
package com.fenletix.android.map.model

class PointQuadTree<T : PointQuadTree.Item> private constructor(private val bounds: Bounds, private val depth: Int) {
	companion object {
		private const val MAX_ELEMENTS = 50
		private const val MAX_DEPTH = 40
	}

	/**
	 * Leaf storage is a Set, so an item equal to one already present is kept only once. It is set
	 * to null when this node splits.
	 */
	private var items: MutableSet<T>? = null
	private var children: MutableList<PointQuadTree<T>>? = null


	constructor(minX: Double, maxX: Double, minY: Double, maxY: Double) : this(Bounds(minX, maxX, minY, maxY))

	constructor(bounds: Bounds) : this(bounds, 0)

	private constructor(minX: Double, maxX: Double, minY: Double, maxY: Double, depth: Int)
			: this(Bounds(minX, maxX, minY, maxY), depth)

	fun add(item: T) {
		val point = item.point
		// A point outside the root bounds is ignored without any signal.
		if (bounds.contains(point.x, point.y)) insert(point.x, point.y, item)
	}

	private fun insert(x: Double, y: Double, item: T) {
		// A point on a midline goes right or down: x equal to midX picks a right child, and y
		// equal to midY picks a bottom child.
		if (children != null) {
			//Kid's city
			if (y < bounds.midY) {
				//Top side
				if (x < bounds.midX) children?.getOrNull(0)?.insert(x, y, item)      //Top-left
				else children?.getOrNull(1)?.insert(x, y, item)        //Top-right
			} else {
				//Bottom side
				if (x < bounds.midX) children?.getOrNull(2)?.insert(x, y, item)      //Bottom-left
				else children?.getOrNull(3)?.insert(x, y, item)        //Bottom-right
			}
		} else {
			//Lonely kid

			if (items == null) items = mutableSetOf()
			items?.add(item)

			// A leaf splits once it holds more than 50 items, so the 51st insert triggers the
			// split, unless depth has already reached 40.
			if (items!!.size > MAX_ELEMENTS && depth < MAX_DEPTH) split()
		}
	}

	private fun split() {
		// Children are added in the index order 0 to 3 that insert and remove rely on. items is
		// nulled before reinsertion so that each item reaches a child, and that child may split
		// again.
		children = ArrayList(4)

		children!!.add(PointQuadTree(bounds.minX, bounds.midX, bounds.minY, bounds.midY, depth + 1))       //Top-left
		children!!.add(PointQuadTree(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, depth + 1))       //Top-right
		children!!.add(PointQuadTree(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, depth + 1))       //Bottom-left
		children!!.add(PointQuadTree(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, depth + 1))       //Bottom-right

		(items ?: emptySet<T>()).also { items = null }.forEach { item -> insert(item.point.x, item.point.y, item) }
	}

	fun remove(item: T): Boolean {
		val point = item.point
		return if (bounds.contains(point.x, point.y)) remove(point.x, point.y, item) else false
	}

	private fun remove(x: Double, y: Double, item: T): Boolean {
		if (children != null) {
			//Kid's city
			if (y < bounds.midY) {
				//Top side
				if (x < bounds.midX) {
					if (children?.getOrNull(0)?.remove(x, y, item) == true) return true      //Top-left
				} else if (children?.getOrNull(1)?.remove(x, y, item) == true) return true   //Top-right
			} else {
				//Bottom side
				if (x < bounds.midX) {
					if (children?.getOrNull(2)?.remove(x, y, item) == true) return true     //Bottom-left
				} else if (children?.getOrNull(3)?.remove(x, y, item) == true) return true  //Bottom-right
			}
		} else {
			//Lonely kid
			return items?.remove(item) == true
		}

		return false
	}

	fun clear() {
		children = null
		items?.clear()
	}

	fun search(searchBounds: Bounds): Collection<T> = ArrayList<T>().also { search(searchBounds, it) }

	@Suppress("UNNECESSARY_NOT_NULL_ASSERTION", "UNCHECKED_CAST")
	private fun search(searchBounds: Bounds, results: MutableCollection<T>) {
		// Subtrees that do not overlap the query are skipped. A leaf that lies wholly inside the
		// query adds all its items without checking each point.
		if (!bounds.intersects(searchBounds)) return

		if (children != null) {
			for (child in children!!) child.search(searchBounds, results)
		} else if (items != null) {
			if (searchBounds.contains(bounds)) results.addAll(items!!)
			else for (point in items!!) {
				if (searchBounds.contains(point.point)) results.add(point)
			}
		}
	}

	interface Item {
		val point: Point
	}
}
