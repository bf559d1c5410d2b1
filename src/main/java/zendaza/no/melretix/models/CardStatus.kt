/*
 * Three card states: addable, added on this device, or not addable.
 */
package zendaza.no.melretix.models

enum class CardStatus {
    CanBeAdded,
    AddedOnThisDevice,
    CanNotBeAdded
}
