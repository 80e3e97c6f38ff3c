package app.client.feature.modules.base.ui;

/**
 * Turns an error into the text a screen shows for it.
 */
public interface ErrorTextProvider {
    /**
     * Takes the error a screen failed with and returns the text to show.
     */
    String getErrorMessage(Throwable throwable);
}
