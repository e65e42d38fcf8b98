/*
 * Value holder for an optional WriteResponse; equality, hash and text all depend only on response,
 * and EMPTY holds null.
 */
package unnamed;

public final class WriteResult {
    public final static WriteResult EMPTY = new WriteResult();

    public final WriteResponse response;

    public  WriteResult() {
        super();


        this.response = null;
    }

    public  WriteResult(WriteResponse response) {
        super();


        this.response = response;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;


        if (!(other instanceof WriteResult)) return false;
        WriteResult result = (WriteResult) other;

        WriteResponse data = result.response;

        WriteResponse now = this.response;


        if (!ObjectsUtil.areEqual(now, data)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        WriteResponse response = this.response;

        // A null response gives hash 0, which is the hash of EMPTY.
        int hashCode = response != null ? response.hashCode() : 0;

        return hashCode;
    }

    @Override
    public final String toString() {
        // EMPTY prints as "WriteResult(response=null)".
        String string = "WriteResult(response=" + this.response + ')';


        return string;
    }
}
