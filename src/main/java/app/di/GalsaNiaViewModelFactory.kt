package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tabsusecase.AddedChordsFontSizeRequest
import tabsusecase.AddedLyricsFontSizeRequest
import tabsusecase.AdjustFontSizeRequest
import tabsusecase.CacheTabsDataRequest
import tabsusecase.ChordsColorRequest
import tabsusecase.ScrollSpeedRequest
import tabsusecase.TransposeRequest

public object GalsaNiaViewModelFactory : (Scope, ParametersHolder) -> GalsaNiaViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): GalsaNiaViewModel {
        // Eight positional arguments. Three of them are font-size requests of different classes
        // (AdjustFontSize, AddedChordsFontSize, AddedLyricsFontSize) in adjacent slots, so
        // moving one means moving its constructor parameter too.
        return GalsaNiaViewModel(
            p1.get<ExceptionHandler>(),
            p1.get<CacheTabsDataRequest>(),
            p1.get<TransposeRequest>(),
            p1.get<ChordsColorRequest>(),
            p1.get<AdjustFontSizeRequest>(),
            p1.get<AddedChordsFontSizeRequest>(),
            p1.get<AddedLyricsFontSizeRequest>(),
            p1.get<ScrollSpeedRequest>(),
        )
    }
}
