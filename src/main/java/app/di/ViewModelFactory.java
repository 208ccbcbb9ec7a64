/*
 * Creates ViewModels for the androidx ViewModelProvider from a class-keyed map of providers that
 * is handed over at construction; each create call runs the chosen provider's get.
 */
package app.di;

import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {

  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers;

  /**
   * The raw Map is stored unchecked, so wrong key or value types surface only when create reads
   * them.
   */
  public ViewModelFactory(Map providers) {
    this.providers = providers;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Provider<ViewModel> provider = providers.get(modelClass);

    if (provider == null) {
      // fall back to the first registered subclass of the requested type
      for(Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry: providers.entrySet()) {
        // A key matches if it is the requested class or a subtype of it; when several keys match,
        // the map's iteration order decides which one wins.
        if (modelClass.isAssignableFrom(entry.getKey())) {
          provider = entry.getValue();
          break;
        }
      }
    }

    if (provider == null) {
      throw new IllegalArgumentException(modelClass + " not found");
    }

    // Any exception thrown by the provider reaches the caller wrapped in a RuntimeException.
    try {
      @SuppressWarnings("unchecked")
      T view = (T) provider.get();
      return view;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
