/*
 * Offers an app update and installs the downloaded package. checkStatus first reads a "remind
 * later" timestamp from preferences and, if none is stored or it is more than seven whole days
 * old, runs a version check through the shared repository; on success it shows the update dialog
 * when the app-start counter is 0 or a multiple of 5, and otherwise increments the counter.
 * Choosing download enqueues a DownloadManager request to a fixed file path. A receiver registered
 * for that download's id launches the installer once the download succeeds, then unregisters
 * itself. A failed version check changes neither the counter nor the timestamp.
 */
package com.draverel.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.draverel.CodeBaseConfig
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.pawegio.kandroid.runOnUiThread
import java.io.File
import java.util.Date

class DownloadController(private val context: Context) {

    companion object {
        /**
         * The key embeds the version name, so each app version keeps its own reminder timestamp
         * and a new version starts without one.
         */
        private var APP_UPDATE = "appUpdate${CodeBaseConfig.VERSION_NAME}"
        private const val APP_START_COUNTER = "appStartCounter"
        private const val FILE_NAME = "SampleDownloadApp.apk"
        /**
         * Prefixed to the absolute destination path to form the file URI that DownloadManager
         * writes to.
         */
        private const val FILE_BASE_PATH = "file://"
        private const val MIME_TYPE = "application/vnd.android.package-archive"
        private const val PROVIDER_PATH = ".provider"
        private const val APP_INSTALL_PATH = "\"application/vnd.android.package-archive\""
    }

    //region House keeping
    fun checkStatus() {
        if (updateEnabled()) {
            // This callback does not look at whether a newer version exists; after a successful
            // check only the counter decides.
            HelperObjectsRepository.shared.checkNewVersion(object: NetworkCallback<Void?> {
                override fun success() {
                    if (isUpdateNeeded())
                        runOnUiThread {
                            // createDialog may return null, in which case nothing is shown.
                            DialogHelper.createDialog(context,
                                    Localizer.localize(Localizer.LocalizationKey.update),
                                    Localizer.localize(Localizer.LocalizationKey.version_available),
                                    Localizer.localize(Localizer.LocalizationKey.remind),
                                    Localizer.localize(Localizer.LocalizationKey.download),
                                    Localizer.localize(Localizer.LocalizationKey.not_now) ,
                                    ::negativeAction, ::positiveAction, ::neutralAction)?.create()?.show()
                        }
                    else
                        increaseCounter()
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                }
            })
        }
    }

    private fun negativeAction() {
        // The pattern must match the one updateEnabled parses, and commit writes the value
        // synchronously.
        CodeBaseConfig.preferences.edit().putString(APP_UPDATE, CodeBaseConfig.getStringFromDate(Date(), "dd/MM/yyyy HH:mm:ss"))
                .commit()
    }

    private fun positiveAction() {
        LoadingHelper.startLoading()
        // The affiliate string is appended as the query part after '?'.
        enqueueDownload("${HelperObjectsRepository.shared.updateLink}?${HelperObjectsRepository.shared.affiliateString}")
    }

    private fun neutralAction() {
        // Moves the counter off the multiple of 5. For example, 5 becomes 6, the next four
        // successful checks raise it to 10, and the fifth check shows the dialog.
        increaseCounter()
    }

    private fun updateEnabled(): Boolean {
        // An empty value means no reminder was ever stored, so checking is allowed.
        val updateTime = CodeBaseConfig.preferences.getString(APP_UPDATE, "") ?: ""
        if (updateTime.length > 0) {
            // A stored value that cannot be parsed is treated as "now", which gives a difference
            // of 0 and returns false.
            val date = CodeBaseConfig.getDateFromString(updateTime, "dd/MM/yyyy HH:mm:ss") ?: Date()
            val diff = (Date().time - date.time) / 1000
            // Integer division truncates, so 7 days 23 hours gives 7 and is still blocked, while 8
            // full days gives 8 and passes.
            return (diff / 60) / 60 / 24 > 7
        } else {
            return true
        }
    }

    private fun isUpdateNeeded(): Boolean {
        val appOpenedCounter = CodeBaseConfig.preferences.getInt(APP_START_COUNTER, 0)
        // A fresh install (counter 0) prompts, and after that the prompt comes at 5, 10, 15 and so
        // on.
        return appOpenedCounter == 0 || appOpenedCounter % 5 == 0
    }

    private fun increaseCounter() {
        val appOpenedCounter = CodeBaseConfig.preferences.getInt(APP_START_COUNTER, 0)
        CodeBaseConfig.preferences.edit().putInt(APP_START_COUNTER, appOpenedCounter + 1).commit()
    }
    //endregion

    //region Download
    private var downloadId = -1L

    /**
     * Every download goes to one fixed name in the app-specific external Downloads folder, and the
     * request's id is stored in downloadId.
     */
    private fun enqueueDownload(url: String) {

        var destination = "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/"
        destination += FILE_NAME
        val uri = Uri.parse("$FILE_BASE_PATH$destination")

        val file = File(destination)

        // Removes an APK left by an earlier download, since every download targets this same path.
        if (file.exists()) file.delete()

        val manager: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri: Uri = Uri.parse(url)
        val request: DownloadManager.Request = DownloadManager.Request(downloadUri)

        request.setMimeType(MIME_TYPE)
        request.setDescription(Localizer.localize(Localizer.LocalizationKey.downloading))
        request.setDestinationUri(uri)

        // The receiver is registered before enqueue so a completion broadcast cannot arrive first.
        // It reads downloadId only when the broadcast arrives, so it sees the id assigned on the
        // next line.
        showInstallOption(destination, uri)
        downloadId = manager.enqueue(request)
    }

    private fun showInstallOption(destination: String, uri: Uri) {
        val onComplete = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                // Broadcasts for other downloads are ignored, and the receiver stays registered
                // for them.
                if (id != downloadId) return
                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // use closes the cursor. A null cursor, no row, or any status other than
                // successful all give false.
                val successful = manager.query(DownloadManager.Query().setFilterById(id))?.use {
                    it.moveToFirst() && it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                } == true
                if (!successful) {
                    context.unregisterReceiver(this)
                    return
                }
                if (Build.VERSION.SDK_INT >= 24) {
                    val contentUri: Uri = FileProvider.getUriForFile(context, CodeBaseConfig.APPLICATION_ID + PROVIDER_PATH, File(destination))
                    val install = Intent(Intent.ACTION_VIEW)
                    // Lets the installer read the content URI.
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                    install.data = contentUri
                    context.startActivity(install)

                    context.unregisterReceiver(this)
                } else {
                    val install = Intent(Intent.ACTION_VIEW)
                    install.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // Before API 24 the plain file URI is passed with an explicit package MIME
                    // type.
                    install.setDataAndType(uri, MIME_TYPE)
                    context.startActivity(install)
                    context.unregisterReceiver(this)
                }
            }
        }
        // Registered on the constructor's context, which therefore must still be alive when the
        // download completes.
        context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }
    //endregion
}
