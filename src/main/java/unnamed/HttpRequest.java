/*
 * Holds one HTTP request's URL, method, headers, body and tag map. newBuilder turns it into a
 * mutable RequestBuilder with the same values, and toString renders it for logs, adding headers
 * and tags only when they are present.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest {
    public CacheSettings cacheSettings;
    public final RequestUrl url;
    public final String method;
    public final HeaderList headers;
    public final ScopeKt body;
    public final Map tags;

    public HttpRequest(RequestUrl url, String method, HeaderList headers, ScopeKt body, Map tags) {
        // getClass() throws NullPointerException when url or method is null, so no request is
        // built without them; headers, body and tags are not checked.
        url.getClass();
        method.getClass();
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.tags = tags;
    }

    public final RequestBuilder newBuilder() {
        RequestBuilder state = new RequestBuilder();
        // The builder always gets its own LinkedHashMap, either empty or a copy kept in insertion
        // order, so tags added to the builder never change this request.
        state.tags = new LinkedHashMap();
        state.url = this.url;
        state.method = this.method;
        state.body = this.body;

        Map currentTags = this.tags;
        boolean isEmpty = currentTags.isEmpty();
        if (isEmpty) {
            state.tags = new LinkedHashMap();
        } else {
            Map copy = new LinkedHashMap(currentTags);
            state.tags = copy;
        }

        state.headers = this.headers.toBuilder();
        return state;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Request{method=");
        sb.append(this.method);
        sb.append(", url=");
        sb.append(this.url);

        HeaderList headerList = this.headers;
        int count = headerList.size();
        if (count != 0) {
            sb.append(", headers=[");
            Iterator it = headerList.iterator();
            int index = 0;
            do {
                boolean hasNext = it.hasNext();
                if (!hasNext) break;

                java.lang.Object next = it.next();
                int nextIndex = index + 1;
                // Guards the index against int overflow after more than Integer.MAX_VALUE headers.
                if (index < 0) {
                    ListKt.throwIndexOverflow();
                    throw null;
                }

                QueryParam pair = (QueryParam) next;
                String first = (String) pair.first;
                String second = (String) pair.second;

                // The separator makes two headers print as headers=[A:1, B:2].
                if (index > 0) {
                    sb.append(", ");
                }

                sb.append(first);
                sb.append(':');
                sb.append(second);
                index = nextIndex;
            } while (true);
            sb.append(']');
        }

        Map customTags = this.tags;
        if (!customTags.isEmpty()) {
            sb.append(", tags=");
            sb.append(customTags);
        }

        sb.append('}');
        return sb.toString();
    }
}
