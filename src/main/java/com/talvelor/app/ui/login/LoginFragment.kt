/*
 * Runs the sign-in screen. Each of the three provider buttons starts an external flow through an
 * activity-result launcher, and any token that comes back is passed to the view model's signIn.
 * The fragment observes the view model's LoginState and maps each state to a child dialog, keyed
 * by tag. The confirm and restore dialogs answer through fragment results registered in onCreate,
 * and their handlers read the provider and token back out of the current state. On Success, or
 * when a registered user reaches the top-level login destination, the fragment writes true under
 * KEY_LOGIN_SUCCESSFUL into the previous back-stack entry and pops back.
 */
package com.talvelor.app.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.analytics.AnalyticsTracker
import app.data.source.AuthManager
import app.databinding.FragmentLoginBinding
import app.flowbinding.dismissDialogByTag
import app.flowbinding.showDialogOnce
import app.profile.isRegistered
import com.talvelor.app.ui.common.MessageDialogFragment
import com.talvelor.app.ui.common.ProgressDialogFragment
import `fun`.tickle.app.R

class LoginFragment : BaseLoginFragment() {

    override val screen = AnalyticsTracker.ScreenSource.SIGN_IN
    val viewModel by viewModels<LoginViewModel>()

    private val navArgs by navArgs<LoginFragmentArgs>()

    /**
     * Built on first use without locking, so it relies on being read only from the click and
     * result callbacks, as it is here. requestIdToken makes the returned account carry the idToken
     * that onGoogleResult forwards.
     */
    private val googleSignInClient by lazy(LazyThreadSafetyMode.NONE) {
        // Configure Google Sign In
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_web_client_id))
            .requestEmail()
            .build()

        GoogleSignIn.getClient(requireActivity(), signInOptions)
    }

    /**
     * The launchers are registered as property initializers so that registration happens while the
     * fragment is being created, which the Activity Result API requires. Each launcher routes its
     * result to the matching handler below.
     */
    private val googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onGoogleResult(it)
    }

    private val appleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onAppleResult(it)
    }

    private val snapSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSnapResult(it)
    }

    private fun onAppleResult(result: ActivityResult) {
        // Any result code other than RESULT_OK is ignored, so a cancelled flow leaves the state
        // untouched.
        when (result.resultCode) {
            // success
            Activity.RESULT_OK -> {
                // A missing extra returns without signing in.
                val token = result.data?.getStringExtra("key_apple_token") ?: return
                viewModel.signIn(AuthManager.AuthProvider.APPLE, token)
            }
        }
    }

    private fun onGoogleResult(result: ActivityResult) {
        when (result.resultCode) {
            // success
            Activity.RESULT_OK -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    // getResult throws ApiException when the returned intent carries a failure. A
                    // null idToken is dropped without any sign-in call.
                    val account = task.getResult(ApiException::class.java)
                    account.idToken?.let { viewModel.signIn(AuthManager.AuthProvider.GOOGLE, it) }
                } catch (e: ApiException) {
                    // Sign in was unsuccessful
                    googleSignInClient.signOut()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    private fun onSnapResult(result: ActivityResult) {
        when (result.resultCode) {
            // success
            Activity.RESULT_OK -> {
                // The key is the one LoginSnapActivity uses when it puts the token into its
                // result.
                val token = result.data?.getStringExtra(LoginSnapActivity.KEY_TOKEN) ?: return
                viewModel.signIn(AuthManager.AuthProvider.SNAP, token)
            }
        }
    }

    /**
     * Handles REQUEST_SIGNUP_CONFIRM results. If KEY_RESULT is true, it signs up with the
     * Unverified provider and token plus the nickname, which defaults to an empty string when
     * absent. If KEY_RESULT is false or missing, getBoolean yields false and the state is reset.
     */
    private fun onSignUpConfirmResult(@Suppress("UNUSED_PARAMETER") key: String, args: Bundle) {
        if (args.getBoolean(KEY_RESULT)) {
            // The confirm dialog is shown only in Unverified. This cast requires the state to
            // still be Unverified when the dialog result arrives.
            val state = viewModel.state.value as LoginState.Unverified
            viewModel.signUp(state.provider, state.idToken, args.getString(SignUpConfirmSheet.NICKNAME_KEY, ""))
        } else {
            viewModel.resetState()
        }
    }

    /**
     * Handles REQUEST_CONFIRM_RESTORE results. If KEY_RESULT is true, it signs in again with the
     * AccountDeleted provider and token, passing true as the third argument. If KEY_RESULT is
     * false or missing, the state is reset.
     */
    private fun onRestoreConfirmResult(@Suppress("UNUSED_PARAMETER") key: String, args: Bundle) {
        if (args.getBoolean(KEY_RESULT)) {
            // Same rule as sign-up: the state must still be AccountDeleted, which holds the
            // provider and token to restore.
            val state = viewModel.state.value as LoginState.AccountDeleted
            viewModel.signIn(state.provider, state.idToken, true)
        } else {
            viewModel.resetState()
        }
    }

    private fun onGoogleClick(@Suppress("UNUSED_PARAMETER") it: View) {
        analytics.onSignInOptionClicked(AuthManager.AuthProvider.GOOGLE)
        // Nothing is launched when checkPlayServices returns false.
        if (checkPlayServices()) {
            // A launch failure is recorded and shown as a short toast instead of propagating.
            try {
                googleSignInLauncher.launch(googleSignInClient.signInIntent)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Toast.makeText(requireContext(), "Google Services Error!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onAppleClick(@Suppress("UNUSED_PARAMETER") it: View) {
        analytics.onSignInOptionClicked(AuthManager.AuthProvider.APPLE)
        val intent = Intent(requireContext(), LoginAppleActivity::class.java)
        appleSignInLauncher.launch(intent)
    }

    private fun onSnapClick(@Suppress("UNUSED_PARAMETER") it: View) {
        analytics.onSignInOptionClicked(AuthManager.AuthProvider.SNAP)
        val intent = Intent(requireContext(), LoginSnapActivity::class.java)
        snapSignInLauncher.launch(intent)
    }

    /**
     * Each state shows at most one dialog per tag. States that leave the in-progress phase dismiss
     * the progress dialog first, so it does not stay open under the next dialog.
     */
    private fun onLoginStateChanged(state: LoginState) {
        when (state) {
            is LoginState.SigningIn, is LoginState.SigningUp -> {
                // SigningIn and SigningUp share one progress tag.
                childFragmentManager.showDialogOnce(DIALOG_TAG_PROGRESS) {
                    ProgressDialogFragment.newInstance()
                }
            }
            is LoginState.Unverified -> {
                childFragmentManager.dismissDialogByTag(DIALOG_TAG_PROGRESS)
                childFragmentManager.showDialogOnce(DIALOG_TAG_CONFIRM_SIGNUP) {
                    SignUpConfirmSheet()
                }
                analytics.onSignUpLegalShown()
            }
            is LoginState.AccountDeleted -> {
                childFragmentManager.dismissDialogByTag(DIALOG_TAG_PROGRESS)
                childFragmentManager.showDialogOnce(DIALOG_TAG_ACCOUNT_REMOVED) {
                    // The restore dialog is built with the state's daysUntilRemove.
                    RestoreAccountDialog.newInstance(state.daysUntilRemove)
                }
            }
            is LoginState.SignInFailed, is LoginState.SignUpFailed -> {
                childFragmentManager.dismissDialogByTag(DIALOG_TAG_PROGRESS)
                childFragmentManager.showDialogOnce(DIALOG_TAG_LOGIN_FAILED) {
                    MessageDialogFragment.newInstance(R.string.failed_to_create_acc, R.drawable.ic_beetle_error)
                }
                // Resets right away so the state leaves SignInFailed/SignUpFailed. The message dialog stays
                // open.
                viewModel.resetState()
            }
            // Success leaves the screen and reports the result to the previous destination.
            LoginState.Success -> {
                popBackWithLoginResult(findNavController())
            }
            // Initial leaves any open dialog as it is.
            LoginState.Initial -> {}
        }
    }

    /**
     * The flag is written before popBackStack, so the previous destination finds true in its
     * SavedStateHandle when it returns. When there is no previous entry, only the pop happens.
     */
    private fun popBackWithLoginResult(navController: NavController) {
        navController.previousBackStackEntry?.savedStateHandle?.set(KEY_LOGIN_SUCCESSFUL, true)
        navController.popBackStack()
    }

    /**
     * The result listeners use this fragment as their lifecycle owner, so they are set again on
     * every creation of the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.setFragmentResultListener(REQUEST_SIGNUP_CONFIRM, this) { key, bundle ->
            onSignUpConfirmResult(key, bundle)
        }
        childFragmentManager.setFragmentResultListener(REQUEST_CONFIRM_RESTORE, this) { key, bundle ->
            onRestoreConfirmResult(key, bundle)
        }

        // Only the top-level variant watches destination changes. The listener adds itself to the
        // lifecycle in init, so no reference is stored.
        if (navArgs.isTopLevel) {
            LoginDestinationChangeListener(lifecycle)
        }
    }

    /**
     * Attached to the NavController only between ON_RESUME and ON_PAUSE, so destination changes
     * are seen only while this fragment is resumed. ON_DESTROY then detaches it from the
     * lifecycle.
     */
    private inner class LoginDestinationChangeListener(private val lifecycle: Lifecycle) : LifecycleObserver, NavController.OnDestinationChangedListener {
        init {
            lifecycle.addObserver(this)
        }

        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            // Arriving at the login destination with a registered profile skips the screen and
            // reports success, just as Success does.
            if (destination.id == R.id.login && viewModel.userProfile.value.isRegistered) {
                popBackWithLoginResult(controller)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            lifecycle.removeObserver(this)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            findNavController().removeOnDestinationChangedListener(this)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            findNavController().addOnDestinationChangedListener(this)
        }
    }

    private lateinit var binding: FragmentLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(layoutInflater, container, false)

        // When top-level, the root's bottom margin is set to the tabs_height dimension, truncated
        // from float pixels to an Int; for example, 56.7 becomes 56.
        if (navArgs.isTopLevel) {
            // leave room for the tabs at the bottom
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            val humHeight = resources.getDimension(R.dimen.tabs_height).toInt()
            params.bottomMargin = humHeight
            binding.root.layoutParams = params
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This resets the flag to false each time the view is created. The previous entry reads
        // true only after popBackWithLoginResult overwrites it.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(KEY_LOGIN_SUCCESSFUL, false)

        binding.googleSignIn.setOnClickListener(::onGoogleClick)
        binding.appleSignIn.setOnClickListener(::onAppleClick)
        binding.snapSignIn.setOnClickListener(::onSnapClick)

        // Observed with the view's lifecycle, so state changes are handled only while a view
        // exists.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            onLoginStateChanged(state)
        }
    }

    /**
     * The REQUEST_ keys are the ones this fragment listens on, and KEY_RESULT is the boolean read
     * from their bundles.
     */
    companion object {
        const val KEY_LOGIN_SUCCESSFUL = "LOGIN_SUCCESSFUL"
        const val KEY_RESULT = "confirm_result"
        const val REQUEST_SIGNUP_CONFIRM = "signup_confirm_request"
        const val REQUEST_CONFIRM_RESTORE = "restore_confirm_request"
        const val DIALOG_TAG_PROGRESS = "PROGRESS_DIALOG"
        const val DIALOG_TAG_CONFIRM_SIGNUP = "CONFIRM_SIGNUP_DIALOG"
        const val DIALOG_TAG_ACCOUNT_REMOVED = "ACCOUNT_DELETED_DIALOG"
        private const val DIALOG_TAG_LOGIN_FAILED = "LOGIN_FAILED_DIALOG"
    }
}
