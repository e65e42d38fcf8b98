/*
 * Groups static helpers that share no state except where noted: a deadline queue for timeouts, WAV
 * header probing, 4x4 float matrix products, color packing into a long, log output, exception
 * enrichment for files and coroutines, and a set of composable UI functions. scheduleTimeout and
 * awaitTimeout work as a pair over the static heap in sg.h. The first gives an entry an absolute
 * deadline, inserts it and wakes the watchdog thread. The second is what that thread calls to
 * sleep until the head expires. Every log helper goes through formatLogMessage under LOCK, and
 * every composable starts a keyed group, folds per-parameter change bits into a mask, runs or
 * skips its body, then registers a restart lambda with the same arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.EdgeEffect;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

abstract class CompositionLocalAccessLibrary {
    /**
     * Lowercase hex digits: the digit for a nibble value n is HEX_DIGITS[n], so 10 maps to 'a'.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Allocated with 91 slots that all start at 0.0F; no method in this class writes to it.
     */
    public static final float[] FLOAT_TABLE = new float[91];
    public static final sz COMPOSABLE_CONTENT = new sz(210148896, false, new wb(9));
    public static final zw0 COMPOSITION_LOCAL = new zw0(new kp0(11));
    /**
     * Monitor held by every log helper, and by formatLogMessage while it walks a cause chain, so
     * only one thread at a time formats or writes a line through these helpers.
     */
    public static final Object LOCK = new Object();
    /**
     * Zero-length array kept as a constant so an empty trace can be handed out without allocating
     * each time.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    public static final a11 FIRST_PAIR = new a11(new gt2(9), new ft2(13));
    public static final a11 SECOND_PAIR = new a11(new gt2(10), new ft2(14));
    public static final a11 THIRD_PAIR = new a11(new gt2(11), new ft2(15));
    public static final a11 FOURTH_PAIR = new a11(new gt2(12), new ft2(16));
    public static final a11 FIFTH_PAIR = new a11(new gt2(13), new ft2(17));
    public static final vg0 SHARED_INSTANCE = new vg0();
    public static final byte[] GUID_SUFFIX = {0, 0, 0, 0, 16, 0, Byte.MIN_VALUE, 0, 0, -86, 0, 56, -101, 113};
    public static final byte[] ALTERNATE_GUID_SUFFIX = {0, 0, 33, 7, -45, 17, -122, 68, -56, -63, -54, 0, 0, 0};

    /**
     * Returns the next expired timeout for the watchdog loop, or null when the caller should
     * simply call again. Slot 0 of the heap array is unused, so slot 1 is the head. With an empty
     * queue it waits sg.l milliseconds. It returns the sentinel sg.i only if the queue is still
     * empty and at least sg.m nanoseconds really passed. With a head due in 5 ms it waits
     * 5,000,000 ns and returns null, because a new, earlier entry may have arrived during the
     * wait.
     */
    public static sg awaitTimeout() throws InterruptedException {
        ly queue = sg.h;
        sg head = ((sg[]) queue.l)[1];
        if (head == null) {
            long startNanos = System.nanoTime();
            sg.k.await(sg.l, TimeUnit.MILLISECONDS);
            // Elapsed time is measured instead of trusting the wait, so a signal from
            // scheduleTimeout or any early wake yields null, not the idle sentinel.
            if (((sg[]) queue.l)[1] == null && System.nanoTime() - startNanos >= sg.m) {
                return sg.i;
            }
            return null;
        }
        long nowNanos = System.nanoTime();
        long waitNanos = head.g - nowNanos;
        // Not yet due: sleep exactly the remaining time, then let the caller re-read the head
        // rather than assume it is still the same entry.
        if (waitNanos > 0L) {
            sg.k.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        // Due or overdue: the head is taken out of the queue before it is returned, and e is set
        // to 2 to mark it as claimed by the watchdog.
        queue.l(head);
        head.e = 2;
        return head;
    }

    /**
     * Accepts the stream only when the first chunk id is one of the two RIFF-style ids and the
     * next four bytes hold the expected form type. The 8-byte scratch buffer is reused for both
     * reads. A wrong chunk id returns false silently, while a wrong form type logs its numeric
     * value first.
     */
    public static boolean isWavFile(mp0 input) {
        i72 scratch = new i72(8);
        int chunkId = ob1.b(input, scratch).a;
        // "RIFF" or "RF64"
        if (chunkId != 1380533830 && chunkId != 1380333108) {
            return false;
        }
        input.l(scratch.a, 0, 4);
        // Rewind scratch to offset 0 so m() reads the four bytes input.l just copied in, not what
        // ob1.b left there.
        scratch.M(0);
        int formType = scratch.m();
        // "WAVE"
        if (formType != 1463899717) {
            logError("WavHeaderReader", "Unsupported form type: " + formType);
            return false;
        }
        return true;
    }

    /**
     * A view is never treated as its own ancestor, so equal views return false before the walk.
     * Otherwise the parent chain is climbed by identity until it ends. For a chain view → frame →
     * root, asking about root returns true on the second step.
     */
    public static final boolean isAncestorOf(View ancestor, View view) {
        if (!view.equals(ancestor)) {
            for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
                if (parent == ancestor) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resolves a composition local for a modifier node from the locals map reached through
     * e42.T(node). The node's attached flag j.w must be set; when it is clear, ca1.b reports the
     * message before the lookup runs.
     */
    public static final Object currentValueOf(g10 node, ai2 local) {
        if (!((aw1) node).j.w) {
            ca1.b("Cannot read CompositionLocal because the Modifier node is not currently attached.");
        }
        s82 locals = (s82) e42.T(node).K;
        return kk.V(locals, local);
    }

    /**
     * Passes no throwable to formatLogMessage, so the message is written at debug level unchanged.
     */
    public static void logDebug(String tag, String message) {
        synchronized (LOCK) {
            Log.d(tag, formatLogMessage(message, null));
        }
    }

    /**
     * Returns element (row, col) of lhs × rhs for two row-major 4x4 matrices held in 16-element
     * arrays: the dot product of lhs's row and rhs's column. For row 1, col 2 it multiplies
     * lhs[4..7] with rhs[2], rhs[6], rhs[10] and rhs[14]. The additions always run in the same
     * order, so float rounding is repeatable.
     */
    public static final float matrixDot(int row, int col, float[] lhs, float[] rhs) {
        int base = row * 4;
        float sum = lhs[base] * rhs[col];
        float sum1 = lhs[base + 1] * rhs[4 + col] + sum;
        float sum2 = lhs[base + 2] * rhs[8 + col] + sum1;
        return lhs[base + 3] * rhs[12 + col] + sum2;
    }

    public static void logError(String tag, String message) {
        synchronized (LOCK) {
            Log.e(tag, formatLogMessage(message, null));
        }
    }

    /**
     * Like the two-argument form, but the throwable's trace, or a short note when the failure was
     * a missing host, is appended under the message.
     */
    public static void logError(String tag, String message, Throwable throwable) {
        synchronized (LOCK) {
            Log.e(tag, formatLogMessage(message, throwable));
        }
    }

    /**
     * Derives new constraints through on.A, with the chosen width as its second argument and
     * o20.g(constraints) as its fourth. The width bound from o20.h is kept only when wrapping is
     * possible (softWrap, or overflow 2, 4 or 5) and o20.d accepts the constraints. Otherwise it
     * becomes Integer.MAX_VALUE. Because && binds tighter than ||, a failing o20.d alone forces
     * the unbounded value, and softWrap false with overflow 1 does too. When o20.j differs from
     * that bound, the intrinsic width rounded by xp1.c is passed through tt1.h with o20.j and the
     * bound.
     */
    public static final long finalConstraints(long constraints, boolean softWrap, int overflow, float maxIntrinsicWidth) {
        int maxWidth;
        if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !o20.d(constraints)) {
            maxWidth = Integer.MAX_VALUE;
        } else {
            maxWidth = o20.h(constraints);
        }
        return on.A(0, o20.j(constraints) != maxWidth ? tt1.h(xp1.c(maxIntrinsicWidth), o20.j(constraints), maxWidth) : maxWidth, 0, o20.g(constraints));
    }

    /**
     * Chains block onto modifier by wrapping it in an mu0 element and combining the two with c.
     */
    public static final bw1 wrapWith(bw1 modifier, lu0 block) {
        return modifier.c(new mu0(block));
    }

    /**
     * Below API 31 no distance can be read from the effect, so 0 is returned.
     */
    public static float getEdgeDistance(EdgeEffect effect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return zj0.a(effect);
        }
        return 0.0F;
    }

    /**
     * Unwraps the platform Paint stored in paint.k; the cast on return requires k to hold a Paint.
     */
    public static final Paint nativePaint(mg3 paint) {
        if (paint == null) {
            ba1.a("Extracting native reference is only supported from androidx.compose.ui.graphics.AndroidPaint instances but received "
                    + ll2.a(paint.getClass()).b());
        }
        return (Paint) paint.k;
    }

    /**
     * Sends an uncaught coroutine failure to every handler registered in z40.a, then always to the
     * current thread's uncaught exception handler. A handler that throws does not stop the loop.
     * Its failure is reported on its own, wrapped in a RuntimeException that carries the original,
     * unless the handler rethrew that same exception. Each reporting step catches its own
     * Throwable, so a secondary failure never escapes this method.
     */
    public static final void handleCoroutineException(v40 context, Throwable exception) {
        for (y40 handler : (List<y40>) z40.a) {
            try {
                handler.r(context, exception);
            } catch (Throwable handlerFailure) {
                Throwable reported;
                // Wrapping a rethrown original would attach the exception to itself, so it is
                // reported as it is.
                if (exception == handlerFailure) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerFailure);
                    nu1.g(reported, exception);
                }
                Thread thread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = thread.getUncaughtExceptionHandler();
                try {
                    uncaughtExceptionHandler.uncaughtException(thread, reported);
                } catch (Throwable ignored) {
                }
            }
        }
        // The coroutine context is attached to the exception as an me0 before the final report; if
        // attaching fails, the report still goes out.
        try {
            nu1.g(exception, new me0(context));
        } catch (Throwable ignored) {
        }
        Thread thread = Thread.currentThread();
        // getUncaughtExceptionHandler falls back to the thread's group when no handler is set on
        // the thread, so there is always a target here.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = thread.getUncaughtExceptionHandler();
        try {
            uncaughtExceptionHandler.uncaughtException(thread, exception);
        } catch (Throwable ignored) {
        }
    }

    public static void logInfo(String tag, String message) {
        synchronized (LOCK) {
            Log.i(tag, formatLogMessage(message, null));
        }
    }

    /**
     * Gives timeout an absolute deadline on the nanoTime scale and inserts it into the shared
     * heap. The first call also creates the idle sentinel sg.i and starts the watchdog as a daemon
     * thread, so a pending timeout never keeps the process alive. A timeout with neither a
     * duration c nor the deadline flag a breaks the precondition and raises AssertionError.
     */
    public static void scheduleTimeout(sg timeout) {
        if (sg.i == null) {
            sg.i = new sg();
            Thread watchdog = new pg("Okio Watchdog");
            watchdog.setDaemon(true);
            watchdog.start();
        }
        long nowNanos = System.nanoTime();
        long timeoutNanos = timeout.c;
        boolean hasDeadline = timeout.a;
        // With both set, the earlier one wins: now 1,000, duration 500 and deadline c() of 1,300
        // give min(500, 300) + 1,000 = 1,300.
        if (timeoutNanos != 0L && hasDeadline) {
            timeout.g = Math.min(timeoutNanos, timeout.c() - nowNanos) + nowNanos;
        } else if (timeoutNanos != 0L) {
            timeout.g = nowNanos + timeoutNanos;
        } else {
            if (!hasDeadline) {
                throw new AssertionError();
            }
            timeout.g = timeout.c();
        }
        ly queue = sg.h;
        // Slot 0 is never used, so the new count is also the index of the new last slot. When it
        // reaches the array length, as with an eighth entry in an 8-slot array, the array is
        // doubled to 16 before the entry is placed.
        int size = queue.k + 1;
        queue.k = size;
        sg[] heap = (sg[]) queue.l;
        if (size == heap.length) {
            sg[] grown = new sg[size * 2];
            pf.a0(0, 0, 14, heap, grown);
            queue.l = grown;
        }
        queue.g(size, timeout);
        // After queue.g positions the entry, f equal to 1 means it now sits in the head slot that
        // awaitTimeout sleeps on. The watchdog is woken so it can shorten its wait; an entry
        // placed deeper needs no wake.
        if (timeout.f == 1) {
            sg.k.signal();
        }
    }

    /**
     * True when the node's config holds mw2.g or mw2.h. A value under vw2.r equal to y4.J rules
     * the node out whatever keys it holds.
     */
    public static final boolean hasRelevantSemantics(nw2 node) {
        yw2 key = vw2.r;
        uy1 config = node.j;
        Object value = config.g(key);
        return !cc1.f(value, y4.J) && (config.b(mw2.g) || config.b(mw2.h));
    }

    /**
     * On API 31 and later the pull goes to zj0.b, which returns the amount consumed. Older
     * platforms only offer onPull, which reports nothing, so the full deltaDistance is returned as
     * consumed.
     */
    public static float pullEdge(EdgeEffect effect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return zj0.b(effect, deltaDistance, displacement);
        }
        effect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Builds a "sha256/"-prefixed pin from the certificate's encoded public key. The bytes are
     * range-checked with bs1.p and j72.o, copied in full, hashed with SHA-256 through pq and
     * rendered by a(). Two certificates that share one key yield the same pin.
     */
    public static String pinFor(X509Certificate certificate) {
        byte[] encoded = certificate.getPublicKey().getEncoded();
        int length = encoded.length;
        bs1.p(encoded.length, 0L, length);
        j72.o(length, encoded.length);
        byte[] copy = Arrays.copyOfRange(encoded, 0, length);
        return "sha256/".concat(new pq(Objects.requireNonNull(copy)).c("SHA-256").a());
    }

    /**
     * Premultiplies result by rhs in place, so result becomes rhs × result, since rhs is the left
     * operand given to matrixDot. All sixteen products are computed into locals before any element
     * is written. Each product reads a whole column of the old result, so writing as it went would
     * feed updated values into later products.
     */
    public static final void multiplyInto(float[] result, float[] rhs) {
        float m00 = matrixDot(0, 0, rhs, result);
        float m01 = matrixDot(0, 1, rhs, result);
        float m02 = matrixDot(0, 2, rhs, result);
        float m03 = matrixDot(0, 3, rhs, result);
        float m10 = matrixDot(1, 0, rhs, result);
        float m11 = matrixDot(1, 1, rhs, result);
        float m12 = matrixDot(1, 2, rhs, result);
        float m13 = matrixDot(1, 3, rhs, result);
        float m20 = matrixDot(2, 0, rhs, result);
        float m21 = matrixDot(2, 1, rhs, result);
        float m22 = matrixDot(2, 2, rhs, result);
        float m23 = matrixDot(2, 3, rhs, result);
        float m30 = matrixDot(3, 0, rhs, result);
        float m31 = matrixDot(3, 1, rhs, result);
        float m32 = matrixDot(3, 2, rhs, result);
        float m33 = matrixDot(3, 3, rhs, result);

        result[0] = m00;
        result[1] = m01;
        result[2] = m02;
        result[3] = m03;
        result[4] = m10;
        result[5] = m11;
        result[6] = m12;
        result[7] = m13;
        result[8] = m20;
        result[9] = m21;
        result[10] = m22;
        result[11] = m23;
        result[12] = m30;
        result[13] = m31;
        result[14] = m32;
        result[15] = m33;
    }

    /**
     * scale serves as scratch: it is handed to ds1.d, then to ds1.f with the two offsets, and
     * whatever it then holds is premultiplied into result, making result scale × result.
     */
    public static final void translateMatrix(float[] result, float v_x, float v_y, float[] scale) {
        ds1.d(scale);
        ds1.f(scale, v_x, v_y);
        multiplyInto(result, scale);
    }

    /**
     * Produces "Name@hash", with the identity hash as lowercase hex padded to at least seven
     * digits: a hash of 0x1a2b gives "Foo@0001a2b". Anonymous classes have an empty simple name,
     * so their full binary name is used instead.
     */
    public static final String toIdentityString(Object obj) {
        return yf2.h(obj.getClass().isAnonymousClass() ? obj.getClass().getName() : obj.getClass().getSimpleName(), "@",
                String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(obj))}, 1)));
    }

    /**
     * Advances through chunk headers until one carries the wanted id, and returns that header.
     * Each other chunk is logged and skipped by 8 plus its size. A 13-byte chunk, being odd, skips
     * 22 bytes. input.g takes an int, so a skip above Integer.MAX_VALUE cannot be expressed, and
     * the loop exits to throw an l72 naming the chunk id.
     */
    public static ob1 skipToChunk(int chunkId, mp0 input, i72 scratch) throws l72 {
        ob1 header = ob1.b(input, scratch);
        int id;
        while (true) {
            id = header.a;
            if (id == chunkId) {
                return header;
            }
            yf2.n(id, "Ignoring unknown WAV chunk: ", "WavHeaderReader");
            long size = header.b;
            // Chunks are padded to an even number of bytes.
            long bytesToSkip = 8L + size;
            if (size % 2L != 0L) {
                bytesToSkip = 9L + size;
            }
            if (bytesToSkip > 2147483647L) {
                break;
            }
            input.g((int) bytesToSkip);
            header = ob1.b(input, scratch);
        }
        throw l72.c("Chunk is too large (~2GB+) to skip; id: " + id);
    }

    /**
     * Turns a flow into state that a running job keeps updated. An iu flow with a non-null
     * upstream b() is unwrapped, so that upstream runs directly in the iu's context j. Any other
     * flow runs as it is, with the empty context gl0.j. The state holds initialValue before the
     * job produces anything. The job starts with DEFAULT only when started equals j13.a; every
     * other policy launches with UNDISPATCHED.
     */
    public static final ri2 runAsyncWithContext(hs0 flow, e50 scope, k13 started, Object initialValue) {
        a11 upstream;
        found:
        {
            if (flow instanceof iu) {
                iu channelFlow = (iu) flow;
                hs0 source = channelFlow.b();
                if (source != null) {
                    v40 context = channelFlow.j;
                    upstream = new a11(source, context);
                    break found;
                }
            }
            gl0 emptyContext = gl0.j;
            upstream = new a11(flow, emptyContext);
        }
        h63 state = hu3.n(initialValue);
        v40 context = (v40) upstream.k;
        hs0 upstreamFlow = (hs0) upstream.j;
        t53 job = kk.M(scope, context, started.equals(j13.a) ? h50.DEFAULT : h50.UNDISPATCHED,
                new u8(started, upstreamFlow, state, initialValue, null));
        return new ri2(state, job);
    }

    /**
     * Converts color into the fx.e space with vw.a and returns the upper 32 bits of the result as
     * an int.
     */
    public static final int getColorComponentIndex(long color) {
        return (int) (vw.a(color, fx.e) >>> 32);
    }

    public static void logWarning(String tag, String message) {
        synchronized (LOCK) {
            Log.w(tag, formatLogMessage(message, null));
        }
    }

    public static void logWarning(String tag, String message, Throwable throwable) {
        synchronized (LOCK) {
            Log.w(tag, formatLogMessage(message, throwable));
        }
    }

    /**
     * Composable that hands modifier and a remembered c7 lambda, built from yn.c(layoutId, false)
     * and content, to vh.i. The change mask keeps three bits per slot: modifier in 0xe, layoutId
     * in 0x70, an always-static slot in 0x380 and content in 0x1c00. A slot the caller already
     * filled is trusted; otherwise the composer is asked. Bit 2 of i2 means layoutId was omitted,
     * in which case y4.k is substituted.
     */
    public static final void CompositionLayout(bw1 custom_modifier, z4 layoutId, sz content, kz0 composer, int i, int i2) {
        composer.W(380139498);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composer.f(custom_modifier) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        int layoutIdDefault = i2 & 2;
        if (layoutIdDefault != 0) {
            dirty |= 0x30;
        } else if ((i & 0x30) == 0) {
            dirty |= composer.f(layoutId) ? 32 : 16;
        }
        int dirty1 = dirty | 0x180;
        if ((i & 0xc00) == 0) {
            dirty1 |= composer.h(content) ? 2048 : 1024;
        }
        // Example: i of 0, a changed modifier, an omitted layoutId and unchanged content give a
        // mask of 0x5b4. Masked with 0x493 that is 0x490, not 1170 (0x492), because slot 0 lacks
        // its unchanged bit, so the body runs. Only when every slot reports unchanged and bit 0 is
        // clear can N choose to skip.
        if (composer.N(dirty1 & 1, (dirty1 & 0x493) != 1170)) {
            if (layoutIdDefault != 0) {
                layoutId = y4.k;
            }
            ps1 pointerState = yn.c(layoutId, false);
            boolean contentChanged = (dirty1 & 0x1c00) == 2048;
            boolean invalid = composer.f(pointerState) | contentChanged;
            Object composableLambda = composer.K();
            // r00.a is the composer's empty-slot marker, so the lambda is also built on first
            // composition, when nothing has been remembered yet.
            if (invalid || composableLambda == r00.a) {
                composableLambda = new c7(2, pointerState, content);
                composer.f0(composableLambda);
            }
            vh.i(custom_modifier, (ry0) composableLambda, composer, dirty1 & 0xe);
        } else {
            composer.Q();
        }
        // The restart lambda re-invokes this function with the same arguments and masks so the
        // composer can recompose it alone. It captures layoutId after the default was applied, if
        // the body ran.
        sj2 current_restart_scope = composer.r();
        if (current_restart_scope != null) {
            current_restart_scope.d = new no(custom_modifier, layoutId, content, i, i2);
        }
    }

    /**
     * Decides whether a FileNotFoundException comes from the user's storage still being locked.
     * The user id is the first int that a UserHandle writes into a Parcel, or 0 if that fails. The
     * per-user ce_available system property is then read through reflection. If it reads "true",
     * or no directory is given, the original exception is returned. Otherwise a probe file is
     * created in directory; a failure wraps the exception in df0, and the probe is deleted either
     * way.
     */
    public static final Exception wrapDirectBootException(String directory, FileNotFoundException exception) {
        boolean userUnlocked = false;
        try {
            Method getProperty = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            int userId;
            try {
                Parcel parcel = Parcel.obtain();
                try {
                    android.os.Process.myUserHandle().writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);
                    userId = parcel.readInt();
                } finally {
                    parcel.recycle();
                }
            } catch (Throwable ignored) {
                Log.d("DirectBootExceptionUtil", "Error when reading current user id. Selected default user id `0`.");
                userId = 0;
            }
            Object value = getProperty.invoke(null, "sys.user." + userId + ".ce_available", "false");
            userUnlocked = ((String) value).equals("true");
        } catch (Throwable failure) {
            // Any reflection or property failure is attached to the original exception and leaves
            // userUnlocked false, so the file probe still runs.
            nu1.g(exception, failure);
        }
        if (userUnlocked || directory == null) {
            return exception;
        }
        // If a sibling file cannot be created, storage is still locked.
        File file = new File(directory, "siblingTestFile.txt");
        // A probe left over from an earlier call would make createNewFile return false instead of
        // throwing, so it is removed first.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException createFailure) {
            return new df0(exception);
        } finally {
            file.delete();
        }
        return exception;
    }

    /**
     * Packs a color into one long. For sRGB each channel is clamped to [0, 1], scaled by 255 and
     * rounded half up into an ARGB int in the upper 32 bits, leaving the lower 32 bits zero. Any
     * other space must have 3 components and a known id. Red, green and blue are clamped to that
     * space's per-component range and stored as 16-bit halves in bits 48–63, 32–47 and 16–31.
     * Alpha takes 10 bits in 6–15 and the id takes the low six.
     */
    public static final long packColor(float red, float green, float blue, float alpha, dx colorSpace) {
        boolean isSrgb = colorSpace.c();
        float upper = 1.0F;
        float clamped = 0.0F;
        if (isSrgb) {
            if (alpha < 0.0F) {
                alpha = 0.0F;
            }
            // Adding 0.5 before truncating rounds to nearest: alpha 0.5 becomes (int) 128.0 = 128,
            // and alpha 1.0 becomes 255.
            int alphaBits = (int) ((alpha > 1.0F ? 1.0F : alpha) * 255.0F + 0.5F) << 24;
            if (red < 0.0F) {
                red = 0.0F;
            }
            int redBits = alphaBits | (int) ((red > 1.0F ? 1.0F : red) * 255.0F + 0.5F) << 16;
            if (green < 0.0F) {
                green = 0.0F;
            }
            int greenBits = redBits | (int) ((green > 1.0F ? 1.0F : green) * 255.0F + 0.5F) << 8;
            if (!(blue < 0.0F)) {
                clamped = blue;
            }
            // clamped starts at 0, so a negative blue contributes 0 here, the same as a clamped
            // negative red or green.
            return (long) (greenBits | (int) ((!(clamped > 1.0F) ? clamped : upper) * 255.0F + 0.5F)) << 32;
        }
        if ((int) (colorSpace.b >> 32) != 3) {
            ba1.a("Color only works with ColorSpaces with 3 components");
        }
        int colorSpaceId = colorSpace.c;
        if (colorSpaceId == -1) {
            ba1.a("Unknown color space, please use a color space in ColorSpaces");
        }

        // Each component is stored as a half-precision float.
        float redMin = colorSpace.b(0);
        float redMax = colorSpace.a(0);
        // Clamping uses negated comparisons rather than Math.max and Math.min, so a NaN component
        // fails both tests and reaches the half conversion as NaN.
        if (!(red < redMin)) {
            redMin = red;
        }
        int redFloatBits = Float.floatToRawIntBits(!(redMin > redMax) ? redMin : redMax);
        int redSign = redFloatBits >>> 31;
        int redExponent = redFloatBits >>> 23 & 0xff;
        int redMantissa = redFloatBits & 0x7fffff;
        int redHalfMantissa;
        int redHalf;
        // Exponent 255 means infinity or NaN in single precision. It becomes half exponent 31,
        // with mantissa 512 kept only for NaN, so NaN stays NaN.
        if (redExponent == 255) {
            redHalfMantissa = redMantissa != 0 ? 512 : 0;
            redExponent = 31;
            redHalf = redHalfMantissa | (redSign << 15 | redExponent << 10);
        } else {
            // Re-biases the exponent from 127 to 15. For 1.0F, raw bits 0x3F800000 give exponent
            // 127, which becomes 15, and mantissa 0, so the half is 15 << 10 = 0x3C00.
            redExponent -= 112;
            if (redExponent >= 31) {
                redHalfMantissa = 0;
                redExponent = 49;
                redHalf = redHalfMantissa | (redSign << 15 | redExponent << 10);
            } else if (redExponent <= 0) {
                if (redExponent >= -10) {
                    int shifted = (redMantissa | 0x800000) >> 1 - redExponent;
                    redHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    redExponent = 0;
                } else {
                    redHalfMantissa = 0;
                    redExponent = 0;
                }
                redHalf = redHalfMantissa | (redSign << 15 | redExponent << 10);
            } else {
                // Keeps the top 10 mantissa bits. If bit 12, the highest dropped bit, is set, one
                // is added to the combined exponent and mantissa, so a carry out of the mantissa
                // raises the exponent.
                redHalfMantissa = redMantissa >> 13;
                if ((redFloatBits & 0x1000) != 0) {
                    redHalf = (redExponent << 10 | redHalfMantissa) + 1 | redSign << 15;
                } else {
                    redHalf = redHalfMantissa | (redSign << 15 | redExponent << 10);
                }
            }
        }
        short redShort = (short) redHalf;

        // Green and blue repeat the red conversion against their own ranges, b(1) to a(1) and b(2)
        // to a(2).
        float greenMin = colorSpace.b(1);
        float greenMax = colorSpace.a(1);
        if (!(green < greenMin)) {
            greenMin = green;
        }
        int greenFloatBits = Float.floatToRawIntBits(!(greenMin > greenMax) ? greenMin : greenMax);
        int greenSign = greenFloatBits >>> 31;
        int greenExponent = greenFloatBits >>> 23 & 0xff;
        int greenMantissa = greenFloatBits & 0x7fffff;
        int greenHalfMantissa;
        int greenHalf;
        if (greenExponent == 255) {
            greenHalfMantissa = greenMantissa != 0 ? 512 : 0;
            greenExponent = 31;
            greenHalf = greenHalfMantissa | (greenSign << 15 | greenExponent << 10);
        } else {
            greenExponent -= 112;
            if (greenExponent >= 31) {
                greenHalfMantissa = 0;
                greenExponent = 49;
                greenHalf = greenHalfMantissa | (greenSign << 15 | greenExponent << 10);
            } else if (greenExponent <= 0) {
                if (greenExponent >= -10) {
                    int shifted = (greenMantissa | 0x800000) >> 1 - greenExponent;
                    greenHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    greenExponent = 0;
                } else {
                    greenHalfMantissa = 0;
                    greenExponent = 0;
                }
                greenHalf = greenHalfMantissa | (greenSign << 15 | greenExponent << 10);
            } else {
                greenHalfMantissa = greenMantissa >> 13;
                if ((greenFloatBits & 0x1000) != 0) {
                    greenHalf = (greenExponent << 10 | greenHalfMantissa) + 1 | greenSign << 15;
                } else {
                    greenHalf = greenHalfMantissa | (greenSign << 15 | greenExponent << 10);
                }
            }
        }
        short greenShort = (short) greenHalf;

        float blueMin = colorSpace.b(2);
        float blueMax = colorSpace.a(2);
        if (!(blue < blueMin)) {
            blueMin = blue;
        }
        int blueFloatBits = Float.floatToRawIntBits(!(blueMin > blueMax) ? blueMin : blueMax);
        int blueSign = blueFloatBits >>> 31;
        int blueExponent = blueFloatBits >>> 23 & 0xff;
        int blueMantissa = 0x7fffff & blueFloatBits;
        int blueHalfMantissa;
        int blueHalf;
        if (blueExponent == 255) {
            blueHalfMantissa = blueMantissa != 0 ? 512 : 0;
            blueExponent = 31;
            blueHalf = blueHalfMantissa | (blueSign << 15 | blueExponent << 10);
        } else {
            blueExponent -= 112;
            if (blueExponent >= 31) {
                blueHalfMantissa = 0;
                blueExponent = 49;
                blueHalf = blueHalfMantissa | (blueSign << 15 | blueExponent << 10);
            } else if (blueExponent <= 0) {
                if (blueExponent >= -10) {
                    int shifted = (blueMantissa | 0x800000) >> 1 - blueExponent;
                    blueHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                } else {
                    blueHalfMantissa = 0;
                }
                blueExponent = 0;
                blueHalf = blueHalfMantissa | (blueSign << 15 | blueExponent << 10);
            } else {
                blueHalfMantissa = blueMantissa >> 13;
                if ((blueFloatBits & 0x1000) != 0) {
                    blueHalf = (blueExponent << 10 | blueHalfMantissa) + 1 | blueSign << 15;
                } else {
                    blueHalf = blueHalfMantissa | (blueSign << 15 | blueExponent << 10);
                }
            }
        }
        short blueShort = (short) blueHalf;

        // clamped is still 0 here, because only the sRGB branch, which has already returned,
        // assigns it, so a negative alpha stays 0.
        if (!(alpha < 0.0F)) {
            clamped = alpha;
        }
        // Alpha gets 10 bits: 1.0 gives 1023, and 0.5 gives (int) (511.5 + 0.5) = 512.
        return colorSpaceId & 0x3fL | ((redShort & 0xffffL) << 48 | (greenShort & 0xffffL) << 32 | (0xffffL & blueShort) << 16
                | ((int) ((!(clamped > 1.0F) ? clamped : upper) * 1023.0F + 0.5F) & 0x3ffL) << 6);
    }

    public static final long shiftToHigh(int i2) {
        return (long) i2 << 32;
    }

    public static final long toHighBits(long j2) {
        return j2 << 32;
    }

    /**
     * Builds an opaque sRGB color in the layout of packColor's sRGB branch: alpha is forced to
     * 0xff and each channel keeps only its low 8 bits, so (255, 0, 0) gives 0xFFFF0000 in the
     * upper half. The sign extension of the negative int is shifted out, so the lower 32 bits stay
     * zero.
     */
    public static long rgbColor(int red, int green, int blue) {
        return shiftToHigh((red & 0xff) << 16 | 0xff000000 | (green & 0xff) << 8 | blue & 0xff);
    }

    /**
     * Float bits go into the upper 32 bits and the flags into bits 0 and 1, so (1.0F, true, false)
     * gives 0x3F800000_00000001.
     */
    public static final long packFloatAndFlags(float f2, boolean z_primary, boolean z) {
        return ((z_primary ? 1L : 0L) | (z ? 2L : 0L)) & 0xffffffffL | (long) Float.floatToRawIntBits(f2) << 32;
    }

    /**
     * Flags 7 combine ANTI_ALIAS_FLAG, FILTER_BITMAP_FLAG and DITHER_FLAG (1 | 2 | 4).
     */
    public static final mg3 createPaint() {
        return new mg3(new Paint(7));
    }

    /**
     * Keeps one u91 per call site, constructed from the first arguments only. Later changes reach
     * it through two effects. The q7 block, rebuilt when on_snap_completed changes, runs through
     * bu.D. The i block, rebuilt when animation_spec changes, goes to bu.i together with the
     * state.
     */
    public static final u91 rememberScrollState(w91 animation_spec, float vel_threshold, float position_threshold,
            t91 on_snap_completed, kz0 composer) {
        Float f2 = vel_threshold;
        Float f3 = position_threshold;
        Object scroll_state = composer.K();
        cf empty = r00.a;
        if (scroll_state == empty) {
            scroll_state = new u91(animation_spec, f2, f3, on_snap_completed);
            composer.f0(scroll_state);
        }
        u91 flow_state_old = (u91) scroll_state;
        boolean has_changed = composer.h(on_snap_completed);
        Object update_auto_updates_handler = composer.K();
        if (has_changed || update_auto_updates_handler == empty) {
            update_auto_updates_handler = new q7(f2, flow_state_old, f3, on_snap_completed, 1);
            composer.f0(update_auto_updates_handler);
        }
        bu.D((by0) update_auto_updates_handler, composer);
        boolean has_changed_0 = composer.h(animation_spec);
        Object update_update_scroll_state = composer.K();
        if (has_changed_0 || update_update_scroll_state == empty) {
            update_update_scroll_state = new i(19, animation_spec, flow_state_old);
            composer.f0(update_update_scroll_state);
        }
        bu.i(flow_state_old, (dy0) update_update_scroll_state, composer);
        return flow_state_old;
    }

    /**
     * Appends failure details to message. If any throwable in the cause chain is an
     * UnknownHostException, a short no-network note replaces the trace. Otherwise the full trace
     * is used, trimmed, with tabs turned into four spaces. Each detail line is indented two spaces
     * and a newline ends the text: "fail" with trace "E: x\n\tat A.b" gives "fail\n  E: x\n
     * at A.b\n". Without a throwable the message comes back unchanged.
     */
    public static String formatLogMessage(String message, Throwable throwable) {
        String details;
        if (throwable != null) {
            synchronized (LOCK) {
                Throwable cause = throwable;
                while (true) {
                    if (cause == null) {
                        details = Log.getStackTraceString(throwable).trim().replace("\t", "    ");
                        break;
                    }
                    if (cause instanceof UnknownHostException) {
                        details = "UnknownHostException (no network)";
                        break;
                    }
                    cause = cause.getCause();
                }
            }
        } else {
            details = null;
        }
        return !TextUtils.isEmpty(details)
                ? new StringBuilder(message).append("\n  ").append(details.replace("\n", "\n  ")).append('\n').toString()
                : message;
    }

    /**
     * Places pinned items for a lazy layout and returns at most one of them. The shared empty list
     * comes back when state is null, nothing is visible or nothing is pinned. pinnedItems must be
     * in ascending order, since the search stops at the first pinned index past viewport_start.
     * The chosen item is removed from currentVisibleItems if present, which changes the caller's
     * list, or measured through getAndMeasure if not.
     */
    public static final List placeItems(ed2 state, int viewport_start, int viewport_end, ArrayList currentVisibleItems,
            by1 pinnedItems, int pinnedItemsIndexOffset, int spaceBetween, int headerIndices, boolean reverseLayout,
            dy0 getAndMeasure) {
        if (state != null && !currentVisibleItems.isEmpty()) {
            int pinnedCount = pinnedItems.b;
            if (pinnedCount != 0) {
                // The last pinned index at or before the first visible one.
                by1 by12;
                if (viewport_end - viewport_start >= 0 && pinnedCount != 0) {
                    gb1 range = tt1.z(0, pinnedCount);
                    int idx = range.j;
                    int last = range.k;
                    int minOfOrNull = -1;
                    if (idx <= last) {
                        for (; pinnedItems.c(idx) <= viewport_start; idx++) {
                            minOfOrNull = pinnedItems.c(idx);
                            if (idx == last) {
                                break;
                            }
                        }
                    }
                    if (minOfOrNull == -1) {
                        by12 = bb1.a;
                    } else {
                        by12 = new by1(1);
                        by12.a(minOfOrNull);
                    }
                } else {
                    by12 = bb1.a;
                }
                ArrayList result = new ArrayList<>();
                // Visible items whose index is pinned, in visible order. They are collected before
                // the removal below, so the following pinned item can still be found.
                ArrayList pinnedVisible = new ArrayList<>(currentVisibleItems.size());
                int size = currentVisibleItems.size();
                for (int position = 0; position < size; position++) {
                    Object item = currentVisibleItems.get(position);
                    int index = ((rh1) item).getIndex();
                    int[] values = pinnedItems.a;
                    int count = pinnedItems.b;
                    for (int k = 0; k < count; k++) {
                        if (values[k] == index) {
                            pinnedVisible.add(item);
                            break;
                        }
                    }
                }
                int[] pinned_indexed_items = by12.a;
                int node_size = by12.b;
                for (int line = 0; line < node_size; line++) {
                    int pinned_item_index = pinned_indexed_items[line];
                    int visibleCount = currentVisibleItems.size();
                    int found = 0;
                    int scan = 0;
                    while (true) {
                        if (scan >= visibleCount) {
                            found = -1;
                            break;
                        }
                        Object candidate = currentVisibleItems.get(scan);
                        scan++;
                        if (((rh1) candidate).getIndex() == pinned_item_index) {
                            break;
                        }
                        found++;
                    }
                    rh1 pinned;
                    if (found == -1) {
                        pinned = (rh1) getAndMeasure.a(pinned_item_index);
                    } else {
                        pinned = (rh1) currentVisibleItems.remove(found);
                    }
                    int mainAxisSize = bu.c0(pinned, reverseLayout);
                    int currentOffset;
                    // An item that was not visible has no offset yet, which MIN_VALUE marks;
                    // placement then starts it at -pinnedItemsIndexOffset.
                    if (found == -1) {
                        currentOffset = Integer.MIN_VALUE;
                    } else {
                        // c(0) packs two coordinates: reverseLayout picks the low half, and
                        // otherwise the high half is used.
                        long packed = pinned.c(0);
                        long offset;
                        if (reverseLayout) {
                            offset = packed & 0xffffffffL;
                        } else {
                            offset = packed >> 32;
                        }
                        currentOffset = (int) offset;
                    }
                    int pinnedVisibleCount = pinnedVisible.size();
                    int next = 0;
                    Object nextItem;
                    while (true) {
                        if (next >= pinnedVisibleCount) {
                            nextItem = null;
                            break;
                        }
                        nextItem = pinnedVisible.get(next);
                        // The first pinned visible item with a different index is the one that can
                        // push this item out.
                        if (((rh1) nextItem).getIndex() != pinned_item_index) {
                            break;
                        }
                        next++;
                    }
                    rh1 nextPinned = (rh1) nextItem;
                    int nextOffset;
                    if (nextPinned != null) {
                        long packed = nextPinned.c(0);
                        nextOffset = (int) (reverseLayout ? packed & 0xffffffffL : packed >> 32);
                    } else {
                        nextOffset = Integer.MIN_VALUE;
                    }
                    int placedOffset;
                    if (currentOffset == Integer.MIN_VALUE) {
                        placedOffset = -pinnedItemsIndexOffset;
                    } else {
                        // With pinnedItemsIndexOffset 0, an item at -30 is held at 0. If the next
                        // pinned item is at 40 and this one is 60 long, min(0, 40 - 60) = -20
                        // moves it up by 20.
                        placedOffset = Math.max(-pinnedItemsIndexOffset, currentOffset);
                    }
                    // Push the pinned item out when the next one reaches it.
                    if (nextOffset != Integer.MIN_VALUE) {
                        placedOffset = Math.min(placedOffset, nextOffset - mainAxisSize);
                    }
                    // h() is called on each placed item before b() applies the offset with
                    // spaceBetween and headerIndices.
                    pinned.h();
                    pinned.b(placedOffset, spaceBetween, headerIndices);
                    result.add(pinned);
                }
                return result;
            }
        }
        return il0.j;
    }

    /**
     * Non-null composers pass through. A null one reports "Inconsistent composition" through t00.b
     * and then calls y80.d.
     */
    public static final fz0 requireComposer(fz0 composer) {
        if (composer != null) {
            return composer;
        }
        t00.b("Inconsistent composition");
        y80.d();
        return null;
    }

    /**
     * Same result type as runAsyncWithContext, but with no job attached.
     */
    public static final ri2 wrapDeferred(h63 state) {
        return new ri2(state, null);
    }

    /**
     * The message records the canonical path and free space; if resolving the canonical path
     * throws, a note takes their place. The original exception stays as the cause.
     */
    public static IOException describeFile(File file, IOException exception) {
        StringBuilder builder = new StringBuilder("Inoperable file:");
        try {
            builder.append(" canonical[" + file.getCanonicalPath() + "] freeSpace[" + file.getFreeSpace() + "]");
        } catch (IOException ignored) {
            builder.append(" failed to attach additional metadata");
        }
        String message = builder.toString();
        return new IOException(message, exception);
    }

    /**
     * Every branch, including a null or missing parent, returns describeFile(file, exception). The
     * checks on the parent's existence, type and permissions do not change the result.
     */
    public static IOException describeFileError(File file, IOException exception) {
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            return describeFile(file, exception);
        }
        if (parentFile.exists()) {
            if (parentFile.isFile()) {
                if (parentFile.canRead()) {
                    if (parentFile.canWrite()) {
                        return describeFile(file, exception);
                    }
                    return describeFile(file, exception);
                }
                if (parentFile.canWrite()) {
                    return describeFile(file, exception);
                }
                return describeFile(file, exception);
            }
            if (parentFile.canRead()) {
                if (parentFile.canWrite()) {
                    return describeFile(file, exception);
                }
                return describeFile(file, exception);
            }
            if (parentFile.canWrite()) {
                return describeFile(file, exception);
            }
            return describeFile(file, exception);
        }
        return describeFile(file, exception);
    }
}
