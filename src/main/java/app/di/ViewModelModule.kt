/*
 * Collects the ViewModel factories into one Koin module. Two singletons, ErrorMessageMapper and
 * ExceptionHandler, are built once and handed to every factory that asks for them. Each viewModel
 * entry registers a factory whose instances Koin keeps per ViewModelStore owner. Factories look up
 * their dependencies lazily, when a ViewModel is first requested, so declaration order here does
 * not affect resolution, and a type no loaded module provides fails only at that moment. The
 * module must be loaded into Koin along with the Android context that AccountDefinition reads.
 */
package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.account.AccountDetailViewModel
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel
import com.privonix.guitarchord.feature.account.host.forgotpassword.ForgotPasswordViewModel
import com.privonix.guitarchord.feature.account.host.login.LoginViewModel
import com.privonix.guitarchord.feature.account.host.signup.SignUpViewModel
import com.privonix.guitarchord.feature.allalbums.AllAlbumViewModel
import com.privonix.guitarchord.feature.allalbums.eachalbum.EachAlbumSongViewModel
import com.privonix.guitarchord.feature.allartist.AllArtistViewModel
import com.privonix.guitarchord.feature.allartist.eachartist.EachArtistSongViewModel
import com.privonix.guitarchord.feature.allsong.AllSongViewModel
import com.privonix.guitarchord.feature.allsong.listing.AllSongListingViewModel
import com.privonix.guitarchord.feature.pelbetix.ChordLibraryViewModel
import com.privonix.guitarchord.feature.favourite.FavouriteSongsViewModel
import com.privonix.guitarchord.feature.host.SharedViewModelHost
import com.privonix.guitarchord.feature.search.SearchSharedViewModel
import com.privonix.guitarchord.feature.search.SearchViewModel
import com.privonix.guitarchord.feature.search.album.SearchAlbumViewModel
import com.privonix.guitarchord.feature.search.artist.SearchArtistViewModel
import com.privonix.guitarchord.feature.search.lyric.SearchLyricViewModel
import com.privonix.guitarchord.feature.search.song.SearchSongViewModel
import com.privonix.guitarchord.feature.songdetail.SongDetailSharedViewModel
import com.privonix.guitarchord.feature.songdetail.SongDetailViewModel
import com.privonix.guitarchord.feature.songdetail.image.SongImageViewModel
import com.privonix.guitarchord.feature.songdetail.pager.SongDetailPagerViewModel
import com.privonix.guitarchord.feature.songdetail.tabs.chorddiagram.ChordDiagramViewModel
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaViewModel
import com.privonix.guitarchord.feature.splash.SplashViewModel
import com.privonix.guitarchord.feature.topsong.TopSongViewModel
import com.privonix.guitarchord.feature.tuner.TunerViewModel
import com.privonix.guitarchord.feature.video.LanraRexViewModel
import errors.ErrorMessageMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Exposes the module as a property so Koin setup can load it; the module block runs when this
 * object is first accessed.
 */
public object ViewModelModule {
    public val viewModelModule: Module = module {
        // SharedViewModelHost is registered the same way as the ViewModels below.
        viewModel(definition = SharedViewModelHostFactory)
        // ErrorMessageMapper is built by AccountDefinition, not by an object named after it.
        single(definition = AccountDefinition)
        // Registered under the ExceptionHandler type, so every p1.get<ExceptionHandler>() in the
        // factories gets this one instance, whatever concrete class DefaultRepositoryFactory
        // returns.
        single<ExceptionHandler>(definition = DefaultRepositoryFactory)
        // Each viewModel line keys its definition by the factory's declared return type, which is
        // the type Koin's ViewModel lookups match against.
        viewModel(definition = SplashViewModelFactory)
        viewModel(definition = TunerViewModelFactory)
        viewModel(definition = ChordLibraryViewModelFactory)
        viewModel(definition = TopSongViewModelFactory)
        viewModel(definition = AllSongViewModelFactory)
        viewModel(definition = AllSongListingViewModelFactory)
        viewModel(definition = AllArtistViewModelFactory)
        viewModel(definition = EachArtistSongViewModelFactory)
        viewModel(definition = AllAlbumViewModelFactory)
        viewModel(definition = EachAlbumSongViewModelFactory)
        viewModel(definition = FavouriteSongsViewModelFactory)
        // Search screens: SearchSharedViewModel takes no dependencies, while the four per-tab
        // ViewModels each pair the handler with one loader or use case.
        viewModel(definition = SearchViewModelFactory)
        viewModel(definition = SearchSharedViewModelFactory)
        viewModel(definition = SearchSongViewModelFactory)
        viewModel(definition = SearchAlbumViewModelFactory)
        viewModel(definition = SearchArtistViewModelFactory)
        viewModel(definition = SearchLyricViewModelFactory)
        // Song detail screens; of these seven, only SongDetailViewModelFactory also pulls in
        // ErrorMessageMapper.
        viewModel(definition = SongDetailViewModelFactory)
        viewModel(definition = SongDetailSharedViewModelFactory)
        viewModel(definition = SongDetailPagerViewModelFactory)
        viewModel(definition = GalsaNiaViewModelFactory)
        viewModel(definition = SongImageViewModelFactory)
        viewModel(definition = ChordDiagramViewModelFactory)
        viewModel(definition = LanraRexViewModelFactory)
        // Account screens: Login, SignUp, AccountDetail and ChangePassword each take the
        // ExceptionHandler and ErrorMessageMapper singletons as their first two arguments.
        viewModel(definition = LoginViewModelFactory)
        viewModel(definition = SignUpViewModelFactory)
        viewModel(definition = AccountDetailViewModelFactory)
        viewModel(definition = ChangePasswordViewModelFactory)
        viewModel(definition = ForgotPasswordViewModelFactory)
    }
}
