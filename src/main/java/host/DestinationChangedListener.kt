package host

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.privonix.guitarchord.feature.host.HostActivity
import extensions.setVisible

/**
 * Shows the bottom navigation only on the destinations it has an item for.
 */
class DestinationChangedListener(private val activity: HostActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val bottomNav = activity.binding.bottomNav
        bottomNav.setVisible(bottomNav.menu.findItem(destination.id) != null)
    }
}
