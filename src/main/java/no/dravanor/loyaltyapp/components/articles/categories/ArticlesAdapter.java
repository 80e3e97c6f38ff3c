/*
 * Flattens a list of categories into one scrolling list whose rows are either a category header
 * (its name) or an article. setCategories rebuilds two parallel lists, one with the row content
 * and one with the category of each row, so the same position in both refers to the same row.
 * getItemViewType chooses header or article from the row's class. onBindViewHolder then fills the
 * matching holder and wires taps to the listener with the article and its category.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.R;
import no.dravanor.loyaltyapp.components.articles.domain.Article;
import no.dravanor.loyaltyapp.components.articles.domain.ArticleCategory;

/**
 * The articles of all categories in one list, each category under its name when there are
 * several.
 */
final class ArticlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The category passed is the one the article was listed under in this adapter.
     */
    interface OnArticleClickListener {
        void onArticleClicked(Article article, ArticleCategory category);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ARTICLE = 1;

    /**
     * Holds String names for header rows and Article objects for article rows; anything that is
     * not an Article is treated as a header.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Kept the same length as rows. Header rows record their own category too, so the two lists
     * never get out of step.
     */
    private final List<ArticleCategory> rowCategories = new ArrayList<>();
    private final OnArticleClickListener clickListener;

    ArticlesAdapter(OnArticleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Headers are added only when more than one category is given. Example: category A with two
     * articles and B with one give five rows, [A's name, a1, a2, B's name, b1]. A alone with three
     * articles gives three rows and no header. Both lists are cleared first, so each call replaces
     * the whole content.
     */
    void setCategories(List<ArticleCategory> categories) {
        rows.clear();
        rowCategories.clear();
        for (ArticleCategory category : categories) {
            if (categories.size() > 1) {
                rows.add(category.getName());
                rowCategories.add(category);
            }
            for (Article article : category.getArticles()) {
                rows.add(article);
                rowCategories.add(category);
            }
        }
        // The whole list is redrawn because rows may have been added, removed or shifted anywhere.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof Article ? TYPE_ARTICLE : TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.articles_category_header, parent, false));
        }
        return new ArticleHolder(inflater.inflate(R.layout.articles_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).name.setText((String) row);
            return;
        }
        final Article article = (Article) row;
        final ArticleCategory category = rowCategories.get(position);
        ArticleHolder articleHolder = (ArticleHolder) holder;
        articleHolder.title.setText(article.getTitle());
        // Example: time "19:00" and place "Main hall" give "19:00 · Main hall". With no place the
        // text is just "19:00", and with neither the view is hidden.
        show(articleHolder.timePlace, joined(" · ", article.getTime(), article.getPlace()));
        show(articleHolder.dates, joined(" – ", article.getStartDate(), article.getEndDate()));
        show(articleHolder.lead, article.getLead());
        // A missing list image and an image without a URL both fall back to the placeholder.
        String imageUrl = article.getListImage() == null ? null : article.getListImage().getUrl();
        if (imageUrl != null) {
            Picasso.with(articleHolder.image.getContext()).load(imageUrl).placeholder(R.drawable.articles_placeholder).into(articleHolder.image);
        } else {
            // The placeholder is set explicitly because holders are recycled; without it, a row
            // with no image would keep the picture of whatever article was bound there before.
            articleHolder.image.setImageResource(R.drawable.articles_placeholder);
        }
        // The listener is replaced on every bind, so a recycled view reports the article it now
        // shows.
        articleHolder.itemView.setOnClickListener(v -> clickListener.onArticleClicked(article, category));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        // Null and empty text both hide the view, so a field an article lacks takes no space.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static String joined(String separator, String first, String second) {
        boolean hasFirst = first != null && !first.isEmpty();
        boolean hasSecond = second != null && !second.isEmpty();
        if (hasFirst && hasSecond) {
            return first + separator + second;
        }
        // Returns whichever part is non-empty, or null when both are missing or empty, which
        // show() turns into a hidden view.
        return hasFirst ? first : (hasSecond ? second : null);
    }

    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView name;

        HeaderHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.articles_category_name);
        }
    }

    static final class ArticleHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView timePlace;
        final TextView dates;
        final TextView lead;

        ArticleHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.articles_item_image);
            title = itemView.findViewById(R.id.articles_item_title);
            timePlace = itemView.findViewById(R.id.articles_item_time_place);
            dates = itemView.findViewById(R.id.articles_item_dates);
            lead = itemView.findViewById(R.id.articles_item_lead);
        }
    }
}
