/*
 * Drives the shop list screen. It loads shops from the repository and gives the full list both to
 * the view and to ShopListManager. While a view is attached, it shows that manager's filtered
 * list. Search, category and favourites-only requests go to the manager. Favourite toggles update
 * the view at once, are saved through the repository, and then either reload the list or revert
 * the change. Repository and filter results are observed on the Android main thread, and each view
 * call is null-checked because the view may have gone by then.
 */
package no.dravanor.loyaltyapp.components.shops;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import no.dravanor.loyaltyapp.components.shops.filter.ShopListManager;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import no.dravanor.loyaltyapp.components.shops.model.ShopsRepository;

import app.tracking.api.ShopTracker;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;
import timber.log.Timber;

public final class ShopsPresenter extends BasePresenter<ShopView> implements ShopsMvpPresenter {
   /**
    * Repository subscriptions, kept apart from viewDisposables so that detachView does not cancel
    * them.
    */
   private final CompositeDisposable disposables;
   /**
    * Subscriptions that last only while a view is attached; detachView clears them.
    */
   private final CompositeDisposable viewDisposables;
   private final ShopsRepository repository;
   private final ShopListManager filterManager;
   private final ShopTracker analytics;
   private final ShopsConfig config;

   public ShopsPresenter(ShopsRepository shopsRepository, ShopListManager filterManager, ShopTracker analytics, ShopsConfig config) {
      super();
      this.repository = shopsRepository;
      this.filterManager = filterManager;
      this.analytics = analytics;
      this.config = config;
      this.disposables = new CompositeDisposable();
      this.viewDisposables = new CompositeDisposable();
   }

   /**
    * Shows the filtered list and then switches the view to its content state; the view is fetched
    * again before each call.
    */
   private void onFilteredShopsUpdated(List shops) {
      ShopView view = this.getView();
      if(view != null) {
         view.showShopList(shops);
      }

      view = this.getView();
      if(view != null) {
         view.showContent();
      }
   }

   private static void onShopListUpdated(ShopsPresenter presenter, List shops) {
      ShopView view = presenter.getView();
      if(view != null) {
         // The view gets the unfiltered list first, and then the manager gets it too so that it
         // can work out the filtered list.
         view.setData(shops);
      }

      presenter.filterManager.setShops(shops);
   }

   private static void onShopsError(ShopsPresenter presenter, Throwable error) {
      ShopView view = presenter.getView();
      if(view != null) {
         view.showError(error, false);
      }
   }

   private static void onShopSelected(ShopsPresenter presenter, Shop shop) {
      // Every opened shop is tracked, even when no view is attached.
      presenter.analytics.openShop(shop.getId());
      if(presenter.isViewAttached()) {
         // With extended options the shop is opened in the view; otherwise the number is dialled
         // only if the shop has one, and in every other case nothing happens.
         if(presenter.config.isShopsExtendedOptions()) {
            ShopView view = presenter.getView();
            if(view != null) {
               view.openShop(shop);
            }
         } else if(shop.getContactNumber() != null) {
            presenter.analytics.callShop(shop.getId());
            ShopView view = presenter.getView();
            if(view != null) {
               view.dialPhone(shop.getContactNumber());
            }
         }
      }
   }

   private static void onShopSelectError(ShopsPresenter presenter, Throwable error) {
      ShopView view = presenter.getView();
      if(view != null) {
         view.showError(error, false);
      }
   }

   private static void onFavouriteSaved(ShopsPresenter presenter) {
      ShopView view = presenter.getView();
      if(view != null) {
         // A successful save asks the view to reload shops.
         view.reloadShops();
      }
   }

   private static void onFavouriteFailed(String shopId, ShopsPresenter presenter, boolean favourite, Throwable error) {
      // Logs the failure and then shows the opposite of the requested value, which undoes what
      // setFavourite showed.
      Timber.d("Failed to update favourite status for shop id: " + shopId);
      ShopView view = presenter.getView();
      if(view != null) {
         // Revert the optimistic update
         view.showFavourite(shopId, !favourite);
      }
   }

   @Override
   public void searchShops(String query) {
      this.filterManager.setQuery(query);
   }

   @Override
   public void resetFilters() {
      this.filterManager.clearFilters();
   }

   @Override
   public void setFavouritesOnly(boolean enabled) {
      ShopView view = this.getView();
      if(view != null) {
         // The view reflects the toggle first, and then the manager applies it as a filter.
         view.showFavouritesOnly(enabled);
      }

      this.filterManager.setFavouritesOnly(enabled);
   }

   @Override
   public void attachView(ShopView view) {
      super.attachView(view);
      // The filtered list is observed on the main thread so that the view is updated there; the
      // subscription ends in detachView.
      this.viewDisposables.add(this.filterManager.observeFilteredShops().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onFilteredShopsUpdated(list)));
   }

   /**
    * The filtered list subscription ends with the view; the next attachView subscribes again.
    */
   @Override
   public void detachView() {
      this.viewDisposables.clear();
      super.detachView();
   }

   @Override
   public void setFavourite(String shopId, boolean favourite) {
      ShopView view = this.getView();
      if(view != null) {
         // Shown at once, before the repository call finishes; onFavouriteFailed undoes it if the
         // save fails.
         view.showFavourite(shopId, favourite);
      }

      this.disposables.add(this.repository.updateFavourite(shopId, favourite).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> onFavouriteSaved(this), e -> onFavouriteFailed(shopId, this, favourite, e)));
   }

   @Override
   public void openShop(String shopId) {
      this.disposables.add(this.repository.getShop(shopId).observeOn(AndroidSchedulers.mainThread()).subscribe(shop -> onShopSelected(this, shop), e -> onShopSelectError(this, e)));
   }

   @Override
   public void loadShops() {
      this.analytics.openShopList();
      // The loading state is shown only when a view is attached and the repository has no shops
      // yet.
      if(this.isViewAttached() && !this.repository.hasShops()) {
         ShopView view = this.getView();
         view.showLoading(false);
      }

      // The full list arrives through onShopListUpdated, and errors go to the view through
      // onShopsError.
      this.disposables.add(this.repository.getShops().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onShopListUpdated(this, list), e -> onShopsError(this, e)));
   }

   @Override
   public void clearCache() {
      this.repository.clearCache();
   }

   @Override
   public void filterByCategories(List<String> categories) {
      this.filterManager.setCategories(categories);
   }
}
