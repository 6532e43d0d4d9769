/*
 * Release and Mute are single shared instances; only Hold carries a fret and finger number.
 */
package app.model.chord

/**
 * 손가락이 짚는 테크닉
 */
sealed class HoldingTechnique {
    object Release: HoldingTechnique()
    data class Hold(val fret: Int, val finger: Int) : HoldingTechnique()
    object Mute: HoldingTechnique()
}
