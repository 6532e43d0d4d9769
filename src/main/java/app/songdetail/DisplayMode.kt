/*
 * Two display modes for the detail content: tab sheet or image.
 */
package app.songdetail

enum class DisplayMode {

  TAB_SHEET,
  IMAGE
}
