package com.privonix.guitarchord.feature.main

import android.content.Intent
import android.net.Uri

// "Rate us": opens the app's store listing.
fun MainFragment.requestInAppReview() {
    val context = requireContext()
    val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
    startActivity(Intent(Intent.ACTION_VIEW, uri))
}
