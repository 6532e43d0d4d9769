/*
 * Marks a category kind that the store turns into a token through tokenFor.
 */
package collection

interface Holder : Category
