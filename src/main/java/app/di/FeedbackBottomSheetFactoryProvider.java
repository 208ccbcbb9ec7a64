/*
 * Each get() call returns a new FeedbackBottomSheetFactory, created as an inner instance of the
 * held SettingsFragmentInjector with null passed to its constructor.
 */
package app.di;

import javax.inject.Provider;

public class FeedbackBottomSheetFactoryProvider implements Provider<Object> {

    public final AppComponent.MainActivityInjector.SettingsFragmentInjector component;

    public FeedbackBottomSheetFactoryProvider(AppComponent.MainActivityInjector.SettingsFragmentInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FeedbackBottomSheetFactory(null);
    }

}
