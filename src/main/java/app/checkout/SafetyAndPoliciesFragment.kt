/*
 * Shows a vertical list of SafetyData items and forwards a tap on an item that has a URL as
 * EventBus action 108. Each resume takes the data from the AppCache singleton when it is present.
 * Otherwise it shows a progress dialog and sends request type 10, and a successful reply is stored
 * back in the cache, so later resumes render without a network call. onCreateView must run before
 * onResume because it initialises the lateinit view and RecyclerView that showSafetyAndPolicies
 * fills.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SafetyAdapter
import app.session.AppState as AppCache
import com.zalrorel.R
import com.zalrorel.model.HeaderData
import com.zalrorel.model.SafetyAndPoliciesData
import com.zalrorel.model.SafetyData
import com.zalrorel.network.ErrorData
import com.zalrorel.network.EventListener
import com.zalrorel.network.RequestObject
import com.zalrorel.network.Result
import com.zalrorel.network.TransportManager
import app.dialog.DialogUtils
import app.listener.ItemActionListener

class SafetyAndPoliciesFragment : BaseFragment(), EventListener, ItemActionListener {
    private lateinit var root_view: View
    private lateinit var recyclerview: RecyclerView
    private var safetyAndPoliciesData: SafetyAndPoliciesData? = null
    /**
     * Kept across view recreation, so a later render reuses it through updateList instead of
     * building a new one.
     */
    private var adapter: SafetyAdapter? = null

    companion object {

        fun newInstance(): Fragment {
            return SafetyAndPoliciesFragment()
        }
    }


    override fun onItemAction(id: Int, data: Any?) {

        when (id) {
            R.id.safety -> {
                val safetyData = data as SafetyData
                // Items without a URL are ignored on tap.
                if (safetyData.url != null) {
                    EventBus.publishAction(108, safetyData.url)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        EventBus.publish(501, HeaderData(false, getString(R.string.Safety_and_Policies), false, true, true))
        EventBus.publish(20002, this)
        EventBus.publish(999, false)
        EventBus.publish(5002, 152)

        loadSafetyAndPolicies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        root_view = inflater.inflate(R.layout.fragment_safety_and_policies, container, false)
        setupRecyclerView()
        return root_view
    }

    private fun loadSafetyAndPolicies() {

        safetyAndPoliciesData = AppCache.getInstance().safetyPolicies
        // Example: the first resume with an empty cache goes to the network; after a 200 reply is
        // cached, the next resume takes the else branch and renders at once.
        if (safetyAndPoliciesData == null) {
            DialogUtils.showProgressDialog(activity, true)
            val requestObject = RequestObject(10, null, activity, "getSafetyAndPoliciesData")
            TransportManager.getInstance().passData(requestObject)
        } else {
            showSafetyAndPolicies(safetyAndPoliciesData!!)
        }

    }

    override fun onSuccessResponse(reqType: RequestObject?, data: Result<*>?) {
        when {
            reqType!!.reqType == 10 -> {
                DialogUtils.dismissProgressDialog()
                // A non-200 reply leaves the cache empty, so the next resume or a true 5007 event
                // requests again.
                if (data!!.code == 200) {
                    safetyAndPoliciesData = data.data as SafetyAndPoliciesData
                    AppCache.getInstance().setSafetyPolicies(safetyAndPoliciesData)
                    showSafetyAndPolicies(safetyAndPoliciesData!!)
                }
            }
        }
        DialogUtils.dismissProgressDialog()
    }

    override fun onFailureResponse(reqType: RequestObject?, data: Any?) {
        DialogUtils.dismissProgressDialog()
        showErrorMessage(data as ErrorData)
    }

    override fun passData(eventId: Int, data: Any?) {
        when (eventId) {
            5007 -> {
                val networkChange = data as Boolean
                if (networkChange) {
                    if (snackbar != null) {
                        // Only a shown snackbar is dismissed and dropped; a hidden one stays
                        // referenced.
                        if (snackbar!!.isShown) {
                            snackbar!!.dismiss()
                            snackbar = null
                        }
                    }

                    // Skips the reload when a cached copy exists, since the list was already
                    // filled from the cache on resume.
                    if (AppCache.getInstance().safetyPolicies == null) {
                        loadSafetyAndPolicies()
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        recyclerview = root_view.findViewById(R.id.recyclerview)
        recyclerview.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    private fun showSafetyAndPolicies(safetyAndPoliciesData: SafetyAndPoliciesData) {

        val safetyList = safetyAndPoliciesData.safetyDataList
        if (adapter == null) {
            adapter = SafetyAdapter(activity, safetyList as ArrayList<SafetyData>?)
        } else {
            // updateList always gets a non-null list: a null safetyDataList is replaced by an
            // empty ArrayList, while the first-time constructor receives it as it is.
            adapter!!.updateList((safetyList as ArrayList<SafetyData>?) ?: ArrayList())
        }

        adapter!!.setItemActionListener(this)
        // The adapter is set again on every render because each onCreateView builds a new
        // RecyclerView while the adapter field survives.
        recyclerview.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
