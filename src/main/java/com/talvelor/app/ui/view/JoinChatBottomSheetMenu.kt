/*
 * Shows a bottom sheet with two chat-joining options and opens the matching link when one is
 * picked. showJoinChatMenu builds the items, shows the dialog with JoinChatItemClickListener, and
 * attaches a lifecycle observer that relabels the cancel button on each resume and detaches itself
 * on destroy. Each link comes from the remote config repository, given the link source read from
 * the app component.
 */
package com.talvelor.app.ui.view

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.data.source.RemoteConfigRepository
import di.AppDependencies
import app.ui.menu.BottomSheetMenuDialog
import app.ui.menu.BottomSheetMenuItem

import `fun`.tickle.app.R

object JoinChatBottomSheetMenu {
    class JoinChatItemClickListener(
        val context: Context,
        val remoteConfigManager: RemoteConfigRepository
    ) :
        BottomSheetMenuDialog.OnMenuItemSelectedListener {
        override fun onItemSelected(item: BottomSheetMenuItem) {
            // Any id other than the two set in showJoinChatMenu does nothing, so these strings and
            // the item ids must stay in step.
            when (item.id) {
                "join_telegram" -> {
                    AppDependencies.launchUrl(
                        context,
                        remoteConfigManager.getTelegramLink(
                            AppDependencies.getComponent(context).getLinkSource().get()
                        )
                    )
                }
                "join_whatsapp" -> {
                    AppDependencies.launchUrl(
                        context,
                        remoteConfigManager.getWhatsappLink(
                            AppDependencies.getComponent(context).getLinkSource().get()
                        )
                    )
                }
            }
        }
    }

    val instance: JoinChatBottomSheetMenu get() = this

    fun showJoinChatMenu(context: Context, fm: FragmentManager, remoteConfigManager: RemoteConfigRepository) {
        val items = arrayOf(
            BottomSheetMenuItem(
                R.string.join_telegram,
                R.drawable.ic_telegram,
                R.attr.kekTextColorDark,
                "join_telegram",
            ),
            BottomSheetMenuItem(
                R.string.join_whatsapp,
                R.drawable.ic_whatsapp,
                R.attr.kekTextColorDark,
                "join_whatsapp",
            ),
        )
        val d = BottomSheetMenuDialog(items, JoinChatItemClickListener(context, remoteConfigManager))
        d.showAllowingStateLoss(fm)

        // Declared inside the function so it captures the dialog d that it observes and detaches
        // from.
        class BottomSheetDialogLifecycleObserver : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                d.lifecycle.removeObserver(this)
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onStart() {
                // Runs on every resume, not just the first, so the label is set again each time
                // the sheet returns to the foreground.
                d.binding.cancelButton.setText(R.string.social_dialog_skip)
            }
        }

        d.lifecycle.addObserver(BottomSheetDialogLifecycleObserver())
    }
}
