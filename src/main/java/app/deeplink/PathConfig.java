/*
 * Immutable value that ties a slug and a shorter slug to an ordered list of path matchers, each of
 * which pairs a path test with an activity class. All three parts are required to be non-null and,
 * with the list, define equality and the hash.
 */
package app.deeplink;

import java.util.List;

import app.deeplink.matching.PathMatcher;

import kotlin.jvm.internal.Intrinsics;

public final class PathConfig {
  private final String shortSlug;
  private final String slug;
  private final List<PathMatcher> matchers;

  public final List<PathMatcher> getMatchers() {
    return this.matchers;
  }

  public final String getShortSlug() {
    return this.shortSlug;
  }

  public final String getSlug() {
    return this.slug;
  }

  public PathConfig(String shortSlug, String slug, List<? extends PathMatcher> matchers) {

    Intrinsics.checkNotNullParameter(shortSlug, "shortSlug");
    Intrinsics.checkNotNullParameter(slug, "slug");
    Intrinsics.checkNotNullParameter(matchers, "matchers");
    this.shortSlug = shortSlug;
    this.slug = slug;
    // The wildcard list is cast and stored as given, so later changes to the caller's list show
    // through getMatchers.
    this.matchers = (List<PathMatcher>) matchers;
  }

  public boolean equals(Object other) {
    if(this != other) {
      if(other instanceof PathConfig) {
        PathConfig that = (PathConfig)other;
        if(Intrinsics.areEqual(this.shortSlug, that.shortSlug) && Intrinsics.areEqual(this.slug, that.slug) && Intrinsics.areEqual(this.matchers, that.matchers)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    // Folds the three hashes with multiplier 31: ((shortSlug · 31) + slug) · 31 + matchers.
    int result = this.shortSlug.hashCode() * 31 + this.slug.hashCode();
    return result * 31 + this.matchers.hashCode();
  }

  public String toString() {
    return "PathConfig(shortSlug=" + this.shortSlug + ", slug=" + this.slug + ", matchers=" + this.matchers + ")";
  }
}
