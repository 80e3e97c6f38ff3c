package app.openinghours.di.component;

import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursActivity;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursPresenter;

/**
 * This component will contain all resources needed to correctly instantiate a
 * {@link OpeningHoursActivity} as well as it's underlying presenter.
 *
 * This component depends on {@link OpeningHoursDependencies}, which will be the combined location
 * for all app-wide, non-component specific dependencies.
 *
 */
public interface OpeningHoursComponent {

    /**
     * Returns the {@link OpeningHoursPresenter}.
     *
     * @return {@link OpeningHoursPresenter} provided by this component.
     */
    OpeningHoursPresenter getPresenter();

    /**
     * Injects dependencies into the given {@link OpeningHoursActivity}.
     *
     * @param activity Instance to inject dependencies into.
     */
    void inject(OpeningHoursActivity activity);
}
