package valvolor

import account.ui.MultiActionClickListener
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.chords.CustomAds
import com.bumptech.glide.Glide
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.host.HostActivity
import com.privonix.guitarchord.databinding.DialogCustomPopupAdsBinding
import kotlinx.coroutines.delay
import ui.actions.ClickListener
import util.CoroutineUtils
import util.ViewUtils

suspend fun premiumPopupCoroutine(activity: HostActivity) {
  
  // Nothing is shown when the use case returns no ad.
  val ad = activity.customPopupAdsUseCase.value.execute(Unit) as CustomAds? ?: return
  // Created before inflating so the cancel button listener can capture it.
  val dialog = AlertDialog.Builder(activity).create()
  val view = DialogCustomPopupAdsBinding.inflate(ViewUtils.layoutInflater(activity)).apply {
  
    // loading animation
    CircularProgressDrawable(activity).apply {
      val color = ContextCompat.getColor(activity, R.color.white)
      strokeWidth = 5f; centerRadius = 30f; setColorSchemeColors(color)
      start()
    }.also {
      Glide.with(activity).asDrawable().load(ad.imgLinkMm).m(q3.l_2.a, q3.q_2(), true)
        .e(j3.l_2.b).k(it).A(ivPopup)
    }
  
    // cancel button
    btnCancel.setOnClickListener { dialog.dismiss() }
  
    // actions
    with(ad.adsActions) {
    
      // FB
      firstOrNull { it.actionType.let {type -> type == 1 || type == 2 } }?.also {
        // Action type 1 or 2 shows this button, and the elvis branch hides it when no action
        // matches.
        CoroutineUtils.setVisible(btnContactFacebook, true)
        btnContactFacebook.setOnClickListener(ClickListener(6, activity))
      } ?: CoroutineUtils.setVisible(btnContactFacebook, false)
    
      // Telegram
      firstOrNull { it.actionType == 3 }?.also {
        CoroutineUtils.setVisible(btnContactTelegram, true)
        // Only the first type-3 action reaches the listener, and any others are ignored.
        btnContactTelegram.setOnClickListener(MultiActionClickListener(2, activity, it))
      } ?: CoroutineUtils.setVisible(btnContactTelegram, false)
    }
  }
  
  // show
  delay(600)
  dialog.run {
    g(view.root)
    // Back presses and outside taps cannot dismiss it until the ten-second delay below ends; the
    // cancel button still works.
    setCancelable(false)
    window?.apply {
      setDimAmount(0.6f)
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      attributes?.windowAnimations = R.style.SweetDialogAnimation
    }
    show()
  }
  
  // After 10000 ms the dialog becomes cancelable again if it is still showing.
  delay(10000)
  dialog.setCancelable(true)
}
