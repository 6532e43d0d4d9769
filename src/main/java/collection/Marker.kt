/*
 * Tags an element kind that the store reports on through markerOutcome and markerSummary.
 */
package collection

interface Marker : Element
