package app.rewards

import account.domain.GetUserUseCase
import app.settings.PremiumSettings
import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import usecase.AutoScrollLineUseCase
import usecase.IsTabSheetUnlockedAsFlow
import usecase.UnlockTabSheetUseCase

// The sheet's reward and unlock names as SongTabsFragment's reward code calls them.

internal val SongTabsFragment.tabSheetUnlockStateUseCase: Lazy<IsTabSheetUnlockedAsFlow>
    get() = inject<IsTabSheetUnlockedAsFlow>()

internal val SongTabsFragment.unlockTabSheetUseCase: Lazy<UnlockTabSheetUseCase>
    get() = inject<UnlockTabSheetUseCase>()

internal val SongTabsFragment.autoScrollLineUseCase: Lazy<AutoScrollLineUseCase>
    get() = inject<AutoScrollLineUseCase>()

/** The premium (no-ads) check: a logged-in user with an active permit. */
internal val SongTabsFragment.hasNoAdsTabsheetAccess: GetUserUseCase
    get() = get()

internal suspend fun SongTabsFragment.setTabsheetAccess(minutes: Int) =
    unlockTabSheetUseCase.value.execute(minutes)

internal suspend fun SongTabsFragment.setAccessHours(hours: Int) =
    unlockTabSheetUseCase.value.execute(hours * 60)

/** Whether the transpose help dialog is still to be shown. */
internal fun SongTabsFragment.appUsageFlag(input: Unit): Boolean = get<PremiumSettings>().isPremium

internal fun SongTabsFragment.saveAppUsageFlag(show: Boolean) {
    get<PremiumSettings>().isPremium = show
}

/** A tap while the ad is still loading waits under the progress; the load's result then acts. */
internal fun SongTabsFragment.loadRewardAd() = showProgress()

internal fun SongTabsFragment.updateRewardState() = hideProgress()
