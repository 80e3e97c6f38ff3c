package app.deeplink.matching;

/**
 * Listener notified when the app is opened.
 */
public interface AppOpenListener {
  /**
   * Takes no arguments and returns nothing.
   */
  void onAppOpened();
}
