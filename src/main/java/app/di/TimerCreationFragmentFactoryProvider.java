/*
 * Each get() call returns a new TimerCreationFragmentFactory, created as an inner instance of the
 * held TimerListFragmentInjector with null passed to its constructor.
 */
package app.di;

import javax.inject.Provider;

public class TimerCreationFragmentFactoryProvider implements Provider<Object> {

    public final AppComponent.MainActivityInjector.TimerListFragmentInjector component;

    public TimerCreationFragmentFactoryProvider(AppComponent.MainActivityInjector.TimerListFragmentInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TimerCreationFragmentFactory(null);
    }

}
