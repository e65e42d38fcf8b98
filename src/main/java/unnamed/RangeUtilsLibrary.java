/*
 * Static helpers with no shared state, each working only on its arguments. Many of them carry two
 * 32-bit values in one long. packRange puts a text range's start in the high half and its end in
 * the low half, and clampRange unpacks such a range and, when needed, repacks it through
 * packRange. Corner radii carry their x and y float bits the same way, and layout constraints go
 * through ConstraintsPacker and ConstraintsUnpacker. The two node emitters must run inside
 * composition on the given Composer; each opens a reusable node, sets its values and closes it
 * with endNode.
 */
package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/**
 * Library members moved out of RangeUtils, kept as they stood there: Compose node emission (Box and
 * Spacer), packed text ranges, constraints and corner radii, modifier node and pointer id helpers,
 * Kotlin range clamping and progressions, coroutine channel segments, Coil's error handler lookup,
 * SVG style rule merging and media3 MediaFormat helpers. The real libraries are used; this file stays
 * out of the build.
 */
public abstract class RangeUtilsLibrary {
    /**
     * Picks the handler for a failed request and wraps it, with the context and the error, in an
     * ErrorResult. A RetryableException tries four sources in turn: the context's resolver, the
     * config's primaryHandler, the context's fallback, then the config's fallbackHandler. Any
     * other error skips the first two. Each lookup runs only when all earlier ones gave null, and
     * if all of them give null the ErrorResult carries a null handler.
     */
    public static final ErrorResult findExceptionHandler(RequestContext requestContext, Throwable e) {
        ResponseHandler responseHandler;
        if (e instanceof RetryableException) {
            RetryLogicNode resolver = requestContext.resolver;
            ClientConfig config = requestContext.config;
            responseHandler = (ResponseHandler) resolver.invoke(requestContext);
            if (responseHandler == null) {
                responseHandler = (ResponseHandler) config.primaryHandler.invoke(requestContext);
            }
            if (responseHandler == null) {
                responseHandler = (ResponseHandler) requestContext.fallback.invoke(requestContext);
                if (responseHandler == null) {
                    responseHandler = (ResponseHandler) config.fallbackHandler.invoke(requestContext);
                }
            }
        } else {
            responseHandler = (ResponseHandler) requestContext.fallback.invoke(requestContext);
            if (responseHandler == null) {
                responseHandler = (ResponseHandler) requestContext.config.fallbackHandler.invoke(requestContext);
            }
        }
        return new ErrorResult(responseHandler, requestContext, e);
    }

    public static final RoundRect uniformCornerRect(float left, float top, float right, float bottom, long radius) {
        // The long holds the x radius's float bits in its high 32 bits and the y radius's bits in
        // its low 32; the same packed value then goes to all four corners.
        float radiusX = Float.intBitsToFloat((int) (radius >> 32));
        float radiusY = Float.intBitsToFloat((int) (radius & 0xffffffffL));
        // Re-packs both radii through their float bit patterns
        long corner = (long) Float.floatToRawIntBits(radiusX) << 32
                | 0xffffffffL & Float.floatToRawIntBits(radiusY);
        return new RoundRect(left, top, right, bottom, corner, corner, corner, corner);
    }

    /**
     * Emits one node holding a remembered pointer state, the composition context, the compound key
     * hash and the materialized modifier, then lets composableLambda emit its children inside it.
     * When shouldExecute says no, the body is skipped by jumping to the group end.
     * endRestartGroup's scope gets a RestartLambda that holds this method's arguments.
     */
    public static final void emitRestartableGroup(ComposeModifierHolder composeModifierHolder, ComposableLambda composableLambda, Composer composer, int i) {
        composer.startRestartGroup(-1854833411);
        // Bit 4 marks the holder as changed and 2 as unchanged, OR'd with the caller's flags i.
        // Example: i = 0 with an unchanged holder gives 2, and 2 & 19 is not 18, so the second
        // argument to shouldExecute is true. i = 16 with an unchanged holder gives 18, making it
        // false, and then only bit 0 can still ask for the body.
        int dirtyFlags = (composer.changed(composeModifierHolder) ? 4 : 2) | i;
        if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 19) != 18)) {
            Object rememberedValue = composer.rememberedValue();
            // The first composition finds the EMPTY marker and stores NoOpValue.DEFAULT, so every
            // later recomposition reads back that same object.
            if (rememberedValue == EmptyMarker.EMPTY) {
                rememberedValue = NoOpValue.DEFAULT;
                composer.updateRememberedValue(rememberedValue);
            }
            PointerState pointerState = (PointerState) rememberedValue;
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionContext currentContext = composer.currentContext();
            ComposeModifierHolder materialized = ModifierMaterializer.materialize(composer, composeModifierHolder);
            ComposerLog.LOG.getClass();
            composer.startReusableNode();
            // While inserting, a new node is built from NODE_FACTORY; on recomposition the node
            // already in this slot is reused, and the ComposerOps.set calls below then apply to
            // it.
            if (composer.inserting) {
                composer.createNode(ComposeNodeKeys.NODE_FACTORY);
            } else {
                composer.useNode();
            }
            ComposerOps.set(ComposeKeys.VALUE_KEY, composer, pointerState);
            ComposerOps.set(ComposeKeys.CONTEXT_KEY, composer, currentContext);
            Integer valueOf = hashCode;
            ComposerOps.set(ComposeKeys.HASH_KEY, composer, valueOf);
            ComposerOps.init(composer);
            ComposerOps.set(ComposeKeys.MODIFIER_KEY, composer, materialized);
            // Children are emitted after all of the node's values are set and before endNode, so
            // they land inside this node; 6 is the flags value handed to the lambda.
            composableLambda.invoke(composer, 6);
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        ComposerImpl end = composer.endRestartGroup();
        if (end != null) {
            // endRestartGroup gives null when no restart scope is kept; otherwise the scope's
            // updateScope becomes a RestartLambda holding i, the holder and the lambda.
            end.updateScope = new RestartLambda(i, 28, composeModifierHolder, composableLambda);
        }
    }

    /**
     * Emits one childless node whose value is NoOpValue.NO_OP_UNIT, along with the current
     * composition context, the compound key hash and the materialized modifier. Unlike
     * emitRestartableGroup it opens no group of its own and never skips, so whether it runs is up
     * to the caller's group.
     */
    public static final void emitGroupContent(Composer composer, ComposeModifierHolder composeModifierHolder) {
        NoOpValue noOpValue = NoOpValue.NO_OP_UNIT;
        int hashCode = Long.hashCode(composer.compoundKeyHash);
        ComposeModifierHolder materialized = ModifierMaterializer.materialize(composer, composeModifierHolder);
        CompositionContext currentContext = composer.currentContext();
        ComposerLog.LOG.getClass();
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(ComposeNodeKeys.NODE_FACTORY);
        } else {
            composer.useNode();
        }
        ComposerOps.set(ComposeKeys.VALUE_KEY, composer, noOpValue);
        ComposerOps.set(ComposeKeys.CONTEXT_KEY, composer, currentContext);
        ComposerOps.init(composer);
        ComposerOps.set(ComposeKeys.MODIFIER_KEY, composer, materialized);
        Integer valueOf = hashCode;
        ComposerOps.set(ComposeKeys.HASH_KEY, composer, valueOf);
        composer.endNode(true);
    }

    /**
     * Packs start into the high 32 bits and end into the low 32. Example: packRange(3, 7) gives 3
     * << 32 | 7, which is 12884901895. A negative start or end goes to
     * throwIllegalArgumentException with both values in the message. A start greater than its end
     * is accepted as given.
     */
    public static final long packRange(int start, int end) {
        if (start < 0 || end < 0) {
            InlineClassHelperKt.throwIllegalArgumentException("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        long packed = (end & 4294967295L) | ((long) start << 32);
        int stable = PackedTextRange.STABLE;
        return packed;
    }

    /**
     * Clamps value into [minimum, maximum] and throws IllegalArgumentException when minimum
     * exceeds maximum. Example: (15.0, 0.0, 10.0) gives 10.0 and (-2.0, 0.0, 10.0) gives 0.0. A
     * NaN value fails both comparisons and comes back unchanged; equal bounds return that single
     * value.
     */
    public static double coerceInDouble(double value, double minimum, double maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        return value > maximum ? maximum : value;
    }

    /**
     * Same rule as coerceInDouble for floats, NaN passing through unchanged as well.
     */
    public static float coerceInFloat(float value, float minimum, float maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        return value > maximum ? maximum : value;
    }

    /**
     * Same rule for ints: coerceInInt(15, 0, 10) gives 10 and coerceInInt(5, 0, 10) gives 5.
     */
    public static int coerceInInt(int value, int minimum, int maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        return value > maximum ? maximum : value;
    }

    /**
     * Same rule for longs; the message is built with a StringBuilder but reads the same as in the
     * other three.
     */
    public static long coerceInLong(long value, long minimum, long maximum) {
        if (minimum > maximum) {
            StringBuilder sb = new StringBuilder("Cannot coerce value to an empty range: maximum ");
            sb.append(maximum);
            sb.append(" is less than minimum ");
            sb.append(minimum);
            sb.append('.');
            throw new IllegalArgumentException(sb.toString());
        }
        if (value < minimum) {
            return minimum;
        }
        return value > maximum ? maximum : value;
    }

    /**
     * Clamps each half of a packed range into [0, length]. Example: with length 5, (2, 9) gives
     * (2, 5) and (-1, 3) gives (0, 3). The halves are clamped one at a time and never reordered,
     * so a start after its end stays after it.
     */
    public static final long clampRange(int length, long range) {
        int stable = PackedTextRange.STABLE;
        int start = (int) (range >> 32);
        int clampedStart = start < 0 ? 0 : start;
        if (clampedStart > length) {
            clampedStart = length;
        }
        int end = (int) (4294967295L & range);
        int clampedEnd = end >= 0 ? end : 0;
        if (clampedEnd > length) {
            clampedEnd = length;
        }
        // When neither half moved, the original long comes back as is; repacking happens only for
        // a changed range.
        return (clampedStart == start && clampedEnd == end) ? range : packRange(clampedStart, clampedEnd);
    }

    /**
     * With Horizontal the constraints are rebuilt from the same four bounds, in the order
     * normalizeRange uses. With any other orientation the height bounds fill the width slots and
     * the width bounds fill the height slots.
     */
    public static long orientRange(long j, Orientation2 orientation2) {
        Orientation2 horizontal = Orientation2.Horizontal;
        return ConstraintsPacker.pack(orientation2 == horizontal ? ConstraintsUnpacker.minWidth(j) : ConstraintsUnpacker.minHeight(j), orientation2 == horizontal ? ConstraintsUnpacker.maxWidth(j) : ConstraintsUnpacker.maxHeight(j), orientation2 == horizontal ? ConstraintsUnpacker.minHeight(j) : ConstraintsUnpacker.minWidth(j), orientation2 == horizontal ? ConstraintsUnpacker.maxHeight(j) : ConstraintsUnpacker.maxWidth(j));
    }

    /**
     * Keeps both maximums and sets minWidth to 0. minHeight is kept only when bit 4 of i is set: i
     * = 4 keeps it, while i = 0 gives 0.
     */
    public static long constrainVertically(int i, long j) {
        return ConstraintsPacker.pack(0, ConstraintsUnpacker.maxWidth(j), (i & 4) != 0 ? ConstraintsUnpacker.minHeight(j) : 0, ConstraintsUnpacker.maxHeight(j));
    }

    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }

    /**
     * The CLOSED sentinel holds no segment, so it is reported through ErrorReporter and null comes
     * back. Any other value is cast, and a non-null object that is not a SegmentBase throws
     * ClassCastException.
     */
    public static final SegmentBase unboxSegment(Object obj) {
        if (obj == Coroutines.CLOSED) {
            ErrorReporter.report("Does not contain segment");
            return null;
        }
        return (SegmentBase) obj;
    }

    public static final boolean isSentinel(Object obj) {
        return obj == Coroutines.CLOSED;
    }

    /**
     * True only when the top-left corner's two packed halves have identical bits, meaning its x
     * and y radii are equal, and the other three corners hold the very same long. The test
     * compares raw bits, so a radius of 0.0 and one of -0.0 count as different.
     */
    public static final boolean isUniformRadius(RoundRect roundRect) {
        long j = roundRect.topLeft;
        return (j >>> 32) == (4294967295L & j) && j == roundRect.topRight && j == roundRect.bottomRight && j == roundRect.bottomLeft;
    }

    /**
     * -1 stands for no value: the key is left unset rather than written as -1.
     */
    public static void putIntIfSet(MediaFormat mediaFormat, String str, int i) {
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }

    /**
     * Returns the first node after the chain's head whose kindFlags share a bit with i. The search
     * ends at once with null when that first node is null or its childMask has none of i's bits.
     * While walking, a node with kind bit 2 ends the search with null, and that check runs before
     * the match check.
     */
    public static final ModifierNode findFirstNode(NodeChain nodeChain, int i) {
        ModifierNode modifierNode = ((ModifierNode) nodeChain).head.next;
        if (modifierNode == null || (modifierNode.childMask & i) == 0) {
            return null;
        }
        for (ModifierNode modifierNode2 = modifierNode; modifierNode2 != null; modifierNode2 = modifierNode2.next) {
            int kindFlags = modifierNode2.kindFlags;
            if ((kindFlags & 2) != 0) {
                return null;
            }
            if ((kindFlags & i) != 0) {
                return modifierNode2;
            }
        }
        return null;
    }

    /**
     * Adds the map's entries for keys to an accumulator. When one is given, a single key or
     * several keys add their entries to it and it is returned, while null or empty keys leave it
     * unchanged. When none is given, null keys give null, one key gives the map's own value as it
     * is, empty keys give null, and several keys fill a new NodeAccumulator.
     */
    public static NodeAccumulator mergeNodesByKeys(NodeAccumulator nodeAccumulator, String[] keys, Map map) {
        NodeAccumulator merged;
        if (nodeAccumulator != null) {
            if (keys != null && keys.length == 1) {
                nodeAccumulator.add((NodeAccumulator) map.get(keys[0]));
                return nodeAccumulator;
            }
            if (keys == null || keys.length <= 1) {
                return nodeAccumulator;
            }
            for (String key : keys) {
                nodeAccumulator.add((NodeAccumulator) map.get(key));
            }
            return nodeAccumulator;
        }
        if (keys == null) {
            return null;
        }
        if (keys.length == 1) {
            merged = (NodeAccumulator) map.get(keys[0]);
        } else {
            if (keys.length <= 1) {
                return nodeAccumulator;
            }
            merged = new NodeAccumulator();
            for (String key : keys) {
                merged.add((NodeAccumulator) map.get(key));
            }
        }
        return merged;
    }

    /**
     * Each byte array goes in under csd-0, csd-1 and so on, in list order. ByteBuffer.wrap shares
     * the array, so later changes to it show in the buffer.
     */
    public static void setCodecSpecificData(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer(new StringBuilder(8).append("csd-").append(i).toString(), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    /**
     * Keeps first and last and sets a new step whose sign follows the source's direction. Example:
     * a progression from 10 to 1 with step -1, given step 3, gives step -3. A step of zero or less
     * throws before the progression is read.
     */
    public static IntProgressionStep stepBy(IntProgression intProgression, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int first = intProgression.first;
        int last = intProgression.last;
        if (intProgression.step <= 0) {
            step = -step;
        }
        return new IntProgressionStep(first, last, step);
    }

    /**
     * Unpacks the four bounds and packs them again through ConstraintsPacker.pack, in min and max
     * width order and then min and max height order.
     */
    public static final long normalizeRange(long j) {
        return ConstraintsPacker.pack(ConstraintsUnpacker.minWidth(j), ConstraintsUnpacker.maxWidth(j), ConstraintsUnpacker.minHeight(j), ConstraintsUnpacker.maxHeight(j));
    }

    public static String pointerIdToString(long j) {
        return "PointerId(value=" + j + ")";
    }

    /**
     * Gives start up to endExclusive - 1 with step 1, so (0, 3) gives 0..2. An endExclusive of
     * Integer.MIN_VALUE has no int below it, so EMPTY is returned rather than letting the end wrap
     * round to MAX_VALUE.
     */
    public static IntProgression rangeUntil(int start, int endExclusive) {
        return Integer.MIN_VALUE >= endExclusive ? IntProgression.EMPTY : new IntProgression(start, endExclusive - 1, 1);
    }
}
