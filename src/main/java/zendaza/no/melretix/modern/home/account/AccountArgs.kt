/*
 * Unpacks the account screen's two required string arguments from a navigation Bundle and fails
 * fast when either is absent.
 */
package zendaza.no.melretix.modern.home.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountArgs(
  val accountId: String,
  val accountNumber: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountArgs {
      bundle.classLoader = AccountArgs::class.java.classLoader
      // Read in order, so a bundle missing both arguments reports accountId. An empty string
      // passes; only null throws.
      val accountId = bundle.getString("accountId")
          ?: throw IllegalArgumentException("Required argument \"accountId\" is missing or null")
      val accountNumber = bundle.getString("accountNumber")
          ?: throw IllegalArgumentException("Required argument \"accountNumber\" is missing or null")
      return AccountArgs(accountId, accountNumber)
    }
  }
}
