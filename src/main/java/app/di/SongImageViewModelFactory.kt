/*
 * Creates SongImageViewModel with the shared ExceptionHandler and a ByteDataMapper, both resolved
 * by type from the Koin scope when the ViewModel is requested.
 */
package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.songdetail.image.SongImageViewModel
import mapper.ByteDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SongImageViewModelFactory : (Scope, ParametersHolder) -> SongImageViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SongImageViewModel {
        return SongImageViewModel(p1.get<ExceptionHandler>(), p1.get<ByteDataMapper>())
    }
}
