/*
 * Supplies one construction function for each use case, loader, mapper and request class, and each
 * function returns a new instance. Every function ignores its injection parameters and fills each
 * constructor argument with an unqualified s.get(), whose type Kotlin infers from the parameter it
 * is passed to. The functions only build objects: how often one runs, and whether its result is
 * shared, is decided by the Koin definition that wraps it. Their shape, (Scope, ParametersHolder)
 * -> T, is also accepted where a Scope.(ParametersHolder) -> T lambda, the form of a Koin
 * definition, is expected.
 */
package app.di4

import account.domain.ChangePasswordUseCase
import account.domain.CheckEmailUseCase
import account.domain.ClearCacheUseCase
import account.domain.FetchUserUseCase
import account.domain.GetFavouritesUseCase
import account.domain.GetUserUseCase
import account.domain.IsLoggedInUseCase
import account.domain.LoginUseCase
import account.domain.RefreshSessionUseCase
import account.domain.ResetPasswordUseCase
import account.domain.ResetPasswordWithOtpUseCase
import account.domain.SendOtpUseCase
import account.domain.SignUpUseCase
import app.allsong.usecase.ItemCountUseCase
import app.allsong.usecase.ItemInsertUseCase
import app.allsong.usecase.ItemLoadUseCase
import app.allsong.usecase.ItemUpdateUseCase
import app.stats.SongCountUseCase
import app.telvitor.LoadChordsAction
import app.telvitor.SaveTelviTor
import app.telvitor.SetTitleAction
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
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import searchdata.ClearCounterUseCase
import searchdata.CycleCounterUseCase
import searchdata.DeleteByNameUseCase
import searchdata.FindByNameUseCase
import searchdata.GetAllUseCase
import searchdata.GetByKeyUseCase
import searchdata.GetByNameUseCase
import searchdata.GetChordNameUseCase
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

// Each factory builds its class from the scope by the constructor's parameter types.
val GetStatusUseCaseFactory: (Scope, ParametersHolder) -> GetStatusUseCase = { s, _ -> GetStatusUseCase(s.get(), s.get()) }
/**
 * The searchdata classes, from here to ResetCounterUseCase, each take two scope arguments. Kotlin
 * evaluates arguments left to right, so the first parameter's dependency is resolved, and created
 * if not yet made, before the second.
 */
val GetNameUseCaseFactory: (Scope, ParametersHolder) -> GetNameUseCase = { s, _ -> GetNameUseCase(s.get(), s.get()) }
/**
 * Values handed over with parametersOf at injection never reach this constructor, because the
 * second lambda parameter is discarded as _.
 */
val GetTitleUseCaseFactory: (Scope, ParametersHolder) -> GetTitleUseCase = { s, _ -> GetTitleUseCase(s.get(), s.get()) }
val GetSelectionUseCaseFactory: (Scope, ParametersHolder) -> GetSelectionUseCase = { s, _ -> GetSelectionUseCase(s.get(), s.get()) }
/**
 * If a parameter type has no definition in the scope or its linked scopes, Koin throws when this
 * function runs, not when the module is declared.
 */
val LoadAllUseCaseFactory: (Scope, ParametersHolder) -> LoadAllUseCase = { s, _ -> LoadAllUseCase(s.get(), s.get()) }
val ObserveCounterUseCaseFactory: (Scope, ParametersHolder) -> ObserveCounterUseCase = { s, _ -> ObserveCounterUseCase(s.get(), s.get()) }
val GetValueUseCaseFactory: (Scope, ParametersHolder) -> GetValueUseCase = { s, _ -> GetValueUseCase(s.get(), s.get()) }
/**
 * Without a qualifier, s.get() takes the definition registered for the bare type, so a dependency
 * registered only under a named qualifier is not found here.
 */
val SearchUseCaseFactory: (Scope, ParametersHolder) -> SearchUseCase = { s, _ -> SearchUseCase(s.get(), s.get()) }
val FindByNameUseCaseFactory: (Scope, ParametersHolder) -> FindByNameUseCase = { s, _ -> FindByNameUseCase(s.get(), s.get()) }
val GetAllUseCaseFactory: (Scope, ParametersHolder) -> GetAllUseCase = { s, _ -> GetAllUseCase(s.get(), s.get()) }
val GetCounterUseCaseFactory: (Scope, ParametersHolder) -> GetCounterUseCase = { s, _ -> GetCounterUseCase(s.get(), s.get()) }
val GetByKeyUseCaseFactory: (Scope, ParametersHolder) -> GetByKeyUseCase = { s, _ -> GetByKeyUseCase(s.get(), s.get()) }
val GetByNameUseCaseFactory: (Scope, ParametersHolder) -> GetByNameUseCase = { s, _ -> GetByNameUseCase(s.get(), s.get()) }
val DeleteByNameUseCaseFactory: (Scope, ParametersHolder) -> DeleteByNameUseCase = { s, _ -> DeleteByNameUseCase(s.get(), s.get()) }
val SuggestionLoaderFactory: (Scope, ParametersHolder) -> SuggestionLoader = { s, _ -> SuggestionLoader(s.get(), s.get()) }
val SetFlagUseCaseFactory: (Scope, ParametersHolder) -> SetFlagUseCase = { s, _ -> SetFlagUseCase(s.get(), s.get()) }
/**
 * Each argument is looked up in the scope s passed to this function, so when it is resolved from a
 * narrower scope, that scope's own definitions are visible too.
 */
val SaveStateUseCaseFactory: (Scope, ParametersHolder) -> SaveStateUseCase = { s, _ -> SaveStateUseCase(s.get(), s.get()) }
val SetCountUseCaseFactory: (Scope, ParametersHolder) -> SetCountUseCase = { s, _ -> SetCountUseCase(s.get(), s.get()) }
val ClearCounterUseCaseFactory: (Scope, ParametersHolder) -> ClearCounterUseCase = { s, _ -> ClearCounterUseCase(s.get(), s.get()) }
val GetChordNameUseCaseFactory: (Scope, ParametersHolder) -> GetChordNameUseCase = { s, _ -> GetChordNameUseCase(s.get(), s.get()) }
val ToggleFavoriteUseCaseFactory: (Scope, ParametersHolder) -> ToggleFavoriteUseCase = { s, _ -> ToggleFavoriteUseCase(s.get(), s.get()) }
val CycleCounterUseCaseFactory: (Scope, ParametersHolder) -> CycleCounterUseCase = { s, _ -> CycleCounterUseCase(s.get(), s.get()) }
val IsLimitReachedUseCaseFactory: (Scope, ParametersHolder) -> IsLimitReachedUseCase = { s, _ -> IsLimitReachedUseCase(s.get(), s.get()) }
val IncrementCounterUseCaseFactory: (Scope, ParametersHolder) -> IncrementCounterUseCase = { s, _ -> IncrementCounterUseCase(s.get(), s.get()) }
val GetListUseCaseFactory: (Scope, ParametersHolder) -> GetListUseCase = { s, _ -> GetListUseCase(s.get(), s.get()) }
val GetCountUseCaseFactory: (Scope, ParametersHolder) -> GetCountUseCase = { s, _ -> GetCountUseCase(s.get(), s.get()) }
val GetDetailUseCaseFactory: (Scope, ParametersHolder) -> GetDetailUseCase = { s, _ -> GetDetailUseCase(s.get(), s.get()) }
val GetLabelUseCaseFactory: (Scope, ParametersHolder) -> GetLabelUseCase = { s, _ -> GetLabelUseCase(s.get(), s.get()) }
val GetSummaryUseCaseFactory: (Scope, ParametersHolder) -> GetSummaryUseCase = { s, _ -> GetSummaryUseCase(s.get(), s.get()) }
val GetItemsUseCaseFactory: (Scope, ParametersHolder) -> GetItemsUseCase = { s, _ -> GetItemsUseCase(s.get(), s.get()) }
val ResetCounterUseCaseFactory: (Scope, ParametersHolder) -> ResetCounterUseCase = { s, _ -> ResetCounterUseCase(s.get(), s.get()) }
val ByteDataMapperFactory: (Scope, ParametersHolder) -> ByteDataMapper = { s, _ -> ByteDataMapper(s.get(), s.get()) }
/**
 * HistoryLoadAll, HistoryLoadOne and HistoryWriter from fenrorio are three separate types, so each
 * needs its own definition, and resolving one never yields another.
 */
val HistoryLoadAllFactory: (Scope, ParametersHolder) -> HistoryLoadAll = { s, _ -> HistoryLoadAll(s.get(), s.get()) }
val HistoryLoadOneFactory: (Scope, ParametersHolder) -> HistoryLoadOne = { s, _ -> HistoryLoadOne(s.get(), s.get()) }
val HistoryWriterFactory: (Scope, ParametersHolder) -> HistoryWriter = { s, _ -> HistoryWriter(s.get(), s.get()) }
/**
 * Marked internal, this is the one factory visible only within its own module; every other one
 * here is public.
 */
internal val SongCountUseCaseFactory: (Scope, ParametersHolder) -> SongCountUseCase = { s, _ -> SongCountUseCase(s.get(), s.get()) }
/**
 * SetPremiumUseCase and LoadChordUseCase come from app.usecase3. As with the rest, their
 * constructors get nothing but scope lookups, so any setting they need must itself be a
 * definition.
 */
val SetPremiumUseCaseFactory: (Scope, ParametersHolder) -> SetPremiumUseCase = { s, _ -> SetPremiumUseCase(s.get(), s.get()) }
val LoadChordUseCaseFactory: (Scope, ParametersHolder) -> LoadChordUseCase = { s, _ -> LoadChordUseCase(s.get(), s.get()) }
/**
 * The three app.telvitor classes follow. SetTitleAction and LoadChordsAction are built exactly
 * like the use cases, from two scope arguments each.
 */
val SetTitleActionFactory: (Scope, ParametersHolder) -> SetTitleAction = { s, _ -> SetTitleAction(s.get(), s.get()) }
val SaveTelviTorFactory: (Scope, ParametersHolder) -> SaveTelviTor = { s, _ -> SaveTelviTor(s.get(), s.get()) }
val LoadChordsActionFactory: (Scope, ParametersHolder) -> LoadChordsAction = { s, _ -> LoadChordsAction(s.get(), s.get()) }
val ResultLoaderFactory: (Scope, ParametersHolder) -> ResultLoader = { s, _ -> ResultLoader(s.get(), s.get()) }
val LearningBundleUseCaseFactory: (Scope, ParametersHolder) -> LearningBundleUseCase = { s, _ -> LearningBundleUseCase(s.get(), s.get()) }
val PlaylistUseCaseFactory: (Scope, ParametersHolder) -> PlaylistUseCase = { s, _ -> PlaylistUseCase(s.get(), s.get()) }
/**
 * CategoryVideoUseCase is the only class here built from a single scope argument, so its
 * constructor has exactly one parameter.
 */
val CategoryVideoUseCaseFactory: (Scope, ParametersHolder) -> CategoryVideoUseCase = { s, _ -> CategoryVideoUseCase(s.get()) }
/**
 * Adding or dropping a constructor parameter on any class here means changing the count of s.get()
 * calls to match, or this file stops compiling. Reordering parameters needs no change, because
 * each call takes its type from its position.
 */
val SaveLearningVideoUseCaseFactory: (Scope, ParametersHolder) -> SaveLearningVideoUseCase = { s, _ -> SaveLearningVideoUseCase(s.get(), s.get()) }
/**
 * The app.allsong item use cases (update, insert, load and count) each take two scope arguments.
 */
val ItemUpdateUseCaseFactory: (Scope, ParametersHolder) -> ItemUpdateUseCase = { s, _ -> ItemUpdateUseCase(s.get(), s.get()) }
val ItemInsertUseCaseFactory: (Scope, ParametersHolder) -> ItemInsertUseCase = { s, _ -> ItemInsertUseCase(s.get(), s.get()) }
val ItemLoadUseCaseFactory: (Scope, ParametersHolder) -> ItemLoadUseCase = { s, _ -> ItemLoadUseCase(s.get(), s.get()) }
val ItemCountUseCaseFactory: (Scope, ParametersHolder) -> ItemCountUseCase = { s, _ -> ItemCountUseCase(s.get(), s.get()) }
/**
 * ClearAction, SuspendFetchAction and ExpiryCheck come from app.usecase. An exception thrown
 * inside a constructor surfaces, through Koin, to whoever asked for the object.
 */
val ClearActionFactory: (Scope, ParametersHolder) -> ClearAction = { s, _ -> ClearAction(s.get(), s.get()) }
val SuspendFetchActionFactory: (Scope, ParametersHolder) -> SuspendFetchAction = { s, _ -> SuspendFetchAction(s.get(), s.get()) }
val ExpiryCheckFactory: (Scope, ParametersHolder) -> ExpiryCheck = { s, _ -> ExpiryCheck(s.get(), s.get()) }
/**
 * The account.domain use cases run from here to ClearCacheUseCase. If two of a constructor's
 * parameters have the same type, both receive what that one unqualified definition yields, which
 * for a single is the same instance.
 */
val GetFavouritesUseCaseFactory: (Scope, ParametersHolder) -> GetFavouritesUseCase = { s, _ -> GetFavouritesUseCase(s.get(), s.get()) }
val IsLoggedInUseCaseFactory: (Scope, ParametersHolder) -> IsLoggedInUseCase = { s, _ -> IsLoggedInUseCase(s.get(), s.get()) }
val SendOtpUseCaseFactory: (Scope, ParametersHolder) -> SendOtpUseCase = { s, _ -> SendOtpUseCase(s.get(), s.get()) }
val CheckEmailUseCaseFactory: (Scope, ParametersHolder) -> CheckEmailUseCase = { s, _ -> CheckEmailUseCase(s.get(), s.get()) }
val SignUpUseCaseFactory: (Scope, ParametersHolder) -> SignUpUseCase = { s, _ -> SignUpUseCase(s.get(), s.get()) }
val LoginUseCaseFactory: (Scope, ParametersHolder) -> LoginUseCase = { s, _ -> LoginUseCase(s.get(), s.get()) }
val FetchUserUseCaseFactory: (Scope, ParametersHolder) -> FetchUserUseCase = { s, _ -> FetchUserUseCase(s.get(), s.get()) }
val ChangePasswordUseCaseFactory: (Scope, ParametersHolder) -> ChangePasswordUseCase = { s, _ -> ChangePasswordUseCase(s.get(), s.get()) }
val ResetPasswordWithOtpUseCaseFactory: (Scope, ParametersHolder) -> ResetPasswordWithOtpUseCase = { s, _ -> ResetPasswordWithOtpUseCase(s.get(), s.get()) }
val RefreshSessionUseCaseFactory: (Scope, ParametersHolder) -> RefreshSessionUseCase = { s, _ -> RefreshSessionUseCase(s.get(), s.get()) }
val ResetPasswordUseCaseFactory: (Scope, ParametersHolder) -> ResetPasswordUseCase = { s, _ -> ResetPasswordUseCase(s.get(), s.get()) }
val GetUserUseCaseFactory: (Scope, ParametersHolder) -> GetUserUseCase = { s, _ -> GetUserUseCase(s.get(), s.get()) }
val ClearCacheUseCaseFactory: (Scope, ParametersHolder) -> ClearCacheUseCase = { s, _ -> ClearCacheUseCase(s.get(), s.get()) }
/**
 * The tabsusecase request classes, down to AddedLyricsFontSizeRequest, are built two arguments
 * apiece. A caller that needs different dependencies must change the scope's definitions, because
 * this function takes no other input.
 */
val TransposeRequestFactory: (Scope, ParametersHolder) -> TransposeRequest = { s, _ -> TransposeRequest(s.get(), s.get()) }
val ScrollSpeedRequestFactory: (Scope, ParametersHolder) -> ScrollSpeedRequest = { s, _ -> ScrollSpeedRequest(s.get(), s.get()) }
val CacheTabsDataRequestFactory: (Scope, ParametersHolder) -> CacheTabsDataRequest = { s, _ -> CacheTabsDataRequest(s.get(), s.get()) }
val ChordsColorRequestFactory: (Scope, ParametersHolder) -> ChordsColorRequest = { s, _ -> ChordsColorRequest(s.get(), s.get()) }
val AdjustFontSizeRequestFactory: (Scope, ParametersHolder) -> AdjustFontSizeRequest = { s, _ -> AdjustFontSizeRequest(s.get(), s.get()) }
val AddedChordsFontSizeRequestFactory: (Scope, ParametersHolder) -> AddedChordsFontSizeRequest = { s, _ -> AddedChordsFontSizeRequest(s.get(), s.get()) }
val AddedLyricsFontSizeRequestFactory: (Scope, ParametersHolder) -> AddedLyricsFontSizeRequest = { s, _ -> AddedLyricsFontSizeRequest(s.get(), s.get()) }
/**
 * LoadSongTabsById is the only class here built from three scope arguments.
 */
val LoadSongTabsByIdFactory: (Scope, ParametersHolder) -> LoadSongTabsById = { s, _ -> LoadSongTabsById(s.get(), s.get(), s.get()) }
/**
 * These last three, from the usecase package, are the types that SongTabsFragment's extension
 * properties inject for the sheet's unlock state, unlocking and auto-scroll.
 */
val IsTabSheetUnlockedAsFlowFactory: (Scope, ParametersHolder) -> IsTabSheetUnlockedAsFlow = { s, _ -> IsTabSheetUnlockedAsFlow(s.get(), s.get()) }
val UnlockTabSheetUseCaseFactory: (Scope, ParametersHolder) -> UnlockTabSheetUseCase = { s, _ -> UnlockTabSheetUseCase(s.get(), s.get()) }
val AutoScrollLineUseCaseFactory: (Scope, ParametersHolder) -> AutoScrollLineUseCase = { s, _ -> AutoScrollLineUseCase(s.get(), s.get()) }
