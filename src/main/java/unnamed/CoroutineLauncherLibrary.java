/*
 * Library members that sat in CoroutineLauncher, moved here verbatim and left out of the build
 * (the real libraries are used): gradient color-stop preparation, color-space conversion, 3x3
 * matrix math for white-point adaptation, coroutine launching and context switching (kotlinx
 * BuildersKt), file and reflection utilities, small EGL, GL and display checks, FlowRow's layout
 * and SaveableStateProvider. checkCounters, toColorInts and toStopOffsets must be given the same
 * color list so that their array lengths agree.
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
public abstract class CoroutineLauncherLibrary {
    /**
     * getBackgroundExecutor reads and writes this under its own lock, so concurrent first calls
     * still create a single executor.
     */
    public static ExecutorService backgroundExecutor;

    public static CacheEntry fallbackCache;

    public static final FloatConstant negativeUnitFloat = new FloatConstant(-1.0F);

    public static final FloatConstant positiveUnitFloat = new FloatConstant(1.0F);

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
