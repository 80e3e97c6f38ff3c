package app.main;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps one binder per item class, matched by exact runtime class.
 */
public class ShopAdapter<T> extends i.h.a.e<T> {
    @NotNull
    private final Map<Class<? extends T>, i.h.a.d<? extends T>> binders = new LinkedHashMap();

    @Override // i.h.a.e
    @NotNull
    protected Class e(@NotNull T item) {
        // Lookup uses the exact class, so subclasses of a registered class fall through to
        // super.e.
        i.h.a.d binder = binders.get(item.getClass());
        if (binder != null) {
            return binder.getClass();
        }
        return super.e(item);
    }

    @NotNull
    public <S extends T> ShopAdapter<T> register(@NotNull Class<S> clazz, @NotNull i.h.a.d<S> binder) {
        // Registering the same class again replaces its binder in the map.
        this.binders.put(clazz, binder);
        k(binder);
        return this;
    }
}
