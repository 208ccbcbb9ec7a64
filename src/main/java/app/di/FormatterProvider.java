package app.di;

import ma.a_2;

public class FormatterProvider implements a_2<Object> {

    public final AppComponent.MainActivityInjector.DialogHostInjector component;

    public FormatterProvider(AppComponent.MainActivityInjector.DialogHostInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new inner instance tied to this dialog host injector.
        return component.new FormatterSource();
    }

}
