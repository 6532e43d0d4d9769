/*
 * Describes an instrument tuning as a mode name plus an ordered array of target notes, each a name
 * and a frequency in hertz, and keeps a fixed set of preset tunings in the companion object.
 * Equality and hashing are written by hand so the array is compared by contents: two modes match
 * when their names are equal and their arrays hold equal notes in the same order. The note class
 * does not override equals, so notes compare by identity, and in practice only modes that share
 * the same note instances match.
 */
package tuning

data class TuningMode (val mode: String, val pitch: Array<TuningNote>) {
  /**
   * A plain class with identity equality, so two notes with the same name and frequency are still
   * unequal, and that carries into TuningMode.equals.
   */
  class TuningNote (val noteName: String, val frequency: Double /* in Hz*/ )

  /**
   * Overridden because the generated data-class equals would compare the array by reference.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as TuningMode
    if (mode != other.mode) return false
    /**
     * contentEquals checks the length first, then each pair of notes in order, so the same notes
     * in another order do not match.
     */
    if (!pitch.contentEquals(other.pitch)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = mode.hashCode()
    // Uses contentHashCode so that modes equal under equals above also give equal hashes; 31 is
    // the usual multiplier.
    result = 31 * result + pitch.contentHashCode()
    return result
  }

  companion object {
    /**
     * The six-entry presets list notes from the lowest to the highest frequency.
     */
    val STANDARD = TuningMode(
        mode = "Standard",
        pitch = arrayOf(TuningNote(noteName = "E", frequency = 82.4069),
                        TuningNote(noteName = "A", frequency = 110.0),
                        TuningNote(noteName = "D", frequency = 146.8324),
                        TuningNote(noteName = "G", frequency = 195.9977),
                        TuningNote(noteName = "B", frequency = 246.9417),
                        TuningNote(noteName = "E", frequency = 329.6276)
                       )
    )
    
    /**
     * The entries here are not sorted by frequency in either direction.
     */
    val UKULELE = TuningMode(
        mode = "Ukelele",
        pitch = arrayOf(TuningNote(noteName = "E", frequency = 391.9954),
                        TuningNote(noteName = "A", frequency = 261.6256),
                        TuningNote(noteName = "B", frequency = 329.6276),
                        TuningNote(noteName = "E", frequency = 440.0000)
                       )
    )
    
    val REDUCE_ONE_BAR = TuningMode(
        mode = "Reduce One Bar",
        pitch = arrayOf(TuningNote(noteName = "E", frequency =  77.7817),
                        TuningNote(noteName = "A", frequency = 103.8262),
                        TuningNote(noteName = "D", frequency = 138.5913),
                        TuningNote(noteName = "G", frequency = 184.9972),
                        TuningNote(noteName = "B", frequency = 233.0819),
                        TuningNote(noteName = "E", frequency = 311.1270)
                       )
    )
    
    val REDUCE_ONE_KEY = TuningMode(
        mode = "Reduce One Key",
        pitch = arrayOf(TuningNote(noteName = "E", frequency =  73.4162),
                        TuningNote(noteName = "A", frequency =  97.9989),
                        TuningNote(noteName = "D", frequency = 130.8128),
                        TuningNote(noteName = "G", frequency = 174.6141),
                        TuningNote(noteName = "B", frequency = 220.0000),
                        TuningNote(noteName = "E", frequency = 293.6648)
                       )
    )
    
    /**
     * Entries here run from the highest to the lowest frequency, the reverse of the six-entry
     * presets, so code must not assume ascending order.
     */
    val BASS_FOUR = TuningMode(
        mode = "Bass Four",
        pitch = arrayOf(TuningNote(noteName = "A", frequency =  97.999),
                        TuningNote(noteName = "D", frequency =  73.416),
                        TuningNote(noteName = "G", frequency =  55.000),
                        TuningNote(noteName = "B", frequency =  41.204)
                       )
    )
    val BASS_FOUR_TENOR = TuningMode(
        mode = "Bass Four Tenor",
        pitch = arrayOf(TuningNote(noteName = "A", frequency = 130.813),
                        TuningNote(noteName = "D", frequency =  97.999),
                        TuningNote(noteName = "G", frequency =  73.416),
                        TuningNote(noteName = "B", frequency =  55.000)
                       )
    )
    val BASS_FIVE = TuningMode(
        mode = "Bass Five",
        pitch = arrayOf(TuningNote(noteName = "E", frequency =  30.868),
                        TuningNote(noteName = "A", frequency =  97.999),
                        TuningNote(noteName = "D", frequency =  73.416),
                        TuningNote(noteName = "G", frequency =  55.000),
                        TuningNote(noteName = "B", frequency =  41.204)
                       )
    )
    val BASS_FIVE_TENOR = TuningMode(
        mode = "Bass Five Tnor",
        pitch = arrayOf(TuningNote(noteName = "E", frequency =  41.204),
                        TuningNote(noteName = "A", frequency = 130.813),
                        TuningNote(noteName = "D", frequency =  97.999),
                        TuningNote(noteName = "G", frequency =  73.416),
                        TuningNote(noteName = "B", frequency =  55.000)
                       )
    )
  }
}
