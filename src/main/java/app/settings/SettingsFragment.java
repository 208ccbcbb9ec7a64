/*
 * Settings screen that builds its preferences from an XML resource, attaches a
 * PreferenceClickHandler with its own action code to each interactive preference, and shows either
 * the subscribe or the manage-subscription entry depending on the billing lifecycle's subscription
 * flag. Dagger injection in onAttach must come first, since later callbacks read the injected
 * billing lifecycle. onCreate then observes the subscription flow as LiveData, tied to the
 * fragment's lifecycle.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.alarm.DispatchConsumer;

import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.billing.BillingClientLifecycle;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

public final class SettingsFragment extends PreferenceFragmentCompat implements HasAndroidInjector {

  public static final int NO_FLAGS = 0;

  public DispatchingAndroidInjector<Object> androidInjector;

  /**
   * Injected in onAttach; null before that, so no callback may read it earlier.
   */
  public BillingClientLifecycle billingClientLifecycle;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // PreferenceFragmentCompat calls onCreatePreferences inside super.onCreate, so the preferences
    // exist before the observer is registered.
    super.onCreate(savedInstanceState);
    FlowLiveDataConversions.asLiveData(getBillingClientLifecycle().isSubscribed)
        .observe(this, new DispatchConsumer(this));
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return this.androidInjector;
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    setPreferencesFromResource(R.xml.settings, rootKey);
    // Every lookup is null-checked, so a key missing from the XML skips that preference instead of
    // crashing.
    Preference subscribePreference = findPreference(getString(R.string.key_subscribe_ad_free));
    if (subscribePreference != null) {
      subscribePreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 0));
    }
    Preference manageSubscriptionPreference = findPreference(getString(R.string.key_manage_subscribe));
    if (manageSubscriptionPreference != null) {
      manageSubscriptionPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 1));
    }
    // Runs after setPreferencesFromResource, because it finds the preferences by key and needs
    // them built.
    updateSubscriptionPreferences();
    Preference feedbackPreference = findPreference(getString(R.string.key_send_feedback));
    if (feedbackPreference != null) {
      feedbackPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 2));
    }
    Preference versionPreference = findPreference(getString(R.string.key_version));
    if (versionPreference != null) {
      // The version summary is a fixed string, not read from the package info.
      versionPreference.setSummary("1.5.2");
    }
    Preference licensePreference = findPreference(getString(R.string.key_oss_license));
    if (licensePreference != null) {
      licensePreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 3));
    }
  }

  public final void updateSubscriptionPreferences() {
    // Exactly one of the two entries is visible: true hides subscribe and shows manage, false does
    // the reverse.
    boolean subscribed = getBillingClientLifecycle().isSubscribed.getValue().booleanValue();
    Preference subscribePreference = findPreference(getString(R.string.key_subscribe_ad_free));
    if (subscribePreference != null) {
      subscribePreference.setVisible(!subscribed);
    }
    Preference manageSubscriptionPreference = findPreference(getString(R.string.key_manage_subscribe));
    if (manageSubscriptionPreference != null) {
      manageSubscriptionPreference.setVisible(subscribed);
    }
  }

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach so injected fields are set before attachment continues.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  public final BillingClientLifecycle getBillingClientLifecycle() {
    return this.billingClientLifecycle;
  }
}
