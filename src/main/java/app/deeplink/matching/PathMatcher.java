package app.deeplink.matching;

import android.app.Activity;

/**
 * Maps a slugless path to the activity it opens.
 */
public interface PathMatcher {
  /**
   * Whether the given path refers to the activity of this matcher
   */
  boolean matches(String sluglessPath);

  /**
   * The activity class opened when matches returns true.
   */
  Class<? extends Activity> getValue();
}
