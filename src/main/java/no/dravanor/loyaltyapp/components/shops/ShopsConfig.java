/*
 * Holds the shops feature's settings in final fields: the service endpoint and key, the HTTP
 * client, session and navigation hooks, display switches and the phone number format. Every value
 * is fixed at construction and read through getters; for example, the address formatter takes its
 * language from getLocaleProvider. equals and hashCode both cover all nineteen fields, so two
 * configs built from equal parts compare equal and hash alike.
 */
package no.dravanor.loyaltyapp.components.shops;

import java.util.Locale;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.tracking.api.ShopTracker;
import app.core.locale.LocaleProvider;
import app.core.locale.StaticLocaleProvider;
import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShopsConfig {

  final private NavigationDelegateFactory navigationDelegateFactory;
  final private ShopTracker analytics;
  final private String apiBaseUrl;
  final private String apiKey;
  final private OkHttpClient okHttpClient;
  final private AuthProvider sessionProvider;
  final private OperationHost refreshTokenDelegate;
  final private boolean showShopWebsite;
  final private boolean showShopsLogo;
  final private boolean showShopsCategories;
  final private boolean showShopsOpeningHours;
  final private boolean showShopsFavouriteState;
  /**
   * This is the output format handed to libphonenumber; when it is omitted, NATIONAL is used.
   */
  final private PhoneNumberUtil.PhoneNumberFormat phoneNumberFormat;
  final private boolean shouldTintSearchViewBackground;
  final private LocaleProvider localeProvider;
  final private boolean alphabetHeadersVisible;
  final private boolean shopsExtendedOptions;
  final private boolean useUglyShopsPositionHack;
  /**
   * Selects the data source. The enum has a single value, LoyaltyApi, which is also the default.
   */
  final private DataProviderType dataProvider;

  public enum DataProviderType{
    LoyaltyApi
  }

  public ShopsConfig(@NotNull NavigationDelegateFactory navigationDelegateFactory, @NotNull OkHttpClient okHttpClient, @NotNull ShopTracker analytics, @NotNull String apiKey, @NotNull String apiBaseUrl, @NotNull AuthProvider sessionProvider, @NotNull OperationHost refreshTokenDelegate, boolean showShopWebsite, boolean showShopsLogo, boolean showShopsCategories, boolean showShopsOpeningHours, boolean showShopsFavouriteState, @NotNull PhoneNumberUtil.PhoneNumberFormat phoneNumberFormat, boolean shouldTintSearchViewBackground, @NotNull LocaleProvider localeProvider, boolean alphabetHeadersVisible, boolean shopsExtendedOptions, boolean useUglyShopsPositionHack, @NotNull DataProviderType dataProvider) {
    this.navigationDelegateFactory = navigationDelegateFactory;
    this.okHttpClient = okHttpClient;
    this.analytics = analytics;
    this.apiKey = apiKey;
    this.apiBaseUrl = apiBaseUrl;
    this.sessionProvider = sessionProvider;
    this.refreshTokenDelegate = refreshTokenDelegate;
    this.showShopWebsite = showShopWebsite;
    this.showShopsLogo = showShopsLogo;
    this.showShopsCategories = showShopsCategories;
    this.showShopsOpeningHours = showShopsOpeningHours;
    this.showShopsFavouriteState = showShopsFavouriteState;
    this.phoneNumberFormat = phoneNumberFormat;
    this.shouldTintSearchViewBackground = shouldTintSearchViewBackground;
    this.localeProvider = localeProvider;
    this.alphabetHeadersVisible = alphabetHeadersVisible;
    this.shopsExtendedOptions = shopsExtendedOptions;
    this.useUglyShopsPositionHack = useUglyShopsPositionHack;
    this.dataProvider = dataProvider;
  }

  /* synthetic */ public ShopsConfig(NavigationDelegateFactory navigationDelegateFactory, OkHttpClient okHttpClient, ShopTracker analytics, String apiKey, String apiBaseUrl, AuthProvider sessionProvider, OperationHost refreshTokenDelegate, boolean showShopWebsite, boolean showShopsLogo, boolean showShopsCategories, boolean showShopsOpeningHours, boolean showShopsFavouriteState, PhoneNumberUtil.PhoneNumberFormat phoneNumberFormat, boolean shouldTintSearchViewBackground, LocaleProvider localeProvider, boolean alphabetHeadersVisible, boolean shopsExtendedOptions, boolean useUglyShopsPositionHack, DataProviderType dataProvider, int defaultsMask, DefaultConstructorMarker marker) {
    // Each bit of defaultsMask marks one omitted argument, counting from bit 0 for the first
    // parameter, so bit 7 (0x80) is showShopWebsite and bit 18 (0x40000) is dataProvider. The first
    // seven arguments have no bit and must always be supplied. For example, defaultsMask = 0x80 |
    // 0x4000 keeps every given value except showShopWebsite, which becomes true, and
    // localeProvider, which becomes a StaticLocaleProvider of the device's default language.
    this(navigationDelegateFactory, okHttpClient, analytics, apiKey, apiBaseUrl, sessionProvider, refreshTokenDelegate, (defaultsMask & 0x80) != 0 ? true : showShopWebsite, (defaultsMask & 0x100) != 0 ? true : showShopsLogo, (defaultsMask & 0x200) != 0 ? false : showShopsCategories, (defaultsMask & 0x400) != 0 ? false : showShopsOpeningHours, (defaultsMask & 0x800) != 0 ? false : showShopsFavouriteState, (defaultsMask & 0x1000) != 0 ? PhoneNumberUtil.PhoneNumberFormat.NATIONAL : phoneNumberFormat, (defaultsMask & 0x2000) != 0 ? true : shouldTintSearchViewBackground, (defaultsMask & 0x4000) != 0 ? new StaticLocaleProvider(Locale.getDefault().getLanguage()) : localeProvider, (0x8000 & defaultsMask) != 0 ? true : alphabetHeadersVisible, (0x10000 & defaultsMask) != 0 ? true : shopsExtendedOptions, (0x20000 & defaultsMask) != 0 ? false : useUglyShopsPositionHack, (defaultsMask & 0x40000) != 0 ? DataProviderType.LoyaltyApi : dataProvider);
  }

  /**
   * The getters return the stored references themselves, so the objects they point to are shared
   * with the caller rather than copied.
   */
  public final boolean isAlphabetHeadersVisible() {
    return this.alphabetHeadersVisible;
  }

  @NotNull
  public final ShopTracker getAnalytics() {
    return this.analytics;
  }

  @NotNull
  public final String getApiBaseUrl() {
    return this.apiBaseUrl;
  }

  @NotNull
  public final String getApiKey() {
    return this.apiKey;
  }

  @NotNull
  public final DataProviderType getDataProvider() {
    return this.dataProvider;
  }

  /**
   * Compares all nineteen fields in declaration order and stops at the first difference. Reference
   * fields go through Intrinsics.areEqual, which treats two nulls as equal and otherwise calls
   * equals. Booleans and the two enum fields are compared with ==. An instance of any other class,
   * or null, is never equal.
   */
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ShopsConfig)) {
      return false;
    }
    ShopsConfig shopsConfig = (ShopsConfig) other;
    // Collaborators such as this factory, the client, the tracker and the providers compare by
    // their own equals. For a class that does not override equals, that means only the same
    // instance matches.
    if (!Intrinsics.areEqual(this.navigationDelegateFactory, shopsConfig.navigationDelegateFactory)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.okHttpClient, shopsConfig.okHttpClient)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.analytics, shopsConfig.analytics)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.apiKey, shopsConfig.apiKey)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.apiBaseUrl, shopsConfig.apiBaseUrl)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.sessionProvider, shopsConfig.sessionProvider)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.refreshTokenDelegate, shopsConfig.refreshTokenDelegate)) {
      return false;
    }
    if (this.showShopWebsite != shopsConfig.showShopWebsite) {
      return false;
    }
    if (this.showShopsLogo != shopsConfig.showShopsLogo) {
      return false;
    }
    if (this.showShopsCategories != shopsConfig.showShopsCategories) {
      return false;
    }
    if (this.showShopsOpeningHours != shopsConfig.showShopsOpeningHours) {
      return false;
    }
    if (this.showShopsFavouriteState != shopsConfig.showShopsFavouriteState) {
      return false;
    }
    // Enum values are singletons, so == is the full comparison.
    if (this.phoneNumberFormat != shopsConfig.phoneNumberFormat) {
      return false;
    }
    if (this.shouldTintSearchViewBackground != shopsConfig.shouldTintSearchViewBackground) {
      return false;
    }
    if (!Intrinsics.areEqual(this.localeProvider, shopsConfig.localeProvider)) {
      return false;
    }
    if (this.alphabetHeadersVisible != shopsConfig.alphabetHeadersVisible) {
      return false;
    }
    if (this.shopsExtendedOptions != shopsConfig.shopsExtendedOptions) {
      return false;
    }
    if (this.useUglyShopsPositionHack != shopsConfig.useUglyShopsPositionHack) {
      return false;
    }
    // Reaching this check means the other eighteen fields already matched.
    return this.dataProvider == shopsConfig.dataProvider;
  }

  /**
   * ShopAddressFormatter calls this to build its locale from the language alone.
   */
  @NotNull
  public final LocaleProvider getLocaleProvider() {
    return this.localeProvider;
  }

  @NotNull
  public final NavigationDelegateFactory getNavigationDelegateFactory() {
    return this.navigationDelegateFactory;
  }

  @NotNull
  public final OkHttpClient getOkHttpClient() {
    return this.okHttpClient;
  }

  @NotNull
  public final PhoneNumberUtil.PhoneNumberFormat getPhoneNumberFormat() {
    return this.phoneNumberFormat;
  }

  @NotNull
  public final OperationHost getRefreshTokenDelegate() {
    return this.refreshTokenDelegate;
  }

  @NotNull
  public final AuthProvider getSessionProvider() {
    return this.sessionProvider;
  }

  /**
   * When omitted, shopsExtendedOptions, alphabetHeadersVisible and shouldTintSearchViewBackground
   * default to true and useUglyShopsPositionHack to false.
   */
  public final boolean isShopsExtendedOptions() {
    return this.shopsExtendedOptions;
  }

  public final boolean isShouldTintSearchViewBackground() {
    return this.shouldTintSearchViewBackground;
  }

  /**
   * When omitted, the show flags default to true for website and logo and to false for categories,
   * opening hours and favourite state.
   */
  public final boolean isShowShopWebsite() {
    return this.showShopWebsite;
  }

  public final boolean isShowShopsCategories() {
    return this.showShopsCategories;
  }

  public final boolean isShowShopsFavouriteState() {
    return this.showShopsFavouriteState;
  }

  public final boolean isShowShopsLogo() {
    return this.showShopsLogo;
  }

  public final boolean isShowShopsOpeningHours() {
    return this.showShopsOpeningHours;
  }

  public final boolean isUseUglyShopsPositionHack() {
    return this.useUglyShopsPositionHack;
  }

  /**
   * Folds the fields in the same order as equals using the multiply-by-31 scheme, and int overflow
   * wraps silently. Each boolean adds 1 or 0 before the next multiplication. For example, with
   * every other field fixed, useUglyShopsPositionHack set to true hashes exactly 31 higher (mod
   * 2^32) than false, since (h + 1) * 31 + d minus (h * 31 + d) is 31.
   */
  public int hashCode() {
    // The seven reference fields folded first each contribute their own hashCode, which relies on
    // them being non-null.
    int hashCode = ((((((((((((this.navigationDelegateFactory.hashCode() * 31) + this.okHttpClient.hashCode()) * 31) + this.analytics.hashCode()) * 31) + this.apiKey.hashCode()) * 31) + this.apiBaseUrl.hashCode()) * 31) + this.sessionProvider.hashCode()) * 31) + this.refreshTokenDelegate.hashCode()) * 31;
    hashCode = (hashCode + (this.showShopWebsite ? 1 : 0)) * 31;
    hashCode = (hashCode + (this.showShopsLogo ? 1 : 0)) * 31;
    hashCode = (hashCode + (this.showShopsCategories ? 1 : 0)) * 31;
    hashCode = (hashCode + (this.showShopsOpeningHours ? 1 : 0)) * 31;
    hashCode = (((hashCode + (this.showShopsFavouriteState ? 1 : 0)) * 31) + this.phoneNumberFormat.hashCode()) * 31;
    hashCode = (((hashCode + (this.shouldTintSearchViewBackground ? 1 : 0)) * 31) + this.localeProvider.hashCode()) * 31;
    hashCode = (hashCode + (this.alphabetHeadersVisible ? 1 : 0)) * 31;
    hashCode = (hashCode + (this.shopsExtendedOptions ? 1 : 0)) * 31;
    return ((hashCode + (this.useUglyShopsPositionHack ? 1 : 0)) * 31) + this.dataProvider.hashCode();
  }

  @NotNull
  public String toString() {
    // The text starts with Config( and labels the first field
    // mainNavigationActivityDelegateFactory rather than by its field name, so anything reading
    // this output must expect those labels.
    return "Config(mainNavigationActivityDelegateFactory=" + this.navigationDelegateFactory + ", okHttpClient=" + this.okHttpClient + ", analytics=" + this.analytics + ", apiKey=" + this.apiKey + ", apiBaseUrl=" + this.apiBaseUrl + ", sessionProvider=" + this.sessionProvider + ", refreshTokenDelegate=" + this.refreshTokenDelegate + ", showShopWebsite=" + this.showShopWebsite + ", showShopsLogo=" + this.showShopsLogo + ", showShopsCategories=" + this.showShopsCategories + ", showShopsOpeningHours=" + this.showShopsOpeningHours + ", showShopsFavouriteState=" + this.showShopsFavouriteState + ", phoneNumberFormat=" + this.phoneNumberFormat + ", shouldTintSearchViewBackground=" + this.shouldTintSearchViewBackground + ", localeProvider=" + this.localeProvider + ", alphabetHeadersVisible=" + this.alphabetHeadersVisible + ", shopsExtendedOptions=" + this.shopsExtendedOptions + ", useUglyShopsPositionHack=" + this.useUglyShopsPositionHack + ", dataProvider=" + this.dataProvider + ")";
  }
}
