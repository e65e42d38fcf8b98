/*
 * Single-method contract exposing one current value through getValue.
 */
package unnamed;

public interface ReadableState {
    Object getValue();
}
