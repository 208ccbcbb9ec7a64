/*
 * Handles clicks on the settings screen's preferences, with one handler instance per preference
 * whose action code picks the behavior. Subscribing checks the billing client's subscription
 * support, finds the subscription_pro SKU among the loaded details and launches the Play billing
 * flow. The other actions open the Play subscription page, show a single feedback sheet or open
 * the open-source licenses screen. Every branch reads the owning SettingsFragment, so the handler
 * only works once that fragment is attached and injected.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.billing.BillingClientLifecycle;

import java.util.Iterator;
import java.util.Objects;

import app.feedback.FeedbackBottomSheet;

import ui.MessageHelper;

public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
  // 0: subscribe, 1: manage subscription, 2: send feedback, otherwise: open-source licenses
  public final int action;
  /**
   * Owning fragment, used for its context, activity, child fragment manager and injected billing
   * lifecycle.
   */
  public final SettingsFragment settingsFragment;

  public PreferenceClickHandler(SettingsFragment settingsFragment,
                                int action) {
    this.action = action;
    this.settingsFragment = settingsFragment;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference) {
    switch (this.action) {
      case 0: {
        SettingsFragment settingsFragment = this.settingsFragment;
        int flags = SettingsFragment.NO_FLAGS;
        BillingClientLifecycle billingClientLifecycle = settingsFragment.getBillingClientLifecycle();
        Activity activity = settingsFragment.requireActivity();
        BillingClient billingClient = billingClientLifecycle.billingClient;
        // The status is disconnected when the client is not ready.
        BillingResult subscriptionSupport = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        // Only code -2 stops here and shows the not-supported message. Any other status, including
        // a disconnected client, continues into the flow, which reports disconnection to the
        // purchases listener itself.
        if (!(subscriptionSupport.getResponseCode() == -2)) {
          if (!"subs".equals("subs")) {
            throw new IllegalArgumentException("invalid sku type.");
          }
          // Takes the first loaded SKU that is subscription_pro. If none has loaded, the
          // click does nothing.
          Iterator<SkuDetails> iterator = billingClientLifecycle.skuDetailsList.getValue().iterator();
          Object obj = null;
          while (true) {
            if (iterator.hasNext()) {
              Object next = iterator.next();
              if (Objects.equals(((SkuDetails) next).getSku(), "subscription_pro")) {
                obj = next;
                break;
              }
            } else {
              break;
            }
          }
          SkuDetails skuDetails = (SkuDetails) obj;
          if (skuDetails == null) {
            return true;
          }
          // The launch result is not checked here; the purchase outcome reaches the billing
          // client's purchases listener.
          billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        } else {
          // The message is shown with the application object held by the billing lifecycle, not
          // the fragment's context.
          MessageHelper.show(billingClientLifecycle.application, R.string.error_subscription_not_supported);
        }
        return true;
      }
      case 1: {
        Fragment fragment = this.settingsFragment;
        Context context = fragment.requireContext();
        // The package name fills the query, so a package named a.b yields a URL ending in
        // package=a.b.
        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=subscription_pro&package=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With no app able to open the URL, starting the intent is skipped, which avoids
        // ActivityNotFoundException, and the click silently does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
          fragment.startActivity(intent);
        }
        return true;
      }
      case 2: {
        Fragment fragment = this.settingsFragment;
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        // The tag lookup keeps repeated clicks from stacking a second feedback sheet while one is
        // already showing.
        if (fragmentManager.findFragmentByTag("feedback_dialog") == null) {
          DialogFragment feedbackBottomSheet = new FeedbackBottomSheet();
          // Not cancelable, so a back press or an outside tap does not dismiss the sheet; it has
          // to close itself.
          feedbackBottomSheet.setCancelable(false);
          feedbackBottomSheet.show(fragmentManager, "feedback_dialog");
        }
        return true;
      }
      default: {
        Fragment fragment = this.settingsFragment;
        // Action 3, which the settings screen uses for the licenses preference, and any other
        // unmatched code land here.
        fragment.startActivity(new Intent(fragment.getContext(), OssLicensesMenuActivity.class));
        return true;
      }
    }
  }
}
