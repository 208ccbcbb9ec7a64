/*
 * Each get() call builds a new AlarmListFragmentFactory as an inner instance of the held
 * MainActivityInjector, with null as its constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class AlarmListFragmentFactoryProvider implements Provider<Object> {

    public final AppComponent.MainActivityInjector component;

    public AlarmListFragmentFactoryProvider(AppComponent.MainActivityInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AlarmListFragmentFactory(null);
    }

}
