/*
 * Creates plain sockets with a send buffer of 2 KiB. Each createSocket overload builds a
 * java.net.Socket from the same arguments and passes it through configureSocket before returning
 * it. The overloads that take a host are already connected by the time the size is set.
 */
package com.talvelor.app.util

import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

class SendBufferSocketFactory : SocketFactory() {

    override fun createSocket(): Socket = configureSocket(Socket())

    override fun createSocket(host: String?, port: Int): Socket = configureSocket(Socket(host, port))

    override fun createSocket(host: String?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        configureSocket(Socket(host, port, localAddress, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket = configureSocket(Socket(host, port))

    override fun createSocket(host: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        configureSocket(Socket(host, port, localAddress, localPort))

    /**
     * Set size of send buffer in bytes.
     * @param socket
     * @return configured Socket
     */
    private fun configureSocket(socket: Socket): Socket {
        // 2 * 1024 = 2048 bytes. Socket.setSendBufferSize is only a hint, and the system may apply
        // a different size.
        socket.sendBufferSize = 2 * 1024
        return socket
    }
}
