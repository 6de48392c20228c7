// Stand-in for the outside feedback server that FeedbackActivity posts to (the code names no address):
// a small HTTP server on 127.0.0.1 that takes POST /feedback with the form fields "content" and "email",
// keeps each one it took in [received] (and prints it when run by itself), and answers 200; any other
// request gets 404. Point the app at it with the system property "copy_data.feedback.url" set to [url].
package feedback.server

import java.io.Closeable
import java.io.DataInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class FeedbackServer(port: Int = 0) : Closeable {
    private val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())

    val url: String get() = "http://127.0.0.1:${socket.localPort}/feedback"

    /** Each feedback taken, as (content, email). */
    val received = CopyOnWriteArrayList<Pair<String, String>>()

    val worker = thread(isDaemon = true, name = "feedback-server") {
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
        val input = DataInputStream(client.getInputStream())
        val requestLine = readLine(input)
        var length = 0
        while (true) {
            val header = readLine(input)
            if (header.isEmpty()) break
            if (header.startsWith("Content-Length:", ignoreCase = true)) length = header.substringAfter(':').trim().toInt()
        }
        val body = ByteArray(length).also { input.readFully(it) }
        val status = if (requestLine.startsWith("POST /feedback ")) {
            val form = String(body).split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            received.add(form["content"].orEmpty() to form["email"].orEmpty())
            println("feedback from <${form["email"].orEmpty()}>: ${form["content"].orEmpty()}")
            "200 OK"
        } else {
            "404 Not Found"
        }
        client.getOutputStream().apply {
            write("HTTP/1.1 $status\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            flush()
        }
    }

    private fun readLine(input: DataInputStream): String {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c == -1 || c == '\n'.code) break
            if (c != '\r'.code) line.append(c.toChar())
        }
        return line.toString()
    }

    override fun close() = socket.close()
}
