package no.dravanor.loyaltyapp.components.web.interactor.game;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Session;
import no.dravanor.loyaltyapp.components.web.game.api.GameApi;
import no.dravanor.loyaltyapp.components.web.game.api.GamesResponse;

import retrofit2.Response;

/**
 * Loads the games: the member's with the member's token, else the guests' ones. The answer comes
 * on the main thread, as a Response so that the caller sees the status code.
 */
public final class GameInteractor {

    private final GameApi api;
    private final AuthProvider authProvider;

    public GameInteractor(GameApi api, AuthProvider authProvider) {
        this.api = api;
        this.authProvider = authProvider;
    }

    public Observable<Response<GamesResponse>> getGames() {
        Session session = authProvider.getSession();
        // The session is read when getGames is called, not at subscription. A missing session or
        // token sends the guest request.
        Observable<Response<GamesResponse>> request = session != null && session.getAccessToken() != null
                ? api.getGamesForAuthorized("Bearer " + session.getAccessToken())
                : api.getGamesForUnauthorized();
        // The request runs on the io scheduler and the result arrives on the main thread. Retrofit
        // starts a new request for each subscription.
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
