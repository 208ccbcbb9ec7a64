/*
 * Builds the app's AppComponent by hand from AppModule, DatabaseModule and the given Application,
 * and returns it typed as an injector for DaggerApplication.
 */
package di;

import android.app.Application;

import app.db.migration.DatabaseModule;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import app.di.AppComponent;
import modules.AppModule;

/**
 * Entry point of the object graph: builder().application(app).build() gives the AppComponent.
 */
public final class DaggerAppComponent {
    /**
     * Private, so the class is used only through builder().
     */
    private DaggerAppComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Application application;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        @SuppressWarnings("unchecked")
        public AndroidInjector<DaggerApplication> build() {
            // If application() was never called, null is passed as the Application. The last
            // argument is always null.
            return (AndroidInjector<DaggerApplication>) new AppComponent(new AppModule(), new DatabaseModule(), application, null);
        }
    }
}
