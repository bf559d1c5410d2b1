/*
 * Exception subclass that adds nothing beyond a required message string.
 */
package zendaza.no.melretix.modern.pdffileloaderdialog

class PdfFileLoaderException(message: String) : Exception(message)
