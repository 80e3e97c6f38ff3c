package app.deeplink.matching;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Matches only the empty slug-free path and reports its fixed activity class for it.
 */
public final class EmptyPathMatcher implements PathMatcher {
  private final Class<? extends Activity> activityClass;

  @Override
  public Class<? extends Activity> getValue() {
    return this.activityClass;
  }

  @Override
  public boolean matches(String sluglessPath) {
    Intrinsics.checkNotNullParameter(sluglessPath, "sluglessPath");
    // A path of "/" has length 1 and so does not match.
    return sluglessPath.length() == 0;
  }

  public EmptyPathMatcher(Class<? extends Activity> activityClass) {
    Intrinsics.checkNotNullParameter(activityClass, "value");
    this.activityClass = activityClass;
  }
}
