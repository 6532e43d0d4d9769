/*
 * Registers the app's use cases, loaders, mappers and tab settings requests as Koin singletons in
 * one module, exposed through AppModules.module. Each line binds a type to a factory object whose
 * invoke receives the resolving Scope and ParametersHolder and returns the instance. Factories
 * pull their own dependencies from that scope, so instances are built as the graph is resolved
 * rather than in the order written. The module must be loaded into a Koin application before any
 * of these types can be injected, and each is then shared by every caller.
 */
package app.di4

import account.domain.ChangePasswordUseCase
import account.domain.ClearCacheUseCase
import account.domain.GetFavouritesUseCase
import account.domain.GetUserUseCase
import account.domain.IsLoggedInUseCase
import account.domain.LoginUseCase
import account.domain.CheckEmailUseCase
import account.domain.FetchUserUseCase
import account.domain.RefreshSessionUseCase
import account.domain.ResetPasswordUseCase
import account.domain.ResetPasswordWithOtpUseCase
import account.domain.SendOtpUseCase
import account.domain.SignUpUseCase
import app.allsong.usecase.ItemCountUseCase
import app.allsong.usecase.ItemInsertUseCase
import app.allsong.usecase.ItemLoadUseCase
import app.allsong.usecase.ItemUpdateUseCase
import app.telvitor.LoadChordsAction
import app.telvitor.SaveTelviTor
import app.telvitor.SetTitleAction
import app.stats.SongCountUseCase
import app.usecase.ClearAction
import app.usecase.ExpiryCheck
import app.usecase.SuspendFetchAction
import app.usecase3.LoadChordUseCase
import app.usecase3.SetPremiumUseCase
import app.usecase4.CategoryVideoUseCase
import app.usecase4.LearningBundleUseCase
import app.usecase4.PlaylistUseCase
import app.usecase4.SaveLearningVideoUseCase
import fenrorio.HistoryLoadAll
import fenrorio.HistoryLoadOne
import fenrorio.HistoryWriter
import mapper.ByteDataMapper
import searchdata.DeleteByNameUseCase
import searchdata.FindByNameUseCase
import searchdata.GetAllUseCase
import searchdata.GetByKeyUseCase
import searchdata.GetByNameUseCase
import searchdata.GetChordByIdUseCase
import searchdata.GetCountUseCase
import searchdata.GetCounterUseCase
import searchdata.GetDetailUseCase
import searchdata.GetItemsUseCase
import searchdata.GetLabelUseCase
import searchdata.GetListUseCase
import searchdata.GetNameUseCase
import searchdata.GetSelectionUseCase
import searchdata.GetStatusUseCase
import searchdata.GetSummaryUseCase
import searchdata.GetTitleUseCase
import searchdata.GetValueUseCase
import searchdata.IncrementCounterUseCase
import searchdata.IsLimitReachedUseCase
import searchdata.LoadAllUseCase
import searchdata.ObserveCounterUseCase
import searchdata.ResetCounterUseCase
import searchdata.ResultLoader
import searchdata.SaveStateUseCase
import searchdata.SearchUseCase
import searchdata.SetCountUseCase
import searchdata.SetFlagUseCase
import searchdata.SuggestionLoader
import searchdata.ToggleFavoriteUseCase
import searchdata.ClearCounterUseCase
import searchdata.CycleCounterUseCase
import searchdata.GetChordNameUseCase
import tabsusecase.AddedChordsFontSizeRequest
import tabsusecase.AddedLyricsFontSizeRequest
import tabsusecase.AdjustFontSizeRequest
import tabsusecase.CacheTabsDataRequest
import tabsusecase.ChordsColorRequest
import tabsusecase.ScrollSpeedRequest
import tabsusecase.TransposeRequest
import usecase.AutoScrollLineUseCase
import usecase.IsTabSheetUnlockedAsFlow
import usecase.LoadSongTabsById
import usecase.UnlockTabSheetUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Declares one single per class, each built by the factory object passed beside that class.
 */
object AppModules {
    /**
     * Makes module a plain static field on AppModules for Java callers, so they read
     * AppModules.module directly instead of going through AppModules.INSTANCE.getModule().
     */
    @JvmField
    val module: Module = module {
        // Passing an object as definition works because a Function2 of Scope, ParametersHolder and
        // T has the same shape as Koin's Scope.(ParametersHolder) -> T definition type, with the
        // scope as receiver. The explicit type argument keys the binding to exactly
        // GetStatusUseCase, so the factory must return that type.
        single<GetStatusUseCase>(definition = GetStatusUseCaseFactory)
        single<GetNameUseCase>(definition = GetNameUseCaseFactory)
        single<GetTitleUseCase>(definition = GetTitleUseCaseFactory)
        single<GetSelectionUseCase>(definition = GetSelectionUseCaseFactory)
        single<LoadAllUseCase>(definition = LoadAllUseCaseFactory)
        single<ObserveCounterUseCase>(definition = ObserveCounterUseCaseFactory)
        single<GetValueUseCase>(definition = GetValueUseCaseFactory)
        single<SearchUseCase>(definition = SearchUseCaseFactory)
        single<FindByNameUseCase>(definition = FindByNameUseCaseFactory)
        single<GetAllUseCase>(definition = GetAllUseCaseFactory)
        single<GetCounterUseCase>(definition = GetCounterUseCaseFactory)
        single<GetByKeyUseCase>(definition = GetByKeyUseCaseFactory)
        single<GetByNameUseCase>(definition = GetByNameUseCaseFactory)
        single<DeleteByNameUseCase>(definition = DeleteByNameUseCaseFactory)
        single<SuggestionLoader>(definition = SuggestionLoaderFactory)
        single<SetFlagUseCase>(definition = SetFlagUseCaseFactory)
        // The only binding whose factory is not named after its type: ServiceFactory builds
        // GetChordByIdUseCase from a ChordRepository and a DispatcherProvider. Neither is declared
        // in this module, so the Koin application must also load a module declaring them, or the
        // first get of GetChordByIdUseCase fails.
        single<GetChordByIdUseCase>(definition = ServiceFactory)
        single<SaveStateUseCase>(definition = SaveStateUseCaseFactory)
        single<SetCountUseCase>(definition = SetCountUseCaseFactory)
        single<ClearCounterUseCase>(definition = ClearCounterUseCaseFactory)
        single<GetChordNameUseCase>(definition = GetChordNameUseCaseFactory)
        single<ToggleFavoriteUseCase>(definition = ToggleFavoriteUseCaseFactory)
        single<CycleCounterUseCase>(definition = CycleCounterUseCaseFactory)
        single<IsLimitReachedUseCase>(definition = IsLimitReachedUseCaseFactory)
        // As a single, each counter use case such as IncrementCounterUseCase is one instance for
        // the whole Koin application, so any state it keeps is seen by every screen that injects
        // it.
        single<IncrementCounterUseCase>(definition = IncrementCounterUseCaseFactory)
        single<GetListUseCase>(definition = GetListUseCaseFactory)
        single<GetCountUseCase>(definition = GetCountUseCaseFactory)
        single<GetDetailUseCase>(definition = GetDetailUseCaseFactory)
        single<GetLabelUseCase>(definition = GetLabelUseCaseFactory)
        single<GetSummaryUseCase>(definition = GetSummaryUseCaseFactory)
        single<GetItemsUseCase>(definition = GetItemsUseCaseFactory)
        single<ResetCounterUseCase>(definition = ResetCounterUseCaseFactory)
        single<ByteDataMapper>(definition = ByteDataMapperFactory)
        // The three History bindings are separate singles, so HistoryLoadAll, HistoryLoadOne and
        // HistoryWriter each get their own factory call and instance; a dependency they share is
        // reused only if it is itself a single in a loaded module.
        single<HistoryLoadAll>(definition = HistoryLoadAllFactory)
        single<HistoryLoadOne>(definition = HistoryLoadOneFactory)
        single<HistoryWriter>(definition = HistoryWriterFactory)
        single<SongCountUseCase>(definition = SongCountUseCaseFactory)
        single<SetPremiumUseCase>(definition = SetPremiumUseCaseFactory)
        single<LoadChordUseCase>(definition = LoadChordUseCaseFactory)
        // The tab settings requests are singletons too; a screen needing a fresh TransposeRequest
        // on each use would need factory instead of single, since single hands back the same
        // object on every get.
        single<TransposeRequest>(definition = TransposeRequestFactory)
        single<ScrollSpeedRequest>(definition = ScrollSpeedRequestFactory)
        single<CacheTabsDataRequest>(definition = CacheTabsDataRequestFactory)
        single<ChordsColorRequest>(definition = ChordsColorRequestFactory)
        single<AdjustFontSizeRequest>(definition = AdjustFontSizeRequestFactory)
        single<AddedChordsFontSizeRequest>(definition = AddedChordsFontSizeRequestFactory)
        single<AddedLyricsFontSizeRequest>(definition = AddedLyricsFontSizeRequestFactory)
        single<LoadSongTabsById>(definition = LoadSongTabsByIdFactory)
        single<IsTabSheetUnlockedAsFlow>(definition = IsTabSheetUnlockedAsFlowFactory)
        single<UnlockTabSheetUseCase>(definition = UnlockTabSheetUseCaseFactory)
        single<AutoScrollLineUseCase>(definition = AutoScrollLineUseCaseFactory)
        // Koin resolves dependencies lazily, so a wrong or missing dependency in
        // SetTitleActionFactory or any other factory here shows up only when that type is first
        // requested, not at module load; Koin's module checks or eager creation surface it
        // earlier.
        single<SetTitleAction>(definition = SetTitleActionFactory)
        single<SaveTelviTor>(definition = SaveTelviTorFactory)
        single<LoadChordsAction>(definition = LoadChordsActionFactory)
        single<ResultLoader>(definition = ResultLoaderFactory)
        single<LearningBundleUseCase>(definition = LearningBundleUseCaseFactory)
        single<PlaylistUseCase>(definition = PlaylistUseCaseFactory)
        single<CategoryVideoUseCase>(definition = CategoryVideoUseCaseFactory)
        single<SaveLearningVideoUseCase>(definition = SaveLearningVideoUseCaseFactory)
        single<ItemUpdateUseCase>(definition = ItemUpdateUseCaseFactory)
        single<ItemInsertUseCase>(definition = ItemInsertUseCaseFactory)
        single<ItemLoadUseCase>(definition = ItemLoadUseCaseFactory)
        single<ItemCountUseCase>(definition = ItemCountUseCaseFactory)
        single<ClearAction>(definition = ClearActionFactory)
        single<SuspendFetchAction>(definition = SuspendFetchActionFactory)
        single<ExpiryCheck>(definition = ExpiryCheckFactory)
        // The account.domain use cases follow the same one-line pattern; because each is a single,
        // a use case first built during login keeps the dependencies it resolved then for the rest
        // of the Koin application's life.
        single<GetFavouritesUseCase>(definition = GetFavouritesUseCaseFactory)
        single<IsLoggedInUseCase>(definition = IsLoggedInUseCaseFactory)
        single<SendOtpUseCase>(definition = SendOtpUseCaseFactory)
        single<CheckEmailUseCase>(definition = CheckEmailUseCaseFactory)
        single<SignUpUseCase>(definition = SignUpUseCaseFactory)
        single<LoginUseCase>(definition = LoginUseCaseFactory)
        single<FetchUserUseCase>(definition = FetchUserUseCaseFactory)
        single<ChangePasswordUseCase>(definition = ChangePasswordUseCaseFactory)
        single<ResetPasswordWithOtpUseCase>(definition = ResetPasswordWithOtpUseCaseFactory)
        single<RefreshSessionUseCase>(definition = RefreshSessionUseCaseFactory)
        single<ResetPasswordUseCase>(definition = ResetPasswordUseCaseFactory)
        single<GetUserUseCase>(definition = GetUserUseCaseFactory)
        // Adding a type means importing it, writing a factory object with the same Function2
        // signature, and adding a single line here; Koin resolves only types declared in some
        // loaded module.
        single<ClearCacheUseCase>(definition = ClearCacheUseCaseFactory)
    }
}
