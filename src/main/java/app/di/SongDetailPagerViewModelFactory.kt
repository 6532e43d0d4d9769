package app.di

import com.privonix.guitarchord.feature.songdetail.pager.SongDetailPagerViewModel

/**
 * Takes no dependencies and builds a fresh SongDetailPagerViewModel on every call.
 */
public object SongDetailPagerViewModelFactory : (tj.e_2, qj.a_2) -> SongDetailPagerViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): SongDetailPagerViewModel {
        return SongDetailPagerViewModel()
    }
}
