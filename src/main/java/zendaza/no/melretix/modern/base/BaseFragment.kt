/*
 * Inflates the subclass's data-binding layout, attaches the optional view model to it and routes
 * the view model's events to onDataLoaded. onCreateView assigns binding, so onViewCreated and
 * subclasses must not touch it earlier. Events are collected against the view's lifecycle owner,
 * and only non-null content reaches onDataLoaded.
 */
package zendaza.no.melretix.modern.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import zendaza.no.melretix.utils.observe
import kotlinx.coroutines.flow.Flow

abstract class BaseFragment<T : ViewDataBinding, E> : Fragment() {

    @get:LayoutRes
    protected abstract val layoutId: Int
    protected abstract val viewModel: BaseViewModel<E>?
    protected lateinit var binding: T

    abstract fun onDataLoaded(data: E)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Bound LiveData expressions only refresh while a lifecycle owner is set, here tied to the
        // view rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel?.let {
            // 17 is the binding variable id of the view model
            binding.setVariable(17, it)
            binding.executePendingBindings()
        }
        return binding.root
    }

    /**
     * Hands the view's lifecycle owner to observe for each flow a subclass collects.
     */
    protected fun <T> Flow<T>.observeFlow(callback: (T) -> Unit) {
        observe(viewLifecycleOwner, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.eventFlow?.observeFlow {
            it.contentIfNotHandled?.let(::onDataLoaded)
        }
    }
}
