package upload

import app.abtest.AbTestManager
import app.analytics.AnalyticsTracker
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the backend the analytics session and the A/B test seed each call belongs to.
 */
class Sync(
    private val abTestManager: AbTestManager,
    private val analytics: AnalyticsTracker,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-Ab-Test-Seed", abTestManager.getSeed().toString())
        analytics.sessionId?.let { request.header("X-Session-Id", it) }
        return chain.proceed(request.build())
    }
}
