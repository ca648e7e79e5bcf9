/*
 * load pulls the viewBox size and every path's d data out of an SVG raw resource.
 * getPathsForViewport then copies those paths, scales and centres them for one view size, and
 * pairs each with its own copy of the source paint. load must run first: until a size is read,
 * nothing is returned.
 */
package com.pelvinex.android.vdca.success.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.Xml
import androidx.core.graphics.PathParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the path outlines of an SVG file in res/raw and fits them into a view, so that each can
 * be drawn progressively.
 */
internal class SvgHelper(private val sourcePaint: Paint) {

    /**
     * One outline: the path to draw, its own paint and a measure of the whole outline.
     */
    class SvgPath(val path: Path, val paint: Paint) {
        val measure = PathMeasure(path, false)
        val length = measure.length
    }

    private val outlines = ArrayList<Path>()
    private var viewBoxWidth = 0f
    private var viewBoxHeight = 0f

    /**
     * Parses the SVG: its viewBox (or width and height) and the d attribute of every path element.
     */
    fun load(context: Context, svgResource: Int) {
        // Cleared so a second load replaces the outlines instead of appending to them; the size
        // changes only if an svg tag is found.
        outlines.clear()
        context.resources.openRawResource(svgResource).use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, null)
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                when (parser.name) {
                    "svg" -> readSize(parser)
                    "path" -> parser.getAttributeValue(null, "d")?.let { outlines.add(PathParser.createPathFromPathData(it)) }
                }
            }
        }
    }

    private fun readSize(parser: XmlPullParser) {
        // Split on runs of spaces or commas, so "0 0 24 24" and "0,0,24,24" both give four parts;
        // the third and fourth are the width and height.
        val viewBox = parser.getAttributeValue(null, "viewBox")?.trim()?.split(Regex("[\\s,]+"))
        if (viewBox != null && viewBox.size == 4) {
            viewBoxWidth = viewBox[2].toFloat()
            viewBoxHeight = viewBox[3].toFloat()
        } else {
            // Fallback for an absent or malformed viewBox. A px suffix is dropped; any other unit,
            // or a missing attribute, leaves 0, and getPathsForViewport then returns an empty
            // list.
            viewBoxWidth = parser.getAttributeValue(null, "width")?.removeSuffix("px")?.toFloatOrNull() ?: 0f
            viewBoxHeight = parser.getAttributeValue(null, "height")?.removeSuffix("px")?.toFloatOrNull() ?: 0f
        }
    }

    /**
     * Returns the outlines scaled by one factor to fit width x height and centred in it.
     */
    fun getPathsForViewport(width: Int, height: Int): List<SvgPath> {
        if (viewBoxWidth <= 0f || viewBoxHeight <= 0f) return emptyList()
        // Example: a 24x24 viewBox in a 200x100 view gives scale min(8.33, 4.17) = 4.17. The
        // drawing becomes 100x100 and is shifted (200 - 100) / 2 = 50 to the right and 0 down.
        val scale = minOf(width / viewBoxWidth, height / viewBoxHeight)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate((width - viewBoxWidth * scale) / 2f, (height - viewBoxHeight * scale) / 2f)
        return outlines.map { outline ->
            val path = Path(outline)
            path.transform(matrix)
            SvgPath(path, Paint(sourcePaint))
        }
    }
}
