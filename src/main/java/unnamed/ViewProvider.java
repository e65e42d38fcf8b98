/*
 * A single-method interface through which callers get an fm1 from any object that implements it.
 */
package unnamed;

public interface ViewProvider
{
    fm1 getView();
}
