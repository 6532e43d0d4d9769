/*
 * Collects the unlock state flow into an UnlockStateCollector bound to this fragment.
 */
package app.rewards

import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment

suspend fun SongTabsFragment.initUnlockStateContinuation() {
    (tabSheetUnlockStateUseCase).value.execute(
        Unit
    ).collect(
        UnlockStateCollector(this)
    )
}
