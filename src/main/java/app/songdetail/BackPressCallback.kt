/*
 * Runs on back press from the song detail screen: clears the keep-screen-on window flag (skipped
 * if the window is null), posts a dialog event to the shared view model, then calls g on the
 * navigation controller.
 */
package app.songdetail

import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import com.privonix.guitarchord.feature.songdetail.SongDetailFragment

internal class BackPressCallback(private val fragment: SongDetailFragment) :
  Function1<OnBackPressedCallback, Unit> {

  override fun invoke(callback: OnBackPressedCallback) {
    fragment.requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    fragment.sharedViewModelHost.value.dialogEvents.postValue(Unit)
    fragment.navController.value.g()
  }
}
