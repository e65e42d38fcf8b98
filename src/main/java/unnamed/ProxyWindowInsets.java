/*
 * Passes a host together with either platform WindowInsets or another ProxyWindowInsets straight
 * to BaseWindowInsets, adding nothing.
 */
package unnamed;

import android.view.WindowInsets;

public class ProxyWindowInsets extends BaseWindowInsets {
  public ProxyWindowInsets(InsetsHost host, WindowInsets insets) {
    super(host, insets);
  }

  public ProxyWindowInsets(InsetsHost host, ProxyWindowInsets insets) {
    super(host, insets);
  }
}
