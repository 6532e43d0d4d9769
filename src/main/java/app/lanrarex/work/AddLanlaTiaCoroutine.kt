/*
 * Forwards a single LanlaTia(10) to the view model's addLanlaTia use case when invoked as a
 * function.
 */
package app.lanrarex.work

import com.privonix.guitarchord.feature.video.LanraRexViewModel
import app.reward.LanlaTia

// Adds 10 rewarded points
class AddLanlaTiaCoroutine(private val model: LanraRexViewModel) {
    suspend operator fun invoke() {
        model.addLanlaTia.execute(LanlaTia(10))
    }
}
