/*
 * Shows three fixed onboarding pages and, when Continue is tapped, records that onboarding
 * finished and routes the user onward. onCreateView inflates the list and fills it through
 * OnboardingAdapter, and onResume configures the host and attaches the click handler.
 * onContinueClicked posts an "OnboardingFinish" event whose flag is true only while the stored
 * finish flag was still false. It then picks fragment 101, 103, 104 or 105 from the stored user
 * and shop data.
 */
package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.AddProductInZalroRelFragmentData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.OnboardingItemData;
import com.zalrorel.model.ZalrorelData;
import com.zalrorel.model.UserData;
import com.zalrorel.model.UserRedirectionData;

import java.util.ArrayList;

import app.adapter.OnboardingAdapter;

import app.session.PrefsStore;

public class OnboardingFragment extends BaseFragment {

    public View rootView;
    public RecyclerView onboardingList;
    public TextView continueButton;


    /**
     * Requires rootView to be inflated; the layout manager is built with the inherited activity
     * field.
     */
    public void initViews(){
        onboardingList = rootView.findViewById(R.id.rv_onboarding);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        onboardingList.setLayoutManager(layoutManager);
        continueButton = rootView.findViewById(R.id.tv_continue);
    }
    private void onContinueClicked(View view){

        // The stored flag is set before the event is posted. So the click that finds it false
        // posts true, and every later click posts false.
        if(!PrefsStore.getInstance(activity).isOnboardingFinish()){
            PrefsStore.getInstance(activity).setOnboardingFinish(true);
            postEvent(new EventData(
                    "OnboardingFinish",
                    null,
                    true,
                    PrefsStore.getInstance(activity).getFirstVisitTime()
            ));
        }else{
            postEvent(new EventData(
                    "OnboardingFinish",
                    null,
                    false,
                    PrefsStore.getInstance(activity).getFirstVisitTime()
            ));
        }

        // Message 8000 goes to the host with no payload before any routing decision.
        listener.sendMessage(8000, null);
        UserData userData = PrefsStore.getInstance(activity).getUserData();
        // Starts from a new empty ZalrorelData and replaces it only when the store returns
        // non-null data.
        ZalrorelData zalrorelData = new ZalrorelData();
        if(PrefsStore.getInstance(activity).getZalroRelData()!=null){
            zalrorelData = PrefsStore.getInstance(activity).getZalroRelData();
        }

        // Unverified users go to 101 with an empty UserRedirectionData, whatever the shop data
        // holds. userData is dereferenced here without a null check.
        if(!userData.getisVerified()){
            listener.openFragment(101, new UserRedirectionData());
        }
        else{
            // For verified users: no shop name leads to 103; a shop without added products leads
            // to 104 with the onboarding flag set; otherwise 105. Example: a shop name present and
            // getHasAddedProducts false gives 104.
            if(zalrorelData!=null){
                if(zalrorelData.getShopName()==null){
                    listener.openFragment(103, null);
                }
                else{
                    if(!zalrorelData.getHasAddedProducts()){
                        AddProductInZalroRelFragmentData data = new AddProductInZalroRelFragmentData();
                        data.setIsOnBoardingFlow(true);
                        listener.openFragment(104, data);
                    }
                    else{
                        listener.openFragment(105, null);
                    }
                }


            }
            else{
                listener.openFragment(105, null);
            }
        }

    }

    public static OnboardingFragment newInstance(){
        return new OnboardingFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_onboarding, container, false);
        initViews();

        ArrayList<OnboardingItemData> onboardingItemDataArrayList = new ArrayList<>();
        // All three items pass the same first value, 100; only the text and image differ.
        onboardingItemDataArrayList.add(new OnboardingItemData(100,getString(R.string.ob1), R.drawable.ob1));
        onboardingItemDataArrayList.add(new OnboardingItemData(100,getString(R.string.ob2), R.drawable.ob2));
        onboardingItemDataArrayList.add(new OnboardingItemData(100,getString(R.string.ob3), R.drawable.ob3));

        OnboardingAdapter adapter = new OnboardingAdapter(onboardingItemDataArrayList);
        onboardingList.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        listener.sendMessage(5002,100);
        listener.sendMessage(999, false);
        listener.sendMessage(501, new HeaderData(false, "", false, false, false));
        // The listener is attached on every resume; setting it again replaces the previous one.
        continueButton.setOnClickListener(this::onContinueClicked);
    }
}
