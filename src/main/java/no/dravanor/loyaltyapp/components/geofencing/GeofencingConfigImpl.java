/*
 * Immutable implementation of GeofencingConfig with value semantics: equality and hashing cover
 * all nine properties, and toString lists them. Instances come only from the nested Builder, whose
 * build gathers the names of all unset properties into one IllegalStateException message. Setters
 * for object values reject null at once, and the two interval fields are boxed Integers so build
 * can tell an unset value from zero.
 */
package no.dravanor.loyaltyapp.components.geofencing;

import java.util.Locale;
import java.util.Objects;

import okhttp3.OkHttpClient;
import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;
import app.tracking.api.GeofenceTracker;

 /**
  * Package-private, so other packages get an instance only through
  * GeofencingConfig.Companion.defaultBuilder and its build.
  */
 final class GeofencingConfigImpl extends GeofencingConfig {
  private final String apiBaseUrl;

  private final String fileSlug;

  private final String buildFlavor;

  private final OkHttpClient okHttpClient;

  /**
   * Days between geofence checks; defaultBuilder sets 1.
   */
  private final int geofencesCheckTimeIntervalDays;

  /**
   * Days between enabled-state re-asks; defaultBuilder sets -1.
   */
  private final int geofencingEnabledCheckTimeIntervalDays;

  private final NavigationDelegateFactory mainNavigationActivityDelegateFactory;

  private final GeofenceTracker analytics;

  private final Locale appLocale;

  /**
   * Private; build calls it only after checking every value, so no field here is null.
   */
  private GeofencingConfigImpl(
      String apiBaseUrl,
      String fileSlug,
      String buildFlavor,
      OkHttpClient okHttpClient,
      int geofencesCheckTimeIntervalDays,
      int geofencingEnabledCheckTimeIntervalDays,
      NavigationDelegateFactory mainNavigationActivityDelegateFactory,
      GeofenceTracker analytics,
      Locale appLocale) {
    this.apiBaseUrl = apiBaseUrl;
    this.fileSlug = fileSlug;
    this.buildFlavor = buildFlavor;
    this.okHttpClient = okHttpClient;
    this.geofencesCheckTimeIntervalDays = geofencesCheckTimeIntervalDays;
    this.geofencingEnabledCheckTimeIntervalDays = geofencingEnabledCheckTimeIntervalDays;
    this.mainNavigationActivityDelegateFactory = mainNavigationActivityDelegateFactory;
    this.analytics = analytics;
    this.appLocale = appLocale;
  }

  @Override
  public String getApiBaseUrl() {
    return apiBaseUrl;
  }

  @Override
  public String getFileSlug() {
    return fileSlug;
  }

  @Override
  public String getBuildFlavor() {
    return buildFlavor;
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return okHttpClient;
  }

  @Override
  public int getGeofencesCheckTimeIntervalDays() {
    return geofencesCheckTimeIntervalDays;
  }

  @Override
  public int getGeofencingEnabledCheckTimeIntervalDays() {
    return geofencingEnabledCheckTimeIntervalDays;
  }

  @Override
  public NavigationDelegateFactory getMainNavigationActivityDelegateFactory() {
    return mainNavigationActivityDelegateFactory;
  }

  @Override
  public GeofenceTracker getAnalytics() {
    return analytics;
  }

  @Override
  public Locale getAppLocale() {
    return appLocale;
  }

  @Override
  public String toString() {
    // Lists every property; the client, tracker and factory appear through their own toString.
    return "Config{"
        + "apiBaseUrl=" + apiBaseUrl + ", "
        + "fileSlug=" + fileSlug + ", "
        + "buildFlavor=" + buildFlavor + ", "
        + "okHttpClient=" + okHttpClient + ", "
        + "geofencesCheckTimeIntervalDays=" + geofencesCheckTimeIntervalDays + ", "
        + "geofencingEnabledCheckTimeIntervalDays=" + geofencingEnabledCheckTimeIntervalDays + ", "
        + "mainNavigationActivityDelegateFactory=" + mainNavigationActivityDelegateFactory + ", "
        + "analytics=" + analytics + ", "
        + "appLocale=" + appLocale
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut before any getter is called.
    if (o == this) {
      return true;
    }
    // Accepts any GeofencingConfig and compares through its getters, so another implementation
    // holding equal values counts as equal.
    if (o instanceof GeofencingConfig) {
      GeofencingConfig that = (GeofencingConfig) o;
      // Object fields are compared with equals and no null checks, relying on build having refused
      // nulls; the ints are compared with ==.
      return (this.apiBaseUrl.equals(that.getApiBaseUrl()))
           && (this.fileSlug.equals(that.getFileSlug()))
           && (this.buildFlavor.equals(that.getBuildFlavor()))
           && (this.okHttpClient.equals(that.getOkHttpClient()))
           && (this.geofencesCheckTimeIntervalDays == that.getGeofencesCheckTimeIntervalDays())
           && (this.geofencingEnabledCheckTimeIntervalDays == that.getGeofencingEnabledCheckTimeIntervalDays())
           && (this.mainNavigationActivityDelegateFactory.equals(that.getMainNavigationActivityDelegateFactory()))
           && (this.analytics.equals(that.getAnalytics()))
           && (this.appLocale.equals(that.getAppLocale()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by the odd constant 1000003 and then xors in each property, in the same order as
    // equals; int overflow simply wraps. Example: h goes from 1 to 1000003 after the first
    // multiply, then takes apiBaseUrl's hash by xor.
    int h = 1;
    h *= 1000003;
    h ^= this.apiBaseUrl.hashCode();
    h *= 1000003;
    h ^= this.fileSlug.hashCode();
    h *= 1000003;
    h ^= this.buildFlavor.hashCode();
    h *= 1000003;
    h ^= this.okHttpClient.hashCode();
    h *= 1000003;
    // Each interval int is mixed in as its own value; for example, 1 flips only the lowest bit.
    h ^= this.geofencesCheckTimeIntervalDays;
    h *= 1000003;
    h ^= this.geofencingEnabledCheckTimeIntervalDays;
    h *= 1000003;
    h ^= this.mainNavigationActivityDelegateFactory.hashCode();
    h *= 1000003;
    h ^= this.analytics.hashCode();
    h *= 1000003;
    h ^= this.appLocale.hashCode();
    return h;
  }

  /**
   * All fields start null and build checks each one; build does not reset them, so calling it
   * again yields an equal config.
   */
  static final class Builder extends GeofencingConfig.Builder {
    private String apiBaseUrl;
    private String fileSlug;
    private String buildFlavor;
    private OkHttpClient okHttpClient;
    /**
     * Boxed so that null means not set; a primitive int would default to 0 and hide a missing
     * value.
     */
    private Integer geofencesCheckTimeIntervalDays;
    private Integer geofencingEnabledCheckTimeIntervalDays;
    private NavigationDelegateFactory mainNavigationActivityDelegateFactory;
    private GeofenceTracker analytics;
    private Locale appLocale;
    public GeofencingConfig.Builder setApiBaseUrl(String apiBaseUrl) {
      // Null fails here with a NullPointerException naming the field, not later in build.
      Objects.requireNonNull(apiBaseUrl, "Null apiBaseUrl");
      this.apiBaseUrl = apiBaseUrl;
      return this;
    }
    @Override
    public GeofencingConfig.Builder setFileSlug(String fileSlug) {
      Objects.requireNonNull(fileSlug, "Null fileSlug");
      this.fileSlug = fileSlug;
      return this;
    }
    @Override
    public GeofencingConfig.Builder setBuildFlavor(String buildFlavor) {
      Objects.requireNonNull(buildFlavor, "Null buildFlavor");
      this.buildFlavor = buildFlavor;
      return this;
    }
    @Override
    public GeofencingConfig.Builder setOkHttpClient(OkHttpClient okHttpClient) {
      Objects.requireNonNull(okHttpClient, "Null okHttpClient");
      this.okHttpClient = okHttpClient;
      return this;
    }
    @Override
    public GeofencingConfig.Builder setGeofencesCheckTimeIntervalDays(int geofencesCheckTimeIntervalDays) {
      // No range check: zero or negative days, such as the default -1, are accepted.
      this.geofencesCheckTimeIntervalDays = geofencesCheckTimeIntervalDays;
      return this;
    }
    @Override
    public GeofencingConfig.Builder setGeofencingEnabledCheckTimeIntervalDays(int geofencingEnabledCheckTimeIntervalDays) {
      this.geofencingEnabledCheckTimeIntervalDays = geofencingEnabledCheckTimeIntervalDays;
      return this;
    }
    @Override
    public GeofencingConfig.Builder setMainNavigationActivityDelegateFactory(NavigationDelegateFactory mainNavigationActivityDelegateFactory) {
      Objects.requireNonNull(mainNavigationActivityDelegateFactory, "Null mainNavigationActivityDelegateFactory");
      this.mainNavigationActivityDelegateFactory = mainNavigationActivityDelegateFactory;
      return this;
    }
    @Override
    public GeofencingConfig.Builder setAnalytics(GeofenceTracker analytics) {
      Objects.requireNonNull(analytics, "Null analytics");
      this.analytics = analytics;
      return this;
    }
    @Override
    public GeofencingConfig.Builder setAppLocale(Locale appLocale) {
      Objects.requireNonNull(appLocale, "Null appLocale");
      this.appLocale = appLocale;
      return this;
    }
    @Override
    public GeofencingConfig build() {
      // Collects every missing name so one exception reports them all; for example, with only
      // fileSlug and appLocale unset the message is "Missing required properties: fileSlug
      // appLocale".
      String missing = "";
      if (apiBaseUrl == null) {
        missing += " apiBaseUrl";
      }
      if (fileSlug == null) {
        missing += " fileSlug";
      }
      if (buildFlavor == null) {
        missing += " buildFlavor";
      }
      if (okHttpClient == null) {
        missing += " okHttpClient";
      }
      if (geofencesCheckTimeIntervalDays == null) {
        missing += " geofencesCheckTimeIntervalDays";
      }
      if (geofencingEnabledCheckTimeIntervalDays == null) {
        missing += " geofencingEnabledCheckTimeIntervalDays";
      }
      if (mainNavigationActivityDelegateFactory == null) {
        missing += " mainNavigationActivityDelegateFactory";
      }
      if (analytics == null) {
        missing += " analytics";
      }
      if (appLocale == null) {
        missing += " appLocale";
      }
      // Throws before construction, so a GeofencingConfigImpl never holds an unset value.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing the two Integer fields cannot throw here, because the checks above ruled out
      // null.
      return new GeofencingConfigImpl(
          apiBaseUrl,
          fileSlug,
          buildFlavor,
          okHttpClient,
          geofencesCheckTimeIntervalDays,
          geofencingEnabledCheckTimeIntervalDays,
          mainNavigationActivityDelegateFactory,
          analytics,
          appLocale);
    }
  }

}
