/*
 * Application class that injects its dependencies and then, only in the main process, performs
 * one-time startup. It installs the security provider asynchronously, initializes and prepares
 * stored preferences, fetches remote config when stale, and starts Adjust with a lifecycle
 * observer that reports resume and pause. It also supplies the WorkManager configuration that uses
 * the injected Hilt worker factory, so workers can receive injected dependencies.
 */
package com.talvelor.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.hilt.work.HiltWorkerFactory
import androidx.multidex.MultiDex
import androidx.work.Configuration
import app.data.source.AppPreferences
import app.data.source.RemoteConfigRepository
import app.di.AppInjector
import app.di.BaseApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import javax.inject.Inject

class App : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigRepository

    @Inject
    lateinit var preferencesManager: AppPreferences

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Only resume and pause are forwarded to Adjust; every other lifecycle callback is empty.
     */
    class ActivityLifecycleObserver internal constructor() :
        Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {}
    }

    /**
     * Reads workerFactory, so this must be called after injection in onCreate has set it.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder()
        .setWorkerFactory(workerFactory)
        .build()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed right after the base context is attached so secondary dex files load before
        // onCreate runs.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Injection runs before the process check, so the fields are set in every process even
        // though only the main process uses them here.
        AppInjector.inject(this)

        // Secondary processes of the app stop here and skip all the startup work below.
        if (!isMainProcess()) return

        initNotifications()

        preferencesManager.initialize()
        preferencesManager.prepare()

        remoteConfigManager.fetchConfigIfStale(this)

        initAdjust()
    }

    /**
     * Checks whether the current process is the app's main process.
     */
    private fun isMainProcess(): Boolean {
        // From API 28, getProcessName gives the name directly; older versions fall back to
        // reflection and then to the running-process list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return packageName == getProcessName()
        }
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var processName: String? = null
        try {
            @SuppressLint("PrivateApi") val activityThreadClass =
                Class.forName("android.app.ActivityThread")
            val methodName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                "currentProcessName"
            } else {
                "currentPackageName"
            }
            @SuppressLint("DiscouragedPrivateApi") val method =
                activityThreadClass.getDeclaredMethod(methodName)
            // invoke(null) calls the static method; a null result fails the String cast and drops
            // into the catch branch.
            processName = method.invoke(null) as String
        } catch (ignore: Exception) {
            // Fallback: finds this process's entry by pid among the running app processes.
            val pid = Process.myPid()
            val processes = manager.runningAppProcesses
            for (i in processes) {
                if (pid == i.pid) {
                    processName = i.processName
                    break
                }
            }
        }
        // The main process is named after the package; if no name was found, processName stays
        // null and the result is false.
        return packageName == processName
    }

    private fun initAdjust() {
        val appToken = "YOUR_ADJUST_APP_TOKEN"
        val environment =
            AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(
            this,
            appToken,
            environment
        )
        Adjust.onCreate(config)
        // Registered after Adjust.onCreate so resume and pause events reach an already configured
        // SDK.
        registerActivityLifecycleCallbacks(ActivityLifecycleObserver())
    }

    private fun initNotifications() {
        // Installs the security provider off the main thread; on failure, Play services shows the
        // user an error notification for the given code.
        ProviderInstaller.installIfNeededAsync(this, object : ProviderInstaller.ProviderInstallListener {
            override fun onProviderInstallFailed(playServicesErrorCode: Int, intent: Intent?) {
                GoogleApiAvailability.getInstance().showErrorNotification(
                    this@App,
                    playServicesErrorCode
                )
            }

            override fun onProviderInstalled() {}
        })
    }
}
