package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import app.mvp.BaseView;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import java.util.List;

public interface OpeningHoursView extends MvpLceView<List<? extends OpeningHoursGroup>>, BaseView {}
