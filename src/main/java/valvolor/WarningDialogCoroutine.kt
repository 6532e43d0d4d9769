/*
 * Shows WarningDialogFragment with a message only when the count use case returns true and the
 * detail use case returns a non-empty string; in every other case it returns without showing
 * anything.
 */
package valvolor

import com.privonix.guitarchord.feature.host.HostActivity
import com.privonix.guitarchord.feature.host.warningdialog.WarningDialogFragment
import kotlinx.coroutines.delay
import util.ViewUtils

suspend fun warningDialogCoroutine(activity: HostActivity) {
  val message = if (!(activity.getCountUseCase.execute(Unit) as Boolean)) return else {
    (activity.getDetailUseCase.execute(Unit) as String?)?.let { if (it.isEmpty()) return else it } ?: return
  }
  delay(300)
  // show warning dialog fragment
  val args = Pair("message", message)
  val warningDialog = WarningDialogFragment().apply { arguments = ViewUtils.bundleOf(args) }
  // The tag lookup keeps a second copy from being shown while one is already attached.
  if (activity.supportFragmentManager.findFragmentByTag("WarningDialogFragment")== null) {
    warningDialog.show(activity.supportFragmentManager, "WarningDialogFragment")
  }
}
