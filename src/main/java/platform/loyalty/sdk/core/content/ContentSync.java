package platform.loyalty.sdk.core.content;

import android.app.Application;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import no.dravanor.loyaltyapp.components.networking2.DataCache;

/**
 * Keeps the caches of the remote content together so that a login or logout can drop them all;
 * the next load then fetches again for the new session.
 */
public final class ContentSync {
    public static final Companion Companion = new Companion();

    /**
     * Weak keys let a cache that nothing else holds be collected without unregistering it. The
     * set's own lock guards every add and every loop over it.
     */
    private static final Set<DataCache<?>> caches = Collections.newSetFromMap(new WeakHashMap<>());
    private static ContentConfig config;

    private ContentSync() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void initialize(Application application) {
            // The application must implement ContentDependencies, or this cast throws
            // ClassCastException. getConfig returns null until this has run.
            config = ((ContentDependencies) application).getContentConfig();
        }

        public ContentConfig getConfig() {
            return config;
        }

        public void register(DataCache<?> cache) {
            synchronized (caches) {
                caches.add(cache);
            }
        }

        public void reset() {
            synchronized (caches) {
                for (DataCache<?> cache : caches) {
                    cache.clear();
                }
            }
        }
    }
}
