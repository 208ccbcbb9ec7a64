package app.di;

import ma.a_2;

public class ListenerProvider implements a_2<Object> {

    public final AppComponent.MainActivityInjector.MainFragmentInjector component;

    public ListenerProvider(AppComponent.MainActivityInjector.MainFragmentInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new inner instance tied to this fragment injector.
        return component.new ListenerSource();
    }

}
