/*
 * Request body that writes parallel name and value lists as name=value pairs joined by '&', with
 * the form-urlencoded media type. writeTo and contentLength share writeOrCountBytes. Writing goes
 * into the sink's buffer. Counting writes into a throwaway buffer and returns its size. The
 * strings are written as UTF-8 exactly as stored, with no escaping here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FormBody extends ScopeKt {
    public static final MimeType FORM_MEDIA_TYPE;
    public final List encodedNames;
    public final List encodedValues;

    static {
        Pattern pattern = MimeType.TYPE_PATTERN;
        FORM_MEDIA_TYPE = MeasureUtils.parseMediaType("application/x-www-form-urlencoded");
    }

    public FormBody(ArrayList encodedNames, ArrayList encodedValues) {
        // Both lists are copied into immutable lists, so later changes to the caller's ArrayLists
        // do not affect the body.
        this.encodedNames = ListUtils.immutableList(encodedNames);
        this.encodedValues = ListUtils.immutableList(encodedValues);
    }

    @Override
    public final void writeTo(OutputSink sink) {
        writeOrCountBytes(sink, false);
    }

    /**
     * The value list must be at least as long as the name list, because it is read at each name
     * index. For example, names [a, b] and values [1, 2] give "a=1&b=2", which counts as 7 bytes.
     * Writing returns 0.
     */
    public final long writeOrCountBytes(OutputSink sink, boolean countBytes) {
        Buffer2 buffer;
        if (countBytes) {
            buffer = new Buffer2();
        } else {
            sink.getClass();
            buffer = sink.buffer;
        }
        List encodedNames = this.encodedNames;
        int size = encodedNames.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                // 38 is '&', written only before the second and later pairs, so there is no
                // leading or trailing separator. 61 on the next write is '='.
                buffer.writeByte(38);
            }
            buffer.writeUtf8((String) encodedNames.get(i));
            buffer.writeByte(61);
            buffer.writeUtf8((String) this.encodedValues.get(i));
        }
        if (!countBytes) {
            return 0L;
        }
        long size2 = buffer.size;
        // The scratch buffer is cleared once its size has been read.
        buffer.clear();
        return size2;
    }

    @Override
    public final long contentLength() {
        return writeOrCountBytes(null, true);
    }

    @Override
    public final MimeType contentType() {
        return FORM_MEDIA_TYPE;
    }
}
