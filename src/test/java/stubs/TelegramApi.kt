// Stand-in for the Telegram Bot API server, serving the files of a folder.
package stubs

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import javax.net.ssl.SSLContext

/**
 * Registers getFile and download handlers for the given key, both backed by folder, then starts
 * serving.
 */
fun startTelegramApi(key: String, folder: File) {
    // Binds port 443 on all interfaces; a backlog of 0 selects the system default.
    val server = HttpsServer.create(InetSocketAddress(443), 0)
    server.httpsConfigurator = HttpsConfigurator(SSLContext.getDefault())
    server.createContext("/bot$key/getFile") { exchange ->
        val fileId = exchange.requestBody.reader().readText().substringAfter("file_id=")
        val found = folder.resolve(fileId).isFile
        // A length of 0 sends a chunked body.
        exchange.sendResponseHeaders(if (found) 200 else 400, 0)
        // file_path echoes the id, so downloading it resolves to the same file.
        exchange.responseBody.use { if (found) it.write("""{"ok":true,"result":{"file_path":"$fileId"}}""".toByteArray()) }
    }
    server.createContext("/file/bot$key/") { exchange ->
        val file = folder.resolve(exchange.requestURI.path.substringAfter("/file/bot$key/"))
        exchange.sendResponseHeaders(if (file.isFile) 200 else 404, 0)
        exchange.responseBody.use { if (file.isFile) it.write(file.readBytes()) }
    }
    server.start()
}
