/*
 * Lists, adds and removes the member's licence plates. LicensePlatesView is started with this
 * activity as its callback and reports through onLoading, showPlates or showError. Each add or
 * remove builds a full new list and sends it to the server as the profile's license_plate value
 * through ProfilePropertyUpdater. On success the list is also written into ProfileStore and shown.
 * On a refusal or failure, a toast explains it and the last shown plates are drawn again.
 */
package no.dravanor.loyaltyapp.components.identity.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import core.lib.android.common.ui.helpers.Toasts;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerProfileComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ProfileComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;
import no.dravanor.loyaltyapp.components.identity.parking.licenseplate.LicensePlatesView;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileStore;
import no.dravanor.loyaltyapp.components.identity.profile.fields.ProfileFieldDialog;
import no.dravanor.loyaltyapp.components.identity.profile.property.ProfilePropertyUpdater;

import retrofit2.HttpException;
import rx.Subscription;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * The member's licence plates for the mall's parking (the profile's "license_plate" property):
 * read from the server, added with the "add" button, removed with each plate's button.
 */
public class ParkingActivity extends AppCompatActivity
        implements ComponentProvider<ProfileComponent>, LicensePlatesView.LicensePlatesCallback {
    /**
     * Profile property key, used for the request, the local store and the dialog's field.
     */
    public static final String LICENSE_PLATE = "license_plate";

    public NavigationDelegate navigationDelegate;
    public LicensePlatesView licensePlates;
    public ProfilePropertyUpdater updater;
    public ProfileStore profileStore;
    public ErrorTextProvider errorMapper;

    private ProfileComponent component;
    /**
     * The plates currently shown; every change starts from a copy of it, so it stays intact until
     * the server has accepted the new list.
     */
    private final List<String> plates = new ArrayList<>();
    private View progressView;
    private TextView errorView;
    private LinearLayout platesView;
    /**
     * The running save, unsubscribed in onDestroy; each save replaces it.
     */
    private Subscription saving;

    @Override
    public ProfileComponent get() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so get() already returns the component when fragments are
        // restored during that call.
        component = DaggerProfileComponent.builder()
                .identityComponent(IdentityComponentHolder.getIdentityComponent(getApplication()))
                .componentModule(new ComponentModule(this))
                .build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        navigationDelegate.setContentLayout(R.layout.identity_activity_parking);
        navigationDelegate.setupToolbar(R.id.toolbar);
        getSupportActionBar().setTitle(R.string.identity_parking_title);
        progressView = findViewById(R.id.progress);
        errorView = findViewById(R.id.error);
        platesView = findViewById(R.id.identity_parking_plates);
        findViewById(R.id.identity_parking_add).setOnClickListener(v -> askForPlate());
        // Shows the progress view before the plates are first reported.
        onLoading();
        // LicensePlatesView reports back through the callback methods below.
        licensePlates.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationDelegate.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending save so its callbacks do not run on a destroyed activity.
        if (saving != null) {
            saving.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return navigationDelegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void showPlates(List<String> plates) {
        // A copy first: the plates shown again after a refusal are this very list.
        List<String> shown = new ArrayList<>(plates);
        this.plates.clear();
        this.plates.addAll(shown);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        platesView.removeAllViews();
        for (final String plate : plates) {
            View row = LayoutInflater.from(this).inflate(R.layout.identity_item_license_plate, platesView, false);
            ((TextView) row.findViewById(R.id.identity_license_plate)).setText(plate);
            row.findViewById(R.id.identity_license_plate_remove).setOnClickListener(v -> {
                // Removal starts from the current list, not the one captured when the row was
                // drawn; remove drops only the first equal entry.
                List<String> remaining = new ArrayList<>(this.plates);
                remaining.remove(plate);
                save(remaining);
            });
            platesView.addView(row);
        }
        // The empty hint shows only when there are no plates.
        findViewById(R.id.identity_parking_empty).setVisibility(plates.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoading() {
        progressView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(R.string.identity_parking_error);
    }

    private void askForPlate() {
        ProfileFieldDialog dialog = ProfileFieldDialog.newInstance(LICENSE_PLATE, getString(R.string.identity_parking_add));
        dialog.setCallback((plate, key) -> {
            // Plates are stored upper-cased with the root locale, so "ab 123" and "AB 123" count
            // as the same plate; a plate already listed is not saved again and no request is made.
            String normalized = plate.toUpperCase(java.util.Locale.ROOT);
            if (!plates.contains(normalized)) {
                List<String> all = new ArrayList<>(plates);
                all.add(normalized);
                save(all);
            }
        });
        dialog.show(getSupportFragmentManager(), "fragment.profile_field");
    }

    private void save(final List<String> all) {
        // Progress shows while saving; showPlates hides it again on every outcome.
        onLoading();
        saving = updater.update(new ProfilePersonalDetails().put(LICENSE_PLATE, all)).subscribe(response -> {
            if (response.isSuccessful()) {
                Map<String, Object> saved = new java.util.HashMap<>();
                saved.put(LICENSE_PLATE, all);
                // The local profile copy is updated only after the server has accepted the list.
                profileStore.updateValues(saved);
                showPlates(all);
            } else {
                Map<String, String> errors = ProfilePropertyUpdater.fieldErrors(response);
                // A server message for the license_plate field is used when present; otherwise the
                // response becomes an HttpException and is mapped like any other error.
                String message = errors.containsKey(LICENSE_PLATE) ? errors.get(LICENSE_PLATE)
                        : errorMapper.getErrorMessage(new HttpException(response));
                Toasts.showText(this, message, Toast.LENGTH_LONG);
                // Redraws the unchanged list, which also hides the progress view.
                showPlates(plates);
            }
        }, error -> {
            Toasts.showText(this, errorMapper.getErrorMessage(error), Toast.LENGTH_LONG);
            showPlates(plates);
        });
    }
}
