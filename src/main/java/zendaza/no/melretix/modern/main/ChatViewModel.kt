package zendaza.no.melretix.modern.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import zendaza.no.melretix.models.ChatActionValue

/**
 * Activity-scoped state of the customer chat: active from openChat until the chat ends; open while
 * the chat window is shown rather than minimised to the bubble. Messages that arrive while the
 * window is minimised are counted on the bubble.
 */
class ChatViewModel : ViewModel() {
    private val active = MutableLiveData(false)
    private val opened = MutableLiveData(false)
    private val loading = MutableLiveData(false)
    private val unreadCount = MutableLiveData(0)
    private val bubbleText = MutableLiveData<CharSequence>("")
    private val slideContainer = MutableLiveData<ChatSlideState>(ChatSlideOpen)

    private val activeAndOpen = MediatorLiveData(false).apply {
        val update = { value = active.value == true && opened.value == true }
        addSource(active) { update() }
        addSource(opened) { update() }
    }

    fun getActive(): LiveData<Boolean> = active
    fun getActiveAndOpen(): LiveData<Boolean> = activeAndOpen
    fun isLoggedIn(): LiveData<Boolean> = activeAndOpen
    fun getLoading(): LiveData<Boolean> = loading
    fun getUnreadCount(): LiveData<Int> = unreadCount
    fun getBubbleText(): LiveData<CharSequence> = bubbleText
    fun getSlideContainer(): LiveData<ChatSlideState> = slideContainer

    fun openChat() {
        if (active.value != true) loading.value = true
        active.value = true
        open()
    }

    /**
     * Shows the chat window again, e.g. on a tap on the bubble.
     */
    fun open() {
        opened.value = true
        unreadCount.value = 0
        slideContainer.value = ChatSlideOpen
    }

    fun endChat() {
        active.value = false
        opened.value = false
        loading.value = false
        unreadCount.value = 0
        bubbleText.value = ""
        slideContainer.value = ChatSlideOpen
    }

    /**
     * The bubble was swiped away.
     */
    fun closeNow() = endChat()

    /**
     * The bubble was swiped towards the edge: it slides in until tapped.
     */
    fun scheduleSlideClose() {
        slideContainer.value = ChatSlideClose
    }

    /**
     * A state message from the chat page. Called from the page's JavaScript thread.
     */
    fun handleAction(action: ChatActionValue) {
        loading.postValue(false)
        when (action) {
            ChatActionValue.ENDED, ChatActionValue.CLOSED, ChatActionValue.SESSION_DELETED -> {
                active.postValue(false)
                opened.postValue(false)
                unreadCount.postValue(0)
                bubbleText.postValue("")
            }
            ChatActionValue.MINIMIZE -> opened.postValue(false)
            ChatActionValue.OPEN -> {
                opened.postValue(true)
                unreadCount.postValue(0)
            }
            ChatActionValue.MESSAGE -> if (opened.value != true) unreadCount.postValue((unreadCount.value ?: 0) + 1)
            else -> {}
        }
    }

    fun setQueuePosition(position: String) {
        bubbleText.postValue("Plass i kø: $position")
    }

    fun setAgentName(name: String) {
        bubbleText.postValue(name)
    }
}
