/*
 * Base activity that injects itself through the application's Android injector before the normal
 * create steps run, and then serves its own dispatching injector to its children. The application
 * must implement HasAndroidInjector, or creating any subclass throws a RuntimeException naming
 * both types.
 */
package app.injection;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import dagger.internal.Preconditions;

public abstract class InjectingActivity extends AppCompatActivity implements HasAndroidInjector {
    /**
     * Returned as is by androidInjector(), for children that inject through this activity.
     */
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Application application = getApplication();
        if (application instanceof HasAndroidInjector) {
            HasAndroidInjector injectorProvider = (HasAndroidInjector) application;

            AndroidInjector<Object> injector = injectorProvider.androidInjector();
            // A null injector from the application fails here with the application class named in
            // the message.
            Preconditions.checkNotNull(injector,
                    "%s.androidInjector() returned null",
                    injectorProvider.getClass());

            injector.inject(this);
        } else {
            throw new RuntimeException(String.format("%s does not implement %s",
                    application.getClass().getCanonicalName(),
                    HasAndroidInjector.class.getCanonicalName()));
        }
        // Injecting before super.onCreate means members are set before the superclass restores
        // state and re-creates fragments.
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
