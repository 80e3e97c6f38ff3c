/*
 * A list item and view holder for the shop list's filter header, made up of a favourites button
 * and an expandable group of category chips. The item owns the mutable selectedCategories set. The
 * view holder creates one chip per available category, checks chips from that set, and sends chip
 * toggles and the clear button back through the item, which calls CategoryFilterListener only when
 * the set actually changes. Favourite clicks go to the listener without changing
 * isFavouriteFilterActive here, and the filter button fades the chip container in or out.
 */
package no.dravanor.loyaltyapp.components.shops.listitems

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ToggleButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import no.dravanor.loyaltyapp.components.shops.R
import no.dravanor.loyaltyapp.components.shops.ShopsConfig
import no.dravanor.loyaltyapp.components.shops.ui.ChipFactory

/**
 * Because this is a data class, equals and hashCode read the current contents of
 * selectedCategories, so chip toggles that mutate the set also change how this item compares.
 */
data class CategoryFilterItem(
    val availableCategories: Set<String>,
    val selectedCategories: MutableSet<String>,
    val showFavouriteButtons: Boolean,
    val showCategoryFilter: Boolean,
    var isFavouriteFilterActive: Boolean,
    val categoryFilterListener: CategoryFilterListener,
) : ListItem() {

    override fun getType(): ItemType =
        ItemType.CATEGORY_FILTER

    override fun getLabel(): String =
        "#"

    interface CategoryFilterListener {
        fun onFavouriteFilterChanged(isActive: Boolean)

        fun onCategoriesChanged(categories: List<String>)
    }

    internal class CategoryFilterViewHolder(itemView: View) : ViewHolder(itemView) {
        private val filterButton: ToggleButton = itemView.findViewById(R.id.filter_button)
        private val favouriteButton: ImageButton = itemView.findViewById(R.id.ib_favourite_filter)

        private val expandableContainer: LinearLayout = itemView.findViewById(R.id.expandable_container)
        private val chipGroup: ChipGroup = itemView.findViewById(R.id.chip_group)
        private val clearButton: Button = itemView.findViewById(R.id.clear_filters_button)

        /**
         * Bind only ever sets views to VISIBLE. When a flag is false, that view keeps whatever
         * visibility it had from the layout or an earlier bind.
         */
        override fun bind(item: ListItem, config: ShopsConfig) {
            item as CategoryFilterItem

            if (item.showFavouriteButtons) {
                bindFavouriteButton(item)
                favouriteButton.visibility = View.VISIBLE
            }

            if (item.showCategoryFilter) {
                bindChips(item)
                // Listeners are set again on every bind, so callbacks always refer to the item
                // bound most recently.
                filterButton.setOnCheckedChangeListener { _, isExpanded ->
                    animateExpandable(isExpanded)
                }
                clearButton.setOnClickListener { onClearFilters(item) }

                filterButton.visibility = View.VISIBLE
            }
        }

        private fun bindChips(item: CategoryFilterItem) {
            // Chips are rebuilt on every bind, and clearing first stops the chips from an earlier
            // bind from piling up.
            chipGroup.removeAllViews()
            val chipFactory = ChipFactory(chipGroup.context)
            for (category in item.availableCategories) {
                val chip = chipFactory.createChip(chipGroup, category) { view, isChecked ->
                    onChipToggled(
                        item = item,
                        chip = view as Chip,
                        isChecked = isChecked,
                    )
                }
                chipGroup.addView(chip)
            }

            // If the factory's callback fires while states are set here, each call agrees with
            // selectedCategories, so setCategorySelected sees no size change and the listener
            // stays silent.
            syncChipStates(item)
        }

        private fun onChipToggled(item: CategoryFilterItem, chip: Chip, isChecked: Boolean) {
            // The chip's text serves as the category key, the same key syncChipStates looks up in
            // selectedCategories.
            item.setCategorySelected(chip.text as String, isChecked)
        }

        private fun bindFavouriteButton(item: CategoryFilterItem) {
            favouriteButton.isSelected = item.isFavouriteFilterActive
            favouriteButton.setOnClickListener {
                // The listener receives the opposite of the current selected state. The button's
                // isSelected is not changed here, so it only updates when bind runs again with a
                // new isFavouriteFilterActive.
                item.categoryFilterListener.onFavouriteFilterChanged(!favouriteButton.isSelected)
            }
        }

        private fun onClearFilters(item: CategoryFilterItem) {
            item.clearSelectedCategories()
            syncChipStates(item)
        }

        /**
         * On expand, the container becomes VISIBLE when the animation starts and fades to full
         * alpha over 500 ms. On collapse, it fades to zero and is set to GONE only when the fade
         * ends. Each call sets a new listener on the view's animator, so a collapse started
         * mid-expand replaces the expand listener.
         */
        private fun animateExpandable(isExpanded: Boolean) {
            if (isExpanded)
                expandableContainer.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            expandableContainer.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            expandableContainer.clearAnimation()
                        }
                    })
            else
                expandableContainer.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            expandableContainer.clearAnimation()
                            expandableContainer.visibility = View.GONE
                        }
                    })
        }

        private fun syncChipStates(item: CategoryFilterItem) {
            for (i in 0 until chipGroup.childCount) {
                // The cast holds because bindChips adds only factory-made chips to this group.
                val chip = chipGroup.getChildAt(i) as Chip
                chip.isChecked = (chip.text as String) in item.selectedCategories
            }
        }
    }

    private fun setCategorySelected(category: String, isSelected: Boolean) {
        // The listener fires only when the set really changed, so adding a present category or
        // removing an absent one stays silent.
        val previousSize = selectedCategories.size
        if (isSelected) {
            selectedCategories.add(category)
        } else {
            selectedCategories.remove(category)
        }

        if (selectedCategories.size != previousSize) {
            categoryFilterListener.onCategoriesChanged(selectedCategories.toList())
        }
    }

    /**
     * Clearing notifies the listener once with an empty list, and not at all if nothing was
     * selected.
     */
    private fun clearSelectedCategories() {
        if (selectedCategories.isNotEmpty()) {
            selectedCategories.clear()
            // toList hands the listener a snapshot, so later changes to the set do not alter the
            // list it received.
            categoryFilterListener.onCategoriesChanged(selectedCategories.toList())
        }
    }
}
