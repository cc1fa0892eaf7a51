/*
 * Checks that each listed view binding class can be created from its layout under the app theme.
 * Bindings that own their layout are called by reflection through their static inflate with
 * LayoutInflater, ViewGroup and boolean. Bindings for included layouts get a view inflated from
 * the layout id, passed to their static bind. A missing id or wrong view type throws during the
 * call, and the test then fails.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import `fun`.tickle.app.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    /**
     * Inflating under AppTheme lets theme attributes referenced by the layouts resolve as they do
     * in the app.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyBindingFindsItsViewsInItsLayoutUnderTheAppTheme() {
        val inflated = listOf(
            ActivityMainBinding::class.java, ActivityLoginSnapBinding::class.java, ConfirmSheetBinding::class.java,
            DialogDeleteAccountBinding::class.java, DialogDeleteMemeConfirmBinding::class.java,
            DialogGalleryRequestPermissionBinding::class.java, DialogRejectionReasonBinding::class.java,
            DialogRejectionSuspendedReasonBinding::class.java, DialogSendMemeBinding::class.java,
            EditNicknameBinding::class.java, EditProfileBinding::class.java, FeedMainBinding::class.java,
            FragmentFeedPagedBinding::class.java, FragmentLoginBinding::class.java, FragmentProfileBinding::class.java,
            FragmentProfileMemesFeedBinding::class.java, FragmentPublicProfileBinding::class.java,
            FragmentRejectionAppealBinding::class.java, FragmentReportMemeBinding::class.java,
            FragmentRequestMyDataBinding::class.java, FragmentSelectImageBinding::class.java,
            FragmentSelectLanguageBinding::class.java, FragmentSendFeedbackBinding::class.java,
            FragmentSettingsBinding::class.java, LoginAppleBinding::class.java, MenuBottomSheetBinding::class.java,
            MemeViewBinding::class.java, RestoreAccountDialogBinding::class.java, SendMemeBinding::class.java,
            SendMemeLanguageBlockBinding::class.java,
            SignUpConfirmDialogBinding::class.java)
        for (binding in inflated) {
            // javaPrimitiveType selects the primitive boolean parameter; the boxed Boolean class
            // would not match, and getMethod would throw NoSuchMethodException.
            val inflate = binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                Boolean::class.javaPrimitiveType)
            // The receiver is null because inflate is static; the FrameLayout supplies layout
            // params, but with false the view is not attached to it.
            assertNotNull(binding.simpleName, inflate.invoke(null, inflater, FrameLayout(context), false))
        }
        // Bind-only bindings, with the layouts they are bound to.
        val bound = mapOf(
            R.layout.toolbar to ToolbarBinding::class.java, R.layout.user_title_bar to UserTitleBarBinding::class.java,
            R.layout.likes_count to LikesCountBinding::class.java, R.layout.reason_view to ReasonViewBinding::class.java,
            R.layout.include_profile_memes_feed_empty_my to EmptyStateBinding::class.java,
            R.layout.include_profile_memes_feed_empty_liked to SingleTextBinding::class.java,
            R.layout.empty_dose to EmptyDoseBinding::class.java, R.layout.error_state to ErrorStateBinding::class.java,
            R.layout.invite to InviteBinding::class.java,
            R.layout.rate_app to RateAppBinding::class.java)
        for ((layout, binding) in bound) {
            // The root view is inflated unattached and then handed to bind, which looks up its
            // child views by id.
            val view = inflater.inflate(layout, FrameLayout(context), false)
            assertNotNull(binding.simpleName, binding.getMethod("bind", View::class.java).invoke(null, view))
        }
    }
}
