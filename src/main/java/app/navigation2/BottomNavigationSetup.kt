/*
 * Wires a bottom navigation bar to per-tab navigation. It gets an activity-scoped
 * NavigationViewModel backed by a SavedStateHandle, then passes it to a BottomNavigationDelegate
 * along with the graph, container and tab lists. It then attaches that delegate to the bar with
 * the optional listeners, and returns the delegate's LiveData.
 */
package app.navigation2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.talvelor.app.ui.view.bottom_navigation.BottomNavigationBar
import tabs.OnTabReselectedListener
import tabs.OnTabSelectedListener

fun BottomNavigationBar.createNavigationLiveData(
    navGraphId: Int,
    activity: AppCompatActivity,
    containerId: Int,
    enabledTabs: List<Int>,
    secondaryTabs: List<Int>,
    initialTab: Int,
    onDestinationChanged: NavController.OnDestinationChangedListener?,
    onTabSelected: OnTabSelectedListener?,
    onTabReselected: OnTabReselectedListener?,
): LiveData<NavController> {
    // ViewModelProvider reuses the activity's existing instance, so this factory runs only on
    // first creation and the handle keeps state across configuration changes.
    val viewModel = ViewModelProvider(
        activity,
        object : AbstractSavedStateViewModelFactory(activity, null) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                savedStateHandle: SavedStateHandle
            ): T {
                @Suppress("UNCHECKED_CAST")
                return NavigationViewModel(savedStateHandle) as T
            }
        }
    ).get(NavigationViewModel::class.java)

    val delegate = BottomNavigationDelegate(
        viewModel,
        navGraphId,
        activity,
        containerId,
        enabledTabs,
        secondaryTabs,
        initialTab
    )

    return delegate.attach(
        this,
        onDestinationChanged,
        onTabSelected,
        onTabReselected
    )
}
