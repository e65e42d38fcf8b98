/*
 * Interface for items that expose a title string.
 */
package unnamed;

public interface NamedItem {
    String getTitle();
}
