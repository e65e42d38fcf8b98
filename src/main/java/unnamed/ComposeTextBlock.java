package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * One class serves three layouts; the constructor used fixes kind, and h casts the shared Object
 * fields back to the types that constructor accepted, so a field must keep the same meaning within
 * each kind.
 */
public final class ComposeTextBlock implements sy0 {
    public final int kind;
    public final Object title;
    public final Object subtitle;
    public final ko3 sizes;
    public final ue strings;
    public final by0 modifier;
    public final lu0 scheme;
    public final Object callback;
    public final Object stateA;
    public final Object brush;

    /**
     * Kind 0: title and subtitle text, a dismiss handler in modifier, an action label in callback,
     * its handler in stateA and its icon in brush.
     */
    public ComposeTextBlock(String title, String subtitle, ko3 sizes, ue strings, by0 modifier, lu0 scheme, String callback, by0 stateA, z71 brush) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.sizes = sizes;
        this.strings = strings;
        this.modifier = modifier;
        this.scheme = scheme;
        this.callback = callback;
        this.stateA = stateA;
        this.brush = brush;
    }

    /**
     * Kind 1: callback receives the entered value, stateA holds the text and brush an error flag;
     * subtitle may be null.
     */
    public ComposeTextBlock(lu0 scheme, dy0 callback, ue strings, ko3 sizes, String title, String subtitle, az1 stateA, az1 brush, by0 modifier) {
        this.kind = 1;
        this.scheme = scheme;
        this.callback = callback;
        this.strings = strings;
        this.sizes = sizes;
        this.title = title;
        this.subtitle = subtitle;
        this.stateA = stateA;
        this.brush = brush;
        this.modifier = modifier;
    }

    /**
     * Kind 2: title is the item, subtitle the typography, callback a link style, stateA a status
     * and brush the details, which may be null.
     */
    public ComposeTextBlock(ko3 sizes, ue strings, po1 title, np3 subtitle, o43 callback, ak1 stateA, ge0 brush, by0 modifier, lu0 scheme) {
        this.kind = 2;
        this.sizes = sizes;
        this.strings = strings;
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
        this.stateA = stateA;
        this.brush = brush;
        this.modifier = modifier;
        this.scheme = scheme;
    }

    // Lays out one of three variants, chosen by kind
    @Override
    public final Object h(Object arg1, Object arg2, Object arg3) {
        int kind = this.kind;
        cf empty = r00.a;
        qj3 unit = qj3.a;
        j10 nodeFactory = hf1.b0;
        yv1 baseModifier = yv1.j;
        Object brush = this.brush;
        Object stateA = this.stateA;
        Object callback = this.callback;
        Object subtitle = this.subtitle;
        Object title = this.title;
        ue strings = this.strings;
        ko3 sizes = this.sizes;
        switch (kind) {
            case 0:
                {
                    String titleText = (String) title;
                    String subtitleText = (String) subtitle;
                    String actionText = (String) callback;
                    by0 onAction = (by0) stateA;
                    z71 actionIcon = (z71) brush;
                    mx scope = (mx) arg1;
                    kz0 composer = (kz0) arg2;
                    int changed = (Integer) arg3;
                    scope.getClass();
                    // Skips the body and only marks it skipped when the low bit is clear and the
                    // mask shows nothing changed, here (changed & 0x11) == 16.
                    if (composer.N(changed & 1, (changed & 0x11) != 16)) {
                        uj0 typographyLocal = te3.e;
                        ne3 titleStyle = ((np3) composer.j(typographyLocal)).d;
                        sd3.b(titleText, null, io3.h, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
                        ne3 subtitleStyle = ((np3) composer.j(typographyLocal)).g;
                        sd3.b(subtitleText, null, io3.i, 0L, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 131066);
                        tt1.d(composer, k23.b(baseModifier, sizes.e));
                        // The button row gap is the size scale's e plus 4; with e = 12 the gap is
                        // 16.
                        float gap = sizes.e + 4.0F;
                        ap2 rowPolicy = zo2.a(new df(gap, new bj0(6)), y4.t, composer, 0);
                        int compositeKey = Long.hashCode(composer.T);
                        s82 locals = composer.l();
                        bw1 rowModifier = hu3.Z(composer, baseModifier);
                        l00.c.getClass();
                        // Each nested layout node follows the same order: start the node, create
                        // it on first composition or reuse it after, then set policy, locals, key
                        // and modifier, and close it with p(true). Reordering or dropping a close
                        // unbalances the composer's groups.
                        composer.Y();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        as1.t(y4.G, composer, rowPolicy);
                        as1.t(y4.F, composer, locals);
                        as1.t(y4.H, composer, Integer.valueOf(compositeKey));
                        as1.r(composer);
                        as1.t(y4.E, composer, rowModifier);
                        String dismissText = strings.t3();
                        by0 modifier = this.modifier;
                        lu0 scheme = this.scheme;
                        pz.h(dismissText, modifier, null, null, null, false, false, scheme, false, composer, 12582912, 380);
                        pz.h(actionText, onAction, null, actionIcon, null, true, false, null, false, composer, 196608, 468);
                        composer.p(true);
                        Object effect = composer.K();
                        // The effect is created once and cached in the composition slot, so later
                        // recompositions reuse it instead of building a new one.
                        if (effect == empty) {
                            // The trailing argument (1 here, 3 in kind 1) picks the effect's
                            // behaviour; it takes only the scheme.
                            effect = new f4(scheme, null, 1);
                            composer.f0(effect);
                        }
                        bu.o((ry0) effect, composer, unit);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 1:
                {
                    dy0 onValueChange = (dy0) callback;
                    String titleText = (String) title;
                    String subtitleText = (String) subtitle;
                    e63 valueState = (az1) stateA;
                    e63 errorState = (az1) brush;
                    mx scope = (mx) arg1;
                    kz0 composer = (kz0) arg2;
                    int changed = (Integer) arg3;
                    scope.getClass();
                    if (composer.N(changed & 1, (changed & 0x11) != 16)) {
                        gm centerAlignment = y4.u;
                        ap2 rowPolicy = zo2.a(kk.d, centerAlignment, composer, 48);
                        int compositeKey = Long.hashCode(composer.T);
                        s82 locals = composer.l();
                        bw1 rowModifier = hu3.Z(composer, baseModifier);
                        l00.c.getClass();
                        composer.Y();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        wb setPolicy = y4.G;
                        as1.t(setPolicy, composer, rowPolicy);
                        wb setLocals = y4.F;
                        as1.t(setLocals, composer, locals);
                        wb setKey = y4.H;
                        as1.t(setKey, composer, Integer.valueOf(compositeKey));
                        as1.r(composer);
                        wb setModifier = y4.E;
                        as1.t(setModifier, composer, rowModifier);
                        t93 iconDefaults = mo3.a;
                        z71 headerIcon = mo3.d();
                        long accentColor = io3.f;
                        bs1.g(headerIcon, vw.b(0.16F, accentColor), accentColor, sizes.m, null, composer, 0, 16);
                        // Gap between icon and text column is 80 percent of size d; with d = 20
                        // that is 16.
                        tt1.d(composer, k23.g(baseModifier, sizes.d * 0.8F));
                        lx columnPolicy = jx.a(kk.e, y4.v, composer, 0);
                        int columnKey = Long.hashCode(composer.T);
                        s82 columnLocals = composer.l();
                        bw1 columnModifier = hu3.Z(composer, baseModifier);
                        composer.Y();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        as1.t(setPolicy, composer, columnPolicy);
                        as1.t(setLocals, composer, columnLocals);
                        yf2.m(columnKey, composer, setKey, composer);
                        as1.t(setModifier, composer, columnModifier);
                        uj0 typographyLocal = te3.e;
                        ne3 titleStyle = ((np3) composer.j(typographyLocal)).d;
                        sd3.b(titleText, null, io3.h, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
                        // Each branch opens a group under its own key so that the slot layout
                        // differs between the two shapes; the following p(false) closes whichever
                        // group was opened.
                        if (subtitleText != null) {
                            composer.V(1023358108);
                            ne3 subtitleStyle = ((np3) composer.j(typographyLocal)).i;
                            // The subtitle is limited to at most two lines.
                            sd3.b(subtitleText, null, io3.i, 0L, 0L, null, 0L, 2, false, 1, 0, subtitleStyle, composer, 0, 24960, 110586);
                        } else {
                            composer.V(1023477272);
                        }
                        composer.p(false);
                        composer.p(true);
                        composer.p(true);
                        String value = (String) valueState.getValue();
                        Object onChange = composer.K();
                        // The change handler captures only the two state holders, which stay the
                        // same across recompositions, so it is built once.
                        if (onChange == empty) {
                            onChange = new i(12, valueState, errorState);
                            composer.f0(onChange);
                        }
                        dy0 changeHandler = (dy0) onChange;
                        boolean callbackChanged = composer.f(onValueChange);
                        Object onSubmit = composer.K();
                        // The submit handler is rebuilt whenever onValueChange changes, so it
                        // never calls a stale callback.
                        if (callbackChanged || onSubmit == empty) {
                            onSubmit = new te0(onValueChange, 0);
                            composer.f0(onSubmit);
                        }
                        dy0 submitHandler = (dy0) onSubmit;
                        lu0 scheme = this.scheme;
                        hu3.p(value, changeHandler, null, scheme, submitHandler, false, 0.0F, composer, 3120, 100);
                        // The error line shows only while the error state is true; group keys
                        // again keep the two shapes apart.
                        if ((Boolean) errorState.getValue()) {
                            composer.V(745679652);
                            String errorText = strings.I0();
                            ne3 errorStyle = ((np3) composer.j(typographyLocal)).g;
                            sd3.b(errorText, null, io3.o, 0L, 0L, null, 0L, 0, false, 0, 0, errorStyle, composer, 0, 0, 131066);
                        } else {
                            composer.V(745754610);
                        }
                        composer.p(false);
                        float gap = sizes.e + 4.0F;
                        ap2 buttonRowPolicy = zo2.a(new df(gap, new bj0(6)), y4.t, composer, 0);
                        int buttonRowKey = Long.hashCode(composer.T);
                        s82 buttonRowLocals = composer.l();
                        bw1 buttonRowModifier = hu3.Z(composer, baseModifier);
                        composer.Y();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        as1.t(setPolicy, composer, buttonRowPolicy);
                        as1.t(setLocals, composer, buttonRowLocals);
                        yf2.m(buttonRowKey, composer, setKey, composer);
                        as1.t(setModifier, composer, buttonRowModifier);
                        pz.h(strings.t3(), this.modifier, null, null, null, false, false, null, false, composer, 0, 508);
                        String confirmText = strings.s3();
                        boolean confirmChanged = composer.f(onValueChange);
                        Object onConfirm = composer.K();
                        // The confirm handler also wraps onValueChange and the two states, so it
                        // too is rebuilt when the callback changes.
                        if (confirmChanged || onConfirm == empty) {
                            onConfirm = new yj(onValueChange, valueState, errorState, 3);
                            composer.f0(onConfirm);
                        }
                        pz.h(confirmText, (by0) onConfirm, null, (z71) mo3.y.getValue(), null, true, false, null, false, composer, 196608,
                                468);
                        composer.p(true);
                        Object effect = composer.K();
                        if (effect == empty) {
                            effect = new f4(scheme, null, 3);
                            composer.f0(effect);
                        }
                        bu.o((ry0) effect, composer, unit);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            default:
                {
                    po1 item = (po1) title;
                    np3 typography = (np3) subtitle;
                    o43 linkStyle = (o43) callback;
                    ak1 status = (ak1) stateA;
                    ge0 details = (ge0) brush;
                    oo boxScope = (oo) arg1;
                    kz0 composer = (kz0) arg2;
                    int changed = (Integer) arg3;
                    boxScope.getClass();
                    // When the low change bits are unset, record whether boxScope itself changed
                    // (4) or stayed the same (2) before the skip test.
                    if ((changed & 6) == 0) {
                        changed |= composer.f(boxScope) ? 4 : 2;
                    }
                    // With the extra scope bit the skip check masks 0x13 and compares against 18.
                    if (composer.N(changed & 1, (changed & 0x13) != 18)) {
                        float maxWidth = boxScope.c();
                        // Content width is the smaller of the available width and 900, so wide
                        // screens keep a centred column of at most 900; with 1200 available it is
                        // 900, with 600 it is 600.
                        float contentWidth = ((rg0) e80.J(new rg0(maxWidth), new rg0(900.0F))).j;
                        bw1 fillModifier = k23.a(baseModifier, 1.0F);
                        gm centerAlignment = y4.u;
                        ap2 headerPolicy = zo2.a(kk.d, centerAlignment, composer, 48);
                        int compositeKey = Long.hashCode(composer.T);
                        s82 locals = composer.l();
                        bw1 headerModifier = hu3.Z(composer, fillModifier);
                        l00.c.getClass();
                        composer.Y();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        wb setPolicy = y4.G;
                        as1.t(setPolicy, composer, headerPolicy);
                        wb setLocals = y4.F;
                        as1.t(setLocals, composer, locals);
                        wb setKey = y4.H;
                        as1.t(setKey, composer, Integer.valueOf(compositeKey));
                        as1.r(composer);
                        wb setModifier = y4.E;
                        as1.t(setModifier, composer, headerModifier);
                        pz.j(null, null, composer, 0, 3);
                        tt1.d(composer, bp2.a(1.0F));
                        String badgeText = strings.N0(item);
                        ne3 badgeStyle = typography.l;
                        long badgeColor = io3.o;
                        bw1 clipped = cc1.j(baseModifier, uo2.a());
                        // The badge is clipped to the shape, given a fill and a one-unit border in
                        // a 70-percent-alpha colour, then padded 14 horizontally and 6 vertically.
                        sd3.b(badgeText, j72.E(hu3.y(e80.o(io3.p, clipped), 1.0F, vw.b(0.7F, io3.n), uo2.a()), 14.0F, 6.0F), badgeColor,
                                0L, 0L, null, 0L, 0, false, 0, 0, badgeStyle, composer, 0, 0, 131064);
                        composer.p(true);
                        bw1 widthModifier = k23.g(boxScope.a(y4.o), contentWidth);
                        float topPadding = sizes.i;
                        float spacing = sizes.e;
                        float gap = sizes.d;
                        // Top padding comes from sizes.i, and the column is made vertically
                        // scrollable.
                        bw1 columnModifier = vh.I(j72.H(widthModifier, 0.0F, topPadding, 0.0F, 0.0F, 13), vh.y(composer));
                        fm horizontalCenter = y4.w;
                        lx columnPolicy = jx.a(kk.e, horizontalCenter, composer, 48);
                        int columnKey = Long.hashCode(composer.T);
                        s82 columnLocals = composer.l();
                        bw1 columnNodeModifier = hu3.Z(composer, columnModifier);
                        composer.Y();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        as1.t(setPolicy, composer, columnPolicy);
                        as1.t(setLocals, composer, columnLocals);
                        yf2.m(columnKey, composer, setKey, composer);
                        as1.t(setModifier, composer, columnNodeModifier);
                        t93 iconDefaults = mo3.a;
                        // The header icon is 48 when sizes.a() holds and 64 otherwise.
                        nu1.a(mo3.d(), io3.f, io3.t, sizes.a() ? 48.0F : 64.0F, composer, 0);
                        tt1.d(composer, k23.b(baseModifier, gap));
                        String headline = strings.X2(item);
                        ne3 headlineBase = typography.b;
                        long fontSize = headlineBase.a.b;
                        // The headline font grows by 15 percent unless sizes.a() holds; a 24 font
                        // becomes 27.6. The text unit bits of the original size are kept by the
                        // mask.
                        float scale = sizes.a() ? 1.0F : 1.15F;
                        fp1.e(fontSize);
                        ne3 headlineStyle = ne3.a(headlineBase, 0L, fp1.r(qe3.c(fontSize) * scale, fontSize & 0xff00000000L), null, null, 0L, 0L, null,
                                16777213);
                        long titleColor = io3.h;
                        sd3.b(headline, null, titleColor, 0L, 0L, new xa3(3), 0L, 0, false, 0, 0, headlineStyle, composer, 0, 0, 130042);
                        tt1.d(composer, k23.b(baseModifier, spacing));
                        String description = strings.a2(item);
                        // The description placeholder "site" is replaced with a link text carrying
                        // linkStyle.
                        Map links = Collections.singletonMap("site", new s62("media.example", linkStyle));
                        links.getClass();
                        hd descriptionText = bs1.H(description, links);
                        ne3 descriptionStyle = ne3.a(typography.f, 0L, 0L, ew0.n, null, 0L, 0L, null, 16777211);
                        long bodyColor = io3.i;
                        sd3.c(descriptionText, null, bodyColor, 0L, 0L, new xa3(3), 0L, 0, false, 0, 0, null, null, descriptionStyle, composer, 0, 0, 261114);
                        tt1.d(composer, k23.b(baseModifier, 1.2F * gap));
                        // This group is closed by the p(false) after the stats row closes with
                        // p(true).
                        composer.V(-1461212296);
                        ap2 statsPolicy = zo2.a(new df(gap, new bj0(6)), y4.t, composer, 0);
                        int statsKey = Long.hashCode(composer.T);
                        s82 statsLocals = composer.l();
                        bw1 statsModifier = hu3.Z(composer, baseModifier);
                        composer.Y();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        as1.t(setPolicy, composer, statsPolicy);
                        as1.t(setLocals, composer, statsLocals);
                        yf2.m(statsKey, composer, setKey, composer);
                        as1.t(setModifier, composer, statsModifier);
                        nu1.f(strings.Q2(), strings.F1(), strings.R0(5), false, bp2.a(1.0F), composer, 3072);
                        nu1.f(strings.L1(), strings.t1(), strings.R0(15), true, bp2.a(1.0F), composer, 3072);
                        composer.p(true);
                        composer.p(false);
                        tt1.d(composer, k23.b(baseModifier, gap));
                        ap2 detailsPolicy = zo2.a(new df(gap, new bj0(6)), centerAlignment, composer, 48);
                        int detailsKey = Long.hashCode(composer.T);
                        s82 detailsLocals = composer.l();
                        bw1 detailsModifier = hu3.Z(composer, baseModifier);
                        composer.Y();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        as1.t(setPolicy, composer, detailsPolicy);
                        as1.t(setLocals, composer, detailsLocals);
                        yf2.m(detailsKey, composer, setKey, composer);
                        as1.t(setModifier, composer, detailsModifier);
                        // Details not loaded yet show an ellipsis in place of each value.
                        nu1.b(strings.X1(), details != null ? details.a : "\u2026", bp2.a(1.3F), composer, 0);
                        nu1.b(strings.t0(), details != null ? details.b : "\u2026", bp2.a(0.8F), composer, 0);
                        // The button label depends only on whether status is wj1.a.
                        String buttonText = cc1.f(status, wj1.a) ? strings.k0() : strings.o0();
                        z71 buttonIcon = mo3.f();
                        bw1 buttonModifier = k23.b(bp2.a(0.9F), sizes.m * 1.6F);
                        pz.h(buttonText, this.modifier, buttonModifier, buttonIcon, null, true, false, this.scheme, false, composer, 12779520, 336);
                        composer.p(true);
                        tt1.d(composer, k23.b(baseModifier, gap));
                        String statusText;
                        // Only two statuses show a status line; any other leaves the line and its
                        // spacer out.
                        if (cc1.f(status, yj1.a)) {
                            statusText = strings.F2();
                        } else if (cc1.f(status, zj1.a)) {
                            statusText = strings.o2();
                        } else {
                            statusText = null;
                        }
                        if (statusText != null) {
                            composer.V(-1459653027);
                            ne3 statusStyle = typography.h;
                            sd3.b(statusText, null, badgeColor, 0L, 0L, new xa3(3), 0L, 0, false, 0, 0, statusStyle, composer, 0, 0, 130042);
                            tt1.d(composer, k23.b(baseModifier, spacing));
                            composer.p(false);
                        } else {
                            composer.V(-1459476203);
                            composer.p(false);
                        }
                        String footer = strings.R1();
                        // The footer placeholders "site" and "refresh" become links; the refresh
                        // link reuses the button's second label and the title colour.
                        s62[] footerLinks = new s62[2];
                        o43 siteStyle = new o43(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                                65535);
                        s62 siteLink = new s62("media.example", siteStyle);
                        footerLinks[0] = new s62("site", siteLink);
                        String refreshText = strings.o0();
                        o43 refreshStyle = new o43(titleColor, 0L, ew0.q, null, null, null, null, 0L, null, null, null, 0L, null, null,
                                65530);
                        s62 refreshLink = new s62(refreshText, refreshStyle);
                        footerLinks[1] = new s62("refresh", refreshLink);
                        hd footerText = bs1.H(footer, qr1.v(footerLinks));
                        ne3 footerStyle = typography.g;
                        sd3.c(footerText, null, bodyColor, 0L, 0L, new xa3(3), 0L, 0, false, 0, 0, null, null, footerStyle, composer, 0, 0, 261114);
                        composer.p(true);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
        }
    }
}
