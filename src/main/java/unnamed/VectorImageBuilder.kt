package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ui's ImageVector.Builder for Java, which can call neither its constructor (Dp sizes) nor addPath
 * (PathFillType, StrokeCap, StrokeJoin) by name: a builder of a size in dp and a viewport, with the
 * default tint, blend mode and no auto-mirroring (new VectorImageBuilder(name, w, h, vw, vh, 0L, 0,
 * false, 224) in Icons), and a path added to it with the fourteen values of the VectorPath Icons
 * made (fill type 0 non-zero, 1 even-odd; cap 0 butt, 1 round, 2 square; join 0 miter, 1 round,
 * 2 bevel).
 */
object VectorImageBuilder {
    @JvmStatic
    fun create(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float): ImageVector.Builder =
        ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight)

    @JvmStatic
    fun addPath(
        builder: ImageVector.Builder,
        name: String,
        pathData: List<PathNode>,
        fillType: Int,
        fill: Brush?,
        fillAlpha: Float,
        stroke: Brush?,
        strokeAlpha: Float,
        strokeLineWidth: Float,
        strokeLineCap: Int,
        strokeLineJoin: Int,
        strokeLineMiter: Float,
        trimPathStart: Float,
        trimPathEnd: Float,
        trimPathOffset: Float,
    ): ImageVector.Builder = builder.addPath(
        pathData = pathData,
        pathFillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
        name = name,
        fill = fill,
        fillAlpha = fillAlpha,
        stroke = stroke,
        strokeAlpha = strokeAlpha,
        strokeLineWidth = strokeLineWidth,
        strokeLineCap = when (strokeLineCap) {
            1 -> StrokeCap.Round
            2 -> StrokeCap.Square
            else -> StrokeCap.Butt
        },
        strokeLineJoin = when (strokeLineJoin) {
            1 -> StrokeJoin.Round
            2 -> StrokeJoin.Bevel
            else -> StrokeJoin.Miter
        },
        strokeLineMiter = strokeLineMiter,
        trimPathStart = trimPathStart,
        trimPathEnd = trimPathEnd,
        trimPathOffset = trimPathOffset,
    )
}
