package app.di

import com.privonix.guitarchord.feature.search.SearchSharedViewModel

/**
 * Takes no dependencies and builds a fresh SearchSharedViewModel on every call.
 */
public object SearchSharedViewModelFactory : (tj.e_2, qj.a_2) -> SearchSharedViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): SearchSharedViewModel {
        return SearchSharedViewModel()
    }
}
