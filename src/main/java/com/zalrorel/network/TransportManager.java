/*
 * Central client for the app's HTTP backend. Callers hand a RequestObject to passData, which
 * checks connectivity, switches on the request type and calls one private handler per operation.
 * Each handler casts its payload from getReqData, and sometimes getReqAnotherData, then picks one
 * of several lazily built Retrofit services. It passes the resulting RxJava Observable to
 * subscribe, which runs it on the io scheduler and delivers on the Android main thread. Results
 * come back through processCondition or sendFailureResponse to the one shared EventListener. The
 * singleton holds the plain token, the encrypted security token and the request signature, and the
 * OkHttp interceptors read these fields as each request is sent.
 */
package com.zalrorel.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalrorel.R;
import com.zalrorel.model.AddProductExperienceDisplayData;
import com.zalrorel.model.AdditionalData;
import com.zalrorel.model.AddressAndCartCheckResponseData;
import com.zalrorel.model.AddressCartRequestData;
import com.zalrorel.model.AddressData;
import com.zalrorel.model.AllAddressData;
import com.zalrorel.model.BankAccountData;
import com.zalrorel.model.BlockCartRequestData;
import com.zalrorel.model.BlockCartResponseData;
import com.zalrorel.model.ButtonCartAddRequest;
import com.zalrorel.model.CancelResponse;
import com.zalrorel.model.CartCheckoutResponseData;
import com.zalrorel.model.CartDeleteRequest;
import com.zalrorel.model.CartRequestData;
import com.zalrorel.model.CartUpdateRequest;
import com.zalrorel.model.EarningAndPaymentDashboardRequestData;
import com.zalrorel.model.ExchangeOrderRequest;
import com.zalrorel.model.ExchangeRequestData;
import com.zalrorel.model.ExchangeResponseData;
import com.zalrorel.model.ExperienceDisplayData;
import com.zalrorel.model.ExperienceRequestData;
import com.zalrorel.model.HelpAndSupportData;
import com.zalrorel.model.InfoData;
import com.zalrorel.model.InviteCodeRequest;
import com.zalrorel.model.InviteCodeResponse;
import com.zalrorel.model.LoadMoreProductResults;
import com.zalrorel.model.MerchandisedProductBrowseRequest;
import com.zalrorel.model.MerchandisedProductSearchResultWrapper;
import com.zalrorel.model.ModifiedRequestData;
import com.zalrorel.model.NetworkDashboardRequestData;
import com.zalrorel.model.OrderDetailRequest;
import com.zalrorel.model.OrderHistoryList;
import com.zalrorel.model.OrderTypeRequestData;
import com.zalrorel.model.PaymentDetail;
import com.zalrorel.model.PaymentDetailModified;
import com.zalrorel.model.PaymentMultiOrderResponse;
import com.zalrorel.model.PincodeData;
import com.zalrorel.model.ProductAdditionRequest;
import com.zalrorel.model.ProductRemovalRequest;
import com.zalrorel.model.ProductRequestData;
import com.zalrorel.model.ProductUpdateRequest;
import com.zalrorel.model.ZalroRelAppLaunchData;
import com.zalrorel.model.ZalrorelData;
import com.zalrorel.model.ZalrorelEarningAndPaymentDashboardData;
import com.zalrorel.model.ZalrorelLoginData;
import com.zalrorel.model.ZalrorelNetworkDashboardData;
import com.zalrorel.model.ZalrorelProductWithRpdAndSimilarProductsResponseData;
import com.zalrorel.model.ZalrorelSearchOrderRequestData;
import com.zalrorel.model.ReasonData;
import com.zalrorel.model.ReasonResponse;
import com.zalrorel.model.ReturnOrderResponse;
import com.zalrorel.model.ReviewData;
import com.zalrorel.model.ReviewRequest;
import com.zalrorel.model.ReviewResultData;
import com.zalrorel.model.SafetyAndPoliciesData;
import com.zalrorel.model.SearchData;
import com.zalrorel.model.SearchSuggestionData;
import com.zalrorel.model.ShippingDaysData;
import com.zalrorel.model.ShippingDaysRequest;
import com.zalrorel.model.ShopEarningDetailLedgersRequestData;
import com.zalrorel.model.ShopEarningDetailLedgersResponseData;
import com.zalrorel.model.ShopOwnerOrderDetailData;
import com.zalrorel.model.TeamMemberData;
import com.zalrorel.model.TeamMemberRequestData;
import com.zalrorel.model.TransferMoneyResponse;
import com.zalrorel.model.UserData;
import com.zalrorel.model.UserSwitchData;
import com.zalrorel.model.WalletData;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.session.AppState;
import app.session.PrefsStore;

import app.ui.AesCipher;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import rx.Observable;
import rx.Observer;

import app.dialog.DialogUtils;

/**
 * Only one instance exists, reached through getInstance. The Retrofit services are static and
 * cached once built, while the credentials and the listener live on the instance and are
 * overwritten by whichever caller set them last.
 */
public class TransportManager {
    private static final int CODE_UNAUTHORIZED = 401;
    /**
     * Raw user token, sent as the user_data header by API_TYPE_NORMAL clients and by any client
     * whose type string matches no known branch. While it is null, that header is left off.
     */
    private String token;
    /**
     * Encrypted form of token, recomputed by getAPIServiceSecure, getAPIServiceSecureTest and
     * getAPIServiceWithSecure. The secure client types send it as user_data in place of the raw
     * token.
     */
    private String securityToken;
    /**
     * Latest encrypted request payload. Only getAPIServiceWithSecure sets it, and every
     * API_TYPE_NORMAL_WITH_SECURE client reads it at send time. Nothing here clears it, so later
     * requests on the cached client carry the last value written.
     */
    private String rapidbox_signature;
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static TransportManager manager;
    /**
     * Cached Retrofit services, one per base URL and header type. Each getter builds its service
     * on first use and then reuses it, and each service's interceptor keeps reading this
     * instance's credential fields when it sends.
     */
    private static IApiNetwork apiServices;
    private static IApiNetwork apiServicesSecure;
    private static IApiNetwork apiServicesNormalWithSecure;
    private static IApiNetwork apiServicesMerchandise;
    private static IApiNetwork apiMerchandiseRapidBoxService;
    private static IApiNetwork apiServicesRapidBoxService;
    private static IApiNetwork apiServicesMerchandiseSecure;
    private static IApiNetwork apiServicesRapidBoxServiceSecure;
    /**
     * Single receiver of every success and failure callback. processCondition and
     * sendFailureResponse read it when the response arrives, not when the request was sent.
     */
    private EventListener listener;

    public static void setApiServices(IApiNetwork apiServices) {
        // Intentionally a no-op.
    }

    /**
     * Creates the singleton on first call and then installs the given listener, replacing the
     * previous one for all callers. A request still in flight therefore reports to this new
     * listener.
     */
    public static TransportManager getInstance(EventListener listener) {
        if (null == manager)
            manager = new TransportManager();
        manager.setListener(listener);
        return manager;
    }

    /**
     * Returns the singleton without touching the listener. The credential setters use it so they
     * write to the same instance the interceptors read.
     */
    public static TransportManager getInstance() {
        if (null == manager)
            manager = new TransportManager();
        return manager;
    }

    private String getToken() {
        return token;
    }

    /**
     * Only the token is stored. The cached clients pick up a later change because their
     * interceptor reads this field on every request.
     */
    public void setToken(String token, Activity activity) {
        this.token = token;
    }

    /**
     * The secure getters overwrite any value set here the next time one of them runs while an
     * encryption key is stored.
     */
    public void setSecurityToken(String token) {
        this.securityToken = token;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getRapidbox_signature() {
        return rapidbox_signature;
    }

    public void setRapidbox_signature(String rapidbox_signature) {
        this.rapidbox_signature = rapidbox_signature;
    }

    /**
     * Store base URL with raw-token headers, built once. The review, referral, plain payment,
     * search, help, policy and logout handlers share it.
     */
    public IApiNetwork getAPIService() {
        if (apiServices == null) {
            String API_BASE_URL;
            API_BASE_URL = "https://store.example/store-service/v2/store/";
            apiServices = getRetrofit(API_BASE_URL, "API_TYPE_NORMAL").create(IApiNetwork.class);
        }

        return apiServices;
    }

    /**
     * Each call re-encrypts the current token with the stored key before returning the cached
     * client, so user_data follows the latest token. Without a key, the previous securityToken
     * stays. If encryption throws, securityToken becomes null and the header is left off.
     */
    public IApiNetwork getAPIServiceSecure(Context context) {
        if (PrefsStore.getInstance(context).getEncryptionKey() != null) {
            String secureUrl = null;
            try {
                secureUrl = AesCipher.encrypt(token, PrefsStore.getInstance(context).getEncryptionKey());
            } catch (Exception e) {
            }
            getInstance().setSecurityToken(secureUrl);
        }
        // The client itself is built only once. Its interceptor reads securityToken at send time,
        // so the refresh above also applies to this cached instance.
        if (apiServicesSecure == null) {
            apiServicesSecure = getRetrofit("https://store.example/store-service/v2/store/", "API_TYPE_SECURE").create(IApiNetwork.class);
        }
        return apiServicesSecure;
    }

    /**
     * Same token refresh as getAPIServiceSecure, but this cached client targets the market base
     * URL with secure headers. It never sets a signature.
     */
    public IApiNetwork getAPIServiceSecureTest(Context context) {
        if (PrefsStore.getInstance(context).getEncryptionKey() != null) {
            String secureUrl = null;
            try {
                secureUrl = AesCipher.encrypt(token, PrefsStore.getInstance(context).getEncryptionKey());
            } catch (Exception e) {
            }
            getInstance().setSecurityToken(secureUrl);
        }
        if (apiServicesRapidBoxServiceSecure == null) {
            apiServicesRapidBoxServiceSecure = getRetrofit("https://market.example/web-service/v2/market/", "API_TYPE_SECURE").create(IApiNetwork.class);
        }
        return apiServicesRapidBoxServiceSecure;
    }

    /**
     * Refreshes the encrypted token and the request signature on this shared instance. With a
     * payload, it returns a client that carries that payload's own signature. Otherwise it returns
     * the cached client, whose interceptor reads the shared values at request time.
     */
    public IApiNetwork getAPIServiceWithSecure(RequestObject reqData) {
        // reqData must be non-null, because its context is read before anything else. The token
        // refresh always runs before the signature step.
        if (PrefsStore.getInstance(reqData.getContext()).getEncryptionKey() != null) {
            String secureUrl = null;
            try {
                secureUrl = AesCipher.encrypt(token, PrefsStore.getInstance(reqData.getContext()).getEncryptionKey());
            } catch (Exception e) {
            }
            getInstance().setSecurityToken(secureUrl);
        }

        // The signature is the encrypted form of the request payload passed through Gson.toJson, so it
        // matches the body placeOrder and blockInventoryV3 send. When reqData is null, the
        // previous signature is left in place and is still sent.
        if(null != reqData.getReqData()){
            RequestObject obj = ((RequestObject) reqData);
            // The payload is serialised with a default Gson. If the body converter's Gson ever
            // serialises differently, for example in how it handles nulls, the signature would no
            // longer describe the body that is sent.
            String jsonData =new Gson().toJson(obj.getReqData());
            // Unlike the token step above, nothing catches an exception here. It propagates out of
            // placeOrder or blockInventoryV3, and out of passData, before any request is
            // subscribed.
            String secureDataKey = AesCipher.encrypt(jsonData, PrefsStore.getInstance(reqData.getContext()).getEncryptionKey());
            // The shared field is also updated, so the cached NORMAL_WITH_SECURE client sends this
            // signature on later requests that carry no payload.
            getInstance().setRapidbox_signature(secureDataKey);
            // A new Retrofit and OkHttp client are built for every signed call and are not cached.
            // Each request keeps its own signature even if another call changes the shared field
            // before this one is sent.
            return getSignedService(secureDataKey);
        }

        // Reached only when getReqData is null. This client relies on the shared securityToken and
        // rapidbox_signature fields.
        if (apiServicesNormalWithSecure == null) {
            String API_BASE_URL;
            API_BASE_URL = "https://market.example/web-service/v2/market/";
            apiServicesNormalWithSecure = getRetrofit(API_BASE_URL, "API_TYPE_NORMAL_WITH_SECURE").create(IApiNetwork.class);
        }
        return apiServicesNormalWithSecure;
    }


    /**
     * Builds a client on the NORMAL_WITH_SECURE base and adds one more interceptor after the
     * shared one. Application interceptors run in the order added, and Request.Builder.header
     * replaces an earlier value of the same name. This call's signature therefore overrides the
     * shared value the first interceptor wrote. A null signature lets the request through with the
     * shared value.
     */
    private IApiNetwork getSignedService(final String signature) {
        OkHttpClient client = getClient("API_TYPE_NORMAL_WITH_SECURE").newBuilder()
                .addInterceptor(chain -> signature == null ? chain.proceed(chain.request())
                        : chain.proceed(chain.request().newBuilder().header("rapidbox_signature", signature).build()))
                .build();
        // Same settings as getRetrofit: RxJava adapter, lenient Gson and the market base URL
        // passed through withBackendRoot. The only difference is the signed client.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .baseUrl(withBackendRoot("https://market.example/web-service/v2/market/"))
                .client(client)
                .build().create(IApiNetwork.class);
    }

    /**
     * Market base URL with raw-token headers. It backs the address, bank account, transfer,
     * wallet, cancellation, return, exchange and shipping handlers.
     */
    public IApiNetwork getRapidBoxApiService() {
        if (apiServicesRapidBoxService == null) {
            String API_BASE_URL;
            API_BASE_URL = "https://market.example/web-service/v2/market/";
            apiServicesRapidBoxService =
                    getRetrofit(API_BASE_URL, "API_TYPE_NORMAL").create(IApiNetwork.class);
        }
        return apiServicesRapidBoxService;
    }

    /**
     * Merchandising base URL with raw-token headers. It backs viewCart and the cart update and
     * removal handlers.
     */
    public IApiNetwork getRapidBoxMerchendiseApiService() {
        if (apiMerchandiseRapidBoxService == null) {
            String API_BASE_URL;
            API_BASE_URL = "https://app.market.example/merchandising-service/v2/market/";
            apiMerchandiseRapidBoxService =
                    getRetrofit(API_BASE_URL, "API_TYPE_NORMAL").create(IApiNetwork.class);
        }
        return apiMerchandiseRapidBoxService;
    }


    /**
     * Same base URL and header type as getAPIService, but a separate cached instance. The
     * merchandised search, experience, dashboard, ledger, team and product handlers use this one.
     */
    public IApiNetwork getApiServicesMerchendise() {
        if (apiServicesMerchandise == null) {
            String API_BASE_URL;
            API_BASE_URL = "https://store.example/store-service/v2/store/";
            apiServicesMerchandise = getRetrofit(API_BASE_URL, "API_TYPE_NORMAL").create(IApiNetwork.class);
        }

        return apiServicesMerchandise;
    }

    /**
     * Store base URL with secure headers. Unlike getAPIServiceSecure, it does not refresh
     * securityToken first, so it sends whatever value another secure getter last stored.
     */
    public IApiNetwork getApiServicesMerchendiseSecure() {
        if (apiServicesMerchandiseSecure == null) {
            String API_BASE_URL;
            API_BASE_URL = "https://store.example/store-service/v2/store/";
            apiServicesMerchandiseSecure = getRetrofit(API_BASE_URL, "API_TYPE_SECURE").create(IApiNetwork.class);
        }

        return apiServicesMerchandiseSecure;
    }


    /**
     * Builds a new, uncached Retrofit on each call. The base URL first goes through
     * withBackendRoot, Gson is set lenient, and Observable return types come from the RxJava
     * adapter. Retrofit rejects a base URL that does not end in a slash, so every URL passed here,
     * including the one storeEvents receives, must end with one.
     */
    private Retrofit getRetrofit(String API_BASE_URL, String API_TYPE) {
        API_BASE_URL = withBackendRoot(API_BASE_URL);
        Gson gson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getClient(API_TYPE))
                .build();
    }

    /**
     * The system property "backend.url" (scheme, host and port, e.g. http://127.0.0.1:8089), when
     * set, replaces the root of every base URL; each URL keeps its path.
     */
    static String withBackendRoot(String url) {
        String root = System.getProperty("backend.url");
        return root == null ? url : root + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    /**
     * Each call builds a new OkHttpClient with the per-type header interceptor, a 10-second
     * connect timeout and a 30-second read timeout. A connect or read that runs past these limits
     * ends in onError and from there in sendFailureResponse.
     */
    private OkHttpClient getClient(String API_TYPE) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // This is the only interceptor added to the client here, so the API_TYPE string alone
        // decides which headers a request carries.
        httpClient.interceptors().add(getInterceptor(API_TYPE));
        httpClient.connectTimeout(10, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        return httpClient.build();
    }

    /**
     * The lambda captures this instance and reads the credential fields on every request, not when
     * the client is built. The type string is matched case-insensitively. An unknown string falls
     * back to the raw token, just like API_TYPE_NORMAL. A null field leaves its header off.
     */
    private Interceptor getInterceptor(String API_TYPE) {
        final Interceptor authorization = chain -> {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            if ("API_TYPE_NORMAL".equalsIgnoreCase(API_TYPE)) {
                if (token != null) {
                    builder.header("user_data", getToken());
                }
            } else if ("API_TYPE_SECURE".equalsIgnoreCase(API_TYPE)) {
                // Secure clients never fall back to the raw token. While securityToken is null,
                // they send no user_data at all.
                if (securityToken != null) {
                    builder.header("user_data", getSecurityToken());
                }
            } else if ("API_TYPE_NORMAL_WITH_SECURE".equalsIgnoreCase(API_TYPE)) {
                // This type sends two headers, the encrypted token and the last payload signature.
                // Each one is skipped on its own when its field is null.
                if (securityToken != null) {
                    builder.header("user_data", getSecurityToken());
                }
                if (rapidbox_signature != null) {
                    builder.header("rapidbox_signature", getRapidbox_signature());
                }


            } else if (token != null) {
                builder.header("user_data", getToken());
            }
            // Rebuilding with the original method and body keeps POST payloads intact, so only the
            // headers change.
            builder.method(original.method(), original.body());
            Request requestBuilder = builder.build();
            return chain.proceed(requestBuilder);
        };
        return authorization;
    }


    /**
     * Entry point for every request. A null request is ignored with no callback. With no
     * connection, a dialog is shown because isCreateDialog is passed as true, and the listener
     * gets ErrorData code 300 with the no_internet text, provided context and listener are set. A
     * request type that matches no case sends nothing and gets no callback.
     */
    public void passData(RequestObject requestObject) {
        if (requestObject == null) return;

        if (isConnectionAvailable(requestObject.getContext(), true)) {
            // Each case only chooses a handler. The RequestObject travels unchanged to the
            // listener, so the listener tells apart codes that share a handler by the request's
            // type.
            switch (requestObject.getReqType()) {
                case IApiNetwork.removeTabProducts:
                    removeTabProducts(requestObject);

                    break;
                case IApiNetwork.logoutAndGetUserSwitchData:
                    logoutAndGetUserSwitchData(requestObject);
                    break;

                case IApiNetwork.addShopDetail:
                    addShopDetail(requestObject);
                    break;
                case IApiNetwork.getHelpAndSupportData:
                    getHelpAndSupportData(requestObject);
                    break;
                case IApiNetwork.processInfoData:
                    processInfoData(requestObject);
                    break;
                case IApiNetwork.getSafetyAndPoliciesData:
                    getSafetyAndPoliciesData(requestObject);
                    break;
                case IApiNetwork.requestData:
                    requestData(requestObject);
                    break;
                case IApiNetwork.RESEND_OTP:
                    getResendUrl(requestObject);
                    break;

                case IApiNetwork.getSearchSuggestions:
                    getSearchSuggestions(requestObject);
                    break;

                case IApiNetwork.getZalrorelProductWithRpdAndSimilarProductsData:
                    getZalrorelProductWithRpdAndSimilarProductsData(requestObject);
                    break;
                case IApiNetwork.ADD_REVIEW:
                    addReviewUrl(requestObject);
                    break;
                case IApiNetwork.addProducts:
                    addTabProducts(requestObject);
                    break;
                case IApiNetwork.recordReferralRequest:
                case IApiNetwork.recordReferralRequestfragment:
                    recordReferralRequest(requestObject);
                    break;
                case IApiNetwork.REVIEW_LIST:
                case IApiNetwork.TOP_REVIEW_LIST:
                case IApiNetwork.RECENT_REVIEW_LIST:
                    reviewListService(requestObject);
                    break;
                case IApiNetwork.UPDATE_REVIEW:
                    updateReviewUrl(requestObject);
                    break;
                case IApiNetwork.STORE_EVENTS:
                    storeEvents(requestObject);
                    break;

                case IApiNetwork.getExperienceData:
                case IApiNetwork.getExperienceDataLoadMore:
                    getExperienceData(requestObject);
                    break;
                case IApiNetwork.getZalrorelAppLaunchData:
                case IApiNetwork.getZalrorelAppReLaunchData:
                    getZalrorelAppLaunchData(requestObject);
                    break;

                case IApiNetwork.getMerchandisedProductSearchResults:
                case IApiNetwork.getMerchandisedProductSearchResultsLoadmore:
                // These literal codes share the merchandised search handler with the named
                // constants. Switch labels must be distinct, so adding an IApiNetwork constant
                // with one of these values as a case would not compile.
                case 199:
                case 1119:
                case 1999:
                    getMerchandisedProductSearchResults(requestObject);
                    break;
                case IApiNetwork.getWalletDataV2:
                    getWalletData(requestObject);
                    break;
                case IApiNetwork.processPaymentUsingPaymentDetail:
                    // With an encryption key, the payment is re-sent as a secured order request.
                    PaymentDetail paymentDetail = (PaymentDetail) requestObject.getReqData();
                    // When the context is null, nothing is sent and the listener receives no
                    // callback, not even a failure.
                    if (requestObject.getContext() != null) {
                        if (PrefsStore.getInstance(requestObject.getContext()).getEncryptionKey() != null) {
                            PaymentDetailModified paymentDetailModified = new PaymentDetailModified();
                            AdditionalData additionalData = new AdditionalData();
                            // The user id travels as its string form inside AdditionalData.
                            additionalData.setAdditionalData(String.valueOf(PrefsStore.getInstance(requestObject.getContext()).getUserId()));
                            paymentDetailModified.setAdditionalData(additionalData);
                            // Only the payment medium is encrypted, with the same key used for the
                            // token. The other fields are copied as they are.
                            paymentDetailModified.setMedium(AesCipher.encrypt(paymentDetail.getPaymentMedium(), PrefsStore.getInstance(requestObject.getContext()).getEncryptionKey()));
                            paymentDetailModified.setAddressId(paymentDetail.getAddressId());
                            // Optional fields (COD charge, payment time, deal coin data, auth
                            // response) are copied only when set, so the new object keeps its own
                            // defaults for the absent ones.
                            if (paymentDetail.getCodCharge() != null)
                                paymentDetailModified.setCodCharge(paymentDetail.getCodCharge());
                            paymentDetailModified.setWalletMoney(paymentDetail.getWalletMoney());
                            paymentDetailModified.setIsSuccessful(paymentDetail.getIsSuccessful());
                            if (paymentDetail.getPaymentTime() != null)
                                paymentDetailModified.setPaymentTime(paymentDetail.getPaymentTime());

                            if (paymentDetail.getDealCoinData() != null)
                                paymentDetailModified.setDealCoinData(paymentDetail.getDealCoinData());

                            if (paymentDetail.getPaymentAuthResponse() != null)
                                paymentDetailModified.setPaymentAuthResponse(paymentDetail.getPaymentAuthResponse());

                            paymentDetailModified.setCartId(paymentDetail.getCartId());
                            paymentDetailModified.setAmountCharged(paymentDetail.getAmountCharged());

                            // Re-enters passData as a new request with type 146, the original
                            // context and "handleNewRequest" as its extra data. The connectivity
                            // check runs again, and the switch routes the modified detail. The
                            // listener later sees this new RequestObject, not the one the caller
                            // passed in.
                            passData(new RequestObject(146, paymentDetailModified, requestObject.getContext(), "handleNewRequest"));
                        } else
                            processPaymentDetails(requestObject);
                    }
                    break;
                case IApiNetwork.getAccountData:
                case IApiNetwork.getAccountDataForEditAccount:
                    getAccountData(requestObject);
                    break;
                case IApiNetwork.addAccountData:
                    addAccountData(requestObject);
                    break;
                case IApiNetwork.editAccount:
                    editAccount(requestObject);
                    break;
                case IApiNetwork.editAccountAndTransfer:
                    editAccountAndTransfer(requestObject);
                    break;
                case IApiNetwork.transfer:
                    transfer(requestObject);
                    break;
                case IApiNetwork.addAccountDataAndTransfer:
                    addAccountDataAndTransfer(requestObject);
                    break;

                case IApiNetwork.processExchangeRequest:
                    processExchangeRequest(requestObject);
                    break;
                case IApiNetwork.viewCart:
                    viewCart(requestObject);
                    break;
                case IApiNetwork.getAddProductExperienceData:
                case IApiNetwork.getAddProductExperienceDataLoadMore:
                    getAddProductExperienceData(requestObject);
                    break;
                case IApiNetwork.cancelExchange:
                    cancelExchange(requestObject);
                    break;
                case IApiNetwork.cancelReturnByOrderNo:
                    cancelReturnByOrderNo(requestObject);
                    break;
                case IApiNetwork.getExchangeData:
                    getExchangeData(requestObject);
                    break;
                case IApiNetwork.getCancellationReasons:
                    getReasonUrlList(requestObject);
                    break;
                case IApiNetwork.cancelOrderByOrderNo:
                    cancelOrderByOrderNo(requestObject);
                    break;
                case IApiNetwork.getReturnReasons:
                    getReturnReasons(requestObject);
                    break;
                case IApiNetwork.returnEntireOrderByOrderNo:
                    returnEntireOrderByOrderNo(requestObject);
                    break;
                case IApiNetwork.getZalrorelExperienceDataLoadmore:
                case IApiNetwork.getZalrorelExperienceData:
                    getZalroRelExperienceData(requestObject);
                    break;
                case IApiNetwork.getEarningDetailsLedger:
                    getEarningDetailsLedger(requestObject);
                    break;
                case IApiNetwork.getTeamMembersData:
                    getTeamMembersData(requestObject);
                    break;
                case IApiNetwork.processFailurePaymentDetail:
                    processFailurePaymentDetail(requestObject);
                    break;
                case IApiNetwork.ALL_ADDRESS:
                    getUserAddressService(requestObject);
                    break;
                case IApiNetwork.getShippingData:
                    getShippingData(requestObject);
                    break;
                case IApiNetwork.ADD_NEW_ADDRESS:
                    addNewAddress(requestObject);
                    break;
                case IApiNetwork.updateAddressForCustomer:
                    updateAddressForCustomer(requestObject);
                    break;
                case IApiNetwork.removeAddress:
                    removeAddress(requestObject);
                    break;
                // The payload must be a PaymentDetailModified. Any other type throws
                // ClassCastException inside placeOrder before a request is made.
                case IApiNetwork.handleNewRequest:
                    placeOrder(requestObject);
                    break;
                case IApiNetwork.addProduct:
                    addProduct(requestObject);
                    break;
                case IApiNetwork.removeCartProduct:
                    removeCartProduct(requestObject);
                    break;
                case IApiNetwork.updateSizeAndQuantityOfCartWithCode:
                    updateSizeAndQuantityOfCartWithCode(requestObject);
                    break;
                case IApiNetwork.addToButtonCart:
                    addToButtonCart(requestObject);
                    break;
                case IApiNetwork.getZalrorelEarningAndPaymentDashboardData:
                    getDashboardAndEarningData(requestObject);
                    break;
                case IApiNetwork.getNetworkDashboardData:
                    getNetworkDashboardData(requestObject);
                    break;
                case IApiNetwork.getOrderHistoryListComplete:
                case IApiNetwork.getOrderHistoryListCompleteLoadMore:
                case IApiNetwork.getOrderHistoryListLoadmore:
                case IApiNetwork.getOrderHistoryList:
                case IApiNetwork.getOrderHistoryListUnfulfilled:
                case IApiNetwork.getGetOrderHistoryListUnfulfilledLoadmore:
                    getOrderHistoryList(requestObject);
                    break;
                case IApiNetwork.removeProduct:
                    removeProduct(requestObject);
                    break;
                case IApiNetwork.searchProduct:
                    searchProduct(requestObject);
                    break;

                case IApiNetwork.getOrderDetailsAtProductLevel:
                    getOrderDetailsAtProductLevel(requestObject);
                    break;
                case IApiNetwork.searchOrders:
                case IApiNetwork.searchOrderLoadMore:
                    searchOrders(requestObject);
                    break;
                // This literal code sends its String payload to the pin code lookup on the market
                // client.
                case 149:
                    PincodeData(requestObject);
                    break;
                case IApiNetwork.changeAddressForCheckout:
                    changeAddressForCheckout(requestObject);
                    break;
                // This literal code shares the add-address-and-check-cart call with the combo
                // constant. Both need a Long cart id in getReqAnotherData.
                case 150:
                case IApiNetwork.addAddressAndCheckCartForCheckOutForCombo:
                    addAddressAndCheckCartForCheckOut(requestObject);
                    break;
                case IApiNetwork.updateAddressForCheckout:
                case IApiNetwork.updateAddressForCheckout_combo:
                    updateAddressForCheckout(requestObject);
                    break;
                // This literal code reaches the signed inventory block call. Its payload must be a
                // BlockCartRequestData.
                case 1477:
                    blockInventoryV3(requestObject);
                    break;

            }
        } else {
            if (requestObject != null && requestObject.getContext() != null && listener != null) {
                // Code 300 differs from the 500 and 502 codes that sendFailureResponse produces,
                // so the listener can tell a missing connection from a server failure.
                listener.onFailureResponse(requestObject, new ErrorData(300, requestObject.getContext().getString(R.string.no_internet)));
            }
        }
    }

    /**
     * Sends the block request through the signed client, so rapidbox_signature is the encrypted
     * JSON of this BlockCartRequestData. A network or HTTP error goes to sendFailureResponse, and
     * any response that arrives goes to processCondition.
     */
    private void blockInventoryV3(RequestObject requestObject) {
        BlockCartRequestData data = (BlockCartRequestData) requestObject.getReqData();
        Observable<Result<BlockCartResponseData>> observableUserData = getAPIServiceWithSecure(requestObject).handleBlockRequest(data);
        subscribe(observableUserData, new Observer<Result<BlockCartResponseData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every handler routes Throwables here, including HTTP error statuses that
                // Retrofit's RxJava adapter raises as HttpException.
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<BlockCartResponseData> result) {
                processCondition(requestObject, result);
            }
        });
    }

    /**
     * Takes no payload. Only the raw token tells the market service whose wallet to return.
     */
    private void getWalletData(RequestObject requestObject) {
        Observable<Result<WalletData>> observableUserData = getRapidBoxApiService().getWalletData();
        subscribe(observableUserData, new Observer<Result<WalletData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<WalletData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Posts the dashboard request on the merchandise client with the raw token. The reply reaches
     * the listener only through processCondition's code check.
     */
    private void getDashboardAndEarningData(RequestObject requestObject) {
        EarningAndPaymentDashboardRequestData request = (EarningAndPaymentDashboardRequestData) requestObject.getReqData();
        Observable<Result<ZalrorelEarningAndPaymentDashboardData>> observableUserData = getApiServicesMerchendise().getZalrorelEarningAndPaymentDashboardData(request);
        subscribe(observableUserData, new Observer<Result<ZalrorelEarningAndPaymentDashboardData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ZalrorelEarningAndPaymentDashboardData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Every search and load-more code routed here makes the identical call. Paging and filtering
     * come only from the MerchandisedProductBrowseRequest fields.
     */
    private void getMerchandisedProductSearchResults(RequestObject requestObject) {
        MerchandisedProductBrowseRequest productSearchRequest = (MerchandisedProductBrowseRequest) requestObject.getReqData();
        Observable<Result<MerchandisedProductSearchResultWrapper>> observableUserData = getApiServicesMerchendise().getMerchandisedProductSearchResults(productSearchRequest);
        subscribe(observableUserData, new Observer<Result<MerchandisedProductSearchResultWrapper>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<MerchandisedProductSearchResultWrapper> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }


    /**
     * Sends the ProductUpdateRequest to the removal endpoint on the merchandise client and passes
     * the String reply through unchanged.
     */
    private void removeProduct(RequestObject requestObject) {
        ProductUpdateRequest productRequestData = (ProductUpdateRequest) requestObject.getReqData();
        Observable<Result<String>> observableUserData = getApiServicesMerchendise().removeProduct(productRequestData);
        subscribe(observableUserData, new Observer<Result<String>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<String> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });
    }



    /**
     * Marks the session as logged in before sending, so the flag is set even if this request later
     * fails or the device goes offline mid-call.
     */
    private void addProduct(RequestObject requestObject) {
        ProductUpdateRequest productRequestData = (ProductUpdateRequest) requestObject.getReqData();
        AppState.getInstance().setLoggedIn(true);
        Observable<Result<String>> observableUserData = getApiServicesMerchendise().addProduct(productRequestData);
        subscribe(observableUserData, new Observer<Result<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<String> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });

    }


    /**
     * Six history and load-more codes share this call. Which list comes back depends only on the
     * OrderTypeRequestData fields.
     */
    private void getOrderHistoryList(RequestObject requestObject) {
        OrderTypeRequestData orderTypeRequestData = (OrderTypeRequestData) requestObject.getReqData();
        Observable<Result<OrderHistoryList>> observableUserData = getApiServicesMerchendise().getOrderHistoryList(orderTypeRequestData);
        subscribe(observableUserData, new Observer<Result<OrderHistoryList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<OrderHistoryList> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });

    }

    /**
     * Fetches network dashboard data on the merchandise client. The payload must be a
     * NetworkDashboardRequestData.
     */
    private void getNetworkDashboardData(RequestObject requestObject) {
        NetworkDashboardRequestData networkDashboardRequestData = (NetworkDashboardRequestData) requestObject.getReqData();
        Observable<Result<ZalrorelNetworkDashboardData>> observableUserData = getApiServicesMerchendise().getNetworkDashboardData(networkDashboardRequestData);
        subscribe(observableUserData, new Observer<Result<ZalrorelNetworkDashboardData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ZalrorelNetworkDashboardData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Uses the market client, while the update, removal and view cart handlers use the
     * merchandising client. The two hosts must agree on cart state for the refreshed cart in the
     * reply to match.
     */
    private void addToButtonCart(RequestObject requestObject) {
        ButtonCartAddRequest cartAddRequest = (ButtonCartAddRequest) requestObject.getReqData();
        Observable<Result<CartCheckoutResponseData>> observableUserData = getRapidBoxApiService().addToButtonCart(cartAddRequest);
        subscribe(observableUserData, new Observer<Result<CartCheckoutResponseData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<CartCheckoutResponseData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });

    }

    /**
     * Updates size and quantity on the merchandising client. A successful reply carries the whole
     * refreshed cart, not just the changed line.
     */
    private void updateSizeAndQuantityOfCartWithCode(RequestObject requestObject) {
        CartUpdateRequest cartAddRequest = (CartUpdateRequest) requestObject.getReqData();
        Observable<Result<CartCheckoutResponseData>> observableUserData = getRapidBoxMerchendiseApiService().updateSizeAndQuantityOfCartWithCode(cartAddRequest);
        subscribe(observableUserData, new Observer<Result<CartCheckoutResponseData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<CartCheckoutResponseData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });

    }

    /**
     * Removes a cart line on the merchandising client. The listener receives the refreshed cart on
     * success.
     */
    private void removeCartProduct(RequestObject requestObject) {
        CartDeleteRequest cartAddRequest = (CartDeleteRequest) requestObject.getReqData();
        Observable<Result<CartCheckoutResponseData>> observableUserData = getRapidBoxMerchendiseApiService().removeCartProduct(cartAddRequest);
        subscribe(observableUserData, new Observer<Result<CartCheckoutResponseData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<CartCheckoutResponseData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });

    }

    /**
     * Sends the order through a signed client built from this same payload. An exception while
     * signing propagates out of passData before anything is sent.
     */
    private void placeOrder(RequestObject requestObject) {
        PaymentDetailModified paymentDetail = (PaymentDetailModified) requestObject.getReqData();
        Observable<Result<PaymentMultiOrderResponse>> observableUserData = getAPIServiceWithSecure(requestObject).handleNewRequest(paymentDetail);
        subscribe(observableUserData, new Observer<Result<PaymentMultiOrderResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<PaymentMultiOrderResponse> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * The payload must be a boxed Long. An Integer in getReqData throws ClassCastException here,
     * before any request.
     */
    private void removeAddress(RequestObject requestObject) {
        Long addressId = (Long) requestObject.getReqData();
        Observable<Result<Boolean>> observableUserData = getRapidBoxApiService().removeAddress(addressId);
        subscribe(observableUserData, new Observer<Result<Boolean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<Boolean> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Creates an address on the market client. The listener receives the AddressData the server
     * returns, not the one sent.
     */
    private void addNewAddress(RequestObject requestObject) {
        AddressData addressData = (AddressData) requestObject.getReqData();
        Observable<Result<AddressData>> observableUserData = getRapidBoxApiService().addNewAddress(addressData);
        subscribe(observableUserData, new Observer<Result<AddressData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<AddressData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Same payload type as addNewAddress but a different endpoint. Both go through the market
     * client with the raw token.
     */
    private void updateAddressForCustomer(RequestObject requestObject) {
        AddressData addressData = (AddressData) requestObject.getReqData();
        Observable<Result<AddressData>> observableUserData = getRapidBoxApiService().updateAddressForCustomer(addressData);
        subscribe(observableUserData, new Observer<Result<AddressData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<AddressData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Needs two inputs: the AddressData in getReqData and the cart id as a Long in
     * getReqAnotherData. Both checkout update codes use this call.
     */
    private void updateAddressForCheckout(RequestObject requestObject) {
        AddressData addressData = (AddressData) requestObject.getReqData();
        Long cartId = (Long) requestObject.getReqAnotherData();
        Observable<Result<AddressAndCartCheckResponseData>> observableUserData = getRapidBoxApiService().updateAddressForCheckout(addressData, cartId);
        subscribe(observableUserData, new Observer<Result<AddressAndCartCheckResponseData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<AddressAndCartCheckResponseData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Sends one AddressCartRequestData carrying both the address and the cart, where
     * updateAddressForCheckout sends two arguments.
     */
    private void changeAddressForCheckout(RequestObject requestObject) {
        AddressCartRequestData addressCartRequestData = (AddressCartRequestData) requestObject.getReqData();
        Observable<Result<AddressAndCartCheckResponseData>> observableUserData = getRapidBoxApiService().changeAddressForCheckout(addressCartRequestData);
        subscribe(observableUserData, new Observer<Result<AddressAndCartCheckResponseData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<AddressAndCartCheckResponseData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Updates a review on the store client. The listener receives the ReviewData the server
     * returns.
     */
    private void updateReviewUrl(RequestObject requestObject) {
        ReviewData reviewData = (ReviewData) requestObject.getReqData();
        Observable<Result<ReviewData>> observableUserData = getAPIService().updateReviewService(reviewData);
        subscribe(observableUserData, new Observer<Result<ReviewData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ReviewData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * The cart id comes from getReqAnotherData and must be a Long, the same shape as in
     * updateAddressForCheckout.
     */
    private void addAddressAndCheckCartForCheckOut(RequestObject requestObject) {
        AddressData addressData = (AddressData) requestObject.getReqData();
        Long catId = (Long) requestObject.getReqAnotherData();
        Observable<Result<AddressAndCartCheckResponseData>> observableUserData = getRapidBoxApiService().addAddressAndCheckCartForCheckOut(addressData, catId);
        subscribe(observableUserData, new Observer<Result<AddressAndCartCheckResponseData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<AddressAndCartCheckResponseData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Reads no payload, so the account returned is decided by the raw token alone. Both account
     * codes share this call.
     */
    private void getAccountData(RequestObject requestObject) {

        Observable<Result<BankAccountData>> observableUserData = getRapidBoxApiService().getAccountData();
        subscribe(observableUserData, new Observer<Result<BankAccountData>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<BankAccountData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });

    }

    /**
     * Goes to the store client, while the edit and transfer variants go to the market client.
     */
    private void addAccountData(RequestObject requestObject) {

        BankAccountData data = (BankAccountData) requestObject.getReqData();
        Observable<Result<String>> respData = getAPIService().addAccountData(data);
        subscribe(respData, new Observer<Result<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<String> respData) {
                processCondition(requestObject, respData);
            }
        });
    }

    /**
     * Edits bank details on the market client. The reply is a TransferMoneyResponse, the same type
     * the transfer handlers return.
     */
    private void editAccount(RequestObject requestObject) {
        BankAccountData data = (BankAccountData) requestObject.getReqData();
        Observable<Result<TransferMoneyResponse>> respData = getRapidBoxApiService().editAccount(data);
        subscribe(respData, new Observer<Result<TransferMoneyResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<TransferMoneyResponse> respData) {
                processCondition(requestObject, respData);
            }
        });

    }


    /**
     * Starts a transfer using the BankAccountData payload. Any non-200 reply reaches the listener
     * as a failure.
     */
    private void transfer(RequestObject requestObject) {
        BankAccountData data = (BankAccountData) requestObject.getReqData();
        Observable<Result<TransferMoneyResponse>> respData = getRapidBoxApiService().transfer(data);

        subscribe(respData, new Observer<Result<TransferMoneyResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<TransferMoneyResponse> respData) {
                processCondition(requestObject, respData);
            }
        });

    }

    /**
     * Edits the account and transfers in one request, so a single reply covers both steps.
     */
    private void editAccountAndTransfer(RequestObject requestObject) {
        BankAccountData data = (BankAccountData) requestObject.getReqData();
        Observable<Result<TransferMoneyResponse>> respData = getRapidBoxApiService().editAccountAndTransfer(data);

        subscribe(respData, new Observer<Result<TransferMoneyResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<TransferMoneyResponse> respData) {
                processCondition(requestObject, respData);
            }
        });

    }

    /**
     * Adds an account and transfers in one request, with the same reply type as the other transfer
     * calls.
     */
    private void addAccountDataAndTransfer(RequestObject requestObject) {
        BankAccountData data = (BankAccountData) requestObject.getReqData();
        Observable<Result<TransferMoneyResponse>> respData = getRapidBoxApiService().addAccountDataAndTransfer(data);

        subscribe(respData, new Observer<Result<TransferMoneyResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<TransferMoneyResponse> respData) {
                processCondition(requestObject, respData);
            }
        });

    }

    /**
     * Plain payment path, reached only when no encryption key is stored. No signature or encrypted
     * token is attached.
     */
    private void processPaymentDetails(RequestObject requestObject) {
        PaymentDetail paymentDetail = (PaymentDetail) requestObject.getReqData();
        Observable<Result<PaymentMultiOrderResponse>> respData = getAPIService().processPaymentDetails(paymentDetail);
        subscribe(respData, new Observer<Result<PaymentMultiOrderResponse>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<PaymentMultiOrderResponse> respData) {
                processCondition(requestObject, respData);
            }
        });
    }

    /**
     * Both referral codes share this call on the store client, and the listener tells them apart
     * by the request type.
     */
    private void recordReferralRequest(RequestObject requestObject) {
        InviteCodeRequest paymentDetail = (InviteCodeRequest) requestObject.getReqData();
        Observable<Result<InviteCodeResponse>> respData = getAPIService().recordReferralRequest(paymentDetail);
        subscribe(respData, new Observer<Result<InviteCodeResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<InviteCodeResponse> respData) {
                processCondition(requestObject, respData);
            }
        });
    }

    /**
     * The exchange payload gets back the same PaymentMultiOrderResponse type that payments use,
     * sent through the market client.
     */
    private void processExchangeRequest(RequestObject requestObject) {
        ExchangeOrderRequest paymentDetail = (ExchangeOrderRequest) requestObject.getReqData();
        Observable<Result<PaymentMultiOrderResponse>> respData = getRapidBoxApiService().processExchangeRequest(paymentDetail);
        subscribe(respData, new Observer<Result<PaymentMultiOrderResponse>>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<PaymentMultiOrderResponse> respData) {
                processCondition(requestObject, respData);
            }
        });
    }

    /**
     * Uses the secure store client, so getAPIServiceSecure first re-encrypts the token with the
     * key found through this request's context.
     */
    private void processInfoData(RequestObject requestObject) {
        InfoData infoData = (InfoData) requestObject.getReqData();
        Observable<Result<ZalrorelLoginData>> observableUserData = getAPIServiceSecure(requestObject.getContext()).processInfoData(infoData);
        subscribe(observableUserData, new Observer<Result<ZalrorelLoginData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ZalrorelLoginData> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });

    }

    /**
     * Also on the secure store client. The ModifiedRequestData payload is sent as it is, and
     * UserData comes back.
     */
    private void requestData(RequestObject requestObject) {
        ModifiedRequestData firebaseData = (ModifiedRequestData) requestObject.getReqData();
        Observable<Result<UserData>> observableUserData = getAPIServiceSecure(requestObject.getContext()).requestData(firebaseData);
        subscribe(observableUserData, new Observer<Result<UserData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<UserData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Posts the ShippingDaysRequest to the market client with the raw token.
     */
    private void getShippingData(RequestObject requestObject) {
        ShippingDaysRequest shippingDaysRequest = (ShippingDaysRequest) requestObject.getReqData();
        Observable<Result<ShippingDaysData>> observableUserData = getRapidBoxApiService().getShippingData(shippingDaysRequest);
        subscribe(observableUserData, new Observer<Result<ShippingDaysData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ShippingDaysData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });

    }

    /**
     * Fetches every saved address for the token's user. No payload is read.
     */
    private void getUserAddressService(RequestObject requestObject) {
        Observable<Result<AllAddressData>> observableUserData = getRapidBoxApiService().getAllAddress();
        subscribe(observableUserData, new Observer<Result<AllAddressData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<AllAddressData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Public, so a caller can invoke it directly and skip passData's null and connectivity checks.
     * A null requestObject then throws at once.
     */
    public void viewCart(RequestObject requestObject) {
        CartRequestData cartRequestData = (CartRequestData) requestObject.getReqData();
        Observable<Result<CartCheckoutResponseData>> observableUserData = getRapidBoxMerchendiseApiService().viewCart(cartRequestData);
        subscribe(observableUserData, new Observer<Result<CartCheckoutResponseData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<CartCheckoutResponseData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Builds a fresh client on every call for the base URL in getReqAnotherData, so event batches
     * can go to a host other than the cached ones. That URL still passes through withBackendRoot
     * and must end in a slash. Being public, this method also skips passData's checks.
     */
    public void storeEvents(RequestObject requestObject) {
        Observable<Result<String>> observableUserData = getService((String) requestObject.getReqAnotherData())
                .storeEvents((ArrayList) requestObject.getReqData());
        subscribe(observableUserData, new Observer<Result<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures while storing events are ignored.
            }

            @Override
            public void onNext(Result<String> mUserData) {
                // Non-200 replies still reach the listener as failures, even though exceptions are
                // dropped.
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Not cached. Each call creates a new Retrofit and OkHttp client that send the raw-token
     * header.
     */
    public IApiNetwork getService(String baseUrl) {
        return getRetrofit(baseUrl, "API_TYPE_NORMAL").create(IApiNetwork.class);
    }

    /**
     * Handles RESEND_OTP on the store client. No payload is read.
     */
    private void getResendUrl(RequestObject requestObject) {
        Observable<Result<String>> observableUserData = getAPIService().getResendUrl();
        subscribe(observableUserData, new Observer<Result<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<String> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Public, like viewCart. Adds a review on the store client and returns the server's String
     * reply.
     */
    public void addReviewUrl(RequestObject requestObject) {
        ReviewData reviewData = (ReviewData) requestObject.getReqData();
        Observable<Result<String>> observableUserData = getAPIService().addReviewService(reviewData);
        subscribe(observableUserData, new Observer<Result<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<String> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Three review list codes share this call. The order of the results depends only on the
     * ReviewRequest fields.
     */
    private void reviewListService(RequestObject requestObject) {
        ReviewRequest reviewData = (ReviewRequest) requestObject.getReqData();
        Observable<Result<ReviewResultData>> observableUserData = getAPIService().getAllReview(reviewData);
        subscribe(observableUserData, new Observer<Result<ReviewResultData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ReviewResultData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Cancellation reasons come from the market client. No payload is read.
     */
    private void getReasonUrlList(RequestObject requestObject) {
        Observable<Result<ReasonResponse>> observableUserData = getRapidBoxApiService().getReasonUrlList();
        subscribe(observableUserData, new Observer<Result<ReasonResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ReasonResponse> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Return reasons use the same ReasonResponse type as cancellation reasons, but a different
     * endpoint.
     */
    private void getReturnReasons(RequestObject requestObject) {
        Observable<Result<ReasonResponse>> observableUserData = getRapidBoxApiService().getReturnReasons();
        subscribe(observableUserData, new Observer<Result<ReasonResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ReasonResponse> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });
    }

    /**
     * The order number is a String in getReqData and the reason a ReasonData in getReqAnotherData.
     * A null reason is passed through to the service call.
     */
    private void cancelOrderByOrderNo(RequestObject requestObject) {
        String orderNo = (String) requestObject.getReqData();
        ReasonData reasonData = (ReasonData) requestObject.getReqAnotherData();
        Observable<Result<CancelResponse>> observableUserData = getRapidBoxApiService().cancelOrderByOrderNo(orderNo, reasonData);
        subscribe(observableUserData, new Observer<Result<CancelResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<CancelResponse> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });

    }

    /**
     * Takes the same two inputs as cancelOrderByOrderNo. The reply is a ReturnOrderResponse for
     * the whole order.
     */
    private void returnEntireOrderByOrderNo(RequestObject requestObject) {
        String orderNo = (String) requestObject.getReqData();
        ReasonData reasonData = (ReasonData) requestObject.getReqAnotherData();
        Observable<Result<ReturnOrderResponse>> observableUserData = getRapidBoxApiService().returnEntireOrderByOrderNo(orderNo, reasonData);
        subscribe(observableUserData, new Observer<Result<ReturnOrderResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ReturnOrderResponse> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });

    }

    /**
     * Only the order number String is sent, with no reason.
     */
    private void cancelExchange(RequestObject requestObject) {
        String orderNo = (String) requestObject.getReqData();
        Observable<Result<CancelResponse>> observableUserData = getRapidBoxApiService().cancelExchange(orderNo);
        subscribe(observableUserData, new Observer<Result<CancelResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<CancelResponse> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Cancels a return by order number on the market client. It shares CancelResponse with the
     * other cancel calls.
     */
    private void cancelReturnByOrderNo(RequestObject requestObject) {
        String orderNumber = (String) requestObject.getReqData();
        Observable<Result<CancelResponse>> observableUserData = getRapidBoxApiService().cancelReturnByOrderNo(orderNumber);
        subscribe(observableUserData, new Observer<Result<CancelResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<CancelResponse> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Sends the ExchangeRequestData to the market client and returns the exchange options as
     * ExchangeResponseData.
     */
    private void getExchangeData(RequestObject requestObject) {
        ExchangeRequestData exchangeRequestData = (ExchangeRequestData) requestObject.getReqData();
        Observable<Result<ExchangeResponseData>> observableUserData = getRapidBoxApiService().getExchangeData(exchangeRequestData);
        subscribe(observableUserData, new Observer<Result<ExchangeResponseData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ExchangeResponseData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });

    }

    /**
     * Reports a failed payment with the plain PaymentDetail on the market client. Nothing is
     * encrypted here, even when a key is stored.
     */
    private void processFailurePaymentDetail(RequestObject requestObject) {
        PaymentDetail paymentDetail = (PaymentDetail) requestObject.getReqData();
        Observable<Result<String>> observableUserData = getRapidBoxApiService().processFailurePaymentDetail(paymentDetail);
        subscribe(observableUserData, new Observer<Result<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<String> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });
    }

    /**
     * Both add-product experience codes share this merchandise client call, and paging comes from
     * the ExperienceRequestData.
     */
    private void getAddProductExperienceData(RequestObject requestObject) {
        ExperienceRequestData experienceRequestData = (ExperienceRequestData) requestObject.getReqData();
        Observable<Result<AddProductExperienceDisplayData>> observableUserData = getApiServicesMerchendise().getAddProductExperienceData(experienceRequestData);
        subscribe(observableUserData, new Observer<Result<AddProductExperienceDisplayData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<AddProductExperienceDisplayData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Fetches one product with its related lists on the store client. The payload must be a
     * ProductRequestData.
     */
    private void getZalrorelProductWithRpdAndSimilarProductsData(RequestObject requestObject) {
        ProductRequestData productRequestData = (ProductRequestData) requestObject.getReqData();
        Observable<Result<ZalrorelProductWithRpdAndSimilarProductsResponseData>> observableUserData = getAPIService().getZalrorelProductWithRpdAndSimilarProductsData(productRequestData);
        subscribe(observableUserData, new Observer<Result<ZalrorelProductWithRpdAndSimilarProductsResponseData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ZalrorelProductWithRpdAndSimilarProductsResponseData> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });

    }


    /**
     * Order detail request on the store client. The OrderDetailRequest decides which order and
     * product are returned.
     */
    private void getOrderDetailsAtProductLevel(RequestObject requestObject) {
        OrderDetailRequest orderDetailRequest = (OrderDetailRequest) requestObject.getReqData();
        Observable<Result<ShopOwnerOrderDetailData>> observableUserData = getAPIService().getOrderDetailsAtProductLevel(orderDetailRequest);
        subscribe(observableUserData, new Observer<Result<ShopOwnerOrderDetailData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ShopOwnerOrderDetailData> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });

    }

    /**
     * Search and load-more codes both call this. It returns the same OrderHistoryList type as
     * getOrderHistoryList.
     */
    private void searchOrders(RequestObject requestObject) {
        ZalrorelSearchOrderRequestData zalrorelSearchOrderRequestData = (ZalrorelSearchOrderRequestData) requestObject.getReqData();
        Observable<Result<OrderHistoryList>> observableUserData = getAPIService().searchOrders(zalrorelSearchOrderRequestData);
        subscribe(observableUserData, new Observer<Result<OrderHistoryList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<OrderHistoryList> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });
    }

    /**
     * Product search on the store client using SearchData, the same payload type
     * getSearchSuggestions takes.
     */
    private void searchProduct(RequestObject requestObject) {
        SearchData zalrorelSearchDataRequest = (SearchData) requestObject.getReqData();
        Observable<Result<LoadMoreProductResults>> observableUserData = getAPIService().searchProduct(zalrorelSearchDataRequest);
        subscribe(observableUserData, new Observer<Result<LoadMoreProductResults>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<LoadMoreProductResults> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });
    }

    /**
     * Sends the String in getReqData to getPincodeData on the market client.
     */
    private void PincodeData(RequestObject requestObject) {
        String pinCode = (String) requestObject.getReqData();
        Observable<Result<PincodeData>> observableUserData = getRapidBoxApiService().getPincodeData(pinCode);
        subscribe(observableUserData, new Observer<Result<PincodeData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<PincodeData> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });
    }

    /**
     * Both codes routed here, first page and load more, make the same merchandise client call with
     * ExperienceRequestData.
     */
    private void getZalroRelExperienceData(RequestObject requestObject) {
        ExperienceRequestData experienceRequestData = (ExperienceRequestData) requestObject.getReqData();
        Observable<Result<ExperienceDisplayData>> observableUserData = getApiServicesMerchendise().getZalrorelExperienceData(experienceRequestData);
        subscribe(observableUserData, new Observer<Result<ExperienceDisplayData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ExperienceDisplayData> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });

    }

    /**
     * Sets the logged-in flag inside onNext, so it happens for any reply that arrives, including
     * non-200 codes, but not on network errors.
     */
    private void addTabProducts(RequestObject requestObject) {
        ProductAdditionRequest productAdditionRequest = (ProductAdditionRequest) requestObject.getReqData();
        Observable<Result<MerchandisedProductSearchResultWrapper>> observableUserData = getApiServicesMerchendise().addProducts(productAdditionRequest);
        subscribe(observableUserData, new Observer<Result<MerchandisedProductSearchResultWrapper>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<MerchandisedProductSearchResultWrapper> mUserData) {
                AppState.getInstance().setLoggedIn(true);
                processCondition(requestObject, mUserData);

            }
        });
    }

    /**
     * Removes tab products on the merchandise client. The reply has the same wrapper type as
     * addTabProducts.
     */
    private void removeTabProducts(RequestObject requestObject) {
        ProductRemovalRequest productRemovalRequest = (ProductRemovalRequest) requestObject.getReqData();
        Observable<Result<MerchandisedProductSearchResultWrapper>> observableUserData = getApiServicesMerchendise().removeTabProducts(productRemovalRequest);
        subscribe(observableUserData, new Observer<Result<MerchandisedProductSearchResultWrapper>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<MerchandisedProductSearchResultWrapper> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });
    }


    /**
     * Sends shop details on the merchandise client. The reply is ZalrorelLoginData, the same type
     * processInfoData returns.
     */
    private void addShopDetail(RequestObject requestObject) {
        ZalrorelData zalrorelData = (ZalrorelData) requestObject.getReqData();
        Observable<Result<ZalrorelLoginData>> observableUserData = getApiServicesMerchendise().addShopDetail(zalrorelData);
        subscribe(observableUserData, new Observer<Result<ZalrorelLoginData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ZalrorelLoginData> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });
    }

    /**
     * Fetches help and support content on the store client. No payload is read.
     */
    private void getHelpAndSupportData(RequestObject requestObject) {
        Observable<Result<HelpAndSupportData>> observableUserData = getAPIService().getHelpAndSupportData();
        subscribe(observableUserData, new Observer<Result<HelpAndSupportData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<HelpAndSupportData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Both experience codes share this call. Paging comes only from the ExperienceRequestData
     * fields.
     */
    private void getExperienceData(RequestObject requestObject) {
        ExperienceRequestData experienceRequestData = (ExperienceRequestData) requestObject.getReqData();
        Observable<Result<ExperienceDisplayData>> observableUserData = getApiServicesMerchendise().getExperienceData(experienceRequestData);
        subscribe(observableUserData, new Observer<Result<ExperienceDisplayData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ExperienceDisplayData> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });
    }

    /**
     * Fetches safety and policy content on the store client. No payload is read.
     */
    private void getSafetyAndPoliciesData(RequestObject requestObject) {
        Observable<Result<SafetyAndPoliciesData>> observableUserData = getAPIService().getSafetyAndPoliciesData();
        subscribe(observableUserData, new Observer<Result<SafetyAndPoliciesData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<SafetyAndPoliciesData> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });
    }

    /**
     * Suggestion lookup on the store client. The payload must be a SearchData.
     */
    private void getSearchSuggestions(RequestObject requestObject) {
        SearchData searchData = (SearchData) requestObject.getReqData();
        Observable<Result<SearchSuggestionData>> observableUserData = getAPIService().getSearchSuggestions(searchData);
        subscribe(observableUserData, new Observer<Result<SearchSuggestionData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<SearchSuggestionData> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });
    }

    /**
     * Launch and relaunch codes share this call, and the payload is an InviteCodeRequest.
     */
    private void getZalrorelAppLaunchData(RequestObject requestObject) {
        InviteCodeRequest inviteCodeRequest = (InviteCodeRequest) requestObject.getReqData();
        Observable<Result<ZalroRelAppLaunchData>> observableUserData = getApiServicesMerchendise()
                .getZalrorelAppLaunchData(inviteCodeRequest);
        subscribe(observableUserData, new Observer<Result<ZalroRelAppLaunchData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ZalroRelAppLaunchData> mUserData) {
                processCondition(requestObject, mUserData);

            }
        });
    }

    /**
     * Fetches ledger entries on the merchandise client for the given
     * ShopEarningDetailLedgersRequestData.
     */
    private void getEarningDetailsLedger(RequestObject requestObject) {
        ShopEarningDetailLedgersRequestData earningDetailLedgersRequestData = (ShopEarningDetailLedgersRequestData) requestObject.getReqData();
        Observable<Result<ShopEarningDetailLedgersResponseData>> observableUserData = getApiServicesMerchendise()
                .getEarningDetailsLedger(earningDetailLedgersRequestData);
        subscribe(observableUserData, new Observer<Result<ShopEarningDetailLedgersResponseData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<ShopEarningDetailLedgersResponseData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }


    /**
     * Team member data on the merchandise client. The payload must be a TeamMemberRequestData.
     */
    private void getTeamMembersData(RequestObject requestObject) {
        TeamMemberRequestData teamMemberRequestData = (TeamMemberRequestData) requestObject.getReqData();
        Observable<Result<TeamMemberData>> observableUserData = getApiServicesMerchendise().getTeamMembersData(teamMemberRequestData);
        subscribe(observableUserData, new Observer<Result<TeamMemberData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<TeamMemberData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * No payload. The raw token on the store client is the only input, and the UserSwitchData
     * reply goes to the listener.
     */
    private void logoutAndGetUserSwitchData(RequestObject requestObject) {
        Observable<Result<UserSwitchData>> observableUserData = getAPIService().logoutAndGetUserSwitchData();
        subscribe(observableUserData, new Observer<Result<UserSwitchData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sendFailureResponse(requestObject,e);
            }

            @Override
            public void onNext(Result<UserSwitchData> mUserData) {
                processCondition(requestObject, mUserData);
            }
        });
    }

    /**
     * Result is used as a raw type, so any subtype reaches the listener unchecked. Only code 200
     * counts as success. Any other code, such as 201 or 204, is reported as a failure carrying the
     * response's own status. A null request or Result is dropped without a callback.
     */
    private void processCondition(RequestObject requestObject, Result Response) {
        if (requestObject != null && Response != null) {
            if (Response.getCode() == 200) {
                listener.onSuccessResponse(requestObject, Response);
            } else {
                listener.onFailureResponse(requestObject, Response.getStatus());
            }
        }
    }

    /**
     * Turns an exception into ErrorData. It returns without a callback when the request, its
     * context or the listener is null. The code stays 500 unless the HTTP status is 502 or 503.
     */
    private void sendFailureResponse(RequestObject requestObject,Throwable e) {
        if (requestObject == null || listener == null || requestObject.getContext() == null) {
            return;
        }
        int code = 500;
        String msg = "";
        // The check is case-sensitive. A class name such as SocketTimeoutException does not match
        // by itself; only a lowercase "timeout" somewhere in toString does, and a timeout still
        // reports code 500.
        if (e != null && e.toString().indexOf("timeout") != -1) {
            msg = requestObject.getContext().getString(R.string.timeout_error);
        } else if (e != null && e instanceof HttpException) {
            try {
                HttpException exception = (HttpException) e;
                // Worked cases: a 503 yields ErrorData(502, Something_went_wrong_error), and a 404
                // yields ErrorData(500, Something_went_wrong_error).
                if (exception.code() == 502 || exception.code() == 503) {
                    msg = requestObject.getContext().getString(R.string.Something_went_wrong_error);
                    code = 502;
                } else {
                    msg = requestObject.getContext().getString(R.string.Something_went_wrong_error);
                }
            } catch (Exception exception) {
                msg = requestObject.getContext().getString(R.string.Something_went_wrong_error);
            }
        } else {
            msg = requestObject.getContext().getString(R.string.Something_went_wrong_error);
        }
        listener.onFailureResponse(requestObject, new ErrorData(code, msg));
    }


    /**
     * Runs the network work on the io scheduler and delivers on the Android main thread, so
     * listener callbacks may touch views. toSingle expects exactly one item. Retrofit's Observable
     * emits one response and completes, while an empty stream reaches onError instead.
     */
    private <T> void subscribe(Observable<T> observable, Observer<T> subscriber) {
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .toSingle()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * A null context or a missing ConnectivityManager counts as offline. A network that is still
     * connecting counts as available, so a request may start before the link is up and then fail
     * through sendFailureResponse. The dialog appears only when offline and isCreateDialog is
     * true.
     */
    public boolean isConnectionAvailable(Context context, boolean isCreateDialog) {
        if (context == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            if (!isConnected && isCreateDialog) {
                DialogUtils.showMessage(context, context.getString(R.string.connection_not_available));
            }
            return isConnected;
        }
        return false;
    }

}
