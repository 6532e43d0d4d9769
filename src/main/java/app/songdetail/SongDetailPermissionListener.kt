/*
 * Handles a Dexter single-permission request for saving: a grant posts a save event on the
 * fragment's save view model, a denial shows a toast, and a rationale prompt continues the
 * request.
 */
package app.songdetail

import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.songdetail.SongDetailFragment
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import util.ViewUtils

internal class SongDetailPermissionListener(private val fragment: SongDetailFragment) :
  PermissionListener {

  override fun onPermissionGranted(response: PermissionGrantedResponse) =
    fragment.saveViewModel().saveEvent.postValue(Unit)

  override fun onPermissionRationaleShouldBeShown(
    permission: PermissionRequest?,
    token: PermissionToken?
  ) {
    // Continues without showing any rationale; with a null token nothing is called.
    token?.continuePermissionRequest()
  }

  override fun onPermissionDenied(response: PermissionDeniedResponse) =
    ViewUtils.showToast(fragment.requireContext(), R.string.without_this_permission_you_cant_save)
}
