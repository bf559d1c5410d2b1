/*
 * Builds the profile screen's state by merging four independent flows into one `ProfileUiState`:
 * header items (name, last login, logout), notification rows, a sales-banner or beta-feedback
 * section, and grouped menu sections with an unread-message badge. Two of these flows start from
 * the bank service's customer status stream, the rest from one-shot service calls, the banner use
 * case and user preferences. Every row and menu entry carries a click lambda that calls `navigate`
 * with a `ProfileEvent`, so the UI never handles navigation itself. Most inner flows emit an empty
 * list first, so the combined state can render before the data loads.
 */
package zendaza.no.melretix.modern.profile

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.modern.usecase.SalesbannerUseCase
import zendaza.no.melretix.modern.viewcomponents.InfoBanner
import zendaza.no.melretix.sbankenclient.models.CustomerNotification
import zendaza.no.melretix.sbankenclient.models.LoginInfo
import zendaza.no.melretix.sbankenclient.models.SalesbannerAppPageId
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.utils.AsyncResult
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import no.skandiabanken.R
import headeritems.BetaFeedbackItem
import headeritems.DividerItem
import headeritems.LastLoginItem
import headeritems.LogoutItem
import headeritems.NameItem
import headeritems.NotificationItem
import headeritems.ProfileListItem
import headeritems.SalesbannerItem
import menusections.MenuItem2
import menusections.MenuSection
import menustate.ProfileUiState

/**
 * Holds a `Context` for string lookups, which is why the static-field-leak lint warning is
 * suppressed.
 */
@SuppressLint("StaticFieldLeak")
class ProfileViewModel(
    private val context: Context,
    private val urlRepository: BankUrls,
    private val bankDataSource: BankService,
    private val prefs: UserSettings,
    salesbannerUseCase: SalesbannerUseCase
) : BaseViewModel<ProfileEvent>() {

    /**
     * Read only when the menu flow builds its list and when the banner section maps a new banner
     * list, so a later change shows up only on the next build or emission.
     */
    private var betaEnabled = false

    /**
     * Shared source for both the unread badge count and the notification rows.
     */
    private val customerStatusFlow = bankDataSource.getCustomerStatus()

    /**
     * A null status or a missing count becomes 0, and 0 is also the starting value, so the menu
     * combine below can emit before any status arrives.
     */
    private val unreadCountFlow = customerStatusFlow.map { status -> status?.unreadMessageBoxMessages ?: 0 }.stateIn(0)

    /**
     * Each status first emits an empty list, so notifications from an earlier status are cleared.
     */
    private val notificationsFlow = customerStatusFlow
        .transform { status ->
            emit(emptyList<CustomerNotification>())
            // A null status or null notification list leaves only that empty emission.
            status?.notifications?.let { emit(it) }
        }
        .flowOn(Dispatchers.IO)

    /**
     * Keeps only notifications flagged for the profile menu that have non-blank text. For example,
     * three notifications where one is hidden and one has blank text give a single
     * `NotificationItem`.
     */
    private val notificationItemsFlow = notificationsFlow
        .map { notifications ->
            notifications
                .filter { it.showInProfileMenu && it.text.isNotBlank() }
                .map { notification ->
                    NotificationItem(
                        icon = R.drawable.ic_notification_dot,
                        text = notification.text,
                        onClick = {
                            val actionUri = Uri.parse(notification.actionUrl).path
                            val settingsUri = Uri.parse(urlRepository.settingsUrl()).path
                            navigate(
                                if (actionUri == settingsUri)
                                    ShowAppSettingsEvent else
                                    OpenUrlEvent(notification.actionUrl)
                            )
                        }
                    )
                }
                .ifEmpty { emptyList() }
        }

    /**
     * Pairs the menu list built once below with the live unread count, so only the badge updates
     * when new messages arrive.
     */
    private val menuSectionsFlow = combine(
        flow {
            // Shows an empty menu until `getMenu` returns.
            emit(emptyList<MenuSection>()) // clear menu sections while loading
            // Turns a URL into a click handler that sends `OpenUrlEvent` for that URL.
            val navigator: (String) -> (() -> Unit) = { url ->
                { navigate(OpenUrlEvent(url)) }
            }
            // A failed or non-success menu result counts as not youth, so the children's minibank
            // entry stays visible.
            val isYouth = (bankDataSource.getMenu() as? AsyncResult.Success)
                ?.value
                ?.isYouth
                ?: false
            // Optional entries are written as null and removed by `filterNotNull`, so the first
            // section has two to four items.
            emit(
                listOf(
                    MenuSection(
                        items = listOf(
                            MenuItem2(
                                icon = R.drawable.ic_mail,
                                title = "Meldingsboks",
                                onClick = navigator(urlRepository.messageBoxUrl())
                            ),
                            MenuItem2(
                                icon = R.drawable.ic_cog,
                                title = "Innstillinger",
                                onClick = navigator(urlRepository.settingsUrl())
                            ),
                            if (isYouth) null else
                                MenuItem2(
                                    icon = R.drawable.ic_mobile_phone,
                                    title = "Minibank for barn",
                                    onClick = navigator(urlRepository.minibankUrl())
                                ),
                            if (!betaEnabled) null else
                                MenuItem2(
                                    icon = R.drawable.ic_send_feedback,
                                    title = "Gi tilbakemelding på beta-appen",
                                    onClick = { navigate(FeedbackEvent) }
                                )
                        ).filterNotNull()
                    ),
                    MenuSection(
                        title = context.getString(R.string.profile_contact_title),
                        items = listOf(
                            MenuItem2(
                                icon = R.drawable.ic_chat,
                                title = "Chat",
                                onClick = { navigate(OpenChatEvent) }
                            ),
                            MenuItem2(
                                icon = R.drawable.ic_phone,
                                title = "Ring 00 00 00 00",
                                onClick = { navigate(CallPhoneEvent("+4700000000")) }
                            ),
                            MenuItem2(
                                icon = R.drawable.ic_question,
                                title = "Spørsmål og svar",
                                onClick = navigator(urlRepository.faqUrl())
                            )
                        )
                    ),
                    MenuSection(
                        title = context.getString(R.string.profile_legal_title),
                        items = listOf(
                            MenuItem2(
                                icon = R.drawable.ic_archive,
                                title = "Avtaleregister",
                                onClick = navigator(urlRepository.customerAgreementsUrl())
                            ),
                            MenuItem2(
                                icon = R.drawable.ic_document,
                                title = "Årsoppgaver",
                                onClick = navigator(urlRepository.annualReportUrl())
                            ),
                            MenuItem2(
                                icon = R.drawable.ic_incognito,
                                title = "Personvern",
                                onClick = navigator(urlRepository.privacyPolicyUrl())
                            ),
                            MenuItem2(
                                icon = R.drawable.ic_security,
                                title = "Sikkerhet",
                                onClick = navigator(urlRepository.securityUrl())
                            ),
                            MenuItem2(
                                icon = R.drawable.ic_cookie_blue,
                                title = "Bruk av cookies",
                                onClick = navigator(urlRepository.cookieComplianceUrl())
                            )
                        )
                    )
                )
            )
        },
        unreadCountFlow
    ) { menuSections, unreadCount ->
        // show the unread message count on the message box item
        menuSections.map { section ->
            if (section.items.any { it.icon == R.drawable.ic_mail }) {
                // The message-box item is found by its mail icon, not by its title or position.
                // Giving another item that icon would also give it the badge.
                section.copy(items = section.items.map { item ->
                    if (item.icon == R.drawable.ic_mail) item.copy(badge = unreadCount) else item
                })
            } else {
                section
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The name and last-login calls run one after the other on the IO dispatcher.
     */
    private val headerItemsFlow = flow {
        emit(emptyList<ProfileListItem>()) // clear header items while loading

        // A null name drops the `NameItem`.
        val name = bankDataSource.fetchCustomerName()
        // A failed login-info call, or one whose date no pattern can parse, drops the
        // `LastLoginItem`, so the list can shrink to just the logout item.
        val lastLogin = (bankDataSource.getLastLoginInfo() as? AsyncResult.Success)?.value

        emit(
            listOf(
                name?.let { NameItem(it) },
                lastLogin?.let { formatLastLogin(it) }?.let { LastLoginItem(it) },
                LogoutItem(context.getString(R.string.log_out), R.drawable.ic_lock_empty) {
                    navigate(LogoutEvent)
                }
            ).filterNotNull()
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Every banner click is routed through `OpenUrlEvent`.
     */
    private val salesBannersFlow = salesbannerUseCase
            .observeBanners(SalesbannerAppPageId.Profile, { url -> navigate(OpenUrlEvent(url)) })
            .map {
                // Items that are not `InfoBanner` are dropped. The banner's `label` becomes the
                // image URL and its icons become the placeholder and error images. A missing
                // action gives a no-op `onNavigate` but a null `onClick`.
                it.mapNotNull { item ->
                    (item as? InfoBanner)?.let { info ->
                        SalesbannerItem(
                            imageUrl = info.label,
                            placeholderImage = info.icon,
                            errorImage = info.trailingIcon,
                            title = info.title,
                            linkText = info.subtitle,
                            onNavigate = info.onAction ?: {},
                            onClick = info.onAction
                        )
                    }
                }
            }.stateIn(emptyList())

    /**
     * `Lazily` starts this flow on its first collector and keeps it running for the life of the
     * view model scope.
     */
    private val salesbannerSectionFlow = salesBannersFlow
        .map { banners ->
            // in the beta app the feedback banner replaces the sales banners
            if (betaEnabled && prefs.observeShowFeedbackCard().first()) {
                // The dismiss lambda only stores the preference. The card disappears only when the
                // banner list emits again and this map runs once more.
                listOf(
                    BetaFeedbackItem(
                        { navigate(FeedbackEvent) },
                        { viewModelScope.launch { prefs.setShowFeedbackCard(false) } }
                    )
                )
            } else {
                // When beta mode is off or the card was dismissed, this passes the mapped banners
                // through unchanged.
                banners.ifEmpty { emptyList() }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * `combine` emits only after all four sources have emitted once, and the first emission of
     * most of them is an empty list. For example, header items Name, LastLogin and Logout, no
     * notifications and one banner produce Name, LastLogin, Logout, Banner, Divider.
     */
    private val uiStateFlow = combine(
            headerItemsFlow, menuSectionsFlow, notificationItemsFlow, salesbannerSectionFlow
        ) { headerItems, menuSections, notificationItems, salesbannerSection ->
            ProfileUiState(
                headerItems = headerItems + appendDivider(notificationItems) + appendDivider(salesbannerSection),
                sections = menuSections,
                bannerState = ProfileUiState.BannerState(true)
            )
        }.stateIn(ProfileUiState())

    /**
     * Exposes the combined state, which starts as a default `ProfileUiState` until `combine` first
     * emits.
     */
    fun getUiState(): StateFlow<ProfileUiState> = uiStateFlow

    /**
     * Adds a divider after a group only when it has items, so empty groups leave no stray
     * dividers.
     */
    private fun appendDivider(items: List<ProfileListItem>): List<ProfileListItem> =
        if (items.isNotEmpty()) items + DividerItem else items

    /**
     * Returns null when none of the three patterns parses the raw date string.
     */
    private fun formatLastLogin(loginInfo: LoginInfo): String? {
        // `mapNotNull` tries every pattern, and the first one that parses wins. The first pattern
        // accepts dot-separated times and the second accepts colon-separated ones.
        val loginDate = listOf(
            "dd.MM.yyyy HH.mm.ss",
            "dd.MM.yyyy HH:mm:ss",
            "MM/dd/yyyy HH:mm:ss"
        ).mapNotNull { pattern ->
            runCatching {
                // A parse failure is caught by `runCatching` and turned into null rather than
                // thrown.
                LocalDateTime.parse(loginInfo.dateTime, DateTimeFormatter.ofPattern(pattern))
            }.getOrNull()
        }.firstOrNull() ?: return null

        // The resource string gets two arguments: the date re-rendered with a literal `kl` between
        // date and time, with seconds dropped, and the login provider.
        return context.getString(
            R.string.profile_last_login,
            loginDate.format(DateTimeFormatter.ofPattern("dd.MM.yyyy 'kl' HH:mm")),
            loginInfo.provider
        )
    }
}
