package unnamed;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.jallator.app.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state; every method is static.
 */
public abstract class VodUtils {
    // Removes the value from every key of the multi-value map, dropping keys left without values.
    public static final void removeValue(uy1 map, Object value) {
        long[] metadata = map.a;
        // The final metadata word is never scanned as a group. An array shorter than two words
        // leaves nothing to scan.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // A group whose control word passes this all-bytes mask test holds no filled slot
                // and is skipped whole; only bytes below 0x80 mark filled slots.
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // This is 8 for every group before the last and 7 for the last one. With
                    // lastGroup 2, group 0 gives 8 - 0 and group 2 gives 8 - (~0 >>> 31) = 7.
                    int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotsInGroup; slot++) {
                        if ((0xffL & word) < 128L) {
                            int index = (group << 3) + slot;
                            Object key = map.b[index];
                            Object stored = map.c[index];
                            boolean emptied;
                            if (stored instanceof vy1) {
                                vy1 set = (vy1) stored;
                                set.l(value);
                                emptied = set.g();
                            } else {
                                // A single stored value is matched by reference here, while
                                // removeIfEquals matches with equals.
                                emptied = stored == value;
                            }
                            if (emptied) {
                                // The loop reads from its own copy of the group word, so later
                                // slots of this group are still judged by the word taken before
                                // this removal.
                                map.l(index);
                            }
                        }
                        // The shift runs for every slot, filled or not, so the low byte always
                        // belongs to the slot being examined.
                        word >>= 8;
                    }
                    // Only the last group scans fewer than 8 slots, so a short group means the
                    // whole table has been visited.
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

    public static String resolveUrl(String baseUri, String referenceUri) {
        int prefixEnd;
        StringBuilder sb = new StringBuilder();
        if (baseUri == null) {
            baseUri = "";
        }
        if (referenceUri == null) {
            referenceUri = "";
        }
        int[] refParts = parseUrlParts(referenceUri);
        if (refParts[0] != -1) {
            sb.append(referenceUri);
            normalizePath(sb, refParts[1], refParts[2]);
            return sb.toString();
        }
        int[] baseParts = parseUrlParts(baseUri);
        // Nothing comes before the fragment (fragment-only or empty reference), so the base is
        // kept up to its own fragment. An empty reference therefore returns the base without its
        // fragment.
        if (refParts[3] == 0) {
            return sb.append((CharSequence) baseUri, 0, baseParts[3]).append(referenceUri).toString();
        }
        // A reference starting with '?' keeps the base's scheme, authority and path and supplies
        // only the query and fragment.
        if (refParts[2] == 0) {
            return sb.append((CharSequence) baseUri, 0, baseParts[2]).append(referenceUri).toString();
        }
        int refPathStart = refParts[1];
        // Without a scheme, a nonzero path start can only come from a leading "//". The reference
        // brings its own authority and takes just the base's scheme and colon, so the offsets
        // shift by that prefix length.
        if (refPathStart != 0) {
            int schemeEnd = baseParts[0] + 1;
            sb.append((CharSequence) baseUri, 0, schemeEnd).append(referenceUri);
            return normalizePath(sb, refParts[1] + schemeEnd, schemeEnd + refParts[2]);
        }
        // An absolute path keeps the base only up to its path start.
        if (referenceUri.charAt(refPathStart) == '/') {
            sb.append((CharSequence) baseUri, 0, baseParts[1]).append(referenceUri);
            int pathStart = baseParts[1];
            return normalizePath(sb, pathStart, refParts[2] + pathStart);
        }
        int authorityStart = baseParts[0] + 2;
        int basePathStart = baseParts[1];
        // For a relative path, the reference replaces everything after the base's last '/' before
        // its query, unless the base has an authority and an empty path. If the base has no '/'
        // there, its path is dropped.
        if (authorityStart >= basePathStart || basePathStart != baseParts[2]) {
            int lastIndexOf = baseUri.lastIndexOf(47, baseParts[2] - 1);
            if (lastIndexOf == -1) {
                prefixEnd = baseParts[1];
            } else {
                prefixEnd = lastIndexOf + 1;
            }
            sb.append((CharSequence) baseUri, 0, prefixEnd).append(referenceUri);
            // Normalizing from the base path start means ".." can never climb into the authority.
            return normalizePath(sb, baseParts[1], refParts[2] + prefixEnd);
        }
        sb.append((CharSequence) baseUri, 0, basePathStart).append('/').append(referenceUri);
        int pathStart = baseParts[1];
        return normalizePath(sb, pathStart, refParts[2] + pathStart + 1);
    }

    /**
     * -3.4028235E38f (-Float.MAX_VALUE) is the unset value both in and out. sizeType 0 scales by
     * paddedHeight, 1 by rawHeight, and 2 keeps size as is; any other type is unset. Example: type
     * 1, size 0.05, rawHeight 1080 gives 54.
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
            paddedHeight = rawHeight;
        }
        return size * paddedHeight;
    }

    public static Uri resolveUri(String baseUri, String referenceUri) {
        return Uri.parse(resolveUrl(baseUri, referenceUri));
    }

    /**
     * Requires stack.b >= 1, since entry stack.b - 1 supplies the base.
     */
    public static final void setSlot(o52 stack, int offset, Object value) {
        stack.e[(stack.f - stack.a[stack.b - 1].b) + offset] = value;
    }

    /**
     * Uses the same base as setSlot, computed once for both writes.
     */
    public static final void setTwoSlots(o52 stack, int offset, Object value, int otherOffset, Object otherValue) {
        int base = stack.f - stack.a[stack.b - 1].b;
        Object[] slots = stack.e;
        slots[offset + base] = value;
        slots[base + otherOffset] = otherValue;
    }

    /**
     * Checked exceptions, such as one from MessageDigest.getInstance, leave through rethrow
     * without being declared.
     */
    public static final String sha256Hex(String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = text.getBytes(zu.a);
            byte[] digest = messageDigest.digest(bytes);
            return pf.i0(digest, "", new dd2(1), 30);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns null for a missing key, for JSON null, and for a string that is empty or reads
     * "null" after o0. Numbers and booleans come back via toString (7.5 gives "7.5"); arrays and
     * objects give null.
     */
    public static String optTrimmedString(JSONObject json, String key) {
        if (json.has(key) && !json.isNull(key)) {
            Object opt = json.opt(key);
            if (opt instanceof String) {
                String trimmedString = h73.o0((String) opt).toString();
                if (trimmedString.length() > 0 && !trimmedString.equals("null")) {
                    return trimmedString;
                }
            } else if ((opt instanceof Number) || (opt instanceof Boolean)) {
                return opt.toString();
            }
        }
        return null;
    }

    public static final void renderSelectionHandle(boolean isStartHandle, bn2 direction, xc3 manager, kz0 composer, int changed) {
        composer.W(-1344558920);
        int dirty;
        // Each parameter owns a bit group in changed: bits 1-2 for isStartHandle, 4-5 for
        // direction, 7-8 for manager. Zero means the caller passed no information, so the composer
        // is asked; 4, 32 and 256 then mark a change and 2, 16 and 128 mark none.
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
        // 146 is the no-change pattern for all three parameters (2|16|128). With bit 0 clear and
        // that pattern, the body may be skipped and Q runs instead.
        if (composer.N(dirty & 1, (dirty & 147) != 146)) {
            int startFlag = dirty & 0xe;
            // startFlag == 4 means isStartHandle changed, which also forces a new observer; the
            // provider below follows the same rule.
            boolean observerInvalid = startFlag == 4 | composer.f(manager);
            // Each K read takes the next remembered slot, so the three cache reads must run in
            // this order on every pass. r00.a marks a slot that has nothing stored yet.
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
            // This stays 0 when there is no layout, the offset is negative, the text k is empty,
            // or the offset lies past the end of the clamped line.
            float lineHeight = 0.0f;
            if (state != null) {
                wd3 layoutProxy = state.d();
                if (layoutProxy != null) {
                    vd3 layoutResult = layoutProxy.a;
                    if (offset >= 0) {
                        ud3 layoutInput = layoutResult.a;
                        qx1 multiParagraph = layoutResult.b;
                        if (layoutInput.a.k.length() != 0) {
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
            boolean observerChanged = composer.h(observer);
            Object cachedHandler = composer.K();
            if (observerChanged || cachedHandler == empty) {
                cachedHandler = new a8(5, observer);
                composer.f0(cachedHandler);
            }
            PointerInputEventHandler pointerInputEventHandler = (PointerInputEventHandler) cachedHandler;
            // dirty << 3 moves the change bits of isStartHandle and direction (bits 1-6 here) to
            // bits 4-9, the slots of vh.g's second and third parameters. 0x3f0 drops everything
            // else, so the other arguments go in without known-change bits.
            vh.g(positionProvider, isStartHandle, direction, collapsed, 0L, lineHeight,
                    h93.a(yv1.j, observer, pointerInputEventHandler), composer, dirty << 3 & 0x3f0);
        } else {
            composer.Q();
        }
        // The scope gets ia with the caller's original changed flags, not dirty, so a restart
        // works out the parameter bits again.
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new ia(isStartHandle, direction, manager, changed);
        }
    }

    /**
     * The first value under a key is stored as is. A second value that is a different reference
     * turns the entry into a vy1 holding both, and adding the same reference again changes
     * nothing.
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
            // A negative index is the complement of the slot to fill, so -6 writes slot 5.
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
     * The holder is rebuilt when state changes, and the effect when state or holder changes. Both
     * reads must keep this order because each K takes the next remembered slot.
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
     * Gives milliseconds from the first usable key, in this order: duration_secs (seconds),
     * duration (colon form), then episode_run_time (minutes). A key that is missing, unparseable
     * or not positive falls through to the next one, and null is returned when none fits.
     */
    public static Long parseDurationMillis(JSONObject json) {
        String seconds = optTrimmedString(json, "duration_secs");
        if (seconds != null) {
            Long parsed = p73.O(seconds);
            // Zero or negative seconds count as absent.
            Long positive = parsed != null ? parsed.longValue() > 0 ? parsed : null : null;
            if (positive != null) {
                return Long.valueOf(positive.longValue() * 1000);
            }
        }
        String duration = optTrimmedString(json, "duration");
        if (duration != null) {
            char[] separators = {':'};
            Iterable parts = h73.f0(duration, separators);
            ArrayList values = new ArrayList();
            for (String part : (Iterable<String>) parts) {
                // Parts that fail to parse are dropped before the count check, so "1:xx:30" is
                // read as 1:30, which is 90 seconds.
                Long value = p73.O(h73.o0(part).toString());
                if (value != null) {
                    values.add(value);
                }
            }
            // Only "mm:ss" and "hh:mm:ss" forms are accepted.
            if (2 > values.size() || values.size() >= 4) {
                values = null;
            }
            if (values != null) {
                Iterator it = values.iterator();
                long total = 0;
                while (it.hasNext()) {
                    // Each step shifts the running total up one base-60 unit. "01:30:00" gives
                    // (1*60+30)*60+0 = 5400 s, which is 5,400,000 ms; "90:00" gives the same.
                    total = (total * 60) + ((Number) it.next()).longValue();
                }
                if (total > 0) {
                    return Long.valueOf(total * 1000);
                }
            }
        }
        String runTime = optTrimmedString(json, "episode_run_time");
        if (runTime != null) {
            Long parsed = p73.O(runTime);
            Long positive = parsed != null ? parsed.longValue() > 0 ? parsed : null : null;
            if (positive != null) {
                // Minutes here: "45" gives 2,700,000 ms.
                return Long.valueOf(positive.longValue() * 60000);
            }
        }
        return null;
    }

    /**
     * Binary search for the paragraph whose [b, c) range holds offset; paragraphs must be sorted
     * and must not overlap. If no paragraph holds it, the problem is reported through da1.a and
     * -(insertion point + 1) is returned. Example: ranges [0,5) and [5,12) with offset 7 give 1.
     */
    public static final int findParagraphIndex(int offset, List paragraphs) {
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
            // The unsigned shift halves the sum correctly even when low + high overflows int.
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
        if (mid >= 0 && mid < paragraphs.size()) {
            return mid;
        }
        int size = paragraphs.size();
        String debugInfo = em1.a(paragraphs, null, new ym1(5), 31);
        da1.a(ki1.m("Found paragraph index ", mid, " should be in range [0, ", size, ").\nDebug info: index=").append(offset)
                .append(", paragraphs=[").append(debugInfo).append("]").toString());
        return mid;
    }

    /**
     * Same search over the line ranges [d, e). A line that no paragraph covers gives -(insertion
     * point + 1).
     */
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
     * y <= 0 maps to the first paragraph and y at or past the last g maps to the last one, so only
     * a gap between [f, g) ranges can give a negative result.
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
     * Calls action for each non-empty paragraph, starting at the one holding ee3.f(range) and
     * stopping before the first paragraph that starts at or after ee3.e(range).
     */
    public static final void forEachLineInRange(ArrayList paragraphs, long range, dy0 action) {
        int index = findParagraphIndex(ee3.f(range), paragraphs);
        int size = paragraphs.size();
        for (; index < size; index++) {
            u62 paragraphInfo = (u62) paragraphs.get(index);
            if (paragraphInfo.b >= ee3.e(range)) {
                break;
            }
            if (paragraphInfo.b != paragraphInfo.c) {
                action.a(paragraphInfo);
            }
        }
    }

    /**
     * Returns the first tk1 tagged under view_tree_lifecycle_owner on view or its ancestors. The
     * walk ends with null at a parent that is not a View.
     */
    public static final tk1 findLifecycleOwner(View view) {
        while (view != null) {
            Object tag = view.getTag(R.id.view_tree_lifecycle_owner);
            tk1 owner = tag instanceof tk1 ? (tk1) tag : null;
            if (owner == null) {
                ViewParent parent = CommonUtils.getParent(view);
                view = parent instanceof View ? (View) parent : null;
            } else {
                return owner;
            }
        }
        return null;
    }

    /**
     * Returns the last value reached when stepping from start toward end without passing it.
     * Examples: (0, 10, 3) gives 9, (1, 10, 3) gives 10, and (10, 1, -4) gives 2. An empty range
     * returns end: start >= end for a positive step, or start <= end for a negative one. A zero
     * step is reported through bj0.i and returns 0.
     */
    public static final int nextSteppedValue(int start, int end, int step) {
        if (step <= 0) {
            if (step >= 0) {
                bj0.i("Step is zero.");
                return 0;
            } else if (start > end) {
                int positiveStep = -step;
                int startMod = start % positiveStep;
                // Java's % keeps the dividend's sign, so -7 % 3 is -1; adding the step turns it
                // into 2, which keeps negative bounds correct.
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
        int fragmentIndex = uri.indexOf(35);
        if (fragmentIndex != -1) {
            length = fragmentIndex;
        }
        int queryIndex = uri.indexOf(63);
        // A '?' that appears only inside the fragment is ignored, and the query start then equals
        // the fragment start.
        if (queryIndex == -1 || queryIndex > length) {
            queryIndex = length;
        }
        int slashIndex = uri.indexOf(47);
        int schemeLimit;
        if (slashIndex == -1 || slashIndex > queryIndex) {
            schemeLimit = queryIndex;
        } else {
            schemeLimit = slashIndex;
        }
        int schemeColon = uri.indexOf(58);
        // A ':' after the first '/' or '?' belongs to the path or query, so "a/b:c" has no scheme
        // (-1).
        if (schemeColon > schemeLimit) {
            schemeColon = -1;
        }
        int secondSlash = schemeColon + 2;
        int pathStart;
        // When "//" follows the scheme (or starts the string if there is no scheme), the authority
        // runs to the next '/', or to the query start if that comes first.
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
     * Checks the first 16 entries, where indices divisible by 5 (0, 5, 10, 15) form the diagonal.
     * Entries past 16 are ignored, and -0.0f compares equal to 0.0f, so it passes.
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
     * The position packs x as float bits in the high 32 bits and y in the low 32, and edges count
     * as inside. Returns false when state or its coordinates are missing.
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

    public static e72 createWrapper(Object value) {
        h12 policy = h12.x;
        return new e72(value, policy);
    }

    /**
     * When "info" is missing, an empty object is used, so every field falls back to streamItem or
     * null. Invalid JSON is rethrown unchecked.
     */
    public static VodInfo parseVodInfo(String json, StreamItem streamItem) {
        try {
            JSONObject info = new JSONObject(json).optJSONObject("info");
            if (info == null) {
                info = new JSONObject();
            }
            JSONObject video = info.optJSONObject("video");
            String quality = null;
            Integer height;
            String heightText;
            if (video != null && (heightText = video.optString("height")) != null) {
                height = p73.N(heightText);
            } else {
                height = null;
            }
            VodInfo movieInfo = parseMovieInfo(info, streamItem);
            ParserCompanion companion = QualityLabel.Companion;
            // Quality from video height: 2160 gives 4K, 1080 gives FHD and 720 gives HD. Below
            // 700, or with no height, the label derived from the stream name is used.
            if (height != null) {
                if (height.intValue() >= 2000) {
                    quality = "4K";
                } else if (height.intValue() >= 1000) {
                    quality = "FHD";
                } else if (height.intValue() >= 700) {
                    quality = "HD";
                }
            }
            String label = quality == null ? QualityLabel.fromName(streamItem.name) : quality;
            return new VodInfo(movieInfo.plot, movieInfo.director, movieInfo.cast, movieInfo.genres, movieInfo.durationMs,
                    movieInfo.rating, movieInfo.year, movieInfo.backdropUrl, movieInfo.posterUrl, movieInfo.trailerUrl, label);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * URLEncoder uses form encoding with '+' for spaces, and those become %20 for a path. A
     * literal '+' is already %2B, so "a b+c" gives "a%20b%2Bc".
     */
    public static final String encodeUrlPathSegment(String text) throws UnsupportedEncodingException {
        String encoded = URLEncoder.encode(text, "UTF-8");
        return p73.K(encoded, "+", "%20");
    }

    public static final String encodeUrl(String text) {
        try {
            // Spaces stay as '+' here.
            String encoded = URLEncoder.encode(text, "UTF-8");
            return encoded;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Appends one Episode per element that is an object with an id; other elements are skipped. A
     * missing or unparseable season takes defaultSeason, and a missing episode number takes 0.
     */
    public static void parseEpisodes(JSONArray episodes, int defaultSeason, XtreamCredentials credentials, StreamItem series,
            VodInfo seriesInfo, mp3 stateProvider, ArrayList result) throws UnsupportedEncodingException {
        String seriesName = series.name;
        int length = episodes.length();
        for (int index = 0; index < length; index++) {
            JSONObject episode = episodes.optJSONObject(index);
            if (episode != null) {
                String id = optTrimmedString(episode, "id");
                if (id != null) {
                    String seasonText = optTrimmedString(episode, "season");
                    Integer parsedSeason;
                    int season;
                    if (seasonText != null && (parsedSeason = p73.N(seasonText)) != null) {
                        season = parsedSeason;
                    } else {
                        season = defaultSeason;
                    }
                    String episodeText = optTrimmedString(episode, "episode_num");
                    Integer parsedEpisode;
                    int episodeNumber;
                    if (episodeText != null && (parsedEpisode = p73.N(episodeText)) != null) {
                        episodeNumber = parsedEpisode;
                    } else {
                        episodeNumber = 0;
                    }
                    JSONObject info = episode.optJSONObject("info");
                    String title = optTrimmedString(episode, "title");
                    if (title == null) {
                        // For a series named "Show" and only an id present, this gives "Show S1
                        // E0" when defaultSeason is 1.
                        title = seriesName + " S" + season + " E" + episodeNumber;
                    }
                    Long durationMs = null;
                    String image;
                    // Episode art comes from movie_image first, then cover_big.
                    if (info == null || (image = optTrimmedString(info, "movie_image")) == null) {
                        if (info != null) {
                            image = optTrimmedString(info, "cover_big");
                        } else {
                            image = null;
                        }
                    }
                    String displayTitle;
                    if (an0.a(title).b == 0) {
                        displayTitle = h73.o0(title).toString();
                    } else {
                        String trimmedTitle = h73.o0(title).toString();
                        Pattern pattern = Pattern.compile("(?i)S\\d{1,2}\\s*[._-]?\\s*E\\d{1,3}");
                        Matcher matcher = pattern.matcher(title);
                        wr1 match = as1.f(matcher, 0, title);
                        String marker;
                        if (match != null) {
                            marker = match.a.group();
                        } else {
                            marker = "";
                        }
                        // Strip the season/episode marker and trailing separators from the title.
                        String cleaned = h73.o0(h73.q0(h73.o0(h73.h0(trimmedTitle, marker, "")).toString(), '-', '\u2013', ':', '|', '.'))
                                .toString();
                        if (cleaned.length() == 0) {
                            cleaned = h73.o0(title).toString();
                        }
                        // A title that reduces to just the series name says nothing about the
                        // episode, so the season/episode label from yf2.f is used instead.
                        if (p73.H(cleaned, seriesName)) {
                            cleaned = null;
                        }
                        displayTitle = cleaned == null ? yf2.f(season, episodeNumber, "S", " E") : cleaned;
                    }
                    // Read before the add, so this matches the position this Episode takes in
                    // result.
                    int size = result.size();
                    String extension = optTrimmedString(episode, "container_extension");
                    // Username and password are encoded as path segments, while the id is used as
                    // given.
                    String streamUrl = credentials.server + "/series/" + encodeUrlPathSegment(credentials.username) + "/"
                            + encodeUrlPathSegment(credentials.password) + "/" + id + "." + XtreamCredentials.getFileExtension(extension);
                    String poster;
                    // The poster falls back from the episode image to the series backdrop, then to
                    // the series poster.
                    if (image == null) {
                        poster = seriesInfo.backdropUrl;
                        if (poster == null) {
                            poster = series.posterUrl;
                        }
                    } else {
                        poster = image;
                    }
                    String category = series.category;
                    EpisodeState state = (EpisodeState) stateProvider.i(season, episodeNumber);
                    ContentType type = ContentType.SERIES;
                    // The item keeps the raw title; the cleaned displayTitle goes only to the
                    // Episode.
                    StreamItem item = new StreamItem(size, title, streamUrl, poster, category, null, null, null, type, 0, null, null,
                            null, null, null, state, 32480);
                    if (info != null) {
                        durationMs = parseDurationMillis(info);
                    }
                    result.add(new Episode(season, episodeNumber, displayTitle, item, durationMs, image));
                }
            }
        }
    }

    /**
     * Fallbacks: plot then description, cast then actors. For the poster, the stream's own
     * posterUrl wins over movie_image, cover_big and cover.
     */
    public static VodInfo parseMovieInfo(JSONObject json, StreamItem streamItem) {
        Object backdrop = json.opt("backdrop_path");
        String backdropUrl = null;
        // backdrop_path may be an array or a single string, and blank values count as absent.
        if (backdrop instanceof JSONArray) {
            JSONArray backdrops = (JSONArray) backdrop;
            Iterator iterator = tt1.z(0, backdrops.length()).iterator();
            // Takes the first non-blank entry of the array.
            while (true) {
                hb1 indices = (hb1) iterator;
                if (!indices.l) {
                    backdropUrl = null;
                    break;
                }
                String candidate = backdrops.optString(indices.nextInt());
                if (!h73.Y(candidate)) {
                    backdropUrl = candidate;
                    break;
                }
            }
        } else if (backdrop instanceof String) {
            backdropUrl = h73.Y((String) backdrop) ? null : (String) backdrop;
        }
        String plot = optTrimmedString(json, "plot");
        if (plot == null) {
            plot = optTrimmedString(json, "description");
        }
        String director = optTrimmedString(json, "director");
        String cast = optTrimmedString(json, "cast");
        if (cast == null) {
            cast = optTrimmedString(json, "actors");
        }
        String genre = optTrimmedString(json, "genre");
        List genres;
        if (genre != null) {
            // Genres are split on ',', '/' and '|', so "Action, Drama/Action|" gives ["Action",
            // "Drama"]. Duplicates are removed case-sensitively and first order is kept.
            Iterable parts = h73.f0(genre, new char[]{',', '/', '|'});
            ArrayList trimmed = new ArrayList(pw.x0(parts));
            for (String part : (Iterable<String>) parts) {
                trimmed.add(h73.o0(part).toString());
            }
            ArrayList nonEmpty = new ArrayList();
            int size = trimmed.size();
            int i = 0;
            while (i < size) {
                Object item = trimmed.get(i);
                i++;
                if (((String) item).length() > 0) {
                    nonEmpty.add(item);
                }
            }
            // Distinct genres, at most four.
            genres = ow.P0(4, ow.S0(new LinkedHashSet(nonEmpty)));
        } else {
            genres = null;
        }
        List genreList = genres == null ? il0.j : genres;
        Long durationMs = parseDurationMillis(json);
        Float parsedRating = CommonUtils.parseRating(optTrimmedString(json, "rating"), optTrimmedString(json, "rating_5based"));
        // The JSON rating wins; streamItem.rating is used only when parseRating yields null.
        Float rating = parsedRating == null ? streamItem.rating : parsedRating;
        ParserCompanion yearCompanion = YearParser.Companion;
        String releaseDate = optTrimmedString(json, "releasedate");
        if (releaseDate == null) {
            releaseDate = optTrimmedString(json, "releaseDate");
            if (releaseDate == null) {
                releaseDate = optTrimmedString(json, "release_date");
            }
        }
        // Only the first release-date key present is parsed. If it yields no year, "year" is tried
        // next and then streamItem.year.
        Integer year = YearParser.parse(releaseDate);
        if (year == null) {
            year = YearParser.parse(optTrimmedString(json, "year"));
            if (year == null) {
                year = streamItem.year;
            }
        }
        String poster = streamItem.posterUrl;
        if (poster == null) {
            poster = optTrimmedString(json, "movie_image");
            if (poster == null) {
                poster = optTrimmedString(json, "cover_big");
                if (poster == null) {
                    poster = optTrimmedString(json, "cover");
                }
            }
        }
        String trailer = optTrimmedString(json, "youtube_trailer");
        if (trailer == null) {
            trailer = optTrimmedString(json, "trailer");
        }
        String trailerUrl = null;
        if (trailer != null) {
            String trimmedTrailer = h73.o0(trailer).toString();
            if (trimmedTrailer != null) {
                if (trimmedTrailer.length() <= 0) {
                    trimmedTrailer = null;
                }
                if (trimmedTrailer != null) {
                    // A full http(s) URL is kept as is. Any other value must be a 6 to 20
                    // character id; otherwise trailerUrl stays null.
                    if (!p73.M(trimmedTrailer, "http://", false) && !p73.M(trimmedTrailer, "https://", false)) {
                        // A bare value is treated as a YouTube video id.
                        Pattern compile = Pattern.compile("[A-Za-z0-9_-]{6,20}");
                        if (compile.matcher(trimmedTrailer).matches()) {
                            trailerUrl = "https://www.youtube.com/watch?v=".concat(trimmedTrailer);
                        }
                    } else {
                        trailerUrl = trimmedTrailer;
                    }
                }
            }
        }
        ParserCompanion qualityCompanion = QualityLabel.Companion;
        String quality = QualityLabel.fromName(streamItem.name);
        return new VodInfo(plot, director, cast, genreList, durationMs, rating, year, backdropUrl, poster, trailerUrl, quality);
    }

    /**
     * The wrapper is created once per slot; later passes only write the new value into it.
     */
    public static final az1 rememberValueState(Object value, kz0 composer) {
        Object cached = composer.K();
        if (cached == r00.a) {
            cached = createWrapper(value);
            composer.f0(cached);
        }
        az1 state = (az1) cached;
        state.setValue(value);
        return state;
    }

    /**
     * For a single stored value, equals decides the match. A key whose vy1 ends up empty is
     * removed. Returns whether anything was removed.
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
        if (offset >= limit) {
            return uri.toString();
        }
        // A leading '/' is stepped over so it is never removed as part of a segment.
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
            // A "." segment is deleted together with its trailing '/', so "/a/./b" becomes "/a/b".
            if (index == afterFirst && uri.charAt(segmentStart) == '.') {
                uri.delete(segmentStart, nextSegmentStart);
                // Deleting shortens the builder, so limit moves back by the same count and keeps
                // marking the path end rather than a spot inside the query.
                limit -= nextSegmentStart - segmentStart;
            } else {
                if (index == segmentStart + 2 && uri.charAt(segmentStart) == '.' && uri.charAt(afterFirst) == '.') {
                    // This steps back over the '/' before ".." so lastIndexOf finds where the
                    // previous segment starts. Removal never starts before offset, so a leading
                    // ".." removes only itself: "/../x" becomes "/x".
                    segmentStart -= 2;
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
     * k and j go back to the same unset markers; only absolute and relative size spans are
     * removed, and other spans stay. Text that is not Spanned is left untouched.
     */
    public static void clearSizeSpans(v50 cueBuilder) {
        cueBuilder.k = -3.4028235E38f;
        cueBuilder.j = Integer.MIN_VALUE;
        CharSequence text = cueBuilder.a;
        if (text instanceof Spanned) {
            // Spans cannot be removed from a Spanned that is not Spannable, so it is copied first.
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

    /**
     * The cast to T is unchecked under erasure, so th is thrown as it is, whether checked or not.
     * The return type exists only so callers can write throw rethrow(th); the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
