/*
 * Declares the lookup and placement surface over elements, containers, categories, slots, items,
 * tags, trails and chords, mapping them to links, paths, plans, routes, outcomes, tokens and
 * layout values. Because it extends the pairing test, any store also answers whether two
 * containers match. Only place returns nothing; every other member is either a lookup or a
 * yes-or-no check.
 */
package collection

import layout.Cell
import layout.Grid
import tokens.Token
import types.Box
import types.Link
import types.Outcome
import types.Path
import types.Plan
import types.Route
import types.Tile

interface Store : Pairing {
    fun linkOf(element: Element): Link
    fun containsContainer(container: Container): Boolean
    fun containerOf(element: Element): Container
    fun isEmpty(category: Category): Boolean
    fun hasMore(category: Category): Boolean
    fun indexOfSlot(slot: Slot): Int
    fun isPinned(element: Element): Boolean
    fun isVisible(container: Container): Boolean
    fun isActive(container: Container): Boolean
    fun parentOf(element: Element): Element
    fun fits(slot: Slot, category: Category): Boolean
    fun pathOf(trail: Trail): Path
    /**
     * Accepts a list of any element type, unlike planOf and planFor, which take a single item or
     * element.
     */
    fun planOfList(items: ArrayList<*>): Plan
    fun outcomeOf(container: Container): Outcome
    fun routeOf(element: Element): Route
    fun snapshotOf(chord: Chord): Snapshot
    fun tileOf(container: Container): Tile
    fun planOf(item: Item): Plan
    fun isFull(container: Container): Boolean
    fun canAdd(category: Category): Boolean
    fun chordOf(container: Container): Chord
    fun boxOf(container: Container): Box
    fun hasElement(element: Element): Boolean
    fun hasChord(chord: Chord): Boolean
    fun elementsIn(category: Category): Collection<Element>
    fun gridOf(chord: Chord): Grid
    fun slotAt(category: Category, index: Int): Slot
    fun planForChord(chord: Chord): Plan
    fun indexOfItem(item: Item): Int
    /**
     * Unlike itemAtIndex and itemAt, this lookup returns a nullable item, so callers must handle a
     * missing entry.
     */
    fun itemIn(element: Element, index: Int): Item?
    fun cellOf(container: Container): Cell
    /**
     * Placement is the one member with no result, so callers learn its effect only through later
     * queries such as isChordPlaced or containerOf.
     */
    fun place(container: Container, category: Category)
    fun isLocked(container: Container): Boolean
    fun isCategoryOpen(category: Category): Boolean
    fun containsItem(item: Item): Boolean
    fun countOf(element: Element): Int
    fun containerFor(element: Element): Container
    fun isSelected(element: Element): Boolean
    fun markerOutcome(marker: Marker): Outcome
    fun itemAtIndex(container: Container, index: Int): Item
    fun isReady(container: Container): Boolean
    /**
     * This overload adds a selection flag to the single-argument outcomeOf above.
     */
    fun outcomeOf(container: Container, selected: Boolean): Outcome
    fun sameCategory(a: Category, b: Category): Boolean
    fun isHidden(element: Element): Boolean
    fun isMarked(element: Element): Boolean
    fun sizeOfCategory(category: Category): Int
    fun isContainerEmpty(container: Container): Boolean
    fun elementOutcome(element: Element): Outcome
    fun markerSummary(marker: Marker): Outcome
    fun outcomeOfTag(tag: Tag): Outcome
    fun isFilled(category: Category): Boolean
    fun categoryOf(element: Element): Category
    fun planFor(element: Element): Plan
    fun isChordPlaced(chord: Chord): Boolean
    fun isSorted(category: Category): Boolean
    fun elementsOf(container: Container): Collection<Element>
    fun tokenFor(holder: Holder): Token
    /**
     * Counting and indexed reads here take any item collection, so an ItemList can be passed
     * directly.
     */
    fun countItems(items: ItemCollection): Int
    fun itemAt(items: ItemCollection, index: Int): Item
    fun isCategoryEmpty(category: Category): Boolean
    fun itemsOf(container: Container): ItemCollection
}
