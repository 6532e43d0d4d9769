/*
 * Creates SongDetailSharedViewModel with no dependencies; Koin's viewModel registration keeps one
 * instance per requesting ViewModelStore owner.
 */
package app.di

import com.privonix.guitarchord.feature.songdetail.SongDetailSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SongDetailSharedViewModelFactory : (Scope, ParametersHolder) -> SongDetailSharedViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SongDetailSharedViewModel {
        return SongDetailSharedViewModel()
    }
}
