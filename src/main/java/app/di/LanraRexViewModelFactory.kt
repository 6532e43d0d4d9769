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
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object LanraRexViewModelFactory : (Scope, ParametersHolder) -> LanraRexViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): LanraRexViewModel {
        // Eight positional arguments: ExceptionHandler, then the three allsong item use cases
        // (load, count, update), then the four usecase4 ones. The order must match
        // LanraRexViewModel's constructor.
        return LanraRexViewModel(
            p1.get<ExceptionHandler>(),
            p1.get<ItemLoadUseCase>(),
            p1.get<ItemCountUseCase>(),
            p1.get<ItemUpdateUseCase>(),
            p1.get<LearningBundleUseCase>(),
            p1.get<CategoryVideoUseCase>(),
            p1.get<PlaylistUseCase>(),
            p1.get<SaveLearningVideoUseCase>(),
        )
    }
}
