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

/**
 * Registers every screen ViewModel, plus the two collaborators most of them take:
 * ErrorMessageMapper and ExceptionHandler.
 */
public object ViewModelModule {
    public val viewModelModule: pj.a_2 = a1.a_2.u0 {
        val rootScope = sj.b_2.e
        // SharedViewModelHost is registered the same way as the ViewModels below, with no
        // eager-queue step.
        b(nj.a_2(lj.a_2(rootScope, SharedViewModelHost::class, SharedViewModelHostFactory, 2)))
        // ErrorMessageMapper is built by AccountDefinition, not by an object named after it. The
        // result is kept so it can be queued below.
        val errorMessageMapperFactory = c9.d_2.f(lj.a_2(rootScope, ErrorMessageMapper::class, AccountDefinition, 1), this)
        val eagerInstances = this.c
        val createdAtStart = this.a
        // Singletons are also queued for eager creation when the module is created at start
        if (createdAtStart) {
            eagerInstances.add(errorMessageMapperFactory)
        }
        // ExceptionHandler comes from DefaultRepositoryFactory despite that name. Most factories
        // here pass an ExceptionHandler as their first constructor argument, so this entry must
        // stay.
        val exceptionHandlerFactory = c9.d_2.f(lj.a_2(rootScope, ExceptionHandler::class, DefaultRepositoryFactory, 1), this)
        // Each registration needs its own check. Queuing errorMessageMapperFactory does not queue
        // this one.
        if (createdAtStart) {
            eagerInstances.add(exceptionHandlerFactory)
        }
        // ViewModel entries are never added to eagerInstances, whatever createdAtStart is. Only
        // the two entries above can be.
        b(nj.a_2(lj.a_2(rootScope, SplashViewModel::class, SplashViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, TunerViewModel::class, TunerViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, ChordLibraryViewModel::class, ChordLibraryViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, TopSongViewModel::class, TopSongViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, AllSongViewModel::class, AllSongViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, AllSongListingViewModel::class, AllSongListingViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, AllArtistViewModel::class, AllArtistViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, EachArtistSongViewModel::class, EachArtistSongViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, AllAlbumViewModel::class, AllAlbumViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, EachAlbumSongViewModel::class, EachAlbumSongViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, FavouriteSongsViewModel::class, FavouriteSongsViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, SearchViewModel::class, SearchViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, SearchSharedViewModel::class, SearchSharedViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, SearchSongViewModel::class, SearchSongViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, SearchAlbumViewModel::class, SearchAlbumViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, SearchArtistViewModel::class, SearchArtistViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, SearchLyricViewModel::class, SearchLyricViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, SongDetailViewModel::class, SongDetailViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, SongDetailSharedViewModel::class, SongDetailSharedViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, SongDetailPagerViewModel::class, SongDetailPagerViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, GalsaNiaViewModel::class, GalsaNiaViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, SongImageViewModel::class, SongImageViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, ChordDiagramViewModel::class, ChordDiagramViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, LanraRexViewModel::class, LanraRexViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, LoginViewModel::class, LoginViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, SignUpViewModel::class, SignUpViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, AccountDetailViewModel::class, AccountDetailViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, ChangePasswordViewModel::class, ChangePasswordViewModelFactory, 2)))
        b(nj.a_2(lj.a_2(rootScope, ForgotPasswordViewModel::class, ForgotPasswordViewModelFactory, 2)))
    }
}
