package app.di;

import java.util.Map;

import ma.a_2;
import y0.a0_2;
import y0.z_2;

public final class ViewModelFactory implements a0_2 {

  public final Map<Class<? extends z_2>, a_2<z_2>> providers;

  public ViewModelFactory(Map<Class<? extends z_2>, a_2<z_2>> providers) {
    this.providers = providers;
  }

  @Override
  public <T extends z_2> T a(Class<T> modelClass) {
    // An exact class match is tried first, so a direct registration always wins over a subclass.
    a_2<z_2> provider = providers.get(modelClass);

    if (provider == null) {
      // fall back to the first registered subclass of the requested type
      for(Map.Entry<Class<? extends z_2>, a_2<z_2>> entry: providers.entrySet()) {
        // When several subclasses match, the map's iteration order decides which one wins.
        if (modelClass.isAssignableFrom(entry.getKey())) {
          provider = entry.getValue();
          break;
        }
      }
    }

    if (provider == null) {
      throw new IllegalArgumentException(modelClass + " not found");
    }

    try {
      @SuppressWarnings("unchecked")
      T view = (T) provider.get();
      return view;
    } catch (Exception e) {
      // Any failure inside the provider reaches callers wrapped in a RuntimeException.
      throw new RuntimeException(e);
    }
  }
}
