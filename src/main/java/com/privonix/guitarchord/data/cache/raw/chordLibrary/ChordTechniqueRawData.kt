package com.privonix.guitarchord.data.cache.raw.chordLibrary

import app.model.chord.ChordTechniqueModel
import app.model.chord.FingerTechnique
import app.model.chord.HoldingTechnique
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChordTechniqueRawData(
    @Json(name = "p") val position: String,
    @Json(name = "f") val finger: String
) {
    /**
     * Each entry of p is one string, in order. Finger digits are consumed one per fretted string
     * only. Example: p "1,3,3,2,1,1" and f "134211" have three '1's, so it is a barre. The start
     * is string 0 and the end becomes the last fret, 1. The result is Gather(6) with lowest fret
     * 1.
     */
    fun toChordTechnique(): ChordTechniqueModel {
        // 1. 포지션 정보 사용하기 쉽게 파싱
        val parsedPosition = this.position.split(",")
        // 2. 바레 코드 유무 확인
        val hasBarreChord = this.finger.count { fingerNumStr -> fingerNumStr == '1' } > 1
        // 3. 찾을 정보들
        val holdingTechniques = mutableListOf<HoldingTechnique>()
        // This stays Int.MAX_VALUE when every entry is "x" or "0".
        var fretIndexForFingerTechnique = Int.MAX_VALUE
        // 4. 찾자!
        var barreStartFretIndex = -1    // 바레 스타트 프렛 인덱스
        var barreEndFretIndex = -1      // 바레 엔드 프렛 인덱스
        var fingerStateStrIndex = 0     // finger string state index
        for (i in parsedPosition.indices) {
            when (parsedPosition[i]) {
                "x" -> {
                    holdingTechniques.add(HoldingTechnique.Release)
                    // 바레 코드일 경우 상태 초기화 해줘야함.
                    if (hasBarreChord) {
                        // Only the start is reset. An end set before this reset is kept.
                        barreStartFretIndex = -1
                    }
                }
                "0" -> {
                    holdingTechniques.add(HoldingTechnique.Mute)
                    // 바레 코드일 경우 상태 초기화 해줘야함.
                    if (hasBarreChord) {
                        barreStartFretIndex = -1
                    }
                }
                else -> {
                    // Anything other than "x" or "0" must parse as an integer. An empty p splits
                    // into one empty entry and throws here.
                    val fretIndex = parsedPosition[i].toInt()
                    // Throws if f has fewer digits than fretted strings or holds a non-digit.
                    val fingerNumber = finger[fingerStateStrIndex++].toString().toInt()
                    // 손가락 번호가 0일 수도 있으므로 1 이상일 때만 바레로 처리
                    if (hasBarreChord && fingerNumber >= 1) {
                        if (barreStartFretIndex == -1) {
                            barreStartFretIndex = i
                        } else {
                            barreEndFretIndex = fretIndex
                        }
                    }
                    holdingTechniques.add(HoldingTechnique.Hold(fretIndex, fingerNumber))
                    // 가장 작은 프렛 인덱스 결정
                    if (fretIndex < fretIndexForFingerTechnique) {
                        fretIndexForFingerTechnique = fretIndex
                    }
                }
            }
        }
        // 5. 플로팅 프렛 기술 결정
        val fingerTechnique: FingerTechnique = if (barreStartFretIndex != -1 && barreEndFretIndex != -1) {
            // Gather needs a start string and at least one later barre string. Start 0 gives 6.
            FingerTechnique.Gather(6 - barreStartFretIndex)
        } else {
            FingerTechnique.Lift
        }
        // 6. 반환
        return ChordTechniqueModel(
            fretIndexForFingerTechnique, fingerTechnique, holdingTechniques
        )
    }
}
