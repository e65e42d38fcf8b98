/*
 * Enumerates the four overlay kinds: none, banner, controls and panel.
 */
package unnamed;

public enum OverlayType { NONE, BANNER, CONTROLS, PANEL }
