package app.chords

typealias ChordDataModel = BaseGChordDataModel
