/*
 * Process-wide singleton that builds the Dagger deep-link component on the first getComponent
 * call, giving its module the application, and caches it in a static field. Every later call
 * returns that same component.
 */
package app.deeplink.component;

import android.app.Application;

import app.deeplink.component.di.DaggerDeepLinkComponent;
import app.deeplink.component.di.DeepLinkComponent;
import app.deeplink.component.module.DeepLinkModule;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkComponentHolder {
  public static final DeepLinkComponentHolder INSTANCE;
  private static DeepLinkComponent component;

  private final DeepLinkComponent createComponent(Application application) {
    DaggerDeepLinkComponent.Builder builder = DaggerDeepLinkComponent.builder();

    builder.deepLinkModule(new DeepLinkModule(application));
    DeepLinkComponent created = builder.build();
    Intrinsics.checkNotNullExpressionValue(created, "builder()\n            .a\u2026on))\n            .build()");
    return created;
  }

  public final DeepLinkComponent getComponent(Application application) {
    Intrinsics.checkNotNullParameter(application, "application");
    DeepLinkComponent current;
    // Once a component is cached, the application passed in is not used again.
    if((current = component) == null) {
      current = this.createComponent(application);
      component = current;
    }

    return current;
  }

  private DeepLinkComponentHolder() {
  }

  static {
    INSTANCE = new DeepLinkComponentHolder();
  }
}
