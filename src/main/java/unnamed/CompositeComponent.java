package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Components from a source, with missing ones made by the factory, plus the provider's extra
 * value; the strategy and defaults are kept for the consumer that trims and fills them.
 */
public final class CompositeComponent {
    public final TrimStrategy strategy;
    public final IndexedFactory factory;
    public final DefaultsSource defaults;
    public final ComponentSource source;
    public final ValueProvider provider;

    public CompositeComponent(TrimStrategy strategy, IndexedFactory factory, DefaultsSource defaults, ComponentSource source, ValueProvider provider) {
        this.strategy = strategy;
        this.factory = factory;
        this.defaults = defaults;
        this.source = source;
        this.provider = provider;
    }

    /** The source's components with null slots made by the factory, then the provider's value. */
    public final List<Object> components() {
        List<Object> result = new ArrayList<>();
        List<Object> raw = source.components();
        for (int i = 0; i < raw.size(); i++) {
            result.add(raw.get(i) != null ? raw.get(i) : factory.apply(i));
        }
        result.add(provider.getValue());
        return result;
    }
}
