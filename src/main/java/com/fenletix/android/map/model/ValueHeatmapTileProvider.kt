package com.fenletix.android.map.model

import android.graphics.Bitmap
import android.graphics.Color
import com.fenletix.android.map.api.TileProvider
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/** A tile provider that draws heatmaps.  */
class ValueHeatmapTileProvider<V : Any> protected constructor(builder: Builder<V>) : TileProvider {
    /** Returns the map data displayed by this provider.  */
    /** Changes the map data  displayed by this provider.  */
    var data: Collection<ValuedLatLng<V>> = builder.data
        set(value) {
            // Rebuilds the bounds and quad tree on every assignment, so reassigning the same
            // collection re-indexes it. An empty collection throws here.
            field = value
            require(value.isNotEmpty()) { "No input points." }
            bounds = getBounds(value)
            tree = PointQuadTree(bounds!!)
            value.forEach { this.tree?.add(it) }
        }

    /**
     * Maps a point's value to a number that getTile clamps into [min, max] before colouring.
     */
    private val valueProvider: (V) -> Double = builder.valueProvider
    private var maxIntensity: Double = builder.intensity

    private var radius: Int = builder.radius

    /** Returns the gradient of the currently displayed heatmap.  */
    /** Changes the gradient  of the displayed heatmap.  */
    var gradient: ValueGradient = builder.gradient
        set(gradient) {
            field = gradient
            colorMap = gradient.generateColorMap(opacity)
        }

    private var opacity: Double = builder.opacity
    var min: Double = builder.min
    var max: Double = builder.max

    private var minZoom: Int = builder.minZoom
    private var maxZoom: Int = builder.maxZoom

    private var bounds: Bounds? = null
    private var tree: PointQuadTree<ValuedLatLng<V>>? = null
    /**
     * The kernel has 2 * radius + 1 entries and must be rebuilt whenever radius changes.
     */
    private var kernel: DoubleArray = generateKernel(radius, radius / 3.0)
    private var colorMap: IntArray = DEFAULT_GRADIENT_COLORS

    init {
        // Self-assignments run the setters: this one builds colorMap from the gradient and current
        // opacity, and the next builds bounds and the tree that getTile needs.
        gradient = this.gradient
        data = this.data
    }

    /** Changes the radius of the displayed heatmap.  */
    fun setRadius(radius: Int) {
        this.radius = radius
        kernel = generateKernel(this.radius, this.radius / 3.0)
    }

    /** Changes the opacity  of the displayed heatmap.  */
    fun setOpacity(opacity: Double) {
        this.opacity = opacity
        // Reassigning the gradient regenerates colorMap with the new opacity.
        gradient = gradient
    }

    fun setMaxIntensity(intensity: Double) {
        maxIntensity = intensity
        // Reassigning data runs its setter, which rebuilds the tree.
        data = data
    }

    /**
     * Builder for creating customized heatmap tile providers.
     */
    class Builder<V : Any> internal constructor(
        internal var data: Collection<ValuedLatLng<V>>,
        internal val valueProvider: (V) -> Double
    ) {
        /**
         * Defaults map values 0..1 straight to intensities 0..1. Tiles render only for zoom 3..8
         * inclusive.
         */
        internal var min = 0.toDouble()
        internal var max = 1.toDouble()
        internal var intensity = 0.toDouble()
        internal var radius = DEFAULT_RADIUS
        internal var gradient: ValueGradient = DEFAULT_GRADIENT
        internal var opacity = DEFAULT_OPACITY
        internal var minZoom = 3
        internal var maxZoom = 8

        fun scale(min: Double, max: Double): Builder<V> {
            this.min = min
            this.max = max
            return this
        }

        /**
         * Specify the radius of the heatmap gradient.
         *
         *
         * This should be within bounds defined by [ValueHeatmapTileProvider.MIN_RADIUS] and [ValueHeatmapTileProvider.MAX_RADIUS].
         */
        fun radius(radius: Int): Builder<V> {
            this.radius = radius
            // Accepts 10..50 inclusive.
            require(!(radius < MIN_RADIUS || radius > MAX_RADIUS)) { "Radius not within bounds." }
            return this
        }

        /**
         * Specify the gradient of the heatmap.
         *
         *
         * Use this if you need to use custom colors or if you need to adjust the gradient smoothly.
         */
        fun gradient(gradient: ValueGradient): Builder<V> {
            this.gradient = gradient
            return this
        }

        /**
         * Specify the opacity of the heatmap.
         *
         *
         * This should be a number between 0 and 1 inclusive, where 0 is completely transparent, all
         * the way up to 1 which is clearly visible.
         */
        fun opacity(opacity: Double): Builder<V> {
            this.opacity = opacity
            require(!(opacity < 0 || opacity > 1)) { "Opacity must be in range [0, 1]" }
            return this
        }

        /**
         * Specify the max intensity of the heatmap.
         */
        fun maxIntensity(maxIntensity: Double): Builder<V> {
            this.intensity = maxIntensity
            return this
        }

        /**
         * Specify the range of zoom over which the heatmap tile layer is visible.
         */
        fun zoom(min: Int, max: Int): Builder<V> {
            minZoom = min
            maxZoom = max
            return this
        }

        fun build(): ValueHeatmapTileProvider<V> {
            return ValueHeatmapTileProvider(this)
        }
    }

    /**
     * Renders a heatmap for a tile coordinate.
     *
     * @param x    The x-coordinate of the image tile.
     * @param y    The y-coordinate of the image tile.
     * @param zoom The zoom value.
     * @return Heat map image, or [TileProvider.NO_TILE] if the zoom is out of range or no points
     * fall within the tile.
     */
    override fun getTile(x: Int, y: Int, zoom: Int): Tile? {
        if (zoom < minZoom || zoom > maxZoom) {
            return TileProvider.NO_TILE
        }
        // One tile spans 1 / 2^zoom of the world's width. For example, zoom 3 gives scale 0.125.
        val worldSize = 2.0.pow(zoom.toDouble())
        val scale = WORLD_WIDTH / worldSize
        // This is the radius in pixels converted to world units, the margin convolve later crops.
        // At zoom 3 with radius 20, this gives 0.125 * 20 / 512 ≈ 0.00488.
        val padding = scale * radius / TILE_DIM
        // World units per grid cell. This equals scale / TILE_DIM, so one cell is one output
        // pixel: (0.00977 + 0.125) / 552 ≈ 0.000244.
        val scaledRange = (2 * padding + scale) / (2 * radius + TILE_DIM)

        val minXScaled = x * scale - padding
        val maxXScaled = (x + 1) * scale + padding
        val minYScaled = y * scale - padding
        val maxYScaled = (y + 1) * scale + padding
        val inflate: Double
        val ranges: Collection<ValuedLatLng<V>>

        // A padded tile that crosses the antimeridian also collects points from the opposite edge.
        // inflate shifts them by one world width so they land in this tile's margin.
        if (minXScaled < 0) {
            ranges = tree!!.search(
                Bounds(
                    minXScaled + 1,
                    WORLD_WIDTH,
                    minYScaled,
                    maxYScaled
                )
            )
            inflate = -WORLD_WIDTH
        } else if (maxXScaled > WORLD_WIDTH) {
            ranges = tree!!.search(Bounds(0.0, maxXScaled - 1, minYScaled, maxYScaled))
            inflate = WORLD_WIDTH
        } else {
            ranges = ArrayList()
            inflate = 0.0
        }

        val tileBounds =
            Bounds(
                minXScaled,
                maxXScaled,
                minYScaled,
                maxYScaled
            )

        if (!tileBounds.intersects(tileBounds)) {
            return TileProvider.NO_TILE
        }

        val points = tree!!.search(tileBounds)
        if (points.isEmpty()) {
            return TileProvider.NO_TILE
        }

        // Each side holds TILE_DIM cells plus radius of margin on both ends. Convolution spreads
        // from the margin, then crops it.
        val rawIntensity = Array(TILE_DIM + 2 * radius) { DoubleArray(TILE_DIM + 2 * radius) }
        for (wrapPoint in points) {
            val point = wrapPoint.point
            val xBin = ((point.x - minXScaled) / scaledRange).toInt()
            val yBin = ((point.y - minYScaled) / scaledRange).toInt()
            // Clamps into [min, max] and maps to 0..1, keeping the strongest value per cell rather
            // than summing. With min 0 and max 10, a value of 15 gives 1.0 and a value of 2.5
            // gives 0.25.
            val clamped = max(min, min(max, valueProvider(wrapPoint.value)))
            rawIntensity[xBin][yBin] = max(rawIntensity[xBin][yBin], (clamped - min) / (max-min))
        }

        for (wrapPoint in ranges) {
            val point = MercatorProjection.toPoint(wrapPoint.latLng)
            val xBin = ((point.x + inflate - minXScaled) / scaledRange).toInt()
            val yBin = ((point.y - minYScaled) / scaledRange).toInt()

            val clamped = max(min, min(max, valueProvider(wrapPoint.value)))
            rawIntensity[xBin][yBin] = max(rawIntensity[xBin][yBin], (clamped - min) / (max-min))
        }

        // The convolution output is TILE_DIM square, matching the Tile size declared in
        // convertBitmap.
        val intensity = convolve(rawIntensity, kernel)
        val hmBitmap = colorize(intensity, colorMap)

        return convertBitmap(hmBitmap)
    }

    companion object {

        /** Default radius for the convolution filter.  */
        const val DEFAULT_RADIUS = 20

        /** Default opacity of heatmap overlay.  */
        const val DEFAULT_OPACITY = 0.7

        /** Default heat map gradient from green to red  */
        private val DEFAULT_GRADIENT_COLORS = intArrayOf(Color.rgb(102, 225, 0), Color.rgb(255, 0, 0))

        /**
         * Transition brackets for default gradient.  These floats are standard rankings between 0 and 1
         * that indicate how far along the gradient certain colors can be found.
         */
        private val DEFAULT_GRADIENT_START_POINTS = floatArrayOf(0.2f, 1.0f)

        val DEFAULT_GRADIENT = ValueGradient(DEFAULT_GRADIENT_COLORS, DEFAULT_GRADIENT_START_POINTS)

        /**
         * Image tile dimension (used for both width and height of square tiles).
         */
        private const val TILE_DIM = 512
        private const val MAX_RADIUS = 50
        private const val MIN_RADIUS = 10

        /** Width of the world (Mercator projected) in planet coordinates.  */
        const val WORLD_WIDTH = 1.0

        protected fun convertBitmap(bitmap: Bitmap): Tile {
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument has no effect, and transparent cells stay
            // transparent.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val byteArray = stream.toByteArray()
            return Tile(byteArray, TILE_DIM, TILE_DIM)
        }

        fun getBounds(points: Collection<ValuedLatLng<*>>?): Bounds {
            // Requires at least one point, because next() throws on an empty collection.
            val iterator = points!!.iterator()
            val first = iterator.next().point
            var minX = first.x
            var maxX = first.x
            var minY = first.y
            var maxY = first.y

            while (iterator.hasNext()) {
                val item = iterator.next()
                val x = item.point.x
                val y = item.point.y

                if (x < minX)
                    minX = x
                if (x > maxX)
                    maxX = x
                if (y < minY)
                    minY = y
                if (y > maxY)
                    maxY = y
            }

            return Bounds(minX, maxX, minY, maxY)
        }

        /**
         * Generates a normal distribution density kernel for the given radius.
         *
         * @param radius the radius of the smoothing gaussian.
         * @param sd     the standard deviation of the gaussian curve.
         * @return density kernel function
         */
        fun generateKernel(
            radius: Int, sd: Double
        ): DoubleArray {
            // With radius 20 and sd 20 / 3, the outermost entries are exp(-4.5) ≈ 0.011. convolve
            // uses only the kernel's length.
            val mat = DoubleArray(2 * radius + 1)

            // define Gaussian function with mean = 0, sd = sd
            (-radius..radius).forEach {
                mat[it+radius] =
                    exp(-it * it / (2.0 * sd * sd))
            }

            return mat
        }

        /**
         * Converts heat map intensity values to an RGBA color model from a color map.
         *
         * @param grid     the intensity grid
         * @param colorMap the color map
         * @return colorized heat map [Bitmap]
         */
        fun colorize(grid: Array<DoubleArray>, colorMap: IntArray): Bitmap {
            // Row-major order with x as the column. Intensity 1.0 reads colorMap index 1000, so
            // the map needs at least 1001 entries.
            val image = IntArray(grid.size * grid.size)

            (0 until grid.size).forEach { x ->
                (0 until grid.size).forEach { y ->
                    val index = y * grid.size + x
                    // scale the intensity to a color map index
                    image[index] = if (grid[x][y] == 0.0) Color.TRANSPARENT else colorMap[(grid[x][y] * ValueGradient.COLOR_MAP_SIZE).toInt()]
                }
            }
            val bitmap = Bitmap.createBitmap(grid.size, grid.size, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(image, 0, grid.size, 0, 0, grid.size, grid.size)
            return bitmap
        }

        /**
         * Spreads every non-zero value of a heat map to its neighbours within the kernel's radius,
         * keeping the maximum, and crops the margin from the result.
         *
         * @param grid   a heat map
         * @param kernel the kernel whose size determines the margin
         * @return spread output
         */
        fun convolve(
            grid: Array<DoubleArray>, kernel: DoubleArray
        ): Array<DoubleArray> {
            // A kernel of 2 * radius + 1 entries gives margin = radius. For example, a 552 grid
            // with margin 20 yields size 512 and last 531.
            val margin = floor(kernel.size / 2.0).toInt()
            val size = grid.size - (2 * margin)
            val area = size + 2 * margin
            val last = margin + size - 1

            // create intermediate matrix with the same dimensions as the source matrix
            val inputData = Array(area) { DoubleArray(area) }

            // spread each source value along the first axis within the margin
            grid.indices.forEach { x ->
                grid.indices.forEach { y ->
                    val value = grid[x][y]
                    // Values are spread by maximum within a square of half-width margin, not
                    // weighted by the kernel. Cells in the margin still reach into the cropped
                    // area.
                    if (value != 0.toDouble()) {
                        (max(
                            margin,
                            x - margin
                        )..min(last, x + margin)).forEach { xx ->
                            inputData[xx][y] = max(
                                inputData[xx][y],
                                value
                            )
                        }
                    }
                }
            }

            // create result matrix with size x size
            val returnData = Array(size) { DoubleArray(size) }

            // spread along the second axis into the cropped result matrix
            (margin..last).forEach { x ->
                (0 until area).forEach { y ->
                    if (inputData[x][y] == 0.0) return@forEach

                    (max(
                        margin,
                        y - margin
                    )..min(last, y + margin)).forEach { yy ->
                        returnData[x - margin][yy - margin] = max(
                            returnData[x - margin][yy - margin],
                            inputData[x][y]
                        )
                    }
                }
            }

            return returnData
        }

        private fun distance(x1: Int, x2: Int, y1: Int, y2: Int): Double {
            // Manhattan distance. The argument order is both x values, then both y values.
            return abs(x1-x2).toDouble() + abs(y1-y2)
        }
        fun vonoroi(
            grid: Array<DoubleArray>, kernel: DoubleArray
        ): Array<DoubleArray> {
            val margin = floor(kernel.size / 2.0).toInt()
            val size = grid.size - (2 * margin)

            // Collapses the grid into 4x4 cells, keeping the first positive value met in each
            // cell.
            var collection = grid.flatMapIndexed { x, ds -> ds.mapIndexed { y, d -> Triple(x/4, y/4, d) } }
                .filter { it.third > 0 }
                .distinctBy { "${it.first},${it.second}"}
            // keep every second point until at most 1000 remain
            while (collection.size > 1000) {
                // Keeps the elements at even indices, halving the list. For example, 2500 points
                // become 1250, then 625.
                collection = collection.windowed(1, 2).flatten()
            }

            val output = Array(size) { DoubleArray(size) }
            (0 until size / 4).forEach { x ->
                (0 until size / 4).forEach { y ->
                    // For every (x, y) coordinate, find the point in the points list with the smallest
                    // distance and then write it to the output array.
                    var minI = 0
                    // Finds the nearest point. On ties, the earlier point wins. An empty
                    // collection makes the collection[minI] lookup below throw.
                    collection.forEachIndexed { i, value ->
                        val (x1, y1, _) = value
                        val (x2, y2, _) = collection[minI]
                        if (distance(x1, x, y1, y) < distance(x2, x, y2, y)) {
                            minI = i
                        }
                    }

                    (0 until 4).forEach { i ->
                        (0 until 4).forEach { j ->
                            output[4*x+i][4*y+j] = collection[minI].third
                        }
                    }
                }

            }

            return output
        }
    }
}
