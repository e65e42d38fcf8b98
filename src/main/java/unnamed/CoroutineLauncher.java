/*
 * Collects static helpers used by the player screen: gradient color-stop preparation, color-space
 * conversion, 3x3 matrix math for white-point adaptation, coroutine launching and context
 * switching, file and reflection utilities, and small EGL, GL and display checks. The composable
 * functions all follow one pattern. Each records which arguments changed in dirty bit fields, then
 * either emits layout nodes or skips, and finally stores a restart block holding its arguments.
 * playerScreen owns the remembered overlay mode and interaction counter and passes them to the
 * key, tap, banner, controls and panel handlers. checkCounters, toColorInts and toStopOffsets must
 * be given the same color list so that their array lengths agree.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Point;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.os.Binder;
import android.os.Build;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.inputmethod.ExtractedText;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sun.misc.Unsafe;

/**
 * Holds only static members, so every helper is called on the class itself and no instance state
 * exists.
 */
public abstract class CoroutineLauncher {
    /**
     * getBackgroundExecutor reads and writes this under its own lock, so concurrent first calls
     * still create a single executor.
     */
    public static ExecutorService backgroundExecutor;
    public static CacheEntry fallbackCache;
    public static final FloatConstant negativeUnitFloat = new FloatConstant(-1.0F);
    public static final FloatConstant positiveUnitFloat = new FloatConstant(1.0F);
    /**
     * Passed as the arrangement of each inner hint row in shortcutHints.
     */
    public static final IntBox threeInt = new IntBox(3);
    /**
     * Used as the column arrangement of the ended-playback layout in statusOverlay.
     */
    public static final DefaultArrangement defaultHolder = new DefaultArrangement();
    public static final DimensionInt twentyNineInt = new DimensionInt(29);
    public static final ZeroIntBox zeroInt = new ZeroIntBox(0);
    public static final ComposableBlock mainComposable;
    public static final ComposableBlock altComposable;
    /**
     * Types that canBeSaved accepts outright. canBeSaved loops with a fixed bound of seven, so
     * adding or removing an entry here needs the same change there, or entries are skipped or the
     * index runs past the end.
     */
    public static final Class[] supportedTypes;
    public static final Int13Holder thirteenInt;
    public static final CacheEntry emptyCache;
    public static final StackTraceElement[] emptyTraceA;
    public static final StackTraceElement[] emptyTraceB;

    static {
        // Both composable wrappers are built once with fixed keys and a false flag, so every user
        // shares the same two instances.
        MainComposableBody mainBody = new MainComposableBody();
        mainComposable = new ComposableBlock(-1571120048, false, mainBody);
        AltComposableBody altBody = new AltComposableBody(0);
        altComposable = new ComposableBlock(-1455401925, false, altBody);
        supportedTypes = new Class[]{Serializable.class, Parcelable.class, String.class, SparseArray.class, Binder.class,
                Size.class, SizeF.class};
        thirteenInt = new Int13Holder(13);
        // A cache entry whose three fields are all null, kept as a shared constant.
        emptyCache = new CacheEntry(null, null, null);
        emptyTraceA = new StackTraceElement[0];
        emptyTraceB = new StackTraceElement[0];
    }

    /**
     * Counts the interior color stops that are fully transparent. This is the number of extra
     * slots that toColorInts and toStopOffsets must be given as extraCount. For colors red,
     * transparent, blue the result is 1, so both arrays grow from three to four entries. From API
     * 26 it always returns 0, and the lists are then used one to one.
     */
    public static final int checkCounters(List list) {
        int sdk = Build.VERSION.SDK_INT;
        int count = 0;
        if (sdk >= 26) {
            return 0;
        }
        int last = list.size() - 1;
        // Starts at 1 and stops before the last index. A transparent first or last stop is
        // replaced by one entry, not two, so it needs no extra slot. A list of fewer than three
        // stops therefore counts 0.
        for (int index = 1; index < last; index++) {
            if (StopEntry.alpha(((StopEntry) list.get(index)).value) == 0.0F) {
                count++;
            }
        }
        return count;
    }

    /**
     * Copies values into a direct buffer of four bytes per float, in native byte order. It then
     * flips the buffer so the position is 0 and the limit equals values.length, and a reader
     * starting at the position sees exactly the copied floats.
     */
    public static FloatBuffer createFloatBuffer(float[] values) {
        return (FloatBuffer) ((Buffer) ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer().put(values)).flip();
    }

    /**
     * Picks a connector between two color spaces. The very same instance on both sides gives an
     * identity connector built from the source alone. When both packed models match the value that
     * also guards the RgbColorSpace cast in adaptToDefaultWhitePoint, both spaces are cast and
     * given to RgbConnector. Every other pair gets the general ColorConnector.
     */
    public static final ColorConnector createConnector(ColorSpaceModel source, ColorSpaceModel destination) {
        if (source == destination) {
            return new IdentityConnector(source, source, 1);
        }
        if (UiHelpers.packedEquals(source.model, 12884901888L) && UiHelpers.packedEquals(destination.model, 12884901888L)) {
            return new RgbConnector((RgbColorSpace) source, (RgbColorSpace) destination);
        }
        return new ColorConnector(source, destination, 0);
    }

    /**
     * Creates an empty file at path when nothing exists there, by opening a sink and closing it at
     * once; an existing entry is left untouched. A RuntimeException from close propagates, while
     * any other exception from close is dropped. Failures of openSink itself still reach the
     * caller.
     */
    public static void createIfMissing(FileSystemAccess fileSystem, FilePath path) {
        if (!fileSystem.exists(path)) {
            Closeable sink = fileSystem.openSink(path, false);
            try {
                sink.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {}
            return;
        }
    }

    /**
     * Creates an instance through the public no-argument constructor of type and casts it to
     * ViewModelBase. A missing constructor, InstantiationException and IllegalAccessException all
     * go to Errors.cannotCreate. A non-public constructor throws a RuntimeException naming the
     * type. Any other throwable, such as the InvocationTargetException that reflection raises when
     * the constructor body throws, is rethrown unchanged through sneakyThrow.
     */
    public static ViewModelBase newInstance(Class type) {
        try {
            Constructor declaredConstructor;
            try {
                declaredConstructor = type.getDeclaredConstructor(null);
            } catch (NoSuchMethodException e) {
                Errors.cannotCreate("Cannot create an instance of ", type, e);
                return null;
            }
            // The visibility check runs before newInstance, so a non-public constructor fails with
            // a plain RuntimeException instead of going through Errors.cannotCreate.
            if (!Modifier.isPublic(declaredConstructor.getModifiers())) {
                throw new RuntimeException("Cannot create an instance of " + type);
            }
            try {
                Object instance = declaredConstructor.newInstance(null);
                return (ViewModelBase) instance;
            } catch (InstantiationException e) {
                Errors.cannotCreate("Cannot create an instance of ", type, e);
                return null;
            } catch (IllegalAccessException e) {
                Errors.cannotCreate("Cannot create an instance of ", type, e);
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Empties a directory depth first and keeps the directory itself. If the directory is missing
     * when it is listed, the method returns quietly. A failure on one child does not stop the
     * loop: the first IOException is kept and thrown after every child has been tried, and later
     * ones are dropped.
     */
    public static final void deleteContents(FileSystemAccess fileSystem, FilePath directory) {
        try {
            List children;
            try {
                if (false) {
                    throw (FileNotFoundException) null;
                }
                children = fileSystem.list(directory);
            } catch (FileNotFoundException e) {
                return;
            }
            IOException firstError = null;
            for (FilePath child : (List<FilePath>) children) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Recursion runs before delete, so a directory child has already been emptied
                    // when delete is called on it.
                    if (fileSystem.metadata(child).isDirectory) {
                        deleteContents(fileSystem, child);
                    }
                    fileSystem.delete(child);
                } catch (IOException e) {
                    if (firstError == null) {
                        firstError = e;
                    }
                }
            }
            if (firstError != null) {
                throw firstError;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Formats milliseconds as minutes and seconds, or as hours, minutes and seconds once the value
     * reaches an hour. Milliseconds are truncated to whole seconds and negative input counts as
     * zero. For 3725000 ms, 3725 s gives 1:02:05. For 65000 ms the text is 1:05, and for 605000 ms
     * it is 10:05, because the leading field is never padded.
     */
    public static final String formatDuration(long millis) {
        long totalSeconds = millis / 1000L;
        if (totalSeconds < 0L) {
            totalSeconds = 0L;
        }
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0L) {
            return String.format("%d:%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        }
        return String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
    }

    /**
     * Returns one shared single-thread executor and creates it, with a named thread factory, on
     * the first call. Because the method is synchronized, two threads calling it together still
     * get the same instance. Tasks submitted through it run one at a time, in submission order.
     */
    public static synchronized Executor getBackgroundExecutor() {
        ExecutorService executor = CoroutineLauncher.backgroundExecutor;
        if (executor == null) {
            String deviceInfo = PlatformUtil.deviceInfo;
            executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("ExoPlayer:BackgroundExecutor", 1));
            CoroutineLauncher.backgroundExecutor = executor;
        }
        return executor;
    }

    /**
     * Reads the platform rounded corner at cornerPosition and wraps its position, radius and
     * center. Below API 31, or when the display reports no corner there, the result is null.
     * Positions 0 to 3 are copied through as they are; any other value is reported to
     * Checks.illegalArgument with the value in the message.
     */
    public static CornerInfo getRoundedCorner(Display display, int cornerPosition) {
        if (Build.VERSION.SDK_INT >= 31) {
            RoundedCorner roundedCorner = display.getRoundedCorner(cornerPosition);
            if (roundedCorner != null) {
                int position = roundedCorner.getPosition();
                int mapped;
                if (position != 0) {
                    mapped = 1;
                    if (position != 1) {
                        mapped = 2;
                        if (position != 2) {
                            mapped = 3;
                            if (position != 3) {
                                Checks.illegalArgument(StringConcat.join(position, "Invalid position: "));
                                return null;
                            }
                        }
                    }
                } else {
                    mapped = 0;
                }
                int radius = roundedCorner.getRadius();
                Point center = roundedCorner.getCenter();
                return new CornerInfo(mapped, radius, center);
            }
        }
        return null;
    }

    /**
     * Inverts a 3x3 matrix stored column by column in nine floats. Each result entry is a 2x2
     * cofactor of the input, placed transposed and divided by the determinant. A singular matrix
     * has determinant 0, and float division then fills the result with infinities or NaN instead
     * of throwing. The input is not modified, and the result has the same length as the input.
     */
    public static final float[] inverse3x3(float[] matrix) {
        float m0 = matrix[0];
        float m3 = matrix[3];
        float m6 = matrix[6];
        float m1 = matrix[1];
        float m4 = matrix[4];
        float m7 = matrix[7];
        float m2 = matrix[2];
        float m5 = matrix[5];
        float m8 = matrix[8];
        // These cofactors belong to m0, m3 and m6. The determinant expands along those three
        // entries, and the same cofactors become the first three entries of the inverse.
        float cofactor0 = m4 * m8 - m7 * m5;
        float cofactor1 = m7 * m2 - m1 * m8;
        float cofactor2 = m1 * m5 - m4 * m2;
        float determinant = m6 * cofactor2 + (m3 * cofactor1 + m0 * cofactor0);
        float[] inverse = new float[matrix.length];
        inverse[0] = cofactor0 / determinant;
        inverse[1] = cofactor1 / determinant;
        inverse[2] = cofactor2 / determinant;
        inverse[3] = (m6 * m5 - m3 * m8) / determinant;
        inverse[4] = (m8 * m0 - m6 * m2) / determinant;
        inverse[5] = (m2 * m3 - m5 * m0) / determinant;
        inverse[6] = (m3 * m7 - m6 * m4) / determinant;
        inverse[7] = (m6 * m1 - m7 * m0) / determinant;
        inverse[8] = (m0 * m4 - m3 * m1) / determinant;
        return inverse;
    }

    /**
     * Reports whether the job in the scope's context is active. A context without a job counts as
     * active, so such a scope gives true rather than an error.
     */
    public static final boolean isActive(ScopeOwner scope) {
        JobHandle job = (JobHandle) scope.getContext().get(UiConstants.jobKey);
        if (job != null) {
            return job.isActive();
        }
        return true;
    }

    /**
     * Gets the default EGL display, initializes it, and checks whether the extension string it
     * reports contains extension. A missing display or a failed initialization throws GlError with
     * the matching message. Any pending GL error is raised by checkGlErrors before the query, and
     * a null extension string gives false.
     */
    public static boolean isEglExtensionSupported(String extension) throws GlError {
        EGLDisplay display = EGL14.eglGetDisplay(0);
        checkEglState("No EGL display.", !display.equals(EGL14.EGL_NO_DISPLAY));
        checkEglState("Error in eglInitialize.", EGL14.eglInitialize(display, new int[1], 0, new int[1], 0));
        checkGlErrors();
        // 12373 is EGL_EXTENSIONS
        String extensions = EGL14.eglQueryString(display, 12373);
        return extensions != null && extensions.contains(extension);
    }

    /**
     * Builds the child context from scope and context, creates a job, starts block on it and
     * returns the job. With LAZY the job is a LazyLaunchedJob that is also handed block; every
     * other mode uses a plain LaunchedJob. In both cases start receives the mode, the job as
     * receiver and the block.
     */
    public static final LaunchedJob launch(ScopeOwner scope, ContextElements context, StartMode start, Block2 block) {
        ContextElements newContext = UiKit.newCoroutineContext(scope, context);
        LaunchedJob job;
        if (start == StartMode.LAZY) {
            job = new LazyLaunchedJob(newContext, block);
        } else {
            job = new LaunchedJob(newContext, true);
        }
        job.start(start, job, block);
        return job;
    }

    /**
     * Applies the defaults packed in the bits of defaults. Bit 1 replaces context with
     * EmptyContext, and bit 2 selects the DEFAULT start mode; without bit 2 the launch is
     * UNDISPATCHED. With defaults 3 the call becomes launch(scope, EmptyContext.INSTANCE, DEFAULT,
     * block).
     */
    public static LaunchedJob launchDefault(ScopeOwner scope, ContextElements context, Block2 block, int defaults) {
        return launch(scope, (defaults & 1) != 0 ? EmptyContext.INSTANCE : context,
                (defaults & 2) != 0 ? StartMode.DEFAULT : StartMode.UNDISPATCHED, block);
    }

    /**
     * Converts color stops to ARGB ints for the platform gradient. From API 26 this is a plain
     * one-to-one conversion. Below that, extraCount must equal checkCounters for the same list,
     * otherwise the array is too short or ends in unused zero entries.
     */
    public static final int[] toColorInts(int extraCount, List colors) {
        int sdk = Build.VERSION.SDK_INT;
        int index = 0;
        if (sdk >= 26) {
            int size = colors.size();
            int[] result = new int[size];
            for (; index < size; index++) {
                result[index] = UiFunctions.toArgb(((StopEntry) colors.get(index)).value);
            }
            return result;
        }
        // transparent stops are split so they take the color of their neighbours
        int[] result = new int[colors.size() + extraCount];
        int last = colors.size() - 1;
        int size = colors.size();
        int out = 0;
        for (; index < size; index++) {
            long color = ((StopEntry) colors.get(index)).value;
            if (StopEntry.alpha(color) == 0.0F) {
                int nextOut;
                // A transparent first stop takes the second stop's color at alpha 0 and uses one
                // slot. Because it reads colors.get(1), this path needs at least two stops.
                if (index == 0) {
                    nextOut = out + 1;
                    result[out] = UiFunctions.toArgb(StopEntry.withAlpha(0.0F, ((StopEntry) colors.get(1)).value));
                } else {
                    // An interior transparent stop writes two entries, the previous color and the
                    // following color, each at alpha 0, and advances out by two. For red,
                    // transparent, blue the result is red, red at alpha 0, blue at alpha 0, blue.
                    if (index != last) {
                        long previous = ((StopEntry) colors.get(index - 1)).value;
                        int second = out + 1;
                        result[out] = UiFunctions.toArgb(StopEntry.withAlpha(0.0F, previous));
                        long following = ((StopEntry) colors.get(index + 1)).value;
                        out += 2;
                        result[second] = UiFunctions.toArgb(StopEntry.withAlpha(0.0F, following));
                        continue;
                    }
                    // A transparent last stop takes the previous stop's color at alpha 0 and uses
                    // one slot.
                    nextOut = out + 1;
                    result[out] = UiFunctions.toArgb(StopEntry.withAlpha(0.0F, ((StopEntry) colors.get(index - 1)).value));
                }
                out = nextOut;
            } else {
                result[out] = UiFunctions.toArgb(color);
                out++;
            }
        }
        return result;
    }

    /**
     * Builds the offsets that pair with toColorInts. With no extra slots it returns stops as a
     * float array, or null when stops is null, which lets the platform spread the colors evenly.
     * Otherwise each interior transparent stop repeats its offset once, one offset for each of its
     * two colors. Missing stops are computed as index divided by size minus one. For three colors,
     * no stops and extraCount 1, the result is 0, 0.5, 0.5, 1.
     */
    public static final float[] toStopOffsets(ArrayList stops, List colors, int extraCount) {
        if (extraCount == 0) {
            if (stops != null) {
                return CollectionUtils.toFloatArray(stops);
            }
            return null;
        }
        float[] offsets = new float[colors.size() + extraCount];
        // The first and last offsets are written outside the loop, from stops or as 0 and 1,
        // because end stops never take a second slot.
        offsets[0] = stops != null ? ((Number) stops.get(0)).floatValue() : 0.0F;
        int last = colors.size() - 1;
        int out = 1;
        for (int index = 1; index < last; index++) {
            long color = ((StopEntry) colors.get(index)).value;
            float offset;
            if (stops != null) {
                offset = ((Number) stops.get(index)).floatValue();
            } else {
                offset = (float) index / (colors.size() - 1);
            }
            int next = out + 1;
            offsets[out] = offset;
            if (StopEntry.alpha(color) == 0.0F) {
                out += 2;
                offsets[next] = offset;
            } else {
                out = next;
            }
        }
        // When extraCount equals checkCounters, out now points at the last index of offsets.
        offsets[out] = stops != null ? ((Number) stops.get(colors.size() - 1)).floatValue() : 1.0F;
        return offsets;
    }

    /**
     * When the parent data carries a weight of 0, the item is measured with constraints and the
     * placeable is handed to onMeasured. A weighted item is not measured here and gets no
     * callback; only its intrinsic height at its maximum intrinsic width is queried.
     */
    public static final void measureItem(LayoutMeasurable measurable, FlowPolicy policy, long constraints, Block1 onMeasured) {
        if (LayoutData.weight(LayoutData.parentData(measurable)) == 0.0F) {
            LayoutData.parentData(measurable);
            LayoutPlaceable placeable = measurable.measure(constraints);
            onMeasured.invoke(placeable);
            placeable.measuredWidth();
            placeable.measuredHeight();
            return;
        }
        measurable.minIntrinsicHeight(measurable.maxIntrinsicWidth(Integer.MAX_VALUE));
    }

    /**
     * Multiplies two column-ordered 3x3 matrices and returns a new array holding lhs times rhs.
     * Each entry pairs a row of lhs, read at stride 3, with a column of rhs. If either array has
     * fewer than nine elements, the result is nine zeros rather than an exception. Neither input
     * is changed.
     */
    public static final float[] multiply3x3(float[] lhs, float[] rhs) {
        float[] product = new float[9];
        if (lhs.length < 9 || rhs.length < 9) {
            return product;
        }
        float first0 = lhs[0] * rhs[0];
        float l3 = lhs[3];
        float r1 = rhs[1];
        float l6 = lhs[6];
        float r2 = rhs[2];
        // Entry 0 pairs row 0 of lhs, at indices 0, 3 and 6, with column 0 of rhs, at indices 0, 1
        // and 2. The following entries repeat this pattern and reuse locals already loaded.
        product[0] = l6 * r2 + (l3 * r1 + first0);
        float l1 = lhs[1];
        float r0 = rhs[0];
        float l4 = lhs[4];
        float l7 = lhs[7];
        product[1] = l7 * r2 + (r1 * l4 + l1 * r0);
        float first2 = lhs[2] * r0;
        float l5 = lhs[5];
        float partial2 = rhs[1] * l5 + first2;
        float l8 = lhs[8];
        product[2] = r2 * l8 + partial2;
        float l0 = lhs[0];
        float first3 = rhs[3] * l0;
        float r4 = rhs[4];
        float r5 = rhs[5];
        product[3] = l6 * r5 + (l3 * r4 + first3);
        float l1Again = lhs[1];
        float r3 = rhs[3];
        product[4] = l7 * r5 + (l4 * r4 + l1Again * r3);
        float l2 = lhs[2];
        product[5] = r5 * l8 + (l5 * rhs[4] + r3 * l2);
        float first6 = l0 * rhs[6];
        float l3Again = lhs[3];
        float r7 = rhs[7];
        float r8 = rhs[8];
        product[6] = l6 * r8 + (l3Again * r7 + first6);
        float r6 = rhs[6];
        product[7] = l7 * r8 + (lhs[4] * r7 + l1Again * r6);
        product[8] = l8 * r8 + (lhs[5] * rhs[7] + l2 * r6);
        return product;
    }

    /**
     * Multiplies a column-ordered matrix by a three-element vector and writes the result back into
     * vector, which is also returned. A caller that needs the original values must pass a copy.
     * With a short matrix or a short vector, the vector is returned untouched.
     */
    public static final float[] multiply3x3Float3(float[] matrix, float[] vector) {
        if (matrix.length < 9 || vector.length < 3) {
            return vector;
        }
        // x, y and z are all read before any write, because vector[0] is overwritten while y and z
        // are still needed.
        float x = vector[0];
        float y = vector[1];
        float z = vector[2];
        float rowX = matrix[0] * x;
        float rowXy = matrix[3] * y + rowX;
        vector[0] = matrix[6] * z + rowXy;
        float rowY = matrix[1] * x;
        float rowYy = matrix[4] * y + rowY;
        vector[1] = matrix[7] * z + rowYy;
        float rowZ = matrix[2] * x;
        float rowZy = matrix[5] * y + rowZ;
        vector[2] = matrix[8] * z + rowZy;
        return vector;
    }

    /**
     * Places items so the whole group is centered in totalSize. The leading gap is half the unused
     * space, and each item starts where the previous one ended. For totalSize 100 and sizes 20 and
     * 30, the gap is 25 and the positions are 25 and 45. With reverseInput the walk starts from
     * the last item, giving item 0 position 55 and item 1 position 25. Positions are rounded from
     * a float running sum, and a group wider than totalSize gets a negative start.
     */
    public static void arrangeCenter(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        int index = 0;
        int consumed = 0;
        for (int size : sizes) {
            consumed += size;
        }
        float current = (totalSize - consumed) / 2.0F;
        if (!reverseInput) {
            int length = sizes.length;
            int position = 0;
            while (index < length) {
                int size = sizes[index];
                outPositions[position] = Math.round(current);
                current += (float) size;
                index++;
                position++;
            }
        } else {
            for (int position = sizes.length - 1; -1 < position; position--) {
                int size = sizes[position];
                outPositions[position] = Math.round(current);
                current += (float) size;
            }
        }
    }

    /**
     * Spreads items so the first starts at 0 and the last ends at totalSize, with equal gaps
     * between them. For totalSize 100 and sizes 10, 20 and 30, the gap is 40 divided by 2, so the
     * positions are 0, 30 and 70. An empty sizes array writes nothing.
     */
    public static void arrangeSpaceBetween(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        if (sizes.length != 0) {
            int index = 0;
            int consumed = 0;
            for (int size : sizes) {
                consumed += size;
            }
            // The divisor is at least 1, so a single item gets all the spare space as its gap
            // instead of causing a division by zero.
            float gap = (float) (totalSize - consumed) / Math.max(sizes.length - 1, 1);
            float current;
            // A lone item sits at 0 in normal order. With reverseInput it sits at the gap, flush
            // with the end, so for totalSize 100 and one item of 40 it starts at 60.
            if (reverseInput && sizes.length == 1) {
                current = gap;
            } else {
                current = 0.0F;
            }
            if (!reverseInput) {
                int length = sizes.length;
                int position = 0;
                while (index < length) {
                    int size = sizes[index];
                    outPositions[position] = Math.round(current);
                    current += size + gap;
                    index++;
                    position++;
                }
            } else {
                for (int position = sizes.length - 1; -1 < position; position--) {
                    int size = sizes[position];
                    outPositions[position] = Math.round(current);
                    current += size + gap;
                }
            }
        }
    }

    /**
     * Looks key up in locals and falls back to the key's default holder when no entry exists. The
     * chosen holder then reads its value with access to the whole map.
     */
    public static final Object readLocal(LocalMap locals, LocalKey key) {
        Object holder = locals.get(key);
        return ((ValueHolder) (holder == null ? key.defaultHolder() : holder)).readValue(locals);
    }

    /**
     * Clips with the vertical or horizontal shape to match orientation, then adds the scrollable
     * element. The clip starts a fresh chain on EmptyModifier, which is then appended to modifier.
     * The last argument to ScrollableElement is always false.
     */
    public static final UiModifier scrollableWithClip(UiModifier modifier, ScrollStateHolder state, Axis orientation,
            OverscrollHandler overscroll, boolean enabled, FlingHandler fling, InteractionTracker interactions,
            BringIntoViewConfig bringIntoView) {
        Axis vertical = Axis.Vertical;
        EmptyModifier base = EmptyModifier.INSTANCE;
        return modifier.then(orientation == vertical ? CoreUtils.clip(base, ClipShapes.vertical) : CoreUtils.clip(base, ClipShapes.horizontal))
                .then(new ScrollableElement(overscroll, bringIntoView, fling, interactions, orientation, state, enabled, false));
    }

    /**
     * Prepares a packed color for the platform. Ids of 15 or less pass through unchanged. The
     * fallback id, the API 34 ids on older devices and the API 36 id below API 36 are converted to
     * ARGB. Any other id keeps all its color bits but has its id lowered by one, so a value with
     * id 20 comes back with id 19 in its low six bits.
     */
    public static final long toPlatformColor(long color) {
        // the low six bits hold the color space id
        long spaceBits = 0x3fL & color;
        int spaceId = (int) spaceBits;
        if (spaceId <= 15) {
            return color;
        }
        if (spaceId == ColorSpaceCatalog.argbFallbackSpace.id) {
            return UiFunctions.toArgb(color);
        }
        // Reads as: not one of the two API 34 ids, or the device is at API 34 or newer. Only an
        // API 34 id on an older device falls through to the ARGB conversion at the end.
        if (spaceId != ColorSpaceCatalog.api34Space.id && spaceId != ColorSpaceCatalog.api34AltSpace.id
                || Build.VERSION.SDK_INT >= 34) {
            if (spaceId == ColorSpaceCatalog.api36Space.id && Build.VERSION.SDK_INT < 36) {
                return UiFunctions.toArgb(color);
            }
            return color & ~0x3fL | spaceBits - 1L;
        }
        return UiFunctions.toArgb(color);
    }

    /**
     * Formats an ARGB int as a CSS rgba string, with alpha scaled into 0..1 at three decimals.
     * Locale.US keeps a dot as the decimal separator on any device. For 0x80FF0000 the result is
     * rgba(255,0,0,0.502), since 128 divided by 255 rounds to 0.502.
     */
    public static String toCssColor(int color) {
        Object[] parts = {Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0};
        String deviceInfo = PlatformUtil.deviceInfo;
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", parts);
    }

    /**
     * Copies the editor value into an ExtractedText for the input method: the whole text as one
     * block from offset 0, with the selection taken from the packed range.
     */
    public static final ExtractedText toExtractedText(EditorValue value) {
        ExtractedText extracted = new ExtractedText();
        String text = value.annotated.text;
        extracted.text = text;
        extracted.startOffset = 0;
        extracted.partialEndOffset = text.length();
        // A partialStartOffset of -1 marks the text as a full snapshot rather than a change to
        // part of earlier text.
        extracted.partialStartOffset = -1;
        long selection = value.selection;
        extracted.selectionStart = TextRangeOps.start(selection);
        extracted.selectionEnd = TextRangeOps.end(selection);
        // Flag value 1 is the single-line flag, set only when the text contains no newline.
        extracted.flags = !StringOps.containsChar(value.annotated.text, '\n') ? 1 : 0;
        return extracted;
    }

    /**
     * Draws the central status element of the player. While loading it shows a ring with an icon,
     * and on error a card with messages and buttons. When playback has ended and no next item
     * follows, it shows an ended label with a back button; any other status goes to the shared
     * fallback. Each branch opens its own replace group with a fixed key, so a status change
     * replaces the subtree instead of reusing the nodes of another branch.
     */
    public static final void statusOverlay(PlaybackStatus status, boolean showOpenExternally, ErrorInfo error,
            boolean isExoPlayer, Block0 onRetry, Block0 onSwitchPlayer, Block0 onReload, Block0 onOpenExternally,
            Block0 onBack, UiModifier modifier, boolean hasNextItem, UiComposer composer, int changed) {
        NodeSetter setModifier = UiConstants.setModifier;
        NodeSetter setCompositeKeyHash = UiConstants.setCompositeKeyHash;
        NodeSetter setLocalMap = UiConstants.setLocalMap;
        NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
        HorizontalAlign centerHorizontally = UiConstants.centerHorizontally;
        composer.startRestartGroup(1525234805);
        int dirty;
        // Each argument owns a small bit field in dirty. When the caller's bits for a field are
        // zero, the composer is asked and 4 means changed while 2 means unchanged; bits the caller
        // already supplied are kept. For status, the 8 bit of changed selects changedInstance over
        // changed.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(status) : composer.changedInstance(status)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(showOpenExternally) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composer.changed(error) : composer.changedInstance(error)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(isExoPlayer) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onRetry) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(onSwitchPlayer) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(onReload) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onOpenExternally) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onBack) ? 67108864 : 33554432;
        }
        // modifier's field is the last that fits into one int, so hasNextItem gets its own word,
        // dirtyExtra.
        int dirtyAll = (changed & 0x30000000) == 0 ? dirty | (composer.changed(modifier) ? 536870912 : 268435456) : dirty;
        int dirtyExtra = composer.changedBoolean(hasNextItem) ? 4 : 2;
        // The body runs when the low bit of dirtyAll is set, when the masked fields differ from
        // 306783378 (the value they give when every field reads unchanged), or when hasNextItem
        // changed. Otherwise the whole group is skipped and the previous output is kept.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirtyExtra & 3) != 2)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            TypographySet typography = (TypographySet) composer.consume(ThemeLocals.typography);
            boolean loading = CoreUtils.areEqual(status, LoadingStatus.INSTANCE);
            EmptyModifier base = EmptyModifier.INSTANCE;
            NodeFactory nodeFactory = NodeFactories.layoutNode;
            if (loading) {
                composer.startReplaceGroup(1166815052);
                float scaledSize = dimensions.iconLarge * 2.2F;
                DpValue scaled = new DpValue(scaledSize);
                DpValue minimum = new DpValue(72.0F);
                // The ring is iconLarge times 2.2, but never less than 72. With iconLarge 40 it is
                // 88; with 30 it would be 66 and is raised to 72.
                UiModifier sized = SizeModifiers.size(modifier, (scaled.compareTo(minimum) < 0 ? minimum : scaled).value);
                CornerShape circle = Shapes.circle;
                UiModifier clipped = CoreUtils.clip(sized, circle);
                UiModifier withBackground = Backgrounds.background(PlayerColors.loadingBackground, clipped);
                long tint = PlayerColors.onSurface;
                UiModifier bordered = UiKit.border(withBackground, 2.0F, tint, circle);
                LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(UiConstants.center, false);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                LocalMap locals = composer.currentLocalMap();
                UiModifier materialized = UiKit.materializeModifier(composer, bordered);
                // startReusableNode opens a layout node that is created while the composer is
                // inserting and reused otherwise. The four setters then update its measure policy,
                // locals, key hash and modifier, and end(true) must close it.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
                NodeUpdater.set(setLocalMap, composer, locals);
                ComposeHelpers.setCompositeKeyHash(hashCode, composer, setCompositeKeyHash, composer);
                NodeUpdater.set(setModifier, composer, materialized);
                IconSet iconSet = PlayerIcons.defaultSet;
                IconView.render((IconImage) PlayerIcons.loadingIcon.getValue(), strings.loadingDescription(),
                        SizeModifiers.size(base, dimensions.iconLarge), tint, composer, 0);
                composer.end(true);
                composer.end(false);
            } else if (status instanceof ErrorStatus) {
                composer.startReplaceGroup(1812063337);
                // The focus handle is remembered across recompositions and given to the card's
                // primary button. The focus task is rebuilt only when dimensions change, but
                // because status is the effect key, it is relaunched on every status change.
                Object rememberedFocus = composer.rememberedValue();
                ZeroIntBox empty = ComposerSentinels.EMPTY;
                FocusHandle focus = (FocusHandle) (rememberedFocus == empty ? ComposeHelpers.rememberFocusHandle(composer) : rememberedFocus);
                boolean dimensionsChanged = composer.changed(dimensions);
                Object focusTask = composer.rememberedValue();
                if (dimensionsChanged || focusTask == empty) {
                    focusTask = new RequestFocusTask(dimensions, focus, null, 1);
                    composer.updateRememberedValue(focusTask);
                }
                Effects.launchedEffect((Block2) focusTask, composer, status);
                PlaybackErrorDetail detail;
                // Only a PlaybackErrorDetail changes the layout. It selects the error border and
                // tint, a retryable or fatal message, and a single reload button. Any other error
                // value gets the generic title, the code and message text, and the retry row.
                if (error instanceof PlaybackErrorDetail) {
                    detail = (PlaybackErrorDetail) error;
                } else {
                    detail = null;
                }
                UiModifier limited = SizeModifiers.widthIn(modifier, 0.0F, 520.0F, 1);
                float corner = dimensions.cornerRadius;
                float spacing = dimensions.spacingSmall;
                UiModifier clipped = CoreUtils.clip(limited, Shapes.rounded(corner));
                UiModifier padded = Paddings.all(UiKit.border(Backgrounds.background(PlayerColors.surface, clipped), 1.0F,
                        detail != null ? PlayerColors.error : PlayerColors.outline, Shapes.rounded(dimensions.cornerRadius)),
                        dimensions.padding * 1.2F);
                float gap = spacing + 4.0F;
                ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(new SpacedArrangement(gap, new Checks(6)), centerHorizontally, composer, 48);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                LocalMap locals = composer.currentLocalMap();
                UiModifier materialized = UiKit.materializeModifier(composer, padded);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                NodeUpdater.set(setLocalMap, composer, locals);
                ComposeHelpers.setCompositeKeyHash(hashCode, composer, setCompositeKeyHash, composer);
                NodeUpdater.set(setModifier, composer, materialized);
                IconSet iconSet = PlayerIcons.defaultSet;
                IconImage errorIcon = (IconImage) PlayerIcons.errorIcon.getValue();
                long tint = detail != null ? PlayerColors.error : PlayerColors.onSurface;
                IconView.render(errorIcon, null, SizeModifiers.size(base, dimensions.iconSmall * 1.8F), tint, composer, 48);
                if (detail != null) {
                    composer.startReplaceGroup(549739962);
                    String message = detail.isRetryable ? strings.retryableErrorMessage() : strings.fatalErrorMessage();
                    TextStyleSpec titleStyle = typography.title;
                    TextRenderer.text(message, null, PlayerColors.errorText, 0L, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0,
                            titleStyle, composer, 0, 0, 130042);
                    // Shifting dirtyAll right by 15 moves onReload's field into the slot
                    // actionButton reads for its second argument, which here is onReload.
                    Controls.actionButton(strings.reloadLabel(), onReload, null, PlayerIcons.retryIcon(), null, true, false, focus,
                            false, composer, dirtyAll >> 15 & 0x70 | 0xc30000, 340);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(550336464);
                    String title = strings.errorTitle();
                    TextStyleSpec titleStyle = typography.title;
                    TextRenderer.text(title, null, PlayerColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                            composer, 0, 0, 131066);
                    ErrorStatus errorStatus = (ErrorStatus) status;
                    String details = strings.errorDetails(errorStatus.code, errorStatus.message);
                    TextStyleSpec bodyStyle = typography.body;
                    TextRenderer.text(details, null, PlayerColors.tertiaryText, 0L, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0,
                            bodyStyle, composer, 0, 0, 130042);
                    RowPolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(gap, new Checks(6)), UiConstants.centerVertically, composer, 0);
                    int rowHashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap rowLocals = composer.currentLocalMap();
                    UiModifier rowModifier = UiKit.materializeModifier(composer, base);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                    NodeUpdater.set(setLocalMap, composer, rowLocals);
                    ComposeHelpers.setCompositeKeyHash(rowHashCode, composer, setCompositeKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, rowModifier);
                    Controls.actionButton(strings.retryLabel(), onRetry, null, PlayerIcons.retryIcon(), null, true, false, focus,
                            false, composer, dirtyAll >> 9 & 0x70 | 0xc30000, 340);
                    // The switch-player button appears only when isExoPlayer is set. The two
                    // branches open replace groups with different keys, so the composer can tell
                    // which branch ran.
                    if (isExoPlayer) {
                        composer.startReplaceGroup(1291761337);
                        Controls.actionButton(strings.switchPlayerLabel(), onSwitchPlayer, null, PlayerIcons.forwardIcon(), null,
                                false, false, null, false, composer, dirtyAll >> 12 & 0x70, 500);
                    } else {
                        composer.startReplaceGroup(1389960172);
                    }
                    composer.end(false);
                    if (showOpenExternally) {
                        composer.startReplaceGroup(1291764719);
                        String openLabel = strings.openExternallyLabel();
                        // On compact dimensions, when the switch button is also shown, this button
                        // is given a null label instead of openLabel.
                        Controls.actionButton(dimensions.isCompact() && isExoPlayer ? null : openLabel, onOpenExternally, null,
                                (IconImage) PlayerIcons.externalIcon.getValue(), null, false, false, null, false, composer,
                                dirtyAll >> 18 & 0x70, 500);
                    } else {
                        composer.startReplaceGroup(1390116908);
                    }
                    composer.end(false);
                    composer.end(true);
                    composer.end(false);
                }
                composer.end(true);
                composer.end(false);
            } else if (CoreUtils.areEqual(status, EndedStatus.INSTANCE)) {
                composer.startReplaceGroup(1166910185);
                // When a next item exists nothing is drawn here. playerScreen shows nextUpCard
                // under the same condition, so the label and the card never appear together.
                if (!hasNextItem) {
                    composer.startReplaceGroup(1166910619);
                    ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(CoroutineLauncher.defaultHolder, centerHorizontally, composer, 48);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap locals = composer.currentLocalMap();
                    UiModifier materialized = UiKit.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                    NodeUpdater.set(setLocalMap, composer, locals);
                    ComposeHelpers.setCompositeKeyHash(hashCode, composer, setCompositeKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, materialized);
                    String endedLabel = strings.playbackEndedLabel();
                    TextStyleSpec titleStyle = typography.title;
                    TextRenderer.text(endedLabel, null, PlayerColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                            composer, 0, 0, 131066);
                    Spacers.spacer(composer, SizeModifiers.height(base, dimensions.padding));
                    String backLabel = strings.backLabel();
                    IconSet iconSet = PlayerIcons.defaultSet;
                    Controls.actionButton(backLabel, onBack, null, PlayerIcons.backIcon(), null, false, false, null, false, composer,
                            dirtyAll >> 21 & 0x70, 500);
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1814773357);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                // Any other status is drawn by SharedFunctions.fallbackStatus, which receives the
                // bits for status and modifier moved into its first and second slots.
                composer.startReplaceGroup(1166920314);
                SharedFunctions.fallbackStatus(status, modifier, false, null, composer, dirtyAll & 0xe | dirtyAll >> 24 & 0x70, 12);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        // The restart block stores every argument along with the original changed value, so a
        // later recomposition can call statusOverlay again without its parent.
        if (scope != null) {
            scope.updateBlock = new StatusOverlayRestart(status, showOpenExternally, error, isExoPlayer, onRetry, onSwitchPlayer,
                    onReload, onOpenExternally, onBack, modifier, hasNextItem, changed);
        }
    }

    /**
     * Converts each stop color with toSupportedColor into a new array of the same length; the
     * input list is left unchanged.
     */
    public static final long[] toSupportedColors(List colors) {
        int size = colors.size();
        long[] result = new long[size];
        for (int index = 0; index < size; index++) {
            result[index] = toSupportedColor(((StopEntry) colors.get(index)).value);
        }
        return result;
    }

    /**
     * Creates a channel after applying defaults: bit 1 forces capacity 0 and bit 2 forces SUSPEND.
     * Capacity -2 uses ChannelDefaults.defaultCapacity, -1 is the conflated case named in the
     * error message, and 0 and Integer.MAX_VALUE are handled separately. Any other value is used
     * as the buffer size. A non-suspending policy gives a ConflatedQueueChannel except with
     * Integer.MAX_VALUE, which ignores the policy.
     */
    public static QueueChannel createChannel(int capacity, int defaults, OverflowPolicy overflow) {
        if ((defaults & 1) != 0) {
            capacity = 0;
        }
        int overflowDefault = defaults & 2;
        OverflowPolicy suspend = OverflowPolicy.SUSPEND;
        if (overflowDefault != 0) {
            overflow = suspend;
        }
        if (capacity != -2) {
            if (capacity != -1) {
                if (capacity != 0) {
                    if (capacity != Integer.MAX_VALUE) {
                        if (overflow == suspend) {
                            return new QueueChannel(capacity);
                        }
                        return new ConflatedQueueChannel(capacity, overflow);
                    }
                    return new QueueChannel(Integer.MAX_VALUE);
                }
                if (overflow == suspend) {
                    return new QueueChannel(0);
                }
                return new ConflatedQueueChannel(1, overflow);
            }
            // Capacity -1 with SUSPEND becomes a one-slot channel that drops the oldest element.
            // With any other policy it is rejected through Checks.illegalArgument.
            if (overflow == suspend) {
                OverflowPolicy dropOldest = OverflowPolicy.DROP_OLDEST;
                return new ConflatedQueueChannel(1, dropOldest);
            }
            Checks.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        }
        // -2 with a non-suspending policy keeps a single slot, the same result as capacity 0 with
        // such a policy.
        if (overflow == suspend) {
            Object sentinel = QueueChannel.sentinel;
            int buffered = ChannelDefaults.defaultCapacity;
            return new QueueChannel(buffered);
        }
        return new ConflatedQueueChannel(1, overflow);
    }

    /**
     * Colors in the API 36 space or in either converted sRGB space are first converted into the
     * sRGB space and then passed to toPlatformColor. All other colors go straight to
     * toPlatformColor.
     */
    public static final long toSupportedColor(long color) {
        int spaceId = (int) (0x3fL & color);
        if (spaceId != ColorSpaceCatalog.api36Space.id && spaceId != ColorSpaceCatalog.srgbConvertedSpace.id
                && spaceId != ColorSpaceCatalog.srgbConvertedAltSpace.id) {
            return toPlatformColor(color);
        }
        return toPlatformColor(StopEntry.convert(color, ColorSpaceCatalog.srgbSpace));
    }

    /**
     * Draws the track list inside a box that exposes its constraints. It finds the current item's
     * position by id and starts the list two rows before that item. It then hands the state,
     * callbacks, list state, focus and both index values to TrackListContent.
     */
    public static final void trackList(PlayerUiState state, long positionMs, Block1 onSelectItem, Block2 onTrackAction,
            UiComposer composer, int changed) {
        composer.startRestartGroup(798515722);
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedLong(positionMs) ? 32 : 16)
                | (composer.changedInstance(onSelectItem) ? 256 : 128) | (composer.changedInstance(onTrackAction) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            TypographySet typography = (TypographySet) composer.consume(ThemeLocals.typography);
            List items = state.items;
            OptionKey selectedOption = state.selectedOption;
            MediaItemInfo current = state.currentItem;
            int currentIndex;
            // After this labeled block, currentIndex holds the position of the first item whose id
            // equals the current item's id. It is -1 when there is no current item or no item
            // matches.
            search: {
                if (current != null) {
                    currentIndex = 0;
                    for (MediaItemInfo item : (List<MediaItemInfo>) items) {
                        if (item.id == current.id) {
                            break search;
                        }
                        currentIndex++;
                    }
                }
                currentIndex = -1;
            }
            int clampedIndex;
            // The clamped index, never below 0, drives scrolling, while the raw currentIndex,
            // which may be -1, still reaches the content. For a current item at index 1,
            // firstVisible is -1 and is raised to 0.
            if (currentIndex < 0) {
                clampedIndex = 0;
            } else {
                clampedIndex = currentIndex;
            }
            int firstVisible = clampedIndex - 2;
            ListState listState = ListStates.remember(firstVisible < 0 ? 0 : firstVisible, 2, composer);
            Object rememberedFocus = composer.rememberedValue();
            ZeroIntBox empty = ComposerSentinels.EMPTY;
            FocusHandle focus = (FocusHandle) (rememberedFocus == empty ? ComposeHelpers.rememberFocusHandle(composer) : rememberedFocus);
            // Finds the first option whose key equals selectedOption. selectedEntry is null when
            // nothing matches or the options list is empty.
            Iterator iterator = state.options.iterator();
            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (!((OptionEntry) match).key.equals(selectedOption));
            OptionEntry selectedEntry = (OptionEntry) match;
            Integer itemCount = items.size();
            // The scroll task is rebuilt when the list state, the target index or the dimensions
            // change. Because selectedOption and the item count are the effect keys, it is
            // relaunched whenever either of them changes.
            boolean invalid = composer.changed(listState) | composer.changedInt(clampedIndex) | composer.changed(dimensions);
            Object scrollTask = composer.rememberedValue();
            ListState listStateRef;
            int targetIndex;
            if (!invalid && scrollTask != empty) {
                listStateRef = listState;
                targetIndex = clampedIndex;
            } else {
                ScrollToItemTask task = new ScrollToItemTask(listStateRef = listState, targetIndex = clampedIndex, dimensions, focus, null);
                composer.updateRememberedValue(task);
                scrollTask = task;
            }
            Effects.launchedEffect2(selectedOption, itemCount, (Block2) scrollTask, composer);
            UiFunctions.boxWithConstraints(SizeModifiers.FILL_MAX_SIZE, null, InternalSupport.rememberLambda(-2049338912,
                    new TrackListContent(dimensions, current, state, onSelectItem, selectedEntry, strings, items, typography,
                            listStateRef, currentIndex, positionMs, targetIndex, onTrackAction, focus), composer),
                    composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TrackListRestart(state, positionMs, onSelectItem, onTrackAction, changed);
        }
    }

    /**
     * Text of 5000 chars or fewer is returned as it is. Longer text is cut to its first 5000
     * chars, or to 4999 when char 4999 would be the first half of a pair, so the result is 4999 or
     * 5000 chars long.
     */
    public static final CharSequence truncateForIme(CharSequence text) {
        if (text.length() <= 5000) {
            return text;
        }
        // avoid cutting a surrogate pair in half
        if (Character.isHighSurrogate(text.charAt(4999)) && Character.isLowSurrogate(text.charAt(5000))) {
            return StringOps.take(text, 4999);
        }
        return StringOps.take(text, 5000);
    }

    /**
     * Draws the info panel for the current item inside a box that exposes its constraints. A
     * preview frame is looked up only when showPreview is set and the state has a preview source.
     * The loading flag, the frame and all callbacks are passed to InfoPanelContent.
     */
    public static final void infoPanel(PlayerUiState state, boolean showPreview, long positionMs, ProgressInfo progress,
            FocusHandle focus, Block0 onPlayPause, Block1 onSeek, Block0 onPrevious, Block1 onSeekPreview, Block1 onCommand,
            Block0 onShowPanel, Block1 onSelectOption, UiComposer composer, int changed) {
        composer.startRestartGroup(141583218);
        int dirtyState = changed | (composer.changed(state) ? 4 : 2);
        int dirty = dirtyState | (composer.changedBoolean(showPreview) ? 32 : 16) | (composer.changedLong(positionMs) ? 256 : 128)
                | (composer.changed(progress) ? 2048 : 1024) | (composer.changedInstance(onSeek) ? 1048576 : 524288)
                | (composer.changedInstance(onPrevious) ? 8388608 : 4194304)
                | (composer.changedInstance(onSeekPreview) ? 67108864 : 33554432)
                | (composer.changedInstance(onCommand) ? 536870912 : 268435456);
        int dirtyExtra = (composer.changedInstance(onShowPanel) ? 4 : 2) | (composer.changedInstance(onSelectOption) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirtyExtra & 0x13) != 18)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            TypographySet typography = (TypographySet) composer.consume(ThemeLocals.typography);
            MediaItemInfo current = state.currentItem;
            // With no current item the function registers its restart block, tagged 0, and returns
            // before drawing anything. The normal path at the end uses tag 1.
            if (current == null) {
                RestartScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new InfoPanelRestart(state, showPreview, positionMs, progress, focus, onPlayPause, onSeek,
                            onPrevious, onSeekPreview, onCommand, onShowPanel, onSelectOption, changed, 0);
                    return;
                }
                return;
            }
            PreviewFrame frame = null;
            if (showPreview) {
                PreviewSource previews = state.previewSource;
                if (previews != null) {
                    frame = previews.frameAt(current, positionMs);
                }
            }
            boolean loading = CoreUtils.areEqual(state.status, LoadingStatus.INSTANCE);
            UiFunctions.boxWithConstraints(SizeModifiers.FILL_MAX_SIZE, null,
                    InternalSupport.rememberLambda(-15087012, new InfoPanelContent(dimensions, state, showPreview, typography,
                            current, strings, frame, positionMs, progress, onCommand, onSeekPreview, onSelectOption, loading,
                            onPlayPause, focus, onSeek, onPrevious, onShowPanel),
                    composer), composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new InfoPanelRestart(state, showPreview, positionMs, progress, focus, onPlayPause, onSeek,
                    onPrevious, onSeekPreview, onCommand, onShowPanel, onSelectOption, changed, 1);
        }
    }

    /**
     * Builds a new map containing only the provided entries that may be set: an entry flagged
     * canOverride, or one whose key the parent lacks. Each holder comes from the key's
     * updatedHolder, which is given the holder previously stored for that key. Keys not in values
     * are copied from neither parent nor previous.
     */
    public static final LocalMap mergeProvidedLocals(ProvidedLocal[] values, LocalMap parent, LocalMap previous) {
        LocalMap emptyMap = LocalMap.EMPTY;
        LocalMapBuilder builder = new LocalMapBuilder(emptyMap);
        for (ProvidedLocal provided : values) {
            LocalKey key = provided.key;
            if (provided.canOverride || !parent.containsKey(key)) {
                builder.put(key, key.updatedHolder(provided, (ValueHolder) previous.get(key)));
            }
        }
        return builder.build();
    }

    /**
     * Adds a new JobImpl when context has no job, so that cancel on the returned scope finds a job
     * rather than failing.
     */
    public static final ContextScope createScope(ContextElements context) {
        return new ContextScope(context.get(UiConstants.jobKey) == null ? context.plus(new JobImpl(null)) : context);
    }

    /**
     * Moves a packed text range to account for deleting the packed range deleted, then packs the
     * result. For range 10..20: deleting 2..5 gives 7..17, deleting 0..30 collapses it to 0..0,
     * deleting 12..15 gives 10..17, deleting 15..25 gives 10..15, and deleting 5..15 gives 5..10.
     * A range that lies wholly before the deletion is returned unchanged.
     */
    public static final long adjustRangeForDeletion(long range, long deleted) {
        int start = TextRangeOps.start(range);
        int end = TextRangeOps.end(range);
        int deletedStart = TextRangeOps.start(deleted);
        int rangeEnd = TextRangeOps.end(range);
        int zero = 0;
        int length;
        // The two tests joined by AND mean the ranges overlap: deleted starts before the range
        // ends, and the range starts before deleted ends. Ranges that only touch, such as 10..20
        // and 20..25, do not overlap.
        if (((deletedStart < rangeEnd ? 1 : 0) & (TextRangeOps.start(range) < TextRangeOps.end(deleted) ? 1 : 0)) != 0) {
            if (((TextRangeOps.start(deleted) <= TextRangeOps.start(range) ? 1 : 0)
                    & (TextRangeOps.end(range) <= TextRangeOps.end(deleted) ? 1 : 0)) != 0) {
                start = TextRangeOps.start(deleted);
                end = start;
            } else if (((TextRangeOps.start(range) <= TextRangeOps.start(deleted) ? 1 : 0)
                    & (TextRangeOps.end(deleted) <= TextRangeOps.end(range) ? 1 : zero)) != 0) {
                length = TextRangeOps.length(deleted);
                end -= length;
            } else {
                // Partial overlap. If deleted begins inside the range, the range keeps its start
                // and now ends where deleted begins. Otherwise the range starts where deleted
                // began, and its end moves back by the deleted length.
                int overlapStart = TextRangeOps.start(deleted);
                if (start >= TextRangeOps.end(deleted) || overlapStart > start) {
                    end = TextRangeOps.start(deleted);
                } else {
                    start = TextRangeOps.start(deleted);
                    length = TextRangeOps.length(deleted);
                    end -= length;
                }
            }
        } else if (end > TextRangeOps.start(deleted)) {
            // Reached only when there is no overlap and the range ends after deleted starts, which
            // means deleted lies wholly before the range; both ends shift back by its length.
            start -= TextRangeOps.length(deleted);
            length = TextRangeOps.length(deleted);
            end -= length;
        }
        return Spacers.packRange(start, end);
    }

    /**
     * Lays items out in wrapping rows by delegating to flowLayout with the given arrangements. The
     * item alignment defaults to centered vertically when the 8 bit of defaults is set.
     */
    public static final void flowRow(UiModifier modifier, HorizontalArr horizontalArrangement, VerticalArr verticalArrangement,
            VerticalAlign itemAlignment, int maxItemsInEachRow, int maxLines, ComposableBlock content, UiComposer composer,
            int changed, int defaults) {
        composer.startRestartGroup(-1303174015);
        int dirty = changed | 6 | (composer.changed(horizontalArrangement) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(verticalArrangement) ? 256 : 128;
        }
        int alignmentDefault = defaults & 8;
        if (alignmentDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(itemAlignment) ? 2048 : 1024;
        }
        int dirtyAll = dirty | 0x36000;
        UiModifier usedModifier;
        VerticalAlign usedAlignment;
        if (composer.shouldExecute(dirtyAll & 1, (0x92493 & dirtyAll) != 599186)) {
            usedAlignment = alignmentDefault != 0 ? UiConstants.centerVertically : itemAlignment;
            UiConstants overflow = UiConstants.INSTANCE;
            EmptyModifier base = EmptyModifier.INSTANCE;
            flowLayout(base, horizontalArrangement, verticalArrangement, usedAlignment, overflow, content, composer,
                    dirtyAll & 0x70 | 0x180006 | dirtyAll & 0x380 | dirtyAll & 0x1c00 | 0xc36000);
            maxItemsInEachRow = Integer.MAX_VALUE;
            maxLines = Integer.MAX_VALUE;
            usedModifier = base;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
            usedAlignment = itemAlignment;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new FlowRowRestart(usedModifier, horizontalArrangement, verticalArrangement, usedAlignment,
                    maxItemsInEachRow, maxLines, content, changed, defaults);
        }
    }

    /**
     * Validates gradient arguments. Without explicit stops at least two colors are needed; with
     * stops, both lists must have the same length. A violation goes to Checks.illegalArgument with
     * a message naming the rule, and valid input returns with no effect.
     */
    public static final void validateColorStops(ArrayList stops, List colors) {
        if (stops == null) {
            if (colors.size() < 2) {
                Checks.illegalArgument("colors must have length of at least 2 if colorStops is omitted.");
                return;
            }
        } else if (colors.size() != stops.size()) {
            Checks.illegalArgument("colors and colorStops arguments must have equal length.");
            return;
        }
    }

    /**
     * Emits one layout node that measures its content with a FlowPolicy. Four values are
     * remembered in a fixed order: the overflow state, the FlowPolicy built from both
     * arrangements' spacing and the cross-axis alignment, the list holding the wrapped content,
     * and the measure adapter. Each one is recreated only when its inputs report a change. The
     * order of the rememberedValue reads must stay the same on every run, or values are read from
     * the wrong slots.
     */
    public static final void flowLayout(UiModifier modifier, HorizontalArr horizontalArrangement, VerticalArr verticalArrangement,
            VerticalAlign itemAlignment, UiConstants overflow, ComposableBlock content, UiComposer composer, int changed) {
        composer.startRestartGroup(-1956591841);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(horizontalArrangement) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(verticalArrangement) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(itemAlignment) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInt(Integer.MAX_VALUE) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInt(Integer.MAX_VALUE) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(overflow) ? 1048576 : 524288;
        }
        int dirtyAll = (changed & 0xc00000) == 0 ? dirty | (composer.changedInstance(content) ? 8388608 : 4194304) : dirty;
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x492493) != 4793490)) {
            int overflowBits = dirtyAll & 0x380000;
            // The overflow argument counts as changed only when its field is exactly 1048576; in
            // that case a fresh overflow state replaces the remembered one.
            int overflowChanged = overflowBits == 1048576 ? 1 : 0;
            Object rememberedState = composer.rememberedValue();
            ZeroIntBox empty = ComposerSentinels.EMPTY;
            if (overflowChanged != 0 || rememberedState == empty) {
                rememberedState = new FlowOverflowState();
                composer.updateRememberedValue(rememberedState);
            }
            FlowOverflowState overflowState = (FlowOverflowState) rememberedState;
            int shifted = dirtyAll >> 3;
            // For each argument the test accepts either a field the caller already marked as
            // changed, or an uncertain field followed by a new probe of the composer. Together
            // with the limit fields and the overflow state, this decides whether the FlowPolicy is
            // rebuilt.
            boolean argumentsChanged = ((shifted & 0xe ^ 6) > 4 && composer.changed(horizontalArrangement) || (shifted & 6) == 4)
                    | ((shifted & 0x70 ^ 0x30) > 32 && composer.changed(verticalArrangement) || (shifted & 0x30) == 32)
                    | ((shifted & 0x380 ^ 0x180) > 256 && composer.changed(itemAlignment) || (shifted & 0x180) == 256)
                    | ((shifted & 0x1c00 ^ 0xc00) > 2048 && composer.changedInt(Integer.MAX_VALUE) || (shifted & 0xc00) == 2048);
            boolean policyInvalid = ((0xe000 & shifted ^ 0x6000) > 16384 && composer.changedInt(Integer.MAX_VALUE)
                    || (shifted & 0x6000) == 16384) | argumentsChanged | composer.changed(overflowState);
            Object rememberedPolicy = composer.rememberedValue();
            if (policyInvalid || rememberedPolicy == empty) {
                float mainSpacing = horizontalArrangement.spacing();
                CrossAxisAlignment crossAxis = new CrossAxisAlignment(itemAlignment);
                float crossSpacing = verticalArrangement.spacing();
                FlowPolicy policy = new FlowPolicy(horizontalArrangement, verticalArrangement, mainSpacing, crossAxis, crossSpacing, overflowState);
                composer.updateRememberedValue(policy);
                rememberedPolicy = policy;
            }
            FlowPolicy flowPolicy = (FlowPolicy) rememberedPolicy;
            // The content list is rebuilt when the overflow, the content or one of the limit
            // fields reports a change. Otherwise the same list object keeps its identity across
            // recompositions.
            int contentChanged = (overflowBits == 1048576 ? 1 : 0) | ((dirtyAll & 0x1c00000) == 8388608 ? 1 : 0)
                    | ((dirtyAll & 0x70000) == 131072 ? 1 : 0);
            Object rememberedContents = composer.rememberedValue();
            if (contentChanged != 0 || rememberedContents == empty) {
                ArrayList list = new ArrayList<>();
                rememberedContents = list;
                ContentLambda wrapper = new ContentLambda(content);
                list.add(new ComposableBlock(-1192950673, true, wrapper));
                composer.updateRememberedValue(rememberedContents);
            }
            List contents = (List) rememberedContents;
            ContentList contentList = new ContentList(0, contents);
            ComposableBlock combined = new ComposableBlock(1271844412, true, contentList);
            boolean flowPolicyChanged = composer.changed(flowPolicy);
            Object rememberedMeasure = composer.rememberedValue();
            // A new measure adapter is created only when the FlowPolicy object differs, which
            // happens only after the policy was rebuilt above.
            if (flowPolicyChanged || rememberedMeasure == empty) {
                rememberedMeasure = new FlowMeasureAdapter(flowPolicy);
                composer.updateRememberedValue(rememberedMeasure);
            }
            LayoutPolicy measurePolicy = (LayoutPolicy) rememberedMeasure;
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            UiModifier materialized = UiKit.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiConstants.setMeasurePolicy, composer, measurePolicy);
            NodeUpdater.set(UiConstants.setLocalMap, composer, locals);
            Integer hash = hashCode;
            NodeUpdater.set(UiConstants.setCompositeKeyHash, composer, hash);
            NodeUpdater.applyCompositeKeyHash(composer);
            NodeUpdater.set(UiConstants.setModifier, composer, materialized);
            // The content runs after the node is opened and before end(true), so the nodes it
            // emits become children of this node.
            combined.invoke(composer, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new FlowLayoutRestart(modifier, horizontalArrangement, verticalArrangement, itemAlignment, overflow,
                    content, changed);
        }
    }

    /**
     * Runs block with context added to the caller's context and returns either its result or the
     * suspension marker. If the merged context equals the old one, block runs at once in a scoped
     * coroutine. If the interceptor differs, block is dispatched and the caller may suspend. If
     * only other elements differ, block runs at once with the new thread context installed. Every
     * throwable is rethrown unchecked.
     */
    public static final Object withContext(ContextElements context, Block2 block, ContinuationImpl continuation) {
        try {
            ContextElements oldContext = continuation.getContext();
            Boolean noCopyNeeded = Boolean.FALSE;
            ContextElements newContext;
            // When folding context yields true, the two contexts are merged through
            // UiKit.foldCopies. Otherwise context's elements simply override the old ones through
            // plus.
            if (!(Boolean) context.fold(new NodeSetter(18), noCopyNeeded)) {
                newContext = oldContext.plus(context);
            } else {
                newContext = UiKit.foldCopies(oldContext, context, false);
            }
            // Checked before any work starts, so a merged context that is already cancelled fails
            // here and block never runs.
            UiKit.ensureActive(newContext);
            Object result;
            if (newContext == oldContext) {
                ScopedCoroutine scoped = new ScopedCoroutine(continuation, newContext);
                result = RuntimeCalls.startUndispatched(scoped, true, scoped, block);
            } else {
                UiConstants interceptorKey = UiConstants.interceptorKey;
                // The interceptor elements are compared by equality; a different one means block
                // must run through dispatch.
                if (!CoreUtils.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
                    DispatchedCoroutineImpl dispatched = new DispatchedCoroutineImpl(continuation, newContext);
                    // If starting the dispatch throws, a DispatchException is unwrapped to its
                    // cause. The coroutine is completed with that failure, and the cause is
                    // rethrown to the caller.
                    try {
                        UiHelpers.resumeCancellable(Continuations.intercepted(Continuations.createUnintercepted(dispatched, dispatched, block)),
                                UnitValue.INSTANCE);
                    } catch (Throwable e) {
                        Throwable cause = e;
                        if (cause instanceof DispatchException) {
                            cause = ((DispatchException) cause).cause;
                        }
                        dispatched.resumeWith(new FailureResult(cause));
                        throw cause;
                    }
                    Unsafe unsafe;
                    long offset;
                    // decision: 0 undecided, 1 suspended, 2 resumed
                    do {
                        unsafe = UnsafeAccess.unsafe;
                        offset = DispatchedCoroutineImpl.decisionOffset;
                        // Settles the race with block's completion. If block has already resumed,
                        // its state is returned or its error thrown. Otherwise a compare-and-swap
                        // from 0 to 1 records that the caller suspends, and a lost swap repeats
                        // the read. Finding 1 means this path already ran, which is reported as an
                        // illegal state.
                        int decision = unsafe.getIntVolatile(dispatched, offset);
                        if (decision != 0) {
                            if (decision == 2) {
                                result = SharedFunctions.unboxState(dispatched.getState());
                                if (result instanceof CompletedWithError) {
                                    throw ((CompletedWithError) result).cause;
                                }
                                return result;
                            }
                            Checks.illegalState("Already suspended");
                            return null;
                        }
                    } while (!unsafe.compareAndSwapInt(dispatched, offset, 0, 1));
                    return Suspension.COROUTINE_SUSPENDED;
                }
                UndispatchedCoroutineImpl undispatched = new UndispatchedCoroutineImpl(continuation, newContext);
                ContextElements undispatchedContext = undispatched.context;
                // The new coroutine's thread context is installed before block starts and restored
                // in finally. The calling thread therefore gets its previous state back even when
                // block throws.
                Object savedState = InternalSupport.updateThreadContext(undispatchedContext, null);
                try {
                    result = RuntimeCalls.startUndispatched(undispatched, true, undispatched, block);
                } finally {
                    InternalSupport.restoreThreadContext(undispatchedContext, savedState);
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the whole player screen in one box, drawn in this order: the content, a tap layer,
     * the status overlay, an optional next-up card, and animated banner, controls and panel
     * layers. The remembered overlay mode decides which layer shows. The interaction counter,
     * together with the mode, keys the auto-hide effect. A key handler on the root box reads the
     * latest state and routes keys to the callbacks.
     */
    public static final void playerScreen(PlayerUiState state, Block0 onPlayPause, Block0 onBack, Block1 onCommand,
            Block0 onShowPanel, Block1 onSeek, Block0 onPrevious, Block1 onSelectOption, Block0 onRetry, Block1 onSelectItem,
            Block2 onTrackAction, ComposableBlock content, OverlayMode initialMode, Block0 onSwitchPlayer, Block0 onReload,
            Block1 onSeekPreview, Block0 onPlayNext, UiComposer composer, int changed) {
        MediaItemInfo next = state.nextItem;
        PlaybackStatus status = state.status;
        MediaItemInfo current = state.currentItem;
        composer.startRestartGroup(1571917210);
        int dirtyFirst = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(onPlayPause) ? 32 : 16)
                | (composer.changedInstance(onBack) ? 256 : 128) | (composer.changedInstance(onCommand) ? 2048 : 1024)
                | (composer.changedInstance(onShowPanel) ? 16384 : 8192);
        int dirtySecond = dirtyFirst | (composer.changedInstance(onSeek) ? 131072 : 65536);
        int dirty = dirtySecond | (composer.changedInstance(onPrevious) ? 1048576 : 524288)
                | (composer.changedInstance(onSelectOption) ? 8388608 : 4194304)
                | (composer.changedInstance(onRetry) ? 67108864 : 33554432)
                | (composer.changedInstance(onSelectItem) ? 536870912 : 268435456);
        int dirtyExtra = (composer.changedInstance(onTrackAction) ? 4 : 2) | 0x1b0 | (composer.changedInstance(onSwitchPlayer) ? 2048 : 1024)
                | (composer.changedInstance(onReload) ? 16384 : 8192) | (composer.changedInstance(onSeekPreview) ? 131072 : 65536)
                | (composer.changedInstance(onPlayNext) ? 1048576 : 524288);
        OverlayMode usedMode;
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirtyExtra & 0x92493) != 599186)) {
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            long clockNow = Controls.rememberClock(6, 0, composer);
            Object rememberedMode = composer.rememberedValue();
            ZeroIntBox empty = ComposerSentinels.EMPTY;
            // The overlay starts as BANNER. usedMode is also compared against later to decide
            // banner visibility, and it is what the restart block receives after a full run.
            usedMode = OverlayMode.BANNER;
            if (rememberedMode == empty) {
                rememberedMode = States.mutableState(usedMode);
                composer.updateRememberedValue(rememberedMode);
            }
            MutableValue overlayMode = (MutableValue) rememberedMode;
            // The interaction counter is an effect key next to the mode, so raising it restarts
            // the auto-hide task even when the mode stays the same.
            Object rememberedCounter = composer.rememberedValue();
            if (rememberedCounter == empty) {
                rememberedCounter = new MutableIntValue(0);
                composer.updateRememberedValue(rememberedCounter);
            }
            MutableIntValue interactionCount = (MutableIntValue) rememberedCounter;
            Object rememberedRootFocus = composer.rememberedValue();
            FocusHandle rootFocus = (FocusHandle) (rememberedRootFocus == empty ? ComposeHelpers.rememberFocusHandle(composer) : rememberedRootFocus);
            Object rememberedControlsFocus = composer.rememberedValue();
            FocusHandle controlsFocus = (FocusHandle) (rememberedControlsFocus == empty ? ComposeHelpers.rememberFocusHandle(composer) : rememberedControlsFocus);
            Object rememberedKeys = composer.rememberedValue();
            if (rememberedKeys == empty) {
                rememberedKeys = new LinkedHashSet<>();
                composer.updateRememberedValue(rememberedKeys);
            }
            Set pressedKeys = (Set) rememberedKeys;
            // Opening externally is offered when there is no current item, or when the current
            // item is numbered.
            boolean canOpenExternally = !(current != null && !current.isNumbered());
            boolean hasError = status instanceof ErrorStatus;
            MutableValue latestState = States.rememberUpdated(state, composer);
            int backBits = dirty & 0x380;
            int backChanged = backBits == 256 ? 1 : 0;
            Object backAction = composer.rememberedValue();
            // The back action is rebuilt only when onBack's field reports a change. It shares the
            // same mode and counter objects as the other handlers.
            if (backChanged != 0 || backAction == empty) {
                backAction = new BackPressAction(onBack, overlayMode, interactionCount, 4);
                composer.updateRememberedValue(backAction);
            }
            InputHelpers.backHandler(false, (Block0) backAction, composer, 0, 1);
            Integer currentId = current != null ? Integer.valueOf(current.id) : null;
            Object bannerTask = composer.rememberedValue();
            if (bannerTask == empty) {
                bannerTask = new ShowBannerTask(overlayMode, interactionCount, null, 2);
                composer.updateRememberedValue(bannerTask);
            }
            // Keyed on the current item's id, so the banner task runs again whenever a different
            // item becomes current. A null id also acts as a key.
            Effects.launchedEffect((Block2) bannerTask, composer, currentId);
            OverlayMode currentMode = (OverlayMode) overlayMode.getValue();
            Integer count = interactionCount.getIntValue();
            Object hideTask = composer.rememberedValue();
            if (hideTask == empty) {
                hideTask = new AutoHideTask(overlayMode, null, 0);
                composer.updateRememberedValue(hideTask);
            }
            // Keyed on both the mode and the count; a change to either one cancels the running
            // task and starts a new one.
            Effects.launchedEffect2(currentMode, count, (Block2) hideTask, composer);
            OverlayMode modeKey = (OverlayMode) overlayMode.getValue();
            boolean dimensionsChanged = composer.changed(dimensions);
            Object focusTask = composer.rememberedValue();
            MutableValue overlayModeRef;
            if (!dimensionsChanged && focusTask != empty) {
                overlayModeRef = overlayMode;
            } else {
                focusTask = new FocusForModeTask(dimensions, overlayModeRef = overlayMode, rootFocus, controlsFocus, null, 4);
                composer.updateRememberedValue(focusTask);
            }
            // Keyed on the mode read just above, so focus moves again on every mode change. The
            // task itself is rebuilt only when dimensions change.
            Effects.launchedEffect((Block2) focusTask, composer, modeKey);
            FillModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            UiModifier background = UiFunctions.focusRequester(Backgrounds.background(StopEntry.baseColor, fillMaxSize), rootFocus);
            boolean keysInvalid = composer.changedInstance(pressedKeys) | composer.changed(latestState) | composer.changedBoolean(canOpenExternally);
            int commandBits = dirty & 0x1c00;
            // The key handler is rebuilt when the pressed-key set, the latest-state holder, the
            // open flag or the error flag change. It is also rebuilt when onCommand, onShowPanel,
            // onSelectItem or onSeek report a change.
            boolean handlerInvalid = keysInvalid | commandBits == 2048 | (dirty & 0xe000) == 16384 | (0x70000000 & dirty) == 536870912
                    | composer.changedBoolean(hasError) | (dirty & 0x70000) == 131072;
            Object keyHandler = composer.rememberedValue();
            MutableValue modeRef;
            MutableIntValue counterRef;
            boolean canOpenRef;
            if (!handlerInvalid && keyHandler != empty) {
                canOpenRef = canOpenExternally;
                modeRef = overlayModeRef;
                counterRef = interactionCount;
            } else {
                KeyEventHandler handler = new KeyEventHandler(pressedKeys, canOpenRef = canOpenExternally, hasError, latestState,
                        counterRef = interactionCount, onCommand, onShowPanel, modeRef = overlayModeRef, onSelectItem, onSeek);
                composer.updateRememberedValue(handler);
                keyHandler = handler;
            }
            UiModifier root = UiHelpers.focusable(UiKit.onKeyEvent(background, (Block1) keyHandler), true, null);
            LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(UiConstants.topStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            UiModifier materialized = UiKit.materializeModifier(composer, root);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiConstants.setMeasurePolicy, composer, boxPolicy);
            NodeUpdater.set(UiConstants.setLocalMap, composer, locals);
            Integer hash = hashCode;
            NodeUpdater.set(UiConstants.setCompositeKeyHash, composer, hash);
            NodeUpdater.applyCompositeKeyHash(composer);
            NodeUpdater.set(UiConstants.setModifier, composer, materialized);
            // The content is drawn first, so the tap layer, overlays and cards that follow sit
            // above it in the box.
            content.invokeWith(fillMaxSize, composer, 54);
            Object tapHandler = composer.rememberedValue();
            if (tapHandler == empty) {
                tapHandler = new TapToggleHandler(1, modeRef, counterRef);
                composer.updateRememberedValue(tapHandler);
            }
            PointerInputEventHandler tapInput = (PointerInputEventHandler) tapHandler;
            // A full-size box whose pointer handler is keyed on Unit, so the handler is installed
            // once. Taps go to the remembered TapToggleHandler, which holds the shared mode and
            // counter.
            BoxLayouts.box(PointerInput.pointerInput(fillMaxSize, UnitValue.INSTANCE, tapInput), composer, 0);
            PlaybackStatus overlayStatus = state.status;
            EpisodeInfo noEpisode = null;
            ErrorInfo error = state.errorDetail;
            boolean isExoPlayer = state.engine == PlayerEngine.EXOPLAYER;
            // A next item counts only when the current item also has episode data. The same
            // condition gates nextUpCard below and hides the ended label in statusOverlay.
            boolean hasNextItem = next != null && (current != null ? current.episode : null) != null;
            BoxAlign center = UiConstants.center;
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            UiModifier centered = boxScope.align(center);
            int commandChanged = commandBits == 2048 ? 1 : 0;
            Object openAction = composer.rememberedValue();
            // The open-externally action wraps onCommand and is rebuilt only when onCommand's
            // field reports a change.
            if (commandChanged != 0 || openAction == empty) {
                openAction = new ExternalOpenAction(onCommand, 4);
                composer.updateRememberedValue(openAction);
            }
            Block0 onOpenExternally = (Block0) openAction;
            int shiftedExtra = dirtyExtra << 6;
            statusOverlay(overlayStatus, canOpenRef, error, isExoPlayer, onRetry, onSwitchPlayer, onReload, onOpenExternally, onBack,
                    centered, hasNextItem, composer,
                    dirty >> 12 & 0xe000 | shiftedExtra & 0x70000 | shiftedExtra & 0x380000 | dirty << 18 & 0xe000000);
            if (CoreUtils.areEqual(status, EndedStatus.INSTANCE) && next != null
                    && (current != null ? current.episode : noEpisode) != null) {
                composer.startReplaceGroup(-322298366);
                nextUpCard(next, onPlayNext, onBack, boxScope.align(UiConstants.bottomCenter), composer, dirtyExtra >> 15 & 0x70 | backBits);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-322163826);
                composer.end(false);
            }
            // The banner is visible only while the mode equals BANNER, which is also the starting
            // mode.
            boolean bannerVisible = (OverlayMode) modeRef.getValue() == usedMode;
            UiModifier topCenter = boxScope.align(UiConstants.topCenter);
            EnterSpec bannerFadeIn = Transitions.fadeIn();
            Object bannerEnterOffsets = composer.rememberedValue();
            if (bannerEnterOffsets == empty) {
                bannerEnterOffsets = new SlideOffsets(15);
                composer.updateRememberedValue(bannerEnterOffsets);
            }
            Block1 bannerEnterOffset = (Block1) bannerEnterOffsets;
            Map thresholds = VisibilityThresholds.map;
            AnimSpec bannerEnterSpring = CoreUtils.spring(1, new IntOffsetValue(4294967297L));
            SlideTransition bannerEnterSlide = new SlideTransition(bannerEnterOffset, 1);
            EnterSpec bannerEnter = bannerFadeIn.plus(new EnterSpec(new TransitionSpec(null, new SlideSpec(bannerEnterSlide, bannerEnterSpring), null, null, 125)));
            ExitSpec bannerFadeOut = Transitions.fadeOut();
            Object bannerExitOffsets = composer.rememberedValue();
            if (bannerExitOffsets == empty) {
                bannerExitOffsets = new SlideOffsets(16);
                composer.updateRememberedValue(bannerExitOffsets);
            }
            Block1 bannerExitOffset = (Block1) bannerExitOffsets;
            AnimSpec bannerExitSpring = CoreUtils.spring(1, new IntOffsetValue(4294967297L));
            SlideTransition bannerExitSlide = new SlideTransition(bannerExitOffset, 3);
            long clock;
            UiKit.animatedVisibility(bannerVisible, topCenter, bannerEnter,
                    bannerFadeOut.plus(new ExitSpec(new TransitionSpec(null, new SlideSpec(bannerExitSlide, bannerExitSpring), null, null, 125))),
                    null, InternalSupport.rememberLambda(1352551676, new BannerContent(state, canOpenRef, clock = clockNow), composer),
                    composer, 200064);
            // The controls fade in and out without sliding and fill the screen. They receive the
            // focus handle, the callbacks, and the shared mode and counter.
            UiKit.animatedVisibility((OverlayMode) modeRef.getValue() == OverlayMode.CONTROLS, fillMaxSize, Transitions.fadeIn(),
                    Transitions.fadeOut(), null,
                    InternalSupport.rememberLambda(-1626297051, new ControlsContent(canOpenRef, onPlayPause, state, clock, controlsFocus,
                            onCommand, onShowPanel, onSeek, onSeekPreview, onPrevious, onSelectOption, modeRef, counterRef), composer),
                    composer, 200112);
            // The panel is visible only in PANEL mode. Like the banner, it fades and slides with
            // springs, and each SlideOffsets object is remembered once so its identity stays fixed
            // across recompositions.
            boolean panelVisible = (OverlayMode) modeRef.getValue() == OverlayMode.PANEL;
            EnterSpec panelFadeIn = Transitions.fadeIn();
            Object panelEnterOffsets = composer.rememberedValue();
            if (panelEnterOffsets == empty) {
                panelEnterOffsets = new SlideOffsets(13);
                composer.updateRememberedValue(panelEnterOffsets);
            }
            Block1 panelEnterOffset = (Block1) panelEnterOffsets;
            Map panelEnterThresholds = VisibilityThresholds.map;
            AnimSpec panelEnterSpring = CoreUtils.spring(1, new IntOffsetValue(4294967297L));
            SlideTransition panelEnterSlide = new SlideTransition(panelEnterOffset, 0);
            EnterSpec panelEnter = panelFadeIn.plus(new EnterSpec(new TransitionSpec(null, new SlideSpec(panelEnterSlide, panelEnterSpring), null, null, 125)));
            ExitSpec panelFadeOut = Transitions.fadeOut();
            Object panelExitOffsets = composer.rememberedValue();
            if (panelExitOffsets == empty) {
                panelExitOffsets = new SlideOffsets(14);
                composer.updateRememberedValue(panelExitOffsets);
            }
            Block1 panelExitOffset = (Block1) panelExitOffsets;
            Map panelExitThresholds = VisibilityThresholds.map;
            AnimSpec panelExitSpring = CoreUtils.spring(1, new IntOffsetValue(4294967297L));
            SlideTransition panelExitSlide = new SlideTransition(panelExitOffset, 2);
            UiKit.animatedVisibility(panelVisible, fillMaxSize, panelEnter,
                    panelFadeOut.plus(new ExitSpec(new TransitionSpec(null, new SlideSpec(panelExitSlide, panelExitSpring), null, null, 125))),
                    null, InternalSupport.rememberLambda(1550489732, new PanelContent(state, clock, onSelectItem, onTrackAction), composer),
                    composer, 200112);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
            // When the body is skipped, the caller's initialMode is handed on to the restart block
            // unchanged.
            usedMode = initialMode;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PlayerScreenRestart(state, onPlayPause, onBack, onCommand, onShowPanel, onSeek, onPrevious,
                    onSelectOption, onRetry, onSelectItem, onTrackAction, content, usedMode, onSwitchPlayer, onReload, onSeekPreview,
                    onPlayNext, changed);
        }
    }

    /**
     * Selects the option that lies step places from the current selection, wrapping at both ends,
     * and passes its key to onSelect. An empty list does nothing, and a selection that is not
     * found counts from index 0. With three options, the selection at 0 and step -1, the target is
     * -1 and option 2 is chosen; step 4 from 0 chooses option 1.
     */
    public static final void cycleOption(Block1 onSelect, MutableValue state, int step) {
        List options = ((PlayerUiState) state.getValue()).options;
        if (options.isEmpty()) {
            return;
        }
        Iterator iterator = options.iterator();
        int fallback = 0;
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (((OptionEntry) iterator.next()).key.equals(((PlayerUiState) state.getValue()).selectedOption)) {
                break;
            }
            index++;
        }
        int target = (index >= 0 ? index : fallback) + step;
        int size = options.size();
        int remainder = target % size;
        // floor modulo: adds size when the remainder is negative
        onSelect.invoke(((OptionEntry) options.get(remainder + (size & ((remainder ^ size) & (-remainder | remainder)) >> 31))).key);
    }

    /**
     * Sets the mode and raises the counter together. Any observer keyed on the counter therefore
     * sees a change even when the mode is set to the value it already had.
     */
    public static final void showOverlay(MutableValue overlayMode, MutableIntValue interactionCount, OverlayMode mode) {
        overlayMode.setValue(mode);
        interactionCount.setIntValue(interactionCount.getIntValue() + 1);
    }

    /**
     * Draws the title bar for the current item inside a full-width box. The preview frame is
     * looked up whenever a preview source exists, and showPreview is passed on to TitleBarContent.
     * With no current item, the function registers its restart block, tagged 0, and returns before
     * drawing.
     */
    public static final void titleBar(PlayerUiState state, boolean showPreview, long positionMs, UiComposer composer, int changed) {
        composer.startRestartGroup(-813105670);
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedBoolean(showPreview) ? 32 : 16)
                | (composer.changedLong(positionMs) ? 256 : 128);
        RestartScope scope;
        TitleBarRestart restart;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            TypographySet typography = (TypographySet) composer.consume(ThemeLocals.typography);
            MediaItemInfo current = state.currentItem;
            if (current == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new TitleBarRestart(state, showPreview, positionMs, changed, 0);
                    scope.updateBlock = restart;
                    return;
                }
                return;
            }
            PreviewSource previews = state.previewSource;
            PreviewFrame frame = previews != null ? previews.frameAt(current, positionMs) : null;
            UiFunctions.boxWithConstraints(SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), null,
                    InternalSupport.rememberLambda(-1796670384,
                            new TitleBarContent(dimensions, frame, strings, typography, positionMs, showPreview, current), composer),
                    composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new TitleBarRestart(state, showPreview, positionMs, changed, 1);
        scope.updateBlock = restart;
    }

    /**
     * Provides a saveable state holder to content. The holder is created through rememberSaveable,
     * with the parent registry as its input and a saver built from the parent registry and the
     * holder registry. It is then provided as the registry local for everything inside content.
     */
    public static final void saveableStateProvider(ComposableBlock content, UiComposer composer, int changed) {
        composer.startRestartGroup(-709502251);
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object[] inputs = new Object[1];
            LocalKeyImpl registryLocal = SaveableLocals.registry;
            SaveableRegistry parentRegistry = (SaveableRegistry) composer.consume(registryLocal);
            inputs[0] = parentRegistry;
            HolderRegistry holders = RuntimeCalls.rememberSaveableHolder(composer);
            SaverSave save = new SaverSave(1);
            SaverRestore restore = new SaverRestore(23, parentRegistry, holders);
            SaverImpl saver = new SaverImpl(save, restore);
            // The factory is rebuilt when either the parent registry or the holder registry is a
            // different instance.
            boolean invalid = composer.changedInstance(parentRegistry) | composer.changedInstance(holders);
            Object factory = composer.rememberedValue();
            if (invalid || factory == ComposerSentinels.EMPTY) {
                factory = new HolderFactory(24, parentRegistry, holders);
                composer.updateRememberedValue(factory);
            }
            StateHolder stateHolder = (StateHolder) SaveableSupport.rememberSaveable(inputs, saver, (Block0) factory, composer, 0);
            UiHelpers.provideLocal(registryLocal.provides(stateHolder),
                    InternalSupport.rememberLambda(-412824043, new ContentInvoker(19, content, stateHolder), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ContentLambda(content, changed);
        }
    }

    /**
     * Sets up a lazy grid. It resolves defaults for fling, overscroll and scroll enabling,
     * remembers the slot calculation for the columns and horizontal arrangement, and passes
     * everything to GridLayouts.grid.
     */
    public static final void lazyGrid(GridColumns columns, UiModifier modifier, GridState state, ContentInsets contentPadding,
            VerticalArr verticalArrangement, HorizontalArr horizontalArrangement, FlingHandler flingBehavior,
            boolean userScrollEnabled, OverscrollHandler overscroll, Block1 content, UiComposer composer, int changed) {
        composer.startRestartGroup(-2072102870);
        int dirty = changed | (composer.changed(columns) ? 4 : 2) | (composer.changed(state) ? 256 : 128)
                | (composer.changed(contentPadding) ? 2048 : 1024) | 0x6000 | (composer.changed(verticalArrangement) ? 131072 : 65536)
                | (composer.changed(horizontalArrangement) ? 1048576 : 524288) | 0x16400000;
        int dirtyExtra;
        if (composer.changedInstance(content)) {
            dirtyExtra = 4;
        } else {
            dirtyExtra = 2;
        }
        OverscrollHandler usedOverscroll;
        FlingHandler usedFling;
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirtyExtra & 3) != 2)) {
            composer.startDefaults();
            int dirtyDefaults;
            // When the caller marked the defaults as already applied and the composer still holds
            // them valid, the passed fling and overscroll are kept. Otherwise remembered defaults
            // replace them and userScrollEnabled is set to true.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirty & 0x8e3fffff;
                usedFling = flingBehavior;
                usedOverscroll = overscroll;
            } else {
                usedFling = FlingDefaults.rememberFling(composer);
                usedOverscroll = OverscrollDefaults.rememberOverscroll(composer);
                dirtyDefaults = dirty & 0x8e3fffff;
                userScrollEnabled = true;
            }
            composer.endDefaults();
            int slotBits = dirtyDefaults & 0xe | dirtyDefaults >> 15 & 0x70;
            // The slot cache is rebuilt only when columns or the horizontal arrangement change,
            // since only those two feed the ContentInvoker that computes the slots.
            int slotsChanged = ((slotBits & 0xe ^ 6) > 4 && composer.changed(columns) || (slotBits & 6) == 4 ? 1 : 0)
                    | ((slotBits & 0x70 ^ 0x30) > 32 && composer.changed(horizontalArrangement) || (slotBits & 0x30) == 32 ? 1 : 0);
            Object slots = composer.rememberedValue();
            if (slotsChanged != 0 || slots == ComposerSentinels.EMPTY) {
                slots = new GridSlotsCache(new ContentInvoker(16, columns, horizontalArrangement));
                composer.updateRememberedValue(slots);
            }
            GridLayouts.grid(modifier, state, (GridSlotsCache) slots, contentPadding, usedFling, userScrollEnabled, usedOverscroll,
                    verticalArrangement, horizontalArrangement, content, composer,
                    dirtyDefaults >> 3 & 0x70 | 0x30006 | dirtyDefaults & 0x1c00 | 0xc06000 | dirtyDefaults << 12 & 0x70000000,
                    dirtyDefaults >> 18 & 0xe | dirtyExtra << 3 & 0x70);
        } else {
            composer.skipToGroupEnd();
            usedFling = flingBehavior;
            usedOverscroll = overscroll;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new GridRestart(columns, modifier, state, contentPadding, verticalArrangement, horizontalArrangement,
                    usedFling, userScrollEnabled, usedOverscroll, content, changed);
        }
    }

    /**
     * Shows a card for the next item with a countdown starting at 10, a line joining the episode
     * code and title, and Play Now and Cancel buttons. The countdown resets to 10 whenever item
     * reports a change. The countdown task is keyed on item, so a new item restarts it.
     */
    public static final void nextUpCard(MediaItemInfo item, Block0 onPlayNow, Block0 onCancel, UiModifier modifier,
            UiComposer composer, int changed) {
        composer.startRestartGroup(1632225348);
        int dirtyItem = changed | (composer.changed(item) ? 4 : 2);
        int dirty = ((changed & 0x30) == 0 ? dirtyItem | (composer.changedInstance(onPlayNow) ? 32 : 16) : dirtyItem)
                | (composer.changedInstance(onCancel) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            TypographySet typography = (TypographySet) composer.consume(ThemeLocals.typography);
            int itemChanged = (dirty & 0xe) != 4 ? 0 : 1;
            Object rememberedCountdown = composer.rememberedValue();
            ZeroIntBox empty = ComposerSentinels.EMPTY;
            if (itemChanged != 0 || rememberedCountdown == empty) {
                rememberedCountdown = new MutableIntValue(10);
                composer.updateRememberedValue(rememberedCountdown);
            }
            MutableIntValue countdown = (MutableIntValue) rememberedCountdown;
            Object rememberedFocus = composer.rememberedValue();
            FocusHandle focus = (FocusHandle) (rememberedFocus == empty ? ComposeHelpers.rememberFocusHandle(composer) : rememberedFocus);
            boolean countdownChanged = composer.changed(countdown);
            int playBits = dirty & 0x70;
            // The countdown task is rebuilt when onPlayNow reports a change or the countdown
            // object is new. It receives the same focus handle as the Play Now button.
            boolean invalid = playBits == 32 | countdownChanged;
            Object countdownTask = composer.rememberedValue();
            if (invalid || countdownTask == empty) {
                CountdownTask task = new CountdownTask(onPlayNow, focus, countdown, null, 6);
                composer.updateRememberedValue(task);
                countdownTask = task;
            }
            Effects.launchedEffect((Block2) countdownTask, composer, item);
            float margin = dimensions.margin;
            float spacing = dimensions.spacingSmall;
            float corner = dimensions.cornerRadius;
            // The margin is applied outside the 460 width limit and the clip, and the inner
            // padding after the background and border. The padding therefore lies inside the
            // visible card.
            UiModifier clipped = CoreUtils.clip(SizeModifiers.widthIn(Paddings.all(modifier, margin), 0.0F, 460.0F, 1), Shapes.rounded(corner));
            UiModifier padded = Paddings.all(UiKit.border(Backgrounds.background(StopEntry.withAlpha(0.95F, PlayerColors.surface), clipped),
                    1.0F, PlayerColors.outline, Shapes.rounded(corner)), dimensions.padding);
            ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(new SpacedArrangement(2.0F + spacing, new Checks(6)), UiConstants.start, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            UiModifier materialized = UiKit.materializeModifier(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = NodeFactories.layoutNode;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocalMap = UiConstants.setLocalMap;
            NodeUpdater.set(setLocalMap, composer, locals);
            Integer hash = hashCode;
            NodeSetter setCompositeKeyHash = UiConstants.setCompositeKeyHash;
            NodeUpdater.set(setCompositeKeyHash, composer, hash);
            NodeUpdater.applyCompositeKeyHash(composer);
            NodeSetter setModifier = UiConstants.setModifier;
            NodeUpdater.set(setModifier, composer, materialized);
            String countdownText = strings.nextCountdown(countdown.getIntValue());
            TextStyleSpec titleStyle = typography.title;
            TextRenderer.text(countdownText, null, PlayerColors.onSurface, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
            EpisodeInfo episode = item.episode;
            // With episode data the label is the episode code and the title joined by a middle
            // dot. When the episode part or the title is null, only the remaining part is shown.
            String label = CollectionUtils.joinToString(SharedFunctions.listOfNotNull(new String[]{
                    episode != null ? strings.episodeCode(episode.season, episode.episode) : null, item.title}),
                    " \u00b7 ", null, null, null, 62);
            TextStyleSpec bodyStyle = typography.body;
            TextRenderer.text(label, null, PlayerColors.secondaryText, 0L, 0L, null, 0L, 2, false, 2, 0, bodyStyle, composer, 0, 24960, 110586);
            RowPolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(spacing + 4.0F, new Checks(6)), UiConstants.centerVertically, composer, 0);
            int rowHashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap rowLocals = composer.currentLocalMap();
            UiModifier rowModifier = UiKit.materializeModifier(composer, EmptyModifier.INSTANCE);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocals);
            ComposeHelpers.setCompositeKeyHash(rowHashCode, composer, setCompositeKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowModifier);
            String playNow = strings.playNowLabel();
            IconSet iconSet = PlayerIcons.defaultSet;
            Controls.actionButton(playNow, onPlayNow, null, PlayerIcons.forwardIcon(), null, true, false, focus, false, composer,
                    playBits | 0xc30000, 340);
            Controls.actionButton(strings.cancelLabel(), onCancel, null, null, null, false, false, null, false, composer,
                    dirty >> 3 & 0x70, 508);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new NextUpRestart(item, onPlayNow, onCancel, modifier, changed, 3);
        }
    }

    /**
     * Draws a rounded, translucent strip holding three key hints, for play/pause, seek and menu.
     * Each hint is a row with the key name followed by its action text.
     */
    public static final void shortcutHints(UiModifier modifier, UiComposer composer, int changed) {
        NodeSetter setModifier = UiConstants.setModifier;
        NodeSetter setCompositeKeyHash = UiConstants.setCompositeKeyHash;
        NodeSetter setLocalMap = UiConstants.setLocalMap;
        NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
        VerticalAlign centerVertically = UiConstants.centerVertically;
        composer.startRestartGroup(-420480334);
        int dirty = changed | (composer.changed(modifier) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            TypographySet typography = (TypographySet) composer.consume(ThemeLocals.typography);
            float corner = dimensions.cornerRadius;
            float padding = dimensions.padding;
            UiModifier clipped = CoreUtils.clip(modifier, Shapes.rounded(corner));
            UiModifier padded = Paddings.symmetric(Backgrounds.background(StopEntry.withAlpha(0.92F, PlayerColors.surface), clipped),
                    padding, dimensions.spacingSmall + 2.0F);
            RowPolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(padding, new Checks(6)), centerVertically, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            UiModifier materialized = UiKit.materializeModifier(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = NodeFactories.layoutNode;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, locals);
            NodeUpdater.set(setCompositeKeyHash, composer, hashCode);
            NodeUpdater.applyCompositeKeyHash(composer);
            NodeUpdater.set(setModifier, composer, materialized);
            composer.startReplaceGroup(15693993);
            LabelPair[] hints = new LabelPair[3];
            String playPauseKey = strings.playPauseKey();
            String playPauseHint = strings.playPauseHint();
            hints[0] = new LabelPair(playPauseKey, playPauseHint);
            String seekKey = strings.seekKey();
            String seekHint = strings.seekHint();
            hints[1] = new LabelPair(seekKey, seekHint);
            String menuKey = strings.menuKey();
            String menuHint = strings.menuHint();
            hints[2] = new LabelPair(menuKey, menuHint);
            // Each hint emits a nested row node, and end(true) must close it before the next hint
            // starts. The whole loop sits in one replace group.
            for (LabelPair hint : (List<LabelPair>) SharedFunctions.listOf(hints)) {
                String key = (String) hint.first;
                String action = (String) hint.second;
                RowPolicy hintPolicy = RowLayouts.measurePolicy(CoroutineLauncher.threeInt, centerVertically, composer, 0);
                int hintHashCode = Long.hashCode(composer.compoundKeyHash);
                LocalMap hintLocals = composer.currentLocalMap();
                UiModifier hintModifier = UiKit.materializeModifier(composer, EmptyModifier.INSTANCE);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, hintPolicy);
                NodeUpdater.set(setLocalMap, composer, hintLocals);
                NodeUpdater.set(setCompositeKeyHash, composer, hintHashCode);
                NodeUpdater.applyCompositeKeyHash(composer);
                NodeUpdater.set(setModifier, composer, hintModifier);
                TextStyleSpec keyStyle = typography.label;
                TextRenderer.text(key, null, PlayerColors.onSurface, 0L, 0L, null, 0L, 0, false, 0, 0, keyStyle, composer, 0, 0, 131066);
                String actionText = " " + action;
                TextStyleSpec actionStyle = typography.body;
                TextRenderer.text(actionText, null, PlayerColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, actionStyle, composer, 0, 0, 131066);
                composer.end(true);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ModifierRestart(modifier, changed, 2);
        }
    }

    /**
     * Draws a focusable seek bar that accepts taps and drags. When the remembered drag fraction is
     * non-null, it is shown instead of fraction. Focus, tracked through the remembered interaction
     * source, makes the bar 8 thick instead of 5.
     */
    public static final void seekBar(float fraction, long durationMs, Block1 onSeek, Block1 onKey, UiModifier modifier,
            UiComposer composer, int changed) {
        composer.startRestartGroup(2019641356);
        int dirty = changed | (composer.changedFloat(fraction) ? 4 : 2) | (composer.changedLong(durationMs) ? 32 : 16)
                | (composer.changedInstance(onSeek) ? 256 : 128) | (composer.changedInstance(onKey) ? 2048 : 1024)
                | (composer.changed(modifier) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            Object rememberedInteractions = composer.rememberedValue();
            ZeroIntBox empty = ComposerSentinels.EMPTY;
            if (rememberedInteractions == empty) {
                rememberedInteractions = new InteractionTracker();
                composer.updateRememberedValue(rememberedInteractions);
            }
            InteractionTracker interactions = (InteractionTracker) rememberedInteractions;
            MutableValue focused = InputHelpers.collectIsFocused(interactions, composer, 6);
            Object rememberedDrag = composer.rememberedValue();
            if (rememberedDrag == empty) {
                rememberedDrag = States.mutableState(null);
                composer.updateRememberedValue(rememberedDrag);
            }
            MutableValue dragFraction = (MutableValue) rememberedDrag;
            Float dragged = (Float) dragFraction.getValue();
            float shownFraction = dragged != null ? dragged.floatValue() : fraction;
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            UiModifier sized = SizeModifiers.height(modifier, dimensions.iconSmall * 1.4F);
            boolean stringsChanged = composer.changedInstance(strings);
            Object semanticsBlock = composer.rememberedValue();
            if (stringsChanged || semanticsBlock == empty) {
                semanticsBlock = new SemanticsBlock(27, strings);
                composer.updateRememberedValue(semanticsBlock);
            }
            UiModifier withSemantics = Semantics.semantics(sized, (Block1) semanticsBlock);
            int keyChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object keyHandler = composer.rememberedValue();
            // The key handler is rebuilt only when onKey reports a change.
            if (keyChanged != 0 || keyHandler == empty) {
                keyHandler = new SeekKeyHandler(onKey, 0);
                composer.updateRememberedValue(keyHandler);
            }
            UiModifier focusable = UiHelpers.focusable(UiKit.onKeyEvent(withSemantics, (Block1) keyHandler), true, interactions);
            Long tapKey = durationMs;
            int seekBits = dirty & 0x380;
            int durationBits = dirty & 0x70;
            // The tap and drag handlers are rebuilt when onSeek or durationMs report a change.
            // durationMs is also their pointer key, so a new duration restarts both input
            // handlers.
            int tapChanged = (seekBits == 256 ? 1 : 0) | (durationBits == 32 ? 1 : 0);
            Object tapHandler = composer.rememberedValue();
            if (tapChanged != 0 || tapHandler == empty) {
                tapHandler = new SeekTapHandler(durationMs, onSeek);
                composer.updateRememberedValue(tapHandler);
            }
            UiModifier withTap = PointerInput.pointerInput(focusable, tapKey, (PointerInputEventHandler) tapHandler);
            Long dragKey = durationMs;
            int dragChanged = (durationBits == 32 ? 1 : 0) | (seekBits == 256 ? 1 : 0);
            Object dragHandler = composer.rememberedValue();
            if (dragChanged != 0 || dragHandler == empty) {
                dragHandler = new SeekDragHandler(dragFraction, onSeek, durationMs);
                composer.updateRememberedValue(dragHandler);
            }
            UiModifier withDrag = PointerInput.pointerInput(withTap, dragKey, (PointerInputEventHandler) dragHandler);
            LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(UiConstants.centerStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            UiModifier materialized = UiKit.materializeModifier(composer, withDrag);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiConstants.setMeasurePolicy, composer, boxPolicy);
            NodeUpdater.set(UiConstants.setLocalMap, composer, locals);
            Integer hash = hashCode;
            NodeUpdater.set(UiConstants.setCompositeKeyHash, composer, hash);
            NodeUpdater.applyCompositeKeyHash(composer);
            NodeUpdater.set(UiConstants.setModifier, composer, materialized);
            EmptyModifier base = EmptyModifier.INSTANCE;
            Controls.progressBar(shownFraction, SizeModifiers.fillMaxWidth(base, 1.0F),
                    ((Boolean) focused.getValue()).booleanValue() ? 8.0F : 5.0F, composer, 48, 0);
            UiFunctions.boxWithConstraints(SizeModifiers.fillMaxWidth(base, 1.0F), null,
                    InternalSupport.rememberLambda(-1572429592, new SeekBarLabel(dimensions, shownFraction, focused), composer),
                    composer, 3078, 6);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SeekBarRestart(fraction, durationMs, onSeek, onKey, modifier, changed);
        }
    }

    /**
     * If the space is RGB and its white point differs from the default by 0.001 or more in x or y,
     * it is rebuilt for the default white point. Primaries and transfer functions are kept, and
     * the transform becomes the Bradford adaptation matrix times the old transform. Any other
     * space, or an RGB space already at the default white point, is returned unchanged.
     */
    public static ColorSpaceModel adaptToDefaultWhitePoint(ColorSpaceModel space) {
        WhitePointXY defaultWhitePoint = CoreUtils.defaultWhitePoint;
        if (UiHelpers.packedEquals(space.model, 12884901888L)) {
            RgbColorSpace rgb = (RgbColorSpace) space;
            WhitePointXY whitePoint = rgb.whitePoint;
            if (!whitePointsEqual(whitePoint, defaultWhitePoint)) {
                float[] targetXyz = defaultWhitePoint.toXyz();
                float[] transform = multiply3x3(chromaticAdaptation((float[]) Adaptations.bradford.matrix, whitePoint.toXyz(), targetXyz),
                        rgb.transform);
                return new RgbColorSpace(rgb.name, rgb.primaries, defaultWhitePoint, transform, rgb.oetf, rgb.eotf, rgb.min, rgb.max,
                        rgb.transferParameters, -1);
            }
        }
        return space;
    }

    /**
     * Creates a deferred job in the child context and starts block on it at once in DEFAULT mode;
     * the caller receives the job in order to await its value.
     */
    public static DeferredJob async(ScopeOwner scope, ContextElements context, Block2 block) {
        ContextElements newContext = UiKit.newCoroutineContext(scope, context);
        DeferredJob deferred = new DeferredJob(newContext, true);
        deferred.start(StartMode.DEFAULT, deferred, block);
        return deferred;
    }

    /**
     * Decides whether a value may be written to saved state. Snapshot state is accepted only with
     * one of the three named policies and an inner value that is null or itself saveable. Other
     * values must be an instance of a supported type. Functions that are also Serializable are
     * refused before that check.
     */
    public static final boolean canBeSaved(Object value) {
        if (!(value instanceof SnapshotStateValue)) {
            if (value instanceof FunctionBase && value instanceof Serializable) {
                return false;
            }
            for (int index = 0; index < 7; index++) {
                if (supportedTypes[index].isInstance(value)) {
                    return true;
                }
            }
            return false;
        }
        SnapshotStateValue state = (SnapshotStateValue) value;
        if (state.policy() != DimensionInt.neverEqual && state.policy() != DimensionInt.structuralEquality
                && state.policy() != DimensionInt.referentialEquality) {
            return false;
        }
        Object inner = state.getValue();
        // The recursion follows nested state, so a state holding a state that holds a String is
        // accepted.
        if (inner != null) {
            return canBeSaved(inner);
        }
        return true;
    }

    /**
     * Cancels the scope's job with cause. When the context has no job, ErrorMessages.failWith is
     * called with the scope and a message saying it cannot be cancelled.
     */
    public static final void cancel(ScopeOwner scope, CancellationCause cause) {
        JobHandle job = (JobHandle) scope.getContext().get(UiConstants.jobKey);
        if (job != null) {
            job.cancel(cause);
            return;
        }
        ErrorMessages.failWith(scope, "Scope cannot be cancelled because it does not have a job: ");
    }

    /**
     * Joins the item's number and title with a middle dot. The number is left out when it is 0 or
     * less or the item is not numbered, and a null title is left out as well. An item numbered 3
     * titled Intro gives 3 · Intro.
     */
    public static final String itemLabel(MediaItemInfo item) {
        int number = item.number;
        Integer boxedNumber = number;
        String none = null;
        if (number <= 0 || !item.isNumbered()) {
            boxedNumber = null;
        }
        return CollectionUtils.joinToString(SharedFunctions.listOfNotNull(new String[]{
                boxedNumber != null ? String.valueOf(boxedNumber.intValue()) : none, item.title}), " \u00b7 ",
                null, null, null, 62);
    }

    /**
     * Drains all pending GL errors by calling glGetError until it returns 0, which is GL_NO_ERROR.
     * Each error adds a line with its GLU description, or its hex code when GLU has none, and
     * appends its code to a list. If any error was found, a GlError carries the joined text and
     * the codes in the order they were read; otherwise the method returns quietly.
     */
    public static void checkGlErrors() throws GlError {
        StringBuilder builder = new StringBuilder();
        ArgChecks.checkNonNegative(4, "initialCapacity");
        Object[] codes = new Object[4];
        int hasError = 0;
        int count = 0;
        while (true) {
            int glError = GLES20.glGetError();
            if (glError == 0) {
                break;
            }
            if (hasError != 0) {
                builder.append('\n');
            }
            String message = GLU.gluErrorString(glError);
            if (message == null) {
                message = "error code: 0x" + Integer.toHexString(glError);
            }
            builder.append("glError: ");
            builder.append(message);
            Integer boxedError = glError;
            int length = codes.length;
            int newCount = count + 1;
            // The codes array starts with four slots and grows through
            // CapacityMath.expandedCapacity only when more codes arrive than it can hold.
            int capacity = CapacityMath.expandedCapacity(length, newCount);
            if (capacity > codes.length) {
                codes = Arrays.copyOf(codes, capacity);
            }
            codes[count] = boxedError;
            hasError = 1;
            count = newCount;
        }
        if (hasError != 0) {
            throw new GlError(builder.toString(), FixedLists.fromArray(count, codes));
        }
    }

    /**
     * Throws a GlError with message and an empty code list when condition is false. It queries
     * neither EGL nor GL itself.
     */
    public static void checkEglState(String message, boolean condition) throws GlError {
        if (!condition) {
            FixedListIterator sharedIterator = FixedLists.sharedIterator;
            EmptyListHolder emptyList = EmptyListHolder.EMPTY;
            throw new GlError(message, emptyList);
        }
    }

    /**
     * Builds a von Kries adaptation matrix. Both white points are moved into the space of matrix,
     * each channel is scaled by the ratio of destination to source, and the result is mapped back,
     * giving inverse(matrix) times diag(ratio) times matrix. Both white point arrays are
     * overwritten in place with their transformed values.
     */
    public static final float[] chromaticAdaptation(float[] matrix, float[] srcWhitePoint, float[] dstWhitePoint) {
        multiply3x3Float3(matrix, srcWhitePoint);
        multiply3x3Float3(matrix, dstWhitePoint);
        float[] ratio = {dstWhitePoint[0] / srcWhitePoint[0], dstWhitePoint[1] / srcWhitePoint[1], dstWhitePoint[2] / srcWhitePoint[2]};
        float[] inverse = inverse3x3(matrix);
        float ratio0 = ratio[0];
        float scaled0 = matrix[0] * ratio0;
        float ratio1 = ratio[1];
        float scaled1 = matrix[1] * ratio1;
        float ratio2 = ratio[2];
        // The nine-element array is matrix with each row scaled by its ratio, written in column
        // order; that is diag(ratio) times matrix.
        return multiply3x3(inverse,
                new float[]{scaled0, scaled1, matrix[2] * ratio2, matrix[3] * ratio0, matrix[4] * ratio1, matrix[5] * ratio2,
                        ratio0 * matrix[6], ratio1 * matrix[7], ratio2 * matrix[8]});
    }

    /**
     * Treats two white points as equal when they are the same object or when both x and y differ
     * by less than 0.001. By this rule x values 0.3127 and 0.3135 match, while 0.3127 and 0.3140
     * do not.
     */
    public static final boolean whitePointsEqual(WhitePointXY first, WhitePointXY second) {
        if (first == second) {
            return true;
        }
        return Math.abs(first.x - second.x) < 0.001F && Math.abs(first.y - second.y) < 0.001F;
    }

    /**
     * Runs block without dispatch in a ScopedCoroutine that uses the caller's own context. This is
     * the same path withContext takes when the merged context is unchanged.
     */
    public static final Object coroutineScope(Block2 block, ContinuationImpl continuation) {
        ScopedCoroutine scoped = new ScopedCoroutine(continuation, continuation.getContext());
        return RuntimeCalls.startUndispatched(scoped, true, scoped, block);
    }

    /**
     * Rethrows any throwable without a checked-exception declaration. The cast to an erased type
     * variable is accepted by the compiler, and the original object is thrown unchanged. The
     * RuntimeException return type lets callers write throw sneakyThrow(e), but the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
