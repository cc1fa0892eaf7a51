package manager

import okhttp3.Interceptor

/** Holds the interceptor that KekGlideModule adds to Glide's OkHttp client. */
object GlideManager {
    val interceptor: Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }
}
