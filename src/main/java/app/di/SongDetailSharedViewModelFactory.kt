package app.di

import com.privonix.guitarchord.feature.songdetail.SongDetailSharedViewModel

/**
 * Takes no dependencies and builds a fresh SongDetailSharedViewModel on every call.
 */
public object SongDetailSharedViewModelFactory : (tj.e_2, qj.a_2) -> SongDetailSharedViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): SongDetailSharedViewModel {
        return SongDetailSharedViewModel()
    }
}
