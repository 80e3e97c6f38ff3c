package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.openinghours.R;

public class ItemViewHolder extends i.h.a.d<OpeningHoursAdapter.RowItem> {

    private TextView titleView;
    private TextView subtitleView;

    @Override
    protected void i(View itemView) {
        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
    }

    @Override
    protected void d(View rowView) {
        // nothing to do here
    }

    @Override
    protected View e(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_opening_hours_row, parent, false);
    }

    @Override
    public void g() {
        OpeningHoursAdapter.RowItem item = b();

        titleView.setText(item.title);
        subtitleView.setText(item.subtitle);
    }
}
