/*
 * Renderer that draws one hours row of the opening-hours list. It inflates item_opening_hours_row,
 * keeps the title and subtitle TextViews from setUpView, and on each render copies the RowItem's
 * title and subtitle into them.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.openinghours.R;
import com.pedrogomez.renderers.Renderer;

public class ItemViewHolder extends Renderer<OpeningHoursAdapter.RowItem> {

    /**
     * Both views are looked up once in setUpView and then reused by every render of this renderer.
     */
    private TextView titleView;
    private TextView subtitleView;

    @Override
    protected void setUpView(View itemView) {
        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
    }

    @Override
    protected void hookListeners(View rowView) {
        // nothing to do here
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_opening_hours_row, parent, false);
    }

    @Override
    public void render() {
        OpeningHoursAdapter.RowItem item = getContent();

        titleView.setText(item.title);
        subtitleView.setText(item.subtitle);
    }
}
