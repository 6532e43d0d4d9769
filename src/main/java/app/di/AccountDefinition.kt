package app.di

import errors.ErrorMessageMapper

/**
 * Despite its name, this builds the ErrorMessageMapper that ViewModelModule registers, from a
 * value derived from p1.
 */
public object AccountDefinition : (tj.e_2, qj.a_2) -> ErrorMessageMapper {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): ErrorMessageMapper {
        return ErrorMessageMapper(a0.e_2.j(p1))
    }
}
