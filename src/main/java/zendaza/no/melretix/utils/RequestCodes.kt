/*
 * Fixed integer codes for camera, file access and push tokenization requests.
 */
package zendaza.no.melretix.utils

enum class RequestCodes(val requestCode: Int) {
    CAMERA_REQUEST_CODE(101),
    FILE_ACCESS_REQUEST_CODE(102),
    PUSH_TOKENIZE_REQUEST_CODE(201),
    PUSH_TOKENIZE_CREATE_WALLET_CODE(202),
    ;
}
