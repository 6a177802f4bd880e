/*
 * Shows a vertical list of about-us strings fetched from the network. Each resume publishes header
 * and state events on EventBus, then sends request type 10 through TransportManager while a
 * progress dialog is shown. onSuccessResponse reads the aboutus list from the returned
 * SafetyAndPoliciesData and hands it to a ContactNumberAdapter. onCreateView must run first, since
 * it creates the RecyclerView and stores the host activity that the request carries. An event 5007
 * carrying true clears a shown snackbar and repeats the request.
 */
package app.checkout

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContactNumberAdapter
import com.zalrorel.R
import com.zalrorel.model.HeaderData
import com.zalrorel.model.SafetyAndPoliciesData
import com.zalrorel.network.ErrorData
import com.zalrorel.network.EventListener
import com.zalrorel.network.RequestObject
import com.zalrorel.network.Result
import com.zalrorel.network.TransportManager
import app.dialog.DialogUtils

class AboutUsFragment : BaseFragment(), EventListener
{
    private var rootView : View? = null
    private var recyclerView : RecyclerView? = null

    companion object
    {
        fun newInstance(): Fragment {
            return AboutUsFragment()
        }
    }

    // Set in onCreateView and passed as the request's context; onResume follows onCreateView, so
    // it is filled before the first request is sent.
    private var hostActivity: Activity? = null
    override fun onResume()
    {
        super.onResume()

        EventBus.publish(501, HeaderData(false, "About us", false,true,true))
        EventBus.publish(20002, this)
        EventBus.publish(999, false)
        EventBus.publish(5002,151)

        requestSafetyAndPolicies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_aboutus, container, false)

        hostActivity = lifecycleActivity
        setupRecyclerView()

        return rootView
    }

    private fun setupRecyclerView() {

        recyclerView = rootView?.findViewById(R.id.rv_about_us)
        recyclerView?.layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
        recyclerView?.setHasFixedSize(true)
    }

    override fun onSuccessResponse(reqType: RequestObject, data: Result<*>) {
        when {
            // Only a type 10 reply with code 200 fills the list; any other reply just closes the
            // progress dialog below.
            reqType.reqType == 10 && data.code == 200 -> {
                DialogUtils.dismissProgressDialog()
                val safetyAndPoliciesData = data.data as SafetyAndPoliciesData
                val aboutUs = safetyAndPoliciesData.aboutus
                showAboutUs(aboutUs as ArrayList<String>)
            }
        }
        DialogUtils.dismissProgressDialog()
    }

    override fun onFailureResponse(reqType: RequestObject, data: Any) {
        DialogUtils.dismissProgressDialog()
        showErrorMessage(data as ErrorData)
    }

    override fun passData(eventId: Int, data: Any) {

        when (eventId) {
            5007 -> {

                val networkChange = data as Boolean
                // False leaves everything as it is; true retries the fetch, so a failed load can
                // be repeated without leaving the screen.
                if (networkChange) {
                    if (snackbar != null) {
                        if (snackbar!!.isShown) {
                            snackbar!!.dismiss()
                            snackbar = null
                        }
                    }
                    requestSafetyAndPolicies()
                }
            }
        }
    }
    private fun requestSafetyAndPolicies() {
        DialogUtils.showProgressDialog(activity, true)
        // Type 10 is the value onSuccessResponse matches to pick up this reply.
        val requestObject = RequestObject(10, null, hostActivity, "getSafetyAndPoliciesData")
        TransportManager.getInstance().passData(requestObject)
    }

    private fun showAboutUs(aboutusList: ArrayList<String>?) {

        // A null or empty list keeps whatever adapter the RecyclerView already has, so an empty
        // reply does not clear content shown earlier.
        if (aboutusList != null && aboutusList.size > 0) {
            val adapter = ContactNumberAdapter(aboutusList)
            recyclerView!!.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
