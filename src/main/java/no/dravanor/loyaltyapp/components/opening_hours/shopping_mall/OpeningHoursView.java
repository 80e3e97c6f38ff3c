package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import app.mvp.BaseView;

public interface OpeningHoursView extends i.e.a.c.f.c, BaseView {}
