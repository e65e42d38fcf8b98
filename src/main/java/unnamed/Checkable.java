/*
 * Interface for objects that report a checked state, with a shared CheckableDefaults constant.
 */
package unnamed;

public interface Checkable {
    boolean isChecked();

    CheckableDefaults DEFAULT_CHECK = new CheckableDefaults();
}
