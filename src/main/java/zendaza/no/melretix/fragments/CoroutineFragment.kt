package zendaza.no.melretix.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Fragment that is also a CoroutineScope, with a job tied to the fragment's lifecycle.
 */
abstract class CoroutineFragment : Fragment(), CoroutineScope {

    /**
     * This is set in onCreate, so reading coroutineContext before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var job: Job

    /**
     * When the fragment is destroyed, cancel all coroutines of this job.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops every coroutine launched in this scope.
        job.cancel()
    }

    /**
     * Coroutines run on the main dispatcher under this fragment's job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * When the fragment is created, create a new job.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }
}
