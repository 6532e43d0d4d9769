/*
 * Contract for an object that exposes an e_2 content value and a refresh operation.
 */
package ui.holders

import tj.e_2

interface ScreenHolder
{
	val content: e_2

	fun refresh()
}
