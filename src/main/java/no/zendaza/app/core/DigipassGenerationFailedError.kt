/*
 * Error raised when DIGIPASS generation does not succeed.
 */
package no.zendaza.app.core

class DigipassGenerationFailedError: Error("DIGIPASS generation is failed")
