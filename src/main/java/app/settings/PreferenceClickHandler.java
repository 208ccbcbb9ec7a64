package app.settings;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.k_2;
import androidx.fragment.app.s_2;
import androidx.preference.Preference;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.billing.BillingClientLifecycle;

import billing.BillingStatus;
import billing.BillingStatuses;
import billing.BuyIntentExtraParamsTask;
import billing.BuyIntentTask;
import billing.PurchaseFlowParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.feedback.FeedbackBottomSheet;

import dialogs.BaseDialogFragment;

import logging.BillingLog;

import ui.MessageHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the settings preferences. There is one instance per preference, chosen by
 * action, and every path returns true.
 */
public final class PreferenceClickHandler implements Preference.d_2 {
  // 0: subscribe, 1: manage subscription, 2: send feedback, otherwise: open-source licenses
  public final int action;
  public final SettingsFragment settingsFragment;

  public PreferenceClickHandler(SettingsFragment settingsFragment,
                                int action) {
    this.action = action;
    this.settingsFragment = settingsFragment;
  }

  @Override
  public final boolean a(Preference preference) {
    switch (this.action) {
      case 0: {
        SettingsFragment settingsFragment = this.settingsFragment;
        int flags = SettingsFragment.NO_FLAGS;
        BillingClientLifecycle billingClientLifecycle = settingsFragment.getBillingClientLifecycle();
        Activity activity = settingsFragment.d0();
        com.android.billingclient.api.a_2 billingClient = billingClientLifecycle.billingClient;
        com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) billingClient;
        // The status is disconnected when a() is false. Otherwise it is OK only when h is set.
        BillingStatus subscriptionSupport = !client.a()
            ? BillingStatuses.SERVICE_DISCONNECTED
            : client.h ? BillingStatuses.OK : BillingStatuses.FEATURE_NOT_SUPPORTED;
        // Only code -2 stops here and shows the not-supported message. Any other status, including
        // a disconnected client, continues into the flow, which reports disconnection through c()
        // itself.
        if (!(subscriptionSupport.responseCode == -2)) {
          if (!"subs".equals("subs")) {
            throw new IllegalArgumentException("invalid sku type.");
          }
          // Takes the first loaded SKU whose a() is subscription_pro. If none has loaded, the
          // click does nothing.
          Iterator<SkuDetails> iterator = billingClientLifecycle.skuDetailsList.getValue().iterator();
          Object obj = null;
          while (true) {
            if (iterator.hasNext()) {
              Object next = iterator.next();
              if (Objects.equals(((SkuDetails) next).a(), "subscription_pro")) {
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
          // The list holds exactly one SKU, so the multi-SKU checks below never run here.
          ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
          skuDetailsList.add(skuDetails);
          if (skuDetailsList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
          }
          int size = skuDetailsList.size();
          for (int index = 0; index < size; index++) {
            if (skuDetailsList.get(index) == null) {
              throw new IllegalArgumentException("SKU cannot be null.");
            }
          }
          if (skuDetailsList.size() > 1) {
            SkuDetails first = skuDetailsList.get(0);
            String firstType = first.b();
            int typeCount = skuDetailsList.size();
            for (int index = 0; index < typeCount; index++) {
              SkuDetails other = skuDetailsList.get(index);
              // A play_pass_subs SKU on either side of a pair exempts that pair from the type and
              // package checks.
              if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                  && !firstType.equals(other.b())) {
                throw new IllegalArgumentException("SKUs should have the same type.");
              }
            }
            String firstPackage = first.c();
            int packageCount = skuDetailsList.size();
            for (int index = 0; index < packageCount; index++) {
              SkuDetails other = skuDetailsList.get(index);
              if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                  && !firstPackage.equals(other.c())) {
                throw new IllegalArgumentException("All SKUs must have the same package name.");
              }
            }
          }
          PurchaseFlowParams params = new PurchaseFlowParams();
          // Of the params set here, only this one can be true. It makes the request need the
          // extra-params support checked in the flow.
          params.hasSkuPackageName = !skuDetailsList.get(0).c().isEmpty();
          params.accountId = null;
          params.profileId = null;
          params.oldPurchaseToken = null;
          params.prorationMode = 0;
          params.skuDetailsList = skuDetailsList;
          params.vrPurchase = false;
          com.android.billingclient.api.a_2 flowBillingClient = billingClientLifecycle.billingClient;
          com.android.billingclient.api.b_2 flowClient = (com.android.billingclient.api.b_2) flowBillingClient;
          // Builds the buy intent and hands it to the billing proxy activity.
          BillingStatus result;
          // "break deliverResult" reports the status in result through c(). "break
          // serviceDisconnected" reports SERVICE_DISCONNECTED. A direct return reports nothing
          // here.
          deliverResult: {
            serviceDisconnected: {
              if (flowClient.a()) {
                ArrayList<SkuDetails> skuList = new ArrayList<>();
                skuList.addAll(params.skuDetailsList);
                SkuDetails firstSku = skuList.get(0);
                String skuType = firstSku.b();
                // A subs SKU requires h.
                if (skuType.equals("subs") && !flowClient.h) {
                  BillingLog.warn("BillingClient", "Current client doesn't support subscriptions.");
                  result = BillingStatuses.SUBSCRIPTIONS_NOT_SUPPORTED;
                  break deliverResult;
                }
                // Any extra param requires k; without it no intent is built.
                if ((params.vrPurchase || params.accountId != null || params.profileId != null
                    || params.prorationMode != 0 || params.hasSkuPackageName)
                    && !flowClient.k) {
                  BillingLog.warn("BillingClient",
                      "Current client doesn't support extra params for buy intent.");
                  result = BillingStatuses.EXTRA_PARAMS_NOT_SUPPORTED;
                  break deliverResult;
                }
                // More than one SKU requires r.
                if (skuList.size() > 1 && !flowClient.r) {
                  BillingLog.warn("BillingClient",
                      "Current client doesn't support multi-item purchases.");
                  result = BillingStatuses.MULTI_ITEM_NOT_SUPPORTED;
                  break deliverResult;
                }
                // Joins the SKUs' string forms as "a, b, c". The result is used only in log
                // messages.
                String skus = "";
                for (int index = 0; index < skuList.size(); index++) {
                  skus = skus + skuList.get(index);
                  if (index < skuList.size() - 1) {
                    skus = skus + ", ";
                  }
                }
                BillingLog.log("BillingClient",
                    "Constructing buy intent for " + skus + ", item type: " + skuType);
                Handler handler;
                Callable callable;
                // k selects the extras-carrying task. Otherwise BuyIntentTask is used and none of
                // these extras are sent.
                if (flowClient.k) {
                  boolean supportsApi9 = flowClient.m;
                  boolean pendingPurchases = flowClient.s;
                  String libraryVersion = flowClient.b;
                  Bundle extras = new Bundle();
                  extras.putString("playBillingLibraryVersion", libraryVersion);
                  int prorationMode = params.prorationMode;
                  if (prorationMode != 0) {
                    extras.putInt("prorationMode", prorationMode);
                  }
                  if (!TextUtils.isEmpty(params.accountId)) {
                    extras.putString("accountId", params.accountId);
                  }
                  if (!TextUtils.isEmpty(params.profileId)) {
                    extras.putString("obfuscatedProfileId", params.profileId);
                  }
                  if (params.vrPurchase) {
                    extras.putBoolean("vr", true);
                  }
                  if (!TextUtils.isEmpty(null)) {
                    extras.putStringArrayList("skusToReplace",
                        new ArrayList<>(Arrays.asList(new String[] {null})));
                  }
                  if (!TextUtils.isEmpty(params.oldPurchaseToken)) {
                    extras.putString("oldSkuPurchaseToken", params.oldPurchaseToken);
                  }
                  if (!TextUtils.isEmpty(null)) {
                    extras.putString("oldSkuPurchaseId", null);
                  }
                  if (!TextUtils.isEmpty(null)) {
                    extras.putString("paymentsPurchaseParams", null);
                  }
                  // Pending purchases are requested only when both m and s are set.
                  if (supportsApi9 && pendingPurchases) {
                    extras.putBoolean("enablePendingPurchases", true);
                  }
                  ArrayList<String> skuDetailsTokens = new ArrayList<>();
                  ArrayList<String> offerIdTokens = new ArrayList<>();
                  ArrayList<String> offerIds = new ArrayList<>();
                  ArrayList<Integer> offerTypes = new ArrayList<>();
                  ArrayList<String> serializedDocids = new ArrayList<>();
                  int skuCount = skuList.size();
                  boolean hasOfferIdTokens = false;
                  boolean hasOfferIds = false;
                  boolean hasOfferTypes = false;
                  boolean hasSerializedDocids = false;
                  // The four offer lists stay index-aligned with skuList: every SKU adds an entry,
                  // even an empty or zero one. A list is sent only when at least one entry is
                  // non-empty. skuDetailsTokens skips empty tokens, so its indexes can differ.
                  for (int index = 0; index < skuCount; index++) {
                    SkuDetails sku = skuList.get(index);
                    if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                      skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                    }
                    String originalJson = sku.a;
                    String offerIdToken = "";
                    // The offer token is read from the raw JSON string in a. Malformed JSON leaves
                    // it empty instead of aborting the purchase.
                    try {
                      offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                    } catch (JSONException e) {
                    }
                    String offerId = sku.b.optString("offer_id");
                    int offerType = sku.b.optInt("offer_type");
                    String serializedDocid = sku.b.optString("serializedDocid");
                    offerIdTokens.add(offerIdToken);
                    hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                    offerIds.add(offerId);
                    hasOfferIds |= !TextUtils.isEmpty(offerId);
                    offerTypes.add(Integer.valueOf(offerType));
                    hasOfferTypes |= offerType != 0;
                    hasSerializedDocids |= !TextUtils.isEmpty(serializedDocid);
                    serializedDocids.add(serializedDocid);
                  }
                  if (!skuDetailsTokens.isEmpty()) {
                    extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                  }
                  if (hasOfferIdTokens) {
                    // Offer tokens require p; without it the result is FEATURE_NOT_SUPPORTED and
                    // no intent is requested.
                    if (!flowClient.p) {
                      result = BillingStatuses.FEATURE_NOT_SUPPORTED;
                      break deliverResult;
                    }
                    extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                  }
                  if (hasOfferIds) {
                    extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                  }
                  if (hasOfferTypes) {
                    extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                  }
                  if (hasSerializedDocids) {
                    extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                  }
                  boolean hasPackageName;
                  if (!TextUtils.isEmpty(firstSku.c())) {
                    extras.putString("skuPackageName", firstSku.c());
                    hasPackageName = true;
                  } else {
                    hasPackageName = false;
                  }
                  if (!TextUtils.isEmpty(null)) {
                    extras.putString("accountName", null);
                  }
                  // The first SKU is the main item. The others, from index 1 on, go into two
                  // parallel lists sized one less than skuList.
                  if (skuList.size() > 1) {
                    ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                    for (int index = 1; index < skuList.size(); index++) {
                      additionalSkus.add(skuList.get(index).a());
                      additionalSkuTypes.add(skuList.get(index).b());
                    }
                    extras.putStringArrayList("additionalSkus", additionalSkus);
                    extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                  }
                  // Forwards the launching activity's PROXY_PACKAGE extra with that package's
                  // version name. If the package is not installed, the literal "package not found"
                  // is sent instead.
                  if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                    extras.putString("proxyPackage", proxyPackage);
                    try {
                      extras.putString("proxyPackageVersion",
                          flowClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                      extras.putString("proxyPackageVersion", "package not found");
                    }
                  }
                  // Example: if q is false and m is true, the version is 9. A VR purchase without
                  // q or m uses 7.
                  int apiVersion;
                  if (flowClient.q && hasPackageName) {
                    apiVersion = 15;
                  } else if (flowClient.m) {
                    apiVersion = 9;
                  } else {
                    apiVersion = params.vrPurchase ? 7 : 6;
                  }
                  BuyIntentExtraParamsTask extraParamsTask =
                      new BuyIntentExtraParamsTask(flowClient, apiVersion, firstSku, skuType, params, extras);
                  handler = flowClient.c;
                  callable = extraParamsTask;
                } else {
                  BuyIntentTask buyIntentTask = new BuyIntentTask(flowClient, firstSku, skuType);
                  handler = flowClient.c;
                  callable = buyIntentTask;
                }
                // The task is scheduled with a 5000 ms limit, and get() waits the same 5000 ms. A
                // timeout or cancellation ends as SERVICE_TIMEOUT.
                Future future = flowClient.e(callable, 5000L, null, handler);
                try {
                  Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                  int responseCode = BillingLog.responseCode(buyIntentBundle, "BillingClient");
                  BillingLog.debugMessage(buyIntentBundle, "BillingClient");
                  // A non-zero code is reported through c() with that exact code and returns at
                  // once, so it is not reported a second time below.
                  if (responseCode != 0) {
                    BillingLog.warn("BillingClient",
                        "Unable to buy item, Error response code: " + responseCode);
                    BillingStatus status = new BillingStatus();
                    status.responseCode = responseCode;
                    flowClient.c(status);
                    return true;
                  }
                  // The PendingIntent from the bundle is handed to ProxyBillingActivity. Success
                  // returns without calling c().
                  Intent intent = new Intent(activity, ProxyBillingActivity.class);
                  intent.putExtra("BUY_INTENT",
                      (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                  activity.startActivity(intent);
                } catch (TimeoutException | CancellationException e) {
                  BillingLog.warn("BillingClient",
                      "Time out while launching billing flow: ; for sku: " + skus + "; try to reconnect");
                  result = BillingStatuses.SERVICE_TIMEOUT;
                  break deliverResult;
                } catch (Exception e) {
                  BillingLog.warn("BillingClient",
                      "Exception while launching billing flow: ; for sku: " + skus + "; try to reconnect");
                  break serviceDisconnected;
                }
                BillingStatus ok = BillingStatuses.OK;
                return true;
              }
            }
            result = BillingStatuses.SERVICE_DISCONNECTED;
          }
          flowClient.c(result);
        } else {
          MessageHelper.show(billingClientLifecycle.application, R.string.error_subscription_not_supported);
        }
        return true;
      }
      case 1: {
        k_2 fragment = this.settingsFragment;
        int flags = SettingsFragment.NO_FLAGS;
        Context context = fragment.e0();
        // Opens the Play subscriptions page for subscription_pro in this app. The resolveActivity
        // check avoids ActivityNotFoundException when nothing handles VIEW.
        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=subscription_pro&package=" + context.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
          fragment.p0(intent);
        }
        return true;
      }
      case 2: {
        k_2 fragment = this.settingsFragment;
        int flags = SettingsFragment.NO_FLAGS;
        s_2 fragmentManager = fragment.j();
        // The tag lookup stops repeated clicks from stacking a second feedback sheet.
        if (fragmentManager.I("feedback_dialog") == null) {
          BaseDialogFragment feedbackBottomSheet = new FeedbackBottomSheet();
          // Both the field and an already created dialog are set, because either may be the one in
          // use when the sheet shows.
          feedbackBottomSheet.cancelable = false;
          Dialog dialog = feedbackBottomSheet.dialog;
          if (dialog != null) {
            dialog.setCancelable(false);
          }
          feedbackBottomSheet.show(fragmentManager, "feedback_dialog");
        }
        return true;
      }
      default: {
        k_2 fragment = this.settingsFragment;
        int flags = SettingsFragment.NO_FLAGS;
        // Every action other than 0 to 2, including 3, opens the licenses screen.
        fragment.p0(new Intent(fragment.k(), OssLicensesMenuActivity.class));
        return true;
      }
    }
  }
}
