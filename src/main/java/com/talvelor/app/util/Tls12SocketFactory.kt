/*
 * Wraps an SSLSocketFactory so that each SSL socket it creates also lists TLS 1.2 among its
 * enabled protocols. Every createSocket overload delegates to the wrapped factory and passes the
 * result through enableTls12, while cipher-suite queries go straight to the delegate. The
 * companion's applyTls12Support installs such a wrapper into an OkHttp builder, below API 22 only.
 * The wrapper is built on a TLS 1.2 SSLContext and the platform default trust manager.
 */
package com.talvelor.app.util

import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

/**
 * Enables TLS v1.2 when creating SSLSockets.
 * @see SSLSocketFactory
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    private fun enableTls12(socket: Socket): Socket = socket.let {
        (it as? SSLSocket)?.apply {
            // Appends the TLS 1.2 protocol name to whatever is already enabled. A socket that is
            // not an SSLSocket is returned unchanged.
            enabledProtocols = enabledProtocols + TlsVersion.TLS_1_2.javaName
        } ?: it
    }

    /**
     * This overload layers SSL over an existing socket s connected to host on port i. b is the
     * autoClose flag of SSLSocketFactory.
     */
    override fun createSocket(s: Socket, host: String, i: Int, b: Boolean): Socket =
        enableTls12(delegate.createSocket(s, host, i, b))

    override fun createSocket(host: String, port: Int) = enableTls12(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) =
        enableTls12(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int) = enableTls12(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) =
        enableTls12(delegate.createSocket(address, port, localAddress, localPort))

    companion object {

        // Built lazily on first use and then shared by every builder this companion configures.
        private val defaultTrustManager: X509TrustManager by lazy {

            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers
                .first { it is X509TrustManager } as X509TrustManager
        }

        // Only applied below API 22
        fun OkHttpClient.Builder.applyTls12Support(): OkHttpClient.Builder =
            apply {
                // LOLLIPOP_MR1 is API 22, so only API 21 and lower take this branch. On newer
                // devices the builder comes back unchanged.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    try {
                        val sc = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName)
                        sc.init(null, arrayOf(defaultTrustManager), null)

                        sslSocketFactory(Tls12SocketFactory(sc.socketFactory), defaultTrustManager)
                    } catch (exc: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(exc)
                    }
                }
            }
    }
}
