/*
 * Extends HostNode with access to renderer, parent, layout params and height, plus layout-related
 * calls.
 */
package unnamed;

public interface ViewHost extends HostNode {

  Renderer getRenderer();

  ViewHost getParentView();

  HostLayoutParams getLayoutParams();

  int getHeight();

  void detach();

  void requestLayout();

  void setListener(HostListener listener);

  void measure();
}
