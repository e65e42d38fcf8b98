/*
 * Single-method factory building a ContentHandle from data, config and runner.
 */
package unnamed;

public interface ContentFactory {
   ContentHandle create(Object data, FactoryConfig config, RequestRunner runner);
}
