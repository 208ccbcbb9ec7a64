package ads.internal;

/**
 * Pairs an adapter with its listener under a name.
 */
public final class AdapterListenerBinding<AdapterT, ListenerT extends AdapterListener> {

    public final AdapterT adapter;
    public final ListenerT listener;
    public final String name;

    public AdapterListenerBinding(AdapterT adapter, ListenerT listener, String name) {
        this.adapter = adapter;
        this.listener = listener;
        this.name = name;
    }

}
