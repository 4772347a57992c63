/*
 * Downloads a file's bytes synchronously over HTTP using the shared client, and throws
 * FileDownloadException, carrying the URL, when the request does not succeed.
 */
package helpers

import core.mClient
import okhttp3.Request
import java.io.IOException

interface FileDownload {
    @Throws(FileDownloadException::class, IOException::class)
    fun download(): ByteArray

    class Base(private val mFileUrl: String) : FileDownload {
        @Throws(FileDownloadException::class, IOException::class)
        override fun download(): ByteArray {
            val response = mClient.newCall(
                Request.Builder()
                    .url(mFileUrl)
                    .build()
            )
                .execute()
            // A non-success status or a missing body falls through to the throw, which closes the
            // body first.
            return response
                .takeIf { it.isSuccessful }
                ?.body?.bytes() ?: throw FileDownloadException(mFileUrl).also { response.body?.close() }
        }
    }
}
