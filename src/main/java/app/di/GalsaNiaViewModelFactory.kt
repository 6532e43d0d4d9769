package app.di

import app.crash.ExceptionHandler
import app.request.AddedChordsFontSizeRequest
import app.request.AdjustFontSizeRequest
import app.request.ChordColorRequest
import app.request.ChordFontSizeRequest
import app.request.FontSizeRequest
import app.request.ScrollSpeedRequest
import app.request.TransposeRequest
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object GalsaNiaViewModelFactory : (Scope, ParametersHolder) -> GalsaNiaViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): GalsaNiaViewModel {
        // Eight positional arguments. Four of them are font-size requests of different classes
        // (FontSize, AdjustFontSize, ChordFontSize, AddedChordsFontSize) in adjacent slots, so
        // moving one means moving its constructor parameter too.
        return GalsaNiaViewModel(
            p1.get<ExceptionHandler>(),
            p1.get<ChordColorRequest>(),
            p1.get<TransposeRequest>(),
            p1.get<FontSizeRequest>(),
            p1.get<AdjustFontSizeRequest>(),
            p1.get<ChordFontSizeRequest>(),
            p1.get<AddedChordsFontSizeRequest>(),
            p1.get<ScrollSpeedRequest>(),
        )
    }
}
