package com.privonix.guitarchord.core.action

/**
 * A code that a view hands to its [ActionDelegate]; two codes are equal when kind and value are.
 */
abstract class ActionEvent {
    data class LogTag(val tag: String) : ActionEvent()
    data class ActionCode(val code: Int) : ActionEvent()
}
