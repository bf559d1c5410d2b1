/*
 * Rebuilds the bottom sheet's argument from a Bundle by reading the "salesbanner" key that
 * ToSalesbannerBottomSheetAction writes. It throws instead of returning when the key is absent,
 * the type can't be bundled, or the value is null.
 */
package zendaza.no.melretix.modern.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import zendaza.no.melretix.sbankenclient.models.Salesbanner
import java.io.Serializable

data class SalesbannerBottomSheetArgs(
  val salesbanner: Salesbanner
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SalesbannerBottomSheetArgs {
      // Sets the class loader so the parcelled app class can be unmarshalled by the get call
      // below.
      bundle.setClassLoader(SalesbannerBottomSheetArgs::class.java.classLoader)
      val __salesbanner : Salesbanner?
      if (bundle.containsKey("salesbanner")) {
        if (Parcelable::class.java.isAssignableFrom(Salesbanner::class.java) ||
            Serializable::class.java.isAssignableFrom(Salesbanner::class.java)) {
          __salesbanner = bundle.get("salesbanner") as Salesbanner?
        } else {
          throw UnsupportedOperationException(Salesbanner::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"salesbanner\" is missing and does not have an android:defaultValue")
      }
      // A present key that holds null passes the earlier check and is rejected here.
      if (__salesbanner == null) {
        throw IllegalArgumentException("Argument \"salesbanner\" is marked as non-null but was passed a null value.")
      }
      return SalesbannerBottomSheetArgs(__salesbanner)
    }
  }
}
