package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object ActivityLaunchHelper {
    private const val PURCHASE_URL = "https://app.example/"
    private const val PAGE_URL = "https://www.facebook.com/examplepage"

    // Premium is bought outside the app, on its web page.
    @JvmStatic
    fun openPurchase(context: Context) = view(context, PURCHASE_URL)

    // Contact page of the custom popup ad.
    @JvmStatic
    fun open(context: Context) = view(context, PAGE_URL)

    private fun view(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
