/*
 * Marker interface: a Callback2 under its own name, adding no members.
 */
package unnamed;

public interface ChainedCallback extends Callback2 {}
