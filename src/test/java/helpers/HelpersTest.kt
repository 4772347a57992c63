/*
 * Tests the file id lookup and the download against a local HTTPS server that serves one temporary
 * file, in both success and failure cases.
 */
package helpers

import core.FileIdFailed
import org.junit.Assert.*
import org.junit.Test
import stubs.startTelegramApi
import java.nio.file.Files

class HelpersTest {
    @Test
    fun findsAndDownloadsFiles() {
        val folder = Files.createTempDirectory("files").toFile()
        folder.resolve("photo").writeText("bytes")
        startTelegramApi("key", folder)
        val url = FileUrl.Base("key", "photo").fileUrl()
        assertEquals("https://api.telegram.org/file/botkey/photo", url)
        assertArrayEquals("bytes".toByteArray(), FileDownload.Base(url).download())
        // An id with no file in the folder gets a 400 from getFile.
        assertThrows(FileIdFailed::class.java) { FileUrl.Base("key", "none").fileUrl() }
        // Appending x names a missing file, so the server answers 404.
        assertThrows(FileDownloadException::class.java) { FileDownload.Base(url + "x").download() }
    }
}
