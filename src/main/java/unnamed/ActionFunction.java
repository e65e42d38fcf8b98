/*
 * Maps one untyped argument to a result through a switch on the opcode fixed at construction, so
 * each instance stands for one fixed behaviour. The only field is that opcode, so each call
 * depends only on its argument. Each case casts the argument to its own type, so the wrong type
 * throws ClassCastException, and null throws NullPointerException in any case that unboxes or
 * dereferences it. The account encoder builds an ordered field map and passes each entry to a new
 * instance with opcode 28, which produces the text for that pair.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * One function class whose behaviour is picked by opcode; each case casts its argument to the type
 * it expects. Case 21 writes a byte as two lowercase hex digits (PinRequestCoroutine.hash joins
 * them), case 27 writes an account as its playlists_v1 line (PlaylistAccount.toLine runs it, and
 * through it writeList), case 28 one key=value part of that line; cases 4, 10, 22, 24, 25 and 26
 * are trivial. The library opcodes (0, 2, 3, 5 to 9, 11 to 20, 23 and the default) and the gd0
 * constructor are in ActionFunctionLibrary, case 1 (a radial glow) in ActionFunctionCases, both
 * out of the build.
 */
public final class ActionFunction implements Function1
{
    /**
     * Selects the switch case in invoke and never changes after construction.
     */
    public final int opcode;

    public ActionFunction(final int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.opcode){
            // Cases 4 and 10 only unbox the Long, so a null or non-Long argument throws before
            // Unit is returned.
            case 4: {
                ((Long)o).longValue();
                return Unit.INSTANCE;
            }
            case 10: {
                ((Long)o).longValue();
                return Unit.INSTANCE;
            }
            case 21: {
                // %02x on a Byte prints the unsigned value as two lowercase digits: (byte) 10
                // gives "0a" and (byte) -1 gives "ff".
                final Byte value = (Byte)o;
                return String.format("%02x", new Object[] { value });
            }
            case 22: {
                return Unit.INSTANCE;
            }
            // Ignores the argument and always answers false.
            case 24: {
                return Boolean.FALSE;
            }
            case 25: {
                return Unit.INSTANCE;
            }
            case 26: {
                // True only when the string contains a non-whitespace character: "" and "  " both
                // give false, and "a" gives true.
                return !StringsKt.isBlank((String)o);
            }
            case 27: {
                final PlaylistAccount playlistAccount = (PlaylistAccount)o;
                // LinkedHashMap keeps insertion order, so the keys always come out as id, name,
                // origin and added, then the source keys, then the optional groups in the order
                // below.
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
                    // Only m3u and xtream sources are encoded; any other source throws
                    // NoBranchMatchedException.
                    if (!(source instanceof XtreamCredentials)) {
                        throw new NoBranchMatchedException();
                    }
                    linkedHashMap.put("type", "xtream");
                    final XtreamCredentials xtreamCredentials = (XtreamCredentials)source;
                    linkedHashMap.put("server", xtreamCredentials.server);
                    linkedHashMap.put("user", xtreamCredentials.username);
                    linkedHashMap.put("pass", xtreamCredentials.password);
                    linkedHashMap.put("format", xtreamCredentials.format.name());
                }
                // Each optional info field is written only when it is non-null, but "info"="1" is
                // added whenever info itself is present, even if every field inside it is null.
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
                // The three counts are written together or not at all.
                if (counts != null) {
                    linkedHashMap.put("live", String.valueOf(counts.live));
                    linkedHashMap.put("movies", String.valueOf(counts.movies));
                    linkedHashMap.put("series", String.valueOf(counts.series));
                }
                final Number updatedAt = playlistAccount.updatedAt;
                if (updatedAt != null) {
                    linkedHashMap.put("updated", String.valueOf(updatedAt.longValue()));
                }
                // Joins the entries with "&", with no prefix or suffix, and limit -1 means nothing
                // is cut to "...". For id "a1" and name "My List", the line starts
                // "id=a1&name=My+List".
                return CollectionsKt.joinToString((Iterable)linkedHashMap.entrySet(), "&", "", "", -1, "...", new ActionFunction(28));
            }
            case 28: {
                final Map.Entry entry = (Map.Entry)o;
                final Object key = entry.getKey();
                // The getClass calls make a null key or value throw NullPointerException here
                // instead of writing "null".
                key.getClass();
                final Object value = entry.getValue();
                value.getClass();
                try {
                    // Only the value is URL-encoded; the key is written as it is. Every Java
                    // platform must support UTF-8, so the catch below is not expected to run.
                    return (String)key + "=" + URLEncoder.encode((String)value, "UTF-8");
                }
                catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
            }
            default: {
                // The other opcodes are in ActionFunctionLibrary and ActionFunctionCases.
                throw new IllegalArgumentException("opcode " + this.opcode);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
