/*
 * Pushes each Float animation value into a CircularProgressBar. In normal mode it sets plain
 * progress, and in indeterminate mode it makes the b and c calls with a derived angle.
 */
package ui.progress

import android.animation.ValueAnimator
import com.mikhaellopez.circularprogressbar.CircularProgressBar

internal class ProgressAnimatorListener(
    private val progressBar: CircularProgressBar
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val number = animation.animatedValue as? Float
        number?.toFloat()
            ?.let { value ->
                if (progressBar.indeterminateMode)
                    CircularProgressBar.b(progressBar, value)
                else
                    progressBar.setProgress(value)
                if (progressBar.indeterminateMode) {
                    // Scales 0–100 to degrees: 25 gives 90, so the angle passed is 360 or 180
                    // depending on the e check.
                    val degree = (value * 360) / 100
                    CircularProgressBar.c(
                        progressBar,
                        270f + if (CircularProgressBar.e(progressBar.D)) degree else -degree
                    )
                }
            }
    }
}
