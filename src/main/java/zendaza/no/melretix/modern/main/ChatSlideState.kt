package zendaza.no.melretix.modern.main

/**
 * Where the chat bubble is: slid in to the screen edge, or out in full.
 */
sealed class ChatSlideState

object ChatSlideOpen : ChatSlideState()

object ChatSlideClose : ChatSlideState()
