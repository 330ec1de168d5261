// Stand-in for the LMS backend's file storage: builds the small, plain content files (PDF, zip with index.html,
// PNG, WAV) that LmsBackend serves, from the text its data file gives for each file name.
package backend

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal fun buildFile(name: String, text: String): ByteArray = when (name.substringAfterLast('.').lowercase()) {
    "pdf" -> pdf(text.lines())
    "zip" -> zip(text)
    "png" -> png(text)
    "wav" -> wav(text.trim().toInt())
    else -> text.toByteArray()
}

internal fun contentTypeOf(name: String) = when (name.substringAfterLast('.').lowercase()) {
    "pdf" -> "application/pdf"
    "zip" -> "application/zip"
    "png" -> "image/png"
    "jpg", "jpeg" -> "image/jpeg"
    "wav" -> "audio/wav"
    "mp4" -> "video/mp4"
    "html" -> "text/html; charset=utf-8"
    else -> "application/octet-stream"
}

/** One A4 page, one line of Helvetica per text line. */
private fun pdf(lines: List<String>): ByteArray {
    val text = lines.joinToString(" ") { "(" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") '" }
    val stream = "BT /F1 14 Tf 18 TL 72 790 Td $text ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        "<< /Length ${stream.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$stream\nendstream"
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}

private fun zip(body: String): ByteArray {
    val out = ByteArrayOutputStream()
    ZipOutputStream(out).use {
        it.putNextEntry(ZipEntry("index.html"))
        it.write("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>$body</body></html>".toByteArray())
        it.closeEntry()
    }
    return out.toByteArray()
}

/** A 16x16 PNG in one colour, given as hex RRGGBB. */
private fun png(color: String): ByteArray {
    val rgb = color.trim().chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    val raw = ByteArrayOutputStream()
    repeat(16) { raw.write(0); repeat(16) { raw.write(rgb) } }
    val pixels = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { z -> z.write(raw.toByteArray()) } }.toByteArray()
    val out = ByteArrayOutputStream()
    val data = DataOutputStream(out)
    data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
    fun chunk(type: String, body: ByteArray) {
        val typed = type.toByteArray() + body
        data.writeInt(body.size)
        data.write(typed)
        data.writeInt(CRC32().apply { update(typed) }.value.toInt())
    }
    chunk("IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put(8).put(2).put(0).put(0).put(0).array())
    chunk("IDAT", pixels)
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}

/** Silence, 8 kHz mono 8 bit, of the given seconds. */
private fun wav(seconds: Int): ByteArray {
    val samples = 8000 * seconds
    val header = ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray()).putInt(16)
        .putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
        .put("data".toByteArray()).putInt(samples)
    return header.array() + ByteArray(samples) { -128 }
}
