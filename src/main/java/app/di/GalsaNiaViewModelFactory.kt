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

public object GalsaNiaViewModelFactory : (tj.e_2, qj.a_2) -> GalsaNiaViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): GalsaNiaViewModel {
        // Eight positional arguments. Four of them are font-size requests of different classes
        // (FontSize, AdjustFontSize, ChordFontSize, AddedChordsFontSize) in adjacent slots, so
        // moving one means moving its constructor parameter too.
        return GalsaNiaViewModel(
            p1.a(null, ExceptionHandler::class, null),
            p1.a(null, ChordColorRequest::class, null),
            p1.a(null, TransposeRequest::class, null),
            p1.a(null, FontSizeRequest::class, null),
            p1.a(null, AdjustFontSizeRequest::class, null),
            p1.a(null, ChordFontSizeRequest::class, null),
            p1.a(null, AddedChordsFontSizeRequest::class, null),
            p1.a(null, ScrollSpeedRequest::class, null),
        )
    }
}
