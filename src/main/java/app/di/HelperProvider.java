package app.di;

import ma.a_2;

public class HelperProvider implements a_2<Object> {

    public final AppComponent component;

    public HelperProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new inner instance bound to this component.
        return component.new HelperSource();
    }

}
