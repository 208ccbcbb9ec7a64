/*
 * Each get() call returns a new SearchDialogFactory, created as an inner instance of the held
 * YoutubeSearchActivityInjector with null as its argument.
 */
package app.di;

import javax.inject.Provider;

public class SearchDialogFragmentFactoryProvider implements Provider<Object> {

    public final AppComponent.YoutubeSearchActivityInjector component;

    public SearchDialogFragmentFactoryProvider(AppComponent.YoutubeSearchActivityInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SearchDialogFactory(null);
    }

}
