/*
 * Hosts the external token grant for one sign-in attempt and returns its outcome as an activity
 * result: RESULT_OK with the access token under KEY_TOKEN, or RESULT_CANCELED otherwise. onResume
 * starts the grant only while requestedSnapToken is false, and that flag survives recreation
 * through the saved state. The login-state listener, added in onCreate and removed in onDestroy,
 * sets loginFinished and finishes the activity. A later resume with no callback yet cancels after
 * two seconds.
 */
package com.talvelor.app.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityLoginSnapBinding
import com.dorberel.kit.sdk.SnapLogin
import com.dorberel.kit.sdk.core.controller.LoginStateController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginSnapActivity : AppCompatActivity(), LoginStateController.OnLoginStateChangedListener {

    /**
     * Zero enter and exit animations make the activity close without a visible transition.
     */
    private fun finishWithResult() {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityLoginSnapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        SnapLogin.getLoginStateController(this).addOnLoginStateChangedListener(this)
        // Restoring the flag stops a recreated activity from starting a second grant.
        requestedSnapToken = savedInstanceState?.getBoolean(STATE_REQUESTED_SNAP_TOKEN, false) ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        SnapLogin.getLoginStateController(this).removeOnLoginStateChangedListener(this)
    }

    override fun onLoginFailed() {
        loginFinished = true
        setResult(RESULT_CANCELED)

        finishWithResult()
    }

    override fun onLoginSucceeded() {
        loginFinished = true

        // Get Snap Kit auth token
        val token = SnapLogin.getAuthTokenManager(this).accessToken
        // A success callback with no access token is still reported as RESULT_CANCELED.
        if (token != null) {
            val result = Intent()
            result.putExtra(KEY_TOKEN, token)
            setResult(RESULT_OK, result)
        } else {
            setResult(RESULT_CANCELED)
        }

        finishWithResult()
    }

    override fun onLogout() {
        loginFinished = true
        setResult(RESULT_CANCELED)

        finishWithResult()
    }

    private var requestedSnapToken: Boolean = false
    private var loginFinished: Boolean = false

    override fun onResume() {
        super.onResume()
        // The first resume starts the grant. Any later resume, with the grant already started,
        // waits for a login callback instead.
        if (!requestedSnapToken) {
            requestedSnapToken = true
            SnapLogin.getAuthTokenManager(this).startTokenGrant()
        } else {
            // no login callback yet: cancel after a short wait
            lifecycleScope.launch {
                // The wait runs in lifecycleScope, so it is cancelled if the activity is destroyed
                // first, for example when a callback has already finished it.
                delay(2_000)
                if (!loginFinished) {
                    setResult(RESULT_CANCELED)
                    finishWithResult()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_REQUESTED_SNAP_TOKEN, requestedSnapToken)
    }

    companion object {
        const val KEY_TOKEN = "key_snap_token"

        private const val STATE_REQUESTED_SNAP_TOKEN = "requested_snap_token"
    }
}
