/*
 * Main menu view, built from a layout, that turns button taps into action events. After inflation
 * it binds its own layout and wires eight buttons, each sending a fixed ActionCode with no payload
 * to whatever ActionDelegate is set; with no delegate, taps do nothing. show and hide change
 * visibility and also start or stop the animated view.
 */
package com.privonix.guitarchord.feature.main.subview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent
import com.privonix.guitarchord.databinding.SubviewMainMenuBinding
import extensions.hide as hideView
import extensions.show as showView

class SubviewMainMenu : ScrollView {

    companion object {
        /**
         * The eight codes 0 to 7 are distinct, so a delegate can tell the buttons apart by
         * comparing against these shared constants.
         */
        val logTag       = ActionEvent.LogTag("SubviewMainMenu")
        val codeChord    = ActionEvent.ActionCode(0)
        val codeChordKey = ActionEvent.ActionCode(1)
        val codeLearn    = ActionEvent.ActionCode(2)
        val codeTools    = ActionEvent.ActionCode(3)
        val codeInfo     = ActionEvent.ActionCode(4)
        val codeSetting  = ActionEvent.ActionCode(5)
        val codeShare    = ActionEvent.ActionCode(6)
        val codeExit     = ActionEvent.ActionCode(7)
    }

    // ==============================================================
    // Instance Variables
    // ==============================================================
    /** Reference to a class implementing action callback interface. */
    private var delegate : ActionDelegate? = null
    /** Generated binding class. */
    private lateinit var binding : SubviewMainMenuBinding
    // ==============================================================
    // Constructors
    // ==============================================================
    constructor(context : Context, attrs: AttributeSet?) : super(context, attrs)

    // ==============================================================
    // public functions
    // ==============================================================
    fun show() {
        // The animation starts once the view is made visible and is stopped in hide, so it runs
        // only while the menu is shown.
        showView()
        binding.animatedView.start()
    }
    fun hide() {
        hideView()
        binding.animatedView.stop()
    }

    // ==============================================================
    // Overridden functions
    // ==============================================================
    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is lateinit, so calling show or hide before onFinishInflate has run throws
        // UninitializedPropertyAccessException.
        binding = SubviewMainMenuBinding.bind(this)
        bindListeners()
    }
    // ==============================================================
    // setters and getters
    // ==============================================================
    fun setDelegate(delegate : ActionDelegate){
        // The listeners read delegate at click time, so it can be set before or after inflation
        // and replaced later; each tap goes to the current delegate.
        this.delegate = delegate
    }
    // ==============================================================
    // private functions
    // ==============================================================
    private fun bindListeners() {
        // Every listener passes null as the second argument, so receivers must rely on the action
        // code alone.
        binding.btnChordKey.setOnClickListener {
            delegate?.onAction(codeChordKey, null)
        }
        binding.btnLearn.setOnClickListener {
            delegate?.onAction(codeLearn, null)
        }
        binding.btnChord.setOnClickListener {
            delegate?.onAction(codeChord, null)
        }
        binding.btnExit.setOnClickListener {
            delegate?.onAction(codeExit, null)
        }
        binding.btnTools.setOnClickListener {
            delegate?.onAction(codeTools, null)
        }
        binding.btnInfo.setOnClickListener {
            delegate?.onAction(codeInfo, null)
        }
        binding.btnSetting.setOnClickListener {
            delegate?.onAction(codeSetting, null)
        }
        binding.btnShare.setOnClickListener {
            delegate?.onAction(codeShare, null)
        }
    }
}
