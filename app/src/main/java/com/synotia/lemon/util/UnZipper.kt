/*
 * Extracts a zip archive, given by file path, into targetLocation, optionally stripping a baseDir
 * prefix from each entry name. The constructor creates the target directory, and unzip then walks
 * the entries in order, creating directories and copying file bytes. Every output path first
 * passes through validateZipEntry, which canonicalises it and throws SecurityException for
 * anything resolving outside targetLocation. unzip catches all exceptions and only logs them, so a
 * failure stops extraction partway and leaves already written files in place.
 */
package com.synotia.lemon.util

import android.os.Build

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import timber.log.Timber

class UnZipper(private val zipFileName: String,
               private val targetLocation: String,
               private val baseDir: String?) {
    private lateinit var zipFileStream: InputStream;

    /**
     * Creates targetLocation itself: an empty relative path resolves to the target, which
     * validateZipEntry accepts through its equality check.
     */
    init {
        try {
            dirChecker("");
        } catch (e: Exception) {
            Timber.w(e,"Error unzipping file");
        }
    }

    fun unzip() {
        try {
            this.zipFileStream = FileInputStream(this.zipFileName)
            var zi: ZipInputStream;
            // The charset constructor is used only from API 24 on; earlier versions take the
            // one-argument constructor.
            if (Build.VERSION.SDK_INT >= 24) {
                zi = ZipInputStream(this.zipFileStream,Charsets.ISO_8859_1);
            } else {
                zi = ZipInputStream(this.zipFileStream);
            }
            var ze: ZipEntry?
            val buffer = ByteArray(1024)
            var count: Int
            while (zi.nextEntry.also { ze = it } != null) {
                ze?.let {
                    Timber.d("----- Unzipping ${it.name} baseDir: $baseDir");
                    var name: String;
                    // removePrefix strips only an exact leading match: with baseDir site/, the
                    // entry site/css/a.css becomes css/a.css and then /css/a.css, while other
                    // names stay whole.
                    if (baseDir != null) {
                        name = it.name.removePrefix(baseDir);
                    } else {
                        name = it.name;
                    }
                    if (!name.startsWith("/")) {
                        name = "/$name";
                    }
                    Timber.d("----- stripped: $name");
                    if (it.isDirectory) {
                        dirChecker(name);
                    } else {
                        Timber.d("----- targetLocation: $targetLocation, name: $name");
                        // Parent directories are created before the file; for /a.css the parent
                        // part is empty and resolves to the target directory.
                        if (name.contains("/")) {
                            val dir = validateZipEntry(name.substringBeforeLast("/"), File(targetLocation));
                            Timber.d("----- dir: $dir");
                            if (!File(dir).exists()) {
                                Timber.d("----- creating $dir");
                                val f = File(dir);
                                f.mkdirs();
                                Timber.d("----- done $f");
                            }
                        }
                        val fout = FileOutputStream(validateZipEntry(name, File(targetLocation)))
                        // Reads stop at the current entry's end, where read returns -1, so the
                        // inner loop copies one entry only.
                        val buffIn = BufferedInputStream(zi)
                        val buffOut = BufferedOutputStream(fout)
                        while (buffIn.read(buffer, 0, 1024).also { count = it } >= 0) {
                            buffOut.write(buffer, 0, count)
                        }
                        buffOut.flush();
                        fout.flush();
                        zi.closeEntry();
                        fout.close();
                    }
                }
            }
            zi.close();
        } catch (e: Exception) {
            Timber.w(e,"----- unzip failed")
        }
    }

    private fun dirChecker(dir: String) {
        val dirPath = validateZipEntry(dir, File(targetLocation))
        val f = File(dirPath);
        if (!f.isDirectory) {
            f.mkdirs();
        }
    }

    /**
     * Joins the relative path onto destDir, canonicalises both paths and returns the canonical
     * output path when it lies inside destDir.
     */
    private fun validateZipEntry(zipEntryRelativePath: String, destDir: File): String {
        val destFile = File(destDir, zipEntryRelativePath);
        // Reject entries that would resolve outside the destination directory
        val canonicalDestinationPath = destFile.getCanonicalPath();
        val canonicalTargetDirPath = destDir.getCanonicalPath();
        // Appending the separator stops a sibling such as /data/outside from matching target
        // /data/out by plain prefix; an entry /../x under /data/out resolves to /data/x and
        // throws.
        val targetDirPrefix = if (canonicalTargetDirPath.endsWith(File.separator)) canonicalTargetDirPath else canonicalTargetDirPath + File.separator
        if (canonicalDestinationPath != canonicalTargetDirPath && !canonicalDestinationPath.startsWith(targetDirPrefix)) {
            Timber.d("----- zip entry validation failed! zipCanonicalPath: $canonicalDestinationPath destDirCanonicalPath: $canonicalTargetDirPath")
            throw SecurityException("ZIP entry tried to write outside destination directory")
        } else {
            Timber.d("----- zip entry validated: zipCanonicalPath: $canonicalDestinationPath destDirCanonicalPath: $canonicalTargetDirPath")
        }
        return canonicalDestinationPath
    }
}
