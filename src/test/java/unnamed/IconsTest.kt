/*
 * Reads each icon's root as a list of vector paths and checks the drawn icons' size, viewport,
 * path count and stroke. It then builds one filled vector to check the thin stroke and the empty
 * path that a null entry gives.
 */
package unnamed

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The icons' vectors: the app's drawings parse, outline and filled paths are stroked as Icons says. */
@RunWith(RobolectricTestRunner::class)
class IconsTest {
    /**
     * Fails with a cast error if an icon holds a group rather than plain paths.
     */
    private fun paths(icon: ImageVector) = icon.root.map { it as VectorPath }

    @Test
    fun theAppsDrawingsParseIntoStrokedOutlinePaths() {
        // Pairs each drawn icon with the number of paths it must hold; each lazy is forced in the
        // loop.
        val drawn = mapOf(Icons.ICON_Q to 2, Icons.ICON_R to 1, Icons.ICON_S to 3)
        for ((lazy, count) in drawn) {
            val icon = lazy.value
            assertEquals(24.dp, icon.defaultWidth)
            assertEquals(24f, icon.viewportHeight)
            val paths = paths(icon)
            assertEquals(icon.name, count, paths.size)
            for (path in paths) {
                assertTrue(icon.name, path.pathData.isNotEmpty())
                assertNull(path.fill)
                assertEquals(2f, path.strokeLineWidth)
                assertEquals(StrokeCap.Round, path.strokeLineCap)
            }
        }
        // d() must return the very instance that ICON_M holds, not a new build.
        assertSame(Icons.ICON_M.value, Icons.d())
    }

    @Test
    fun aFilledIconGetsAThinStrokeAndANullEntryAnEmptyPath() {
        // The last argument asks for a filled icon, and the null entry must still give a path.
        val paths = paths(Icons.buildVector("x", arrayOf("M3 6h18", null), true))
        assertNotNull(paths[0].fill)
        assertEquals(0.5f, paths[0].strokeLineWidth)
        assertTrue(paths[1].pathData.isEmpty())
    }
}
