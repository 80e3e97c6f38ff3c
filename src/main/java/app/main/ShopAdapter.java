/*
 * Picks renderers by item class. register stores a renderer keyed by item class and adds it as a
 * prototype, and getPrototypeClass maps an item to that renderer's class, deferring to the base
 * builder when there is no entry. Registering a class again replaces its map entry, but
 * withPrototype is still called each time.
 */
package app.main;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ShopAdapter<T> extends RendererBuilder<T> {
    @NotNull
    private final Map<Class<? extends T>, Renderer<? extends T>> binders = new LinkedHashMap();

    @Override // RendererBuilder
    @NotNull
    protected Class getPrototypeClass(@NotNull T item) {
        // Lookup uses the exact class, so subclasses of a registered class fall through to
        // super.getPrototypeClass.
        Renderer binder = binders.get(item.getClass());
        if (binder != null) {
            return binder.getClass();
        }
        return super.getPrototypeClass(item);
    }

    @NotNull
    public <S extends T> ShopAdapter<T> register(@NotNull Class<S> clazz, @NotNull Renderer<S> binder) {
        this.binders.put(clazz, binder);
        withPrototype(binder);
        // Returns this, so registrations can be chained.
        return this;
    }
}
