package app.injection;

import android.content.Context;

import androidx.fragment.app.k_2;

import injector.AndroidInjector;
import injector.DispatchingInjector;
import injector.HasAndroidInjector;

import util.LazyKt;

public abstract class InjectingSupportFragment extends k_2 implements HasAndroidInjector {
    public DispatchingInjector<Object> androidInjector;

    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach, so whatever this call sets up is in place during the base
        // attach.
        LazyKt.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
