package app.di;

import javax.inject.Provider;

public class ServiceProvider implements Provider<Object> {

    public final AppComponent.MainActivityInjector component;

    public ServiceProvider(AppComponent.MainActivityInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new inner instance bound to this activity injector.
        return component.new MainFragmentFactory(null);
    }

}
