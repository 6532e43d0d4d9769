package app.di

import app.usecase.ExpiryCheck
import com.privonix.guitarchord.feature.host.SharedViewModelHost

/**
 * The only dependency is ExpiryCheck. Unlike most factories here, it takes no ExceptionHandler.
 */
public object SharedViewModelHostFactory : (tj.e_2, qj.a_2) -> SharedViewModelHost {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): SharedViewModelHost {
        return SharedViewModelHost(p1.a(null, ExpiryCheck::class, null))
    }
}
