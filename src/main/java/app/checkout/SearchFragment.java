/*
 * Runs a product search screen: each edit of the search field sends a type 42 suggestion request
 * through the transport, and a successful reply fills the suggestion list and logs a "search_data"
 * event. Saved searches are shown newest first when the screen opens. Picking a suggestion,
 * pressing the keyboard search action or tapping the search icon all lead to submitSearch, which
 * closes this screen and posts action 1036 with a search listing. The static listingType set by
 * newInstance decides the super-user flag on every suggestion request.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.AllProductData;
import com.zalrorel.model.ContainerEngagementData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.SearchData;
import com.zalrorel.model.SearchSuggestionData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.adapter.SearchSuggestionAdapter;
import app.session.AppState;
import app.session.PrefsStore;
import app.dialog.DialogUtils;
import app.listener.ItemActionListener;

public class SearchFragment extends BaseFragment implements EventListener, View.OnClickListener, ItemActionListener {
   public EditText searchEditText;
    public ProgressBar progressBar;
    public ImageView cancelButton;
    public Activity activity;
    public View rootView;
    public RecyclerView recyclerView;
    public SearchSuggestionAdapter suggestionAdapter;
    /**
     * Static, so it is shared by every instance and holds the value from the latest newInstance
     * call, not one per fragment.
     */
    public static String listingType;
    public ImageView backButton;
    public ImageView searchIconButton;

    /**
     * Stores the type in the static field instead of fragment arguments, so the value only lasts
     * as long as the class stays loaded.
     */
    public static SearchFragment newInstance(String type) {
        listingType = type;
        return new SearchFragment();
    }

    @Override
    public void onItemAction(int tag, Object data) {
        // Only taps on a card are handled, and the data is expected to be the suggestion String.
        // The term is saved only if it is not already in the list, then the search is submitted.
        if (tag == R.id.card_view) {
            String suggestion = (String) data;
            ArrayList<String> savedSearches = PrefsStore.getInstance(activity).getSavedSearchList();
            if (savedSearches == null || !savedSearches.contains(suggestion)) {
                PrefsStore.getInstance(activity).addSearchTerm(suggestion);
            }
            submitSearch(suggestion);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                DialogUtils.hideKeyboard(v, activity);
                activity.onBackPressed();
                break;
            // Clearing the text fires afterTextChanged with an empty string, so loadSuggestions
            // also hides the list and the cancel button.
            case R.id.tv_SearchActivity_cancel:
                searchEditText.setText("");
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void passData(int tag, Object obj) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        // Must run before setClickListeners, which uses the views it looks up. initViews uses
        // getContext, so it does not need activity yet.
        initViews();
        activity = getLifecycleActivity();
        setClickListeners();
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        if (PrefsStore.getInstance(activity).getSavedSearchList() != null) {
            ArrayList<String> searchTerms = PrefsStore.getInstance(activity).getSavedSearchList();
            // Most recent searches first
            Collections.reverse(searchTerms);
            showSuggestions(searchTerms);
        }
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SearchFragment.searchFromWatcher(SearchFragment.this, s.toString().trim());
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        searchIconButton.setOnClickListener(v -> onSearchIconClick(v));
        // Empties the shared product, main page and search result caches each time the view is
        // created.
        AppState.getInstance().clearProducts();
        AppState.getInstance().clearMainPageResults();
        AppState.getInstance().clearSearchResults();
        return rootView;
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object rowResponse) {
        progressBar.setVisibility(View.GONE);
        showErrorMessage((ErrorData) rowResponse);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Publishes four events to the shared bus on every resume, including a header built with
        // all flags false and an empty title.
        eventBus.publish(501, new HeaderData(false, "", false, false, false));
        eventBus.publish(20002, this);
        eventBus.publish(5002, 124);
        eventBus.publish(999, Boolean.FALSE);
    }
    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        // Only replies to the suggestion request (type 42) from loadSuggestions are handled here.
        // For any other type, only the progress dialog is dismissed.
        if (requestObject.getReqType() == 42) {
            if (result.getCode() == 200) {
                DialogUtils.dismissProgressDialog();
                SearchSuggestionData data = (SearchSuggestionData) result.getData();
                // The field is checked again because the user may have cleared it while the
                // request was in flight. In that case a late reply does not bring back the list,
                // but the event is still logged.
                if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    showSuggestions(data.getSearchSuggestionList());
                }
                HashMap<String,Object> hashMap=new HashMap<>();
                hashMap.put("suggestion_keyword",data.getSearchText());
                hashMap.put("suggestion_count",data.getSearchSuggestionList().size());
                // The first suggestion reply ever stores the flag and sends the event with true.
                // Every later reply sends false, because the flag stays set in the store.
                if(!PrefsStore.getInstance(activity).isSearchData()){
                    PrefsStore.getInstance(activity).setSearchData(true);
                    postEvent(new EventData("search_data",hashMap,null,true,PrefsStore.getInstance(activity).getFirstVisitTime()));
                }else{
                    postEvent(new EventData("search_data",hashMap,null,false,PrefsStore.getInstance(activity).getFirstVisitTime()));
                }
            }
            // Hidden for any type 42 reply, including ones whose code is not 200.
            progressBar.setVisibility(View.GONE);
        }
        DialogUtils.dismissProgressDialog();
    }

    public static void searchFromWatcher(SearchFragment fragment, String query) {
            fragment.loadSuggestions(query);
    }

    public final void submitSearch(String query) {
        // Returns on null or empty input. Whitespace-only text such as "  " is not empty here, so
        // it is submitted.
        if (TextUtils.isEmpty(query) || query.length() == 0) {
            return;
        }
        AllProductData allProductData = new AllProductData();
        allProductData.setListingType("SEARCH_LISTING");
        allProductData.setTitle(query);
        // Leaves this screen before clearing products and sending the action, so the listing is
        // posted from the previous screen.
        activity.onBackPressed();
        AppState.getInstance().clearProducts();
        ContainerEngagementData containerEngagementData = new ContainerEngagementData();
        containerEngagementData.setSourceId(query);
        containerEngagementData.setSourceType("search");
        eventBus.sendAction(1036, allProductData);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the keyboard search action is consumed. Other actions return false, so the default
        // handling runs. The raw, untrimmed text is submitted.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch(searchEditText.getText().toString());
            return true;
        }
        return false;
    }

    private void onSearchIconClick(View v) {
        submitSearch(searchEditText.getText().toString());
    }

    public final void initViews() {
        searchEditText = rootView.findViewById(R.id.edt_search);
        progressBar = rootView.findViewById(R.id.progressBar_search);
        cancelButton = rootView.findViewById(R.id.tv_SearchActivity_cancel);
        backButton = rootView.findViewById(R.id.back);
        searchIconButton = rootView.findViewById(R.id.img_search);
        recyclerView = rootView.findViewById(R.id.searchRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    public final void setClickListeners() {
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Called on every text change with the trimmed text, so a request is sent for each edit that
     * leaves non-empty text.
     */
    public final void loadSuggestions(String query) {
        if (TextUtils.isEmpty(query)) {
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            return;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            SearchData searchData = new SearchData();
            searchData.setSearchText(query);
            // The flag is true unless listingType equals "PRODUCT_LIST", ignoring case. A null
            // listingType gives true.
            searchData.setIsSuperUserFlow("PRODUCT_LIST".equalsIgnoreCase(listingType) ? false : true);
            RequestObject requestObject = new RequestObject(42, searchData, activity, "getSearchSuggestions");
            TransportManager.getInstance().passData(requestObject);
        }
    }

    public final void showSuggestions(ArrayList<String> suggestions) {
        // On null or empty input, nothing changes, so the list keeps showing whatever it had
        // before.
        if (suggestions == null || suggestions.size() <= 0) {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        // The adapter is built once and then only given new data. This keeps the saved-search list
        // and later suggestion lists in the same adapter.
        if (suggestionAdapter==null) {
            suggestionAdapter = new SearchSuggestionAdapter(suggestions, this);
        }
        else {
            suggestionAdapter.setSuggestions(suggestions);
        }
        recyclerView.setAdapter(suggestionAdapter);
    }
}
