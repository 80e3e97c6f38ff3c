/*
 * Shows a single game in the shared web screen, reading its URL and title from the GAME_URL and
 * GAME_TITLE extras that GameChooseActivity puts on the intent. onCreate builds a GameComponent
 * and injects the activity before the base class runs its own onCreate, then sets the action bar
 * title.
 */
package no.dravanor.loyaltyapp.components.web.game.view;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import no.dravanor.loyaltyapp.components.web.BaseWebActivity;
import no.dravanor.loyaltyapp.components.web.di.component.GameComponent;
import no.dravanor.loyaltyapp.components.web.di.component.GameComponentFactory;
import no.dravanor.loyaltyapp.components.web.di.module.GameActivityModule;
import no.dravanor.loyaltyapp.components.web.di.provider.GameModule;

public final class GameActivity extends BaseWebActivity {

    @Override
    public String section() {
        return "gam";
    }

    @Override
    public String fixedUrl() {
        // String.valueOf maps an absent extra to the string "null", so the result is never null.
        return String.valueOf(getIntent().getStringExtra("GAME_URL"));
    }

    @Override
    public Void additionalHeaders() {
        return null;
    }

    @Override
    protected boolean canNavigateBack() {
        return true;
    }

    private void injectDependencies() {
        GameComponentFactory.GameComponentBuilder builder = GameComponentFactory.builder();
        // The app-level component comes from the Application, and the activity module is given
        // this activity.
        builder.appComponent(GameModule.INSTANCE.get(getApplication()));
        builder.gameActivityModule(new GameActivityModule(this));
        setComponent(builder.build());
        getComponent().inject(this);
    }

    public final GameComponent getComponent() {
        return this.component;
    }

    public final void setComponent(GameComponent gameComponent) {
        this.component = gameComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so the injected fields are already set when the base onCreate
        // runs.
        injectDependencies();

        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("GAME_TITLE");

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the activity has no action bar, hence the check.
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public GameComponent component;

}
