/*
 * A settings sub-view that, once its layout is inflated, binds its children, shows the app's
 * version name in a label and makes the back button trigger the hosting activity's back handling.
 * subscribe and unsubscribe pass the view to ViewUtils.register and ViewUtils.unregister.
 */
package com.privonix.guitarchord.feature.setting.subView.aboutUs

import android.content.Context
import android.util.AttributeSet
import com.privonix.guitarchord.core.action.ActionEvent
import com.privonix.guitarchord.feature.main.subview.BaseSubView as SubView
import com.privonix.guitarchord.databinding.SubviewAboutUsBinding
import common.android.ext.ContextHelper
import common.android.ext.ViewUtils

class SubViewAboutUs @JvmOverloads constructor (
    context: Context,
    attributes: AttributeSet?
) : SubView(context, attributes) {

    /* CONSTANT VALUES */
    companion object {
        private val TAG = ActionEvent.LogTag("SubViewAboutUs")
        fun getTag() : ActionEvent.LogTag = TAG
    }

    data class AboutUsEvent(val tag: ActionEvent = getTag()) : ActionEvent()

    /* VARIABLES SECTION */
    private lateinit var binding: SubviewAboutUsBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must run before showVersionName, because reading the lateinit binding earlier throws
        // UninitializedPropertyAccessException.
        binding = SubviewAboutUsBinding.bind(this)
        showVersionName()
    }

    private fun showVersionName() {
        try {
            val pm = context.packageManager
            val version = pm.getPackageInfo(context.packageName, 0).versionName
            // A versionName of 1.2 shows as Version 1.2, and a null one shows as Version null.
            binding.tvVersionName.text = "Version $version"
        } catch (ex: Throwable) {
            // The version label is optional; any failure leaves it unchanged
        }
        // Sits outside the try, so the back button is wired even when the version lookup throws.
        setupBackButton()
    }

    private fun setupBackButton() {
        binding.btnBack.setOnClickListener {
            ContextHelper.toActivity(context).onBackPressed()
        }
    }

    fun unsubscribe() {
        ViewUtils.unregister(this@SubViewAboutUs)
    }
    fun subscribe() {
        ViewUtils.register(this@SubViewAboutUs)
    }
}
