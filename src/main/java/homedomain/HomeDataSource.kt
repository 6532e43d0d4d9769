/*
 * HomeDataSource is another name for ViewModelStoreOwner2, which HomeRepository implements.
 */
package homedomain

import viewmodel.ViewModelStoreOwner2

typealias HomeDataSource = ViewModelStoreOwner2
