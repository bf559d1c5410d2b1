/*
 * Declares a suspending download of a PDF URL, with optional cookies, into a File.
 */
package zendaza.no.melretix.modern.pdffileloaderdialog

import zendaza.no.melretix.utils.AsyncResult

import java.io.File

interface PdfFileLoader {
    suspend fun load(paramPdfFileUrl : String, paramTokenCookies : String?): AsyncResult<File>
}
