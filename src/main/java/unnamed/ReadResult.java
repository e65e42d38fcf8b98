/*
 * Value holder for one nullable CachedResponse. Equality and hash depend only on that response,
 * with null hashing to 0, and toString always prints request=null because no request is stored.
 */
package unnamed;

/// Result of a read operation, holding the response if any.
public final class ReadResult {
    public final CachedResponse response;

    public ReadResult(CachedResponse response) {
        this.response = response;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReadResult)) return false;
        return ObjectsUtil.areEqualNullable(this.response, ((ReadResult) other).response);
    }

    @Override
    public final int hashCode() {
        CachedResponse response = this.response;
        return response != null ? response.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "ReadResult(request=null, response=" + this.response + ")";
    }
}
