/*
 * Manages locally stored news content: it looks a news item up in the database, has its zip
 * downloaded when no extracted copy exists for its current modification date, and otherwise
 * prepares the extracted index.html for display. Placeholder tags in that page are rewritten in
 * place into links built from content or course records, each resolved one at a time. Database,
 * file and repository work runs on the IO dispatcher, and the page path reaches the caller's
 * callback on the Main dispatcher.
 */
package com.synotia.lemon.news.detail.internal

import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.ContentRepository
import com.synotia.lemon.persistence.News
import com.synotia.lemon.persistence.dao.NewsDao
import com.synotia.lemon.persistence.dao.NewsSeenDao
import com.synotia.lemon.util.UnZipper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsManager(
    private val newsDao: NewsDao,
    private val downloadManager: LemonDownloadManager,
    internal val newsSeenDao: NewsSeenDao,
    internal val networkManager: NetworkManager,
    private val contentRepository: ContentRepository
) {
    /**
     * The modification date is part of the name, so a newer lastModifiedDate points to a directory
     * that does not exist yet. News 5 with date D maps to "5_D_extracted".
     */
    private fun extractedFile(news: News): File =
            File(downloadManager.newsDir, "${news.id}_${news.lastModifiedDate}_extracted")

    /**
     * News is downloaded.
     */
    fun isNewsDownloaded(news: News): Boolean =
            downloadManager.newsDir.listFiles()?.any { it.name.startsWith("${news.id}_") } ?: false

    /**
     * News in download folder is the latest version (and is extracted).
     */
    fun isNewsUpToDate(news: News): Boolean =
            isNewsDownloaded(news) && extractedFile(news).exists()

    /**
     * The callback gets null when the record, its contentUrl or its lastModifiedDate is missing,
     * and otherwise the absolute path of the extracted index.html.
     */
    suspend fun getOrDownload(newsId: Int, onExtractedFilePathLoaded: (String?) -> Unit) {
        val news = withContext(Dispatchers.IO) { newsDao.get(newsId) }
        val url = news?.contentUrl
        val lastModificationDate = news?.lastModifiedDate

        if (news == null || url == null || lastModificationDate == null) {
            // error or news not in db.
            onExtractedFilePathLoaded(null)
            return
        }

        val extracted = extractedFile(news)
        if (!extracted.exists()) {
            // The download is saved under the bare id, which still matches the "id_" prefix check
            // only once an extracted directory with that prefix exists.
            downloadManager.downloadFile(
                    fileUrl = url,
                    fileName = news.id.toString(),
                    directory = downloadManager.newsDir,
                    onResult = NewsManagerGetOrDownloadClosure2(this, extracted, newsId, onExtractedFilePathLoaded),
                    onError = NewsManagerGetOrDownloadClosure3,
                    onNotEnoughSpace = NewsManagerGetOrDownloadClosure4,
                    onProgress = NewsManagerGetOrDownloadClosure5
            )
        } else {
            // The page is rewritten in place before its path is handed on.
            val resolved = searchAndReplacePlaceHolder(extracted)
            // The callback runs on Main before the IO step that follows, so that step starts only
            // after the caller has the path.
            withContext(Dispatchers.Main, NewsManagerGetOrDownloadClosure6(onExtractedFilePathLoaded, loadableUrl(resolved)))
            withContext(Dispatchers.IO, NewsManagerGetOrDownloadClosure7(this, news))
        }
    }

    internal fun unzipFile(contentZipFile: String, targetDir: String) {
        val zipfile = ZipFile(contentZipFile)

        var fileName = ""
        for (e in zipfile.entries()) {
            if (e.name.endsWith("index.html")) {
                // Keeps the text before the first "/": "site/index.html" gives "site", and a
                // root-level "index.html" gives "".
                fileName = e.name.substringBefore("/","")
                break;
            }
        }

        zipfile.close()

        // With no index.html entry, fileName stays "".
        val unzipper = UnZipper(contentZipFile, targetDir, fileName)

        unzipper.unzip()
    }

    private fun loadableUrl(file: File): String = "${file.absolutePath}/index.html"

    private suspend fun searchAndReplacePlaceHolder(file: File): File {
        withContext(Dispatchers.IO) {
            val targetFile = File(loadableUrl(file))
            val br = BufferedReader(FileReader(targetFile))

            // Each line gets "\n" appended, so the written page always uses "\n" line endings and
            // ends with one.
            val sb = StringBuffer()
            var line: String? = br.readLine()
            while (line != null) {
                sb.append(line)
                sb.append("\n")
                line = br.readLine()
            }

            var fulltext: String = sb.toString()

            val newText = checkForLinks(fulltext)

            val fileWriter = FileWriter(targetFile)
            val writer = BufferedWriter(fileWriter)
            writer.write(newText)
            writer.flush()
            writer.close()
        }
        // Returns the same directory it was given, not the page file.
        return file
    }

    // Replaces one placeholder at a time and recurses until none is left.
    private suspend fun checkForLinks(originalText: String): String {
        val lemonContentStart = originalText.indexOf("[lemon_content:")
        val lemonCourseStart = originalText.indexOf("[lemon_course:")
        // Content placeholders are all resolved before any course placeholder. Each pass replaces
        // every identical copy of the matched tag and recurses, so the depth equals the number of
        // distinct tags.
        if (lemonContentStart != -1)
        {
            val substring = originalText.substring(lemonContentStart, ']')
            val newText = replacePlaceholder(substring)
            val replace = originalText.replace(substring, newText, false)
            return checkForLinks(replace)
        }
        else if (lemonCourseStart != -1)
        {
            val substring = originalText.substring(lemonCourseStart, ']')
            val newText = replacePlaceholder(substring)
            val replace = originalText.replace(substring, newText, false)
            return checkForLinks(replace)
        }

        return originalText
    }

    private suspend fun replacePlaceholder(text: String): String {
        val errorPlaceholder = "Parsing Error"
        return if (text.contains("[lemon_content:")) {
            // "[lemon_content:42]" strips to "42". A non-numeric id throws on toInt, and that or
            // any repository failure yields "Parsing Error".
            val stripped = text.replace("[lemon_content:", "").replace("]", "")
            try {
                val contentId = stripped.toInt()
                val schemeUrl = "lemon://show_content?id=$contentId"
                // A missing asset still produces a title, "null - null", because null is rendered
                // as text in the template.
                var linkTitle = withContext(Dispatchers.IO) { contentRepository.assetById(contentId).let { "${it?.contentTitle} - ${it?.contentInfo}" } }
                replacePlaceholder(linkTitle, schemeUrl)
            } catch (ignore: Exception) {
                errorPlaceholder
            }
        } else if (text.contains("[lemon_course:")) {
            val stripped = text.replace("[lemon_course:", "").replace("]", "")
            try {
                val courseId = stripped.toInt()
                val schemeUrl = "lemon://show_course?id=$courseId"
                val linkTitle = withContext(Dispatchers.IO){ contentRepository.courseById(courseId).let { "${it?.contentTitle} - ${it?.contentInfo}" } }
                replacePlaceholder(linkTitle, schemeUrl)
            } catch (ignore: Exception) {
                errorPlaceholder
            }
        } else {
            // no placeholder found
            errorPlaceholder
        }
    }

    private fun replacePlaceholder(linkTitle: String, schemeUrl: String): String {
        return "<a href=\"$schemeUrl\">$linkTitle</a>"
    }

}
