package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.songdetail.image.SongImageViewModel
import mapper.ByteDataMapper

public object SongImageViewModelFactory : (tj.e_2, qj.a_2) -> SongImageViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): SongImageViewModel {
        // Arguments are positional, so the order must follow the constructor: ExceptionHandler
        // first, then ByteDataMapper.
        return SongImageViewModel(p1.a(null, ExceptionHandler::class, null), p1.a(null, ByteDataMapper::class, null))
    }
}
