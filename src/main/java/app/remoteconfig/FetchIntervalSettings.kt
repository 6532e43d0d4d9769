package app.remoteconfig

import qe.CommitTarget

object FetchIntervalSettings: Function1<CommitTarget.Builder, Unit> {
    override fun invoke(builder: CommitTarget.Builder) {
        // 60 * 60 = 3600; the L suffix makes the product a Long.
        builder.fetchInterval = 60 * 60L
    }

}
