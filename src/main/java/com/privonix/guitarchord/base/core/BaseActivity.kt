/*
 * Base for activities that use view binding: each subclass supplies binding, and onCreate sets its
 * root as the content view right after the superclass call.
 */
package com.privonix.guitarchord.base.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB: ViewBinding> : AppCompatActivity() {
    abstract val binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
