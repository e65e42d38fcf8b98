/*
 * An immutable pair of a text string and an integer count.
 */
package unnamed;

public final class TextWithCount extends ProfileVersions {
    public final String text;
    public final int count;

    public TextWithCount(String text, int count) {
        this.text = text;
        this.count = count;
    }
}
