/*
 * Holds top-level class ids built from fixed class names: a mutable set of six, plus one separate
 * id outside it.
 */
package classid.cache

import constants.ClassNames
import names.ClassId

object PredefinedClassIds {
    val classIds: MutableSet<ClassId> = listOf(
        ClassNames.firstPredefinedName, ClassNames.secondPredefinedName, ClassNames.thirdPredefinedName,
        ClassNames.fourthPredefinedName, ClassNames.fifthPredefinedName, ClassNames.sixthPredefinedName
    ).mapTo(mutableSetOf(), ClassId::topLevel)

    val classId = ClassId.topLevel(ClassNames.separateName)
}
