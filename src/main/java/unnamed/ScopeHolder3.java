/*
 * A marker interface that adds no members to NodeChain.
 */
package unnamed;

public interface ScopeHolder3 extends NodeChain {
}
