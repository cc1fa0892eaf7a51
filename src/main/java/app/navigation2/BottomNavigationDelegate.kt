package app.navigation2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.talvelor.app.ui.view.bottom_navigation.BottomNavigationBar
import tabs.OnTabReselectedListener
import tabs.OnTabSelectedListener

/**
 * Puts one nav host with the app's graph into the container and drives it from the bottom bar: an enabled tab
 * navigates to its destination (popping back to the graph's start first), a secondary tab is only reported to
 * onTabSelected, and picking the current tab again is reported to onTabReselected.
 */
class BottomNavigationDelegate(
    private val viewModel: NavigationViewModel,
    private val navGraphId: Int,
    private val activity: AppCompatActivity,
    private val containerId: Int,
    private val enabledTabs: List<Int>,
    private val secondaryTabs: List<Int>,
    private val initialTab: Int,
) {
    fun attach(
        bar: BottomNavigationBar,
        onDestinationChanged: NavController.OnDestinationChangedListener?,
        onTabSelected: OnTabSelectedListener?,
        onTabReselected: OnTabReselectedListener?,
    ): LiveData<NavController> {
        val fragmentManager = activity.supportFragmentManager
        // After recreation the fragment manager has already restored the host.
        val host = fragmentManager.findFragmentByTag(HOST_TAG) as NavHostFragment?
            ?: NavHostFragment.create(navGraphId).also {
                fragmentManager.beginTransaction()
                    .replace(containerId, it, HOST_TAG)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val navController = host.navController
        onDestinationChanged?.let { navController.addOnDestinationChangedListener(it) }

        bar.setOnNavigationItemSelectedListener { item ->
            onTabSelected?.onTabSelected(item)
            if (item.itemId !in secondaryTabs && item.itemId in enabledTabs) {
                viewModel.selectedTab = item.itemId
                if (navController.currentDestination?.id != item.itemId) {
                    val options = NavOptions.Builder()
                        .setPopUpTo(navController.graph.startDestination, false)
                        .setLaunchSingleTop(true)
                        .build()
                    navController.navigate(item.itemId, null, options)
                }
            }
            true
        }
        bar.setOnNavigationItemReselectedListener { item -> onTabReselected?.onTabReselected(item) }
        bar.selectedItemId = viewModel.selectedTab ?: initialTab

        return MutableLiveData(navController)
    }

    private companion object {
        const val HOST_TAG = "bottomNavigation#host"
    }
}
