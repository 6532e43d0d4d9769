/*
 * Draws one fret row of a chord-holding diagram. bind colours six string strips from the model's
 * per-string holding state and, only when mode is 1, shows at most one index-finger marker at the
 * gathered position. showFinger and hideFinger switch single finger dots on and off without
 * touching what bind set. binding is assigned in onFinishInflate, so every other method must run
 * only after the view has been inflated.
 */
package com.privonix.guitarchord.feature.pelbetix.holdingtechnique

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.privonix.guitarchord.R
import app.model.chord.ChordTechniqueModel
import app.model.chord.HoldingTechnique
import app.model.chord.FingerTechnique as IndexFingerTechnique
import com.privonix.guitarchord.databinding.EachFretBinding
import timber.log.Timber
import extensions.hide
import extensions.show

/**
 * The AttributeSet constructor lets the view be inflated from XML, which is the only path that
 * reaches onFinishInflate and sets binding.
 */
class EachFretView (context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs){

    /**
     * Reading this before onFinishInflate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EachFretBinding
    lateinit var chordTech: ChordTechniqueModel
    /**
     * Only the value 1 turns on the index markers; any other value hides all of them.
     */
    var mode = 0
    /**
     * showFinger reads this list at fret - 1, so fret 1 picks index_finger_background and fret 4
     * picks little_finger_background. With four entries, fret must be between 1 and 4.
     */
    val fingerBackgrounds = listOf(R.drawable.index_finger_background,
        R.drawable.middle_finger_background,
        R.drawable.ring_finger_background,
        R.drawable.little_finger_background)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to the children this layout already inflated rather than inflating new ones.
        binding = EachFretBinding.bind(this)
    }

    /**
     * Each call sets every string colour and every index marker again, so a reused view keeps none
     * of them from an earlier bind. Finger dots are not reset here.
     */
    fun bind(chordTech: ChordTechniqueModel, mode: Int) {
        this.chordTech = chordTech
        this.mode = mode

        // draw each string's state
        if (this.chordTech.holdingTechniques[0] is HoldingTechnique.Release)
            // Release is drawn red, Mute green, and any other state in the secondary text colour.
            // Index 0 drives viewString1 through index 5 driving viewString6, so holdingTechniques
            // needs at least six entries.
            binding.viewString1.setBackgroundColor(context.resources.getColor(R.color.colorRed))
        else if (this.chordTech.holdingTechniques[0] is HoldingTechnique.Mute )
            binding.viewString1.setBackgroundColor(context.resources.getColor(R.color.colorGreen))
        else
            binding.viewString1.setBackgroundColor(context.resources.getColor(R.color.darkTextSecondary))

        if (this.chordTech.holdingTechniques[1] is HoldingTechnique.Release)
            binding.viewString2.setBackgroundColor(context.resources.getColor(R.color.colorRed))
        else if (this.chordTech.holdingTechniques[1] is HoldingTechnique.Mute)
            binding.viewString2.setBackgroundColor(context.resources.getColor(R.color.colorGreen))
        else
            binding.viewString2.setBackgroundColor(context.resources.getColor(R.color.darkTextSecondary))

        if (this.chordTech.holdingTechniques[2] is HoldingTechnique.Release)
            binding.viewString3.setBackgroundColor(context.resources.getColor(R.color.colorRed))
        else if (this.chordTech.holdingTechniques[2] is HoldingTechnique.Mute)
            binding.viewString3.setBackgroundColor(context.resources.getColor(R.color.colorGreen))
        else
            binding.viewString3.setBackgroundColor(context.resources.getColor(R.color.darkTextSecondary))

        if (this.chordTech.holdingTechniques[3] is HoldingTechnique.Release)
            binding.viewString4.setBackgroundColor(context.resources.getColor(R.color.colorRed))
        else if (this.chordTech.holdingTechniques[3] is HoldingTechnique.Mute)
            binding.viewString4.setBackgroundColor(context.resources.getColor(R.color.colorGreen))
        else
            binding.viewString4.setBackgroundColor(context.resources.getColor(R.color.darkTextSecondary))

        if (this.chordTech.holdingTechniques[4] is HoldingTechnique.Release)
            binding.viewString5.setBackgroundColor(context.resources.getColor(R.color.colorRed))
        else if (this.chordTech.holdingTechniques[4] is HoldingTechnique.Mute)
            binding.viewString5.setBackgroundColor(context.resources.getColor(R.color.colorGreen))
        else
            binding.viewString5.setBackgroundColor(context.resources.getColor(R.color.darkTextSecondary))

        if (this.chordTech.holdingTechniques[5] is HoldingTechnique.Release)
            binding.viewString6.setBackgroundColor(context.resources.getColor(R.color.colorRed))
        else if (this.chordTech.holdingTechniques[5] is HoldingTechnique.Mute)
            binding.viewString6.setBackgroundColor(context.resources.getColor(R.color.colorGreen))
        else
            binding.viewString6.setBackgroundColor(context.resources.getColor(R.color.darkTextSecondary))

        // show the index finger marker matching the gathered position
        if (mode == 1) {
            // Any technique other than Lift is cast to Gather, and another subtype would throw
            // ClassCastException. For example, to == 4 shows viewIndex4 and hides 2, 3, 5 and 6,
            // while a to outside 2..6 hides all five.
            if (this.chordTech.indexFingerTechnique != IndexFingerTechnique.Lift) {
                Timber.d("${(this.chordTech.indexFingerTechnique as IndexFingerTechnique.Gather).to}")
                if ((this.chordTech.indexFingerTechnique as IndexFingerTechnique.Gather).to == 6)
                    binding.viewIndex6.show()
                else
                    binding.viewIndex6.hide()
                if ((this.chordTech.indexFingerTechnique as IndexFingerTechnique.Gather).to == 5)
                    binding.viewIndex5.show()
                else
                    binding.viewIndex5.hide()
                if ((this.chordTech.indexFingerTechnique as IndexFingerTechnique.Gather).to == 4)
                    binding.viewIndex4.show()
                else
                    binding.viewIndex4.hide()
                if ((this.chordTech.indexFingerTechnique as IndexFingerTechnique.Gather).to == 3)
                    binding.viewIndex3.show()
                else
                    binding.viewIndex3.hide()
                if ((this.chordTech.indexFingerTechnique as IndexFingerTechnique.Gather).to == 2)
                    binding.viewIndex2.show()
                else
                    binding.viewIndex2.hide()
            } else {
                // Lift has no gathered position, so no marker is shown.
                binding.viewIndex6.hide()
                binding.viewIndex5.hide()
                binding.viewIndex4.hide()
                binding.viewIndex3.hide()
                binding.viewIndex2.hide()
            }
        } else {
            // Outside mode 1 the markers are cleared, so a view first bound in mode 1 does not
            // keep a stale marker.
            binding.viewIndex6.hide()
            binding.viewIndex5.hide()
            binding.viewIndex4.hide()
            binding.viewIndex3.hide()
            binding.viewIndex2.hide()
        }
    }

    /**
     * finger selects viewFinger1 to viewFinger6, and values outside 1..6 change nothing. fret
     * selects the colour: finger 3 with fret 2 shows viewFinger3 with middle_finger_background. A
     * fret outside 1..4 throws IndexOutOfBoundsException.
     */
    fun showFinger(finger: Int, fret: Int) {
        Timber.d("${fret}")
       when (finger) {
            1 -> {
                binding.viewFinger1.show()
                binding.viewFinger1.setBackgroundResource(fingerBackgrounds[fret-1])
            }
            2 -> {
                binding.viewFinger2.show()
                binding.viewFinger2.setBackgroundResource(fingerBackgrounds[fret-1])
            }
            3 -> {
                binding.viewFinger3.show()
                binding.viewFinger3.setBackgroundResource(fingerBackgrounds[fret-1])
            }
            4 -> {
                binding.viewFinger4.show()
                binding.viewFinger4.setBackgroundResource(fingerBackgrounds[fret-1])
            }
            5 -> {
                binding.viewFinger5.show()
                binding.viewFinger5.setBackgroundResource(fingerBackgrounds[fret-1])
            }
            6 -> {
                binding.viewFinger6.show()
                binding.viewFinger6.setBackgroundResource(fingerBackgrounds[fret-1])
            }
        }
    }

    /**
     * Only hides the dot and leaves its background as it was; the next showFinger for that finger
     * sets the background again. Values outside 1..6 do nothing.
     */
    fun hideFinger(finger: Int) {
        when (finger) {
            1 -> {
                binding.viewFinger1.hide()
            }
            2 -> {
                binding.viewFinger2.hide()
            }
            3 -> {
                binding.viewFinger3.hide()
            }
            4 -> {
                binding.viewFinger4.hide()
            }
            5 -> {
                binding.viewFinger5.hide()
            }
            6 -> {
                binding.viewFinger6.hide()
            }
        }
    }
}
