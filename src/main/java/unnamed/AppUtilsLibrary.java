/*
 * Library members moved verbatim out of AppUtils, where R8 had merged them with the settings
 * screens: AC-4 frame header parsing, a line-based entry format, little-endian and zlib byte
 * helpers, Java-to-Kotlin class name tables, baseline profile installation, semantics-node and
 * focus queries, text drawing with links and inline content, and the effect helpers
 * (DisposableEffect, LaunchedEffect, SideEffect, lifecycle observers). The app uses the real
 * libraries for these; this file stays out of the build.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

import com.jallator.app.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

/**
 * Every member is static except the changes field and apply, so most callers never need an
 * instance. The constants are assigned once, in declaration order, when the class is first
 * initialized.
 */
public final class AppUtilsLibrary {

    // Frame sizes indexed by the 4-bit frame rate index of an AC-4 sync frame.
    public static final int[] frequencyTable = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};
    public static final t1 DEFAULT_CONFIG = new t1(19);
    /**
     * These four constants are declared without initializers so that the static block can build
     * EMPTY_CONTENT's wb first. The block must assign each of them exactly once.
     */
    public static final sz EMPTY_CONTENT;
    public static final dg0 DEFAULT_HANDLER;
    /**
     * This comparator-like constant is read only by filterByIndexRange, which passes it to sw.y0
     * together with the list it has just built.
     */
    public static final x9 BY_INDEX;
    public static final ed2 DEFAULT_SPEC;
    /**
     * This is the only per-instance state. apply forwards every call to changes.w, so each
     * AppUtils instance feeds its own o52 and instances never share one.
     */
    public final o52 changes = new o52();

    static {
        // The wb(12) is created first because the sz constructor takes it as its third argument,
        // next to the int and the false flag.
        wb content = new wb(12);
        EMPTY_CONTENT = new sz(-1759434350, false, content);
        DEFAULT_HANDLER = new dg0();
        BY_INDEX = new x9(15);
        DEFAULT_SPEC = new ed2(2);
    }

    /**
     * Reads composer.M.b.a, calls y(e52.c) on it, then es1.E with 0 and the effect. Nothing is
     * checked or cached, so every call repeats all three steps.
     */
    public static final void ScrollToTop(by0 effect, kz0 composer) {
        o52 pending = composer.M.b.a;
        pending.y(e52.c);
        es1.E(pending, 0, effect);
    }

    /**
     * Maps a Java or primitive class name to its Kotlin name and returns null for any other
     * string. For example, "java.lang.Integer" and "int" both give "kotlin.Int". The switch on
     * String.hashCode picks one candidate, and equals rejects a different string that shares its
     * hash. A null className throws NullPointerException at hashCode.
     */
    public static String javaToKotlinClass(String className) {
        int hashCode = className.hashCode();
        // A hash that matches none of these labels falls through nested default switches. The
        // inner switches hold the FunctionN names, whose hashes are consecutive because the names
        // differ only in their last character. The innermost default returns null.
        switch (hashCode) {
            case -2061550653:
                if (!className.equals("kotlin.jvm.internal.DoubleCompanionObject")) {
                    return null;
                }
                return "kotlin.Double.Companion";
            case -2056817302:
                if (!className.equals("java.lang.Integer")) {
                    return null;
                }
                return "kotlin.Int";
            case -2034166429:
                if (!className.equals("java.lang.Cloneable")) {
                    return null;
                }
                return "kotlin.Cloneable";
            case -1979556166:
                if (!className.equals("java.lang.annotation.Annotation")) {
                    return null;
                }
                return "kotlin.Annotation";
            case -1571515090:
                if (!className.equals("java.lang.Comparable")) {
                    return null;
                }
                return "kotlin.Comparable";
            case -1383349348:
                if (!className.equals("java.util.Map")) {
                    return null;
                }
                return "kotlin.collections.Map";
            case -1383343454:
                if (!className.equals("java.util.Set")) {
                    return null;
                }
                return "kotlin.collections.Set";
            case -1325958191:
                if (!className.equals("double")) {
                    return null;
                }
                return "kotlin.Double";
            case -1182275604:
                if (!className.equals("kotlin.jvm.internal.ByteCompanionObject")) {
                    return null;
                }
                return "kotlin.Byte.Companion";
            case -1062240117:
                if (!className.equals("java.lang.CharSequence")) {
                    return null;
                }
                return "kotlin.CharSequence";
            case -688322466:
                if (!className.equals("java.util.Collection")) {
                    return null;
                }
                return "kotlin.collections.Collection";
            case -527879800:
                if (!className.equals("java.lang.Float")) {
                    return null;
                }
                return "kotlin.Float";
            case -515992664:
                if (!className.equals("java.lang.Short")) {
                    return null;
                }
                return "kotlin.Short";
            case -246476834:
                if (!className.equals("kotlin.jvm.internal.CharCompanionObject")) {
                    return null;
                }
                return "kotlin.Char.Companion";
            case -207262728:
                if (!className.equals("kotlin.jvm.internal.LongCompanionObject")) {
                    return null;
                }
                return "kotlin.Long.Companion";
            case -165139126:
                if (!className.equals("java.util.Map$Entry")) {
                    return null;
                }
                return "kotlin.collections.Map.Entry";
            case 104431:
                if (!className.equals("int")) {
                    return null;
                }
                return "kotlin.Int";
            case 3039496:
                if (!className.equals("byte")) {
                    return null;
                }
                return "kotlin.Byte";
            case 3052374:
                if (!className.equals("char")) {
                    return null;
                }
                return "kotlin.Char";
            case 3327612:
                if (!className.equals("long")) {
                    return null;
                }
                return "kotlin.Long";
            case 64711720:
                if (!className.equals("boolean")) {
                    return null;
                }
                // "boolean" and "java.lang.Boolean" leave through break instead of returning, and
                // reach the shared "kotlin.Boolean" return at the end.
                break;
            case 65821278:
                if (!className.equals("java.util.List")) {
                    return null;
                }
                return "kotlin.collections.List";
            case 77230534:
                if (!className.equals("kotlin.jvm.internal.ShortCompanionObject")) {
                    return null;
                }
                return "kotlin.Short.Companion";
            case 97526364:
                if (!className.equals("float")) {
                    return null;
                }
                return "kotlin.Float";
            case 109413500:
                if (!className.equals("short")) {
                    return null;
                }
                return "kotlin.Short";
            case 155276373:
                if (!className.equals("java.lang.Character")) {
                    return null;
                }
                return "kotlin.Char";
            case 226173651:
                if (!className.equals("kotlin.jvm.internal.EnumCompanionObject")) {
                    return null;
                }
                return "kotlin.Enum.Companion";
            case 344809556:
                if (!className.equals("java.lang.Boolean")) {
                    return null;
                }
                break;
            case 398507100:
                if (!className.equals("java.lang.Byte")) {
                    return null;
                }
                return "kotlin.Byte";
            case 398585941:
                if (!className.equals("java.lang.Enum")) {
                    return null;
                }
                return "kotlin.Enum";
            case 398795216:
                if (!className.equals("java.lang.Long")) {
                    return null;
                }
                return "kotlin.Long";
            case 482629606:
                if (!className.equals("kotlin.jvm.internal.FloatCompanionObject")) {
                    return null;
                }
                return "kotlin.Float.Companion";
            case 499831342:
                if (!className.equals("java.util.Iterator")) {
                    return null;
                }
                return "kotlin.collections.Iterator";
            case 577341676:
                if (!className.equals("java.util.ListIterator")) {
                    return null;
                }
                return "kotlin.collections.ListIterator";
            case 599019395:
                if (!className.equals("kotlin.jvm.internal.StringCompanionObject")) {
                    return null;
                }
                return "kotlin.String.Companion";
            case 761287205:
                if (!className.equals("java.lang.Double")) {
                    return null;
                }
                return "kotlin.Double";
            case 1052881309:
                if (!className.equals("java.lang.Number")) {
                    return null;
                }
                return "kotlin.Number";
            case 1063877011:
                if (!className.equals("java.lang.Object")) {
                    return null;
                }
                return "kotlin.Any";
            case 1195259493:
                if (!className.equals("java.lang.String")) {
                    return null;
                }
                return "kotlin.String";
            case 1275614662:
                if (!className.equals("java.lang.Iterable")) {
                    return null;
                }
                return "kotlin.collections.Iterable";
            case 1383693018:
                if (!className.equals("kotlin.jvm.internal.BooleanCompanionObject")) {
                    return null;
                }
                return "kotlin.Boolean.Companion";
            case 1630335596:
                if (!className.equals("java.lang.Throwable")) {
                    return null;
                }
                return "kotlin.Throwable";
            case 1877171123:
                if (!className.equals("kotlin.jvm.internal.IntCompanionObject")) {
                    return null;
                }
                return "kotlin.Int.Companion";
            default:
                switch (hashCode) {
                    case -1811142716:
                        if (!className.equals("kotlin.jvm.functions.Function10")) {
                            return null;
                        }
                        return "kotlin.Function10";
                    case -1811142715:
                        if (!className.equals("kotlin.jvm.functions.Function11")) {
                            return null;
                        }
                        return "kotlin.Function11";
                    case -1811142714:
                        if (!className.equals("kotlin.jvm.functions.Function12")) {
                            return null;
                        }
                        return "kotlin.Function12";
                    case -1811142713:
                        if (!className.equals("kotlin.jvm.functions.Function13")) {
                            return null;
                        }
                        return "kotlin.Function13";
                    case -1811142712:
                        if (!className.equals("kotlin.jvm.functions.Function14")) {
                            return null;
                        }
                        return "kotlin.Function14";
                    case -1811142711:
                        if (!className.equals("kotlin.jvm.functions.Function15")) {
                            return null;
                        }
                        return "kotlin.Function15";
                    case -1811142710:
                        if (!className.equals("kotlin.jvm.functions.Function16")) {
                            return null;
                        }
                        return "kotlin.Function16";
                    case -1811142709:
                        if (!className.equals("kotlin.jvm.functions.Function17")) {
                            return null;
                        }
                        return "kotlin.Function17";
                    case -1811142708:
                        if (!className.equals("kotlin.jvm.functions.Function18")) {
                            return null;
                        }
                        return "kotlin.Function18";
                    case -1811142707:
                        if (!className.equals("kotlin.jvm.functions.Function19")) {
                            return null;
                        }
                        return "kotlin.Function19";
                    default:
                        switch (hashCode) {
                            case -1811142685:
                                if (!className.equals("kotlin.jvm.functions.Function20")) {
                                    return null;
                                }
                                return "kotlin.Function20";
                            case -1811142684:
                                if (!className.equals("kotlin.jvm.functions.Function21")) {
                                    return null;
                                }
                                return "kotlin.Function21";
                            case -1811142683:
                                if (!className.equals("kotlin.jvm.functions.Function22")) {
                                    return null;
                                }
                                return "kotlin.Function22";
                            default:
                                switch (hashCode) {
                                    case 80123371:
                                        if (!className.equals("kotlin.jvm.functions.Function0")) {
                                            return null;
                                        }
                                        return "kotlin.Function0";
                                    case 80123372:
                                        if (!className.equals("kotlin.jvm.functions.Function1")) {
                                            return null;
                                        }
                                        return "kotlin.Function1";
                                    case 80123373:
                                        if (!className.equals("kotlin.jvm.functions.Function2")) {
                                            return null;
                                        }
                                        return "kotlin.Function2";
                                    case 80123374:
                                        if (!className.equals("kotlin.jvm.functions.Function3")) {
                                            return null;
                                        }
                                        return "kotlin.Function3";
                                    case 80123375:
                                        if (!className.equals("kotlin.jvm.functions.Function4")) {
                                            return null;
                                        }
                                        return "kotlin.Function4";
                                    case 80123376:
                                        if (!className.equals("kotlin.jvm.functions.Function5")) {
                                            return null;
                                        }
                                        return "kotlin.Function5";
                                    case 80123377:
                                        if (!className.equals("kotlin.jvm.functions.Function6")) {
                                            return null;
                                        }
                                        return "kotlin.Function6";
                                    case 80123378:
                                        if (!className.equals("kotlin.jvm.functions.Function7")) {
                                            return null;
                                        }
                                        return "kotlin.Function7";
                                    case 80123379:
                                        if (!className.equals("kotlin.jvm.functions.Function8")) {
                                            return null;
                                        }
                                        return "kotlin.Function8";
                                    case 80123380:
                                        if (!className.equals("kotlin.jvm.functions.Function9")) {
                                            return null;
                                        }
                                        return "kotlin.Function9";
                                    default:
                                        return null;
                                }
                        }
                }
        }
        // Reached only through the two Boolean breaks; every other path returns inside the switch.
        return "kotlin.Boolean";
    }

    /**
     * Returns the position in source of the first occurrence of the first byteCount bytes of bytes
     * that starts before toIndex, or -1. Each pass runs b.a over the buffered data from fromIndex.
     * On a miss the method decides whether more input could still give such a match. Only then
     * does it ask source.j for up to 8192 more bytes.
     */
    public static final long readUpTo(ti2 source, pq bytes, int byteCount, long toIndex) {
        lp buffer = source.k;
        long size = bytes.d();
        long count = byteCount;
        // bs1.p checks the range from 0 to count against bytes.d(), so byteCount must not exceed
        // the length of bytes.
        bs1.p(size, 0L, count);
        // A closed source skips the search and goes to bj0.k("closed"). The return of 0 after that
        // call is reached only if bj0.k returns.
        boolean closed = source.l;
        long fromIndex = 0L;
        if (!closed) {
            while (true) {
                long result = b.a(buffer, bytes, fromIndex, toIndex, byteCount);
                if (result != -1L) {
                    return result;
                }
                long bufferSize = buffer.k;
                // A match not yet found must start at or after bufferSize - count + 1, the first
                // start whose count bytes are not all buffered. With 100 buffered bytes and count
                // 4 that start is 97. When it is already at or beyond toIndex, no further input
                // can help, so the result is -1.
                long nextFromIndex = bufferSize - count + 1L;
                if (nextFromIndex >= toIndex) {
                    return -1L;
                }
                // Once the buffer reaches toIndex, reading on helps only if the buffered tail
                // could begin a match that starts before toIndex. Otherwise the method returns -1
                // without reading.
                if (bufferSize >= toIndex) {
                    // The buffered tail may still match a prefix that would cross toIndex.
                    int minPrefix = (int) Math.max(1L, bufferSize - toIndex + 1L);
                    // prefix starts one below the smaller of count and the bytes from fromIndex to
                    // the end, because a complete match would already have been returned by b.a.
                    // The loop calls buffer.t at offset buffer.k - prefix and lowers prefix on
                    // each false result. It returns -1 when prefix reaches minPrefix without a
                    // true result.
                    int prefix = (int) Math.min(count, buffer.k - fromIndex + 1L) - 1;
                    if (minPrefix > prefix) {
                        return -1L;
                    }
                    for (; !buffer.t(buffer.k - prefix, bytes, prefix); prefix--) {
                        if (prefix == minPrefix) {
                            return -1L;
                        }
                    }
                }
                // A -1 from source.j.m means the input is exhausted, which ends the search with
                // the -1 below.
                if (source.j.m(8192L, buffer) == -1L) {
                    break;
                }
                // fromIndex never moves backward. It advances to the earliest start that was not
                // fully checked, so bytes already scanned are not searched again.
                fromIndex = Math.max(fromIndex, nextFromIndex);
            }
            return -1L;
        }
        bj0.k("closed");
        return 0L;
    }

    /**
     * Compresses data into an in-memory zlib stream at Deflater level 1. Empty input still yields
     * a non-empty result, because the stream header and trailer are always written.
     */
    public static byte[] deflate(byte[] data) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Leaving the try-with-resources closes the stream, which writes the remaining compressed
        // bytes before toByteArray reads them. Calling toByteArray inside the block would miss
        // that tail.
        try (DeflaterOutputStream deflaterStream = new DeflaterOutputStream(output, deflater)) {
            deflaterStream.write(data);
        } finally {
            // A DeflaterOutputStream does not end a Deflater it was given, so end() must be called
            // here to release the native memory. The finally makes that happen even when write
            // throws.
            deflater.end();
        }
        return output.toByteArray();
    }

    /**
     * Tests whether position lies inside node's rectangle, with both edges included. The origin
     * comes from the coordinates, and the result is false unless node.j.w and coordinates.k0.w are
     * both true.
     */
    public static final boolean isPositionInside(zg0 node, long position) {
        if (node.j.w) {
            ia1 coordinates = (ia1) e42.T(node).O.d;
            if (coordinates.k0.w) {
                // origin packs two floats: the high 32 bits hold left and the low 32 bits hold
                // top, each stored as Float bits. position is unpacked the same way into x and y.
                long origin = coordinates.O(0L);
                float left = Float.intBitsToFloat((int) (origin >> 32));
                float top = Float.intBitsToFloat((int) (origin & 0xffffffffL));
                // node.z packs the size as two ints, width high and height low, not as Float bits.
                // For origin (10, 20) and size 100 × 50, x from 10 to 110 and y from 20 to 70 are
                // accepted, so x = 110 counts as inside.
                long nodeSize = node.z;
                float bottom = (int) (nodeSize & 0xffffffffL) + top;
                float x = Float.intBitsToFloat((int) (position >> 32));
                if (left <= x && x <= (int) (nodeSize >> 32) + left) {
                    float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
                    if (top <= y && y <= bottom) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns a Handler on looper. From API 28 it comes from uf0.a. Older versions call the
     * Handler(Looper, Callback, boolean) constructor by reflection with a null callback and true.
     */
    public static Handler createAsyncHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return uf0.a(looper);
        }
        try {
            Class<?>[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
            return Handler.class.getDeclaredConstructor(parameterTypes).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    public static final e50 rememberDensity(kz0 composer) {
        v40 context = com.jallator.app.R;
        return new em2(context);
    }

    /**
     * Returns true when the config from node.k() lacks the key vw2.j in its j map. A config that
     * contains the key gives false, whatever value is stored.
     */
    public static final boolean isNotFocusable(rw2 node) {
        nw2 config = node.k();
        yw2 key = vw2.j;
        return !config.j.c(key);
    }

    /**
     * Reaches a k6 through e42.U(node) and takes f() of its focus owner. That result is returned
     * only when its w flag is true; otherwise, including when it is null, the method returns null.
     */
    public static final uu0 findFocusedNode(uu0 node) {
        uu0 focused = ((eu0) ((k6) e42.U(node)).getFocusOwner()).f();
        if (focused != null && focused.w) {
            return focused;
        }
        return null;
    }

    /**
     * Returns node.T0 of the coordinates that e42.C builds from node.q. fk2.e is returned instead
     * when node.w is false, node.q is null or the coordinates' B() is false.
     */
    public static final fk2 getBoundsInRoot(uu0 node) {
        if (node.w) {
            r12 coordinator = node.q;
            if (coordinator != null) {
                re1 layoutCoordinates = e42.C(coordinator);
                if (!layoutCoordinates.B()) {
                    layoutCoordinates = null;
                }
                if (layoutCoordinates != null) {
                    return node.T0(layoutCoordinates);
                }
            }
        }
        return fk2.e;
    }

    /**
     * Writes a 7-byte header into buffer.a after buffer.J(7): four fixed bytes, then size in bytes
     * 4–6, most significant first. Size 0x012345 gives 0x01, 0x23, 0x45. Only the low 24 bits of
     * size are kept, so larger values lose their top bits. The 24-bit size and 7-byte header
     * length match the extended form that parseFrameHeader reads.
     */
    public static void writeAc4Header(int size, i72 buffer) {
        buffer.J(7);
        byte[] data = buffer.a;
        data[0] = -84;
        data[1] = 64;
        data[2] = -1;
        data[3] = -1;
        data[4] = (byte) (size >> 16 & 0xff);
        data[5] = (byte) (size >> 8 & 0xff);
        data[6] = (byte) (size & 0xff);
    }

    /**
     * Searches below node.j for the first attached uu0 whose V0() ordinal is 0, 1 or 2. It returns
     * null when none exists or when node.j.w is false.
     */
    public static final uu0 findActiveChild(uu0 node) {
        boolean attached = node.j.w;
        if (attached) {
            if (!attached) {
                ca1.b("visitChildren called on an unattached node");
            }
            // The stack starts with room for 16 entries. node.j's first child (field o) is pushed
            // directly; when node.j has none, e42.g adds entries for node.j instead.
            bz1 stack = new bz1(new aw1[16]);
            aw1 root = node.j;
            aw1 firstChild = root.o;
            if (firstChild == null) {
                e42.g(stack, root);
            } else {
                stack.b(firstChild);
            }
            while (true) {
                // Entries are taken from index l - 1, the last one added, so the traversal is
                // depth-first.
                int size = stack.l;
                if (size == 0) {
                    return null;
                }
                size--;
                aw1 current = (aw1) stack.k(size);
                // A chain whose m lacks bit 0x400 is not scanned; e42.g is called with it instead,
                // and the loop takes the next stack entry.
                if ((current.m & 0x400) == 0) {
                    e42.g(stack, current);
                    continue;
                }
                // Walks the sibling chain through o until a node with bit 0x400 in l is found. The
                // break after the inner loop returns control to the stack.
                for (; current != null; current = current.o) {
                    if ((current.l & 0x400) != 0) {
                        bz1 branches = null;
                        while (current != null) {
                            if (current instanceof uu0) {
                                uu0 target = (uu0) current;
                                if (target.j.w) {
                                    int ordinal = target.V0().ordinal();
                                    // Ordinals 0–2 return the node, and ordinal 3 passes over it.
                                    // Any other ordinal calls bj0.b() and returns null.
                                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                        return target;
                                    }
                                    if (ordinal != 3) {
                                        bj0.b();
                                        return null;
                                    }
                                }
                            } else if ((current.l & 0x400) != 0 && current instanceof qc0) {
                                aw1 delegate = ((qc0) current).y;
                                int found = 0;
                                for (; delegate != null; delegate = delegate.o) {
                                    if ((delegate.l & 0x400) != 0) {
                                        if (++found == 1) {
                                            current = delegate;
                                        } else {
                                            if (branches == null) {
                                                branches = new bz1(new aw1[16]);
                                            }
                                            if (current != null) {
                                                branches.b(current);
                                                current = null;
                                            }
                                            branches.b(delegate);
                                        }
                                    }
                                }
                                if (found == 1) {
                                    continue;
                                }
                            }
                            // Reached unless a single delegate was taken above. The next node is
                            // e42.P(branches), and the inner loop ends when that value is null.
                            current = e42.P(branches);
                        }
                        break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Passing new String[0] lets toArray allocate an array of exactly the collection's size.
     * values must be a j7 whose b is a Collection of strings, or the casts fail.
     */
    public static final String[] toStringArray(n30 values) {
        return (String[]) ((Collection) ((j7) values).b).toArray(new String[0]);
    }

    /**
     * Returns true when vw2.J holds a non-null Boolean, whether true or false. Otherwise it
     * returns whether vw2.K holds a non-null uf3.
     */
    public static final boolean isCheckable(rw2 node) {
        nw2 config = node.d;
        yw2 toggleKey = vw2.K;
        Object toggleValue = config.j.g(toggleKey);
        uf3 toggleState = (uf3) toggleValue;
        uy1 properties = node.d.j;
        Object roleValue = properties.g(vw2.y);
        no2 role = (no2) roleValue;
        boolean toggleable = toggleState != null;
        Object selectedValue = properties.g(vw2.J);
        if ((Boolean) selectedValue != null) {
            return true;
        }
        return toggleable;
    }

    /**
     * Builds the state text of a node from its semantics values. An explicit vw2.b value wins,
     * then the toggle state, selection and progress are consulted in order. Each later step writes
     * only while description is still null, so the first source that produces text keeps it. An
     * editable-text node is handled last and overrides everything before.
     */
    public static final String getStateDescription(rw2 node, Resources resources) {
        nw2 config = node.d;
        Object description = config.j.g(vw2.b);
        String emptyState = null;
        uy1 properties = config.j;
        Object toggleValue = properties.g(vw2.K);
        uf3 toggleState = (uf3) toggleValue;
        Object roleValue = properties.g(vw2.y);
        no2 role = (no2) roleValue;
        if (toggleState != null) {
            int ordinal = toggleState.ordinal();
            // Toggle ordinals 0 and 1 add nothing here, and ordinal 2 uses R.string.indeterminate.
            // Any other ordinal calls bj0.b() and makes the whole result null.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    bj0.b();
                    return null;
                }
                if (description == null) {
                    description = resources.getString(R.string.indeterminate);
                }
            }
        }
        Object selectedValue = properties.g(vw2.J);
        Boolean selected = (Boolean) selectedValue;
        // Selection counts only when a Boolean is present: true gives R.string.selected and false
        // gives R.string.not_selected.
        if (selected != null) {
            boolean isSelected = selected;
            if (description == null) {
                if (isSelected) {
                    description = resources.getString(R.string.selected);
                } else {
                    description = resources.getString(R.string.not_selected);
                }
            }
        }
        Object progressValue = properties.g(vw2.c);
        dh2 progress = (dh2) progressValue;
        if (progress != null) {
            // Any progress value other than dh2.b gives template_percent formatted with 0. dh2.b
            // gives in_progress.
            if (progress != dh2.b) {
                if (description == null) {
                    description = resources.getString(R.string.template_percent, Integer.valueOf(0));
                }
            } else if (description == null) {
                description = resources.getString(R.string.in_progress);
            }
        }
        yw2 editableTextKey = vw2.F;
        // When vw2.F is present, description is replaced outright by emptyState, discarding
        // anything found above. It becomes R.string.state_empty only when the merged view has no
        // content description, no texts and an empty editable value; otherwise it is null.
        if (properties.c(editableTextKey)) {
            // The merged view is a new rw2 built from the same node.a, node.c and config but with
            // true as its second argument. Its k().j therefore holds the values read below.
            uy1 mergedProperties = new rw2(node.a, true, node.c, config).k().j;
            Object contentDescription = mergedProperties.g(vw2.a);
            Collection contentDescriptions = (Collection) contentDescription;
            if (contentDescriptions == null || contentDescriptions.isEmpty()) {
                Object textValue = mergedProperties.g(vw2.B);
                Collection texts = (Collection) textValue;
                if (texts == null || texts.isEmpty()) {
                    Object editableValue = mergedProperties.g(editableTextKey);
                    CharSequence editable = (CharSequence) editableValue;
                    if (editable == null || editable.length() == 0) {
                        emptyState = resources.getString(R.string.state_empty);
                    }
                }
            }
            description = emptyState;
        }
        return (String) description;
    }

    /**
     * Editable text from vw2.F takes priority. Otherwise the result is ow.F0 of the vw2.B list,
     * and it is null when both are absent.
     */
    public static final hd getText(rw2 node) {
        nw2 config = node.d;
        Object editableValue = config.j.g(vw2.F);
        hd firstText = null;
        hd editableText = (hd) editableValue;
        Object textValue = node.d.j.g(vw2.B);
        List texts = (List) textValue;
        if (texts != null) {
            firstText = (hd) ow.F0(texts);
        }
        if (editableText == null) {
            return firstText;
        }
        return editableText;
    }

    /**
     * Packs the modifier keys as Alt 1, Ctrl 2, Meta 4 and Shift 8, so Ctrl+Shift gives 10.
     */
    public static final int getMetaState(KeyEvent event) {
        return (event.isAltPressed() ? 1 : 0) | (event.isCtrlPressed() ? 2 : 0) | (event.isMetaPressed() ? 4 : 0)
                | (event.isShiftPressed() ? 8 : 0);
    }

    /**
     * Wraps onKeyEvent in a w41 and appends it to modifier through modifier.c; modifier stays the
     * left part of the chain.
     */
    public static bw1 withOnKeyEvent(bw1 modifier, ey1 onKeyEvent) {
        return modifier.c(new w41(onKeyEvent));
    }

    /**
     * Returns true only when node.q exists and its hf1 passes both J() and I(). node.q is read
     * again before the second test rather than reusing the first value.
     */
    public static final boolean isLayoutAttached(uu0 node) {
        r12 coordinator = node.q;
        if (coordinator != null) {
            hf1 layoutNode = coordinator.D;
            if (layoutNode != null && layoutNode.J()) {
                r12 currentCoordinator = node.q;
                if (currentCoordinator != null) {
                    hf1 currentLayoutNode = currentCoordinator.D;
                    if (currentLayoutNode != null && currentLayoutNode.I()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false whenever c20.z(node) is true. Otherwise a node whose config.l is true is
     * accepted without the content checks below.
     */
    public static final boolean isScreenReaderFocusable(rw2 node, Resources resources) {
        if (!c20.z(node)) {
            nw2 config = node.d;
            if (!config.l) {
                Object descriptionValue = config.j.g(vw2.a);
                List descriptions = (List) descriptionValue;
                // && binds tighter than ||. The node is rejected when it has no description, text
                // or state description and is not checkable, and separately whenever
                // hasNoMergingAncestor returns false, whatever its content.
                if ((descriptions != null ? (String) ow.F0(descriptions) : null) == null && getText(node) == null
                        && getStateDescription(node, resources) == null && !isCheckable(node)
                        || !hasNoMergingAncestor(node)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false when node.n() is true or when any child from rw2.j(4, node) fails as1.k.
     * Otherwise it climbs the parents through u() and returns true only when no ancestor's config
     * has l set.
     */
    public static final boolean hasNoMergingAncestor(rw2 node) {
        boolean mergesDescendants = node.n();
        if (!mergesDescendants) {
            List children = rw2.j(4, node);
            int size = children.size();
            for (int index = 0; index < size; index++) {
                if (!as1.k((rw2) children.get(index))) {
                    return false;
                }
            }
            // The climb starts at the parent of node.c. Ancestors with a null config are passed
            // over, and the first one whose config.l is true stops it, which makes the result
            // false.
            hf1 ancestor = node.c.u();
            while (ancestor != null) {
                nw2 config = ancestor.w();
                if (config != null && config.l) {
                    break;
                }
                ancestor = ancestor.u();
            }
            return ancestor == null;
        }
        return false;
    }

    /**
     * Draws an annotated hd. Plain text becomes a single text node. When the text has
     * inline-content annotations or links, it is drawn through TextWithLinks, with the text held
     * in a mutable state.
     */
    public static final void TextWithInlineContent(hd text, bw1 modifier, ne3 style, dy0 onTextLayout, int overflow,
            boolean softWrap, int maxLines, int minLines, Map inlineContent, kz0 composer, int changed, int changed1) {
        composer.W(-1343466571);
        int dirty;
        // The fields are text 1–3, modifier 4–6, style 7–9, onTextLayout 10–12, overflow 13–15,
        // softWrap 16–18, maxLines 19–21, minLines 22–24 and inlineContent 25–27. Bits 28–30
        // always receive 0x30000000, a fixed lower code for a tenth field that no argument fills.
        if ((changed & 6) == 0) {
            dirty = (composer.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(style) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onTextLayout) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.d(overflow) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.g(softWrap) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.d(maxLines) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.d(minLines) ? 8388608 : 4194304;
        }
        int dirtyAll = ((0x6000000 & changed) == 0 ? dirty | (composer.h(inlineContent) ? 67108864 : 33554432) : dirty)
                | 0x30000000;
        int dirty1;
        if ((changed1 & 6) == 0) {
            // changed1's field checks null, since no argument occupies it. Bit 3 of changed1
            // chooses composer.h over composer.f, and only the resulting code 4 or 2 is recorded.
            dirty1 = changed1 | (((changed1 & 8) == 0 ? composer.f(null) : composer.h(null)) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // 306783378 is 0x12492492, every field of dirtyAll at its lower code. dirty1 & 3 == 2
        // means the changed1 field holds its lower code too.
        if (composer.N(dirtyAll & 1, (0x12492493 & dirtyAll) != 306783378 || (dirty1 & 3) != 2)) {
            hu3.o0(minLines, maxLines);
            // When composer.j(lw2.a) is non-null, io0.m() runs and the function returns at once,
            // so the scope step at the end never runs on this path.
            if (composer.j(lw2.a) != null) {
                io0.m();
                return;
            }
            composer.V(1588900273);
            composer.p(false);
            s62 emptyPair = kd.a;
            int length = text.k.length();
            List annotations = text.j;
            boolean hasInlineContent = false;
            if (annotations != null) {
                int size = annotations.size();
                // An annotation counts as inline content only when its item is a g73, its tag
                // equals the inline-content tag and id.b accepts its start and end against
                // 0..length. The first such annotation ends the scan.
                for (int index = 0; index < size; index++) {
                    gd range = (gd) annotations.get(index);
                    if (range.a instanceof g73 && "androidx.compose.foundation.text.inlineContent".equals(range.d)
                            && id.b(0, length, range.b, range.c)) {
                        hasInlineContent = true;
                        break;
                    }
                }
            }
            boolean hasLinks = fp1.m(text);
            cv0 fontFamilyResolver = (cv0) composer.j(l10.k);
            // For plain text, zl.a receives the text first, and the modifier comes from
            // applyTextModifier with null placeholders and callbacks. The node uses u7.f. Unlike
            // other nodes in this class, as1.r runs before the modifier is stored and the hash is
            // stored last.
            if (!hasInlineContent && !hasLinks) {
                composer.V(1589148149);
                zl.a(text, style, fontFamilyResolver, null, softWrap, composer);
                bw1 textModifier = applyTextModifier(modifier, text, style, onTextLayout, overflow, softWrap, maxLines,
                        minLines, fontFamilyResolver, null, null, null);
                u7 measurePolicy = u7.f;
                int nodeHash = Long.hashCode(composer.T);
                bw1 materialized = hu3.Z(composer, textModifier);
                s82 localMap = composer.l();
                composer.Y();
                if (composer.S) {
                    composer.k(hf1.b0);
                } else {
                    composer.i0();
                }
                as1.t(y4.G, composer, measurePolicy);
                as1.t(y4.F, composer, localMap);
                as1.r(composer);
                as1.t(y4.E, composer, materialized);
                as1.t(y4.H, composer, Integer.valueOf(nodeHash));
                composer.p(true);
                composer.p(false);
            } else {
                composer.V(1590195670);
                // The text state is rebuilt only when the text field holds its upper code 4 or the
                // cache is empty. Otherwise the earlier state object is kept, and currentText is
                // whatever value it holds now.
                boolean textChanged = (dirtyAll & 0xe) == 4;
                Object cached = composer.K();
                cf empty = r00.a;
                if (textChanged || cached == empty) {
                    cached = es1.q(text);
                    composer.f0(cached);
                }
                az1 textState = (az1) cached;
                hd currentText = (hd) textState.getValue();
                boolean stateChanged = composer.f(textState);
                Object cachedUpdate = composer.K();
                if (stateChanged || cachedUpdate == empty) {
                    cachedUpdate = new b4(textState, 9);
                    composer.f0(cachedUpdate);
                }
                dy0 onLayoutUpdate = (dy0) cachedUpdate;
                // The flags are repacked into TextWithLinks's parameter order. modifier and
                // onTextLayout move down 3 bits, inlineContent down 12 and style up 9. overflow,
                // softWrap, maxLines and minLines move up 6, so overflow's bits 13–15 land in
                // 19–21. The text field is not forwarded. The second int moves the fixed bits
                // 28–30 to 7–9 and dirty1's field to 13–15.
                int shifted = dirtyAll << 6;
                TextWithLinks(modifier, currentText, onTextLayout, hasInlineContent, inlineContent, style, overflow,
                        softWrap, maxLines, minLines, fontFamilyResolver, onLayoutUpdate, composer,
                        dirtyAll >> 3 & 0x38e | dirtyAll >> 12 & 0xe000 | dirtyAll << 9 & 0x70000 | 0x380000 & shifted
                        | 0x1c00000 & shifted | 0xe000000 & shifted | shifted & 0x70000000,
                        dirtyAll >> 21 & 0x380 | 0xe000 & dirty1 << 12);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new sl(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, inlineContent,
                    changed, changed1);
        }
    }

    /**
     * Returns a new zj3 whose j is provider and whose k is h12.D. provider itself is not called
     * here.
     */
    public static ag1 wrapProvider(by0 provider) {
        h12 policy = h12.D;
        zj3 wrapper = new zj3();
        wrapper.j = provider;
        wrapper.k = policy;
        return wrapper;
    }

    /**
     * Draws a plain String through a je3 modifier element, optionally first handing a yl task to
     * an executor. Defaults bits: 8 covers the absent fourth field, 0x10 overflow, 0x20 softWrap,
     * 0x80 minLines and 0x200 the tenth field. maxLines has no default bit.
     */
    public static final void BasicText(String text, bw1 modifier, ne3 style, int overflow, boolean softWrap,
            int maxLines, int minLines, kz0 composer, int changed, int defaults) {
        composer.W(-1040751001);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(style) ? 256 : 128;
        }
        // No argument fills the fourth field, so it is checked against null, or marked 0xc00 when
        // defaults bit 8 is set.
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.h(null) ? 2048 : 1024;
        }
        int overflowDefault = defaults & 0x10;
        if (overflowDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.d(overflow) ? 16384 : 8192;
        }
        int softWrapDefault = defaults & 0x20;
        if (softWrapDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composer.g(softWrap) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.d(maxLines) ? 1048576 : 524288;
        }
        int minLinesDefault = defaults & 0x80;
        if (minLinesDefault != 0) {
            dirty |= 0xc00000;
        } else if ((0xc00000 & changed) == 0) {
            dirty |= composer.d(minLines) ? 8388608 : 4194304;
        }
        // 0x6000000 always marks the ninth field. The tenth becomes 0x30000000 when defaulted;
        // otherwise it is checked against null, with bit 30 of changed choosing composer.h over
        // composer.f.
        int dirtyAll = 0x6000000 | dirty;
        if ((defaults & 0x200) != 0) {
            dirtyAll = dirty | 0x36000000;
        } else if ((0x30000000 & changed) == 0) {
            dirtyAll |= ((0x40000000 & changed) == 0 ? composer.f(null) : composer.h(null)) ? 536870912 : 268435456;
        }
        if (composer.N(dirtyAll & 1, (0x12492493 & dirtyAll) != 306783378)) {
            // Unlike TextButton, defaults here are substituted whenever their bit is set, without
            // looking at bit 0 of changed: overflow becomes 1, softWrap true and minLines 1.
            if (overflowDefault != 0) {
                overflow = 1;
            }
            if (softWrapDefault != 0) {
                softWrap = true;
            }
            if (minLinesDefault != 0) {
                minLines = 1;
            }
            // hu3.o0 runs after substitution, so a defaulted minLines reaches it as 1.
            hu3.o0(minLines, maxLines);
            if (composer.j(lw2.a) != null) {
                io0.m();
                return;
            }
            composer.V(357055103);
            composer.p(false);
            cv0 fontFamilyResolver = (cv0) composer.j(l10.k);
            Executor executor = (Executor) composer.j(zl.a);
            // The background task is offered only when composer.j(zl.a) yields an executor and
            // zl.b accepts the text length. yl receives the style, layout direction, text,
            // density, font resolver and softWrap.
            if (executor != null && zl.b(text.length())) {
                composer.V(-1250263182);
                se1 layoutDirection = (se1) composer.j(l10.n);
                cd0 density = (cd0) composer.j(l10.h);
                try {
                    executor.execute(new yl(style, layoutDirection, text, density, fontFamilyResolver, softWrap, 0));
                } catch (RejectedExecutionException e) {
                    // Background layout prefetch is optional.
                }
                composer.p(false);
            } else {
                composer.V(-1248455541);
                composer.p(false);
            }
            composer.V(358076243);
            composer.p(false);
            bw1 textModifier = modifier.c(new je3(text, style, fontFamilyResolver, overflow, softWrap, maxLines, minLines));
            u7 measurePolicy = u7.f;
            int nodeHash = Long.hashCode(composer.T);
            bw1 materialized = hu3.Z(composer, textModifier);
            s82 localMap = composer.l();
            composer.Y();
            if (composer.S) {
                composer.k(hf1.b0);
            } else {
                composer.i0();
            }
            as1.t(y4.G, composer, measurePolicy);
            as1.t(y4.F, composer, localMap);
            as1.r(composer);
            as1.t(y4.E, composer, materialized);
            as1.t(y4.H, composer, Integer.valueOf(nodeHash));
            composer.p(true);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new wl(text, modifier, style, overflow, softWrap, maxLines, minLines, changed, defaults);
        }
    }

    /**
     * Returns the sum of two of item's values: f() and j() when vertical, g() and a() otherwise.
     */
    public static final int getOffsetSize(rh1 item, boolean vertical) {
        int first;
        int second;
        if (vertical) {
            first = item.f();
            second = item.j();
        } else {
            first = item.g();
            second = item.a();
        }
        return second + first;
    }

    /**
     * Measures one placeable per link placeholder and returns each paired with its callback. It
     * returns null when shouldMeasure.b() is false, so callers must handle a null list.
     */
    public static final ArrayList measurePlaceholders(List measurables, by0 shouldMeasure) {
        if ((Boolean) shouldMeasure.b()) {
            ArrayList result = new ArrayList<>(measurables.size());
            int size = measurables.size();
            for (int index = 0; index < size; index++) {
                ls1 measurable = (ls1) measurables.get(index);
                Object data = measurable.j();
                w80 pair = ((fe3) data).j;
                zd3 linkState = (zd3) pair.j;
                gd range = (gd) pair.k;
                vd3 layout = (vd3) linkState.a.getValue();
                b32 measured;
                // Without a layout yet, or when zd3.c finds no part of the range, the placeholder
                // is measured at 0 × 0, carrying eo1(26) or eo1(27) respectively.
                if (layout == null) {
                    measured = new b32(0, 0, new eo1(26));
                } else {
                    gd visibleRange = zd3.c(range, layout);
                    if (visibleRange == null) {
                        measured = new b32(0, 0, new eo1(27));
                    } else {
                        // Each edge of the rectangle is rounded through toIntRect before
                        // subtracting. (10.4, 5.6)–(50.5, 25.2) becomes (10, 6)–(51, 25), a 41 ×
                        // 19 placeholder.
                        jb1 bounds = toIntRect(layout.i(visibleRange.b, visibleRange.c).c());
                        int boundsWidth = bounds.c - bounds.a;
                        int boundsHeight = bounds.d - bounds.b;
                        measured = new b32(boundsWidth, boundsHeight, new u02(20, bounds));
                    }
                }
                int width = measured.j;
                int height = measured.k;
                // on.A receives each size twice, in the order width, width, height, height.
                n92 placeable = measurable.e(on.A(width, width, height, height));
                // measured.l (the eo1 or the u02 built with the bounds) is paired with the
                // placeable in an s62.
                result.add(new s62(placeable, (by0) measured.l));
            }
            return result;
        }
        return null;
    }

    /**
     * Wraps painter in a new o02 and returns it as a bw1; nothing else happens.
     */
    public static final bw1 asBitmapPainter(n02 painter) {
        return new o02(painter);
    }

    /**
     * Stores lastUpdateTime as one 8-byte big-endian long, the format installProfile reads back
     * with readLong to decide whether to skip. The file is overwritten on every call.
     */
    public static void writeProfileTimestamp(PackageInfo info, File filesDir) {
        File timestampFile = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(timestampFile))) {
            out.writeLong(info.lastUpdateTime);
        } catch (IOException e) {
            // The timestamp only avoids rewriting the profile; failing to store it is harmless.
        }
    }

    /**
     * Creates a gy with true and calls V(null) on it before returning it.
     */
    public static gy completedJob() {
        gy job = new gy(true);
        job.V(null);
        return job;
    }

    /**
     * Reads the start of a frame from bits. It returns a b2 with the sample rate, the total frame
     * size in bytes and the number of samples.
     */
    public static b2 parseFrameHeader(vt bits) {
        int syncWord = bits.i(16);
        int frameSize = bits.i(16);
        int headerSize;
        // A frameSize of 65535 means the real size comes from a further bits.i(24) and the header
        // counts as 7 bytes instead of 4. A normal frameSize of 1000 gives 1004.
        if (frameSize == 65535) {
            frameSize = bits.i(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        // With syncWord 44097, two more bytes are counted, so 1000 with a normal header becomes
        // 1006.
        if (syncWord == 44097) {
            totalSize += 2;
        }
        // When this value is 3, the loop keeps calling bits.i(2) for as long as bits.h() returns
        // true.
        if (bits.i(2) == 3) {
            do {
                bits.i(2);
            } while (bits.h());
        }
        int sequenceCounter = bits.i(10);
        // When the flag is set and the following bits.i(3) is above 0, bits.t(2) is called;
        // otherwise nothing more is consumed here.
        if (bits.h() && bits.i(3) > 0) {
            bits.t(2);
        }
        int sampleRate;
        if (bits.h()) {
            sampleRate = 48000;
        } else {
            sampleRate = 44100;
        }
        int frameRateIndex = bits.i(4);
        int[] table = frequencyTable;
        int sampleCount;
        // At 44100 only index 13 gives a table value, and at 48000 indices 0–13 do. Every other
        // combination reports 0 samples.
        if (sampleRate == 44100 && frameRateIndex == 13) {
            sampleCount = table[frameRateIndex];
        } else if (sampleRate == 48000 && frameRateIndex < 14) {
            sampleCount = table[frameRateIndex];
            // At 48000 some indices gain one sample depending on sequenceCounter % 5. Indices 3
            // and 8 gain at positions 1 and 3, indices 8 and 11 at position 2, and indices 3, 8
            // and 11 at position 4. Index 3 with counter 6 gives 6 % 5 = 1, so 1601 + 1 = 1602.
            switch (sequenceCounter % 5) {
                case 1:
                case 3:
                    if (frameRateIndex == 3 || frameRateIndex == 8) {
                        sampleCount++;
                    }
                    break;
                case 2:
                    if (frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++;
                    }
                    break;
                case 4:
                    if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++;
                    }
                    break;
                default:
                    break;
            }
        } else {
            sampleCount = 0;
        }
        return new b2(sampleRate, totalSize, sampleCount);
    }

    /**
     * Collections.singleton cannot be modified, so the j7 always holds exactly the one value
     * given, which may be null.
     */
    public static final j7 singletonOf(String value) {
        return new j7(Collections.singleton(value));
    }

    /**
     * Reads a presentation header from bits. It records bitstreamVersion in info.b the first time
     * the channel mode is 0 or 1 and may skip a language tag.
     */
    public static void readHeaderInfo(vt bits, a2 info) throws l72 {
        int bitstreamVersion = bits.i(5);
        bits.t(2);
        if (bits.h()) {
            bits.t(5);
        }
        // Versions 7 through 10 call bits.s() before the next flag; other versions do not.
        if (bitstreamVersion >= 7 && bitstreamVersion <= 10) {
            bits.s();
        }
        if (bits.h()) {
            int channelMode = bits.i(3);
            // info.b is written only while it is still -1, so the first qualifying header wins and
            // later ones leave it unchanged.
            if (info.b == -1 && bitstreamVersion >= 0 && bitstreamVersion <= 15
                    && (channelMode == 0 || channelMode == 1)) {
                info.b = bitstreamVersion;
            }
            if (bits.h()) {
                skipLanguageTag(bits);
            }
        }
    }

    /**
     * Stores a bg0 around effect, replacing the cached one only when composer.f(key) returns true
     * or composer.K() gives r00.a.
     */
    public static final void rememberCallback(Object key, dy0 effect, kz0 composer) {
        boolean keyChanged = composer.f(key);
        Object cached = composer.K();
        if (keyChanged || cached == r00.a) {
            cached = new bg0(effect);
            composer.f0(cached);
        }
        bg0 disposable = (bg0) cached;
    }

    /**
     * Steps over the number of entries given by bits.i(8), and stores bits.i(6) + 1 in info.c for
     * each entry that carries it. A read value of 5 stores 6, and a later entry overwrites an
     * earlier one.
     */
    public static void parseLayerHeader(vt bits, a2 info) throws l72 {
        bits.t(2);
        boolean skipPresentation = bits.h();
        int count = bits.i(8);
        for (int index = 0; index < count; index++) {
            bits.t(2);
            if (bits.h()) {
                bits.t(5);
            }
            // When the flag read at the start is set, every entry calls bits.t(24) instead, and
            // info.c is never written.
            if (skipPresentation) {
                bits.t(24);
            } else {
                if (bits.h()) {
                    if (!bits.h()) {
                        bits.t(4);
                    }
                    info.c = bits.i(6) + 1;
                }
                bits.t(4);
            }
        }
        if (bits.h()) {
            bits.t(3);
            if (bits.h()) {
                skipLanguageTag(bits);
            }
        }
    }

    /**
     * The bitwise | makes both composer.f calls run on every call. With ||, the second check would
     * be skipped whenever the first returned true.
     */
    public static final void rememberPairCallback(Object key1, Object key2, dy0 effect, kz0 composer) {
        boolean keysChanged = composer.f(key1) | composer.f(key2);
        Object cached = composer.K();
        if (keysChanged || cached == r00.a) {
            cached = new bg0(effect);
            composer.f0(cached);
        }
        bg0 disposable = (bg0) cached;
    }

    /**
     * The loop is needed because InputStream.read may return fewer bytes than requested; a length
     * of 4 can arrive as 3 and then 1. A length of 0 returns an empty array without reading. End
     * of stream before length bytes goes to bj0.k with a message naming length.
     */
    public static byte[] readFully(InputStream stream, int length) throws IOException {
        byte[] data = new byte[length];
        int read;
        for (int offset = 0; offset < length; offset += read) {
            read = stream.read(data, offset, length - offset);
            if (read < 0) {
                bj0.k(ki1.g(length, "Not enough bytes to read: "));
                return null;
            }
        }
        return data;
    }

    /**
     * composer.d(keysCopy.length) runs first, so a change in the number of keys also counts. Each
     * key is then checked with |=, which runs every composer.f call.
     */
    public static final void rememberArrayCallback(Object[] keys, dy0 effect, kz0 composer) {
        Object[] keysCopy = Arrays.copyOf(keys, keys.length);
        boolean invalid = composer.d(keysCopy.length);
        for (Object key : keysCopy) {
            invalid |= composer.f(key);
        }
        Object cached = composer.K();
        // When no check returned true and the cache is filled, nothing is written and the existing
        // bg0 stays.
        if (!invalid && cached != r00.a) {
            return;
        }
        composer.f0(new bg0(effect));
    }

    /**
     * Inflates exactly compressedSize bytes read from stream into a new array of uncompressedSize,
     * reading in chunks of up to 2048 bytes.
     */
    public static byte[] readCompressed(FileInputStream stream, int compressedSize, int uncompressedSize)
            throws IOException {
        Inflater inflater = new Inflater();
        byte[] result;
        try {
            result = new byte[uncompressedSize];
            byte[] chunk = new byte[2048];
            int totalRead = 0;
            int totalInflated = 0;
            // The loop stops when the inflater finishes, asks for a dictionary or compressedSize
            // bytes have been counted. Output is written at totalInflated with at most remaining
            // bytes, so it never runs past uncompressedSize.
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
                int read = stream.read(chunk);
                // An early end of stream reports how many bytes arrived against the expected
                // count, for example "Stream ended after 2048 bytes. Expected 5000 bytes".
                if (read < 0) {
                    String message = "Invalid zip data. Stream ended after " + totalRead + " bytes. Expected "
                            + compressedSize + " bytes";
                    throw new IllegalStateException(message);
                }
                inflater.setInput(chunk, 0, read);
                int remaining = uncompressedSize - totalInflated;
                try {
                    totalInflated += inflater.inflate(result, totalInflated, remaining);
                    totalRead += read;
                } catch (DataFormatException e) {
                    String message = e.getMessage();
                    throw new IllegalStateException(message);
                }
            }
            // After the loop, the count must equal compressedSize exactly and the inflater must
            // have finished. A dictionary request ends the loop early and then fails the second
            // check.
            if (totalRead != compressedSize) {
                String message = "Didn't read enough bytes during decompression. expected=" + compressedSize
                        + " actual=" + totalRead;
                throw new IllegalStateException(message);
            }
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            // end() runs on every path, releasing the inflater's native memory even when an
            // exception is thrown.
            inflater.end();
        }
        return result;
    }

    /**
     * From API 26 the bitmap comes from n2.d with the colour space from nd.a(fx.e). Older versions
     * call Bitmap.createBitmap without display metrics and then setHasAlpha(true). Both paths take
     * the config from j72.P(format).
     */
    public static m8 createImageBitmap(int width, int height, int format) {
        eo2 colorSpace = fx.e;
        Bitmap.Config config = j72.P(format);
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT >= 26) {
            bitmap = n2.d(width, height, j72.P(format), nd.a(colorSpace));
        } else {
            bitmap = Bitmap.createBitmap((DisplayMetrics) null, width, height, config);
            bitmap.setHasAlpha(true);
        }
        return new m8(bitmap);
    }

    /**
     * Reads back what writeEntry writes: three number lines (code, sentAt, receivedAt), a header
     * count, then that many name:value lines. Each source.v(Long.MAX_VALUE) call provides one
     * line. A line that is not a number makes parseInt or parseLong throw NumberFormatException.
     */
    public static d12 readEntry(ti2 source) {
        int code = Integer.parseInt(source.v(Long.MAX_VALUE));
        long sentAt = Long.parseLong(source.v(Long.MAX_VALUE));
        long receivedAt = Long.parseLong(source.v(Long.MAX_VALUE));
        LinkedHashMap headers = new LinkedHashMap<>();
        int headerCount = Integer.parseInt(source.v(Long.MAX_VALUE));
        for (int index = 0; index < headerCount; index++) {
            String line = source.v(Long.MAX_VALUE);
            int colon = h73.V(line, ':', 0, 6);
            // A header line without a colon goes to bj0.g with the line, and the method returns
            // null.
            if (colon == -1) {
                bj0.g("Unexpected header: ".concat(line));
                return null;
            }
            // Only the name passes through h73.o0. The value is everything after the colon, kept
            // unchanged, so "Content-Type: text" stores " text" with its leading space.
            String name = h73.o0(line.substring(0, colon)).toString();
            colon++;
            String value = line.substring(colon);
            // Names are lower-cased with Locale.ROOT so the result does not depend on the device
            // locale. Repeated names share one list, and the LinkedHashMap keeps the order in
            // which names first appear.
            String key = name.toLowerCase(Locale.ROOT);
            Object values = headers.get(key);
            if (values == null) {
                values = new ArrayList<>();
                headers.put(key, values);
            }
            ((List) values).add(value);
        }
        // The finished map goes through qr1.y and is wrapped in a b12. The last two d12 arguments
        // are null.
        return new d12(code, sentAt, receivedAt, new b12(qr1.y(headers)), null, null);
    }

    /**
     * Reads a block whose length comes from data.C() after data.N(1). pointCount is length / 18,
     * so 54 gives 3 points and 40 gives 2. Both arrays are sized for pointCount before any point
     * is read.
     */
    public static ka1 readSeekTable(i72 data) {
        data.N(1);
        int length = data.C();
        long end = (long) data.b + length;
        int pointCount = length / 18;
        long[] sampleNumbers = new long[pointCount];
        long[] offsets = new long[pointCount];
        for (int index = 0; index < pointCount; index++) {
            long sampleNumber = data.t();
            // A sampleNumber of -1 ends the table early, and both arrays are cut to the points
            // read so far.
            if (sampleNumber == -1L) {
                sampleNumbers = Arrays.copyOf(sampleNumbers, index);
                offsets = Arrays.copyOf(offsets, index);
                break;
            }
            sampleNumbers[index] = sampleNumber;
            offsets[index] = data.t();
            // data.N(2) follows each point's offset before the next point is read.
            data.N(2);
        }
        // end was computed before the loop. data.N(end - data.b) therefore lands at end after an
        // early stop or with leftover bytes, such as the 4 left when length is 40.
        data.N((int) (end - data.b));
        return new ka1(20, sampleNumbers, offsets);
    }

    /**
     * Each byte is masked with 0xff so it is not sign-extended, then shifted by 8 × index. Bytes
     * 0x34 and 0x12 give 0x1234 (4660), the same layout writeLittleEndian produces.
     */
    public static long readLittleEndianLong(InputStream stream, int byteCount) throws IOException {
        byte[] data = readFully(stream, byteCount);
        long value = 0L;
        for (int index = 0; index < byteCount; index++) {
            value += (long) (data[index] & 0xff) << index * 8;
        }
        return value;
    }

    /**
     * Stores an me1 built from context and task. It is replaced only when composer.f(key) returns
     * true or the cache is empty.
     */
    public static final void rememberNavigationCallback(ry0 task, kz0 composer, Object key) {
        v40 context = com.jallator.app.R;
        boolean keyChanged = composer.f(key);
        Object cached = composer.K();
        if (keyChanged || cached == r00.a) {
            cached = new me1(context, task);
            composer.f0(cached);
        }
        me1 effect = (me1) cached;
    }

    /**
     * Rounds each edge independently with Math.round, which rounds halves upward: 2.5 gives 3 and
     * -2.5 gives -2.
     */
    public static final jb1 toIntRect(fk2 rect) {
        return new jb1(Math.round(rect.a), Math.round(rect.b), Math.round(rect.c), Math.round(rect.d));
    }

    /**
     * Works like rememberNavigationCallback with two keys. The bitwise | runs both composer.f
     * checks on every call.
     */
    public static final void rememberNavigationPair(Object key1, Object key2, ry0 onPop, kz0 composer) {
        v40 context = com.jallator.app.R;
        boolean keysChanged = composer.f(key1) | composer.f(key2);
        Object cached = composer.K();
        if (keysChanged || cached == r00.a) {
            cached = new me1(context, onPop);
            composer.f0(cached);
        }
        me1 effect = (me1) cached;
    }

    /**
     * Draws annotated text with links, inline content or both. It keeps a zd3 for links, chooses
     * the text to display through a provider, and optionally holds placeholder layouts in a state.
     * The text node is built with a measure policy that depends on whether inline content is
     * present. The zd3 and kd.a run afterwards.
     */
    public static final void TextWithLinks(bw1 modifier, hd text, dy0 onTextLayout, boolean hasInlineContent,
            Map inlineContent, ne3 style, int overflow, boolean softWrap, int maxLines, int minLines,
            cv0 fontFamilyResolver, dy0 onLayoutUpdate, kz0 composer, int changed, int changed1) {
        composer.W(-2118572703);
        int dirty;
        // The fields are modifier 1–3, text 4–6, onTextLayout 7–9, hasInlineContent 10–12,
        // inlineContent 13–15, style 16–18, overflow 19–21, softWrap 22–24, maxLines 25–27 and
        // minLines 28–30. changed1 holds fontFamilyResolver, two null fields, onLayoutUpdate and a
        // fifth null field.
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(text) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onTextLayout) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.g(hasInlineContent) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(inlineContent) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(style) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.d(overflow) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.g(softWrap) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.d(maxLines) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.d(minLines) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.h(fontFamilyResolver) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.h(null) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.h(null) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.h(onLayoutUpdate) ? 2048 : 1024;
        }
        // The fifth changed1 field checks null, with bit 15 of changed1 choosing composer.h over
        // composer.f.
        int dirtyAll1 = (changed1 & 0x6000) == 0
                ? dirty1 | (((0x8000 & changed1) == 0 ? composer.f(null) : composer.h(null)) ? 16384 : 8192)
                : dirty1;
        // Both halves must be all-lower for the argument to be false: 306783378 (0x12492492)
        // covers the ten fields of dirty, and 9362 (0x2492) the five of dirtyAll1.
        if (composer.N(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirtyAll1 & 0x2493) != 9362)) {
            boolean hasLinks = fp1.m(text);
            cf empty = r00.a;
            zd3 linkState;
            // A zd3 exists only when fp1.m reports links; otherwise linkState is null. It is
            // rebuilt when the text field holds its upper code 32 or the cache is empty.
            if (hasLinks) {
                composer.V(145641571);
                boolean textChanged = (dirty & 0x70) == 32;
                Object cached = composer.K();
                if (textChanged || cached == empty) {
                    cached = new zd3(text);
                    composer.f0(cached);
                }
                linkState = (zd3) cached;
                composer.p(false);
            } else {
                composer.V(145707228);
                composer.p(false);
                linkState = null;
            }
            by0 textProvider;
            // With links, textProvider is an x5 over linkState and text, also rebuilt when
            // composer.f(linkState) returns true. Without links it is a z3 over text alone.
            if (fp1.m(text)) {
                composer.V(145905443);
                boolean invalid = (dirty & 0x70) == 32 | composer.f(linkState);
                Object cached = composer.K();
                if (invalid || cached == empty) {
                    cached = new x5(7, linkState, text);
                    composer.f0(cached);
                }
                textProvider = (by0) cached;
                composer.p(false);
            } else {
                composer.V(146002721);
                boolean textChanged = (dirty & 0x70) == 32;
                Object cached = composer.K();
                if (textChanged || cached == empty) {
                    cached = new z3(7, text);
                    composer.f0(cached);
                }
                textProvider = (by0) cached;
                composer.p(false);
            }
            s62 placeholderPair;
            dy0 onPlaceholderLayout;
            // Placeholders are collected only when hasInlineContent is true and inlineContent is
            // non-empty. Without inline content the pair holds two nulls, so kd.a is skipped
            // later.
            if (hasInlineContent) {
                if (inlineContent != null) {
                    s62 emptyPair = kd.a;
                    if (!inlineContent.isEmpty()) {
                        int length = text.k.length();
                        List annotations = text.j;
                        List placeholderRanges;
                        if (annotations != null) {
                            int size = annotations.size();
                            ArrayList ranges = new ArrayList<>(size);
                            placeholderRanges = ranges;
                            int count = annotations.size();
                            for (int index = 0; index < count; index++) {
                                gd range = (gd) annotations.get(index);
                                Object item = range.a;
                                int end = range.c;
                                int begin = range.b;
                                String tag = range.d;
                                // A qualifying annotation becomes a new gd carrying the g73's a as
                                // its item, with begin, end and tag unchanged.
                                if (item instanceof g73
                                        && "androidx.compose.foundation.text.inlineContent".equals(tag)
                                        && id.b(0, length, begin, end)) {
                                    Object annotation = range.a;
                                    String alternateText = ((g73) annotation).a;
                                    ranges.add(new gd(begin, end, alternateText, tag));
                                }
                            }
                        } else {
                            placeholderRanges = il0.j;
                        }
                        ArrayList resolvedPlaceholders = new ArrayList<>();
                        ArrayList resolvedContents = new ArrayList<>();
                        int size = placeholderRanges.size();
                        for (int index = 0; index < size; index++) {
                            // If inlineContent maps any collected item, io0.m() runs and the
                            // function returns before the node and scope steps.
                            if (inlineContent.get(((gd) placeholderRanges.get(index)).a) != null) {
                                io0.m();
                                return;
                            }
                        }
                        placeholderPair = new s62(resolvedPlaceholders, resolvedContents);
                    } else {
                        placeholderPair = kd.a;
                    }
                } else {
                    placeholderPair = kd.a;
                }
                onPlaceholderLayout = null;
            } else {
                onPlaceholderLayout = null;
                placeholderPair = new s62(null, null);
            }
            List placeholders = (List) placeholderPair.j;
            List inlineContents = (List) placeholderPair.k;
            az1 placeholderLayouts;
            // placeholderLayouts starts as null and is created only when the cache is empty.
            // onPlaceholderLayout wraps it in a b4 that is rebuilt when composer.f returns true
            // for the state.
            if (hasInlineContent) {
                composer.V(146318828);
                Object cached = composer.K();
                if (cached == empty) {
                    cached = es1.q(null);
                    composer.f0(cached);
                }
                placeholderLayouts = (az1) cached;
                composer.p(false);
            } else {
                composer.V(146406588);
                composer.p(false);
                placeholderLayouts = null;
            }
            if (hasInlineContent) {
                composer.V(146499837);
                boolean stateChanged = composer.f(placeholderLayouts);
                Object cached = composer.K();
                if (stateChanged || cached == empty) {
                    cached = new b4(placeholderLayouts, 8);
                    composer.f0(cached);
                }
                onPlaceholderLayout = (dy0) cached;
                composer.p(false);
            } else {
                composer.V(146571260);
                composer.p(false);
            }
            // textChangedFlags moves the text field (4–6) down to 1–3, the position kd.a receives
            // it in.
            int textChangedFlags = dirty >> 3 & 0xe;
            zl.a(text, style, fontFamilyResolver, placeholders, softWrap, composer);
            // displayedText is what textProvider returns now, which can differ from text when
            // links exist. The modifier is built from displayedText, while zl.a above received
            // text itself.
            hd displayedText = (hd) textProvider.b();
            // The tl callback combines linkState and onTextLayout. 256 is onTextLayout's upper
            // code in bits 7–9.
            boolean layoutInvalid = composer.h(linkState) | (dirty & 0x380) == 256;
            Object layoutCallback = composer.K();
            if (layoutInvalid || layoutCallback == empty) {
                layoutCallback = new tl(linkState, onTextLayout, 0);
                composer.f0(layoutCallback);
            }
            bw1 textModifier = applyTextModifier(modifier, displayedText, style, (dy0) layoutCallback, overflow,
                    softWrap, maxLines, minLines, fontFamilyResolver, placeholders, onPlaceholderLayout, onLayoutUpdate);
            Object measurePolicy;
            // Only the lambdas are cached; the policy objects are new on each call. Without inline
            // content the policy is a zl1 around ul(linkState, 0). With it, the policy is an s9
            // around ul(linkState, 1) and a v3 over placeholderLayouts.
            if (!hasInlineContent) {
                composer.V(147779703);
                boolean stateChanged = composer.h(linkState);
                Object cached = composer.K();
                if (stateChanged || cached == empty) {
                    cached = new ul(linkState, 0);
                    composer.f0(cached);
                }
                by0 shouldMeasureLinks = (by0) cached;
                measurePolicy = new zl1(shouldMeasureLinks);
                composer.p(false);
            } else {
                composer.V(147956465);
                boolean stateChanged = composer.h(linkState);
                Object cached = composer.K();
                if (stateChanged || cached == empty) {
                    cached = new ul(linkState, 1);
                    composer.f0(cached);
                }
                by0 shouldMeasureLinks = (by0) cached;
                boolean layoutsChanged = composer.f(placeholderLayouts);
                Object cachedLayouts = composer.K();
                if (layoutsChanged || cachedLayouts == empty) {
                    cachedLayouts = new v3(placeholderLayouts, 5);
                    composer.f0(cachedLayouts);
                }
                by0 placeholderProvider = (by0) cachedLayouts;
                s9 policy = new s9(1, shouldMeasureLinks, placeholderProvider);
                composer.p(false);
                measurePolicy = policy;
            }
            int nodeHash = Long.hashCode(composer.T);
            s82 localMap = composer.l();
            bw1 materialized = hu3.Z(composer, textModifier);
            composer.Y();
            if (composer.S) {
                composer.k(hf1.b0);
            } else {
                composer.i0();
            }
            as1.t(y4.G, composer, measurePolicy);
            as1.t(y4.F, composer, localMap);
            as1.t(y4.H, composer, Integer.valueOf(nodeHash));
            as1.r(composer);
            as1.t(y4.E, composer, materialized);
            // After the node's setters, linkState.a runs when links exist and kd.a runs when
            // inlineContents is non-null. Each choice has its own V key pair.
            if (linkState == null) {
                composer.V(-433557001);
            } else {
                composer.V(-291080374);
                linkState.a(composer, 0);
            }
            composer.p(false);
            if (inlineContents == null) {
                composer.V(-433506223);
            } else {
                composer.V(-433506222);
                kd.a(text, inlineContents, composer, textChangedFlags);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new vl(modifier, text, onTextLayout, hasInlineContent, inlineContent, style, overflow, softWrap,
                    maxLines, minLines, fontFamilyResolver, onLayoutUpdate, changed, changed1);
        }
    }

    /**
     * Returns the final part of the Kotlin name that javaToKotlinClass gives for the same input.
     * "java.util.Map$Entry" gives "Entry", and every companion-object class gives "Companion".
     * Both methods list the same names and hashes, so a name added to one belongs in the other.
     */
    public static String javaToKotlinSimpleName(String className) {
        int hashCode = className.hashCode();
        switch (hashCode) {
            case -2061550653:
                if (!className.equals("kotlin.jvm.internal.DoubleCompanionObject")) {
                    return null;
                }
                return "Companion";
            case -2056817302:
                if (!className.equals("java.lang.Integer")) {
                    return null;
                }
                return "Int";
            case -2034166429:
                if (!className.equals("java.lang.Cloneable")) {
                    return null;
                }
                return "Cloneable";
            case -1979556166:
                if (!className.equals("java.lang.annotation.Annotation")) {
                    return null;
                }
                return "Annotation";
            case -1571515090:
                if (!className.equals("java.lang.Comparable")) {
                    return null;
                }
                return "Comparable";
            case -1383349348:
                if (!className.equals("java.util.Map")) {
                    return null;
                }
                return "Map";
            case -1383343454:
                if (!className.equals("java.util.Set")) {
                    return null;
                }
                return "Set";
            case -1325958191:
                if (!className.equals("double")) {
                    return null;
                }
                return "Double";
            case -1182275604:
                if (!className.equals("kotlin.jvm.internal.ByteCompanionObject")) {
                    return null;
                }
                return "Companion";
            case -1062240117:
                if (!className.equals("java.lang.CharSequence")) {
                    return null;
                }
                return "CharSequence";
            case -688322466:
                if (!className.equals("java.util.Collection")) {
                    return null;
                }
                return "Collection";
            case -527879800:
                if (!className.equals("java.lang.Float")) {
                    return null;
                }
                return "Float";
            case -515992664:
                if (!className.equals("java.lang.Short")) {
                    return null;
                }
                return "Short";
            case -246476834:
                if (!className.equals("kotlin.jvm.internal.CharCompanionObject")) {
                    return null;
                }
                return "Companion";
            case -207262728:
                if (!className.equals("kotlin.jvm.internal.LongCompanionObject")) {
                    return null;
                }
                return "Companion";
            case -165139126:
                if (!className.equals("java.util.Map$Entry")) {
                    return null;
                }
                return "Entry";
            case 104431:
                if (!className.equals("int")) {
                    return null;
                }
                return "Int";
            case 3039496:
                if (!className.equals("byte")) {
                    return null;
                }
                return "Byte";
            case 3052374:
                if (!className.equals("char")) {
                    return null;
                }
                return "Char";
            case 3327612:
                if (!className.equals("long")) {
                    return null;
                }
                return "Long";
            case 64711720:
                if (!className.equals("boolean")) {
                    return null;
                }
                // As in javaToKotlinClass, the two Boolean names break out to the shared return at
                // the end.
                break;
            case 65821278:
                if (!className.equals("java.util.List")) {
                    return null;
                }
                return "List";
            case 77230534:
                if (!className.equals("kotlin.jvm.internal.ShortCompanionObject")) {
                    return null;
                }
                return "Companion";
            case 97526364:
                if (!className.equals("float")) {
                    return null;
                }
                return "Float";
            case 109413500:
                if (!className.equals("short")) {
                    return null;
                }
                return "Short";
            case 155276373:
                if (!className.equals("java.lang.Character")) {
                    return null;
                }
                return "Char";
            case 226173651:
                if (!className.equals("kotlin.jvm.internal.EnumCompanionObject")) {
                    return null;
                }
                return "Companion";
            case 344809556:
                if (!className.equals("java.lang.Boolean")) {
                    return null;
                }
                break;
            case 398507100:
                if (!className.equals("java.lang.Byte")) {
                    return null;
                }
                return "Byte";
            case 398585941:
                if (!className.equals("java.lang.Enum")) {
                    return null;
                }
                return "Enum";
            case 398795216:
                if (!className.equals("java.lang.Long")) {
                    return null;
                }
                return "Long";
            case 482629606:
                if (!className.equals("kotlin.jvm.internal.FloatCompanionObject")) {
                    return null;
                }
                return "Companion";
            case 499831342:
                if (!className.equals("java.util.Iterator")) {
                    return null;
                }
                return "Iterator";
            case 577341676:
                if (!className.equals("java.util.ListIterator")) {
                    return null;
                }
                return "ListIterator";
            case 599019395:
                if (!className.equals("kotlin.jvm.internal.StringCompanionObject")) {
                    return null;
                }
                return "Companion";
            case 761287205:
                if (!className.equals("java.lang.Double")) {
                    return null;
                }
                return "Double";
            case 1052881309:
                if (!className.equals("java.lang.Number")) {
                    return null;
                }
                return "Number";
            case 1063877011:
                if (!className.equals("java.lang.Object")) {
                    return null;
                }
                return "Any";
            case 1195259493:
                if (!className.equals("java.lang.String")) {
                    return null;
                }
                return "String";
            case 1275614662:
                if (!className.equals("java.lang.Iterable")) {
                    return null;
                }
                return "Iterable";
            case 1383693018:
                if (!className.equals("kotlin.jvm.internal.BooleanCompanionObject")) {
                    return null;
                }
                return "Companion";
            case 1630335596:
                if (!className.equals("java.lang.Throwable")) {
                    return null;
                }
                return "Throwable";
            case 1877171123:
                if (!className.equals("kotlin.jvm.internal.IntCompanionObject")) {
                    return null;
                }
                return "Companion";
            default:
                switch (hashCode) {
                    case -1811142716:
                        if (!className.equals("kotlin.jvm.functions.Function10")) {
                            return null;
                        }
                        return "Function10";
                    case -1811142715:
                        if (!className.equals("kotlin.jvm.functions.Function11")) {
                            return null;
                        }
                        return "Function11";
                    case -1811142714:
                        if (!className.equals("kotlin.jvm.functions.Function12")) {
                            return null;
                        }
                        return "Function12";
                    case -1811142713:
                        if (!className.equals("kotlin.jvm.functions.Function13")) {
                            return null;
                        }
                        return "Function13";
                    case -1811142712:
                        if (!className.equals("kotlin.jvm.functions.Function14")) {
                            return null;
                        }
                        return "Function14";
                    case -1811142711:
                        if (!className.equals("kotlin.jvm.functions.Function15")) {
                            return null;
                        }
                        return "Function15";
                    case -1811142710:
                        if (!className.equals("kotlin.jvm.functions.Function16")) {
                            return null;
                        }
                        return "Function16";
                    case -1811142709:
                        if (!className.equals("kotlin.jvm.functions.Function17")) {
                            return null;
                        }
                        return "Function17";
                    case -1811142708:
                        if (!className.equals("kotlin.jvm.functions.Function18")) {
                            return null;
                        }
                        return "Function18";
                    case -1811142707:
                        if (!className.equals("kotlin.jvm.functions.Function19")) {
                            return null;
                        }
                        return "Function19";
                    default:
                        switch (hashCode) {
                            case -1811142685:
                                if (!className.equals("kotlin.jvm.functions.Function20")) {
                                    return null;
                                }
                                return "Function20";
                            case -1811142684:
                                if (!className.equals("kotlin.jvm.functions.Function21")) {
                                    return null;
                                }
                                return "Function21";
                            case -1811142683:
                                if (!className.equals("kotlin.jvm.functions.Function22")) {
                                    return null;
                                }
                                return "Function22";
                            default:
                                switch (hashCode) {
                                    case 80123371:
                                        if (!className.equals("kotlin.jvm.functions.Function0")) {
                                            return null;
                                        }
                                        return "Function0";
                                    case 80123372:
                                        if (!className.equals("kotlin.jvm.functions.Function1")) {
                                            return null;
                                        }
                                        return "Function1";
                                    case 80123373:
                                        if (!className.equals("kotlin.jvm.functions.Function2")) {
                                            return null;
                                        }
                                        return "Function2";
                                    case 80123374:
                                        if (!className.equals("kotlin.jvm.functions.Function3")) {
                                            return null;
                                        }
                                        return "Function3";
                                    case 80123375:
                                        if (!className.equals("kotlin.jvm.functions.Function4")) {
                                            return null;
                                        }
                                        return "Function4";
                                    case 80123376:
                                        if (!className.equals("kotlin.jvm.functions.Function5")) {
                                            return null;
                                        }
                                        return "Function5";
                                    case 80123377:
                                        if (!className.equals("kotlin.jvm.functions.Function6")) {
                                            return null;
                                        }
                                        return "Function6";
                                    case 80123378:
                                        if (!className.equals("kotlin.jvm.functions.Function7")) {
                                            return null;
                                        }
                                        return "Function7";
                                    case 80123379:
                                        if (!className.equals("kotlin.jvm.functions.Function8")) {
                                            return null;
                                        }
                                        return "Function8";
                                    case 80123380:
                                        if (!className.equals("kotlin.jvm.functions.Function9")) {
                                            return null;
                                        }
                                        return "Function9";
                                    default:
                                        return null;
                                }
                        }
                }
        }
        return "Boolean";
    }

    /**
     * Throws l72.c with the count in the message when byteCount lies outside 2 to 42. Otherwise it
     * passes byteCount × 8 to bits.t, so 5 gives 40.
     */
    public static void skipLanguageTag(vt bits) throws l72 {
        int byteCount = bits.i(6);
        if (byteCount < 2 || byteCount > 42) {
            throw l72.c(String.format("Invalid language tag bytes number: %d. Must be between 2 and 42.",
                    Integer.valueOf(byteCount)));
        }
        bits.t(byteCount * 8);
    }

    /**
     * Appends an xb3 holding the four given values to modifier's chain and returns the result.
     */
    public static final bw1 drawWithContent(bw1 modifier, u93 logoSizeAnimatable, e70 clipShape, rc3 content,
            h40 annotatedText) {
        return modifier.c(new xb3(logoSizeAnimatable, clipShape, content, annotatedText));
    }

    /**
     * Keeps a bl1 built from owner.g(), rebuilt when key1, key2 or owner changes. The bl1 goes
     * with onEvent to LifecycleObserverEffect.
     */
    public static final void LifecycleEffect(Boolean key1, Object key2, tk1 owner, dy0 onEvent, kz0 composer,
            int changed) {
        composer.W(696924721);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(key1) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(key2) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // The owner field is set to 0x80, its lower code, without a check, because owner is
            // replaced below unless the skip condition holds.
            dirty |= 0x80;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onEvent) ? 2048 : 1024;
        }
        if (composer.N(dirty & 1, (dirty & 0x493) != 1170)) {
            composer.S();
            // With bit 0 of changed set and composer.x() false, the owner argument is kept;
            // otherwise it is replaced by composer.j(ao1.a).
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
            } else {
                owner = (tk1) composer.j(ao1.a);
            }
            // adjusted clears the owner field. adjusted >> 3 & 0x380 then moves onEvent's bits
            // 10–12 into LifecycleObserverEffect's third field (7–9).
            int adjusted = dirty & ~0x380;
            composer.q();
            // The bitwise | runs all three composer.f checks on every call, so no key is left
            // unchecked when an earlier one returns true.
            boolean invalid = composer.f(key1) | composer.f(key2) | composer.f(owner);
            Object cached = composer.K();
            if (invalid || cached == r00.a) {
                cached = new bl1(owner.g());
                composer.f0(cached);
            }
            LifecycleObserverEffect(owner, (bl1) cached, onEvent, composer, adjusted >> 3 & 0x380);
        } else {
            composer.Q();
        }
        // currentOwner is the resolved owner, so the saved scope receives the replaced owner
        // instead of the argument.
        tk1 currentOwner = owner;
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new xb(key1, key2, currentOwner, onEvent, changed);
        }
    }

    /**
     * Builds an ab3 from all the text settings and appends it after yv1.j to modifier. Callers
     * without inline content pass null placeholders and callbacks.
     */
    public static final bw1 applyTextModifier(bw1 modifier, hd text, ne3 style, dy0 onTextLayout, int overflow,
            boolean softWrap, int maxLines, int minLines, cv0 fontFamilyResolver, List placeholders,
            dy0 onPlaceholderLayout, dy0 onLayoutUpdate) {
        ab3 element = new ab3(text, style, fontFamilyResolver, onTextLayout, overflow, softWrap, maxLines, minLines,
                placeholders, onPlaceholderLayout, onLayoutUpdate);
        return modifier.c(yv1.j).c(element);
    }

    /**
     * Builds an mb from owner, observer and onEvent and hands it to rememberPairCallback keyed on
     * owner and observer.
     */
    public static final void LifecycleObserverEffect(tk1 owner, bl1 observer, dy0 onEvent, kz0 composer, int changed) {
        composer.W(228371534);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(owner) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(observer) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onEvent) ? 256 : 128;
        }
        if (composer.N(dirty & 1, (dirty & 0x93) != 146)) {
            // The mb is rebuilt when composer.h returns true for observer or owner, or when
            // onEvent's field holds 256. rememberPairCallback then decides from owner and observer
            // alone whether to replace its bg0.
            boolean invalid = composer.h(observer) | (dirty & 0x380) == 256 | composer.h(owner);
            Object cached = composer.K();
            if (invalid || cached == r00.a) {
                cached = new mb(owner, observer, onEvent, 8);
                composer.f0(cached);
            }
            rememberPairCallback(owner, observer, (dy0) cached, composer);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new r7(owner, observer, onEvent, changed, 10);
        }
    }

    /**
     * Below API 29 the call does nothing; from 29 both arguments go to o5.e.
     */
    public static final void setFileTimestamp(long timestamp, String outputDirectory) {
        if (Build.VERSION.SDK_INT >= 29) {
            o5.e(timestamp, outputDirectory);
        }
    }

    /**
     * Returns pinnedItems followed by the items whose getIndex() lies between fromIndex and
     * toIndex inclusive, then passes the list to sw.y0 with BY_INDEX. With indices 2, 3, 4, 6 and
     * the range 3 to 5, only 3 and 4 are added. An empty items gives il0.j without pinnedItems,
     * and an item both pinned and in range appears twice.
     */
    public static final List filterByIndexRange(int fromIndex, int toIndex, ArrayList items, List pinnedItems) {
        if (items.isEmpty()) {
            return il0.j;
        }
        ArrayList result = new ArrayList<>(pinnedItems);
        int size = items.size();
        for (int position = 0; position < size; position++) {
            rh1 item = (rh1) items.get(position);
            int index = item.getIndex();
            if (fromIndex <= index && index <= toIndex) {
                result.add(item);
            }
        }
        sw.y0(BY_INDEX, result);
        return result;
    }

    /**
     * Writes the app's baseline profile for the current package. The steps are the timestamp
     * check, baseline parse, optional metadata merge, transcoding and a locked file write. A je0
     * writer carries the intermediate results between steps in its fields. Every exit calls bh2.c,
     * with true only for a successful forced write. Failures are reported as numeric codes through
     * diagnostics.q or writer.c.
     */
    public static void installProfile(Context context, Executor executor, xg2 diagnostics, boolean force) {
        Context appContext = context.getApplicationContext();
        String packageName = appContext.getPackageName();
        ApplicationInfo appInfo = appContext.getApplicationInfo();
        AssetManager assets = appContext.getAssets();
        String apkName = new File(appInfo.sourceDir).getName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package reports code 7 with the exception and calls bh2.c(context, false)
            // without touching any file.
            diagnostics.q(7, e);
            bh2.c(context, false);
            return;
        }
        File filesDir = context.getFilesDir();
        // Without force, a stored timestamp equal to lastUpdateTime reports code 2 and skips
        // installation. An unreadable timestamp file counts as not written.
        if (!force) {
            File timestampFile = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            boolean alreadyWritten = false;
            if (timestampFile.exists()) {
                try (DataInputStream in = new DataInputStream(new FileInputStream(timestampFile))) {
                    alreadyWritten = in.readLong() == packageInfo.lastUpdateTime;
                } catch (IOException e) {
                    alreadyWritten = false;
                }
                if (alreadyWritten) {
                    diagnostics.q(2, null);
                }
            }
            if (alreadyWritten) {
                Log.d("ProfileInstaller", "Skipping profile installation for " + context.getPackageName());
                bh2.c(context, false);
                return;
            }
        }
        Log.d("ProfileInstaller", "Installing profile for " + context.getPackageName());
        byte[] magic = cc1.j;
        // The target is fixed under /data/misc/profiles/cur/0 for this package. Whether it can be
        // written is tested below by canWrite or createNewFile.
        File profileFile = new File(new File("/data/misc/profiles/cur/0", packageName), "primary.prof");
        je0 writer = new je0(assets, executor, diagnostics, apkName, profileFile);
        byte[] desiredVersion = (byte[]) writer.d;
        // A null writer.d stops the attempt with writer.c(3, SDK_INT) before any file is opened.
        if (desiredVersion == null) {
            writer.c(3, Build.VERSION.SDK_INT);
            bh2.c(context, false);
            return;
        }
        boolean writable;
        if (profileFile.exists()) {
            writable = profileFile.canWrite();
        } else {
            try {
                writable = profileFile.createNewFile();
            } catch (IOException e) {
                writable = false;
            }
        }
        if (!writable) {
            writer.c(4, null);
            bh2.c(context, false);
            return;
        }
        // writer.a must be true before the transcode and write steps. Each of them calls bj0.k and
        // returns when it is false.
        writer.a = true;

        FileInputStream baseline;
        try {
            baseline = writer.b(assets, "dexopt/baseline.prof");
        } catch (FileNotFoundException e) {
            diagnostics.q(6, e);
            baseline = null;
        } catch (IOException e) {
            diagnostics.q(7, e);
            baseline = null;
        }
        if (baseline != null) {
            ke0[] profile = null;
            try {
                // The baseline asset must begin with the 4 bytes of cc1.j, and the next 4 bytes go
                // to cc1.B with writer.g. IOException reports code 7 and IllegalStateException
                // code 8, and the stream is closed on every path.
                if (!Arrays.equals(magic, readFully(baseline, 4))) {
                    throw new IllegalStateException("Invalid magic");
                }
                profile = cc1.B(baseline, readFully(baseline, 4), (String) writer.g);
            } catch (IOException e) {
                diagnostics.q(7, e);
            } catch (IllegalStateException e) {
                diagnostics.q(8, e);
            } finally {
                try {
                    baseline.close();
                } catch (IOException e) {
                    diagnostics.q(7, e);
                }
            }
            // profile stays null when parsing failed. A null writer.h makes every later step skip
            // its work.
            writer.h = profile;
        }

        ke0[] profile = (ke0[]) writer.h;
        if (profile != null) {
            int sdk = Build.VERSION.SDK_INT;
            // Metadata is merged only on API 31 and above or on 24 and 25. A missing
            // baseline.profm reports code 9 and keeps the parsed profile, while a format error
            // clears writer.h and reports code 8.
            if (sdk >= 31 || sdk == 24 || sdk == 25) {
                try {
                    FileInputStream metadata = writer.b(assets, "dexopt/baseline.profm");
                    if (metadata != null) {
                        // The metadata stream is closed on both paths. A failure while closing
                        // after an error is attached as suppressed instead of replacing the first
                        // exception.
                        try {
                            if (!Arrays.equals(cc1.k, readFully(metadata, 4))) {
                                throw new IllegalStateException("Invalid magic");
                            }
                            writer.h = cc1.y(metadata, readFully(metadata, 4), desiredVersion, profile);
                        } catch (Throwable e) {
                            try {
                                metadata.close();
                            } catch (Throwable suppressed) {
                                e.addSuppressed(suppressed);
                            }
                            throw e;
                        }
                        metadata.close();
                    }
                } catch (FileNotFoundException e) {
                    diagnostics.q(9, e);
                } catch (IOException e) {
                    diagnostics.q(7, e);
                } catch (IllegalStateException e) {
                    writer.h = null;
                    diagnostics.q(8, e);
                }
            }
        }

        xg2 writerDiagnostics = (xg2) writer.c;
        ke0[] finalProfile = (ke0[]) writer.h;
        byte[] version = (byte[]) writer.d;
        if (finalProfile != null && version != null) {
            if (!writer.a) {
                bj0.k("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                return;
            }
            // The output begins with the magic and the version, after which cc1.L writes the
            // profile. A false result from cc1.L reports code 5 and stores no bytes. writer.h is
            // cleared afterwards in every case.
            try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                out.write(magic);
                out.write(version);
                if (!cc1.L(out, version, finalProfile)) {
                    writerDiagnostics.q(5, null);
                    writer.h = null;
                } else {
                    writer.e = out.toByteArray();
                }
            } catch (IOException e) {
                writerDiagnostics.q(7, e);
            } catch (IllegalStateException e) {
                writerDiagnostics.q(8, e);
            }
            writer.h = null;
        }

        byte[] transcoded = (byte[]) writer.e;
        boolean success;
        if (transcoded == null) {
            success = false;
        } else {
            if (!writer.a) {
                bj0.k("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                return;
            }
            try {
                // Bytes are copied in 512-byte chunks only after tryLock returns a valid lock. A
                // null or invalid lock throws IOException, reported as code 7, so nothing reaches
                // the file without the lock.
                try (InputStream in = new ByteArrayInputStream(transcoded);
                        FileOutputStream out = new FileOutputStream((File) writer.f);
                        FileChannel channel = out.getChannel();
                        FileLock lock = channel.tryLock()) {
                    if (lock == null || !lock.isValid()) {
                        throw new IOException("Unable to acquire a lock on the underlying file channel.");
                    }
                    byte[] buffer = new byte[512];
                    while (true) {
                        int read = in.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        out.write(buffer, 0, read);
                    }
                    // Code 1 is reported only after every chunk has been written.
                    writer.c(1, null);
                }
                success = true;
            } catch (FileNotFoundException e) {
                writer.c(6, e);
                success = false;
            } catch (IOException e) {
                writer.c(7, e);
                success = false;
            } finally {
                // writer.e and writer.h are cleared whether or not the write succeeded.
                writer.e = null;
                writer.h = null;
            }
        }
        // The timestamp is stored only after a successful write, so the next unforced call skips.
        // bh2.c receives true only when the write succeeded and force was set.
        if (success) {
            writeProfileTimestamp(packageInfo, filesDir);
        }
        bh2.c(context, success && force);
    }

    /**
     * Writes the format readEntry expects, each line ending in byte 10: code, sentAt, receivedAt,
     * the total number of header values, then one key:value line per value. Headers {"a": [x, y],
     * "b": [z]} give a count of 3 and three lines.
     */
    public static void writeEntry(d12 entry, si2 sink) {
        sink.c(entry.a);
        sink.writeByte(10);
        sink.c(entry.b);
        sink.writeByte(10);
        sink.c(entry.c);
        sink.writeByte(10);
        Set headers = entry.d.a.entrySet();
        int headerCount = 0;
        // The count must be the number of values, not keys, because readEntry reads exactly that
        // many header lines.
        for (Map.Entry header : (Set<Map.Entry>) headers) {
            headerCount += ((List) header.getValue()).size();
        }
        sink.c(headerCount);
        sink.writeByte(10);
        for (Map.Entry header : (Set<Map.Entry>) headers) {
            for (String value : (List<String>) header.getValue()) {
                sink.E((String) header.getKey());
                sink.E(":");
                sink.E(value);
                sink.writeByte(10);
            }
        }
    }

    /**
     * Byte i holds bits 8i to 8i + 7 of value, lowest first, so 0x1234 with 2 bytes gives 0x34,
     * 0x12. Bits beyond byteCount bytes are dropped.
     */
    public static void writeLittleEndian(OutputStream stream, long value, int byteCount) throws IOException {
        byte[] data = new byte[byteCount];
        for (int index = 0; index < byteCount; index++) {
            data[index] = (byte) (int) (value >> index * 8 & 0xffL);
        }
        stream.write(data);
    }

    /**
     * Only the low 16 bits are written, lowest byte first, so 70000 (0x11170) becomes 0x70, 0x11.
     */
    public static void writeUInt16(ByteArrayOutputStream stream, int value) throws IOException {
        writeLittleEndian(stream, value, 2);
    }

    /**
     * Passes all four arguments unchanged to changes.w. This is the only method that needs an
     * AppUtils instance.
     */
    public final void apply(we input, u23 type, bm2 capitalization, n52 options) {
        changes.w(input, type, capitalization, options);
    }
}
