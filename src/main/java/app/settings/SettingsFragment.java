package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import app.alarm.DispatchConsumer;

import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.billing.BillingClientLifecycle;

import common.Injection;
import common.StringConcat;

import injection.DispatchingInjector;
import injection.HasInjector;
import injection.Injector;

import livedata.FlowLiveDataAdapter;

import preferences.PreferenceXmlInflater;

/**
 * Settings screen. It attaches click handlers and switches the subscribe and manage preferences by
 * subscription state.
 */
public final class SettingsFragment extends androidx.preference.b_2 implements HasInjector {

  public static final int NO_FLAGS = 0;

  public DispatchingInjector<Object> androidInjector;

  public BillingClientLifecycle billingClientLifecycle;

  @Override
  public void L(Bundle savedInstanceState) {
    super.L(savedInstanceState);
    // Converts isSubscribed to LiveData and observes it with a DispatchConsumer bound to this
    // fragment.
    FlowLiveDataAdapter.toLiveData(getBillingClientLifecycle().isSubscribed, null, 0L,
        3).f(this, new DispatchConsumer(this));
  }

  @Override
  public Injector<Object> androidInjector() {
    DispatchingInjector<Object> injector = this.androidInjector;
    return injector;
  }

  @Override
  public void r0(Bundle savedInstanceState, String rootKey) {
    androidx.preference.e_2 preferenceManager = this.a0;
    if (preferenceManager == null) {
      // a0 exists only after super.onCreate has run.
      throw new RuntimeException("This should be called after super.onCreate.");
    }
    Context context = k();
    // e is true only across inflation and C(). The pending editor in d is applied before e is
    // cleared.
    preferenceManager.e = true;
    PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, preferenceManager);
    XmlResourceParser xml = context.getResources().getXml(R.xml.settings);
    Preference inflated;
    try {
      inflated = inflater.inflate(xml, null);
    } finally {
      // Closing in finally releases the parser even if inflation throws.
      xml.close();
    }
    PreferenceScreen screen = (PreferenceScreen) inflated;
    Preference root = screen;
    root.C(preferenceManager);
    SharedPreferences.Editor editor = preferenceManager.d;
    if (editor != null) {
      editor.apply();
    }
    preferenceManager.e = false;
    // A non-null rootKey selects a nested screen. It must be a PreferenceScreen, otherwise this
    // throws.
    if (rootKey != null) {
      root = screen.T(rootKey);
      if (!(root instanceof PreferenceScreen)) {
        throw new IllegalArgumentException(StringConcat.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
      }
    }
    PreferenceScreen rootScreen = (PreferenceScreen) root;
    androidx.preference.e_2 manager = this.a0;
    PreferenceGroup currentScreen = manager.g;
    boolean changed;
    // Only a different screen causes the old one's F() to run and a rebind to be scheduled.
    if (rootScreen != currentScreen) {
      if (currentScreen != null) {
        currentScreen.F();
      }
      manager.g = rootScreen;
      changed = true;
    } else {
      changed = false;
    }
    // Schedules binding of the new preference screen.
    if (changed && rootScreen != null) {
      this.c0 = true;
      // Message 1 is queued at most once; the hasMessages check prevents duplicate binds.
      if (this.d0 && !this.f0.hasMessages(1)) {
        this.f0.obtainMessage(1).sendToTarget();
      }
    }
    Preference subscribePreference = b(C(R.string.key_subscribe_ad_free));
    if (subscribePreference != null) {
      subscribePreference.j = new PreferenceClickHandler(this, 0);
    }
    Preference manageSubscriptionPreference = b(C(R.string.key_manage_subscribe));
    if (manageSubscriptionPreference != null) {
      manageSubscriptionPreference.j = new PreferenceClickHandler(this, 1);
    }
    // Runs once at creation so visibility matches the current isSubscribed value.
    updateSubscriptionPreferences();
    Preference feedbackPreference = b(C(R.string.key_send_feedback));
    if (feedbackPreference != null) {
      feedbackPreference.j = new PreferenceClickHandler(this, 2);
    }
    Preference versionPreference = b(C(R.string.key_version));
    if (versionPreference != null) {
      versionPreference.P("1.5.2");
    }
    Preference licensePreference = b(C(R.string.key_oss_license));
    if (licensePreference != null) {
      licensePreference.j = new PreferenceClickHandler(this, 3);
    }
  }

  /**
   * The two preferences always receive opposite values: subscribe gets !subscribed and manage gets
   * subscribed.
   */
  public final void updateSubscriptionPreferences() {
    boolean booleanValue = getBillingClientLifecycle().isSubscribed.getValue().booleanValue();
    Preference subscribePreference = b(C(R.string.key_subscribe_ad_free));
    if (subscribePreference != null) {
      subscribePreference.Q(!booleanValue);
    }
    Preference manageSubscriptionPreference = b(C(R.string.key_manage_subscribe));
    if (manageSubscriptionPreference != null) {
      manageSubscriptionPreference.Q(booleanValue);
    }
  }

  @Override
  public void K(Context context) {
    // Injection runs before super.K so injected fields are set before attachment continues.
    Injection.inject(this);
    super.K(context);
  }

  public final BillingClientLifecycle getBillingClientLifecycle() {
    BillingClientLifecycle billingClientLifecycle = this.billingClientLifecycle;
    return billingClientLifecycle;
  }
}
