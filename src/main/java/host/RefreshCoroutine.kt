/*
 * Asks the user to update, and opens the app's store listing only if they accept the prompt.
 */
package host

import android.content.Intent
import android.net.Uri
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.host.HostActivity
import dialogs.ConfirmDialogs

// Offers the store listing when a newer version is out.
suspend fun refreshCoroutine(activity: HostActivity) {
    // The last argument is the lambda the dialog runs when it is confirmed.
    ConfirmDialogs.show(activity, activity.getString(R.string.lbl_update_now), activity.getString(R.string.lbl_ok), true) {
        // The link is built from the running package name, so it follows the installed
        // applicationId.
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
