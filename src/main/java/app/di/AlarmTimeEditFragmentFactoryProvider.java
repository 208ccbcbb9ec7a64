/*
 * Each get() call returns a new AlarmTimeEditFragmentFactory, created as an inner instance of the
 * held AlarmListFragmentInjector with null passed to its constructor.
 */
package app.di;

import javax.inject.Provider;

public class AlarmTimeEditFragmentFactoryProvider implements Provider<Object> {

    public final AppComponent.MainActivityInjector.AlarmListFragmentInjector component;

    public AlarmTimeEditFragmentFactoryProvider(AppComponent.MainActivityInjector.AlarmListFragmentInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AlarmTimeEditFragmentFactory(null);
    }

}
