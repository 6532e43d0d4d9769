package com.privonix.guitarchord.model.remote.song.popular

import app.chords.BaseChord

/** The song rankings of today, last week and last month. */
class PopularSummary(val daily: Ranking, val weekly: Ranking, val monthly: Ranking) {
    class Ranking(val songs: List<BaseChord>)
}
