/*
 * Holds the push member id, token and installation id in memory, backed by SharedPreferences so
 * the values survive restarts. The constructor loads the saved values and creates and saves a
 * random installation id when none is stored. The setters write through to storage and publish the
 * session on a PublishSubject only when a value really changes, which is how PusherController
 * learns of updates. clear resets the member id and token and wipes the whole preferences store.
 */
package no.dravanor.loyaltyapp.components.pusher;

import android.content.SharedPreferences;

import java.util.UUID;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class PusherSession {
    private final String firebaseProjectSlug;
    private final PublishSubject<PusherSession> sessionSubject;
    private final SharedPreferences storage;
    /**
     * 0 means no member; isLoggedIn and PusherController both treat it as unset.
     */
    private int memberId;
    private String appInstallationId;
    private String token;

    public PusherSession(SharedPreferences storage, String firebaseProjectSlug) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(firebaseProjectSlug, "firebaseProjectSlug");
        this.storage = storage;
        this.firebaseProjectSlug = firebaseProjectSlug;
        PublishSubject<PusherSession> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<PusherSession>()");
        this.sessionSubject = subject;
        this.loadState();
    }

    private final void clearStorage() {
        SharedPreferences.Editor editor = this.openEditor();
        editor.clear();
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    private final SharedPreferences.Editor openEditor() {
        SharedPreferences.Editor editor = this.storage.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "storage.edit()");
        return editor;
    }

    private final void putString(String key, String value) {
        SharedPreferences.Editor editor = this.openEditor();
        editor.putString(key, value);
        editor.apply();
    }

    private final void putInt(String key, int value) {
        SharedPreferences.Editor editor = this.openEditor();
        editor.putInt(key, value);
        editor.apply();
    }

    private final void saveMemberId(int memberId) {
        this.putInt("member_id", memberId);
    }

    private final void saveToken(String token) {
        this.putString("token", token);
    }

    private final void loadState() {
        this.memberId = this.storage.getInt("member_id", 0);
        this.token = this.storage.getString("token", null);
        this.appInstallationId = this.loadOrCreateInstallationId();
    }

    private final String loadOrCreateInstallationId() {
        String id = this.storage.getString("app_installation_id", null);
        // On first run no id is stored, so a random 36-character UUID string is created and saved
        // for later runs.
        if (id == null) {
            id = UUID.randomUUID().toString();
            this.putString("app_installation_id", id);
        }
        return id;
    }

    public final String getAppInstallationId() {
        String id = this.appInstallationId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appInstallationId");
            throw null;
        }
        return id;
    }

    public final String getFirebaseProjectSlug() {
        return this.firebaseProjectSlug;
    }

    public final int getMemberId() {
        return this.memberId;
    }

    public final String getToken() {
        return this.token;
    }

    public final PublishSubject<PusherSession> getSessionSubject() {
        return this.sessionSubject;
    }

    public final void clear() {
        this.token = null;
        this.memberId = 0;
        // Clearing the editor also removes the saved installation id while the in-memory one
        // stays; the next construction creates a new one. No change is published, so subscribers
        // are not told of the reset.
        this.clearStorage();
    }

    public final void setMemberId(int memberId) {
        // Setting the same id does nothing, so no duplicate change is published.
        if (memberId == this.memberId) {
            return;
        }
        this.memberId = memberId;
        this.saveMemberId(memberId);
        this.sessionSubject.onNext(this);
    }

    public final void setToken(String token) {
        // A null token is ignored rather than clearing the stored one, and only clear resets the
        // token.
        if ((token == null) || Intrinsics.areEqual(token, this.token)) {
            return;
        }
        this.token = token;
        this.saveToken(token);
        this.sessionSubject.onNext(this);
    }

    public final boolean isLoggedIn() {
        // Both values are needed: a token with member id 0 counts as logged out.
        return (this.token != null) && (this.memberId != 0);
    }
}
