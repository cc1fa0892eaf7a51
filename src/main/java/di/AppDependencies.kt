package di

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.data.store.PreferenceEntry
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * What the app's plain objects (no injection of their own) reach from the application: opening a
 * link, and the application component's [Dependencies].
 */
object AppDependencies {
    /** Opens [url] in the app the user picks, as the settings screen opens its links. */
    fun launchUrl(context: Context, url: String) {
        val chooser = Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
        context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun getComponent(context: Context): Dependencies =
        EntryPoints.get(context.applicationContext, Dependencies::class.java)

    /** Implemented by the application component. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        /** The language whose chat the join-chat links lead to: the app's language. */
        fun getLinkSource(): PreferenceEntry<String>
    }
}
