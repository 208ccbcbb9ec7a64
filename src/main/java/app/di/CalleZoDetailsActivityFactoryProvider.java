/*
 * Each get() call creates a new CalleZoDetailsActivityFactory bound to the held AppComponent and
 * passes null to its constructor.
 */
package app.di;

import javax.inject.Provider;

public class CalleZoDetailsActivityFactoryProvider implements Provider<Object> {

    public final AppComponent component;

    public CalleZoDetailsActivityFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CalleZoDetailsActivityFactory(null);
    }

}
