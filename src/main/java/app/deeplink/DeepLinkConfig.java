/*
 * Immutable bundle of the six collaborators the deep-link code needs: a link tracker, an app-open
 * listener, an auth provider, an HTTP client, a link resolver and a locale provider. The main
 * constructor rejects a null for any of them, so every field is non-null once built. The mask
 * constructor forwards to it and only replaces the locale provider, with one taken from the JVM
 * default locale. Two configs are equal only when all six collaborators are equal by their own
 * equals, and hashCode and toString cover the same six fields.
 */
package app.deeplink;

import java.util.Locale;

import app.core.locale.LocaleProvider;
import app.core.locale.StaticLocaleProvider;
import app.deeplink.matching.AppOpenListener;
import app.deeplink.matching.DeepLinkResolver;
import app.tracking.api.UniversalLinkTracker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

import okhttp3.OkHttpClient;

public final class DeepLinkConfig {

  private final UniversalLinkTracker analytics;

  private final AppOpenListener appOpenListener;

  private final DeepLinkResolver linkProcessor;

  private final LocaleProvider localeProvider;

  private final OkHttpClient okHttpClient;

  private final AuthProvider sessionProvider;

  /**
   * Construct a new {@code DeepLinkConfig}
   *
   * @param analytics       The {@link UniversalLinkTracker}.
   * @param appOpenListener The {@link AppOpenListener}.
   * @param linkProcessor The {@link DeepLinkResolver}.
   * @param localeProvider  The {@link LocaleProvider}.
   */
  public DeepLinkConfig(final UniversalLinkTracker analytics,
                        final AppOpenListener appOpenListener,
                        final AuthProvider sessionProvider,
                        final OkHttpClient okHttpClient,
                        final DeepLinkResolver linkProcessor,
                        final LocaleProvider localeProvider) {
    // Each check throws, naming the parameter, before any field is assigned, so a half-filled
    // config can never exist; hashCode relies on this by calling hashCode on every field without a
    // null guard.
    Intrinsics.checkNotNullParameter(analytics, "analytics");
    Intrinsics.checkNotNullParameter(appOpenListener, "appOpenListener");
    Intrinsics.checkNotNullParameter(sessionProvider, "sessionProvider");
    Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
    Intrinsics.checkNotNullParameter(linkProcessor, "linkProcessor");
    Intrinsics.checkNotNullParameter(localeProvider, "localeProvider");
    this.analytics = analytics;
    this.appOpenListener = appOpenListener;
    this.sessionProvider = sessionProvider;
    this.okHttpClient = okHttpClient;
    this.linkProcessor = linkProcessor;
    this.localeProvider = localeProvider;
  }

  // Default-arguments constructor: bit 0x20 of mask selects the default locale provider
  public DeepLinkConfig(final UniversalLinkTracker analytics,
                        final AppOpenListener appOpenListener,
                        final AuthProvider sessionProvider,
                        final OkHttpClient okHttpClient,
                        final DeepLinkResolver linkProcessor,
                        final LocaleProvider localeProvider,
                        final int mask,
                        final DefaultConstructorMarker marker) {
    // Example: mask 0x20, or 0x21, ignores the passed localeProvider and uses the default one;
    // mask 0 keeps the passed one, and no other bit changes anything here.
    this(analytics, appOpenListener, sessionProvider, okHttpClient, linkProcessor,
        (mask & 0x20) != 0 ? defaultLocaleProvider() : localeProvider);
  }

  /**
   * Reads the default locale once, when the config is built, so a later change of the default
   * locale does not reach this provider; an English default locale gives the language code "en".
   */
  private static LocaleProvider defaultLocaleProvider() {
    String language = Locale.getDefault().getLanguage();
    Intrinsics.checkNotNullExpressionValue(language, "getDefault().language");
    return new StaticLocaleProvider(language);
  }

  /**
   * {@code UniversalLinkTracker}
   */
  public final UniversalLinkTracker getAnalytics() {
    return this.analytics;
  }

  /**
   * {@code AppOpenListener}
   */
  public final AppOpenListener getAppOpenListener() {
    return this.appOpenListener;
  }

  /**
   * {@code AuthProvider}; there is no getter for the OkHttpClient.
   */
  public final AuthProvider getSessionProvider() {
    return sessionProvider;
  }

  /**
   * {@code DeepLinkResolver}
   */
  public final DeepLinkResolver getLinkProcessor() {
    return this.linkProcessor;
  }

  /**
   * {@code LocaleProvider}
   */
  public final LocaleProvider getLocaleProvider() {
    return this.localeProvider;
  }

  /**
   * The HTTP client has no getter but still takes part in equality, so configs that differ only in
   * their client are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;

    if (!(other instanceof DeepLinkConfig)) return false;

    final DeepLinkConfig that = (DeepLinkConfig) other;
    if (!Intrinsics.areEqual(this.analytics, that.analytics)) return false;
    if (!Intrinsics.areEqual(this.appOpenListener, that.appOpenListener)) return false;
    if (!Intrinsics.areEqual(this.sessionProvider, that.sessionProvider)) return false;
    if (!Intrinsics.areEqual(this.okHttpClient, that.okHttpClient)) return false;
    if (!Intrinsics.areEqual(this.linkProcessor, that.linkProcessor)) return false;
    if (!Intrinsics.areEqual(this.localeProvider, that.localeProvider)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the fields with multiplier 31 in the same order equals compares them, so equal
    // configs always give equal hashes.
    int result = this.analytics.hashCode();
    result = 31 * result + this.appOpenListener.hashCode();
    result = 31 * result + this.sessionProvider.hashCode();
    result = 31 * result + this.okHttpClient.hashCode();
    result = 31 * result + this.linkProcessor.hashCode();
    result = 31 * result + this.localeProvider.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // The text starts with "Config(" and includes the HTTP client, which the getters leave out.
    return "Config(analytics=" + this.analytics + ", appOpenListener=" + this.appOpenListener + ", sessionProvider=" + sessionProvider + ", okHttpClient=" + this.okHttpClient + ", linkProcessor=" + this.linkProcessor + ", localeProvider=" + this.localeProvider + ')';
  }
}
