/*
 * Splits a list of bank accounts into three observable lists: favourites ordered by sort order,
 * non-favourite savings accounts, and all other non-favourite accounts. Each list holds a
 * placeholder component whenever it would otherwise be empty. addFavourite and removeFavourite
 * call the bank service on the IO dispatcher and move the item between lists on the Main
 * dispatcher only after a successful call. swap reorders favourites locally first and then sends
 * the new order. Any failed call sets the shared updating flag, and from then on every public edit
 * method returns without doing anything.
 */
package zendaza.no.melretix.modern.viewcomponents

import androidx.databinding.ObservableArrayList
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.sbankenclient.models.BFFAccount
import zendaza.no.melretix.utils.AsyncResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditAccounts(
    accounts: List<BFFAccount>,
    private val bankDataSource: BankService,
    private val viewModelScope: CoroutineScope,
    private val favAccountsEmptyComponent: ViewComponent,
    private val savingsAccountsEmptyComponent: ViewComponent,
    private val usageAccountsEmptyComponent: ViewComponent
) {
    /**
     * Only ever set to true here, after a backend failure, and never reset, so it works as a
     * permanent lock-out rather than a progress indicator.
     */
    val updating: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val favAccounts: ObservableArrayList<ViewComponent> = ObservableArrayList()
    val savingsAccounts: ObservableArrayList<ViewComponent> = ObservableArrayList()
    val usageAccounts: ObservableArrayList<ViewComponent> = ObservableArrayList()
    /**
     * The three filters split the accounts so each account lands in exactly one list, and each
     * list gets either its mapped accounts or exactly one placeholder. Only favourites are sorted;
     * the other two keep input order.
     */
    init {
        accounts.filter { it.isFavorite }
            .sortedWith(SortOrderComparator())
            .map { it.toAccountModel() }
            .let {
                if(it.isNotEmpty()){
                    favAccounts.addAll(it)
                } else {
                    favAccounts.add(favAccountsEmptyComponent)
                }
            }

        accounts.filter {
            !it.isFavorite && it.isSavingsAccount()
        }
            .map{
                it.toAccountModel()
            }.let {
                if(it.isNotEmpty()){
                    savingsAccounts.addAll(it)
                } else {
                    savingsAccounts.add(savingsAccountsEmptyComponent)
                }
            }

        accounts.filter {
            !it.isFavorite && !it.isSavingsAccount()
        }
            .map{
                it.toAccountModel()
            }.let {
                if(it.isNotEmpty()){
                    usageAccounts.addAll(it)
                } else {
                    usageAccounts.add(usageAccountsEmptyComponent)
                }
            }
    }

    private fun addFavAccount(acc: AccountListItem){
        synchronized(favAccounts){
            // Dropping the placeholder keeps it from sitting next to a real item, and removing by
            // id replaces any stale copy, so the updated item is always appended at the end.
            favAccounts.remove(favAccountsEmptyComponent)
            favAccounts.removeAll{
                (it as? AccountListItem)?.id == acc.id
            }
            favAccounts.add(acc)
        }
    }
    private fun addOtherAccount(acc: AccountListItem){
        if (acc.isSavingsAccount()) {
            synchronized(savingsAccounts){
                savingsAccounts.remove(savingsAccountsEmptyComponent)
                // Unlike favourites, an existing entry with the same id is kept and the new copy
                // is discarded.
                if(savingsAccounts.none { (it as? AccountListItem)?.id == acc.id }){
                    savingsAccounts.add(acc)
                }
            }
        } else {
            synchronized(usageAccounts){
                usageAccounts.remove(usageAccountsEmptyComponent)
                if(usageAccounts.none { (it as? AccountListItem)?.id == acc.id }){
                    usageAccounts.add(acc)
                }
            }
        }
    }

    private fun removeFavAccount(accountId: String){
        synchronized(favAccounts){
            favAccounts.removeAll {
                (it as? AccountListItem)?.id == accountId
            }
            // Restores the placeholder when the last real favourite is removed.
            if(favAccounts.isEmpty()){
                favAccounts.add(favAccountsEmptyComponent)
            }
        }
    }
    /**
     * The caller does not know which list holds the account, so both are cleared by id while
     * holding both locks, always taken savings first, then usage.
     */
    private fun removeOtherAccount(accountId: String){
        synchronized(savingsAccounts){
            synchronized(usageAccounts){
                savingsAccounts.removeAll { (it as? AccountListItem)?.id == accountId }
                usageAccounts.removeAll { (it as? AccountListItem)?.id == accountId }
                if(savingsAccounts.isEmpty()){
                    savingsAccounts.add(savingsAccountsEmptyComponent)
                }
                if(usageAccounts.isEmpty()){
                    usageAccounts.add(usageAccountsEmptyComponent)
                }
            }
        }
    }
    fun addFavourite(acc: AccountListItem){
        // No further edits once a backend update has failed
        if(updating.value){
            return
        }
        viewModelScope.launch(Dispatchers.IO){
            val addFavResult = bankDataSource.addFavourite(
                acc.accountNumber,
                acc.providerId
            )
            // On success the account leaves savings or usage and is appended to favourites with
            // isFavourite true and the favoriteId taken from the response's accountInfoId.
            if (addFavResult is AsyncResult.Success) {
                withContext(Dispatchers.Main){
                    removeOtherAccount(acc.id)
                    addFavAccount(acc.copy(
                        isFavourite = true,
                        favoriteId = addFavResult.value.accountInfoId
                    ))
                }
            } else {
                updating.value = true
            }
        }
    }
    fun removeFavourite(acc: AccountListItem){
        // No further edits once a backend update has failed
        if(updating.value){
            return
        }
        viewModelScope.launch(Dispatchers.IO){
            // With no favoriteId the coroutine ends quietly, sending no request and leaving
            // updating unchanged.
            val dismissResult = bankDataSource.removeFavourite(acc.favoriteId?:return@launch)
            if(dismissResult is AsyncResult.Success) {
                withContext(Dispatchers.Main){
                    removeFavAccount(acc.id)
                    addOtherAccount(acc.copy(
                        isFavourite = false,
                        favoriteId = null
                    ))
                }
                return@launch
            }
            // After a failure, waits 200 ms and sets the lock-out only if the account is still
            // listed as a favourite, so a failure is ignored if the item has left favourites in
            // the meantime.
            delay(200)
            withContext(Dispatchers.Main){
                if(favAccounts.any { (it as? AccountListItem)?.id == acc.id }){
                    updating.value = true
                }
            }
        }
    }
    fun swap(acc1: AccountListItem, acc2: AccountListItem){
        // No further edits once a backend update has failed
        if(updating.value){
            return
        }
        // The two entries trade places in the list before any request, so the new order shows at
        // once; a later failure does not undo the swap, it only sets updating.
        val i1 = favAccounts.indexOfFirst {(it as? AccountListItem)?.id == acc1.id }
        val i2 = favAccounts.indexOfFirst {(it as? AccountListItem)?.id == acc2.id }
        favAccounts[i1] = acc2
        favAccounts[i2] = acc1

        // Runs in the scope's own context. The request is every favoriteId in current list order,
        // skipping the placeholder and items without a favoriteId.
        viewModelScope.launch {
            val updateRequest = favAccounts
                .filterIsInstance<AccountListItem>()
                .filter { it.favoriteId != null }
                .map { it.favoriteId!! }
            val updateResult = bankDataSource.updateFavouritesOrder(updateRequest)
            if(updateResult is AsyncResult.Failure){
                updating.value = true
            }
        }
    }

    class SortOrderComparator : Comparator<BFFAccount>{
        override fun compare(first: BFFAccount, second: BFFAccount): Int {
            // Sorts ascending by sortOrder; compareValues ranks null below any non-null value.
            return compareValues(first.sortOrder, second.sortOrder)
        }
    }
}
