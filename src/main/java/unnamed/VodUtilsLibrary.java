/*
 * Collects static helpers that share no state: edits of the uy1 map, whose slots hold either one
 * value or a vy1 of several; URL reference resolution; binary searches over u62 paragraph lists by
 * character offset, line and vertical position; Compose functions that memoise objects in a kz0
 * composer; and small numeric, matrix and span helpers. resolveUrl runs parseUrlParts on both
 * inputs, joins the pieces it keeps and passes the result to normalizePath, and resolveUri wraps
 * that string in an android Uri. Composer-based methods read cached slots through K in a fixed
 * sequence and replace a slot through f0 when its inputs differ or it holds the r00.a sentinel, so
 * that sequence must stay the same on every pass.
 */
package unnamed;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Library members moved out of VodUtils, kept as they stood there: Compose slot table, multi-value
 * map, text selection and paragraph lookups, media3 URI and cue helpers, and Kotlin and okio
 * internals. The real libraries are used; this file stays out of the build.
 */
public abstract class VodUtilsLibrary {
    // Removes the value from every key of the multi-value map, dropping keys left without values.
    public static final void removeValue(uy1 map, Object value) {
        // Metadata holds one long per group of eight slots, and the scan covers groups 0 to length
        // minus two; the group at lastGroup is read for only seven slots before the method
        // returns.
        long[] metadata = map.a;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Each byte of the result keeps its high bit only when the metadata byte has its
                // high bit set and its low bit clear, so the whole expression equals the signed
                // form of 0x8080808080808080 only for groups with no used slot, and such groups
                // are skipped in one step.
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // This is 8 while group is below lastGroup and 7 when the two are equal: for
                    // group 0 and lastGroup 2, ~(-2) is 1 and 1 >>> 31 is 0, while ~0 is -1 and -1
                    // >>> 31 is 1.
                    int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotsInGroup; slot++) {
                        // The low byte of the shifted word belongs to the current slot, and a
                        // value under 128 marks it as used; its array index is group * 8 + slot,
                        // so group 2, slot 3 is index 19.
                        if ((0xffL & word) < 128L) {
                            int index = (group << 3) + slot;
                            Object key = map.b[index];
                            Object stored = map.c[index];
                            boolean emptied;
                            // A vy1 gets value through l, and whether the key is dropped follows
                            // its g; a single stored value must be the same reference, because
                            // equals is never consulted here.
                            if (stored instanceof vy1) {
                                vy1 set = (vy1) stored;
                                set.l(value);
                                emptied = set.g();
                            } else {
                                emptied = stored == value;
                            }
                            if (emptied) {
                                // The slot is dropped during the scan; word was copied before the
                                // loop, so the remaining bytes of this group are still read from
                                // that copy.
                                map.l(index);
                            }
                        }
                        // Shifts the next slot's control byte into the low eight bits for the
                        // following check.
                        word >>= 8;
                    }
                    // Only the group at lastGroup gives seven slots, so reaching this point with
                    // seven means the final group has been scanned.
                    if (slotsInGroup != 8) {
                        return;
                    }
                }
                if (group == lastGroup) {
                    return;
                }
                group++;
            }
        }
    }

    /**
     * Resolves referenceUri against baseUri in the manner of RFC 3986 reference resolution,
     * building the result in one StringBuilder and then removing dot segments from the part that
     * holds the path.
     */
    public static String resolveUrl(String baseUri, String referenceUri) {
        int prefixEnd;
        StringBuilder sb = new StringBuilder();
        // A null input is treated as the empty string; an empty reference then parses to {-1, 0,
        // 0, 0}, so the fragment test below returns the base cut at its fragment.
        if (baseUri == null) {
            baseUri = "";
        }
        if (referenceUri == null) {
            referenceUri = "";
        }
        int[] refParts = parseUrlParts(referenceUri);
        // A reference with its own scheme is kept whole, and only the dot segments in its path are
        // removed.
        if (refParts[0] != -1) {
            sb.append(referenceUri);
            normalizePath(sb, refParts[1], refParts[2]);
            return sb.toString();
        }
        int[] baseParts = parseUrlParts(baseUri);
        if (refParts[3] == 0) {
            return sb.append((CharSequence) baseUri, 0, baseParts[3]).append(referenceUri).toString();
        }
        // A query at index 0 keeps the base path and replaces its query and fragment.
        if (refParts[2] == 0) {
            return sb.append((CharSequence) baseUri, 0, baseParts[2]).append(referenceUri).toString();
        }
        int refPathStart = refParts[1];
        if (refPathStart != 0) {
            int schemeEnd = baseParts[0] + 1;
            sb.append((CharSequence) baseUri, 0, schemeEnd).append(referenceUri);
            return normalizePath(sb, refParts[1] + schemeEnd, schemeEnd + refParts[2]);
        }
        // An absolute path keeps the base's scheme and authority, meaning everything before the
        // base's path start.
        if (referenceUri.charAt(refPathStart) == '/') {
            sb.append((CharSequence) baseUri, 0, baseParts[1]).append(referenceUri);
            int pathStart = baseParts[1];
            return normalizePath(sb, pathStart, refParts[2] + pathStart);
        }
        int authorityStart = baseParts[0] + 2;
        int basePathStart = baseParts[1];
        if (authorityStart >= basePathStart || basePathStart != baseParts[2]) {
            int lastIndexOf = baseUri.lastIndexOf(47, baseParts[2] - 1);
            // If the base has no '/' before its query, the reference is placed directly at the
            // base's path start.
            if (lastIndexOf == -1) {
                prefixEnd = baseParts[1];
            } else {
                prefixEnd = lastIndexOf + 1;
            }
            sb.append((CharSequence) baseUri, 0, prefixEnd).append(referenceUri);
            return normalizePath(sb, baseParts[1], refParts[2] + prefixEnd);
        }
        sb.append((CharSequence) baseUri, 0, basePathStart).append('/').append(referenceUri);
        int pathStart = baseParts[1];
        return normalizePath(sb, pathStart, refParts[2] + pathStart + 1);
    }

    /**
     * Here -3.4028235E38f, the negative of Float.MAX_VALUE, marks an unset size on both input and
     * output. Type 0 scales size by paddedHeight, type 1 by rawHeight, type 2 returns size
     * unchanged, and any other type returns the marker. For example, type 0 with size 0.05 and
     * paddedHeight 1000 gives 50.
     */
    public static float resolveScaledSize(int sizeType, float size, int rawHeight, int paddedHeight) {
        if (size == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        if (sizeType != 0) {
            if (sizeType != 1) {
                if (sizeType != 2) {
                    return -3.4028235E38f;
                }
                return size;
            }
            // Type 1 reuses the multiplication below by putting rawHeight in place of
            // paddedHeight.
            paddedHeight = rawHeight;
        }
        return size * paddedHeight;
    }

    public static Uri resolveUri(String baseUri, String referenceUri) {
        return Uri.parse(resolveUrl(baseUri, referenceUri));
    }

    /**
     * The target index is offset plus a base equal to f minus the b of entry b - 1 in a;
     * setTwoSlots computes that same base once and uses it for both writes.
     */
    public static final void setSlot(o52 stack, int offset, Object value) {
        stack.e[(stack.f - stack.a[stack.b - 1].b) + offset] = value;
    }

    public static final void setTwoSlots(o52 stack, int offset, Object value, int otherOffset, Object otherValue) {
        int base = stack.f - stack.a[stack.b - 1].b;
        Object[] slots = stack.e;
        slots[offset + base] = value;
        slots[base + otherOffset] = otherValue;
    }

    /**
     * Composes one selection handle, for the selection start or end, and memoises the uc3, yc3 and
     * a8 objects it builds in the composer so they are rebuilt only when their inputs differ.
     */
    public static final void renderSelectionHandle(boolean isStartHandle, bn2 direction, xc3 manager, kz0 composer, int changed) {
        composer.W(-1344558920);
        int dirty;
        // Each parameter has a 3-bit group in dirty. When changed leaves a group at zero, the
        // composer is asked and 4 or 2, 32 or 16, and 256 or 128 are recorded for isStartHandle,
        // direction and manager.
        if ((changed & 6) == 0) {
            dirty = (composer.g(isStartHandle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(direction.ordinal()) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(manager) ? 256 : 128;
        }
        // 147 keeps bit 0 plus the low bit of each group, and dirty & 147 equals 146 (2 + 16 +
        // 128) only when all three groups hold their lower flag, in which case the body is
        // skipped.
        if (composer.N(dirty & 1, (dirty & 147) != 146)) {
            int startFlag = dirty & 0xe;
            // startFlag equal to 4 means isStartHandle carries the higher flag; the
            // non-short-circuit | makes the manager check run on every pass as well.
            boolean observerInvalid = startFlag == 4 | composer.f(manager);
            Object cachedObserver = composer.K();
            cf empty = r00.a;
            if (observerInvalid || cachedObserver == empty) {
                cachedObserver = new uc3(manager, isStartHandle);
                composer.f0(cachedObserver);
            }
            cc3 observer = (cc3) cachedObserver;
            boolean providerInvalid = startFlag == 4 | composer.h(manager);
            Object cachedProvider = composer.K();
            if (providerInvalid || cachedProvider == empty) {
                cachedProvider = new yc3(manager, isStartHandle);
                composer.f0(cachedProvider);
            }
            z22 positionProvider = (z22) cachedProvider;
            boolean collapsed = ee3.g(manager.l().b);
            // Start offset sits in the high 32 bits of the packed range, end offset in the low ones.
            int offset = (int) (isStartHandle ? manager.l().b >> 32 : manager.l().b & 0xffffffffL);
            ij1 state = manager.d;
            float lineHeight = 0.0f;
            // lineHeight stays 0 when the state, its layout or the text is missing, or when offset
            // is negative.
            if (state != null) {
                wd3 layoutProxy = state.d();
                if (layoutProxy != null) {
                    vd3 layoutResult = layoutProxy.a;
                    if (offset >= 0) {
                        ud3 layoutInput = layoutResult.a;
                        qx1 multiParagraph = layoutResult.b;
                        if (layoutInput.a.k.length() != 0) {
                            // The line found for offset is clamped to at most b - 1 and f - 1 of
                            // the qx1, and a height is read only when offset does not pass c(line,
                            // false).
                            int line = Math.min(multiParagraph.d(offset), Math.min(multiParagraph.b - 1, multiParagraph.f - 1));
                            if (offset <= multiParagraph.c(line, false)) {
                                multiParagraph.m(line);
                                ArrayList paragraphs = multiParagraph.h;
                                u62 paragraphInfo = (u62) paragraphs.get(findLineIndex(line, paragraphs));
                                a9 paragraph = paragraphInfo.a;
                                int localLine = line - paragraphInfo.d;
                                lineHeight = paragraph.d.g(localLine);
                            }
                        }
                    }
                }
            }
            // The a8 handler is rebuilt only when observer differs from the previous pass or its
            // slot holds the sentinel.
            boolean observerChanged = composer.h(observer);
            Object cachedHandler = composer.K();
            if (observerChanged || cachedHandler == empty) {
                cachedHandler = new a8(5, observer);
                composer.f0(cachedHandler);
            }
            PointerInputEventHandler pointerInputEventHandler = (PointerInputEventHandler) cachedHandler;
            // dirty << 3 & 0x3f0 moves the isStartHandle group from bits 1-3 to bits 4-6 and the
            // direction group from bits 4-6 to bits 7-9, matching their second and third places in
            // vh.g; the manager group is shifted out of the mask.
            vh.g(positionProvider, isStartHandle, direction, collapsed, 0L, lineHeight,
                    h93.a(yv1.j, observer, pointerInputEventHandler), composer, dirty << 3 & 0x3f0);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        // When composer.r() yields a scope, it receives an ia built from the same four arguments.
        if (scope != null) {
            scope.d = new ia(isStartHandle, direction, manager, changed);
        }
    }

    /**
     * A negative result from map.f is taken as the bitwise complement of a free slot. A second,
     * different value turns a single entry into a new vy1 that holds both; the same reference
     * added again leaves the entry as it is; and an existing vy1 receives the value through a.
     */
    public static final void addValue(uy1 map, Object key, Object value) {
        int index = map.f(key);
        boolean isNew = index < 0;
        Object existing = null;
        if (!isNew) {
            existing = map.c[index];
        }
        if (existing != null) {
            if (existing instanceof vy1) {
                ((vy1) existing).a(value);
                value = existing;
            } else if (existing != value) {
                vy1 set = new vy1();
                set.a(existing);
                set.a(value);
                value = set;
            } else {
                value = existing;
            }
        }
        if (isNew) {
            int slot = ~index;
            map.b[slot] = key;
            map.c[slot] = value;
            return;
        }
        map.c[index] = value;
    }

    public static uy1 createMap() {
        long[] emptyMetadata = mt2.a;
        return new uy1();
    }

    /**
     * Keeps one zg3 per state across passes and replaces it only when state differs; the pu2 built
     * from state and holder is cached the same way and passed to bu.i. When state.g() is true and
     * holder.b holds a yg3, that yg3 is updated from holder.c on every pass.
     */
    public static final zg3 rememberStateHolder(fh3 state, u93 config, String label, kz0 composer) {
        boolean changed = composer.f(state);
        Object cachedHolder = composer.K();
        cf empty = r00.a;
        if (changed || cachedHolder == empty) {
            cachedHolder = new zg3(state, config, label);
            composer.f0(cachedHolder);
        }
        zg3 holder = (zg3) cachedHolder;
        boolean effectChanged = composer.f(state) | composer.h(holder);
        Object cachedEffect = composer.K();
        if (effectChanged || cachedEffect == empty) {
            cachedEffect = new pu2(8, state, holder);
            composer.f0(cachedEffect);
        }
        bu.i(holder, (dy0) cachedEffect, composer);
        if (state.g()) {
            yg3 value = (yg3) holder.b.getValue();
            if (value != null) {
                fh3 current = holder.c;
                value.j.h(value.l.a(current.f().a), value.l.a(current.f().b), (ir0) value.k.a(current.f()));
            }
        }
        return holder;
    }

    /**
     * Binary search over paragraphs ordered by character range [b, c). With [0,5) and [5,12) and
     * offset 7: mid 0 has c 5 ≤ 7, so low becomes 1, then mid 1 contains 7 and is returned.
     */
    public static final int findParagraphIndex(int offset, List paragraphs) {
        // An offset beyond the last paragraph's end is reported through da1.a, but the search
        // still runs afterwards.
        int lastEnd = ((u62) ow.K0(paragraphs)).c;
        if (offset > ((u62) ow.K0(paragraphs)).c) {
            da1.a("Index " + offset + " should be less or equal than last line's end " + lastEnd);
        }
        int high = paragraphs.size() - 1;
        int low = 0;
        int mid;
        while (true) {
            if (low > high) {
                mid = -(low + 1);
                break;
            }
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            mid = low + high >>> 1;
            u62 paragraphInfo = (u62) paragraphs.get(mid);
            int comparison;
            if (paragraphInfo.b > offset) {
                comparison = 1;
            } else if (paragraphInfo.c <= offset) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                break;
            }
            high = mid - 1;
        }
        // A miss leaves -(low + 1), which is reported with a debug listing of the paragraphs and
        // then returned as it is.
        if (mid >= 0 && mid < paragraphs.size()) {
            return mid;
        }
        int size = paragraphs.size();
        String debugInfo = em1.a(paragraphs, null, new ym1(5), 31);
        da1.a(ki1.m("Found paragraph index ", mid, " should be in range [0, ", size, ").\nDebug info: index=").append(offset)
                .append(", paragraphs=[").append(debugInfo).append("]").toString());
        return mid;
    }

    public static final int findLineIndex(int line, List paragraphs) {
        int high = paragraphs.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            u62 paragraphInfo = (u62) paragraphs.get(mid);
            int comparison;
            if (paragraphInfo.d > line) {
                comparison = 1;
            } else if (paragraphInfo.e <= line) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        return -(low + 1);
    }

    /**
     * Searches vertical ranges [f, g). A y at or above 0 is clamped to the first paragraph and a y
     * at or past the last bottom to the last one, so only a y that falls between ranges can give a
     * negative result.
     */
    public static final int findIndexByOffset(ArrayList paragraphs, float y) {
        if (y <= 0.0f) {
            return 0;
        }
        if (y >= ((u62) ow.K0(paragraphs)).g) {
            return paragraphs.size() - 1;
        }
        int high = paragraphs.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            u62 paragraphInfo = (u62) paragraphs.get(mid);
            int comparison;
            if (paragraphInfo.f > y) {
                comparison = 1;
            } else if (paragraphInfo.g <= y) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        return -(low + 1);
    }

    /**
     * Starts at the paragraph that holds ee3.f(range) and walks forward in order, handing each
     * paragraph to action.
     */
    public static final void forEachLineInRange(ArrayList paragraphs, long range, dy0 action) {
        int index = findParagraphIndex(ee3.f(range), paragraphs);
        int size = paragraphs.size();
        for (; index < size; index++) {
            u62 paragraphInfo = (u62) paragraphs.get(index);
            // Stops at the first paragraph that starts at or after ee3.e(range).
            if (paragraphInfo.b >= ee3.e(range)) {
                break;
            }
            // Paragraphs whose start equals their end are skipped.
            if (paragraphInfo.b != paragraphInfo.c) {
                action.a(paragraphInfo);
            }
        }
    }

    /**
     * Returns the last value that a progression from start toward end actually reaches with this
     * step. Java's % keeps the sign of the dividend, so each remainder is lifted into [0, step)
     * before use. With step 4 from 1 to 10, end mod 4 is 2, start mod 4 is 1 and the difference is
     * 1, so the result is 9, the last of 1, 5, 9.
     */
    public static final int nextSteppedValue(int start, int end, int step) {
        if (step <= 0) {
            if (step >= 0) {
                // A zero step is passed to bj0.i with a message, and 0 is returned if that call
                // returns.
                bj0.i("Step is zero.");
                return 0;
            } else if (start > end) {
                // Negative step: from 10 down to 2 by -3, the remainders are 1 and 2, (1 - 2) % 3
                // lifts to 2, and the result is 4, the last of 10, 7, 4.
                int positiveStep = -step;
                int startMod = start % positiveStep;
                if (startMod < 0) {
                    startMod += positiveStep;
                }
                int endMod = end % positiveStep;
                if (endMod < 0) {
                    endMod += positiveStep;
                }
                int difference = (startMod - endMod) % positiveStep;
                if (difference < 0) {
                    difference += positiveStep;
                }
                return difference + end;
            }
        } else if (start >= end) {
            // A progression that would go the wrong way returns end unchanged, as does a negative
            // step with start not above end.
            return end;
        } else {
            int endMod = end % step;
            if (endMod < 0) {
                endMod += step;
            }
            int startMod = start % step;
            if (startMod < 0) {
                startMod += step;
            }
            int difference = (endMod - startMod) % step;
            if (difference < 0) {
                difference += step;
            }
            return end - difference;
        }
        return end;
    }

    // Returns [scheme colon index, path start, query start, fragment start]; first entry is -1 for empty input.
    public static int[] parseUrlParts(String uri) {
        int[] parts = new int[4];
        if (TextUtils.isEmpty(uri)) {
            parts[0] = -1;
            return parts;
        }
        int length = uri.length();
        // '#' (35) ends the parsed part, so length becomes the fragment index when one exists.
        int fragmentIndex = uri.indexOf(35);
        if (fragmentIndex != -1) {
            length = fragmentIndex;
        }
        int queryIndex = uri.indexOf(63);
        if (queryIndex == -1 || queryIndex > length) {
            queryIndex = length;
        }
        // A colon counts as the scheme separator only before the first '/' (47) and the query; in
        // "a/b:c" the colon comes after the slash, so the result is -1.
        int slashIndex = uri.indexOf(47);
        int schemeLimit;
        if (slashIndex == -1 || slashIndex > queryIndex) {
            schemeLimit = queryIndex;
        } else {
            schemeLimit = slashIndex;
        }
        int schemeColon = uri.indexOf(58);
        if (schemeColon > schemeLimit) {
            schemeColon = -1;
        }
        int secondSlash = schemeColon + 2;
        int pathStart;
        if (secondSlash < queryIndex && uri.charAt(schemeColon + 1) == '/' && uri.charAt(secondSlash) == '/') {
            pathStart = uri.indexOf(47, schemeColon + 3);
            if (pathStart == -1 || pathStart > queryIndex) {
                pathStart = queryIndex;
            }
        } else {
            pathStart = schemeColon + 1;
        }
        parts[0] = schemeColon;
        parts[1] = pathStart;
        parts[2] = queryIndex;
        parts[3] = length;
        return parts;
    }

    /**
     * Reads the first 16 entries as a 4x4 matrix: indices divisible by 5 (0, 5, 10, 15) form the
     * diagonal and must be exactly 1, all others exactly 0. A shorter array gives false, and
     * entries past 16 are ignored.
     */
    public static final boolean isIdentityMatrix(float[] m) {
        int onDiagonal;
        if (m.length < 16) {
            return false;
        }
        int index = 0;
        while (index < 16) {
            if (index % 5 == 0) {
                onDiagonal = 1;
            } else {
                onDiagonal = 0;
            }
            if ((m[index] == 1.0f && onDiagonal != 0) || (m[index] == 0.0f && onDiagonal == 0)) {
                index++;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * The long from manager.j(isStartHandle) carries x as float bits in its high 32 bits and y in
     * its low 32 bits; both are checked against the root bounds from up1.I with edges included,
     * and missing state or coordinates give false.
     */
    public static final boolean isPointInBounds(xc3 manager, boolean isStartHandle) {
        ij1 state = manager.d;
        if (state != null) {
            re1 coordinates = state.c();
            if (coordinates != null) {
                fk2 boundsInRoot = up1.I(coordinates);
                long position = manager.j(isStartHandle);
                float left = boundsInRoot.a;
                float right = boundsInRoot.c;
                float x = Float.intBitsToFloat((int) (position >> 32));
                if (left <= x && x <= right) {
                    float top = boundsInRoot.b;
                    float bottom = boundsInRoot.d;
                    float y = Float.intBitsToFloat((int) (position & 4294967295L));
                    if (top <= y && y <= bottom) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static kx2 createHolder(ry0 block) {
        kx2 holder = new kx2();
        holder.m = nu1.r(holder, holder, block);
        return holder;
    }

    public static boolean isNotClassFile(p72 entry) {
        return !p73.G(entry.b(), ".class", true);
    }

    /**
     * The az1 is created through VodUtils.createWrapper only while the slot holds the sentinel,
     * and value is written into it on every call, so the same holder always carries the latest
     * argument.
     */
    public static final az1 rememberValueState(Object value, kz0 composer) {
        Object cached = composer.K();
        if (cached == r00.a) {
            cached = VodUtils.createWrapper(value);
            composer.f0(cached);
        }
        az1 state = (az1) cached;
        state.setValue(value);
        return state;
    }

    /**
     * Unlike removeValue, a single stored value is matched with equals. For a vy1 the key is
     * dropped only when l succeeded and g is then true, and the result is false when the key is
     * absent or nothing matched.
     */
    public static final boolean removeIfEquals(uy1 map, Object key, Object value) {
        Object stored = map.g(key);
        if (stored == null) {
            return false;
        }
        if (stored instanceof vy1) {
            vy1 set = (vy1) stored;
            boolean removed = set.l(value);
            if (removed && set.g()) {
                map.k(key);
            }
            return removed;
        }
        if (!stored.equals(value)) {
            return false;
        }
        map.k(key);
        return true;
    }

    // Removes "." and ".." segments from the path between offset and limit.
    public static String normalizePath(StringBuilder uri, int offset, int limit) {
        // An empty range returns the text unchanged; a leading '/' is stepped over, so no deletion
        // reaches it or anything before offset.
        if (offset >= limit) {
            return uri.toString();
        }
        if (uri.charAt(offset) == '/') {
            offset++;
        }
        int index = offset;
        int segmentStart = index;
        while (index <= limit) {
            int nextSegmentStart;
            if (index == limit) {
                nextSegmentStart = index;
            } else {
                if (uri.charAt(index) != '/') {
                    index++;
                    continue;
                }
                nextSegmentStart = index + 1;
            }
            int afterFirst = segmentStart + 1;
            // A "." segment is deleted together with its trailing slash, and limit shrinks by the
            // deleted length so it still marks the same end of the path.
            if (index == afterFirst && uri.charAt(segmentStart) == '.') {
                uri.delete(segmentStart, nextSegmentStart);
                limit -= nextSegmentStart - segmentStart;
            } else {
                // Example: "/a/b/../c" from 0 to 9 loses "b/../" and becomes "/a/c", while "/../x"
                // cannot climb above offset and becomes "/x".
                if (index == segmentStart + 2 && uri.charAt(segmentStart) == '.' && uri.charAt(afterFirst) == '.') {
                    segmentStart -= 2;
                    // Stepping back two places lands before the slash that precedes "..", so
                    // lastIndexOf finds the start of the previous segment; deletion runs from
                    // there, but never from before offset, to the end of ".." and its slash.
                    index = uri.lastIndexOf("/", segmentStart) + 1;
                    int removeFrom;
                    if (index > offset) {
                        removeFrom = index;
                    } else {
                        removeFrom = offset;
                    }
                    uri.delete(removeFrom, nextSegmentStart);
                    limit -= nextSegmentStart - removeFrom;
                } else {
                    index++;
                }
                segmentStart = index;
            }
            index = segmentStart;
        }
        return uri.toString();
    }

    /**
     * Sets k to the -Float.MAX_VALUE marker and j to Integer.MIN_VALUE, then strips absolute and
     * relative size spans from the text; text with no spans is left untouched.
     */
    public static void clearSizeSpans(v50 cueBuilder) {
        cueBuilder.k = -3.4028235E38f;
        cueBuilder.j = Integer.MIN_VALUE;
        CharSequence text = cueBuilder.a;
        if (text instanceof Spanned) {
            // Spanned text that cannot be edited is replaced by a SpannableString built from it,
            // so spans can be removed, and b is set to null along with the new text.
            if (!(text instanceof Spannable)) {
                text = SpannableString.valueOf(text);
                cueBuilder.a = text;
                cueBuilder.b = null;
            }
            Spannable spannable = (Spannable) text;
            int length = spannable.length();
            for (Object span : spannable.getSpans(0, length, Object.class)) {
                if (span instanceof AbsoluteSizeSpan || span instanceof RelativeSizeSpan) {
                    spannable.removeSpan(span);
                }
            }
        }
    }
}
