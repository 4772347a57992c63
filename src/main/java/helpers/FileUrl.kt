/*
 * Turns a Telegram file id into a download URL. It posts the id to the bot API's getFile method,
 * reads result.file_path from the JSON reply, and appends it to the bot's file base URL.
 */
package helpers

import core.FileIdFailed
import core.mClient
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

interface FileUrl {
    @Throws(IOException::class)
    fun fileUrl(): String

    class Base(private val mKey: String, private val mFileId: String) : FileUrl {
        @Throws(IOException::class)
        override fun fileUrl(): String {
            val fileResponse = mClient.newCall(
                Request.Builder().post(
                    FormBody.Builder()
                        .add("file_id", mFileId)
                        .build()
                )
                    .url("https://api.telegram.org/bot$mKey/getFile")
                    .build()
            )
                .execute()
            // On a failed status, FileIdFailed is thrown with the id after the body is closed. A
            // reply missing result or file_path raises org.json's JSONException instead.
            return fileResponse.takeIf { it.isSuccessful }
                ?.let {
                    val fileJson = JSONObject(it.body!!.string()).getJSONObject("result")
                    it.body?.close()
                    "https://api.telegram.org/file/bot$mKey/${fileJson.getString("file_path")}"
                } ?: throw FileIdFailed(mFileId).also { fileResponse.body?.close() }
        }
    }
}
