/*
 * Instance methods look up lazy-list item content and types through the interval found by
 * getSlotTable, which a subclass supplies; the subclass also supplies the abstract compare-and-set
 * accessors. The companion holds independent helpers: text hit-testing and selection ranges over
 * laid-out paragraphs, CIE colour conversion, font-family XML and cookie-date parsing,
 * record-based state reads with retry, continuation interception and suspension, and small array
 * routines. Some chain: getOffsetForPosition calls findHitCharacter, computeRangeUnion calls
 * computeBoundingRange twice, parseFontFamily uses loadCertificateArrays and skipSubtree,
 * parseCookieDate uses indexOfUnsafeChar, and startCoroutine and delay go through intercepted.
 */
package unnamed

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.graphics.PointF
import android.text.Layout
import android.util.Base64
import android.util.TypedValue
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.Closeable
import java.io.IOException
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import sun.misc.Unsafe

/*
 * ComposeUtils2's library members, moved here as the first commit has them: a copy of library
 * internals (Compose's lazy-list interval content and rememberCompositionContext, text hit-testing,
 * colour science, vector and font resources, cookie dates, coroutine plumbing, atomic helpers of a
 * future and small array helpers). The real library is used, no job calls them, and this file stays
 * out of the build. ComposeUtils2.kt keeps the app's cards, on the real Compose API.
 */

abstract class ComposeUtils2Library
{

    // slotTable.e(index) finds the interval that holds index, and subtracting the interval's start
    // (interval.a) gives the position inside it. An interval starting at 10 asked for index 13
    // sees 3. When the interval has no key function, or the key gives null, qa0(index) is returned
    // instead.
    fun getItemContent(index: Int): Any?
    {
        val slotTable = getSlotTable()
        val interval = slotTable.e(index)
        val localIdx = index - interval.a
        val key = interval.c.key
        if (key != null)
        {
            val content = key.a(localIdx)
            if (content != null) return content
        }
        return qa0(index)
    }

    // Uses the same interval lookup as getItemContent, but the type function is called
    // unconditionally, with no fallback value.
    fun getItemType(index: Int): Any?
    {
        val slotTable = getSlotTable()
        val interval = slotTable.e(index)
        val localIdx = index - interval.a
        val type = interval.c.type
        return type.a(localIdx)
    }

    // These compare-and-set and plain accessors are left to subclasses; no method of this class
    // calls them.
    abstract fun casNode(future: k0, n: j0, newn: j0): Boolean

    abstract fun getNode(future: k0): j0

    abstract fun casValue(future: k0, oldValue: Any?, newValue: Any?): Boolean

    abstract fun casEntry(future: k0, node: e0, entry: e0): Boolean

    abstract fun getEntry(future: k0): e0

    abstract fun setOwner(l: j0, t: Thread)

    abstract fun setHead(l: j0, h: j0)

    abstract fun trimTo(truncated: Int)

    abstract fun release(truncated: Int)

    companion object
    {

        // A TypedArray obtained with one of these attribute arrays is indexed by each attribute's
        // position in the array, so the order here fixes the indexes a reader must use.
        @JvmField
        val VECTOR_ATTRS =
            intArrayOf(
                android.R.attr.name,
                android.R.attr.tint,
                android.R.attr.height,
                android.R.attr.width,
                android.R.attr.alpha,
                android.R.attr.autoMirrored,
                android.R.attr.tintMode,
                android.R.attr.viewportWidth,
                android.R.attr.viewportHeight,
            )

        @JvmField
        val GROUP_ATTRS =
            intArrayOf(
                android.R.attr.name,
                android.R.attr.pivotX,
                android.R.attr.pivotY,
                android.R.attr.scaleX,
                android.R.attr.scaleY,
                android.R.attr.rotation,
                android.R.attr.translateX,
                android.R.attr.translateY,
            )

        @JvmField
        val PATH_ATTRS =
            intArrayOf(
                android.R.attr.name,
                android.R.attr.fillColor,
                android.R.attr.pathData,
                android.R.attr.strokeColor,
                android.R.attr.strokeWidth,
                android.R.attr.trimPathStart,
                android.R.attr.trimPathEnd,
                android.R.attr.trimPathOffset,
                android.R.attr.strokeLineCap,
                android.R.attr.strokeLineJoin,
                android.R.attr.strokeMiterLimit,
                android.R.attr.strokeAlpha,
                android.R.attr.fillAlpha,
                android.R.attr.fillType,
            )

        @JvmField
        val CLIP_PATH_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.pathData)

        // Each row gives one output component as a weighted sum of the three input components.
        @JvmField
        val XYZ_TO_LMS =
            arrayOf(
                floatArrayOf(0.401288f, 0.650173f, -0.051461f),
                floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
                floatArrayOf(-0.002079f, 0.048952f, 0.953127f),
            )

        @JvmField
        val LMS_TO_XYZ =
            arrayOf(
                floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
                floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
                floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f),
            )

        // X, Y and Z of the white point on the 0..100 scale; lstarToArgb multiplies its normalized
        // components by these.
        @JvmField val D65_WHITE_POINT = floatArrayOf(95.047f, 100.0f, 108.883f)

        // The middle row gives Y from linear red, green and blue. Its weights sum to 1.0, so
        // linear white (1, 1, 1) gives Y = 1.
        @JvmField
        val SRGB_TO_XYZ =
            arrayOf(
                floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
                floatArrayOf(0.2126f, 0.7152f, 0.0722f),
                floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f),
            )

        // Shared zero-length arrays, so callers need not allocate a new empty array each time.
        @JvmField val EMPTY_INT_ARRAY = intArrayOf()

        @JvmField val EMPTY_LONG_ARRAY = longArrayOf()

        @JvmField val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)

        @JvmField val ZERO_KEY = kp0(0)

        @JvmField val FALSE_FLAG = kj(false)

        @JvmField val DEFAULT_FALSE = kj(false)

        @JvmField val INITIAL_POLICY = q41(2)

        // Guards the record fields that readSnapshotBoolean reads and tryUpdateRecord writes, so a
        // count and its tail record are always read together.
        @JvmField val LOCK = Any()

        @JvmField val FLOAT_SPEC_A = u93(3, o93(19), dl3(6))

        @JvmField val FLOAT_SPEC_B = u93(3, o93(20), o93(21))

        @JvmField val FLOAT_SPEC_C = u93(3, o93(22), o93(23))

        @JvmField val FLOAT_SPEC_D = u93(3, o93(24), o93(25))

        @JvmField val FLOAT_SPEC_E = u93(3, o93(26), o93(27))

        @JvmField val FLOAT_SPEC_F = u93(3, o93(28), o93(29))

        @JvmField val OFFSET_SPEC_A = u93(3, dl3(0), dl3(1))

        @JvmField val OFFSET_SPEC_B = u93(3, dl3(2), dl3(3))

        @JvmField val OFFSET_SPEC_C = u93(3, dl3(4), dl3(5))

        // offset packs x as float bits in the high 32 bits and y in the low 32 bits, as pack
        // builds it. The line found for y is kept only if y lies within that line's bounds f and b
        // widened by the slop, and x lies within -slop..d + slop. With slop 4 and bounds 20..40, y
        // = 43 passes and y = 45 gives -1. The result is the line index.
        @JvmStatic
        fun findHitCharacter(paragraphs: qx1, offset: Long, touchSlop: jn3?): Int
        {
            val slop = touchSlop?.f() ?: 0.0f
            val y = java.lang.Float.intBitsToFloat((offset and 0xFFFFFFFFL).toInt())
            val line = paragraphs.e(y)
            if (y < paragraphs.f(line) - slop || y > paragraphs.b(line) + slop)
                return -1
            val x = java.lang.Float.intBitsToFloat((offset shr 32).toInt())
            if (x < -slop || x > paragraphs.d + slop) return -1
            return line
        }

        @JvmStatic
        fun lineAtOffsetAdjusted(layout: Layout, offset: Int, isStart: Boolean): Int
        {
            if (offset <= 0) return 0
            if (offset >= layout.text.length) return layout.lineCount - 1

            var line = layout.getLineForOffset(offset)
            val start = layout.getLineStart(line)
            val end = layout.getLineEnd(line)

            if (start == offset || end == offset)
            {
                if (start == offset)
                {
                    if (isStart) line -= 1
                } else
                {
                    // end == offset
                    if (!isStart) line += 1
                }
            }
            return line
        }

        // Returns -1 when there is no layout result or no coordinates, or when findHitCharacter
        // misses. Otherwise the point, converted by coordinates.v, goes to w22.a with the midpoint
        // of the hit line's two bounds (bounds 20 and 40 give 30), and paragraphs.g turns that
        // into the offset returned.
        @JvmStatic
        fun getOffsetForPosition(layoutState: ij1, position: Long, touchSlop: jn3?): Int
        {
            val layoutResult = layoutState.d() ?: return -1
            val paragraphs = layoutResult.a.b
            val coordinates = layoutState.c() ?: return -1
            val fromLocal = coordinates.v(position)

            val line = findHitCharacter(paragraphs, fromLocal, touchSlop)
            if (line == -1) return -1

            val left = paragraphs.f(line)
            val right = paragraphs.b(line)
            val hitOffset = w22.a(fromLocal, (right + left) / 2.0f, 1)
            return paragraphs.g(hitOffset)
        }

        // Claims the reusable cancellable continuation of a dispatched continuation, or creates a new one.
        @JvmStatic
        fun claimSuspension(continuation: w30): js?
        {
            if (continuation !is pf0) return js(1, continuation)
            val dispatched = continuation
            val result = vh.h
            val offset = pf0.q
            var unsafe: Unsafe = qf.a
            var reusable: js? = null

            // The loop reads the state slot at pf0.q. An empty slot gets vh.h and no reusable
            // continuation. A js in the slot is swapped for vh.h by compare-and-swap, retried
            // while the slot still holds that js, and then reused. Any other state except vh.h or
            // a Throwable goes to y80.e and gives null; vh.h or a Throwable makes the loop read
            // again.
            outer@ while (true)
            {
                unsafe = qf.a
                val state = unsafe.getObjectVolatile(dispatched, offset)
                if (state == null)
                {
                    unsafe.putObjectVolatile(dispatched, offset, result)
                    reusable = null
                    break
                }
                if (state is js)
                {
                    do
                    {
                        unsafe = qf.a
                        if (unsafe.compareAndSwapObject(dispatched, pf0.q, state, result))
                        {
                            reusable = state
                            break@outer
                        }
                    } while (unsafe.getObjectVolatile(dispatched, offset) === state)
                    continue
                }
                if (state !== result && state !is Throwable)
                {
                    y80.e(state, "Inconsistent state ")
                    return null
                }
            }
            // A reused js whose state is an hy with a non-null d gets q() called and is dropped.
            // Otherwise its int field and state slot are reset and it is returned. When nothing
            // can be reused, a new js(2, continuation) is returned.
            if (reusable != null)
            {
                val stateOffset = js.q
                val parentState = unsafe.getObjectVolatile(reusable, stateOffset)
                var claimed: js? = null
                if (parentState is hy && parentState.d != null)
                {
                    reusable.q()
                } else
                {
                    unsafe.putIntVolatile(reusable, js.o, 536870911)
                    unsafe.putObjectVolatile(reusable, stateOffset, i3.j)
                    claimed = reusable
                }
                if (claimed != null) return claimed
            }
            return js(2, continuation)
        }

        // Looks up the context element keyed by y4.M and falls back to u90.a when that element is
        // absent or is not an nc0.
        @JvmStatic
        fun claimSuspensionDelay(context: v40): nc0
        {
            return context.q(y4.M) as? nc0 ?: u90.a
        }

        // The rectangle is shifted by where coordinates.v maps the origin (0L) before paragraphs.h
        // measures it. Without a layout result or coordinates, ee3.b is returned.
        @JvmStatic
        fun computeBoundingRange(layoutState: ij1, rect: fk2, lineIndex: Int): Long
        {
            val EMPTY_RANGE = h12.B

            val layoutResult = layoutState.d()
            val paragraphs = if (layoutResult != null) layoutResult.a.b else null
            val coordinates = layoutState.c()
            if (paragraphs != null && coordinates != null)
            {
                return paragraphs.h(
                    rect.i(coordinates.v(0L)),
                    lineIndex,
                    EMPTY_RANGE,
                )
            }
            return ee3.b
        }

        // If ee3.c holds for either range, the result is ee3.b. Otherwise the union takes the
        // smaller start from the high 32 bits and the larger end from the low 32 bits: ranges (5,
        // 9) and (7, 15) give (5, 15).
        @JvmStatic
        fun computeRangeUnion(layoutState: ij1, startRect: fk2, endRect: fk2, lineIndex: Int): Long
        {
            val rA = computeBoundingRange(layoutState, startRect, lineIndex)
            if (ee3.c(rA)) return ee3.b

            val rB = computeBoundingRange(layoutState, endRect, lineIndex)

            if (ee3.c(rB)) return ee3.b

            val min = min((rA shr 32).toInt(), (rB shr 32).toInt())
            val max = max(rA.toInt(), rB.toInt())

            return tt1.e(min, max)
        }

        // Both read the record through j33 with state.j. The count read by getRecordCount is the e
        // field that tryUpdateRecord increments when a read recorded something.
        @JvmStatic
        fun getCurrentRecord(state: s33): k63
        {
            val j = state.j
            return j33.s(j, state) as k63
        }

        @JvmStatic
        fun getRecordCount(state: s33): Int
        {
            val j = state.j
            return (j33.f(j) as k63).e
        }

        // Accepts what Character.isWhitespace accepts plus U+00A0, minus paragraph separators,
        // line separators and '\n'. So a space and U+00A0 give true, '\n' gives false, and '\r'
        // gives true because its type is CONTROL.
        @JvmStatic
        fun isBreakingWhitespace(c: Int): Boolean
        {
            if (!isWhitespaceCodePoint(c)) return false
            val type = Character.getType(c)
            if (
                type == Character.PARAGRAPH_SEPARATOR.toInt() ||
                    type == Character.LINE_SEPARATOR.toInt() ||
                    c == '\n'.code
            ) return false
            return true
        }

        @JvmStatic
        fun isWhitespaceCodePoint(c: Int): Boolean =
            Character.isWhitespace(c) || c == '\u00A0'.code

        // Only the seven punctuation categories count, so symbols such as '+' (MATH_SYMBOL) or '$'
        // (CURRENCY_SYMBOL) give false.
        @JvmStatic
        fun isPunctuation(cp: Int): Boolean
        {
            val type = Character.getType(cp)
            return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
                type == Character.DASH_PUNCTUATION.toInt() ||
                type == Character.END_PUNCTUATION.toInt() ||
                type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
                type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
                type == Character.OTHER_PUNCTUATION.toInt() ||
                type == Character.START_PUNCTUATION.toInt()
        }

        // At the line's start (layoutResult.g) or end (paragraphs.c) the two values h and a are
        // compared at the same offset. Elsewhere a is compared at offset and offset - 1. Because
        // offset 0 is a line start, offset - 1 is never -1 here.
        @JvmStatic
        fun isCursorBoundary(layoutResult: vd3, offset: Int): Boolean
        {
            val paragraphs = layoutResult.b
            val line = paragraphs.d(offset)
            return if (offset == layoutResult.g(line) || offset == paragraphs.c(line, false))
            {
                layoutResult.h(offset) != layoutResult.a(offset)
            } else layoutResult.a(offset) != layoutResult.a(offset - 1)
        }

        // Mask bit 4 drops the label and bit 8 drops the extra value, whatever was passed: mask 12
        // nulls both, and mask 0 keeps both.
        @JvmStatic
        fun createWithDefaults(primary: p72, secondary: rq0, label: String?, extra: cj2?, mask: Int): iq0
        {
            val labelOrNull = if ((mask and 4) != 0) null else label
            val extraOrNull = if ((mask and 8) != 0) null else extra
            return iq0(primary, secondary, labelOrNull, extraOrNull)
        }

        // Inverts CIE L*: below 1 gives black and above 99 gives white. Otherwise fy = (L* + 16) /
        // 116; Y is fy cubed above L* 8, else L* / 903.2963. X and Z use the same formula, so the
        // colour is grey. For L* 50, fy = 0.5690 and each normalized value is 0.1842, which the
        // white point scales to 17.51, 18.42 and 20.05 before ix.a.
        @JvmStatic
        fun lstarToArgb(lstar: Float): Int
        {
            if (lstar < 1.0f) return Color.BLACK
            else if (lstar > 99.0f) return Color.WHITE
            val fy = (lstar + 16.0f) / 116.0f
            val yT = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
            val cube = fy * fy * fy
            val aboveEpsilon = cube > 0.008856452f
            val xT = if (aboveEpsilon) cube else (fy * 116.0f - 16.0f) / 903.2963f
            val zT = if (!aboveEpsilon) (fy * 116.0f - 16.0f) / 903.2963f else cube
            val whitePoint = D65_WHITE_POINT
            return ix.a(xT * whitePoint[0], yT * whitePoint[1], zT * whitePoint[2])
        }

        // Only an x30 is wrapped; any other continuation is returned as is. The result is stored
        // in impl.l, so later calls return the same object. It is a pf0 around the y4.M element of
        // the context when one exists, else impl itself.
        @JvmStatic
        fun intercepted(continuation: w30): w30
        {
            val impl = continuation as? x30 ?: return continuation
            val cached = impl.l
            if (cached != null) return cached
            val interceptor = impl.f().q(y4.M) as x40?
            val result: w30 = if (interceptor != null) pf0(interceptor, impl) else impl
            impl.l = result
            return result
        }

        // Undoes the sRGB transfer curve and scales the result to 0..100. Channel 10 gives 0.0392
        // / 12.92 * 100 = 0.30 on the linear segment, channel 128 gives about 21.59, 0 gives 0 and
        // 255 gives 100.
        @JvmStatic
        fun argbChannelToLinear(component: Int): Float
        {
            val normalized = component / 255.0f
            return (if (normalized <= 0.04045f) normalized / 12.92f
            else ((normalized + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316).toFloat()) * 100.0f
        }

        // Reads the record's count and tail under LOCK, then runs block against a builder made
        // from that tail outside the lock. If the builder ends with a value unequal to the tail,
        // the change is committed through tryUpdateRecord under j33.c, against the count read
        // earlier. When another writer has moved the count in the meantime, the whole read runs
        // again. j33.l runs after every commit attempt; a block result that is not a Boolean fails
        // the cast.
        @JvmStatic
        fun readSnapshotBoolean(state: s33, block: dy0): Boolean
        {
            while (true)
            {
                val recordCount: Int
                val tailRecord: j1?
                synchronized(LOCK) {
                    val j = state.j
                    val record = j33.f(j) as k63
                    recordCount = record.d
                    tailRecord = record.c
                }
                val map = tailRecord!!
                val builder = map.f()
                val current = block.a(builder)
                val currentId = builder.d()
                val didRecord = !cc1.f(currentId, map)
                if (didRecord)
                {
                    val j2 = state.j
                    val head: c33
                    val updated: Boolean
                    synchronized(j33.c) {
                        head = j33.h()
                        updated = tryUpdateRecord(j33.w(j2, state, head) as k63, recordCount, currentId, true)
                    }
                    j33.l(head, state)
                    if (!updated) continue
                }
                return current as Boolean
            }
        }

        // Commits only if the record's count still equals the expected one: expected 4 with d = 4
        // stores the id and sets d to 5, while d = 5 writes nothing and gives false. e grows only
        // when didRecord is true.
        @JvmStatic
        fun tryUpdateRecord(record: k63, recordCount: Int, currentId: j1, didRecord: Boolean): Boolean
        {
            synchronized(LOCK) {
                val current = record.d
                return if (current == recordCount)
                {
                    record.c = currentId
                    if (didRecord) record.e++
                    record.d = current + 1
                    true
                } else
                {
                    false
                }
            }
        }

        // Wraps the callback in a v32 and chains it onto the modifier through c.
        @JvmStatic
        fun pointerInputWith(modifier: bw1, callback: dy0): bw1
        {
            return modifier.c(v32(callback))
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseFontFamily(parser: XmlResourceParser, resources: Resources): tv0?
        {
            var type: Int
            // Skips to the first START_TAG (2) or END_DOCUMENT (1); reaching the end of the
            // document first throws.
            do
            {
                type = parser.next()
            } while (type != 2 && type != 1)
            if (type != 2) throw XmlPullParserException("No start tag found")

            parser.require(XmlPullParser.START_TAG, null, "font-family")
            if (parser.name == "font-family")
            {
                // The attributes are read by index from ji2.b; fallbackLength defaults to 1 and
                // timeout to 500 when the attribute is absent. The array is recycled before any
                // child is parsed.
                val a = ji2.b
                val array = resources.obtainAttributes(Xml.asAttributeSet(parser), a)
                val systemFontFamilyName = array.getString(0)
                val fontProviderClass = array.getString(5)
                val fontProviderSigningCert = array.getString(6)
                val timeoutString = array.getString(2)
                val fontProviderQueries = array.getResourceId(1, 0)
                val fallbackLength = array.getInteger(3, 1)
                val timeout = array.getInteger(4, 500)
                val sourcesString = array.getString(7)
                array.recycle()
                // With both strings present the family is provider-based, built from fallback
                // children or a single query; otherwise it is a list of font children.
                if (systemFontFamilyName != null && fontProviderClass != null)
                {
                    val certificates = loadCertificateArrays(resources, fontProviderQueries)

                    val fallbackFonts = ArrayList<mv0>()
                    while (parser.next() != XmlPullParser.END_TAG)
                    {
                        if (parser.eventType != 2) continue

                        if (parser.name == "fallback")
                        {
                            val childArray = resources.obtainAttributes(Xml.asAttributeSet(parser), ji2.d)
                            val fallback: mv0
                            try
                            {
                                val q2 = childArray.getString(0)
                                val v2 = childArray.getString(1)
                                val t2 = childArray.getString(2)
                                // A fallback without a query throws; childArray is still recycled
                                // by the finally block.
                                if (q2 == null)
                                    throw XmlPullParserException(
                                        "query attribute must be set in fallback element"
                                    )
                                while (parser.next() != XmlPullParser.END_TAG)
                                    skipSubtree(parser)
                                fallback =
                                    mv0(
                                        systemFontFamilyName,
                                        fontProviderClass,
                                        q2,
                                        certificates,
                                        v2,
                                        t2,
                                    )
                            } finally
                            {
                                childArray.recycle()
                            }
                            fallbackFonts.add(fallback)
                        } else
                        {
                            skipSubtree(parser)
                        }
                    }
                    // Fallback children take precedence. Without them, fontProviderSigningCert
                    // becomes the query, with timeoutString added as a second query when present.
                    // With neither, bj0.i is called and null is returned.
                    if (fallbackFonts.isNotEmpty())
                    {
                        return wv0(fallbackFonts, fallbackLength, timeout, sourcesString)
                    } else if (fontProviderSigningCert != null)
                    {
                        fallbackFonts.add(
                            mv0(
                                systemFontFamilyName,
                                fontProviderClass,
                                fontProviderSigningCert,
                                certificates,
                                null,
                                null,
                            )
                        )
                        if (timeoutString != null)
                        {
                            fallbackFonts.add(
                                mv0(
                                    systemFontFamilyName,
                                    fontProviderClass,
                                    timeoutString,
                                    certificates,
                                    null,
                                    null,
                                )
                            )
                        }
                        return wv0(fallbackFonts, fallbackLength, timeout, sourcesString)
                    } else
                    {
                        bj0.i(
                            "The provider font XML requires query attribute or fallback " + "children."
                        )
                        return null
                    }
                } else
                {
                    val fonts = ArrayList<vv0>()
                    while (parser.next() != XmlPullParser.END_TAG)
                    {
                        if (parser.eventType != 2) continue

                        if (parser.name == "font")
                        {
                            val childArray = resources.obtainAttributes(Xml.asAttributeSet(parser), ji2.c)
                            // Each font attribute is read from the higher index when it has a
                            // value, else from the lower one. A value of 700 at index 8 wins over
                            // index 1, weight defaults to 400, and italic is true only for the
                            // value 1.
                            val weight =
                                childArray.getInt(
                                    if (childArray.hasValue(8)) 8 else 1,
                                    400,
                                )
                            val italic =
                                1 ==
                                    childArray.getInt(
                                        if (childArray.hasValue(6)) 6 else 2,
                                        0,
                                    )
                            val ttcIndex =
                                if (childArray.hasValue(9)) 9 else 3
                            val fontFamilyName =
                                childArray.getString(
                                    if (childArray.hasValue(7)) 7 else 4
                                )
                            val index = childArray.getInt(ttcIndex, 0)
                            val resourceId = if (childArray.hasValue(5)) 5 else 0
                            val fileResId = childArray.getResourceId(resourceId, 0)
                            val variationSettings = childArray.getString(resourceId)
                            childArray.recycle()
                            while (parser.next() != XmlPullParser.END_TAG) skipSubtree(parser)
                            fonts.add(
                                vv0(weight, index, fileResId, variationSettings, fontFamilyName, italic)
                            )
                        } else
                        {
                            skipSubtree(parser)
                        }
                    }
                    // A family with no font children gives null instead of an empty family.
                    return if (fonts.isEmpty()) null else uv0(fonts.toTypedArray())
                }
            } else
            {
                skipSubtree(parser)
                return null
            }
        }

        @JvmStatic
        fun parseCookieDate(end: Int, string: String): Long
        {
            // pos starts at the first character indexOfUnsafeChar counts as a date character. Each
            // token runs from there to the next delimiter. It is matched against the time, day,
            // month and year patterns in that order, and a field that is already set is not
            // matched again.
            var pos = indexOfUnsafeChar(0, end, string, false)
            val matcher = y30.m.matcher(string)
            var yearString = -1
            var secondString = -1
            var dayOfMonthString = -1
            var monthString = -1
            var minuteString = -1
            var hourString = -1

            while (pos < end)
            {
                val endOfTokenIndex = indexOfUnsafeChar(pos + 1, end, string, true)
                matcher.region(pos, endOfTokenIndex)
                if (
                    secondString == -1 &&
                        matcher.usePattern(y30.m).matches()
                )
                {
                    secondString = matcher.group(1).toInt()
                    minuteString = matcher.group(2).toInt()
                    hourString = matcher.group(3).toInt()
                } else if (
                    dayOfMonthString == -1 &&
                        matcher.usePattern(y30.l).matches()
                )
                {
                    dayOfMonthString = matcher.group(1).toInt()
                } else if (
                    monthString == -1 &&
                        matcher.usePattern(y30.k).matches()
                )
                {
                    // The month number is the matched name's position in y30.k's pattern text
                    // divided by 4, and 1 is subtracted again when it is set on the calendar.
                    monthString =
                        y30.k.pattern().indexOf(
                            matcher.group(1).lowercase(Locale.US),
                        ) / 4
                } else if (
                    yearString == -1 &&
                        matcher.usePattern(y30.j).matches()
                )
                {
                    yearString = matcher.group(1).toInt()
                }
                pos = indexOfUnsafeChar(endOfTokenIndex + 1, end, string, false)
            }
            // Two-digit years are widened: 95 gives 1995 and 5 gives 2005. Once 70..99 has become
            // 1970 or later, the second test cannot fire. Any year still below 1601, including an
            // unset -1, gives 0.
            if (yearString in 70..99)
            {
                yearString += 1900
            }
            if (yearString in 0..69)
            {
                yearString += 2000
            }
            if (yearString < 1601)
            {
                bj0.i("Failed requirement.")
                return 0L
            }
            if (monthString == -1)
            {
                bj0.i("Failed requirement.")
                return 0L
            }
            // Every field still at -1 fails its range check, so a date missing any part gives 0.
            // Each failure calls bj0.i before returning 0.
            if (dayOfMonthString !in 1..31)
            {
                bj0.i("Failed requirement.")
                return 0L
            }
            if (secondString !in 0..23)
            {
                bj0.i("Failed requirement.")
                return 0L
            }
            if (minuteString !in 0..59)
            {
                bj0.i("Failed requirement.")
                return 0L
            }
            if (hourString !in 0..59)
            {
                bj0.i("Failed requirement.")
                return 0L
            }
            // The calendar is not lenient, so an impossible date such as 30 February makes
            // timeInMillis throw IllegalArgumentException. secondString, from the time pattern's
            // first group, is set as HOUR_OF_DAY (11), and hourString, from the third group, as
            // SECOND (13).
            val calendar = GregorianCalendar(pk3.e)
            calendar.isLenient = false
            calendar.set(1, yearString)
            calendar.set(2, monthString - 1)
            calendar.set(5, dayOfMonthString)
            calendar.set(11, secondString)
            calendar.set(12, minuteString)
            calendar.set(13, hourString)
            calendar.set(14, 0)
            return calendar.timeInMillis
        }

        @JvmStatic
        fun loadCertificateArrays(resources: Resources, resourceId: Int): List<*>
        {
            // Resource id 0, or an empty typed array, gives an empty list.
            if (resourceId == 0) return emptyList<Any>()
            val typedArray = resources.obtainTypedArray(resourceId)
            try
            {
                if (typedArray.length() == 0) return emptyList<Any>()
                val result = ArrayList<Any>()
                // When the first entry is a reference, each non-zero entry names a string array,
                // and each of those arrays becomes one list of Base64-decoded byte arrays.
                // Otherwise the array itself is one such list. The typed array is recycled in the
                // finally block, even on the early return.
                if (typedArray.getType(0) == TypedValue.TYPE_REFERENCE)
                {
                    for (i in 0 until typedArray.length())
                    {
                        val certificateId = typedArray.getResourceId(i, 0)
                        if (certificateId != 0)
                        {
                            val stringList = resources.getStringArray(certificateId)
                            val decoded = ArrayList<ByteArray>()
                            for (item in stringList)
                            {
                                decoded.add(Base64.decode(item, Base64.DEFAULT))
                            }
                            result.add(decoded)
                        }
                    }
                } else
                {
                    val stringList = resources.getStringArray(resourceId)
                    val decoded = ArrayList<ByteArray>()
                    for (item in stringList)
                    {
                        decoded.add(Base64.decode(item, Base64.DEFAULT))
                    }
                    result.add(decoded)
                }
                return result
            } finally
            {
                typedArray.recycle()
            }
        }

        @JvmStatic
        fun indexOfUnsafeChar(start: Int, limit: Int, string: String, toDot: Boolean): Int
        {
            var pos = start
            while (pos < limit)
            {
                val c = string[pos]
                val dateCharacter =
                    (c < ' ' && c != '\t') || c >= '\u007f' ||
                        ('0' <= c && c < ':') || ('a' <= c && c < '{') ||
                        ('A' <= c && c < '[') || c == ':'
                if (dateCharacter == !toDot) return pos
                pos++
            }
            return limit
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun skipSubtree(parser: XmlPullParser)
        {
            // Expects the parser to sit on a START_TAG and returns right after its matching
            // END_TAG by counting nesting depth.
            var depth = 1
            while (depth > 0)
            {
                when (parser.next())
                {
                    XmlPullParser.END_TAG -> depth--
                    XmlPullParser.START_TAG -> depth++
                }
            }
        }

        @JvmStatic
        fun rememberSwipeState(
            composer: kz0
        ): iz0
        {
            // Calls composer.T with 206 and t00.e. The value from composer.C() is reused when it
            // is an oz0; otherwise a new one is built around the composer's fields and passed to
            // composer.g0. Every call sets state.f to composer.l(), and composer.p(false) is
            // called before the state is returned.
            composer.T(206, t00.e)
            if (composer.S) u23.y(composer.I)
            val e = composer.C()
            var holder: oz0? = e as? oz0
            if (holder == null)
            {
                holder = wn2(hz0(iz0(composer, composer.T, composer.q, composer.C, composer.h.C)), -1)
                composer.g0(holder)
            }
            val state = (holder.a as hz0).j
            val localMap = composer.l()
            state.f.setValue(localMap)

            composer.p(false)

            return state
        }

        @JvmStatic
        fun arrayToString(array: Array<Any?>, start: Int, length: Int, collection: g1): String
        {
            // The capacity guesses 3 characters per element plus the brackets. An element that is
            // the collection itself prints as "(this Collection)", so printing it never recurses
            // into itself. "a" and "b" give "[a, b]".
            val sb = StringBuilder(2 + 3 * length)
            sb.append("[")
            for (i in 0 until length)
            {
                if (i > 0) sb.append(", ")
                val s = array[start + i]
                if (s === collection) sb.append("(this Collection)") else sb.append(s)
            }
            sb.append("]")
            return sb.toString()
        }

        @JvmStatic
        fun fillNulls(
            objects: Array<Any?>,
            startIndex: Int,
            endIndex: Int,
        )
        {
            // Clears the half-open range: startIndex is cleared, endIndex is not.
            for (i in startIndex until endIndex)
            {
                objects[i] = null
            }
        }

        @JvmStatic
        fun addSuppressedSafely(exception: Throwable, suppressed: Throwable)
        {
            // Throwable.addSuppressed throws IllegalArgumentException when given the exception
            // itself, so that case is skipped. When tc1.a is null or at least 19, addSuppressed is
            // called directly; otherwise the reflective v92.a is used, and nothing happens when it
            // is null.
            if (exception !== suppressed)
            {
                val apiLevel = tc1.a
                if (apiLevel == null || apiLevel >= 19)
                {
                    exception.addSuppressed(suppressed)
                } else
                {
                    val m = v92.a

                    m?.invoke(exception, suppressed)
                }
            }
        }

        // Clamps the value to [0, 1]; a value clamped by more than a small tolerance is stored as NaN.
        @JvmStatic
        fun writeClampedFraction(value: Float, out: FloatArray, index: Int): Int
        {
            // With tolerance 1.05e-6, 1.0000005 is stored as 1 and returns 1. 1.1 or -0.5 is
            // stored as NaN and returns 0. A NaN input stays NaN, because every comparison with it
            // is false.
            var clamped = 0.0f
            if (!(value < 0.0f)) clamped = value
            if (clamped > 1.0f) clamped = 1.0f
            if (Math.abs(clamped - value) > 1.05e-06f) clamped = Float.NaN
            out[index] = clamped
            return if (!clamped.isNaN()) 1 else 0
        }

        // Relative luminance Y (0..100) for L* = 50.
        @JvmStatic
        fun middleGrayY(): Float
        {
            // (50 + 16) / 116 = 0.5689655, and cubed that is about 0.18418, so the result is about
            // 18.42.
            return Math.pow(0.5689655172413793, 3.0).toFloat() * 100.0f
        }

        @JvmStatic
        fun binarySearchInts(size: Int, value: Int, array: IntArray): Int
        {
            // Searches only the first size entries, which must be sorted ascending. On a miss it
            // returns the bitwise inverse of the insertion point: [1, 3, 5] searched for 4 ends
            // with low 2 and returns -3. With duplicates, any matching index may be returned, and
            // ushr keeps the midpoint from overflowing.
            var high = size - 1
            var low = 0
            while (low <= high)
            {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value)
                {
                    low = mid + 1
                } else if (midValue <= value)
                {
                    return mid
                } else
                {
                    high = mid - 1
                }
            }
            return low.inv()
        }

        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int
        {
            // Works like binarySearchInts, but takes the array before the size.
            var high = size - 1
            var low = 0
            while (low <= high)
            {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value)
                {
                    low = mid + 1
                } else if (midValue <= value)
                {
                    return mid
                } else
                {
                    high = mid - 1
                }
            }
            return low.inv()
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?)
        {
            // Without a cause, an exception from close propagates. With a cause, it is attached to
            // the cause as suppressed, so the original failure stays the primary one.
            if (closeable != null)
            {
                if (cause == null)
                {
                    closeable.close()
                    return
                }
                try
                {
                    closeable.close()
                } catch (closeException: Throwable)
                {
                    addSuppressedSafely(cause, closeException)
                }
            }
        }

        @JvmStatic
        fun copyVector(source: bd): bd
        {
            // The copy comes from source.c(), and every index below the copy's b() is filled
            // through e with source.a at that index.
            val copy = source.c()
            val size = copy.b()
            for (index in 0 until size)
            {
                copy.e(index, source.a(index))
            }
            return copy
        }

        @JvmStatic
        fun createUnintercepted(receiver: w30, completion: w30, block: ry0): w30
        {
            // A yk block makes its own continuation through q. Otherwise completion is wrapped in
            // dc1 when its context is gl0.j, and in ec1 with that context for any other context.
            if (block is yk)
            {
                return block.q(completion, receiver)
            }
            val context = completion.f()
            if (context === gl0.j)
            {
                return dc1(completion, receiver, block)
            }
            return ec1(completion, context, block, receiver)
        }

        @JvmStatic
        fun collectInto(collector: is0, flow: hs0, continuation: f93): Any?
        {
            // A cf3 collector throws its stored j without collecting anything. A suspended result
            // is passed through; any other result becomes the unit value.
            if (collector is cf3)
            {
                throw collector.j
            }
            val result = flow.g(collector, continuation)
            if (result === f50.COROUTINE_SUSPENDED)
            {
                return result
            }
            return qj3.a
        }

        @JvmStatic
        fun invokeSuspendable(block: ry0, receiver: Any?, completion: w30): Any?
        {
            val context = completion.f()
            // completion is wrapped in fc1 for the gl0.j context and in gc1 otherwise, and
            // ii3.A(2, block) runs before block.i is called with the receiver and that wrapper.
            val wrapped: yk = if (context === gl0.j) fc1(completion) else gc1(completion, context)
            ii3.A(2, block)
            return block.i(receiver, wrapped)
        }

        @JvmStatic
        fun pack(
            packedValue: PointF
        ):
            Long
        {
            // x goes into the high 32 bits and y into the low 32 bits, the layout findHitCharacter
            // reads. The mask stops a negative y's sign extension from overwriting x: x = 1f and y
            // = -2f give 0x3F800000C0000000.
            val hi = packedValue.x.toRawBits().toLong() shl 32

            val lo = packedValue.y.toRawBits().toLong() and 0xFFFFFFFFL
            return hi or lo
        }

        @JvmStatic
        fun unpack(packedValue: Long): Long
        {
            // A NaN component becomes 0 before up1.a packs the pair again, so packing (NaN, 3)
            // ends as (0, 3).
            return up1.a(
                if (sl3.b(packedValue).isNaN()) 0.0f else sl3.b(packedValue),
                if (!sl3.c(packedValue).isNaN()) sl3.c(packedValue) else 0.0f,
            )
        }

        @JvmStatic
        inline fun checkIndex(index: Int, size: Int)
        {
            // Valid indexes run from 0 until size, so index 3 with size 3 fails. The message is
            // built only on failure.
            if (index < 0 || index >= size)
            {
                y80.f("index ($index) is out of bound of [0, $size)")
            }
        }

        @JvmStatic
        fun startCoroutine(x: x30)
        {
            val frame: oc0
            // A frame whose n has the sign bit set is reused with the bit cleared, so n =
            // Int.MIN_VALUE + 1 becomes 1. Any other x is wrapped in a new oc0.
            if (x is oc0 && (x.n and Int.MIN_VALUE) != 0)
            {
                frame = x
                frame.n = frame.n - Int.MIN_VALUE
            } else
            {
                frame = oc0(x)
            }

            val m = frame.m
            val switchLabel = frame.n
            // Label 1 only calls ss1.m on the frame's result. A label other than 0 or 1 calls
            // bj0.k and returns. Label 0 sets the label to 1, suspends on a js built from the
            // intercepted frame, and returns when t() reports suspension; otherwise execution
            // reaches y80.d().
            if (switchLabel != 0)
            {
                if (switchLabel != 1)
                {
                    bj0.k("call to 'resume' before 'invoke' with coroutine")
                    return
                }
                ss1.m(m)
            } else
            {
                ss1.m(m)

                frame.n = 1
                val cancellable = js(1, intercepted(frame))
                cancellable.v()

                if (cancellable.t() === f50.COROUTINE_SUSPENDED) return
            }
            y80.d()
        }

        @JvmStatic
        fun delay(timeMillis: Long, continuation: w30): Any?
        {
            // A time of zero or less returns the unit value without suspending. Long.MAX_VALUE
            // suspends without handing the continuation to the delay element. Any other time is
            // scheduled through claimSuspensionDelay(...).h, and COROUTINE_SUSPENDED is returned
            // whenever t() gives it.
            if (timeMillis > 0L)
            {
                val cancellable = js(1, intercepted(continuation))
                cancellable.v()

                if (timeMillis < Long.MAX_VALUE)
                {
                    claimSuspensionDelay(cancellable.n).h(timeMillis, cancellable)
                }
                val o = cancellable.t()
                if (o === f50.COROUTINE_SUSPENDED) return o
            }
            return qj3.a
        }
    }

    // getItemContent and getItemType call this afresh on every lookup.
    abstract fun getSlotTable(): n8
}
