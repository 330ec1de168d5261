/*
 * Locates, unpacks and patches downloaded web-based training packages kept under the download
 * directory's "wbt" folder, each in a folder named "<contentId>_<lastMd millis>". extractWBT
 * unzips a package and then resolves its launch page through getWBTPath, which stores the found
 * path in mmIndexFilePath. getLmsPath stores a found lib/lms.js in mmLmsPath in the same way. The
 * Storyline and LMS patch methods overwrite scripts inside the package with bundled assets
 * carrying the cookie and bookmark values. patchIndexFile reads mmIndexFilePath, so getWBTPath has
 * to run on this instance before patchLms selects a V2 or V3 LMS template.
 */
package com.synotia.lemon.wbt.internal

import com.synotia.lemon.app.ApplicationBase
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.util.UnZipper

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

class WBTManager(private val downloadManager: LemonDownloadManager) {
    /**
     * Set only by initIndexFilePath and read by getWBTPath and patchIndexFile; it holds state
     * across calls, so one instance handles one package at a time.
     */
    private var mmIndexFilePath: String? = null
    private var mmLmsPath: String? = null
    /**
     * Returns null when the package folder or its launch page is missing. The index.html search
     * runs first; tincan.xml's launch entry is used only when no index.html exists anywhere under
     * the root.
     */
    fun getWBTPath(contentId: Int, lastMd: Date): String? {
        val wbtDir = getWBTDirectory(contentId, lastMd) ?: return null
        // Cleared first so a path left over from an earlier package cannot be returned.
        mmIndexFilePath = null
        initIndexFilePath(wbtDir, "index.html")
        if (mmIndexFilePath == null) {
            initIndexFilePath(wbtDir, getIndexFileName(wbtDir))
        }
        return mmIndexFilePath
    }

    /**
     * Returns the folder that holds tincan.xml, or else index.html, inside the folder named for
     * this version; e.g. contentId 42 with lastMd.time 5000 looks for "42_5000".
     */
    private fun getWBTDirectory(contentId: Int, lastMd: Date): File? {
        val wbtDir = File(downloadManager.downloadDir, "wbt")
        // The prefix filter also picks up other ids that begin with the same digits, e.g.
        // "421_..." for id 42.
        val existingWBT = wbtDir.list { _, s -> s.startsWith(contentId.toString()) } ?: emptyArray()
        val desiredWBT = "${contentId}_${lastMd.time}"

        //Delete outdated WBTs
        existingWBT.forEach {
            if (it != desiredWBT) {
                File(it).delete()
            }
        }
        if (existingWBT.contains(desiredWBT)) {
            val wbtRoot = File(wbtDir, desiredWBT)
            // tincan.xml is checked before index.html because a package can have a nested
            // index.html beside a top-level tincan.xml.
            val xmlRoot = getRootDirectory(wbtRoot, "tincan.xml")
            if (xmlRoot != null) {
                return xmlRoot
            }

            val htmlRoot = getRootDirectory(wbtRoot, "index.html")
            if (htmlRoot != null) {
                return htmlRoot
            }

        }
        return null
    }

    /**
     * Breadth-first per level: a match among startPoint's own files wins over any subdirectory.
     * Among subdirectories the last match in listFiles order wins, and that order is not defined.
     */
    private fun getRootDirectory(startPoint: File, fileName: String): File? {
        var ret: File? = null
        if (startPoint.isDirectory) {
            val children = startPoint.listFiles() ?: emptyArray()

            children.forEach { child ->
                if (!child.isDirectory) {
                    if (child.name == fileName) {
                        ret = startPoint
                    }
                }
            }
            if (ret == null) {
                children.forEach { child ->
                    if (child.isDirectory) {
                        val res = getRootDirectory(child, fileName)
                        if (res != null) ret = res
                    }
                }
            }
        }
        return ret
    }

    /**
     * Falls back to "index.html" when tincan.xml is absent, unreadable or has no launch element.
     */
    private fun getIndexFileName(startPoint: File): String {
        var ret = "index.html"
        val tinCanFile = File(startPoint, "tincan.xml")
        if (tinCanFile.exists()) {
            val text = StringBuilder()
            try {
                val br = BufferedReader(FileReader(tinCanFile))
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    text.append(line)
                    text.append('\n')
                }
                br.close()
            } catch (e: IOException) {
            }
            try {
                // For `<launch lang="en">story.html</launch>`, the text after "<launch" is cut at
                // "</launch>" to give ` lang="en">story.html`, and the part after the first ">" is
                // "story.html". A missing tag throws IndexOutOfBounds, which leaves the default.
                ret = text.split("<launch")[1].split("</launch>")[0].split(">")[1]
            } catch (e: Exception) {
            }
        }

        return ret
    }

    /**
     * Unzipping runs on the IO dispatcher. Any failure is swallowed, so a null return is the only
     * sign that extraction or lookup failed.
     */
    suspend fun extractWBT(contentFile: File, contentId: Int, lastMd: Date): String? {
        val extractedFilesDir = File(downloadManager.downloadDir, "wbt")
        val wbtFileName = "${contentId}_${lastMd.time}"

        // withContext suspends until unzipping ends, so getWBTPath sees the extracted files.
        withContext(Dispatchers.IO) {
            try {
                UnZipper(
                    contentFile.absolutePath,
                    File(extractedFilesDir, wbtFileName).absolutePath,
                    contentFile.absolutePath
                ).unzip()
            } catch (ex: Exception) {

            }
        }

        return getWBTPath(contentId, lastMd)
    }

    //Search for file <filename> in directory <file>  and all of its sub directories. If successful the path to the file is stored in mmIndexFilePath
    @Suppress("unused", "MemberVisibilityCanBePrivate")
    private fun initIndexFilePath(file: File, filename: String) {
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    initIndexFilePath(f, filename)
                }
            }
        } else {
            if (file.absolutePath.contains("/$filename")) {
                mmIndexFilePath = file.absolutePath
            }
        }
    }

    /**
     * Unlike getWBTPath, it searches the whole version folder, not a root found through tincan.xml
     * or index.html.
     */
    fun getLmsPath(contentId: Int, lastMd: Date): String? {
        val extractedFilesDir = File(downloadManager.downloadDir, "wbt")
        val existingWBT = extractedFilesDir.list { _, s -> s.startsWith(contentId.toString()) } ?: emptyArray()
        val desiredWBT = "${contentId}_${lastMd.time}"

        if (existingWBT.contains(desiredWBT)) {
            initLmsPath(File(extractedFilesDir, desiredWBT))
            return mmLmsPath
        }
        return null
    }

    fun isStoryline360WBT(indexPath: String): Boolean {
        return contains(indexPath, "Storyline 360")
    }

    fun hasLemonContentTracking(indexPath: String): Boolean {
        return contains(indexPath, "htmlcontenttrackinglemon")
    }

    /**
     * The whole file is read line by line into memory. On an IOException the error is logged and
     * the search runs on what was read so far, which gives false if the file never opened.
     */
    private fun contains(indexPath: String, string: String): Boolean {
        val fileContents = StringBuilder()
        try {
            val br = BufferedReader(FileReader(File(indexPath)))
            var line: String?
            while (br.readLine().also { line = it } != null) {
                fileContents.append(line)
                fileContents.append('\n')
            }
            br.close()
        } catch (e: IOException) {
            Timber.e(e)
        }

        return fileContents.toString().contains(string)
    }

    /**
     * Replaces story_content/user.js with the bundled user.js asset after filling its
     * placeholders. Nothing happens if the package or that file is missing.
     */
    fun patchStorylineUserJs(contentId: Int, lastMd: Date, cookie: String, bookmark: String) {
        val wbtPath = getWBTDirectory(contentId, lastMd) ?: return

        val userJsFile = File(wbtPath, "story_content/user.js")
        if (!userJsFile.exists()) return

        val lemonUserJsFileInput =
            ApplicationBase.res.assets.open("user.js")
        try {
            val bis = BufferedInputStream(lemonUserJsFileInput)
            val readBis = bis.readBytes()
            val stringReadBis = String(readBis, StandardCharsets.UTF_8)
            // An empty value removes the placeholder together with its quotes. A non-empty value
            // replaces only the bracketed token, so cookie abc gives 'abc' inside the existing
            // quotes, with no escaping.
            val replacedReadBis = if (cookie.isEmpty()) {
                stringReadBis.replace("'[lemon_cookie_value]'", cookie)
            } else {
                stringReadBis.replace("[lemon_cookie_value]", cookie)
            }
            val replacedBookmarksReadBis = if (bookmark.isEmpty()) {
                replacedReadBis.replace("'[lemon_bookmark_value]'", bookmark)
            } else {
                replacedReadBis.replace("[lemon_bookmark_value]", bookmark)
            }

            val bos = BufferedOutputStream(FileOutputStream(userJsFile))
            bos.write(replacedBookmarksReadBis.toByteArray(StandardCharsets.UTF_8))
            bis.close()
            bos.close()
        } catch (ex: Exception) {
            Timber.e(ex, "----- failed: ${ex.message}")
        }
    }

    fun bootstrapJsExists(contentId: Int, lastMd: Date): Boolean {
        val wbtPath = getWBTDirectory(contentId, lastMd) ?: return false
        val bootstrapJsFile = File(wbtPath, "html5/lib/scripts/bootstrapper.min.js")
        return bootstrapJsFile.exists()
    }

    /**
     * The first call saves the untouched bootstrapper as bootstrapper_copy.min.js. Every call
     * patches from that copy and writes the result over the original, so repeated calls do not
     * stack replacements.
     */
    fun patchStorylineBootstrapJs(contentId: Int, lastMd: Date, cookie: String) {
        val wbtPath = getWBTDirectory(contentId, lastMd) ?: return

        val original = File(wbtPath, "html5/lib/scripts/bootstrapper.min.js")
        if (!original.exists()) return

        val bootstrapJsFile =
            File(wbtPath, "html5/lib/scripts/bootstrapper_copy.min.js")
        if(!bootstrapJsFile.exists())
            original.copyTo(bootstrapJsFile)

        try {
            val lemonBis = BufferedInputStream(ApplicationBase.res.assets.open("bootstrapper.min.js"))
            val bis = BufferedInputStream(FileInputStream(bootstrapJsFile))
            val readBis = bis.readBytes()
            var stringReadBis = String(readBis, StandardCharsets.UTF_8)

            // If the copy already holds the progress hook, it was made from an already patched
            // file, so the bundled bootstrapper asset is used as the source.
            if(stringReadBis.contains("console.log('CHECK');window.wbtprogress=e;getState();")) {
                stringReadBis = String(lemonBis.readBytes(), StandardCharsets.UTF_8)
            }

            // Every localStorage write is turned into storing the value in window.wbtprogress and
            // calling getState.
            val patchedLocalStorageList = stringReadBis.replace(
                "n=window.localStorage.setItem(t,e)",
                "console.log('CHECK');window.wbtprogress=e;getState();"
            )
            // Empty or "''" cookies are inserted as they are. Other values go through
            // JSONObject.quote, so abc becomes "abc" with quotes and backslashes escaped.
            val patchedLocalStorageGet = if (cookie.isEmpty() || cookie == "''") {
                patchedLocalStorageList.replace(
                    "n=window.localStorage.getItem(t);",
                    "n=$cookie; window.wbtprogress=n;"
                )
            } else {
                patchedLocalStorageList.replace(
                    "n=window.localStorage.getItem(t);",
                    "n=${JSONObject.quote(cookie)}; window.wbtprogress=n;"
                )
            }

            val bos = BufferedOutputStream(FileOutputStream(original))
            bos.write(patchedLocalStorageGet.toByteArray(StandardCharsets.UTF_8))

            lemonBis.close()
            bis.close()
            bos.close()
        } catch (ex: Exception) {
            Timber.e(ex, "----- failed: ${ex.message}")
        }
    }

    //Search for lib/lms.js in directory <file>  and all of its sub directories. If successful the path to the file is stored in mmLmsPath
    @Suppress("unused", "MemberVisibilityCanBePrivate")
    private fun initLmsPath(file: File) {
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    initLmsPath(f)
                }
            }
        } else {
            if (file.absolutePath.contains("lib/lms.js")) {
                mmLmsPath = file.absolutePath
            }
        }
    }

    /**
     * The existing file is read in getLmsFileInput before FileOutputStream truncates it, so the
     * template choice depends on the old content. The quoted placeholders are replaced whole, so
     * callers must pass values that are already valid JavaScript expressions.
     */
    fun patchLms(filename: String, cookie: String, bookmark: String) {
        try {
            val bis = BufferedInputStream(getLmsFileInput(filename))
            val readBis = bis.readBytes()
            val replacedReadBis = String(readBis, StandardCharsets.UTF_8)
                .replace("'[lemon_cookie_value]'", cookie)
                .replace("'[lemon_bookmark_value]'", bookmark)

            val bos = BufferedOutputStream(FileOutputStream(File(filename)))
            bos.write(replacedReadBis.toByteArray(StandardCharsets.UTF_8))

            bis.close()
            bos.close()
        } catch (ex: Exception) {
            Timber.e(ex, "----- failed: ${ex.message}")
        }
    }

    /**
     * Picks the bundled template by content. The course activity URI together with
     * sendStatementDelayed selects lmsV3.js, the URI alone selects lmsV2.js, and anything else
     * selects lms.js. Only the first two also patch the index page, and the V3 check has to come
     * first.
     */
    private fun getLmsFileInput(filename: String): InputStream {
        val rawLmsFile = StringBuilder()
        try {
            val br = BufferedReader(FileReader(File(filename)))
            var line: String?
            while (br.readLine().also { line = it } != null) {
                rawLmsFile.append(line)
                rawLmsFile.append('\n')
            }
            br.close()
        } catch (e: IOException) {
            Timber.e(e)
        }

        return when {
            rawLmsFile.contains("http://adlnet.gov/expapi/activities/course") && rawLmsFile.contains("function sendStatementDelayed(attribs)") -> {
                patchIndexFile()
                ApplicationBase.res.assets.open("lmsV3.js")
            }
            rawLmsFile.contains("http://adlnet.gov/expapi/activities/course") -> {
                patchIndexFile()
                ApplicationBase.res.assets.open("lmsV2.js")
            }
            else -> {
                ApplicationBase.res.assets.open("lms.js")
            }
        }
    }

    /**
     * Adds the lib/main.bundle.js script tag before every "</body>" in the page found by
     * getWBTPath. The contains check makes repeat calls leave the page unchanged. When
     * mmIndexFilePath is null, File("") cannot be read, and the exception is logged.
     */
    private fun patchIndexFile() {
        try {
            val file = File(mmIndexFilePath ?: "")
            val text = StringBuilder()
            val br = BufferedReader(FileReader(file))
            var line: String?
            while (br.readLine().also { line = it } != null) {
                text.append(line)
                text.append('\n')
            }
            br.close()
            val indexFileContent = text.toString()

            if (!indexFileContent.contains("<script src=\"lib/main.bundle.js\"></script>")) {
                val modifiedIndexFileContent =
                    indexFileContent.replace("</body>", "<script src=\"lib/main.bundle.js\"></script></body>")
                val writer = OutputStreamWriter(FileOutputStream(file))
                writer.write(modifiedIndexFileContent)
                writer.close()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
