/*
 * An exception for a failed download, with the URL in its message.
 */
package helpers

class FileDownloadException(fileUrl: String) : Exception("Download failed: $fileUrl")
