package app.di;

import ma.a_2;

public class ClientProvider implements a_2<Object> {

    public final AppComponent.MainActivityInjector component;

    public ClientProvider(AppComponent.MainActivityInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new inner instance bound to this activity injector.
        return component.new ClientSource();
    }

}
