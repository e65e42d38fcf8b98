/*
 * Declares a single operation that splits text with a given splitter and returns a raw Iterator.
 */
package unnamed;

import java.util.Iterator;

public interface Tokenizer
{
    Iterator tokenize(final TextSplitter splitter, final CharSequence text);
}
