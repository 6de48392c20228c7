// Stand-in for the remote parameters server that LoadParameterJob fetches (https://config.example/parameters.json):
// a small HTTP server on 127.0.0.1 that answers every GET with the text of a JSON file
// (stubs/config/server/parameters.json by default). Point the app at it with the system property
// "copy_data.parameters.url" set to [url].
package config.server

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

class ParametersServer(private val file: File, port: Int = 0) : Closeable {
    private val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())

    val url: String get() = "http://127.0.0.1:${socket.localPort}/parameters.json"

    val worker = thread(isDaemon = true, name = "parameters-server") {
        while (!socket.isClosed) {
            val client = try {
                socket.accept()
            } catch (e: IOException) {
                break
            }
            client.use { serve(it) }
        }
    }

    private fun serve(client: Socket) {
        val reader = client.getInputStream().bufferedReader()
        val requestLine = reader.readLine() ?: return
        while (!reader.readLine().isNullOrEmpty()) {
            // request headers are not needed
        }
        val out = client.getOutputStream()
        if (requestLine.startsWith("GET ")) {
            val body = file.readBytes()
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\n" +
                    "Content-Length: ${body.size}\r\nConnection: close\r\n\r\n").toByteArray())
            out.write(body)
        } else {
            out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
        }
        out.flush()
    }

    override fun close() = socket.close()
}
