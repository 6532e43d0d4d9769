/*
 * Renders a tab sheet inside a ConstraintLayout. onFinishInflate inflates view_tab_sheet and
 * builds a TabSheetBinding, after which setLifecycleScope and setTabSheet fill the title, intro
 * row, round row and lyrics body from a TabSheetModel. Chords are kept at two pitches: introChords
 * and roundChords hold chords shifted by chordIndexOffset, while the visible rows show them
 * shifted by chordIndexOffset plus rowOffset. Intro and round chords are wrapped into rows that
 * fit the screen width left over after their header. countdown suspends once per number until each
 * animation's continuation is resumed.
 */
package com.privonix.guitarchord.custom.tabsheet.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import binding.TabSheetBinding
import androidx.viewbinding.ViewBindings
import com.privonix.guitarchord.R
import gesture.TabSheetGestures
import io.sentry.config.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.IntroClickListener
import model.ChordEntry
import model.SheetIntro
import model.TabSheetModel
import music.transpose
import screen.ScreenUtils
import tabsheet.AutoScrollAction
import tabsheet.ChordClickListener
import tabsheet.CountdownAnimationListener
import tabsheet.RoundClickAction
import tabsheet.TabSheetAction
import ui.dpToPx
import ui.inflater
import visibility.hide
import visibility.setVisible
import visibility.show
import kotlin.coroutines.suspendCoroutine

class TabSheetView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /*
    * Tab sheet action listener
    * */
    @JvmField
    var tabSheetAction: TabSheetAction? = null

    /*
    * Index constant
    * */
    companion object {
        const val initialIndex = 0
    }

    /*
    * Whether the auto scroll has started
    * */
    var autoScrollStarted = false

    /*
    * View scope
    * */
    private lateinit var scope: CoroutineScope

    /*
    * Setter of lifecycle scope, also passed to the lyrics view
    * */
    fun setLifecycleScope(lifecycleScope: CoroutineScope) {
        // The scope is lateinit, so startAutoScroll throws if this has not run first.
        scope = lifecycleScope
        // The scope is forwarded only when the binding already exists, so this must follow
        // onFinishInflate. Otherwise the body view keeps an unset scope and its renderLyrics
        // throws.
        binding?.let { (it.tabSheetTabLyrics as TabSheetBodyView?)?.setLifecycleScope(lifecycleScope) }
    }

    /*
    * View containing title, intro and round of the tab sheet
    * */
    private var binding: TabSheetBinding? = null

    /*
    * Setter for the scrolling status of the scroll view
    * */
    fun setScrollingEnabled(enabled: Boolean) {
        // Has no effect before the binding is built. When set to false, the scroll view returns
        // false from both of its touch handlers, so it neither intercepts nor scrolls.
        binding?.let { (it.tabSheetTabNSVMain as GestureNestedScrollView?)?.scrollingEnabled = enabled }
    }

    /*
    * Whether the sheet can be scrolled
    * */
    var canScroll = true

    /*
    * Stores transposition offset information
    * */
    var rowOffset = 0
    var chordIndexOffset = 0
    /**
     * Holds the title shifted by chordIndexOffset only; the displayed title applies rowOffset on
     * top of it.
     */
    var tabTitle = ""

    /*
    * Tab sheet data
    * */
    val introChords = ArrayList<ChordEntry>()
    /**
     * Defaults to 1 when the model has no intro.
     */
    var introRepeat = 1

    /*
    * Round chords
    * */
    val roundChords = ArrayList<ChordEntry>()
    private var roundRepeat = 1

    // Text size
    private var textSize = 12f

    /*
    * Binds the tab sheet model to the views
    * */
    fun setTabSheet(tabsSheetModel: TabSheetModel) {

        roundRepeat = tabsSheetModel.intro?.repeat ?: 1
        textSize = tabsSheetModel.textSize
        rowOffset = tabsSheetModel.rowOffset
        // A null chordIndexOffset counts as no shift.
        chordIndexOffset = tabsSheetModel.chordIndexOffset ?: 0

        /*
        * Set up tab sheet title
        * */
        tabsSheetModel.let { tab ->
            binding?.let { view ->
                (view.tabSheetTVTitle as MMTabSheetTextView).let { title ->
                    val titleText = tab.title
                    // A null or empty title hides the title view and leaves tabTitle as it was.
                    if (titleText.isNullOrEmpty()) title.hide() else {
                        title.show()
                        title.textSize = textSize
                        // The title is transposed in two steps: with chordIndexOffset 2 and
                        // rowOffset 1, transpose is called with 2 here and then with 1 on the
                        // result for the displayed text.
                        tabTitle = transpose(chordIndexOffset, titleText)
                        title.text = "${title.resources.getString(R.string.tab_sheet_title)} : ${transpose(rowOffset, tabTitle)}"
                        title.setOnClickListener(ChordClickListener(title, this, 0))
                    }
                }
            }
        }

        /*
        * Set up tab sheet intro
        * */
        with(tabsSheetModel.intro) {
            // Each entry is handled twice in the map. A copy shifted by chordIndexOffset is
            // appended to introChords as a side effect, and a copy shifted by chordIndexOffset +
            // rowOffset is returned and replaces sheetIntro.chords. The model therefore holds the
            // displayed chords that setUpIntro renders. With offsets 2 and 1, a chord is stored
            // shifted by 2 and shown shifted by 3. Null chords stay null in both.
            this?.let { sheetIntro ->
                sheetIntro.chords = sheetIntro.chords.map { entry ->
                    introChords.add(
                        ChordEntry(
                            entry.chord?.let { transpose(chordIndexOffset, it) },
                            entry.duration
                        )
                    )
                    ChordEntry(
                        entry.chord?.let { transpose(chordIndexOffset + rowOffset, it) },
                        entry.duration
                    )
                }
            }
        }
        // Read after the intro chords are rewritten; the repeat count itself is not touched by
        // that step.
        introRepeat = tabsSheetModel.intro?.repeat ?: 1

        /*
        * Render tab sheet intro
        * */
        setUpIntro(tabsSheetModel.intro)

        /*
        * Set up tab sheet round
        * */
        with(tabsSheetModel.round) {
            // Only the chordIndexOffset shift is stored. Entries are appended to whatever
            // roundChords already holds.
            this?.forEachIndexed { _, entry ->
                roundChords.add(
                    ChordEntry(
                        entry.chord?.let { transpose(chordIndexOffset, it) },
                        entry.duration
                    )
                )
            }
        }
        /*
        * Transposed round chords
        * */
        setUpRound(
            tabsSheetModel.round?.map {
                // The displayed round uses the combined offset, matching the intro. Unlike the
                // intro, a new list is built here and the model's round list is left unchanged.
                ChordEntry(
                    it.chord?.let { chord -> transpose(chordIndexOffset + rowOffset, chord) },
                    it.duration
                )
            }
        )

        /*
        * Set up tab sheet lyrics
        * */
        val lyrics = tabsSheetModel.lyrics
        // Null or empty lyrics hide the whole content block instead of rendering an empty body.
        if (!lyrics.isNullOrEmpty()) {
            // The body view receives a new ArrayList built from the lyrics. rowOffset becomes its
            // lineOffset and chordIndexOffset becomes its lyricOffset.
            binding?.let {
                (it.tabSheetTabLyrics as TabSheetBodyView).renderLyrics(
                    lyrics = ArrayList(lyrics),
                    lineOffset = rowOffset,
                    lyricOffset = chordIndexOffset,
                    chordsColor = tabsSheetModel.chordsColor,
                    lyricsTextSize = textSize,
                    chordTextSize = tabsSheetModel.chordTextSize
                )
            }
            // Taps on the lyrics body are routed through a RoundClickAction bound to this view.
            binding?.let {
                (it.tabSheetTabLyrics as TabSheetBodyView).setTabSheetBodyAction(RoundClickAction(this))
            }
        } else {
            binding?.let { (it.tabSheetContentRL as RelativeLayout).hide() }
        }
    }

    fun setTabSheetAction(tabSheetAction: TabSheetAction) {
        this.tabSheetAction = tabSheetAction
    }

    /*
    * Handles intro render
    * */
    @SuppressLint("SetTextI18n")
    private fun setUpIntro(intro: SheetIntro?) {
        val chords = intro?.chords
        // A missing intro or an intro with no chords hides the intro row.
        if (!chords.isNullOrEmpty()) {
            // Old children are removed first, so rendering again does not stack a second copy of
            // the intro.
            binding?.let { (it.tabSheetLLIntro as LinearLayout).removeAllViews() }
            binding?.let { (it.tabSheetLLIntro as LinearLayout).show() }

            val screenWidth = ScreenUtils.width(context)
            // The first view from a_2.r becomes the intro header with 4 dp of right padding. Its
            // measured width is the space the chord rows may not use.
            a_2.r(context, textSize)
                .apply {
                    setPadding(0, 0, dpToPx(context, 4F).toInt(), 0)
                }
                .also {
                    it.text = it.resources.getString(R.string.intro)
                    it.measure(WRAP_CONTENT, WRAP_CONTENT) // Calculate the needed width and height
                    binding?.let { view -> (view.tabSheetLLIntro as LinearLayout).addView(it) }
                }
                .also {
                    // The width available to chord rows is the screen width minus the header; for
                    // example, a 1080 px screen and a 120 px header leave 960 px.
                    val margin = screenWidth - it.measuredWidth
                    // group collects finished rows, while layout is the row currently being
                    // filled.
                    val group = a_2.u(context)
                    var layout = a_2.l(context)
                    if (intro != null) {
                        for (i in intro.chords.indices) {
                            a_2.r(context, textSize)
                                .also { entry ->

                                    if (intro.repeat > 1 && i == 0) {
                                        // With a repeat above 1, the first chord is opened with
                                        // "(", which the next line keeps in front of the chord
                                        // name.
                                        entry.text = "("
                                    }

                                    // Any existing text is kept, and the chord name is appended
                                    // after a leading space.
                                    entry.text = " ${entry.text}${intro.chords[i].chord}"
                                    // Each unit of duration appends " _", so chord C with duration
                                    // 2 ends as "C _ _". A duration of 0 gives an empty range and
                                    // adds nothing, while a null duration throws.
                                    for (j in 1..intro.chords[i].duration!!) {
                                        entry.text = "${entry.text} _"
                                    }

                                    // The last chord closes the bracket with the count, so repeat
                                    // 3 appends " )x3". A one-chord intro gets both the opening
                                    // and the closing bracket on the same view.
                                    if (intro.repeat > 1 && i == (intro.chords.lastIndex)) {
                                        entry.text = "${entry.text} )x${intro.repeat}"
                                    }

                                    entry.measure(WRAP_CONTENT, WRAP_CONTENT)
                                }
                                .also { entry ->
                                    layout.measure(WRAP_CONTENT, WRAP_CONTENT)
                                    // The chord joins the current row if the row's measured width
                                    // plus its own fits within the margin. With a margin of 960, a
                                    // 900 px row and an 80 px chord give 980, so the row is moved
                                    // into group and a new row starts with this chord.
                                    if (layout.measuredWidth + entry.measuredWidth <= margin)
                                        layout.addView(entry) else {
                                        group.addView(layout)
                                        layout = a_2.l(context)
                                        layout.addView(entry)
                                    }
                                }.also { chord ->
                                    chord.setOnClickListener(IntroClickListener(chord, intro, this@TabSheetView, 1))
                                }
                        }
                    }
                    // The last row is still open when the loop ends and is added here. It holds at
                    // least one chord, because chords is non-empty.
                    group.addView(layout)
                    // The group of rows is placed after the header in the intro row.
                    binding?.let { view -> (view.tabSheetLLIntro as LinearLayout).addView(group) }
                }
        } else binding?.let { (it.tabSheetLLIntro as LinearLayout).hide() }
    }

    /*
    * Handles round render
    * */
    @SuppressLint("SetTextI18n")
    private fun setUpRound(round: List<ChordEntry>?) {
        // A null or empty round hides the round row.
        if (!round.isNullOrEmpty()) {
            // The round row is cleared first so that rendering again replaces its content rather
            // than adding to it.
            binding?.let { (it.tabSheetLLRound as LinearLayout).removeAllViews() }
            binding?.let { (it.tabSheetLLRound as LinearLayout).show() }

            val screenWidth = ScreenUtils.width(context)
            // The header is built the same way as the intro header, and its measured width again
            // sets the margin for the chord rows.
            a_2.r(context, textSize).apply {
                setPadding(0, 0, dpToPx(this@TabSheetView.context, 4F).toInt(), 0)
            }.also {
                it.text = resources.getString(R.string.round)
                it.measure(WRAP_CONTENT, WRAP_CONTENT) // Calculate the needed width and height
                binding?.let { view -> (view.tabSheetLLRound as LinearLayout).addView(it) }
            }.also {
                val margin = screenWidth - it.measuredWidth
                val group = a_2.u(context)
                var layout = a_2.l(context)
                round.forEach { entry ->
                    a_2.r(context, textSize)
                        .also { text ->
                            text.setTextColor(ContextCompat.getColor(context, R.color.colorRound))
                            // Unlike intro entries, round entries get no leading space and no
                            // repeat brackets, and they are coloured with colorRound.
                            text.text = entry.chord
                            // Same duration rule as the intro: chord G with duration 3 becomes "G
                            // _ _ _", and a null duration throws.
                            for (i in 1..entry.duration!!) {
                                text.text = "${text.text} _"
                            }
                            text.measure(WRAP_CONTENT, WRAP_CONTENT)
                        }.also { text ->
                            layout.measure(WRAP_CONTENT, WRAP_CONTENT)
                            // Same wrapping rule as the intro rows: a row overflowing the margin
                            // is moved into group and a new row is started.
                            if (layout.measuredWidth + text.measuredWidth <= margin)
                                layout.addView(text) else {
                                group.addView(layout)
                                layout = a_2.l(context)
                                layout.addView(text)
                            }
                        }.also { chord ->
                            chord.setOnClickListener(ChordClickListener(chord, this@TabSheetView, 1))
                        }
                }
                // The open final row is added after the loop; it is non-empty because round is
                // non-empty.
                group.addView(layout)
                binding?.let { view -> (view.tabSheetLLRound as LinearLayout).addView(group) }
            }
        } else binding?.let { (it.tabSheetLLRound as LinearLayout).hide() }
    }

    /*
    * Inflates the tab sheet layout and binds its views
    * */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Inflated with attachToRoot false, so the layout is added only after every required child
        // has been found.
        val frameLayout =
            inflater(context).inflate(R.layout.view_tab_sheet, this, false)

        // Id of the view being looked up, reported when it is missing
        var id = R.id.spinner
        // Each lookup is nested in the previous one's let, and id is updated before each lookup. A
        // null at any depth therefore falls through to the throw, naming the first id that was not
        // found.
        ViewBindings.findChildViewById<AppCompatImageView>(frameLayout, id)?.let {
            id = R.id.tab_sheet_tab_lyrics_CL
            ViewBindings.findChildViewById<ConstraintLayout>(frameLayout, id)?.let { clBottom ->
                id = R.id.tab_sheet_header_RL
                ViewBindings.findChildViewById<RelativeLayout>(frameLayout, id)?.let { rlHeader ->
                    id = R.id.tab_sheet_LLIntro
                    ViewBindings.findChildViewById<LinearLayout>(frameLayout, id)?.let { intro ->
                        id = R.id.tab_sheet_LLRound
                        ViewBindings.findChildViewById<LinearLayout>(frameLayout, id)?.let { round ->
                            id = R.id.tab_sheet_tab_NSV_main
                            ViewBindings.findChildViewById<GestureNestedScrollView>(frameLayout, id)?.let { nsv ->
                                id = R.id.tab_sheet_Content_RL
                                ViewBindings.findChildViewById<RelativeLayout>(frameLayout, id)?.let { content ->
                                    id = R.id.tab_sheet_tab_lyrics
                                    ViewBindings.findChildViewById<TabSheetBodyView>(frameLayout, id)?.let { tabLyrics ->
                                        id = R.id.tab_sheet_TV_Title
                                        ViewBindings.findChildViewById<TextView>(frameLayout, id)?.let { tvTitle ->
                                            id = R.id.tab_sheet_Tab_TV
                                            ViewBindings.findChildViewById<MMTabSheetTextView>(frameLayout, id)?.let { tabTV ->
                                                id = R.id.bottomSeprator
                                                ViewBindings.findChildViewById<View>(frameLayout, id)?.let { bottomSeprator ->
                                                    binding = TabSheetBinding(
                                                        frameLayout as ConstraintLayout,
                                                        clBottom,
                                                        rlHeader,
                                                        intro,
                                                        round,
                                                        nsv,
                                                        content,
                                                        tabLyrics,
                                                        tvTitle,
                                                        tabTV,
                                                        bottomSeprator,
                                                        1
                                                    )

                                                    // The layout is attached only after the binding
                                                    // exists, and the gesture actions are wired
                                                    // afterwards so that the binding is available to
                                                    // them.
                                                    addView(frameLayout)
                                                    binding?.let { view ->
                                                        (view.tabSheetTabNSVMain as GestureNestedScrollView)
                                                            .setOnGestureActions(TabSheetGestures(this))
                                                    }
                                                    // Returning here is the only way to skip the throw
                                                    // below.
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(frameLayout.resources.getResourceName(id)))
    }

    /*
    * CountDownAnimation
    * */
    suspend fun countdown(r: Int) {

        // One Animation instance is reused for every number.
        val countDownAnimation = AnimationUtils.loadAnimation(context, R.anim.countdownanimation)

        // Counts r down to 1, so r = 3 shows 3, 2 and 1. An r below 1 runs no iterations and
        // returns at once.
        for (i in r downTo 1) {
            // binding!! throws if this is called before onFinishInflate has built the binding.
            binding!!.tabSheetTVCounter.setVisible(true)
            binding!!.tabSheetTVCounter.text = i.toString()
            binding!!.tabSheetTVCounter.startAnimation(countDownAnimation)

            // putting this suspend call here will ensure that the animation will complete and then go to next lines
            suspendCoroutine<Unit> { continuation ->
                countDownAnimation.setAnimationListener(CountdownAnimationListener(this, continuation))
            }
        }
    }

    /**
     * Auto Scroll
     */
    fun startAutoScroll() {
        // Launching on Dispatchers.Main queues the work, so AutoScrollAction is constructed in a
        // later main-thread pass within the lifecycle scope, not inside this call.
        scope.launch(Dispatchers.Main) {
            AutoScrollAction(this@TabSheetView)
        }
    }
}
