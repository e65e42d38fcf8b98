/*
 * An empty abstract base that only marks subclasses as Cloneable, so Object.clone works for them.
 */
package unnamed;

public abstract class CopyableBase implements Cloneable {
}
