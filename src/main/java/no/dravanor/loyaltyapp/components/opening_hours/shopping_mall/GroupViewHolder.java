package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.openinghours.R;

public class GroupViewHolder extends i.h.a.d<OpeningHoursAdapter.HeaderItem> {

    private TextView nameView;

    @Override
    protected void i(View itemView) {
        nameView = itemView.findViewById(R.id.title);
    }

    @Override
    protected void d(View rowView) {
        // nothing to do here
    }

    @Override
    protected View e(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_opening_hours_group, parent, false);
    }

    @Override
    public void g() {
        OpeningHoursAdapter.HeaderItem item = b();

        nameView.setText(item.title);
    }
}
