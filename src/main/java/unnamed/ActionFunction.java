package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One function class whose behaviour is picked by opcode; each case casts its argument to the type
 * it expects.
 */
public final class ActionFunction implements dy0
{
    public final int opcode;

    /**
     * This constructor ignores its argument and always selects case 23, which rethrows.
     */
    public ActionFunction(final gd0 owner) {
        this.opcode = 23;
    }

    public ActionFunction(final int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object a(final Object o) {
        switch (this.opcode){
            case 0: {
                final fu0 target = (fu0)o;
                target.c(false);
                return qj3.a;
            }
            case 1: {
                final ki0 scope = (ki0)o;
                // A two-stop radial gradient whose radius is 0.75 of the scope's c() value and is
                // drawn around Y().
                final List colors = ii3.c0(new vw[] { new vw(vw.b(0.1f, io3.f)), new vw(vw.f) });
                final long center = scope.Y();
                final float radius = i23.c(scope.d()) * 0.75f;
                ki0.i0(scope, new ki2(colors, center, radius), i23.c(scope.d()) * 0.75f);
                return qj3.a;
            }
            case 2: {
                final p92 node = (p92)o;
                if (node.A()) {
                    final jp1 owner = node.k;
                    if (!owner.x) {
                        final dy0 callback = node.j.f();
                        // When e() is set only L0 runs; otherwise a null callback clears q, r and
                        // p before L0, and a present callback clears q and r, calls s0, then
                        // stores it in p.
                        if (node.j.e() != null) {
                            owner.L0();
                        }
                        else if (callback == null) {
                            owner.q = null;
                            owner.r = null;
                            owner.p = null;
                            owner.L0();
                        }
                        else {
                            owner.q = null;
                            owner.r = null;
                            owner.s0(node, 9223372034707292159L, 0L);
                            owner.p = callback;
                        }
                    }
                }
                return qj3.a;
            }
            case 3: {
                final p92 node = (p92)o;
                if (node.A()) {
                    final o41 key = node.l;
                    // Removes the entry for this key from the map and notifies the tracker before
                    // calling J0, then calls b() on the removed entry; nothing happens when no
                    // entry exists.
                    if (key != null) {
                        final jp1 owner = node.k;
                        vy1 removed = null;
                        final uy1 map = owner.A;
                        if (map != null) {
                            removed = (vy1)map.g(key);
                        }
                        if (removed != null) {
                            final nk tracker = owner.z;
                            if (tracker != null) {
                                tracker.d(key);
                            }
                            owner.J0(removed);
                            removed.b();
                        }
                    }
                }
                return qj3.a;
            }
            case 4: {
                ((Long)o).longValue();
                return qj3.a;
            }
            case 5: {
                final u62 range = (u62)o;
                // Formats as a half-open range, for example "[2, 5)".
                return ki1.i("[", range.b, ", ", range.c, ")");
            }
            case 6: {
                final Map.Entry entry = (Map.Entry)o;
                final Object value = entry.getValue();
                String text;
                // Byte arrays are shown as their elements joined by ", "; any other value is shown
                // with String.valueOf.
                if (value instanceof byte[]) {
                    text = pf.i0((byte[])value, ", ", null, 56);
                }
                else {
                    text = String.valueOf(entry.getValue());
                }
                return "  " + ((pf2)entry.getKey()).a + " = " + text;
            }
            case 7: {
                final z3 handle = ((i12)o).a;
                if (handle != null) {
                    handle.b();
                }
                return qj3.a;
            }
            case 8: {
                final r12 node = (r12)o;
                final hf1 layout = node.D;
                // Any error from y1 is passed to the layout's Z, which does not return normally.
                try {
                    if (node.A()) {
                        node.y1(true);
                    }
                    return qj3.a;
                }
                catch (Throwable e) {
                    layout.Z(e);
                    throw null;
                }
            }
            case 9: {
                final h62 layer = ((r12)o).c0;
                if (layer != null) {
                    ((r01)layer).c();
                }
                return qj3.a;
            }
            case 10: {
                ((Long)o).longValue();
                return qj3.a;
            }
            case 11: {
                final t22 node = (t22)o;
                if (node.A()) {
                    node.j.K();
                }
                return qj3.a;
            }
            case 12: {
                final s82 locals = (s82)o;
                final int ignored = y8.a;
                final uj0 contextKey = b7.b;
                final Context context = (Context)kk.V(locals, contextKey);
                final cd0 density = (cd0)kk.V(locals, l10.h);
                final c62 config = (c62)kk.V(locals, d62.a);
                // Returns null when no c62 config is present in the locals.
                return config != null ? new c8(context, density, config.a, config.b) : null;
            }
            case 13: {
                // Cases 13 to 19 act on the node only when I() is true.
                if (((hf1)o).I()) {
                    hf1.U((hf1)o, false, 7);
                }
                return qj3.a;
            }
            case 14: {
                if (((hf1)o).I()) {
                    hf1.W((hf1)o, false, 7);
                }
                return qj3.a;
            }
            case 15: {
                if (((hf1)o).I()) {
                    ((hf1)o).G();
                }
                return qj3.a;
            }
            case 16: {
                if (((hf1)o).I()) {
                    ((hf1)o).V(false);
                }
                return qj3.a;
            }
            case 17: {
                if (((hf1)o).I()) {
                    ((hf1)o).V(false);
                }
                return qj3.a;
            }
            case 18: {
                if (((hf1)o).I()) {
                    ((hf1)o).T(false);
                }
                return qj3.a;
            }
            case 19: {
                if (((hf1)o).I()) {
                    ((hf1)o).T(false);
                }
                return qj3.a;
            }
            case 20: {
                return !((j62)o).A();
            }
            case 21: {
                final Byte value = (Byte)o;
                // Each byte becomes two lowercase hex digits, for example 10 gives "0a".
                return String.format("%02x", new Object[] { value });
            }
            case 22: {
                return qj3.a;
            }
            case 23: {
                // Used by the gd0 constructor; it always throws what ki1.f returns for the
                // argument.
                throw sneakyThrow(ki1.f(o));
            }
            case 24: {
                return Boolean.FALSE;
            }
            case 25: {
                return qj3.a;
            }
            case 26: {
                return !h73.Y((String)o);
            }
            case 27: {
                final PlaylistAccount playlistAccount = (PlaylistAccount)o;
                // A LinkedHashMap keeps the insertion order, so the serialized keys always come
                // out in the same order.
                final LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("id", playlistAccount.id);
                linkedHashMap.put("name", playlistAccount.name);
                linkedHashMap.put("origin", playlistAccount.origin.name());
                linkedHashMap.put("added", String.valueOf(playlistAccount.addedAt));
                final PlaylistSource source = playlistAccount.source;
                if (source instanceof M3uSource) {
                    linkedHashMap.put("type", "m3u");
                    linkedHashMap.put("url", ((M3uSource)source).url);
                } else {
                    // Only m3u and xtream sources are encoded; any other source goes to bj0.b().
                    if (!(source instanceof XtreamCredentials)) {
                        bj0.b();
                        return null;
                    }
                    linkedHashMap.put("type", "xtream");
                    final XtreamCredentials xtreamCredentials = (XtreamCredentials)source;
                    linkedHashMap.put("server", xtreamCredentials.server);
                    linkedHashMap.put("user", xtreamCredentials.user);
                    linkedHashMap.put("pass", xtreamCredentials.password);
                    linkedHashMap.put("format", xtreamCredentials.format.name());
                }
                final AccountInfo info = playlistAccount.info;
                if (info != null) {
                    final Number expiresAt = info.expiresAt;
                    if (expiresAt != null) {
                        linkedHashMap.put("exp", String.valueOf(expiresAt.longValue()));
                    }
                    final Number createdAt = info.createdAt;
                    if (createdAt != null) {
                        linkedHashMap.put("created", String.valueOf(createdAt.longValue()));
                    }
                    final Boolean trial = info.trial;
                    if (trial != null) {
                        // The trial flag is written as "1" or "0", and "info" is set to "1" to
                        // show that account info was present.
                        linkedHashMap.put("trial", trial ? "1" : "0");
                    }
                    final Number activeConnections = info.activeConnections;
                    if (activeConnections != null) {
                        linkedHashMap.put("cons", String.valueOf(activeConnections.intValue()));
                    }
                    final Number maxConnections = info.maxConnections;
                    if (maxConnections != null) {
                        linkedHashMap.put("maxcons", String.valueOf(maxConnections.intValue()));
                    }
                    final String status = info.status;
                    if (status != null) {
                        linkedHashMap.put("status", status);
                    }
                    linkedHashMap.put("info", "1");
                }
                final ServerCounts counts = playlistAccount.counts;
                if (counts != null) {
                    linkedHashMap.put("live", String.valueOf(counts.live));
                    linkedHashMap.put("movies", String.valueOf(counts.movies));
                    linkedHashMap.put("series", String.valueOf(counts.series));
                }
                final Number updatedAt = playlistAccount.updatedAt;
                if (updatedAt != null) {
                    linkedHashMap.put("updated", String.valueOf(updatedAt.longValue()));
                }
                // The entries are joined with "&"; case 28 turns each entry into key=value.
                return ow.J0((Iterable)linkedHashMap.entrySet(), "&", null, null, new ActionFunction(28), 30);
            }
            case 28: {
                final Map.Entry entry = (Map.Entry)o;
                final Object key = entry.getKey();
                // Both key and value must be non-null Strings; only the value is URL-encoded as
                // UTF-8, while the key is inserted as it is.
                key.getClass();
                final Object value = entry.getValue();
                value.getClass();
                try {
                    return yf2.h((String)key, "=", URLEncoder.encode((String)value, "UTF-8"));
                }
                catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
            }
            default: {
                final s62 state = (s62)o;
                return ((zm0)state.k).b;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
