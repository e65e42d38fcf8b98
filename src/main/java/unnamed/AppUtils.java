/*
 * The settings screen's composables: the section tabs, the playlists, subscription, parental,
 * player, language and licence sections and their parts. They share one protocol: a packed
 * changed int gives each parameter a three-bit field, and callers shift their own fields into the
 * layout of the callee. Cached objects come from composer.K() and are rebuilt and handed to
 * composer.f0() when that returns r00.a or a key check returns true. The library members R8 had
 * merged into this class are in AppUtilsLibrary.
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
 * Only static composables and helpers; no instance is needed.
 */
public final class AppUtils {
    /**
     * Draws a section header. The title comes from sectionTitle for the given section and is
     * styled with field b of the np3 read through te3.e. It is followed by tt1.d with a k23.b
     * modifier sized by dimens.d. No parameter is checked through the composer, so the caller's
     * changed value is the only flag input.
     */
    public static final void SectionHeader(sy2 section, kz0 composer, int changed) {
        composer.W(-666652496);
        // Every caller here passes 6. Then changed & 1 is 0 and changed & 3 is 2, so the second
        // argument is false. A value with bit 0 set (7 & 3 = 3) or bit 1 clear (4 & 3 = 0) makes
        // it true.
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            String title = sectionTitle(section, composer);
            ne3 style = ((np3) composer.j(te3.e)).b;
            sd3.b(title, null, io3.h, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
            float spacing = ((ko3) composer.j(te3.d)).d;
            tt1.d(composer, k23.b(yv1.j, spacing));
        } else {
            composer.Q();
        }
        // This closing step recurs at the end of every UI function here. When composer.r() returns
        // a scope, its d field receives an object built from the original arguments. That object
        // gets changed and defaults as the caller passed them, not the locally computed dirty.
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new u(changed, 22, section);
        }
    }

    /**
     * Draws a bordered card: a header row with the uppercased title and an optional trailing
     * piece, a spacer, then the content. Defaults bits: 2 selects modifier yv1.j, 4 selects
     * trailing null, 8 selects highlighted false, and 0x10 selects titleColor io3.i.
     */
    public static final void TextButton(String title, bw1 modifier, ry0 trailing, boolean highlighted, long titleColor,
            sz content, kz0 composer, int changed, int defaults) {
        composer.W(-1234182542);
        int dirty;
        // The fields are title bits 1–3, modifier 4–6, trailing 7–9, highlighted 10–12, titleColor
        // 13–15 and content 16–18. A field the caller left at zero is filled from a composer
        // check. The check writes the upper code (4, 32, 256, 2048, 16384, 131072) when it returns
        // true and the lower code (2, 16, 128, 1024, 8192, 65536) when false. A field the caller
        // already set is left alone.
        if ((changed & 6) == 0) {
            dirty = (composer.f(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        bw1 currentModifier = modifier;
        // A defaulted parameter gets both low bits of its field, 0x30 for modifier. Because 0x30
        // contains the lower code 0x10, a defaulted argument looks the same as a false check in
        // the test below.
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        int trailingDefault = defaults & 4;
        ry0 currentTrailing = trailing;
        if (trailingDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.h(trailing) ? 256 : 128;
        }
        int highlightedDefault = defaults & 8;
        if (highlightedDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.g(highlighted) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            // titleColor is handled differently from the other defaults. Its default is not marked
            // with 0x6000. Instead the && skips composer.e and writes 8192, the lower code. A
            // caller-set field (bits 13–14) gets nothing added.
            dirty |= (defaults & 0x10) == 0 && composer.e(titleColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.h(content) ? 131072 : 65536;
        }
        // The mask 0x12493 keeps bit 0 and the lower-code bit of each of the six fields, and 74898
        // is 0x12492. The second argument is therefore false only when bit 0 is clear and every
        // field holds its lower code or the default marking. A single upper code, such as title at
        // 4, makes it true.
        if (composer.N(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.S();
            yv1 emptyModifier = yv1.j;
            // With bit 0 of changed set and composer.x() false, no defaults are applied. modifier,
            // trailing and highlighted keep the passed values, and only the titleColor bits are
            // cleared when that default is requested. Otherwise each requested default is
            // substituted here, before any drawing reads it.
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = emptyModifier;
                }
                if (trailingDefault != 0) {
                    currentTrailing = null;
                }
                if (highlightedDefault != 0) {
                    highlighted = false;
                }
                if ((defaults & 0x10) != 0) {
                    titleColor = io3.i;
                    // Bits 13–15 are cleared because dirty >> 6 & 0x380 later hands exactly these
                    // bits to the title's sd3.b call. The substituted io3.i therefore arrives with
                    // an empty flag field instead of the 8192 written earlier.
                    dirty &= ~0xe000;
                }
            }
            composer.q();
            ko3 dimens = (ko3) composer.j(te3.d);
            to2 shape = uo2.b(dimens.f);
            bw1 clipped = cc1.j(currentModifier, shape);
            bw1 withBackground = e80.o(io3.c, clipped);
            // A highlighted card gets a 2.0 border in io3.f, otherwise 1.0 in io3.e. The same
            // shape, built from dimens.f, is used for clipping (cc1.j) and for the outline
            // (hu3.y), so both follow one radius.
            float borderWidth = highlighted ? 2.0F : 1.0F;
            bw1 bordered = hu3.y(withBackground, borderWidth, highlighted ? io3.f : io3.e, shape);
            float padding = dimens.d;
            // j72.E receives 1.1 × dimens.d as its first padding value and dimens.d as its second.
            // With dimens.d = 10 they are 11 and 10.
            bw1 padded = j72.E(bordered, 1.1F * padding, padding);
            // Every layout node in this class is emitted in the same order. First a policy (jx.a
            // for columns, zo2.a for rows), a hash of composer.T, composer.l() and the hu3.Z
            // modifier are gathered. Then composer.Y() runs, followed by composer.k(factory) when
            // composer.S is true or composer.i0() otherwise. as1.t then stores the policy, locals,
            // hash and modifier under y4.G, y4.F, y4.H and y4.E. A later composer.p(true) matches
            // each node.
            lx columnPolicy = jx.a(kk.e, y4.v, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            s82 columnLocals = composer.l();
            bw1 columnModifier = hu3.Z(composer, padded);
            composer.Y();
            j10 factory = hf1.b0;
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            wb setMeasurePolicy = y4.G;
            as1.t(setMeasurePolicy, composer, columnPolicy);
            wb setLocalMap = y4.F;
            as1.t(setLocalMap, composer, columnLocals);
            wb setCompositeKeyHash = y4.H;
            as1.t(setCompositeKeyHash, composer, Integer.valueOf(columnHash));
            as1.r(composer);
            wb setModifier = y4.E;
            as1.t(setModifier, composer, columnModifier);
            // The header row starts from k23.a(yv1.j, 1.0F). k23.c then receives dimens.l × 1.4
            // and Float.NaN; dimens.l = 20 gives 28.
            bw1 headerModifier = k23.c(k23.a(emptyModifier, 1.0F), dimens.l * 1.4F, Float.NaN);
            gm centerVertically = y4.u;
            ap2 rowPolicy = zo2.a(kk.d, centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            s82 rowLocals = composer.l();
            bw1 rowModifier = hu3.Z(composer, headerModifier);
            composer.Y();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            as1.t(setMeasurePolicy, composer, rowPolicy);
            as1.t(setLocalMap, composer, rowLocals);
            // For nested nodes, yf2.m receives the hash together with the y4.H key. It stands
            // where the outer node used a plain as1.t(y4.H, …) call.
            yf2.m(rowHash, composer, setCompositeKeyHash, composer);
            as1.t(setModifier, composer, rowModifier);
            // Uppercasing uses the Locale from strings.x3(), not the JVM default, so the header
            // follows whatever locale that object reports. An empty title stays empty.
            String upperTitle = title.toUpperCase(((ue) composer.j(i73.a)).x3());
            ne3 titleStyle = ((np3) composer.j(te3.e)).k;
            yf1 weight = new yf1(1.0F, true);
            // shifted realigns this function's fields for its callees. shifted & 0x380 carries
            // titleColor's bits 13–15 into sd3.b's third field, and shifted & 0xe carries
            // trailing's bits 7–9 into the call on currentTrailing.
            int shifted = dirty >> 6;
            sd3.b(upperTitle, weight, titleColor, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                    shifted & 0x380, 0, 131064);
            // Distinct V keys mark the absent and the present trailing piece. Both branches are
            // followed by the same composer.p(false).
            if (currentTrailing == null) {
                composer.V(-569322207);
            } else {
                composer.V(535824096);
                currentTrailing.i(composer, shifted & 0xe);
            }
            composer.p(false);
            composer.p(true);
            tt1.d(composer, k23.b(emptyModifier, dimens.e));
            // contentChanged moves content's bits 16–18 down to 4–6 and adds 6. If
            // composer.h(content) returned true, dirty holds 0x20000 there, so the value is 0x20 |
            // 6 = 38.
            Integer contentChanged = dirty >> 12 & 0x70 | 6;
            content.h(mx.a, composer, contentChanged);
            composer.p(true);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            // The saved object receives currentModifier and currentTrailing, which hold the
            // substituted defaults when substitution ran, and the caller's own changed and
            // defaults.
            scope.d = new my2(title, currentModifier, currentTrailing, highlighted, titleColor, content, changed, defaults);
        }
    }

    /**
     * Builds the settings tab view. Each of the eleven arguments is checked and summarised into
     * flags. A focus requester and an effect are cached, and everything goes to z6.a through a
     * content object that bs1.z builds around oy2.
     */
    public static final void Tabs(s03 state, sy2 section, dy0 onTabSelected, by0 onFavoriteClick, s3 parentalState,
            s3 playlistsState, dy0 onLanguageSelected, dy0 onPlayerSettingsChanged, dy0 onParentalControlsChanged,
            dy0 onFeedbackSubmit, dy0 onImportPlaylists, kz0 composer, int changed) {
        composer.W(640936555);
        // Here every check runs unconditionally and is ORed into changed, so a caller-set field
        // keeps its bits and also gains the new code. section is compared through composer.d on
        // its ordinal, so only a different enum constant gives the upper code.
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.d(section.ordinal()) ? 32 : 16)
                | (composer.h(onTabSelected) ? 256 : 128) | (composer.h(onFavoriteClick) ? 2048 : 1024)
                | (composer.f(parentalState) ? 16384 : 8192) | (composer.f(playlistsState) ? 131072 : 65536)
                | (composer.h(onLanguageSelected) ? 1048576 : 524288)
                | (composer.h(onPlayerSettingsChanged) ? 8388608 : 4194304)
                | (composer.h(onParentalControlsChanged) ? 67108864 : 33554432)
                | (composer.h(onFeedbackSubmit) ? 536870912 : 268435456);
        // The eleventh argument spills into dirty1. Its second field is fixed at 0x10, the lower
        // code, because no argument feeds it.
        int dirty1 = (composer.h(onImportPlaylists) ? 4 : 2) | 0x10;
        // 306783378 is 0x12492492, the all-lower pattern of ten fields under the mask 0x12492493.
        // dirty1 & 0x13 equals 18 only when onImportPlaylists got code 2, so a true check on that
        // callback alone makes the argument true.
        if (composer.N(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x13) != 18)) {
            composer.S();
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
            }
            composer.q();
            ue strings = (ue) composer.j(i73.a);
            ko3 dimens = (ko3) composer.j(te3.d);
            np3 typography = (np3) composer.j(te3.e);
            // r00.a is the value that marks an empty cache entry. On that first call the requester
            // comes from yf2.e(composer); afterwards the cached object is reused.
            Object cachedFocus = composer.K();
            cf empty = r00.a;
            lu0 focusRequester = (lu0) (cachedFocus == empty ? yf2.e(composer) : cachedFocus);
            // The e4 effect is rebuilt only when composer.f(dimens) returns true or the cache is
            // empty. Otherwise LaunchedEffect receives the same ry0 object as on the previous call.
            boolean dimensChanged = composer.f(dimens);
            Object effect = composer.K();
            if (dimensChanged || effect == empty) {
                effect = new e4(dimens, focusRequester, null, 4);
                composer.f0(effect);
            }
            // The key Unit is a fixed constant, so the effect runs once, when Tabs enters the
            // composition.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(kotlin.Unit.INSTANCE, (kotlin.jvm.functions.Function2) effect, composer, 6);
            // The tab body is built by bs1.z with key 78754645 around an oy2 that captures every
            // argument the tabs need. 3078 and 6 are the flag values z6.a receives.
            z6.a(k23.c, null,
                    bs1.z(78754645, new oy2(dimens, strings, state, typography, onFavoriteClick, section, onTabSelected,
                            focusRequester, parentalState, playlistsState, onImportPlaylists, onLanguageSelected,
                            onPlayerSettingsChanged, onParentalControlsChanged, onFeedbackSubmit), composer),
                    composer, 3078, 6);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new py2(state, section, onTabSelected, onFavoriteClick, parentalState, playlistsState,
                    onLanguageSelected, onPlayerSettingsChanged, onParentalControlsChanged, onFeedbackSubmit,
                    onImportPlaylists, changed);
        }
    }

    /**
     * Shows two PlanCard options side by side, with only the second highlighted, then a notice
     * strip in the accent colour with an icon and a text. It takes no data arguments; every value
     * comes from the strings, dimens and typography read through composer.j.
     */
    public static final void PlaybackControls(kz0 composer, int changed) {
        composer.W(667430874);
        // The test is changed != 0, so any non-zero flag counts, bit 0 included. LicensesScreen
        // passes 0, which yields false.
        if (composer.N(changed & 1, changed != 0)) {
            ue strings = (ue) composer.j(i73.a);
            ko3 dimens = (ko3) composer.j(te3.d);
            np3 typography = (np3) composer.j(te3.e);
            lx columnPolicy = jx.a(kk.e, y4.v, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            s82 columnLocals = composer.l();
            yv1 emptyModifier = yv1.j;
            bw1 columnModifier = hu3.Z(composer, emptyModifier);
            composer.Y();
            j10 factory = hf1.b0;
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            wb setMeasurePolicy = y4.G;
            as1.t(setMeasurePolicy, composer, columnPolicy);
            wb setLocalMap = y4.F;
            as1.t(setLocalMap, composer, columnLocals);
            wb setCompositeKeyHash = y4.H;
            as1.t(setCompositeKeyHash, composer, Integer.valueOf(columnHash));
            as1.r(composer);
            wb setModifier = y4.E;
            as1.t(setModifier, composer, columnModifier);
            float spacing = dimens.d;
            float cornerRadius = dimens.g;
            // df spaces the two cards by dimens.d. Each card gets bp2.a(1.0F), the same value for
            // both.
            ap2 cardsPolicy = zo2.a(new df(spacing, new bj0(6)), y4.t, composer, 0);
            int cardsHash = Long.hashCode(composer.T);
            s82 cardsLocals = composer.l();
            bw1 cardsModifier = hu3.Z(composer, emptyModifier);
            composer.Y();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            as1.t(setMeasurePolicy, composer, cardsPolicy);
            as1.t(setLocalMap, composer, cardsLocals);
            yf2.m(cardsHash, composer, setCompositeKeyHash, composer);
            as1.t(setModifier, composer, cardsModifier);
            // 3072 is 0xc00, both bits of PlanCard's highlighted field. PlanCard never checks
            // highlighted itself, so this constant is the only marking for that field. The prices
            // come from strings.R0 with 5 and 15.
            PlanCard(strings.Q2(), strings.R0(5), strings.A1(), false, bp2.a(1.0F), composer, 3072);
            PlanCard(strings.L1(), strings.R0(15), strings.t(), true, bp2.a(1.0F), composer, 3072);
            composer.p(true);
            tt1.d(composer, k23.b(emptyModifier, spacing));
            bw1 fullWidth = k23.a(emptyModifier, 1.0F);
            // The notice's corner radius is dimens.g plus 2, and the same value builds both the
            // clipping shape and the border shape; dimens.g = 8 gives 10.
            float radius = cornerRadius + 2.0F;
            bw1 clipped = cc1.j(fullWidth, uo2.b(radius));
            long accent = io3.f;
            // The fill and the border are derived from io3.f through vw.b: the fill applies 0.16
            // and then 0.1, and the border applies 0.45.
            bw1 bordered = hu3.y(e80.o(vw.b(0.1F, vw.b(0.16F, accent)), clipped), 1.0F, vw.b(0.45F, accent),
                    uo2.b(radius));
            // verticalPadding is 0.8 × dimens.d, so 16 gives 12.8. It serves as the second padding
            // value and as the k23.g gap between icon and text.
            float verticalPadding = 0.8F * spacing;
            bw1 padded = j72.E(bordered, spacing, verticalPadding);
            gm centerVertically = y4.u;
            ap2 noticePolicy = zo2.a(kk.d, centerVertically, composer, 48);
            int noticeHash = Long.hashCode(composer.T);
            s82 noticeLocals = composer.l();
            bw1 noticeModifier = hu3.Z(composer, padded);
            composer.Y();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            as1.t(setMeasurePolicy, composer, noticePolicy);
            as1.t(setLocalMap, composer, noticeLocals);
            yf2.m(noticeHash, composer, setCompositeKeyHash, composer);
            as1.t(setModifier, composer, noticeModifier);
            t61.a((z71) mo3.z.getValue(), null, k23.e(emptyModifier, dimens.l), accent, composer, 48);
            tt1.d(composer, k23.g(emptyModifier, verticalPadding));
            sd3.b(strings.O2(), null, accent, 0L, 0L, null, 0L, 0, false, 0, 0, typography.g, composer, 0, 0, 131066);
            composer.p(true);
            tt1.d(composer, k23.b(emptyModifier, spacing));
            // Closes the outer column. The earlier composer.p(true) calls closed the cards row and
            // the notice row, one for each of the three nodes opened.
            composer.p(true);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new ww2(changed);
        }
    }

    /**
     * Shows the subscription section as a scrollable column. It holds the header, a row with
     * AccountSection and StatusSection each given bp2.a(1.0F), a spacer and a note in io3.i.
     */
    public static final void SubscriptionSection(s03 state, kz0 composer, int changed) {
        composer.W(-1795968991);
        int dirty = changed | (composer.f(state) ? 4 : 2);
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            ue strings = (ue) composer.j(i73.a);
            ko3 dimens = (ko3) composer.j(te3.d);
            bw1 scrollable = vh.I(k23.c, vh.y(composer));
            lx columnPolicy = jx.a(kk.e, y4.v, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            s82 columnLocals = composer.l();
            bw1 columnModifier = hu3.Z(composer, scrollable);
            composer.Y();
            j10 factory = hf1.b0;
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            wb setMeasurePolicy = y4.G;
            as1.t(setMeasurePolicy, composer, columnPolicy);
            wb setLocalMap = y4.F;
            as1.t(setLocalMap, composer, columnLocals);
            wb setCompositeKeyHash = y4.H;
            as1.t(setCompositeKeyHash, composer, Integer.valueOf(columnHash));
            as1.r(composer);
            wb setModifier = y4.E;
            as1.t(setModifier, composer, columnModifier);
            // 6 puts code 2 in bits 1–2 with bit 0 clear, the value for which SectionHeader's test
            // gives false.
            SectionHeader(sy2.SUBSCRIPTION, composer, 6);
            float spacing = dimens.d;
            ap2 rowPolicy = zo2.a(new df(spacing, new bj0(6)), y4.t, composer, 0);
            int rowHash = Long.hashCode(composer.T);
            s82 rowLocals = composer.l();
            yv1 emptyModifier = yv1.j;
            bw1 rowModifier = hu3.Z(composer, emptyModifier);
            composer.Y();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            as1.t(setMeasurePolicy, composer, rowPolicy);
            as1.t(setLocalMap, composer, rowLocals);
            yf2.m(rowHash, composer, setCompositeKeyHash, composer);
            as1.t(setModifier, composer, rowModifier);
            bw1 weighted = bp2.a(1.0F);
            // stateChanged is this function's state field (bits 1–3). Both children expect the
            // state flags in that same position, so no shift is needed.
            int stateChanged = dirty & 0xe;
            // defaults 0 tells AccountSection to use the supplied modifier instead of yv1.j.
            AccountSection(state, weighted, composer, stateChanged, 0);
            StatusSection(state, bp2.a(1.0F), composer, stateChanged);
            composer.p(true);
            tt1.d(composer, k23.b(emptyModifier, dimens.d));
            String note = strings.I1();
            ne3 noteStyle = ((np3) composer.j(te3.e)).i;
            sd3.b(note, null, io3.i, 0L, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 0, 0, 131066);
            composer.p(true);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new u(changed, 21, state);
        }
    }

    /**
     * Shows two buttons labelled strings.z3() and strings.d3(), each wired to onAddPlaylistClick
     * through its own ez (tags 9 and 10), followed by a spacer and a hint text in io3.i.
     */
    public static final void ActionPanel(dy0 onAddPlaylistClick, kz0 composer, int changed) {
        composer.W(-1322601764);
        int dirty;
        if ((changed & 6) == 0) {
            // The first field checks the constant false through composer.g, since no argument
            // occupies that position. LicensesScreen fills both fields from its own dirty.
            dirty = changed | (composer.g(false) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onAddPlaylistClick) ? 32 : 16;
        }
        // 0x13 keeps bit 0 and the lower-code bits of the two fields, and 18 (0x12) is the pattern
        // where both hold their lower code.
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            ue strings = (ue) composer.j(i73.a);
            ko3 dimens = (ko3) composer.j(te3.d);
            // The gap between the buttons is 0.8 × dimens.d, so 16 gives 12.8.
            float spacing = dimens.d * 0.8F;
            ap2 rowPolicy = zo2.a(new df(spacing, new bj0(6)), y4.u, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            s82 rowLocals = composer.l();
            yv1 emptyModifier = yv1.j;
            bw1 rowModifier = hu3.Z(composer, emptyModifier);
            composer.Y();
            if (composer.S) {
                composer.k(hf1.b0);
            } else {
                composer.i0();
            }
            as1.t(y4.G, composer, rowPolicy);
            as1.t(y4.F, composer, rowLocals);
            as1.t(y4.H, composer, Integer.valueOf(rowHash));
            as1.r(composer);
            as1.t(y4.E, composer, rowModifier);
            String firstLabel = strings.z3();
            int callbackChanged = dirty & 0x70;
            // 32 is the upper code of the callback field (bits 4–6). When it is set or the cache
            // is empty, the ez is rebuilt so that it calls the current onAddPlaylistClick.
            boolean firstInvalid = callbackChanged == 32;
            Object firstCached = composer.K();
            cf empty = r00.a;
            if (firstInvalid || firstCached == empty) {
                firstCached = new ez(onAddPlaylistClick, 9);
                composer.f0(firstCached);
            }
            by0 firstAction = (by0) firstCached;
            t93 icons = mo3.a;
            pz.h(firstLabel, firstAction, null, mo3.d(), null, false, false, null, false, composer, 0, 500);
            composer.V(1805193940);
            String secondLabel = strings.d3();
            // The second button has its own cached ez, rebuilt under the same test as the first.
            boolean secondInvalid = callbackChanged == 32;
            Object secondCached = composer.K();
            if (secondInvalid || secondCached == empty) {
                secondCached = new ez(onAddPlaylistClick, 10);
                composer.f0(secondCached);
            }
            pz.h(secondLabel, (by0) secondCached, null, (z71) mo3.d.getValue(), null, false, false, null, false,
                    composer, 0, 500);
            composer.p(false);
            composer.p(true);
            tt1.d(composer, k23.b(emptyModifier, dimens.e));
            String hint = strings.a();
            ne3 hintStyle = ((np3) composer.j(te3.e)).i;
            sd3.b(hint, null, io3.i, 0L, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new ig1(changed, 2, onAddPlaylistClick);
        }
    }

    /**
     * Shows the entries of the selected category inside a TextButton titled strings.J(). The
     * selected index comes from cs1.s, and the entries for that category come from the map
     * state.j.
     */
    public static final void SegmentList(s03 state, sy0 onChange, bw1 modifier, kz0 composer, int changed) {
        composer.W(18390045);
        // All three fields are computed unconditionally and ORed into changed. 0x93 keeps bit 0
        // and their lower-code bits, and 146 (0x92) is the all-lower pattern.
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.h(onChange) ? 32 : 16)
                | (composer.f(modifier) ? 256 : 128);
        if (composer.N(dirty & 1, (dirty & 0x93) != 146)) {
            ue strings = (ue) composer.j(i73.a);
            ko3 dimens = (ko3) composer.j(te3.d);
            np3 typography = (np3) composer.j(te3.e);
            Object[] inputs = new Object[0];
            // eo1(20) is created only when the cache is empty; later calls pass the cached object
            // to cs1.s.
            Object initial = composer.K();
            if (initial == r00.a) {
                initial = new eo1(20);
                composer.f0(initial);
            }
            az1 selectedIndex = (az1) cs1.s(inputs, (by0) initial, composer, 48);
            int index = ((Number) selectedIndex.getValue()).intValue();
            // The index is used directly on e30.n, so it must be a valid position there. A
            // category missing from state.j shows il0.j instead of failing.
            e30 category = (e30) e30.n.get(index);
            List entries = (List) state.j.get(category);
            List items = entries == null ? il0.j : entries;
            // defaults 28 (4 | 8 | 16) leaves trailing, highlighted and titleColor to TextButton.
            // dirty >> 3 & 0x70 moves this function's modifier field (7–9) into TextButton's
            // modifier field (4–6), and 0x30000 marks the content field.
            TextButton(strings.J(), modifier, null, false, 0L,
                    bs1.z(-1654853486, new vn1(strings, selectedIndex, dimens, state, typography, items, category,
                            onChange), composer),
                    composer, dirty >> 3 & 0x70 | 0x30000, 28);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new ya(state, onChange, modifier, changed, 9);
        }
    }

    /**
     * Shows a PIN form inside a TextButton titled strings.O3() when enabled and strings.i2()
     * otherwise. The form body is an iy2 holding three PIN values, a status value, two focus
     * requesters and parentalState.
     */
    public static final void PinSection(boolean enabled, s3 parentalState, kz0 composer, int changed) {
        composer.W(2021431516);
        int dirty = (composer.g(enabled) ? 4 : 2) | changed | (composer.f(parentalState) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            ue strings = (ue) composer.j(i73.a);
            ko3 dimens = (ko3) composer.j(te3.d);
            np3 typography = (np3) composer.j(te3.e);
            Object cachedFirst = composer.K();
            cf empty = r00.a;
            // The three PIN values start as empty strings and the status starts as null. Each is
            // created only when its cache is empty, so entered values persist between calls.
            if (cachedFirst == empty) {
                cachedFirst = es1.q("");
                composer.f0(cachedFirst);
            }
            az1 firstPin = (az1) cachedFirst;
            Object cachedSecond = composer.K();
            if (cachedSecond == empty) {
                cachedSecond = es1.q("");
                composer.f0(cachedSecond);
            }
            az1 secondPin = (az1) cachedSecond;
            Object cachedThird = composer.K();
            if (cachedThird == empty) {
                cachedThird = es1.q("");
                composer.f0(cachedThird);
            }
            az1 thirdPin = (az1) cachedThird;
            Object cachedStatus = composer.K();
            if (cachedStatus == empty) {
                cachedStatus = es1.q(null);
                composer.f0(cachedStatus);
            }
            az1 status = (az1) cachedStatus;
            Object cachedFirstFocus = composer.K();
            // Each focus requester is the cached object, or yf2.e(composer) when the cache is
            // empty.
            lu0 firstFocus = (lu0) (cachedFirstFocus == empty ? yf2.e(composer) : cachedFirstFocus);
            Object cachedSecondFocus = composer.K();
            lu0 secondFocus = (lu0) (cachedSecondFocus == empty ? yf2.e(composer) : cachedSecondFocus);
            float baseHeight = dimens.m;
            // Fields are 1.25 × dimens.m unless dimens.a() is true, in which case they are 1.0 ×;
            // dimens.m = 48 gives 60.
            float fieldHeight = (dimens.a() ? 1.0F : 1.25F) * baseHeight;
            // 196608 is 0x30000, the content field. defaults 30 (2 | 4 | 8 | 16) leaves modifier,
            // trailing, highlighted and titleColor to TextButton.
            TextButton(enabled ? strings.O3() : strings.i2(), null, null, false, 0L,
                    bs1.z(1922996167, new iy2(enabled, strings, typography, dimens, fieldHeight, secondFocus, firstFocus,
                            parentalState, firstPin, secondPin, thirdPin, status), composer),
                    composer, 196608, 30);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new c40(enabled, parentalState, changed);
        }
    }

    /**
     * Turns a PIN operation result into a status pair. Ordinal 0 shows successMessage with TRUE,
     * and ordinals 1, 2 and 3 show strings.g3(), n2() and I0() with FALSE. Any other ordinal calls
     * bj0.b() and returns with the status unchanged.
     */
    public static final void handlePinResult(ue strings, az1 status, az1 currentPin, az1 newPin, az1 confirmPin,
            fw result, String successMessage) {
        int ordinal = result.ordinal();
        s62 message;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        bj0.b();
                        return;
                    }
                    message = new s62(strings.I0(), Boolean.FALSE);
                } else {
                    message = new s62(strings.n2(), Boolean.FALSE);
                }
            } else {
                message = new s62(strings.g3(), Boolean.FALSE);
            }
        } else {
            message = new s62(successMessage, Boolean.TRUE);
        }
        status.setValue(message);
        // Only fw.OK clears the three PIN values; every other result leaves them as entered.
        if (result == fw.OK) {
            currentPin.setValue("");
            newPin.setValue("");
            confirmPin.setValue("");
        }
    }

    /**
     * Draws one row with label and value and an optional divider below. Defaults bits: 4 selects
     * valueColor io3.h and 8 selects showDivider true. The two strings are checked unconditionally
     * and ORed into changed.
     */
    public static final void LabeledValueRow(String label, String value, long valueColor, boolean showDivider,
            kz0 composer, int changed, int defaults) {
        composer.W(18137162);
        int dirty = (composer.f(label) ? 4 : 2) | changed | (composer.f(value) ? 32 : 16);
        int colorFlag;
        // valueColor's field is never marked as defaulted. A default, or composer.e returning
        // false, writes 128, and a true check writes 256.
        if ((defaults & 4) == 0 && composer.e(valueColor)) {
            colorFlag = 256;
        } else {
            colorFlag = 128;
        }
        int dirtyAll = dirty | colorFlag;
        int dividerDefault = defaults & 8;
        if (dividerDefault != 0) {
            dirtyAll |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirtyAll |= composer.g(showDivider) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and the lower-code bits of the four fields, and 1170 is 0x492, all
        // four at their lower code.
        if (composer.N(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            composer.S();
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                if ((defaults & 4) != 0) {
                    // Clearing bits 7–9 removes the colour flags. dirtyAll & 0x380 later passes
                    // those bits to the value's sd3.b, so a defaulted colour arrives with an empty
                    // field.
                    dirtyAll &= ~0x380;
                }
            } else {
                if ((defaults & 4) != 0) {
                    valueColor = io3.h;
                    dirtyAll &= ~0x380;
                }
                if (dividerDefault != 0) {
                    showDivider = true;
                }
            }
            composer.q();
            ko3 dimens = (ko3) composer.j(te3.d);
            // When dimens.b() is true, the style is the base size times 0.9, so 16 gives 14.4.
            // fontSize & 0xff00000000L carries bits 32–39 of the packed size into fp1.r next to
            // the new value.
            boolean compact = dimens.b();
            float spacing = dimens.e;
            ne3 style;
            if (compact) {
                composer.V(249952829);
                uj0 typographyLocal = te3.e;
                ne3 baseStyle = ((np3) composer.j(typographyLocal)).g;
                long fontSize = ((np3) composer.j(typographyLocal)).g.a.b;
                fp1.e(fontSize);
                style = ne3.a(baseStyle, 0L, fp1.r(qe3.c(fontSize) * 0.9F, 0xff00000000L & fontSize), null, null, 0L,
                        0L, null, 16777213);
            } else {
                composer.V(249955054);
                style = ((np3) composer.j(te3.e)).g;
            }
            composer.p(false);
            yv1 emptyModifier = yv1.j;
            // j72.F receives 0 and 2 + dimens.e as its two values, plus 1.
            bw1 rowModifier = j72.F(k23.a(emptyModifier, 1.0F), 0.0F, 2.0F + spacing, 1);
            gm centerVertically = y4.u;
            ap2 rowPolicy = zo2.a(kk.d, centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            s82 rowLocals = composer.l();
            bw1 materialized = hu3.Z(composer, rowModifier);
            composer.Y();
            if (composer.S) {
                composer.k(hf1.b0);
            } else {
                composer.i0();
            }
            as1.t(y4.G, composer, rowPolicy);
            as1.t(y4.F, composer, rowLocals);
            as1.t(y4.H, composer, Integer.valueOf(rowHash));
            as1.r(composer);
            as1.t(y4.E, composer, materialized);
            long labelColor = io3.i;
            // dirtyAll & 0xe passes the label field unchanged as sd3.b's first field.
            sd3.b(label, new yf1(1.0F, true), labelColor, 0L, 0L, null, 0L, 0, false, 2, 0, style, composer,
                    dirtyAll & 0xe, 24576, 114680);
            tt1.d(composer, k23.g(emptyModifier, spacing));
            // dirtyAll >> 3 & 0xe moves the value field (4–6) down to 1–3. dirtyAll & 0x380 keeps
            // the colour field at 7–9, matching valueColor's place as sd3.b's third argument.
            sd3.b(value, null, valueColor, 0L, 0L, new xa3(6), 0L, 2, false, 1, 0, style, composer,
                    dirtyAll >> 3 & 0xe | dirtyAll & 0x380, 24960, 109562);
            composer.p(true);
            // The divider and no-divider paths use distinct V keys and end at the same
            // composer.p(false).
            if (showDivider) {
                composer.V(249969334);
                bs1.j(null, composer, 0);
            } else {
                composer.V(-840873704);
            }
            composer.p(false);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new ny2(label, value, valueColor, showDivider, changed, defaults);
        }
    }

    /**
     * Lists every te from te.l as a clickable row. The row equal to selected gets io3.g fill and
     * an io3.f border; the others get io3.c and io3.e. Clicking calls onSelectLanguage through a
     * cached b41.
     */
    public static final void LanguagePicker(te selected, dy0 onSelectLanguage, kz0 composer, int changed) {
        composer.W(130043122);
        int dirty = changed | (composer.d(selected.ordinal()) ? 4 : 2) | (composer.h(onSelectLanguage) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            ko3 dimens = (ko3) composer.j(te3.d);
            bw1 scrollable = vh.I(k23.c, vh.y(composer));
            af top = kk.e;
            fm start = y4.v;
            lx columnPolicy = jx.a(top, start, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            s82 columnLocals = composer.l();
            bw1 columnModifier = hu3.Z(composer, scrollable);
            composer.Y();
            j10 factory = hf1.b0;
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            wb setMeasurePolicy = y4.G;
            as1.t(setMeasurePolicy, composer, columnPolicy);
            wb setLocalMap = y4.F;
            as1.t(setLocalMap, composer, columnLocals);
            wb setCompositeKeyHash = y4.H;
            as1.t(setCompositeKeyHash, composer, Integer.valueOf(columnHash));
            as1.r(composer);
            wb setModifier = y4.E;
            as1.t(setModifier, composer, columnModifier);
            SectionHeader(sy2.LANGUAGE, composer, 6);
            yv1 emptyModifier = yv1.j;
            // The list's modifier is k23.h(yv1.j, 0, 420, 1).
            bw1 listModifier = k23.h(emptyModifier, 0.0F, 420.0F, 1);
            float spacing = dimens.e;
            lx listPolicy = jx.a(new df(spacing, new bj0(6)), start, composer, 0);
            int listHash = Long.hashCode(composer.T);
            s82 listLocals = composer.l();
            bw1 listMaterialized = hu3.Z(composer, listModifier);
            composer.Y();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            as1.t(setMeasurePolicy, composer, listPolicy);
            as1.t(setLocalMap, composer, listLocals);
            yf2.m(listHash, composer, setCompositeKeyHash, composer);
            as1.t(setModifier, composer, listMaterialized);
            composer.V(1109653446);
            um0 languages = te.l;
            l0 iterator = new l0(0, languages);
            while (iterator.hasNext()) {
                te language = (te) iterator.next();
                boolean isSelected = language == selected;
                // The bitwise | runs composer.d(language.ordinal()) on every iteration, whether or
                // not the callback field holds its upper code 32.
                boolean invalid = (dirty & 0x70) == 32 | composer.d(language.ordinal());
                Object cached = composer.K();
                if (invalid || cached == r00.a) {
                    cached = new b41(onSelectLanguage, language, 1);
                    composer.f0(cached);
                }
                by0 onClick = (by0) cached;
                bw1 itemModifier = k23.b(k23.a(emptyModifier, 1.0F), dimens.m);
                to2 shape = uo2.b(dimens.g + 2.0F);
                long background = isSelected ? io3.g : io3.c;
                long contentColor = io3.d;
                long borderColor = isSelected ? io3.f : io3.e;
                pz.k(onClick, itemModifier, null, shape, background, contentColor, new vw(borderColor), 0.0F, 0.0F,
                        false, null, bs1.z(-1504701392, new c41(dimens, language, isSelected, 1), composer), composer,
                        0, 1924);
            }
            composer.p(false);
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new c7(changed, 26, selected, onSelectLanguage);
        }
    }

    /**
     * Maps section ordinals 0 to 5 to their title strings. Any other ordinal calls bj0.b() and
     * returns null.
     */
    public static final String sectionTitle(sy2 section, kz0 composer) {
        ue strings = (ue) composer.j(i73.a);
        switch (section.ordinal()) {
            case 0:
                return strings.w();
            case 1:
                return strings.T();
            case 2:
                return strings.S3();
            case 3:
                return strings.D3();
            case 4:
                return strings.m3();
            case 5:
                return strings.q0();
            default:
                bj0.b();
                return null;
        }
    }

    /**
     * Shows the account card as a TextButton titled strings.h2(). The trailing piece is built from
     * c7 only when state.c is non-null, and the body comes from dz with the strings, state,
     * state.b and state.c.
     */
    public static final void AccountSection(s03 state, bw1 modifier, kz0 composer, int changed, int defaults) {
        composer.W(-1787808285);
        int dirty = (composer.f(state) ? 4 : 2) | changed;
        int modifierDefault = defaults & 2;
        int dirtyAll;
        // A defaulted modifier is marked 0x30; otherwise composer.f(modifier) decides. The
        // substitution of yv1.j happens only inside the drawing branch.
        if (modifierDefault != 0) {
            dirtyAll = dirty | 0x30;
        } else {
            dirtyAll = dirty | (composer.f(modifier) ? 32 : 16);
        }
        bw1 currentModifier;
        if (composer.N(dirtyAll & 1, (dirtyAll & 0x13) != 18)) {
            currentModifier = modifierDefault != 0 ? yv1.j : modifier;
            ue strings = (ue) composer.j(i73.a);
            hk1 plan = state.c;
            oj1 user = state.b;
            String title = strings.h2();
            sz trailing;
            if (plan != null) {
                composer.V(1293129976);
                trailing = bs1.z(-654058682, new c7(24, plan, strings), composer);
                composer.p(false);
            } else {
                composer.V(1293358787);
                composer.p(false);
                trailing = null;
            }
            // dirtyAll & 0x70 passes the modifier field in the same position TextButton uses.
            // defaults 24 (8 | 16) leaves highlighted and titleColor to TextButton.
            TextButton(title, currentModifier, trailing, false, 0L,
                    bs1.z(-1621964978, new dz(strings, state, user, plan, 5), composer), composer,
                    dirtyAll & 0x70 | 0x30000, 24);
        } else {
            composer.Q();
            // When the drawing branch is skipped, currentModifier is the argument as passed, so
            // the saved scope receives it without substitution.
            currentModifier = modifier;
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new jd(state, currentModifier, changed, defaults, 9);
        }
    }

    /**
     * Shows the license text with "**"-delimited bold runs in a scrolling column, followed by
     * PlaybackControls and ActionPanel. Below them come a divider and a footer of a bold
     * strings.P0(), a space and strings.a1().
     */
    public static final void LicensesScreen(s03 state, dy0 onAddPlaylistClick, kz0 composer, int changed) {
        composer.W(-788378507);
        // The second field always records composer.g(false), the same constant ActionPanel checks
        // first. Both fields are forwarded to ActionPanel below.
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.g(false) ? 32 : 16)
                | (composer.h(onAddPlaylistClick) ? 256 : 128);
        if (composer.N(dirty & 1, (dirty & 0x93) != 146)) {
            ue strings = (ue) composer.j(i73.a);
            ko3 dimens = (ko3) composer.j(te3.d);
            np3 typography = (np3) composer.j(te3.e);
            dr0 fillSize = k23.c;
            af top = kk.e;
            fm start = y4.v;
            lx outerPolicy = jx.a(top, start, composer, 0);
            int outerHash = Long.hashCode(composer.T);
            s82 outerLocals = composer.l();
            bw1 outerModifier = hu3.Z(composer, fillSize);
            composer.Y();
            j10 factory = hf1.b0;
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            wb setMeasurePolicy = y4.G;
            as1.t(setMeasurePolicy, composer, outerPolicy);
            wb setLocalMap = y4.F;
            as1.t(setLocalMap, composer, outerLocals);
            wb setCompositeKeyHash = y4.H;
            as1.t(setCompositeKeyHash, composer, Integer.valueOf(outerHash));
            as1.r(composer);
            wb setModifier = y4.E;
            as1.t(setModifier, composer, outerModifier);
            // The inner column's modifier starts from yf1(1.0F, true) with vh.I scrolling added.
            // The divider and footer are added after this column closes, so they sit in the outer
            // column.
            bw1 scrollable = vh.I(new yf1(1.0F, true), vh.y(composer));
            lx innerPolicy = jx.a(top, start, composer, 0);
            int innerHash = Long.hashCode(composer.T);
            s82 innerLocals = composer.l();
            bw1 innerModifier = hu3.Z(composer, scrollable);
            composer.Y();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            as1.t(setMeasurePolicy, composer, innerPolicy);
            as1.t(setLocalMap, composer, innerLocals);
            yf2.m(innerHash, composer, setCompositeKeyHash, composer);
            as1.t(setModifier, composer, innerModifier);
            SectionHeader(sy2.LICENSES, composer, 6);
            String licenseText = strings.h0();
            // boldStyle is an o43 with io3.h and ew0.q; the footer builds an equal o43 of its own.
            o43 boldStyle = new o43(io3.h, 0L, ew0.q, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    65530);
            fd builder = new fd();
            String[] delimiters = {"**"};
            String delimiter = delimiters[0];
            Iterable parts;
            if (delimiter.length() <= 0) {
                List delimiterList = Arrays.asList(delimiters);
                ad0 ranges = new ad0(licenseText, new we1(1, delimiterList));
                px2 rangeSequence = new px2(ranges);
                ArrayList pieces = new ArrayList<>(pw.x0(rangeSequence));
                Iterator iterator = rangeSequence.iterator();
                while (true) {
                    zc0 rangeIterator = (zc0) iterator;
                    if (!rangeIterator.hasNext()) {
                        break;
                    }
                    gb1 range = (ib1) rangeIterator.next();
                    pieces.add(licenseText.subSequence(range.j, range.k + 1).toString());
                }
                parts = pieces;
            } else {
                parts = h73.e0(licenseText, delimiter);
            }
            // Text between "**" markers (odd segments) is rendered in bold.
            int partIndex = 0;
            for (Object part : parts) {
                int nextIndex = partIndex + 1;
                if (partIndex < 0) {
                    ii3.q0();
                    throw null;
                }
                String segment = (String) part;
                if (partIndex % 2 == 1) {
                    // builder.d returns an index that builder.c must later receive. The finally
                    // ensures builder.c gets it even if builder.b throws.
                    int styleIndex = builder.d(boldStyle);
                    try {
                        builder.b(segment);
                    } finally {
                        builder.c(styleIndex);
                    }
                } else {
                    builder.b(segment);
                }
                partIndex = nextIndex;
            }
            hd annotated = builder.e();
            ne3 bodyStyle = typography.g;
            long textColor = io3.i;
            sd3.c(annotated, null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, bodyStyle, composer, 0, 0,
                    262138);
            float spacing = dimens.d;
            yv1 emptyModifier = yv1.j;
            tt1.d(composer, k23.b(emptyModifier, spacing));
            composer.V(502173454);
            PlaybackControls(composer, 0);
            composer.p(false);
            // dirty >> 3 & 0x7e moves this function's second and third fields (bits 4–9) into
            // ActionPanel's first and second fields (bits 1–6).
            ActionPanel(onAddPlaylistClick, composer, dirty >> 3 & 0x7e);
            tt1.d(composer, k23.b(emptyModifier, spacing));
            // Closes the inner scrolling column. The divider and footer belong to the outer
            // column, which the last composer.p(true) closes.
            composer.p(true);
            bs1.j(null, composer, 0);
            tt1.d(composer, k23.b(emptyModifier, dimens.e + 4.0F));
            fd footer = new fd();
            int footerStyleIndex = footer.d(new o43(io3.h, 0L, ew0.q, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, 65530));
            try {
                footer.b(strings.P0());
            } finally {
                footer.c(footerStyleIndex);
            }
            footer.b(" ");
            footer.b(strings.a1());
            sd3.c(footer.e(), null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, typography.i, composer, 0,
                    0, 262138);
            composer.p(true);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new c7(changed, 25, state, onAddPlaylistClick);
        }
    }

    /**
     * Lays out the parental controls. A scrolling column holds the header, a description and
     * PinSection, and a SegmentList sits beside it. Changes from the list go through fz into
     * pendingChange. A non-null pending change opens a confirmation built by hu3.o with confirm
     * and dismiss handlers.
     */
    public static final void ParentalControlsScreen(s03 state, s3 parentalState, kz0 composer, int changed) {
        composer.W(824429061);
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.f(parentalState) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            ue strings = (ue) composer.j(i73.a);
            ko3 dimens = (ko3) composer.j(te3.d);
            np3 typography = (np3) composer.j(te3.e);
            // confirmVisible starts as false and pendingChange as null; each is created only when
            // its cache is empty.
            Object cachedVisible = composer.K();
            cf empty = r00.a;
            if (cachedVisible == empty) {
                cachedVisible = es1.q(Boolean.FALSE);
                composer.f0(cachedVisible);
            }
            az1 confirmVisible = (az1) cachedVisible;
            Object cachedPending = composer.K();
            if (cachedPending == empty) {
                cachedPending = es1.q(null);
                composer.f0(cachedPending);
            }
            az1 pendingChange = (az1) cachedPending;
            dr0 fillSize = k23.c;
            // The row spaces its children by 1.4 × dimens.d, so 16 gives 22.4.
            float rowSpacing = dimens.d * 1.4F;
            ap2 rowPolicy = zo2.a(new df(rowSpacing, new bj0(6)), y4.t, composer, 0);
            int rowHash = Long.hashCode(composer.T);
            s82 rowLocals = composer.l();
            bw1 rowModifier = hu3.Z(composer, fillSize);
            composer.Y();
            j10 factory = hf1.b0;
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            wb setMeasurePolicy = y4.G;
            as1.t(setMeasurePolicy, composer, rowPolicy);
            wb setLocalMap = y4.F;
            as1.t(setLocalMap, composer, rowLocals);
            wb setCompositeKeyHash = y4.H;
            as1.t(setCompositeKeyHash, composer, Integer.valueOf(rowHash));
            as1.r(composer);
            wb setModifier = y4.E;
            as1.t(setModifier, composer, rowModifier);
            bw1 weighted = bp2.a(1.0F);
            dr0 fillHeight = k23.b;
            bw1 scrollable = vh.I(weighted.c(fillHeight), vh.y(composer));
            lx columnPolicy = jx.a(kk.e, y4.v, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            s82 columnLocals = composer.l();
            bw1 columnModifier = hu3.Z(composer, scrollable);
            composer.Y();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            as1.t(setMeasurePolicy, composer, columnPolicy);
            as1.t(setLocalMap, composer, columnLocals);
            yf2.m(columnHash, composer, setCompositeKeyHash, composer);
            as1.t(setModifier, composer, columnModifier);
            SectionHeader(sy2.PARENTAL, composer, 6);
            String description = strings.V();
            ne3 bodyStyle = typography.g;
            sd3.b(description, null, io3.i, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
            float spacing = dimens.d;
            tt1.d(composer, k23.b(yv1.j, spacing));
            boolean pinEnabled = state.h;
            // parentalChanged is the parentalState field (bits 4–6), which is also PinSection's
            // second field, so it is passed without a shift.
            int parentalChanged = dirty & 0x70;
            PinSection(pinEnabled, parentalState, composer, parentalChanged);
            composer.p(true);
            boolean stateChanged = parentalChanged == 32;
            Object cachedChange = composer.K();
            if (stateChanged || cachedChange == empty) {
                // The fz handler is rebuilt only when the parentalState field holds its upper code
                // 32 or the cache is empty.
                cachedChange = new fz(parentalState, confirmVisible, pendingChange, 4);
                composer.f0(cachedChange);
            }
            SegmentList(state, (sy0) cachedChange, bp2.a(1.0F).c(fillHeight), composer, dirty & 0xe);
            composer.p(true);
            // A non-null pendingChange is a th3 whose j, k and l hold the category, key and
            // enabled flag used by the confirmation.
            th3 pending = (th3) pendingChange.getValue();
            if (pending == null) {
                composer.V(1944415394);
                composer.p(false);
            } else {
                composer.V(1944415395);
                e30 category = (e30) pending.j;
                String key = (String) pending.k;
                boolean enabled = (Boolean) pending.l;
                String confirmTitle = strings.T1();
                String confirmText = j72.v(key, strings);
                // The bitwise | runs all four composer checks on every call. The at handler
                // captures the category, key and flag together with both states.
                boolean invalid = stateChanged | composer.d(category.ordinal()) | composer.f(key) | composer.g(enabled);
                Object cachedConfirm = composer.K();
                if (invalid || cachedConfirm == empty) {
                    at confirm = new at(parentalState, category, key, enabled, confirmVisible, pendingChange);
                    composer.f0(confirm);
                    cachedConfirm = confirm;
                }
                dy0 onConfirm = (dy0) cachedConfirm;
                // The dismiss handler depends only on pendingChange, so it is created once and
                // reused.
                Object cachedDismiss = composer.K();
                if (cachedDismiss == empty) {
                    cachedDismiss = new v3(pendingChange, 16);
                    composer.f0(cachedDismiss);
                }
                hu3.o(confirmTitle, confirmText, onConfirm, (by0) cachedDismiss, composer, 3072);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new c7(changed, 27, state, parentalState);
        }
    }

    /**
     * Shows three single-choice groups for player, scale and buffer, each with a title and, for
     * the last two, a hint. The selection comes from state.l, state.m and state.n, and each choice
     * reports through its own callback.
     */
    public static final void PlayerSettingsScreen(s03 state, dy0 onPlayerSelected, dy0 onScaleSelected,
            dy0 onBufferSelected, kz0 composer, int changed) {
        composer.W(183451588);
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.h(onPlayerSelected) ? 32 : 16)
                | (composer.h(onScaleSelected) ? 256 : 128) | (composer.h(onBufferSelected) ? 2048 : 1024);
        if (composer.N(dirty & 1, (dirty & 0x493) != 1170)) {
            ue strings = (ue) composer.j(i73.a);
            ko3 dimens = (ko3) composer.j(te3.d);
            np3 typography = (np3) composer.j(te3.e);
            bw1 scrollable = vh.I(k23.c, vh.y(composer));
            float spacing = dimens.e;
            lx columnPolicy = jx.a(new df(2.0F + spacing, new bj0(6)), y4.v, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            s82 columnLocals = composer.l();
            bw1 columnModifier = hu3.Z(composer, scrollable);
            composer.Y();
            if (composer.S) {
                composer.k(hf1.b0);
            } else {
                composer.i0();
            }
            as1.t(y4.G, composer, columnPolicy);
            as1.t(y4.F, composer, columnLocals);
            as1.t(y4.H, composer, Integer.valueOf(columnHash));
            as1.r(composer);
            as1.t(y4.E, composer, columnModifier);
            SectionHeader(sy2.PLAYER, composer, 6);
            String playerTitle = strings.Q0();
            ne3 titleStyle = typography.f;
            ne3 hintStyle = typography.i;
            sd3.b(playerTitle, null, io3.h, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
            um0 players = dm3.l;
            // Labels are appended in the order l0 yields dm3.l, and the selection is
            // state.l.ordinal(). List position and ordinal must therefore agree; the same holds
            // for the scale and buffer groups.
            ArrayList playerLabels = new ArrayList<>(pw.x0(players));
            l0 playerIterator = new l0(0, players);
            while (playerIterator.hasNext()) {
                playerLabels.add(strings.N1((dm3) playerIterator.next()));
            }
            int playerIndex = state.l.ordinal();
            // Each group has its own cached te0 (tags 4, 5 and 6). It is rebuilt when its callback
            // field holds its upper code: 32, 256 or 2048.
            boolean playerChanged = (dirty & 0x70) == 32;
            Object cachedPlayer = composer.K();
            cf empty = r00.a;
            if (playerChanged || cachedPlayer == empty) {
                cachedPlayer = new te0(onPlayerSelected, 4);
                composer.f0(cachedPlayer);
            }
            pz.g(playerLabels, playerIndex, (dy0) cachedPlayer, null, null, composer, 0, 24);
            yv1 emptyModifier = yv1.j;
            tt1.d(composer, k23.b(emptyModifier, spacing));
            sd3.b(strings.l1(), null, io3.h, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
            um0 scales = qc2.m;
            ArrayList scaleLabels = new ArrayList<>(pw.x0(scales));
            l0 scaleIterator = new l0(0, scales);
            while (scaleIterator.hasNext()) {
                scaleLabels.add(strings.x((qc2) scaleIterator.next()));
            }
            int scaleIndex = state.m.ordinal();
            boolean scaleChanged = (dirty & 0x380) == 256;
            Object cachedScale = composer.K();
            if (scaleChanged || cachedScale == empty) {
                cachedScale = new te0(onScaleSelected, 5);
                composer.f0(cachedScale);
            }
            pz.g(scaleLabels, scaleIndex, (dy0) cachedScale, null, null, composer, 0, 24);
            sd3.b(strings.l(), null, io3.i, 0L, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066);
            tt1.d(composer, k23.b(emptyModifier, spacing));
            sd3.b(strings.B(), null, io3.h, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
            um0 buffers = pp.l;
            ArrayList bufferLabels = new ArrayList<>(pw.x0(buffers));
            l0 bufferIterator = new l0(0, buffers);
            while (bufferIterator.hasNext()) {
                bufferLabels.add(strings.j((pp) bufferIterator.next()));
            }
            int bufferIndex = state.n.ordinal();
            boolean bufferChanged = (dirty & 0x1c00) == 2048;
            Object cachedBuffer = composer.K();
            if (bufferChanged || cachedBuffer == empty) {
                cachedBuffer = new te0(onBufferSelected, 6);
                composer.f0(cachedBuffer);
            }
            pz.g(bufferLabels, bufferIndex, (dy0) cachedBuffer, null, null, composer, 0, 24);
            sd3.b(strings.b(), null, io3.i, 0L, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066);
            composer.p(true);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new ol(state, onPlayerSelected, onScaleSelected, onBufferSelected, changed, 7);
        }
    }

    /**
     * Shows the status card as a TextButton titled strings.a0(). A trailing k7 is added only when
     * state.d is non-null, and the body is a gy2 with the chosen status colour.
     */
    public static final void StatusSection(s03 state, bw1 modifier, kz0 composer, int changed) {
        composer.W(934858198);
        int dirty = (composer.f(state) ? 4 : 2) | changed | (composer.f(modifier) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            ue strings = (ue) composer.j(i73.a);
            ss2 subscription = state.d;
            gp0 status = state.e;
            long statusColor;
            // cp0 or ep0 gives io3.o, dp0 gives io3.q, and anything else, including null, gives
            // io3.r.
            if (!(status instanceof cp0) && !(status instanceof ep0)) {
                if (status instanceof dp0) {
                    statusColor = io3.q;
                } else {
                    statusColor = io3.r;
                }
            } else {
                statusColor = io3.o;
            }
            String title = strings.a0();
            sz trailing;
            if (subscription != null) {
                composer.V(1793123806);
                trailing = bs1.z(1721357523, new k7(strings, status, statusColor), composer);
                composer.p(false);
            } else {
                composer.V(1793236336);
                composer.p(false);
                trailing = null;
            }
            TextButton(title, modifier, trailing, false, 0L,
                    bs1.z(1781033419, new gy2(subscription, strings, statusColor, state, status), composer), composer,
                    dirty & 0x70 | 0x30000, 24);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new c7(changed, 23, state, modifier);
        }
    }

    /**
     * Shows the playlists section as a scrolling column: the header, a list of state.g drawn by
     * on.f with the subscription's a (or null) and state.o, a spacer and on.n with state.a.
     */
    public static final void PlaylistsScreen(s03 state, s3 playlistsState, kz0 composer, int changed) {
        composer.W(-2121415560);
        int dirty = (composer.f(state) ? 4 : 2) | changed | (composer.f(playlistsState) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            ko3 dimens = (ko3) composer.j(te3.d);
            bw1 scrollable = vh.I(k23.c, vh.y(composer));
            af top = kk.e;
            fm start = y4.v;
            lx columnPolicy = jx.a(top, start, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            s82 columnLocals = composer.l();
            bw1 columnModifier = hu3.Z(composer, scrollable);
            composer.Y();
            j10 factory = hf1.b0;
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            wb setMeasurePolicy = y4.G;
            as1.t(setMeasurePolicy, composer, columnPolicy);
            wb setLocalMap = y4.F;
            as1.t(setLocalMap, composer, columnLocals);
            wb setCompositeKeyHash = y4.H;
            as1.t(setCompositeKeyHash, composer, Integer.valueOf(columnHash));
            as1.r(composer);
            wb setModifier = y4.E;
            as1.t(setModifier, composer, columnModifier);
            SectionHeader(sy2.PLAYLISTS, composer, 6);
            yv1 emptyModifier = yv1.j;
            bw1 listModifier = k23.h(emptyModifier, 0.0F, 720.0F, 1);
            lx listPolicy = jx.a(top, start, composer, 0);
            int listHash = Long.hashCode(composer.T);
            s82 listLocals = composer.l();
            bw1 listMaterialized = hu3.Z(composer, listModifier);
            composer.Y();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            as1.t(setMeasurePolicy, composer, listPolicy);
            as1.t(setLocalMap, composer, listLocals);
            yf2.m(listHash, composer, setCompositeKeyHash, composer);
            as1.t(setModifier, composer, listMaterialized);
            List playlists = state.g;
            ss2 subscription = state.d;
            // dirty << 6 & 0x1c00 moves playlistsState's field (4–6) into on.f's fourth field
            // (10–12). 0x6000 marks the fifth field, which receives the constant false.
            on.f(playlists, subscription != null ? subscription.a : null, state.o, playlistsState, false, composer,
                    0x6000 | dirty << 6 & 0x1c00);
            tt1.d(composer, k23.b(emptyModifier, dimens.d));
            on.n(state.a, null, composer, 0);
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new c7(changed, 22, state, playlistsState);
        }
    }

    /**
     * Draws a pricing card as a TextButton. The title is in io3.f when highlighted and io3.i
     * otherwise. A badge built from u(23, strings) is added only when highlighted, and the price
     * and description come from an fz body.
     */
    public static final void PlanCard(String title, String price, String description, boolean highlighted,
            bw1 modifier, kz0 composer, int changed) {
        composer.W(1399256014);
        // highlighted has no check here; callers put 0xc00 in changed for it, as PlaybackControls
        // does with 3072. 0x2493 and 9362 (0x2492) then cover the five fields.
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.f(price) ? 32 : 16)
                | (composer.f(description) ? 256 : 128) | (composer.f(modifier) ? 16384 : 8192);
        if (composer.N(dirty & 1, (dirty & 0x2493) != 9362)) {
            ue strings = (ue) composer.j(i73.a);
            np3 typography = (np3) composer.j(te3.e);
            long titleColor = highlighted ? io3.f : io3.i;
            sz badge;
            if (highlighted) {
                composer.V(-1716288257);
                badge = bs1.z(-572486421, new u(23, strings), composer);
                composer.p(false);
            } else {
                composer.V(-1716199752);
                composer.p(false);
                badge = null;
            }
            // dirty >> 9 & 0x70 moves the modifier field (13–15) to TextButton's 4–6, and the
            // title field stays at 1–3. 0xc00 and 0x30000 mark highlighted and content. The
            // trailing and titleColor fields stay empty, so TextButton checks them itself, and
            // defaults 0 means every argument is used.
            TextButton(title, modifier, badge, highlighted, titleColor,
                    bs1.z(2117067139, new fz(typography, price, description, 3), composer), composer,
                    dirty >> 9 & 0x70 | (dirty & 0xe | 0x30000) | 0xc00, 0);
        } else {
            composer.Q();
        }
        sj2 scope = composer.r();
        if (scope != null) {
            scope.d = new bk1(title, price, description, highlighted, modifier, changed, 1);
        }
    }

}
