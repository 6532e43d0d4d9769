/*
 * Creates SongDetailPagerViewModel with no dependencies; Koin's viewModel registration keeps one
 * instance per requesting ViewModelStore owner.
 */
package app.di

import com.privonix.guitarchord.feature.songdetail.pager.SongDetailPagerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SongDetailPagerViewModelFactory : (Scope, ParametersHolder) -> SongDetailPagerViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SongDetailPagerViewModel {
        return SongDetailPagerViewModel()
    }
}
