package com.privonix.guitarchord.core.action

/** Receives a view's actions: the code and its data (e.g. the tapped row's position). */
interface ActionDelegate {
    fun onAction(code: ActionEvent, data: Any?)
}
