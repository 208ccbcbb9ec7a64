package app.di;

import javax.inject.Provider;

public class ScannerProvider implements Provider<Object> {

    public final AppComponent.MainActivityInjector.MainFragmentInjector component;

    public ScannerProvider(AppComponent.MainActivityInjector.MainFragmentInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new inner instance tied to this fragment injector.
        return component.new PlayerFactory(null);
    }

}
