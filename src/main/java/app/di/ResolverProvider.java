package app.di;

import ma.a_2;

public class ResolverProvider implements a_2<Object> {

    public final AppComponent.YoutubeSearchActivityInjector component;

    public ResolverProvider(AppComponent.YoutubeSearchActivityInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new inner instance bound to this search activity injector.
        return component.new ResolverSource();
    }

}
