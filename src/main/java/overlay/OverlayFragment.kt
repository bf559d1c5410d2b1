package overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.LoadingScreenBinding

/** Full-screen loading overlay (the loading dots) shown over a screen while its work runs. */
class OverlayFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LoadingScreenBinding.inflate(inflater, container, false).root
}
