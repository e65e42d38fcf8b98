/*
 * Parse error for a failed HTTP response that keeps the numeric code; its message is the code
 * after "Response code: ", with error code 2004.
 */
package unnamed;

import java.util.Map;

public final class HttpResponseException extends ParseError
{
    public final int responseCode;

    public HttpResponseException(final int n, final RequestSpec requestSpec, final Map map) {
        super(MessageFormatting.withPrefix(n, "Response code: "), requestSpec, 2004);
        this.responseCode = n;
    }
}
