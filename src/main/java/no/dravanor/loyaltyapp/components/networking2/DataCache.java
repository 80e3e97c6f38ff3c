package no.dravanor.loyaltyapp.components.networking2;

/**
 * Holds the last value a data source fetched until it is cleared.
 */
public class DataCache<T> {
    /**
     * volatile makes a put seen by other threads. Null means empty, so a null value is never
     * cached.
     */
    private volatile T value;

    public T get() {
        return value;
    }

    public void put(T value) {
        this.value = value;
    }

    public void clear() {
        value = null;
    }
}
