package com.seltafen.fitness.utils

import android.content.Context
import com.seltafen.fitness.modules.grocery.GroceryFoodCell
import com.seltafen.fitness.modules.grocery.getServingString
import com.seltafen.fitness.modules.grocery.getTitle
import com.seltafen.fitness.ui.cell.Cell
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Writes documents as PDF files of the app's cache. The file is written here byte for byte (PDF 1.4, text
 * in Helvetica): Android's PdfDocument draws through native code that the JVM host the app is tested on
 * does not have.
 */
object PDFUtils {

    private const val MARGIN = 36f
    private const val TITLE_SIZE = 18f
    private const val TEXT_SIZE = 12f
    private const val LINE = 20f

    /**
     * The grocery list [cells] under [title] as a PDF of pages [width] × [height] (the screen's size in
     * dp, taken as points); null when it could not be written.
     */
    fun generateGroceryPdf(width: Float, height: Float, context: Context, title: String, cells: List<Cell>): File? {
        val lines = cells.filterIsInstance<GroceryFoodCell>().map { "${getTitle(it)}    ${getServingString(it, context)}" }
        val perPage = ((height - 2 * MARGIN - LINE) / LINE).toInt().coerceAtLeast(1)
        val pages = lines.chunked(perPage).ifEmpty { listOf(emptyList()) }.mapIndexed { i, pageLines ->
            buildString {
                var y = height - MARGIN - TITLE_SIZE
                if (i == 0) {
                    append("BT /F1 $TITLE_SIZE Tf $MARGIN $y Td (${escape(title)}) Tj ET\n")
                    y -= LINE * 1.5f
                }
                pageLines.forEach { line ->
                    append("BT /F1 $TEXT_SIZE Tf $MARGIN $y Td (${escape(line)}) Tj ET\n")
                    y -= LINE
                }
            }
        }
        return try {
            File(context.cacheDir, "grocery_list.pdf").apply { writeBytes(document(width, height, pages)) }
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    // Catalog (1), page tree (2), font (3), then a page and its content stream for each page
    private fun document(width: Float, height: Float, pages: List<String>): ByteArray {
        val objects = ArrayList<String>()
        val kids = pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }
        objects += "<< /Type /Catalog /Pages 2 0 R >>"
        objects += "<< /Type /Pages /Kids [$kids] /Count ${pages.size} >>"
        objects += "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"
        pages.forEachIndexed { i, content ->
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $width $height] " +
                "/Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
            objects += "<< /Length ${content.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n${content}endstream"
        }
        val out = ByteArrayOutputStream()
        fun write(text: String) = out.write(text.toByteArray(Charsets.ISO_8859_1))
        write("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            out.size().also { write("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = out.size()
        write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { write(String.format(Locale.ROOT, "%010d 00000 n \n", it)) }
        write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toByteArray()
    }

    // A PDF string literal in Latin-1: brackets and backslashes escaped, other characters replaced
    private fun escape(text: String): String = buildString {
        text.forEach { c ->
            when {
                c == '(' || c == ')' || c == '\\' -> append('\\').append(c)
                c.code in 32..255 -> append(c)
                else -> append('?')
            }
        }
    }
}
