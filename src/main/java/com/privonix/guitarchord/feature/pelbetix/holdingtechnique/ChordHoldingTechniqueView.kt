/*
 * Draws one chord shape in a window of four frets, one EachFretView row per fret. setUpUi labels
 * the frets upward from startingFret, gives each of the six strings an X, an O or a finger marker,
 * and then binds every row. Finger markers go through setFingerPosition, which turns a fret offset
 * inside the window into the single row that shows the finger. onFinishInflate must run before
 * either method, because it assigns the binding and the four rows; earlier calls throw
 * UninitializedPropertyAccessException. holdingTechniques is read at indexes 0 to 5, so it needs
 * at least six entries, with index 0 for string 6 and index 5 for string 1.
 */
package com.privonix.guitarchord.feature.pelbetix.holdingtechnique

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.privonix.guitarchord.R
import com.privonix.guitarchord.databinding.ViewChordHoldingTechniqueBinding
import extensions.hide
import extensions.show
import app.model.chord.ChordTechniqueModel
import app.model.chord.HoldingTechnique
import timber.log.Timber

class ChordHoldingTechniqueView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

  private lateinit var binding: ViewChordHoldingTechniqueBinding

  private lateinit var fretOne: EachFretView
  private lateinit var fretTwo: EachFretView
  private lateinit var fretThree: EachFretView
  private lateinit var fretFour: EachFretView

  /**
   * Set by setUpUi and read only inside it.
   */
  private lateinit var chordTech: ChordTechniqueModel

  /**
   * fret is the zero-based offset within the window: 0 to 3 select fretOne to fretFour. The finger
   * is shown on that row and hidden on the other three for the same string, so a marker left from
   * an earlier chord is cleared.
   */
  fun setFingerPosition(fret: Int, string: Int, finger: Int) {
    Timber.d("fret>> $fret  str>> $string  finger>> $finger")
    when (fret) {
      0 -> {
        fretOne.showFinger(string, finger)
        fretTwo.hideFinger(string)
        fretThree.hideFinger(string)
        fretFour.hideFinger(string)
      }
      1 -> {
        fretTwo.showFinger(string, finger)
        fretOne.hideFinger(string)
        fretThree.hideFinger(string)
        fretFour.hideFinger(string)
      }
      2 -> {
        fretThree.showFinger(string, finger)
        fretOne.hideFinger(string)
        fretTwo.hideFinger(string)
        fretFour.hideFinger(string)
      }
      3 -> {
        fretFour.showFinger(string, finger)
        fretOne.hideFinger(string)
        fretTwo.hideFinger(string)
        fretThree.hideFinger(string)
      }
      else -> {
        fretOne.hideFinger(string)
        fretTwo.hideFinger(string)
        fretThree.hideFinger(string)
        fretFour.hideFinger(string)
      }
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // The child rows exist only after inflation, so the binding and the row references are taken
    // here and not in the constructor.
    binding = ViewChordHoldingTechniqueBinding.bind(this)
    fretOne = binding.fret1Strings.root
    fretTwo = binding.fret2Strings.root
    fretThree = binding.fret3Strings.root
    fretFour = binding.fret4Strings.root
  }

  fun setUpUi(data: ChordTechniqueModel) {
    chordTech = data
    Timber.d("starting>> ${data.startingFret}")

    // The divider is shown only when the window starts at fret 1 and is hidden otherwise, so a
    // value left from an earlier call never stays.
    if (chordTech.startingFret == 1) {
      binding.viewDividerF1.show()
    } else {
      binding.viewDividerF1.hide()
    }

    // Labels count upward from the start: startingFret 5 gives 5, 6, 7, 8.
    val frt = chordTech.startingFret
    binding.fretLabel1.text = frt.toString()
    binding.fretLabel2.text = (frt + 1).toString()
    binding.fretLabel3.text = (frt + 2).toString()
    binding.fretLabel4.text = (frt + 3).toString()

    //string 6th
    binding.stringSixState.show()
    // The label was shown again just before this line because an earlier Hold on this string may
    // have hidden it. Index 0 is string 6.
    val st6 = chordTech.holdingTechniques[0]
    // If the entry is none of the three kinds, the label keeps its old text and colour, and the
    // finger rows for this string are left unchanged.
    if (st6 is HoldingTechnique.Release) {
      binding.stringSixState.setTextColor(binding.stringSixState.resources.getColor(R.color.colorRed))
      binding.stringSixState.text = "X"
      //X means -1 in fret so it wont be drwan on any fret
      setFingerPosition(-1, 6, 0)
    } else if (st6 is HoldingTechnique.Mute) {
      binding.stringSixState.setTextColor(binding.stringSixState.resources.getColor(R.color.colorGreen))
      binding.stringSixState.text = "O"
      setFingerPosition(-1, 6, 0)
    } else if (st6 is HoldingTechnique.Hold) {
      binding.stringSixState.hide()
      // The offset is relative to the window: fret 5 with startingFret 3 gives 2, which lands on
      // fretThree.
      setFingerPosition(st6.fret - chordTech.startingFret, 6, st6.finger)
    }

    //string 5th
    binding.stringFiveState.show()
    // Each later block repeats the same pattern, reading index 6 minus the string number, so
    // string 5 is at index 1.
    val st5 = chordTech.holdingTechniques[1]
    if (st5 is HoldingTechnique.Release) {
      binding.stringFiveState.setTextColor(binding.stringFiveState.resources.getColor(R.color.colorRed))
      binding.stringFiveState.text = "X"
      //X means -1 in fret so it wont be drwan on any fret
      setFingerPosition(-1, 5, 0)
    } else if (st5 is HoldingTechnique.Mute) {
      binding.stringFiveState.setTextColor(binding.stringFiveState.resources.getColor(R.color.colorGreen))
      binding.stringFiveState.text = "O"
      setFingerPosition(-1, 5, 0)
    } else if (st5 is HoldingTechnique.Hold) {
      binding.stringFiveState.hide()
      setFingerPosition(st5.fret - chordTech.startingFret, 5, st5.finger)
    }

    //string 4th
    binding.stringFourState.show()
    // String 4 is at index 2; an open or muted string here passes -1 and clears all four rows for
    // it.
    val st4 = chordTech.holdingTechniques[2]
    if (st4 is HoldingTechnique.Release) {
      binding.stringFourState.setTextColor(binding.stringFourState.resources.getColor(R.color.colorRed))
      binding.stringFourState.text = "X"
      //X means -1 in fret so it wont be drwan on any fret
      setFingerPosition(-1, 4, 0)
    } else if (st4 is HoldingTechnique.Mute) {
      binding.stringFourState.setTextColor(binding.stringFourState.resources.getColor(R.color.colorGreen))
      binding.stringFourState.text = "O"
      setFingerPosition(-1, 4, 0)
    } else if (st4 is HoldingTechnique.Hold) {
      binding.stringFourState.hide()

      setFingerPosition(st4.fret - chordTech.startingFret, 4, st4.finger)
    }

    //string 3rd
    binding.stringThreeState.show()
    // String 3 is at index 3; only this block also writes debug logs for its open and Hold
    // branches.
    val st3 = chordTech.holdingTechniques[3]
    if (st3 is HoldingTechnique.Release) {
      binding.stringThreeState.setTextColor(binding.stringThreeState.resources.getColor(R.color.colorRed))
      binding.stringThreeState.text = "X"
      //X means -1 in fret so it wont be drwan on any fret
      setFingerPosition(-1, 3, 0)
    } else if (st3 is HoldingTechnique.Mute) {
      binding.stringThreeState.setTextColor(binding.stringThreeState.resources.getColor(R.color.colorGreen))
      binding.stringThreeState.text = "O"
      setFingerPosition(-1, 3, 0)
      Timber.d("in open")
    } else if (st3 is HoldingTechnique.Hold) {
      Timber.d("in Hold  ${st3.fret}  ${st3.finger}")
      binding.stringThreeState.hide()
      setFingerPosition(st3.fret - chordTech.startingFret, 3, st3.finger)
    }

    //string 2nd
    binding.stringTwoState.show()
    // String 2 is at index 4.
    val st2 = chordTech.holdingTechniques[4]
    if (st2 is HoldingTechnique.Release) {
      binding.stringTwoState.setTextColor(binding.stringTwoState.resources.getColor(R.color.colorRed))
      binding.stringTwoState.text = "X"
      //X means -1 in fret so it wont be drwan on any fret
      setFingerPosition(-1, 2, 0)
    } else if (st2 is HoldingTechnique.Mute) {
      binding.stringTwoState.setTextColor(binding.stringTwoState.resources.getColor(R.color.colorGreen))
      binding.stringTwoState.text = "O"
      setFingerPosition(-1, 2, 0)
    } else if (st2 is HoldingTechnique.Hold) {
      binding.stringTwoState.hide()
      setFingerPosition(st2.fret - chordTech.startingFret, 2, st2.finger)
    }

    //string 1st
    binding.stringOneState.show()
    // String 1 is at index 5, the last entry read, so a list shorter than six throws by this point
    // at the latest.
    val st1 = chordTech.holdingTechniques[5]
    if (st1 is HoldingTechnique.Release) {
      binding.stringOneState.setTextColor(binding.stringOneState.resources.getColor(R.color.colorRed))
      binding.stringOneState.text = "X"
      //X means -1 in fret so it wont be drwan on any fret
      setFingerPosition(-1, 1, 0)
    } else if (st1 is HoldingTechnique.Mute) {
      binding.stringOneState.setTextColor(binding.stringOneState.resources.getColor(R.color.colorGreen))
      binding.stringOneState.text = "O"
      setFingerPosition(-1, 1, 0)
    } else if (st1 is HoldingTechnique.Hold) {
      binding.stringOneState.hide()
      setFingerPosition(st1.fret - chordTech.startingFret, 1, st1.finger)
    }


    // Runs after every string's marker is placed, giving each row the whole technique and its
    // 1-based position in the window.
    fretOne.bind(chordTech, 1)
    fretTwo.bind(chordTech, 2)
    fretThree.bind(chordTech, 3)
    fretFour.bind(chordTech, 4)
  }

}
