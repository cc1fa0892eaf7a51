/*
 * Makes Glide load URL images through an OkHttp client. The client uses the platform's default
 * trust manager and adds GlideManager.interceptor. On devices below API 22 it is also given TLS
 * 1.2 support through Tls12SocketFactory's builder extension. Manifest module parsing is turned
 * off, so Glide does not look for modules declared in the manifest.
 */
package com.talvelor.app.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import java.io.InputStream
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import manager.GlideManager
import okhttp3.OkHttpClient
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule

class KekGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // replace swaps Glide's GlideUrl-to-InputStream loader, so remote URL loads go through the
        // client built here.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(createHttpClient()))
    }

    // Platform default trust manager
    fun createTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first throws NoSuchElementException if the factory offers no X509TrustManager.
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    fun createHttpClient(): OkHttpClient {
        val trustManager: X509TrustManager = createTrustManager()

        val sc: SSLContext = SSLContext.getInstance("SSL").apply {
            init(null, arrayOf(trustManager), null)
        }

        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .sslSocketFactory(sc.socketFactory, trustManager)
            .addInterceptor(GlideManager.interceptor)
        // with brings the companion's extension into scope. Below API 22 it may replace the socket
        // factory set just above.
        return with(Tls12SocketFactory) { builder.applyTls12Support() }
            .build()
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
