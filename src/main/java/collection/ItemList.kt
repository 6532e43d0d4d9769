/*
 * Gives the store an item collection as an array list, presized to the given capacity.
 */
package collection

class ItemList(size: Int) : ArrayList<Item>(size), ItemCollection
