/*
 * Renderer that draws a header row of the opening-hours list. It inflates
 * item_opening_hours_group, keeps its title TextView from setUpView, and on each render shows the
 * HeaderItem's title. It registers no listeners.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.openinghours.R;
import com.pedrogomez.renderers.Renderer;

public class GroupViewHolder extends Renderer<OpeningHoursAdapter.HeaderItem> {

    /**
     * Set in setUpView; render relies on that having already run.
     */
    private TextView nameView;

    @Override
    protected void setUpView(View itemView) {
        nameView = itemView.findViewById(R.id.title);
    }

    @Override
    protected void hookListeners(View rowView) {
        // nothing to do here
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_opening_hours_group, parent, false);
    }

    @Override
    public void render() {
        OpeningHoursAdapter.HeaderItem item = getContent();

        nameView.setText(item.title);
    }
}
