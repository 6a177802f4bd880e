/*
 * Shows a fixed layout and loads no data; each resume publishes a HeaderData with an empty title
 * and all flags false, then event 999 with false and event 5002 with 2111.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalrorel.R
import com.zalrorel.model.HeaderData

class BackendImprovementFragment : BaseFragment() {


    override fun onResume() {
        super.onResume()

        EventBus.publish(501, HeaderData(false, "", false, false, false))
        EventBus.publish(999, false)
        EventBus.publish(5002, 2111)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_backend_improvement, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
