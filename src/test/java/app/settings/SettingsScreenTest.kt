/*
 * Drives the settings page inside a running main activity and checks its rows, its billing state
 * and the feedback sheet. Each test gets a fresh activity, and the settings fragment and its
 * billing lifecycle are then read from it in field order. Purchases are fed straight into that
 * lifecycle. openFeedback opens the sheet and fills in its message. After each action the main
 * looper is idled, so posted work and fragment transactions finish before the asserts.
 */
package app.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import app.feedback.FeedbackBottomSheet
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.ui.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * setup() takes the activity through create, start and resume, so its views and the pager
     * exist before the settings tab is chosen below.
     */
    private val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val settings = host.run {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_settings
        idle()
        // ViewPager2's fragment adapter tags each page "f" plus its item id, and settings is page
        // 1, so its fragment is "f1". The idle before this lets the pager attach it; without it
        // the lookup gives null and the cast throws.
        supportFragmentManager.findFragmentByTag("f1") as SettingsFragment
    }
    private val billing = settings.billingClientLifecycle

    /**
     * Looks up a preference by the string a key resource holds; the !! makes a missing key fail
     * the test at once.
     */
    private fun row(key: Int): Preference = settings.findPreference(host.getString(key))!!

    /**
     * Runs every task already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openFeedback(text: String): FeedbackBottomSheet {
        row(R.string.key_send_feedback).performClick()
        idle()
        val sheet = settings.childFragmentManager.findFragmentByTag("feedback_dialog") as FeedbackBottomSheet
        // A non-cancelable sheet is not closed directly by back or an outside touch; the back test
        // below checks that back shows a prompt instead.
        assertFalse(sheet.isCancelable)
        sheet.requireView().findViewById<TextInputEditText>(R.id.feedback_edit).setText(text)
        return sheet
    }

    @Test
    fun rowsFollowTheSubscriptionState() {
        assertTrue(row(R.string.key_subscribe_ad_free).isVisible)
        assertFalse(row(R.string.key_manage_subscribe).isVisible)
        // The version row shows the same 1.5.2 that the feedback body carries.
        assertEquals("1.5.2", row(R.string.key_version).summary)

        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // An acknowledged subscription_pro purchase in state 0 with an OK result; the idle lets
        // the row visibility follow the new state.
        billing.onPurchasesUpdated(ok, mutableListOf(Purchase("""{"productId":"subscription_pro","purchaseState":0,"acknowledged":true}""", "")))
        idle()
        assertFalse(row(R.string.key_subscribe_ad_free).isVisible)
        assertTrue(row(R.string.key_manage_subscribe).isVisible)
    }

    @Test
    fun subscribeWithoutAStoreLeavesTheAppUnpaid() {
        row(R.string.key_subscribe_ad_free).performClick()
        idle()
        assertFalse(billing.isSubscribed.value)
        assertTrue(row(R.string.key_subscribe_ad_free).isVisible)
        // nextStartedActivity removes and returns the oldest started intent, so null means the
        // click started nothing.
        assertNull(shadowOf(host).nextStartedActivity)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun sendFeedbackOpensAMailChooserWithTheFormattedBody() {
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // Registers one handler for a mailto SENDTO intent, so the package manager finds a mail
        // app for it.
        shadowOf(host.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" }
        })
        val sheet = openFeedback("The alarm rang late")
        sheet.requireView().findViewById<TextView>(R.id.btn_send).performClick()
        idle()

        // The send starts a chooser for result; its EXTRA_INTENT holds the mail intent, which must
        // keep the same action and mailto data.
        val chooser = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(mail.action, sent.action)
        assertEquals(mail.data, sent.data)
        assertArrayEquals(arrayOf("support@mail.example"), sent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Alarmob feedback", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body is "App version: ", the version, a blank line, then the typed message.
        assertEquals("App version: 1.5.2\n\nThe alarm rang late", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backWithTextAsksBeforeDismissing() {
        val sheet = openFeedback("Half a message")
        val sheetDialog = sheet.requireDialog()
        // A Dialog acts on back at the key-up of a tracked key-down, so both events are sent.
        sheetDialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        sheetDialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        // The latest shown dialog must be a new alert, not the sheet, with the lost-message text,
        // while the sheet stays open behind it.
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertNotSame(sheetDialog, prompt)
        assertEquals(host.getString(R.string.txt_message_will_be_lost), prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(sheetDialog.isShowing)

        // Confirming closes the sheet and removes its fragment from the child manager.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(sheetDialog.isShowing)
        assertNull(settings.childFragmentManager.findFragmentByTag("feedback_dialog"))
    }

    @Test
    fun typedKeysReachTheMessage() {
        val sheet = openFeedback("")
        val edit = sheet.requireView().findViewById<TextInputEditText>(R.id.feedback_edit)
        // Key events sent to the dialog go to its focused view, so the edit field takes focus
        // first.
        edit.requestFocus()
        sheet.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))
        sheet.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A))
        idle()
        assertEquals("a", edit.text.toString())
        // Checking the view model too shows that each typed change is pushed to it, not just shown
        // in the field.
        assertEquals("a", sheet.viewModel.text.value)
    }
}
