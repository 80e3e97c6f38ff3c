/*
 * Lets the user pick a game. Each time the screen starts, it fetches the list from GameInteractor
 * and shows a spinner, then shows the list or an error text, or goes straight into GameActivity
 * when exactly one game exists. The single Disposable is cancelled on stop, on destroy and before
 * every new load, so at most one request is live. A completed response records true or false
 * through GameAccessState. An HTTP 460 status, whether it arrives as a response or as an
 * HttpException, runs the configured unauthorized action and shows a toast.
 */
package no.dravanor.loyaltyapp.components.web.game.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Session;
import no.dravanor.loyaltyapp.components.web.GameAccessState;
import no.dravanor.loyaltyapp.components.web.R;
import no.dravanor.loyaltyapp.components.web.WebConfig;
import no.dravanor.loyaltyapp.components.web.di.component.GameComponent;
import no.dravanor.loyaltyapp.components.web.di.component.GameComponentFactory;
import no.dravanor.loyaltyapp.components.web.di.module.GameActivityModule;
import no.dravanor.loyaltyapp.components.web.di.provider.GameModule;
import no.dravanor.loyaltyapp.components.web.game.api.GamesResponse;
import no.dravanor.loyaltyapp.components.web.interactor.game.GameInteractor;

import retrofit2.HttpException;
import retrofit2.Response;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

public final class GameChooseActivity extends AppCompatActivity {

    /**
     * Used as the Log tag for both failed responses and stream errors.
     */
    private final String logTag;

    /**
     * Holds the live games subscription or null; only loadGames sets it and cancelSubscription
     * clears it.
     */
    private Disposable disposable;

    /**
     * Filled by GameChooseActivityMembersInjector, so the getters below return null until
     * injection has run.
     */
    public GameInteractor gameInteractor;

    public WebConfig config;

    public RightOptionsMenuHandler rightOptionsMenuHandler;

    public NavigationDelegate navigationDelegate;

    public GameComponent getComponent() {
        return this.component;
    }

    public final void setComponent(GameComponent gameComponent) {
        this.component = gameComponent;
    }

    public final WebConfig getConfig() {
        return this.config;
    }

    public final GameInteractor getGameInteractor() {
        return this.gameInteractor;
    }

    public final NavigationDelegate getNavigationDelegate() {
        return this.navigationDelegate;
    }

    public final RightOptionsMenuHandler getRightOptionsMenuHandler() {
        return this.rightOptionsMenuHandler;
    }

    public GameComponent component;

    private GameAdapter adapter;

    private TextView gameError;

    private ProgressBar progressBar;

    private RecyclerView gameList;

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the context so that view inflation goes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    public GameChooseActivity() {
        logTag = "Choose Game Activity";
        // The adapter exists from construction with an empty list, so showGames can reuse it on
        // every load.
        adapter = new GameAdapter(CollectionsKt.emptyList(), new ItemClickHandler());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dependencies are injected before super.onCreate and before the navigation delegate is
        // used below.
        injectDependencies();

        super.onCreate(savedInstanceState);

        // The navigation delegate sets the content layout, so the findViewById calls that follow
        // depend on this order.
        getNavigationDelegate().setContentLayout(R.layout.activity_game_choose);
        getNavigationDelegate().setupToolbar(R.id.toolbar);

        this.progressBar = findViewById(R.id.gameProgress);

        this.gameList = findViewById(R.id.gameList);

        this.gameError = findViewById(R.id.gameError);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(R.string.loyaltyapp_page_name_game_select);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The options menu is supplied entirely by the injected RightOptionsMenuHandler.
        return getRightOptionsMenuHandler().onCreateOptionsMenu(menu, getMenuInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once onStop has cleared the subscription, this call does nothing.
        cancelSubscription();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu handlers are tried in order. RightOptionsMenuHandler goes first, then navigation, then the
        // framework default.
        return getRightOptionsMenuHandler().onOptionsItemSelected(item, this) || getNavigationDelegate().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getNavigationDelegate().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Loading in onStart fetches the list again each time the screen becomes visible, such as
        // on return from a game.
        loadGames();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropping the subscription here means a response that arrives while the activity is
        // stopped is never handled.
        cancelSubscription();
    }

    private void loadGames() {
        // Cancelling first keeps an older request from overwriting the views after a restart.
        cancelSubscription();
        showLoading();

        disposable = getGameInteractor().getGames()
                .subscribe(gamesResponse -> handleGamesResponse(this, gamesResponse),
                        throwable -> handleGamesError(this, throwable));
    }

    private void showLoading() {
        gameList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        gameError.setVisibility(View.GONE);
    }

    private void showGames(List<GameItem> items) {
        adapter.setItems(items);
        // The adapter and a new LinearLayoutManager are attached on every load, even when the
        // error view then hides the list.
        gameList.setAdapter(adapter);
        gameList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void showGameList() {
        gameList.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        gameError.setVisibility(View.GONE);
    }

    private void cancelSubscription() {
        Disposable value = disposable;
        if (value != null) {
            value.dispose();
            // Resetting to null makes a second call a no-op.
            disposable = null;
        }
    }

    private void showError() {
        gameList.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        gameError.setVisibility(View.VISIBLE);
    }

    private void handleError(Throwable throwable) {
        // Status 460 goes to handleUnauthorized. Every other HTTP code and any non-HTTP failure
        // shows the error text.
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 460) {
            handleUnauthorized();
        } else {
            showError();
        }
    }

    private void handleUnauthorized() {
        // Runs the action from WebConfig, then shows a long toast; the spinner and list visibility
        // are left unchanged.
        getConfig().getUnauthorizedAction().execute();

        Toast.makeText(this, R.string.push_auth_toast, Toast.LENGTH_LONG).show();
    }

    private static final void handleGamesError(GameChooseActivity gameChooseActivity, Throwable throwable) {
        // Unlike a completed response, the error path never calls updateAuthState.
        Log.e(gameChooseActivity.logTag, " " + throwable.getMessage());

        gameChooseActivity.handleError(throwable);
    }

    private static final void handleGamesResponse(GameChooseActivity gameChooseActivity, Response<GamesResponse> response) {
        // A null body, as on a failed status, becomes an empty list rather than null.
        GamesResponse gamesResponse = response.body();
        List<GameItem> games;
        if (gamesResponse == null) {
            games = null;
        } else {
            games = GameItem.Companion.toGameItems(gamesResponse);
        }
        if (games == null) {
            games = CollectionsKt.emptyList();
        }

        // The adapter receives the list before the status is checked, whatever the outcome.
        gameChooseActivity.showGames(games);

        if (response.isSuccessful()) {
            if (!games.isEmpty()) {
                int gamesCount = games.size();

                gameChooseActivity.updateAuthState(true);

                // With exactly one game the picker is skipped. For example, a list of 1 opens that
                // game with gamesCount 1, which adds FLAG_ACTIVITY_NO_HISTORY and finishes this
                // activity.
                if (gamesCount == 1) {
                    gameChooseActivity.openGame(CollectionsKt.first(games), games.size());
                } else {
                    gameChooseActivity.showGameList();
                }

                return;
            }
        } else {
            Log.e(gameChooseActivity.logTag, " " + response.message());

            // This returns early, so a 460 neither updates the access state nor shows the error
            // text.
            if (response.raw().code() == 460) {
                gameChooseActivity.handleUnauthorized();

                return;
            }
        }

        // Reached for a successful but empty list and for any failed status other than 460.
        gameChooseActivity.updateAuthState(false);
        gameChooseActivity.showError();
    }

    private final void injectDependencies() {
        GameComponentFactory.GameComponentBuilder builder = GameComponentFactory.builder();
        builder.appComponent(GameModule.INSTANCE.get(getApplication()));
        builder.gameActivityModule(new GameActivityModule(this));
        setComponent(builder.build());
        getComponent().inject(this);
    }

    private void updateAuthState(boolean active) {
        GameAccessState.INSTANCE.update(this, active);
    }

    private void openGame(GameItem gameItem, int gamesCount) {
        Intent gameIntent = new Intent(this, GameActivity.class);
        // The token stays null when there is no auth provider or no session.
        AuthProvider authProvider = getConfig().getAuthProvider();
        String token = null;
        if (authProvider != null) {
            Session authComponent = authProvider.getSession();
            if (authComponent != null) {
                token = authComponent.getAccessToken();
            }
        }

        gameIntent.putExtra("GAME_TITLE", gameItem.getName());
        // The token is appended as a query parameter, so the game page receives it in its URL.
        gameIntent.putExtra("GAME_URL", gameItem.getUrl() + "?token=" + token);

        // The single game also leaves no history, so Back skips it.
        gameIntent.setFlags(gamesCount == 1 ? Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION : Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(gameIntent);

        if (gamesCount == 1) {
            // Finishing removes the picker, so leaving the game does not return to a one-entry
            // list.
            finish();
        }
    }

    /* Private classes */

    private final class ItemClickHandler extends Lambda implements Function2 {

        ItemClickHandler() {
            super(2);
        }

        /**
         * index is the adapter's item count, not a position, so it is 1 only when the list holds a
         * single game.
         */
        public final void onClick(GameItem gameItem, int index) {
            openGame(gameItem, index);
        }

        @Override
        public Object invoke(Object first, Object second) {
            // Kotlin's Function2 passes the Int boxed, so it is unboxed through Number.
            this.onClick((GameItem) first, ((Number) second).intValue());
            return Unit.INSTANCE;
        }
    }

}
