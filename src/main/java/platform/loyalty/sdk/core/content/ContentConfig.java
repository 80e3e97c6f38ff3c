package platform.loyalty.sdk.core.content;

/**
 * Configuration of the app's remote content, handed in by the host application.
 */
public interface ContentConfig {
}
