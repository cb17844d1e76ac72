package app.print

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Stand-in for the print adapter of the WebView's renderer (Chromium's), which PdfPrinter uses
 * only where the WebView gives none: under Robolectric, whose WebView renders and prints nothing.
 * It lays the document out as one page of the requested size and writes a small valid one-page
 * PDF (the page is blank), so that PdfPrinter's own code runs on to its callbacks.
 */
class StandInPrintAdapter : PrintDocumentAdapter() {
    private var mediaSize: PrintAttributes.MediaSize = PrintAttributes.MediaSize.ISO_A4

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        newAttributes.mediaSize?.let { mediaSize = it }
        val info = PrintDocumentInfo.Builder("resume.pdf")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(1)
            .build()
        callback.onLayoutFinished(info, true)
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback
    ) {
        try {
            // Not closed here: the descriptor belongs to the caller.
            val out = FileOutputStream(destination.fileDescriptor)
            out.write(onePagePdf())
            out.flush()
            callback.onWriteFinished(arrayOf(PageRange(0, 0)))
        } catch (e: IOException) {
            callback.onWriteFailed(e.message)
        }
    }

    /** A PDF 1.4 file with one blank page of the laid-out size (mils to points: 72 / 1000). */
    private fun onePagePdf(): ByteArray {
        val width = mediaSize.widthMils * 72 / 1000
        val height = mediaSize.heightMils * 72 / 1000
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $width $height] /Resources << >> >>"
        )
        val pdf = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()
        pdf.write("%PDF-1.4\n".toByteArray(Charsets.US_ASCII))
        objects.forEachIndexed { i, body ->
            offsets.add(pdf.size())
            pdf.write("${i + 1} 0 obj\n$body\nendobj\n".toByteArray(Charsets.US_ASCII))
        }
        val xref = pdf.size()
        val table = StringBuilder("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { table.append(it.toString().padStart(10, '0')).append(" 00000 n \n") }
        table.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        pdf.write(table.toString().toByteArray(Charsets.US_ASCII))
        return pdf.toByteArray()
    }
}
