/*
 * Single-method contract: getConfig hands the caller an hc0 value.
 */
package unnamed;

public interface ConfigProvider {
    hc0 getConfig();
}
