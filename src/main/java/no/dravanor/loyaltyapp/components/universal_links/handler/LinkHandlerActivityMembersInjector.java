package no.dravanor.loyaltyapp.components.universal_links.handler;

import java.util.Objects;

import app.localization.locale.LocaleProvider;

/**
 * Sets the activity's public fields from the providers; each call takes fresh values from get().
 */
public final class LinkHandlerActivityMembersInjector implements j.a<LinkHandlerActivity> {
    private final l.a.a<LinkPresenter> presenterProvider;
    private final l.a.a<LocaleProvider> localeProvider;

    public LinkHandlerActivityMembersInjector(l.a.a<LinkPresenter> presenterProvider,
                              l.a.a<LocaleProvider> localeProvider) {
        this.presenterProvider = presenterProvider;
        this.localeProvider = localeProvider;
    }

    public static j.a<LinkHandlerActivity> create(
            l.a.a<LinkPresenter> presenterProvider,
            l.a.a<LocaleProvider> localeProvider) {
        return new LinkHandlerActivityMembersInjector(presenterProvider, localeProvider);
    }

    @Override
    public void a(LinkHandlerActivity instance) {
        // Fails straight away on a null instance instead of failing later on the field writes.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
        instance.localeProvider = localeProvider.get();
    }
}
