/*
 * Fetches a custom ad through the activity's use case and shows it in a dialog with the ad image
 * and optional Facebook and Telegram buttons. The dialog opens after a short pause, cannot be
 * dismissed by back or an outside touch for ten seconds, and after that becomes cancelable. The
 * Telegram button goes through openTelegram, which prefers a tg deep link when a Telegram client
 * is installed and otherwise opens the t.me web address.
 */
package valvolor

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.chords.CustomAds
import app.chords.CustomAdsAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.host.HostActivity
import com.privonix.guitarchord.databinding.DialogCustomPopupAdsBinding
import kotlinx.coroutines.delay
import launcher.ActivityLaunchHelper
import util.CoroutineUtils
import util.ViewUtils

suspend fun premiumPopupCoroutine(activity: HostActivity) {
  
  // Returns only when the use case yields null; a non-null result of another type makes the cast
  // throw.
  val ad = activity.getListUseCase.execute(Unit) as CustomAds? ?: return
  val dialog = AlertDialog.Builder(activity).create()
  val view = DialogCustomPopupAdsBinding.inflate(ViewUtils.layoutInflater(activity)).apply {
  
    // loading animation
    CircularProgressDrawable(activity).apply {
      val color = ContextCompat.getColor(activity, R.color.white)
      // The spinner must be started to animate, and it serves as Glide's placeholder until the
      // image arrives.
      strokeWidth = 5f; centerRadius = 30f; setColorSchemeColors(color)
      start()
    }.also {
      // DiskCacheStrategy.NONE stops the image from being kept in the disk cache, so it is fetched
      // again on each show.
      Glide.with(activity).asDrawable().load(ad.imgLinkMm).fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(it).into(ivPopup)
    }
  
    // cancel button
    btnCancel.setOnClickListener { dialog.dismiss() }
  
    // actions
    with(ad.adsActions) {
    
      // FB
      firstOrNull { it.actionType.let {type -> type == 1 || type == 2 } }?.also {
        // The first action whose type is 1 or 2 wires this button; if none matches, also is
        // skipped and the elvis branch hides it.
        CoroutineUtils.setVisible(btnContactFacebook, true)
        btnContactFacebook.setOnClickListener { ActivityLaunchHelper.open(activity) }
      } ?: CoroutineUtils.setVisible(btnContactFacebook, false)
    
      // Telegram
      firstOrNull { it.actionType == 3 }?.also {
        CoroutineUtils.setVisible(btnContactTelegram, true)
        // The click parameter is named _ so that it still refers to the matched Telegram action.
        btnContactTelegram.setOnClickListener { _ -> activity.openTelegram(it) }
      } ?: CoroutineUtils.setVisible(btnContactTelegram, false)
    }
  }
  
  // show
  delay(600)
  // Runs after the 600 ms pause; the dim, the transparent background and the animation are set
  // before show() so they apply to the first frame.
  dialog.run {
    setView(view.root)
    // Back and outside taps are ignored at first, and only the cancel button closes the dialog.
    setCancelable(false)
    window?.apply {
      setDimAmount(0.6f)
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      attributes?.windowAnimations = R.style.SweetDialogAnimation
    }
    show()
  }
  
  // If the calling coroutine is cancelled during this wait, the dialog stays non-cancelable.
  delay(10000)
  dialog.setCancelable(true)
}

/** Opens the action's Telegram chat in a Telegram client if one is installed, else on the web. */
fun HostActivity.openTelegram(customAdsAction: CustomAdsAction) {
    // The action's uri is used as the Telegram username in both links below.
    val telegramId = customAdsAction.uri

    // Telegram counts as installed if either client package is present
    val isTelegramInstalled = try {
        // getPackageInfo throws when the package is missing, and that exception is what marks the
        // client as absent.
        packageManager.getPackageInfo("org.telegram.messenger", 0)
        true
    } catch (e: Exception) {
        try {
            packageManager.getPackageInfo("org.thunderdog.challegram", 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    val intent: Intent = if (isTelegramInstalled) {
        try {
            // If building the deep-link intent throws, the web link is used instead.
            Intent(Intent.ACTION_VIEW, "tg://resolve?domain=$telegramId".toUri())
        } catch (e: Exception) {
            Intent(Intent.ACTION_VIEW, "https://t.me/$telegramId".toUri())
        }
    } else {
        Intent(Intent.ACTION_VIEW, "https://t.me/$telegramId".toUri())
    }

    startActivity(intent)
}
