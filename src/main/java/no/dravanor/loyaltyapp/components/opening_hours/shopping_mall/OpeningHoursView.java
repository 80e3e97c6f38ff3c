/*
 * Mosby loading, content and error view contract whose content is a list of opening-hours groups.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import java.util.List;

public interface OpeningHoursView extends MvpLceView<List<? extends OpeningHoursGroup>>, MvpView {}
