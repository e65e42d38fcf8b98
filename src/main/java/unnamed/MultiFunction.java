/*
 * One class implements several single-method interfaces, and kind, fixed at construction, picks
 * the behaviour of apply, createExtractors and getMatchingItems. The other interface methods act
 * the same for every kind. Each static helper builds a message and always throws, so a caller can
 * end a branch with one call. INSTANCE is a shared kind-17 object.
 */
package unnamed;

import android.os.Build;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;

public final class MultiFunction implements ExtractorFactory, Consumer, CodecRanker, Mapper, ClassSupplier, ListenerRegistrar, ItemQuery, ResourceCloser {
    public static final MultiFunction INSTANCE = new MultiFunction(17);
    public final int kind;

    public MultiFunction(int i) {
        this.kind = i;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * Example: (5, 3) throws with the message "position=5, limit=3".
     */
    public static void throwPositionOutOfBounds(int i, int i2) {
        StringBuilder sb = new StringBuilder("position=");
        sb.append(i);
        sb.append(", limit=");
        throw new IndexOutOfBoundsException(sb.append(i2).toString());
    }

    /**
     * The caller supplies the start of the message, and i is appended last.
     */
    public static void appendAndThrowIndex(int i, StringBuilder sb) {
        sb.append(i);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void throwFileNotFound(Object obj, String str) {
        // The message is str followed by obj, e.g. str "missing: " and obj "a.txt" give "missing:
        // a.txt"; the checked exception escapes undeclared.
        throw sneakyThrow(new FileNotFoundException(str.concat(String.valueOf(obj))));
    }

    public static void throwIoException(String str) {
        throw sneakyThrow(new IOException(str));
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIllegalArgumentWithQuote(Object obj, String str) {
        // A closing double quote is appended after obj, so str should end with the opening quote.
        throw new IllegalArgumentException(str.concat(String.valueOf(obj)).concat("\""));
    }

    public static void throwIllegalState(Object obj, String str) {
        throw new IllegalStateException(str.concat(String.valueOf(obj)));
    }

    public static void throwIllegalStateWithText(Object obj, String str) {
        throw new IllegalStateException(str.concat(String.valueOf(obj)));
    }

    @Override
    public void dispatch(Object obj) {
        ((Listener) obj).onEvent();
    }

    /**
     * shutdown() stops the executor from taking new tasks but does not wait for running ones to
     * finish.
     */
    @Override
    public void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override
    public Object apply(Object obj) {
        int i2 = this.kind;
        switch (i2) {
            case 5:
                ValuePair pair = (ValuePair) obj;
                // Formats the pair as "first: second", e.g. a and 1 give "a: 1".
                obj = pair.first + ": " + pair.second;
                return obj;
            case 6:
                // The cast only checks the type and returns the same object; the default branch
                // does the same.
                return (MappedValue) obj;
            case 8:
                PlayerImpl player = (PlayerImpl) obj;
                // The thread check runs before playback info is read; the mapped entries are then
                // copied into an ErrorList.
                player.verifyThread();
                return ErrorList.copyOf(ListKt.mapped(player.playbackInfo.entries, new ErrorLogger(18)));
            case 19:
                return ((LabeledValue) obj).label;
            case 20:
                return ((LabeledValue) obj).value;
            default:
                return (MappedValue) obj;
        }
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public TrackReader[] createExtractors() {
        int i = this.kind;
        // Each call builds a new array and a new reader, so no reader instance is shared between
        // callers.
        switch (i) {
            case 3:
                return new TrackReader[]{new ContainerReader()};
            case 4:
                return new TrackReader[]{new FrameReader()};
            case 23:
                return new TrackReader[]{new ConfiguredReader(ReaderOptions.defaults, 16)};
            case 26:
                return new TrackReader[]{new AudioExtractor()};
            default:
                return new TrackReader[]{new DefaultReader()};
        }
    }

    @Override
    public int rank(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        String str = codecInfo.name;
        // Worked example: a name starting with "OMX.google" or "c2.android" ranks 1;
        // "OMX.MTK.AUDIO.DECODER.RAW" ranks -1 below API 26 and 0 from 26 on; every other name
        // ranks 0.
        return str.startsWith("OMX.google") || str.startsWith("c2.android") ? 1 : (Build.VERSION.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    @Override
    public void register(Object obj, CheckedItems checkedItems) {
        ((Listener) obj).onEvents(new PlayerEvents(checkedItems));
    }

    public List getMatchingItems(String str, boolean z, boolean z2) throws CodecQueryException {
        switch (this.kind) {
            case 15:
                // Kind 15 rejects a null query string up front and returns the decoders sorted by
                // KeySelector(11); other kinds keep the lookup's order.
                str.getClass();
                List decoders = CodecLookup.findDecoders(str, z, z2);
                decoders.getClass();
                return ListUtils.sortedWith(decoders, new KeySelector(11));
            default:
                return CodecLookup.findDecoders(str, z, z2);
        }
    }

    @Override
    public Object get() {
        try {
            // The class is resolved on each call, and any failure, including a missing class,
            // becomes an IllegalStateException.
            return Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public MultiFunction(int i, Object obj) {
        this.kind = i;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the checked exception leaves unchanged; the
        // RuntimeException return type only lets callers write throw, and this method never
        // returns.
        throw (T) thrown;
    }
}
