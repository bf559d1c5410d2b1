/*
 * Device integrity check outcomes, each paired with a numeric code from 0 to 8.
 */
package no.zendaza.app.core

enum class DeviceStatus(val intVal: Int) {
    NotRooted(0),
    Rooted(1),
    NullFile(2),
    FileLengthIncorrect(3),
    FileFormatIncorrect(4),
    InvalidFile(5),
    VersionIncorrect(6),
    CheckFailed(7),
    Unknown(8);
}
