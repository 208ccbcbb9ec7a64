package app.di;

import ma.a_2;

public class ParserProvider implements a_2<Object> {

    public final AppComponent.MainActivityInjector.SheetFragmentInjector component;

    public ParserProvider(AppComponent.MainActivityInjector.SheetFragmentInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new inner instance tied to this sheet fragment injector.
        return component.new ParserSource();
    }

}
