/*
 * Runs one of many small library tasks, picked by an integer kind, against a single source object.
 * The constructor fixes both, and compute() switches on kind, casts source to the type that case
 * needs, and returns that case's result. The cases share no state: each reads and writes only what
 * it reaches from its own source. Kinds with no case, 1 among them, fall to default and yield
 * null. A source of the wrong type for its kind fails with ClassCastException at the cast.
 */
package unnamed;

import android.app.RemoteAction;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Trace;
import android.view.ViewParent;
import android.view.inputmethod.BaseInputConnection;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Library members moved out of DispatchCallable (Compose, okio, DataStore, Coil SVG and savedstate
 * internals, cases 0 and 2 to 22); the real library is used. This file stays out of the build.
 */
public final class DispatchCallableLibrary {
    /**
     * Selects the branch of compute(); it is set once and never changes, so each call on the same
     * instance runs the same case.
     */
    public final int kind;
    /**
     * The receiver of the chosen case, typed only as Object; each case casts it, so the caller
     * must pair every kind with the matching type.
     */
    public final Object source;

    public DispatchCallableLibrary(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Each call runs the case again from scratch, and no result is cached. Cases with side
     * effects, such as 5, 13, 14 and 22, repeat them on every call.
     */
    public Object compute() {
        switch (kind) {
                case 0:
                    return ((hj2) source).a.e.getValue();
                case 2:
                    return new r32((t32) source);
                case 3:
                    return xe2.m((xe2) source);
                case 4:
                    // The file comes from the source's b() and must have the preferences_pb
                    // extension before its absolute form is returned.
                    File file = (File) ((d81) source).b();
                    String name = file.getName();
                    name.getClass();
                    // h73.i0 is applied to the name with '.' and an empty default, and its result
                    // must equal preferences_pb exactly. A mismatch reports through ErrorKt.j and
                    // returns null rather than a file.
                    if (!h73.i0(name, '.', "").equals("preferences_pb")) {
                        ErrorKt.j("File extension for file: ", file, " does not match required extension for Preferences file: preferences_pb");
                        return null;
                    }
                    File absoluteFile = file.getAbsoluteFile();
                    absoluteFile.getClass();
                    return absoluteFile;
                case 5:
                    ((hk2) source).i = null;
                    // The trace section brackets only the dispatch. The finally block ends it even
                    // when a() throws, keeping begin and end calls paired.
                    Trace.beginSection("OnPositionedDispatch");
                    try {
                        ((hk2) source).a();
                        return qj3.a;
                    } finally {
                        Trace.endSection();
                    }
                case 6: {
                    // Builds the list of roots to search for class-loader resources: plain
                    // directories first, then jar files found through their manifests.
                    cn2 resourceFileSystem = (cn2) source;
                    ClassLoader classLoader = resourceFileSystem.l;
                    rq0 systemFileSystem = resourceFileSystem.m;
                    try {
                    // Asking for the empty name returns each classpath root the loader knows. Only
                    // roots with the file protocol become entries, each pairing the system file
                    // system with the root's path.
                    Enumeration<URL> resources = classLoader.getResources("");
                    resources.getClass();
                    ArrayList list = Collections.list(resources);
                    list.getClass();
                    ArrayList arrayList = new ArrayList<>();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        URL url = (URL) it.next();
                        url.getClass();
                        QueryParam entry = null;
                        if (ObjectsUtil.f(url.getProtocol(), "file")) {
                            String separator = p72.k;
                            p72 p = kp0.w(new File(url.toURI()));
                            entry = new QueryParam(systemFileSystem, p);
                        }
                        if (entry != null) {
                            arrayList.add(entry);
                        }
                    }
                    // Every jar on the path carries a manifest, so listing the manifests finds the
                    // jars themselves.
                    Enumeration<URL> resources2 = classLoader.getResources("META-INF/MANIFEST.MF");
                    resources2.getClass();
                    ArrayList list2 = Collections.list(resources2);
                    list2.getClass();
                    ArrayList arrayList2 = new ArrayList<>();
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        URL url2 = (URL) it2.next();
                        url2.getClass();
                        String url2String = url2.toString();
                        url2String.getClass();
                        QueryParam entry2 = null;
                        if (NumberParserKt.M(url2String, "jar:file:", false)) {
                            // For "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", the last "!" marks
                            // the end of the jar's own URL. substring(4, that index) drops "jar:"
                            // and keeps "file:/a/b.jar", which becomes the jar's File.
                            int lastIndexOf = url2String.lastIndexOf("!", url2String.length() - 1);
                            if (lastIndexOf != -1) {
                                String separator = p72.k;
                                p72 jarPath = kp0.w(new File(URI.create(url2String.substring(4, lastIndexOf))));
                                dd2 predicate = new dd2(8);
                                // The jar is opened as its own file system through Checks.x,
                                // filtered by the predicate, and paired with the root path cn2.o.
                                eu3 zipFileSystem = Checks.x(jarPath, systemFileSystem, predicate);
                                p72 o = cn2.o;
                                entry2 = new QueryParam(zipFileSystem, o);
                            }
                        }
                        if (entry2 != null) {
                            arrayList2.add(entry2);
                        }
                    }
                    // Directory roots come first in the call and jar roots second, so lookups try
                    // directories before jars.
                    return ow.N0(arrayList, arrayList2);
                    } catch (IOException | URISyntaxException e) {
                        throw new RuntimeException(e);
                    }
                }
                case 7: {
                    ks2 stateDataSource = (ks2) source;
                    et2 handler = stateDataSource.j;
                    Object value = stateDataSource.m;
                    // The stored value must be set before the handler reads it. A null value
                    // reports "Value should be initialized" and returns null.
                    if (value != null) {
                        return handler.g(stateDataSource, value);
                    }
                    ErrorKt.i("Value should be initialized");
                    return null;
                }
                case 8: {
                    rs2 holder = (rs2) source;
                    a11 rememberedObject = holder.l;
                    if (rememberedObject != null) {
                        // The bundle starts empty and is filled only by the remembered object. An
                        // empty bundle is treated like no state at all and yields null, so callers
                        // never get an empty bundle.
                        Bundle out = on.p(Arrays.copyOf(new QueryParam[0], 0));
                        rememberedObject.A(out);
                        if (!out.isEmpty()) {
                            return out;
                        }
                    }
                    return null;
                }
                case 9:
                    tk1 owner = (bt2) source;
                    owner.g().a(new ek2(0, owner));
                    return qj3.a;
                case 10:
                    hu2 node = (hu2) source;
                    // The node's J field holds the value FlowUtil.D read, and K holds a new copy
                    // built from its four fields, or null when there is none.
                    c8 current = (c8) FlowUtil.D(node, e62.a);
                    node.J = current;
                    node.K = current != null ? new b8(current.a, current.b, current.c, current.d) : null;
                    return qj3.a;
                case 11:
                    // No work is done here; the source is handed back as a ViewParent, and the
                    // cast throws if it is not one.
                    return (ViewParent) source;
                case 12:
                    ShaderCharacterStyle style = (ShaderCharacterStyle) source;
                    e72 sizeState = style.offset;
                    // Null comes back when the size equals the fixed sentinel constant or when
                    // i23.e rejects it. Only otherwise does the font produce a result for that
                    // size.
                    return (((i23) sizeState.getValue()).a == 9205357640488583168L || i23.e(((i23) sizeState.getValue()).a)) ? null : style.font.b(((i23) sizeState.getValue()).a);
                case 13: {
                    u33 observer = (u33) source;
                    // The flag c stops a nested call from draining the maps again while a pass is
                    // running. The do-while repeats whole passes for as long as observer.b()
                    // returns true.
                    do {
                        synchronized (observer.g) {
                            if (!observer.c) {
                                observer.c = true;
                                try {
                                    bz1 scopeMaps = observer.f;
                                    Object[] elements = scopeMaps.j;
                                    int size = scopeMaps.l;
                                    for (int i = 0; i < size; i++) {
                                        t33 scopeMap = (t33) elements[i];
                                        vy1 invalidated = scopeMap.g;
                                        dy0 onChanged = scopeMap.a;
                                        Object[] objects = invalidated.b;
                                        long[] data = invalidated.a;
                                        // Each long in data covers 8 one-byte slots, and slot i4
                                        // of group i2 maps to objects[i2*8 + i4]; for example
                                        // group 2, slot 3 is objects[19]. A group is scanned only
                                        // when the mask test fails to match.
                                        int length = data.length - 2;
                                        // visit every occupied slot of the hash set
                                        if (length >= 0) {
                                            int i2 = 0;
                                            while (true) {
                                                long group = data[i2];
                                                if ((((~group) << 7) & group & (-9187201950435737472L)) != -9187201950435737472L) {
                                                    // i3 is 8 for every group before the last. At i2 ==
                                                    // length the shift yields 1, so the final group
                                                    // scans only 7 slots, and the break below then ends
                                                    // the walk.
                                                    int i3 = 8 - ((~(i2 - length)) >>> 31);
                                                    for (int i4 = 0; i4 < i3; i4++) {
                                                        // A low byte under 128 marks an occupied slot; the
                                                        // shift by 8 moves the next slot's byte into place.
                                                        if ((group & 255) < 128) {
                                                            onChanged.a(objects[(i2 << 3) + i4]);
                                                        }
                                                        group >>= 8;
                                                    }
                                                    if (i3 != 8) {
                                                        break;
                                                    }
                                                }
                                                if (i2 == length) {
                                                    break;
                                                }
                                                i2++;
                                            }
                                        }
                                        // This is called only after every object in the set has
                                        // been passed to onChanged.
                                        invalidated.b();
                                    }
                                } finally {
                                    // The flag is reset in finally, so an exception thrown from a
                                    // callback cannot leave later passes blocked.
                                    observer.c = false;
                                }
                            }
                        }
                    } while (observer.b());
                    return qj3.a;
                }
                case 14: {
                    vf1 state = ((e83) source).a();
                    hf1 layoutNode = state.j;
                    int childCount = ((bz1) ((ly1) layoutNode.o()).k).l;
                    // Work happens only when the recorded count w differs from the node's current
                    // child count. With equal counts the case returns at once.
                    if (state.w != childCount) {
                        uy1 nodeMap = state.o;
                        Object[] values = nodeMap.c;
                        long[] metadata = nodeMap.a;
                        int lastIndex = metadata.length - 2;
                        // mark every stored entry as dirty
                        if (lastIndex >= 0) {
                            int i = 0;
                            while (true) {
                                long group = metadata[i];
                                if ((((~group) << 7) & group & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // The slot arithmetic matches case 13: 8 slots per long, and 7
                                    // in the final group.
                                    int count = 8 - ((~(i - lastIndex)) >>> 31);
                                    for (int j = 0; j < count; j++) {
                                        if ((group & 255) < 128) {
                                            ((nf1) values[(i << 3) + j]).d = true;
                                        }
                                        group >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (i == lastIndex) {
                                    break;
                                }
                                i++;
                            }
                        }
                        // The follow-up call depends on q. With q set, hf1.U runs only while P.e
                        // is false; with q null, hf1.W runs only while q() is false.
                        if (layoutNode.q != null) {
                            if (!layoutNode.P.e) {
                                hf1.U(layoutNode, false, 7);
                            }
                        } else if (!layoutNode.q()) {
                            hf1.W(layoutNode, false, 7);
                        }
                    }
                    return qj3.a;
                }
                case 15: {
                    p93 decoder = (p93) source;
                    w71 svgSource = decoder.a;
                    q52 options = decoder.b;
                    aq bufferedSource = svgSource.C();
                    m93 loader = m93.a;
                    ka1 parsed;
                    try {
                        // If parsing throws, the source is closed first, and any failure from
                        // close is passed with the first one to nu1.g. The parse error is then
                        // rethrown, so the source is closed on both paths.
                        parsed = loader.b(bufferedSource);
                    } catch (Throwable th) {
                        try {
                            bufferedSource.close();
                        } catch (Throwable th2) {
                            nu1.g(th, th2);
                        }
                        throw th;
                    }
                    bufferedSource.close();
                    se root = (se) parsed.k;
                    qq2 rootElement = (fq2) root.l;
                    if (rootElement != null) {
                        ty1 viewBox = rootElement.o;
                        // With a viewBox, the size is its right minus left and bottom minus top.
                        // Without one, the size comes from root.y(), and each read first checks
                        // that the document has a root.
                        RectF f = viewBox == null ? null : new RectF(viewBox.b, viewBox.c, viewBox.c(), viewBox.d());
                        n93 bounds = f != null ? new n93(f.left, f.top, f.right, f.bottom) : null;
                        float width;
                        float height;
                        if (bounds != null) {
                            width = bounds.c - bounds.a;
                            height = bounds.d - bounds.b;
                        } else {
                            if ((fq2) root.l == null) {
                                ErrorKt.i("SVG document is empty");
                                return null;
                            }
                            width = root.y().d;
                            if ((fq2) root.l == null) {
                                ErrorKt.i("SVG document is empty");
                                return null;
                            }
                            height = root.y().e;
                        }
                        h23 size = options.b;
                        kt2 scale = options.c;
                        // The content scale applies only when the requested size equals h23.c, and
                        // only to a dimension that is positive.
                        if (ObjectsUtil.f(size, h23.c)) {
                            float contentScale = ((Number) decoder.c.a(options.a)).floatValue();
                            if (width > 0.0f) {
                                width *= contentScale;
                            }
                            if (height > 0.0f) {
                                height *= contentScale;
                            }
                        }
                        // A width or height that is still zero or negative falls back to 512
                        // pixels.
                        int width2 = width > 0.0f ? bs1.F(width) : 512;
                        int height2 = height > 0.0f ? bs1.F(height) : 512;
                        long packed = ObjectsUtil.o(width2, height2, options.b, scale, (h23) hu3.T(options, t71.b));
                        // The packed long carries width in its high 32 bits and height in its low
                        // 32.
                        int width3 = (int) (packed >> 32);
                        int height3 = (int) (packed & 4294967295L);
                        if (width > 0.0f && height > 0.0f) {
                            h23 maxSize = (h23) hu3.T(options, t71.b);
                            float scaleX = width3 / width;
                            float scaleY = height3 / height;
                            // Ordinal 0 takes the larger scale and ordinal 1 the smaller; any
                            // other ordinal reports through ErrorKt.b. For a 100×50 viewBox in a
                            // 200×200 target, scaleX is 2 and scaleY is 4. Ordinal 1 then gives
                            // 200×100 and ordinal 0 gives 400×200.
                            int ordinal = scale.ordinal();
                            float minScale;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    ErrorKt.b();
                                    return null;
                                }
                                minScale = Math.min(scaleX, scaleY);
                            } else {
                                minScale = Math.max(scaleX, scaleY);
                            }
                            cf0 maxWidth = maxSize.a;
                            // A fixed maximum width or height caps the scale. A 300 px limit on
                            // width 100 lowers a scale of 4 to 3.
                            if (maxWidth instanceof af0) {
                                float limit = ((af0) maxWidth).a / width;
                                if (minScale > limit) {
                                    minScale = limit;
                                }
                            }
                            cf0 maxHeight = maxSize.b;
                            if (maxHeight instanceof af0) {
                                float limit = ((af0) maxHeight).a / height;
                                if (minScale > limit) {
                                    minScale = limit;
                                }
                            }
                            width3 = (int) (minScale * width);
                            height3 = (int) (minScale * height);
                            // A document without a viewBox is given one of 0, 0, width, height, so
                            // the drawing scales with the bitmap instead of keeping its own units.
                            if (bounds == null) {
                                float viewBoxWidth = width - 0.0f;
                                float viewBoxHeight = height - 0.0f;
                                qq2 svgElement = (fq2) root.l;
                                if (svgElement == null) {
                                    ErrorKt.i("SVG document is empty");
                                    return null;
                                }
                                svgElement.o = new ty1(0.0f, 0.0f, viewBoxWidth, viewBoxHeight);
                            }
                        }
                        fq2 svgRoot = (fq2) root.l;
                        if (svgRoot != null) {
                            // Setting width and height to 100% makes the drawing fill the whole
                            // bitmap at the size chosen above.
                            svgRoot.r = vr2.s("100%");
                            fq2 svgRoot2 = (fq2) root.l;
                            if (svgRoot2 != null) {
                                svgRoot2.s = vr2.s("100%");
                                String css = (String) hu3.T(options, ScopeKt.f);
                                // When options carry CSS text, it is parsed into rules, and those
                                // rules become the render options the renderer is built with.
                                if (css != null) {
                                    a11 renderOptions = new a11(18);
                                    ba0 ruleParser = new ba0(2, 1);
                                    uq parser = new uq(css);
                                    parser.J();
                                    renderOptions.j = ruleParser.g(parser);
                                    parsed.l = renderOptions;
                                }
                                r93 renderer = new r93(root, (a11) parsed.l, width3, height3);
                                // The bitmap is ARGB_8888, so transparent parts of the picture
                                // keep their alpha.
                                Bitmap bitmap = Bitmap.createBitmap(width3, height3, Bitmap.Config.ARGB_8888);
                                renderer.d(new Canvas(bitmap));
                                return new h80(new xm(bitmap), true);
                            }
                            ErrorKt.i("SVG document is empty");
                        } else {
                            ErrorKt.i("SVG document is empty");
                        }
                    } else {
                        ErrorKt.i("SVG document is empty");
                    }
                    return null;
                }
                case 16: {
                    db3 oldOwner = (db3) source;
                    // The field is cleared before the three helper calls run on the old owner, and
                    // true is returned once they finish. Case 21 does the same for its own type.
                    oldOwner.L = null;
                    or1.n(oldOwner);
                    ListKt.X(oldOwner);
                    ScopeKt.J(oldOwner);
                    return true;
                }
                case 17: {
                    RemoteAction remoteAction = (RemoteAction) source;
                    // The action's PendingIntent is passed to np1.w, and the case then returns
                    // qj3.a.
                    np1.w(remoteAction.getActionIntent());
                    return qj3.a;
                }
                case 18: {
                    aw1 ownerPresenter = (yb3) source;
                    // When the flag w is set, the result comes from up1.r; otherwise the fixed
                    // value ib3.b is returned.
                    if (ownerPresenter.w) {
                        return up1.r(ownerPresenter);
                    }
                    return ib3.b;
                }
                case 19: {
                    nd3 container = (nd3) source;
                    // Passing false for fullEditor gives the connection the limited, non-editor
                    // behaviour of BaseInputConnection.
                    return new BaseInputConnection(container.a, false);
                }
                case 20: {
                    // The source's packed long is read once and wrapped in a new object.
                    long packedValue = ((jb1) source).a();
                    return new fb1(packedValue);
                }
                case 21: {
                    me3 oldOwner2 = (me3) source;
                    oldOwner2.H = null;
                    or1.n(oldOwner2);
                    ListKt.X(oldOwner2);
                    ScopeKt.J(oldOwner2);
                    return true;
                }
                case 22: {
                    hl3 target = (hl3) source;
                    qj3 value = qj3.a;
                    // The same value is written to r and returned, so the caller sees exactly what
                    // was stored.
                    target.r.setValue(value);
                    return value;
                }
            default:
                // Any kind without a case, 1 among them, does nothing and returns null.
                return null;
        }
    }
}
