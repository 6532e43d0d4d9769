/*
 * Shows a song's tab sheet: a key label, a wrapped intro line and a wrapped round line of tappable
 * chords, and a lyrics body, all inside a scroll view that can scroll itself. After inflation
 * builds the view holder, the caller must supply a coroutine scope and an action, then call
 * setTabSheet, which reads a TabSheetModel, shifts the key, intro and round chords by capo and
 * transpose, and fills each section. startAutoScroll runs a countdown, waits, and scrolls one
 * pixel at a time while the shared autoScrollStarted flag stays true; stopAutoScroll clears it. A
 * double tap on the scroll view and the body's play callback both reach the caller through
 * tabSheetAction.
 */
package com.privonix.guitarchord.tabsheet.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import bindings.TabSheetLayoutHolder
import com.privonix.guitarchord.R
import extensions.hide as hideView
import extensions.setVisible
import extensions.show as showView
import app.tabsheet.click.ChordDynamicPatternClickListener
import app.tabsheet.click.ChordMixedPatternClickListener
import app.tabsheet.click.LabelledTextClickListener
import app.tabsheet.TabSheetIntroModel
import app.tabsheet.TabSheetIntroTabsModel
import app.tabsheet.TabSheetModel
import extensions.screenWidth
import extensions.dp
import extensions.layoutInflater
import utils.transposeChord
import lyrics.newGroupLayout
import lyrics.newLineLayout
import lyrics.newLyricView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Compound view whose binding stays null until onFinishInflate runs, so the binding?. calls before
 * that do nothing and the binding!! calls in the scroll code would throw.
 */
class TabSheetView : ConstraintLayout {

    /** display action */
    internal var tabSheetAction: TabSheetBodyView.TabSheetAction? = null

    /** Display toggles */
    var autoScrollStarted = false
    /**
     * Transpose amount from the model, added to the capo when intro and round chords are shifted
     * for display.
     */
    internal var chordShift = 0
    /**
     * Capo from the model, 0 when the model has none; every displayed chord is moved by it.
     */
    private var capo = 0
    internal var keyName = ""
    /**
     * Intro chords moved by the capo only; setTabSheet appends to this list and does not clear it
     * first.
     */
    internal val introEntries = arrayListOf<TabSheetIntroTabsModel>()
    /**
     * Copied from the intro's repeat, 1 when there is no intro.
     */
    internal var introBeatCount = 1
    /**
     * Round chords moved by the capo only, appended to in the same way as introEntries.
     */
    internal val roundEntries = arrayListOf<TabSheetIntroTabsModel>()
    /**
     * Intro repeat count; startAutoScroll waits 10 seconds for each repeat before scrolling.
     */
    private var repeatCount = 1
    var canScroll = true
    internal var textSize = 12f
    /**
     * Must be set through setLifecycleScope before startAutoScroll or stopAutoScroll, or reading
     * this lateinit property throws.
     */
    internal lateinit var scope: CoroutineScope

    /** The text size under the name the song screen reads it by. */
    internal val fontSize get() = textSize

    /** Characters a chord tap strips besides the separators; none. */
    @JvmField
    val ignoredChordChars = ""

    /** Where the intro, round and key taps report their chord: the sheet's action. */
    @JvmField
    var chordClickListener: TabSheetBodyView.OnChordClickListener? =
        TabSheetBodyView.OnChordClickListener { chord -> tabSheetAction?.onChordSelected(chord) }

    /** Display view binding */
    internal var binding: TabSheetLayoutHolder? = null

    /**
     * View style and inflations
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    )

    /**
     * Inflates the layout unattached, checks each required child, wraps the children in a
     * TabSheetLayoutHolder, and only then adds the inflated root to this view.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val view: View = context.layoutInflater.inflate(R.layout.view_tab_sheet, this, false)
        val ivLogo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivLogo)
        val layoutDisplayTabs = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_display_tabs)
        val layoutProcessing = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutProcessing)
        val linearIntro = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linear_intro)
        val linearRound = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linear_round)
        val nestedScrollView = ViewBindings.findChildViewById<GestureNestedScrollView>(view, R.id.nestedScrollView)
        val scrollBody = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.scroll_body)
        val tabSheetBody = ViewBindings.findChildViewById<TabSheetBodyView>(view, R.id.tabSheetBody)
        val tvCounter = ViewBindings.findChildViewById<TextView>(view, R.id.tvCounter)
        val tvKey = ViewBindings.findChildViewById<MMTabSheetTextView>(view, R.id.tvKey)
        val viewDarkTransparent = ViewBindings.findChildViewById<View>(view, R.id.viewDarkTransparent)

        // A missing child fails at once with its resource name in the message, rather than failing
        // later as a null holder field.
        if (ivLogo == null) throw NullPointerException(missingId(view, R.id.ivLogo))
        if (layoutDisplayTabs == null) throw NullPointerException(missingId(view, R.id.layout_display_tabs))
        if (layoutProcessing == null) throw NullPointerException(missingId(view, R.id.layoutProcessing))
        if (linearIntro == null) throw NullPointerException(missingId(view, R.id.linear_intro))
        if (linearRound == null) throw NullPointerException(missingId(view, R.id.linear_round))
        if (nestedScrollView == null) throw NullPointerException(missingId(view, R.id.nestedScrollView))
        if (scrollBody == null) throw NullPointerException(missingId(view, R.id.scroll_body))
        if (tabSheetBody == null) throw NullPointerException(missingId(view, R.id.tabSheetBody))
        if (tvCounter == null) throw NullPointerException(missingId(view, R.id.tvCounter))
        if (tvKey == null) throw NullPointerException(missingId(view, R.id.tvKey))
        if (viewDarkTransparent == null) throw NullPointerException(missingId(view, R.id.viewDarkTransparent))

        // The inflated root must be a ConstraintLayout, or this cast throws.
        binding = TabSheetLayoutHolder(
            rootView = view as ConstraintLayout,
            layoutDisplayTabs = layoutDisplayTabs,
            layoutProcessing = layoutProcessing,
            linearIntro = linearIntro,
            linearRound = linearRound,
            nestedScrollView = nestedScrollView,
            scrollBody = scrollBody,
            tabSheetBody = tabSheetBody,
            tvCounter = tvCounter,
            tvKey = tvKey,
            viewDarkTransparent = viewDarkTransparent
        )
        addView(view)

        // A double tap on the scroll area is forwarded as the action's onPlay.
        binding?.nestedScrollView?.setOnGestureActions(object :
            GestureNestedScrollView.GestureActions {
            override fun onDoubleTap() {
                tabSheetAction?.onPlay()
            }
        })
    }

    /**
     * Builds the exception message from the full resource name of the missing ID.
     */
    private fun missingId(rootView: View, missingId: Int): String {
        return "Missing required view with ID: ${rootView.resources.getResourceName(missingId)}"
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Auto scroll actions
     */
    suspend fun startCountDown(from: Int) {
        // One Animation object is shared by every number in the countdown.
        val anim = AnimationUtils.loadAnimation(context, R.anim.zoom_in)
        // from = 3 shows 3, 2 and 1 in turn; from below 1 shows nothing and returns at once.
        for (a in from downTo 1) {
            binding!!.let {
                it.tvCounter.setVisible(true)
                it.tvCounter.text = a.toString()
                it.tvCounter.startAnimation(anim)
                // Suspends until the zoom animation ends, so the numbers appear one after another
                // rather than all at once.
                suspendCoroutine<Unit> { cont ->
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        // The counter is hidden before the coroutine resumes, so the next number
                        // starts on a cleared label.
                        override fun onAnimationEnd(animation: Animation?) {
                            binding!!.let { binding ->
                                binding.tvCounter.setVisible(false)
                                cont.resume(Unit)
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                    })
                }
            }
        }
    }

    /**
     * Returns at once; the work runs in a coroutine on the main thread in the scope from
     * setLifecycleScope.
     */
    fun startAutoScroll(scrollDuration: Int) {
        scope.launch(Dispatchers.Main) {
            // Gives layout time to settle before the measured heights below are read.
            delay(600)
            binding!!.let {
                // Scrollable distance in pixels: content height minus viewport height. Content
                // 3000 px in a 1000 px viewport gives 2000.
                val offset = it.layoutDisplayTabs.measuredHeight - it.nestedScrollView.measuredHeight
                // When the content fits the viewport, the action's onClose is called and nothing
                // scrolls.
                if (offset <= 0) {
                    tabSheetAction?.onClose()
                } else {
                    autoScrollStarted = true
                    startCountDown(3)
                    tabSheetAction?.onShare()

                    val delay = 1
                    // Milliseconds per pixel, using integer division. For 120 seconds over 2000
                    // px, 120000 / 2000 = 60 ms. If the offset is larger than scrollDuration *
                    // 1000, the quotient is 0 and is raised to 1.
                    val step = (scrollDuration * 1000 / offset * delay).coerceAtLeast(1)

                    Timber.e("Delay $step")

                    // The waits below apply only when scrolling starts from the top; a sheet
                    // already scrolled down resumes moving straight away.
                    val firstStart = binding?.nestedScrollView?.scrollY ?: 0
                    // From the top, the wait is 15 s, plus 10 s per intro repeat when the intro or
                    // round is visible. Two repeats give 15 + 20 = 35 s.
                    if (firstStart <= 0) {
                        // Main delay
                        delay(15000)

                        // Intro or Round delay
                        val showRound = !binding!!.let { binding ->
                            binding.linearRound.visibility != View.VISIBLE
                                    && binding.linearIntro.visibility != View.VISIBLE
                        }
                        if (showRound) {
                            delay(10000L * repeatCount)
                        }
                    }

                    // Each pass smooth-scrolls one pixel over step ms, then waits step ms. The
                    // loop ends only once stopAutoScroll has set the flag false and the current
                    // wait has finished.
                    while (autoScrollStarted) {
                        binding!!.nestedScrollView.smoothScrollBy(
                            0,
                            delay,
                            step
                        )
                        delay(step.toLong())
                    }
                }
            }
        }
    }

    /**
     * Clears the flag on the main thread, the same thread the scroll loop reads it on, then calls
     * the action's onEdit.
     */
    fun stopAutoScroll() {
        scope.launch(Dispatchers.Main) {
            autoScrollStarted = false
            tabSheetAction?.onEdit()
        }
    }

    /**
     * Must run before either auto-scroll method; the same scope is also passed to the body view.
     */
    fun setLifecycleScope(lifecycleScope: CoroutineScope) {
        scope = lifecycleScope
        binding?.tabSheetBody?.setLifecycleScope(lifecycleScope)
    }

    fun setScrollingEnabled(enabled: Boolean) {
        binding?.nestedScrollView?.setScrollingEnabled(enabled)
    }

    fun setTabSheetAction(tabSheetAction: TabSheetBodyView.TabSheetAction) {
        this.tabSheetAction = tabSheetAction
    }

    /**
     * Prepare the display of the intro section
     */
    @SuppressLint("SetTextI18n")
    private fun setUpIntro(intro: TabSheetIntroModel?) {
        // An intro with no tabs is hidden just as a missing intro is.
        if (intro == null || intro.tabs.isNullOrEmpty()) {
            binding?.linearIntro?.hideView()
        } else {
            binding?.let {

                it.linearIntro.removeAllViews()
                it.linearIntro.showView()
                // Each line of chords may use the screen width minus the width of the title that
                // precedes it.
                val screenWidth = context.screenWidth
                val introTitle =
                    context.newLyricView(textSize).apply {
                        setPadding(0, 0, context.dp(4f).toInt(), 0)
                        text = resources.getString(R.string.lbl_intro_title)
                        measure(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        it.linearIntro.addView(this)
                    }

                val widthAdjust = screenWidth - introTitle.measuredWidth
                val vgParent = context.newGroupLayout()
                var vgChild = context.newLineLayout()
                // Chords are packed left to right into line layouts; when the next chord would
                // overflow the current line, that line is closed and a new one is started.
                intro.tabs!!.forEachIndexed { index, introTabsModel ->
                    context.newLyricView(textSize).apply {
                        // When the intro repeats, the first chord gets an opening parenthesis and
                        // the last gets ")x" and the count. With repeat 3 and chords C and G of
                        // pitch 1, the text reads " (C _" and " G _ )x3".
                        if (intro.repeat > 1 && index == 0) {
                            text = "("
                        }
                        text = " $text${introTabsModel.chord}"
                        // One " _" is added per beat of pitch; pitch 0 adds none, and a null pitch
                        // throws.
                        for (i in 1..introTabsModel.pitch!!) {
                            text = "$text _"
                        }
                        if (intro.repeat > 1 && index == intro.tabs!!.lastIndex) {
                            text = "$text )x${intro.repeat}"
                        }
                        measure(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        vgChild.measure(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        // The line is re-measured before each chord, so its width does not yet
                        // include the chord being placed.
                        if (vgChild.measuredWidth + this.measuredWidth <= widthAdjust) {
                            vgChild.addView(this)
                        } else {
                            vgParent.addView(vgChild)
                            vgChild = context.newLineLayout()
                            vgChild.addView(this)
                        }
                        setOnClickListener(ChordDynamicPatternClickListener(this, this@TabSheetView, 1))
                    }
                }
                vgParent.addView(vgChild)
                it.linearIntro.addView(vgParent)
            }
        }
    }

    /**
     * Prepare the display of the round section
     */
    @SuppressLint("SetTextI18n")
    private fun setUpRound(round: List<TabSheetIntroTabsModel>?) {
        // A null round and an empty round are both hidden.
        if (round.isNullOrEmpty()) {
            binding?.linearRound?.hideView()
        } else {
            binding?.let {
                it.linearRound.removeAllViews()
                it.linearRound.showView()
                val screenWidth = context.screenWidth
                val introTitle =
                    context.newLyricView(textSize).apply {
                        setPadding(0, 0, context.dp(4f).toInt(), 0)
                        text = resources.getString(R.string.lbl_round_title)
                        measure(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        it.linearRound.addView(this)
                    }

                val widthAdjust = screenWidth - introTitle.measuredWidth
                val vgParent = context.newGroupLayout()
                var vgChild = context.newLineLayout()
                round.forEach { introTabsModel ->
                    context.newLyricView(textSize).apply {

                        // Round chords are shown in blue, with no leading space or repeat
                        // brackets, unlike intro chords.
                        setTextColor(ContextCompat.getColor(context, R.color.colorBlue))

                        text =
                            introTabsModel.chord
                        for (i in 1..introTabsModel.pitch!!) {
                            text = "$text _"
                        }

                        measure(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )

                        vgChild.measure(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )

                        // Uses the same line-wrapping rule as the intro.
                        if (vgChild.measuredWidth + this.measuredWidth <= widthAdjust) {
                            vgChild.addView(this)
                        } else {
                            vgParent.addView(vgChild)
                            vgChild = context.newLineLayout()
                            vgChild.addView(this)
                        }
                        setOnClickListener(ChordMixedPatternClickListener(this, this@TabSheetView, 0))
                    }
                }
                vgParent.addView(vgChild)
                it.linearRound.addView(vgParent)
            }
        }
    }

    /**
     * Display class implementations
     */
    fun setTabSheet(tabsSheetModel: TabSheetModel) {

        tabsSheetModel.run {
            // Stored for the auto-scroll wait; 1 when there is no intro.
            repeatCount = intro?.repeat ?: 1
            this@TabSheetView.textSize = addedChordsFontSize.toFloat()
            chordShift = transpose
            // A null capo counts as no capo.
            this@TabSheetView.capo = this.capo ?: 0
            binding?.run {
                // setup key title
                if (key.isNullOrEmpty()) {
                    tvKey.hideView()
                } else {
                    tvKey.showView()
                    tvKey.textSize = this@TabSheetView.textSize
                    // keyName holds the key moved by the capo only; the label then moves it again
                    // by the transpose amount, so it shows the key shifted by both.
                    keyName = transposeChord(this@TabSheetView.capo, key!!)
                    tvKey.text = "${tvKey.resources.getString(R.string.lbl_key)} : ${transposeChord(chordShift, keyName)}"
                    tvKey.setOnClickListener(LabelledTextClickListener(tvKey, this@TabSheetView, 0))
                }
            }

            // Check intro chords
            if (intro != null) {
                // Each intro chord gives two copies: a capo-only copy kept in introEntries, and a
                // copy shifted by capo plus transpose that is returned for display. A null chord
                // stays null in both.
                val headers = intro!!.tabs?.map { introTabsModel ->
                    // chord shifted by the capo only
                    introEntries.add(
                        TabSheetIntroTabsModel(
                            introTabsModel.chord?.let { key ->
                                transposeChord(this@TabSheetView.capo, key)
                            }, introTabsModel.pitch
                        )
                    )
                    // chord shifted by transpose and capo, as displayed
                    TabSheetIntroTabsModel(
                        introTabsModel.chord?.let { key ->
                            transposeChord(chordShift + this@TabSheetView.capo, key)
                        }, introTabsModel.pitch
                    )
                }
                // Replaces the model's intro tabs with the shifted copies, so setUpIntro draws the
                // shifted chords.
                headers?.let { intro!!.tabs = it }
            }
            introBeatCount = intro?.repeat ?: 1
            setUpIntro(intro)

            // Stays null when the model has no round, and setUpRound then hides the round section.
            var listen: List<TabSheetIntroTabsModel>? = null
            if (this.round != null) {
                listen = this.round!!.map { introTabsModel ->
                    // chord shifted by the capo only
                    roundEntries.add(
                        TabSheetIntroTabsModel(
                            introTabsModel.chord?.let { key ->
                                transposeChord(this@TabSheetView.capo, key)
                            }, introTabsModel.pitch
                        )
                    )
                    // chord shifted by transpose and capo, as displayed
                    TabSheetIntroTabsModel(
                        introTabsModel.chord?.let { key ->
                            transposeChord(chordShift + this@TabSheetView.capo, key)
                        }, introTabsModel.pitch
                    )
                }
            }
            // The round is shown from the shifted list; the model's round itself is left
            // unchanged.
            setUpRound(listen)
            // With no body, the whole scroll body is hidden and no body action is installed.
            if (body.isNullOrEmpty()) {
                binding?.scrollBody?.hideView()
            } else {
                binding?.tabSheetBody?.renderLyrics(
                    body!!.toMutableList(),
                    chordShift,
                    this@TabSheetView.capo,
                    this.chordsColor,
                    this@TabSheetView.textSize,
                    this.addedLyricsFontSize.toFloat()
                )
                // Uses TabSheetBodyCallbacks for every callback not overridden here; of the
                // overridden ones, only onPlay is passed on to this view's action, and the rest do
                // nothing.
                binding?.tabSheetBody?.setTabSheetBodyAction(object :
                    TabSheetBodyView.TabSheetAction by TabSheetBodyCallbacks(this@TabSheetView) {
                    override fun onEdit() {
                    }

                    override fun onPlay() {
                        tabSheetAction?.onPlay()
                    }

                    override fun onShare() {
                    }

                    override fun onClose() {
                    }

                    override fun onQuickScreen(quickScreen: Boolean) {
                    }
                })
            }
        }
    }

}
