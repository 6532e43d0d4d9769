/*
 * Module-internal Koin factory that builds an AllSongListingViewModel from two scope-resolved
 * dependencies and ignores passed parameters.
 */
package app.di

import com.privonix.guitarchord.feature.allsong.listing.AllSongListingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AllSongListingViewModelFactory: (Scope, ParametersHolder) -> AllSongListingViewModel = { scope, _ ->
    AllSongListingViewModel(scope.get(), scope.get())
}
