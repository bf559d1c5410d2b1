/*
 * Shows the welcome layout in a bottom sheet. Once its view exists, it marks the welcome message
 * as seen in UserSettings, and its button only dismisses the sheet.
 */
package zendaza.no.melretix.modern.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.BottomSheetWelcomeBinding
import zendaza.no.melretix.services.UserSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class WelcomeBottomSheet : BottomSheetDialogFragment() {

    private val userSettings: UserSettings by inject()
    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: BottomSheetWelcomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is written on the IO dispatcher every time the view is created, before and
        // regardless of any button tap.
        MainScope().launch(Dispatchers.IO) {
            userSettings.setHasSeenWelcomeMessage(true)
        }
        binding.button.setOnClickListener {
            dismiss()
        }
    }
}
