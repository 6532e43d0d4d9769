/*
 * A top-level suspend wrapper that hands the activity to the loader in HostActivity's companion
 * object and returns whatever that loader returns.
 */
package valvolor

import com.privonix.guitarchord.feature.host.HostActivity

suspend fun loadInterstitialAdsWith3steps(activity: HostActivity) = HostActivity.loadInterstitialAdsWith3steps(activity)
