/*
 * Exposes a single source of the shared deep-link configuration object.
 */
package app.deeplink;

public interface ConfigProvider {
  DeepLinkConfig getDeepLinkConfig();
}
