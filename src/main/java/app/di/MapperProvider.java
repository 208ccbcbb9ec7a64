package app.di;

import ma.a_2;

public class MapperProvider implements a_2<Object> {

    public final AppComponent component;

    public MapperProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new inner instance bound to this component.
        return component.new MapperSource();
    }

}
