/*
 * A static screen: the fragment only inflates the error-message layout and returns its root, with
 * no state or listeners.
 */
package app.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentErrorMessageBinding

class PlaceholderFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentErrorMessageBinding.inflate(inflater, container, false).root
}
