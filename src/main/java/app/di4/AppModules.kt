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
import app.topsong.TabSheetModule
import app.usecase.ClearAction
import app.usecase.ExpiryCheck
import app.usecase.SuspendFetchAction
import app.usecase3.LoadChordUseCase
import app.usecase3.SetPremiumUseCase
import app.usecase4.CategoryVideoUseCase
import app.usecase4.LearningBundleUseCase
import app.usecase4.PlaylistUseCase
import app.usecase4.SaveLearningVideoUseCase
import topsongs.TopSongRepository
import fenrorio.HistoryLoadAll
import fenrorio.HistoryLoadOne
import fenrorio.HistoryWriter
import mapper.ByteDataMapper
import settings.GetAppSettingsUseCase
import settings.SaveAppSettingsUseCase
import playback.GetPitchStateUseCase
import playback.GetPitchUseCase
import playback.GetScrollSpeedUseCase
import playback.GetSpeedUseCase
import playback.GetTransposeUseCase
import playback.LoadChordStateUseCase
import playback.ResetTransposeUseCase
import playback.SaveChordStateUseCase
import playback.SaveScrollSpeedUseCase
import playback.ScrollSpeedRequest
import playback.ScrollTransposeUseCase
import playback.SetPitchUseCase
import playback.ToggleScrollUseCase
import playback.TransposeRequest
import playback.TransposeSetupUseCase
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
import utils.ViewUtils

/**
 * Declares one definition per class, each built by the factory object passed beside that class.
 */
object AppModules {
    @JvmField
    val module: pj.a_2 = ViewUtils.createModule { module: pj.a_2 ->
        val root = sj.b_2.e
        // This first definition is kept in statusFactory so the block below can add it to the
        // eager list. Every later line does the same step inline with also.
        val statusFactory = TabSheetModule.subscribeObserver(lj.a_2(root, GetStatusUseCase::class, GetStatusUseCaseFactory, 1), module)
        // eagerInstances and createdAtStart are read once here and reused by every definition up
        // to ByteDataMapper.
        val eagerInstances = module.c
        val createdAtStart = module.a
        // Definitions of a module created at start are also kept as eager instances.
        if (createdAtStart) {
            eagerInstances.add(statusFactory)
        }
        // also returns the registered definition unchanged. It only adds the definition to
        // eagerInstances when the module is created at start.
        TabSheetModule.subscribeObserver(lj.a_2(root, GetNameUseCase::class, GetNameUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetTitleUseCase::class, GetTitleUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetSelectionUseCase::class, GetSelectionUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, LoadAllUseCase::class, LoadAllUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, ObserveCounterUseCase::class, ObserveCounterUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetValueUseCase::class, GetValueUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, SearchUseCase::class, SearchUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, FindByNameUseCase::class, FindByNameUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetAllUseCase::class, GetAllUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetCounterUseCase::class, GetCounterUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetByKeyUseCase::class, GetByKeyUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetByNameUseCase::class, GetByNameUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, DeleteByNameUseCase::class, DeleteByNameUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, SuggestionLoader::class, SuggestionLoaderFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, SetFlagUseCase::class, SetFlagUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        // GetChordByIdUseCase is the one class here built by ServiceFactory rather than a factory
        // named after it, so edits to ServiceFactory change this definition.
        TabSheetModule.subscribeObserver(lj.a_2(root, GetChordByIdUseCase::class, ServiceFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, SaveStateUseCase::class, SaveStateUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, SetCountUseCase::class, SetCountUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, ClearCounterUseCase::class, ClearCounterUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetChordNameUseCase::class, GetChordNameUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, ToggleFavoriteUseCase::class, ToggleFavoriteUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, CycleCounterUseCase::class, CycleCounterUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, IsLimitReachedUseCase::class, IsLimitReachedUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, IncrementCounterUseCase::class, IncrementCounterUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetListUseCase::class, GetListUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetCountUseCase::class, GetCountUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetDetailUseCase::class, GetDetailUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetLabelUseCase::class, GetLabelUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetSummaryUseCase::class, GetSummaryUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, GetItemsUseCase::class, GetItemsUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, ResetCounterUseCase::class, ResetCounterUseCaseFactory, 1), module).also { if (createdAtStart) eagerInstances.add(it) }
        // From here the definition is passed to module.c as a call instead of added to
        // eagerInstances. It is still gated by the createdAtStart value read above.
        TabSheetModule.subscribeObserver(lj.a_2(root, ByteDataMapper::class, ByteDataMapperFactory, 1), module).also { if (createdAtStart) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(root, TopSongRepository::class, TopSongRepositoryFactory, 1), module).also { if (createdAtStart) module.c(it) }
        // From this line the gate is module.a(), evaluated again for each definition rather than
        // taken from createdAtStart.
        TabSheetModule.subscribeObserver(lj.a_2(root, HistoryLoadAll::class, HistoryLoadAllFactory, 1), module).also { if (module.a()) module.c(it) }
        // From here the first argument is sj.b_2.a_2.a(), called afresh for each definition, in
        // place of root.
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), HistoryLoadOne::class, HistoryLoadOneFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), HistoryWriter::class, HistoryWriterFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), SongCountUseCase::class, SongCountUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), SetPremiumUseCase::class, SetPremiumUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), LoadChordUseCase::class, LoadChordUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), TransposeSetupUseCase::class, TransposeSetupUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ResetTransposeUseCase::class, ResetTransposeUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), GetTransposeUseCase::class, GetTransposeUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), GetScrollSpeedUseCase::class, GetScrollSpeedUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), SaveScrollSpeedUseCase::class, SaveScrollSpeedUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), TransposeRequest::class, TransposeRequestFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ScrollTransposeUseCase::class, ScrollTransposeUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        val root4 = sj.b_2.e
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), SaveChordStateUseCase::class, SaveChordStateUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), LoadChordStateUseCase::class, LoadChordStateUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ScrollSpeedRequest::class, ScrollSpeedRequestFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ToggleScrollUseCase::class, ToggleScrollUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), GetPitchUseCase::class, GetPitchUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), SetPitchUseCase::class, SetPitchUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), GetSpeedUseCase::class, GetSpeedUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), GetPitchStateUseCase::class, GetPitchStateUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), SetTitleAction::class, SetTitleActionFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), SaveTelviTor::class, SaveTelviTorFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), LoadChordsAction::class, LoadChordsActionFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ResultLoader::class, ResultLoaderFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), LearningBundleUseCase::class, LearningBundleUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), PlaylistUseCase::class, PlaylistUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), CategoryVideoUseCase::class, CategoryVideoUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), SaveLearningVideoUseCase::class, SaveLearningVideoUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ItemUpdateUseCase::class, ItemUpdateUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ItemInsertUseCase::class, ItemInsertUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ItemLoadUseCase::class, ItemLoadUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ItemCountUseCase::class, ItemCountUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ClearAction::class, ClearActionFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), SuspendFetchAction::class, SuspendFetchActionFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ExpiryCheck::class, ExpiryCheckFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), GetFavouritesUseCase::class, GetFavouritesUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), IsLoggedInUseCase::class, IsLoggedInUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), SendOtpUseCase::class, SendOtpUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), CheckEmailUseCase::class, CheckEmailUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), SignUpUseCase::class, SignUpUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), LoginUseCase::class, LoginUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), FetchUserUseCase::class, FetchUserUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ChangePasswordUseCase::class, ChangePasswordUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ResetPasswordWithOtpUseCase::class, ResetPasswordWithOtpUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), RefreshSessionUseCase::class, RefreshSessionUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ResetPasswordUseCase::class, ResetPasswordUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), GetUserUseCase::class, GetUserUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), ClearCacheUseCase::class, ClearCacheUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), GetAppSettingsUseCase::class, GetAppSettingsUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
        TabSheetModule.subscribeObserver(lj.a_2(sj.b_2.a_2.a(), SaveAppSettingsUseCase::class, SaveAppSettingsUseCaseFactory, 1), module).also { if (module.a()) module.c(it) }
    }
}
