package app.deeplink.matching;

import android.app.Activity;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * Matches a slug-free path against a list of aliases by prefix and reports a fixed activity class
 * for it. Leading "/" is stripped from each alias before comparison, and an empty path never
 * matches.
 */
public final class AliasPathMatcher implements PathMatcher {
  private final Class<? extends Activity> activityClass;
  private final List<String> aliases;

  public AliasPathMatcher(Class<? extends Activity> activityClass, List<String> aliases) {

    Intrinsics.checkNotNullParameter(activityClass, "value");
    Intrinsics.checkNotNullParameter(aliases, "aliases");
    this.activityClass = activityClass;
    this.aliases = aliases;
  }

  @Override
  public Class<? extends Activity> getValue() {
    return this.activityClass;
  }

  @Override
  public boolean matches(String sluglessPath) {

    Intrinsics.checkNotNullParameter(sluglessPath, "sluglessPath");
    // An empty path is rejected before any alias is looked at.
    if (sluglessPath.length() == 0) {
      return false;
    }

    // Each alias is normalized against "/" before it is compared with the path
    Function1<String, String> normalizeAlias = it -> {
      Intrinsics.checkNotNullParameter(it, "it");
      return StringsKt.removePrefix(it, "/");
    };

    // The sequence is lazy and the loop returns at the first case-sensitive prefix match. Example:
    // alias "/offers" becomes "offers", so "offers/12" matches, as does "offersX", while
    // "Offers/12" does not; an alias of "/" becomes empty and matches any non-empty path.
    for (Iterator<String> iterator = SequencesKt.map(CollectionsKt.asSequence(this.aliases), normalizeAlias).iterator(); iterator.hasNext();) {
      String alias = iterator.next();
      if (StringsKt.startsWith(sluglessPath, alias, false)) {
        return true;
      }
    }

    return false;
  }
}
