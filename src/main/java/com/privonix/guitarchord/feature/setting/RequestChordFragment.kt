/*
 * Builds the request-chord page. The send button opens a mailto intent addressed to the
 * request_chord_email string, with the subject from resources and the typed song as the body.
 * ACTION_SENDTO with a bare mailto: uri limits the choice to email apps.
 */
package com.privonix.guitarchord.feature.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentRequestChordBinding

/** Settings' request-chord page: sending opens the user's mail app with the song asked for. */
class RequestChordFragment : BaseFragment<FragmentRequestChordBinding>() {

    override val bindingFactory: (LayoutInflater) -> FragmentRequestChordBinding = FragmentRequestChordBinding::inflate

    override fun onViewBound() {
        val binding = binding!!
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.btnSend.setOnClickListener {
            try {
                // EXTRA_EMAIL expects an array of addresses, hence arrayOf even for one.
                startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.request_chord_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.request_chord_subject))
                        .putExtra(Intent.EXTRA_TEXT, binding.edtSong.text.toString())
                )
            } catch (e: ActivityNotFoundException) {
                // No mail app on the device; nothing to open.
            }
        }
    }
}
