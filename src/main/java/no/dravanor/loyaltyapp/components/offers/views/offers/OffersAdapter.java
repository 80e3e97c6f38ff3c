/*
 * Keeps the offers shown in the grid in a list of its own and binds each one into an offers_item
 * card. setOffers replaces or extends that list and redraws every card. Binding asks
 * OfferDisplayMapper for the list texts, loads the thumbnail with Picasso, greys out offers that
 * are used, sold out or expired, and fills the status and liked mark. A tap reports the offer and
 * its current adapter position to the listener given at construction.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.offers.R;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplay;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplayMapper;
import no.dravanor.loyaltyapp.components.offers.tools.ui.ImageUtilsKt;
import no.dravanor.loyaltyapp.components.offers.tools.ui.OfferStatusKt;
import no.dravanor.loyaltyapp.components.offers.tools.ui.TextViewUtilsKt;

/**
 * The offer cards of the list: image, the list schema's texts, the status and the liked mark.
 */
public final class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.ViewHolder> {

    public interface OnOfferClickListener {
        void onOfferClicked(OfferRRO offer, int position);
    }

    /**
     * The adapter's own list: setOffers adds the given items into it, so later changes to the
     * caller's list are not seen here.
     */
    private final List<OfferRRO> offers = new ArrayList<>();
    private final OfferDisplayMapper displayMapper;
    private final OnOfferClickListener clickListener;

    public OffersAdapter(OfferDisplayMapper displayMapper, OnOfferClickListener clickListener) {
        this.displayMapper = displayMapper;
        this.clickListener = clickListener;
    }

    public void setOffers(List<OfferRRO> items, boolean append) {
        if (!append) {
            offers.clear();
        }
        offers.addAll(items);
        // Every card is redrawn, even when only a page was appended at the end.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OfferRRO offer = offers.get(position);
        OfferDisplay display = displayMapper.getListDisplay(offer);
        // The offer id serves as the transition name, which OffersActivity.openOffer passes to the
        // scene transition to match this image.
        holder.image.setTransitionName(String.valueOf(offer.getId()));
        String thumbnail = offer.getThumbnailImage();
        if (thumbnail != null) {
            Picasso.with(holder.image.getContext()).load(thumbnail).placeholder(R.drawable.offers_placeholder).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.offers_placeholder);
        }
        // One of the two branches runs on every bind, so a recycled card does not keep the grey
        // look of the offer it showed before.
        if (offer.isUsedOrSoldOut() || offer.isExpired()) {
            ImageUtilsKt.desaturate(holder.image);
        } else {
            ImageUtilsKt.saturate(holder.image);
        }
        // The three texts come from the list schema through getListDisplay, while the status label
        // is derived from the offer itself.
        TextViewUtilsKt.setTextOrHide(holder.caption, display.getCaption());
        TextViewUtilsKt.setTextOrHide(holder.header, display.getHeader());
        TextViewUtilsKt.setTextOrHide(holder.body, display.getBody());
        TextViewUtilsKt.setTextOrHide(holder.status, OfferStatusKt.getStatusLabel(offer, holder.status.getContext()));
        holder.liked.setVisibility(offer.getLiked() ? View.VISIBLE : View.GONE);
        // The position is read when the tap happens, not captured at bind time, so it stays
        // correct after items move. While the list is changing it can be RecyclerView.NO_POSITION
        // (-1), which openOffer treats as having no shared image.
        holder.itemView.setOnClickListener(v -> clickListener.onOfferClicked(offer, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Looks up the card's views once per inflated card, so binding makes no findViewById calls.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView caption;
        final TextView header;
        final TextView body;
        final TextView status;
        final ImageView liked;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.offers_item_image);
            caption = itemView.findViewById(R.id.offers_item_caption);
            header = itemView.findViewById(R.id.offers_item_header);
            body = itemView.findViewById(R.id.offers_item_body);
            status = itemView.findViewById(R.id.offers_item_status);
            liked = itemView.findViewById(R.id.offers_item_liked);
        }
    }
}
