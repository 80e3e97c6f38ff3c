/*
 * Backs the game picker list: each GameItem becomes a card inflated from item_game, and Picasso
 * loads the card's image from the item's preview URL. The item list is held by reference and
 * replaced wholesale through setItems, and taps on a card go to the two-argument listener given at
 * construction.
 */
package no.dravanor.loyaltyapp.components.web.game.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import no.dravanor.loyaltyapp.components.web.R;

public final class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {

    public GameAdapter(List<GameItem> initialItems, Function2<? super GameItem, ? super Integer, Unit> onItemClickListener) {
        // The list is kept as given, not copied. It must stay non-null, because getItemCount and
        // binding read it directly.
        this.items = initialItems;
        clickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        GameItem item = items.get(position);
        String previewUrl = item.getPreview();

        // When the preview URL is null, no image load is started; a recycled holder's pending load
        // is cancelled and it shows the placeholder, as a new card does.
        if (previewUrl != null) {
            // fit() scales the image to the ImageView's measured bounds, and a failed load shows
            // the placeholder drawable.
            Picasso.with(viewHolder.getPreviewView().getContext())
                    .load(previewUrl)
                    .fit()
                    .error(R.drawable.game_placeholder)
                    .into(viewHolder.getPreviewView());
        } else {
            Picasso.with(viewHolder.getPreviewView().getContext()).cancelRequest(viewHolder.getPreviewView());
            viewHolder.getPreviewView().setImageResource(R.drawable.game_placeholder);
        }

        // A fresh listener on each bind captures this item, so a recycled card reports the game it
        // now shows.
        viewHolder.getCardView().setOnClickListener(view -> onItemClicked(this, item, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_game, viewGroup, false);

        return new ViewHolder(view);
    }

    public final void setItems(List<GameItem> gameItems) {
        this.items = gameItems;
        // The whole list is redrawn, since no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final View getCardView() {
            return cardView;
        }

        public final ImageView getPreviewView() {
            return previewView;
        }

        private final View cardView;

        private final ImageView previewView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Both views are looked up once per holder and reused on every bind.
            cardView = itemView.findViewById(R.id.item_game_card);

            previewView = itemView.findViewById(R.id.item_game_preview);
        }
    }

    /* Private members */

    // The listener receives the current item count, not the clicked position.
    private static final void onItemClicked(GameAdapter gameAdapter, GameItem item, View view) {
        gameAdapter.clickListener.invoke(item, gameAdapter.getItemCount());
    }

    private List<GameItem> items;

    private final Function2<? super GameItem, ? super Integer, Unit> clickListener;

}
