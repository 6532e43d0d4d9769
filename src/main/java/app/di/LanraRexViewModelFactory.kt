package app.di

import app.allsong.usecase.ItemCountUseCase
import app.allsong.usecase.ItemLoadUseCase
import app.allsong.usecase.ItemUpdateUseCase
import app.crash.ExceptionHandler
import app.usecase4.CategoryVideoUseCase
import app.usecase4.LearningBundleUseCase
import app.usecase4.PlaylistUseCase
import app.usecase4.SaveLearningVideoUseCase
import com.privonix.guitarchord.feature.video.LanraRexViewModel

public object LanraRexViewModelFactory : (tj.e_2, qj.a_2) -> LanraRexViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): LanraRexViewModel {
        // Eight positional arguments: ExceptionHandler, then the three allsong item use cases
        // (load, count, update), then the four usecase4 ones. The order must match
        // LanraRexViewModel's constructor.
        return LanraRexViewModel(
            p1.a(null, ExceptionHandler::class, null),
            p1.a(null, ItemLoadUseCase::class, null),
            p1.a(null, ItemCountUseCase::class, null),
            p1.a(null, ItemUpdateUseCase::class, null),
            p1.a(null, LearningBundleUseCase::class, null),
            p1.a(null, CategoryVideoUseCase::class, null),
            p1.a(null, PlaylistUseCase::class, null),
            p1.a(null, SaveLearningVideoUseCase::class, null),
        )
    }
}
