/*
 * Models each stage of sign-in and sign-up as one Serializable sealed type, so the view model can
 * keep it in saved state. The pending and failed cases keep the provider and token that started
 * the attempt.
 */
package com.talvelor.app.ui.login

import app.data.source.AuthManager.AuthProvider
import java.io.Serializable

sealed class LoginState : Serializable {
    object Initial : LoginState()
    class SigningIn(val provider: AuthProvider, val idToken: String) : LoginState()
    class SignInFailed(val provider: AuthProvider, val idToken: String) : LoginState()
    class SigningUp(val provider: AuthProvider, val idToken: String) : LoginState()
    class SignUpFailed(val provider: AuthProvider, val idToken: String) : LoginState()
    /**
     * daysUntilRemove comes from the error body of a sign-in call, and is 0 when the body gives
     * none.
     */
    class AccountDeleted(val provider: AuthProvider, val idToken: String, val daysUntilRemove: Int) : LoginState()
    class Unverified(val provider: AuthProvider, val idToken: String) : LoginState()
    object Success : LoginState()
}
