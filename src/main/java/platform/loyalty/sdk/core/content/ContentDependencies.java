package platform.loyalty.sdk.core.content;

/**
 * Implemented by the application that hosts the content components.
 */
public interface ContentDependencies {
    /**
     * Read once by ContentSync initialize, which casts the application to this interface.
     */
    ContentConfig getContentConfig();
}
