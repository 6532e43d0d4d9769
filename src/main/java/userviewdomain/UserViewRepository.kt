/*
 * UserViewRepository is another name for IdIndexSource from app.lookup.
 */
package userviewdomain

import app.lookup.IdIndexSource

typealias UserViewRepository = IdIndexSource
