/*
 * Provides one shared OkHttpClient and an IOException for a file id with no file.
 */
package core

import okhttp3.OkHttpClient
import java.io.IOException

val mClient = OkHttpClient()

class FileIdFailed(fileId: String) : IOException("No file for id $fileId")
