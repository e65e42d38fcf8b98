/*
 * Empty interface extending NodeChain; it adds no members of its own.
 */
package unnamed;

public interface Marker extends NodeChain {}
