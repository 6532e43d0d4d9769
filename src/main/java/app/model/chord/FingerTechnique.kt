/*
 * Gather carries a target value in to; Lift carries no data and is one shared instance.
 */
package app.model.chord

/**
 * 검지 손가락 테크닉
 */
sealed class FingerTechnique {
    data class Gather(val to: Int) : FingerTechnique()
    object Lift: FingerTechnique()
}
