/*
 * Declares a Retrofit service in which each method is an HTTP POST to the relative path in its
 * @POST value, resolved against the Retrofit instance's base URL. @Body arguments go through the
 * configured converter, @Query arguments are appended to the URL, and every reply is decoded into
 * Result of the named payload type. The rx.Observable return type needs an RxJava 1 call adapter,
 * and the request is sent only when the Observable is subscribed, once per subscription. The int
 * constants form a table of request codes, most named after these endpoints.
 */
package com.zalrorel.network;

import com.zalrorel.model.AddProductExperienceDisplayData;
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
import com.zalrorel.model.EventData;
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

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IApiNetwork {

    /**
     * Interface fields are implicitly public, static and final, so these are compile-time
     * constants usable by any implementer or importer. No value repeats anywhere in the table, so
     * a new code must pick an unused number.
     */
    static final int getZalrorelProductWithRpdAndSimilarProductsData = 1;
    static final int RESEND_OTP = 2;
    static final int getOrderDetailsAtProductLevel = 3;
    static final int ADD_REVIEW = 4;
    static final int REVIEW_LIST = 5;
    static final int TOP_REVIEW_LIST = 6;
    static final int RECENT_REVIEW_LIST = 7;


    static final int UPDATE_REVIEW = 8;

    static final int STORE_EVENTS = 9;

    static final int getSafetyAndPoliciesData = 10;
    static final int getHelpAndSupportData = 11;
    static final int logoutAndGetUserSwitchData = 12;
    static final int recordReferralRequest = 13;
    static final int recordReferralRequestfragment = 14;
    static final int getExperienceData = 15;

    /**
     * A LoadMore code such as 16 has no method of its own; getExperienceData is the single
     * endpoint method named for codes 15 and 16.
     */
    static final int getExperienceDataLoadMore = 16;
    static final int getZalrorelAppLaunchData = 17;
    static final int getZalrorelAppReLaunchData = 18;
    static final int getMerchandisedProductSearchResults = 19;
    static final int getMerchandisedProductSearchResultsLoadmore = 20;
    /**
     * The tab variants of code 19 take 199, 1999 and 1119 instead of the next small numbers; all
     * three differ from 19 and from each other.
     */
    static final int getMerchandisedProductSearchResultsTab =199;
    static final int getMerchandisedProductSearchResultsTabRemove =1999;
    static final int getMerchandisedProductSearchResultsTabNormal =1119;

    /**
     * Numbers 21 to 24, 31, 32, 36, 44, 46, 47 and 50 are not used by any constant here.
     */
    static final int requestData = 25;

    static final int addProduct = 29;
    static final int removeProduct = 30;

    static final int addProducts = 33;
    static final int removeTabProducts = 34;
    static final int addShopDetail = 35;
    static final int getNetworkDashboardData = 37;
    static final int getOrderHistoryList = 38;
    static final int getOrderHistoryListComplete = 39;
    static final int getOrderHistoryListCompleteLoadMore = 40;
    static final int getOrderHistoryListLoadmore = 41;
    /**
     * 4111 and 411 reuse the digits of code 41, as 488 does for 48. They are still ordinary,
     * separate values.
     */
    static final int getGetOrderHistoryListUnfulfilledLoadmore = 4111;
    static final int getOrderHistoryListUnfulfilled = 411;
    static final int getSearchSuggestions = 42;
    static final int searchProduct = 43;
    /**
     * 137 is listed among the 40s, but numerically it belongs with the cancellation, exchange and
     * return codes 131 to 138.
     */
    static final int cancelReturnByOrderNo = 137;

    static final int getZalrorelEarningAndPaymentDashboardData = 45;
    static final int getZalrorelExperienceData = 51;

    static final int getZalrorelExperienceDataLoadmore = 52;

    /**
     * The cart and payment codes 55 to 58 are listed in descending order.
     * processPaymentUsingPaymentDetail matches the endpoint path, while the Java method for that
     * path is processPaymentDetails.
     */
    static final int processPaymentUsingPaymentDetail = 58;
    static final int updateSizeAndQuantityOfCartWithCode = 57;
    static final int removeCartProduct = 56;
    static final int viewCart = 55;

    static final int getTeamMembersData = 54;
    static final int getEarningDetailsLedger = 53;
    static final int getAccountData = 48;
    static final int addAccountData = 49;

    /**
     * The account edit and transfer variants are 488 and 140 to 143. 143 is listed first, but all
     * five values are distinct.
     */
    static final int getAccountDataForEditAccount = 488;
    static final int addAccountDataAndTransfer = 143;
    static final int editAccount = 140;
    static final int editAccountAndTransfer = 142;

    static final int transfer = 141;
    /**
     * Address codes run from 127 to 130. updateAddressForCheckout_combo (130) has no method of its
     * own and shares its name stem with updateAddressForCheckout.
     */
    static final int changeAddressForCheckout = 127;
    static final int updateAddressForCustomer = 128;

    static final int updateAddressForCheckout = 129;

    static final int updateAddressForCheckout_combo = 130;

    /**
     * This constant follows the endpoint path, whose Java method is getReasonUrlList.
     * getWalletDataV2 below likewise follows the path served by the method getWalletData.
     */
    static final int getCancellationReasons = 131;
    static final int cancelOrderByOrderNo = 132;
    static final int getWalletDataV2 = 139;
    static final int getReturnReasons = 133;
    static final int returnEntireOrderByOrderNo = 134;
    static final int processExchangeRequest = 135;
    static final int getExchangeData = 136;

    static final int cancelExchange = 138;
    static final int processInfoData = 26;
    static final int processFailurePaymentDetail = 87;
    static final int getAddProductExperienceData = 27;
    static final int getAddProductExperienceDataLoadMore = 28;

    /**
     * The codes from 144 to 154 continue the upper run; 152 is not used.
     */
    static final int addToButtonCart = 148;

    static final int searchOrders = 144;
    static final int searchOrderLoadMore = 145;
    static final int handleNewRequest = 146;

    static final int getShippingData = 147;

    static final int getPincodeData=149;
    static final int addAddressAndCheckCartForCheckOut=150;

    static final int addAddressAndCheckCartForCheckOutForCombo = 1255;
    /**
     * ALL_ADDRESS and ADD_NEW_ADDRESS use upper-case names like the first block. Their methods are
     * getAllAddress, on path getUserAddresses, and addNewAddress.
     */
    static final int ALL_ADDRESS = 151;

    static final int ADD_NEW_ADDRESS = 153;

    static final int removeAddress = 154;
    /**
     * 1477 and 1255 sit above the run ending at 154, alongside 199, 411, 488, 1119, 1999 and 4111.
     */
    static final int handleBlockRequest =  1477;

    @POST("getZalrorelProductWithRpdAndSimilarProductsData")
    Observable<Result<ZalrorelProductWithRpdAndSimilarProductsResponseData>> getZalrorelProductWithRpdAndSimilarProductsData
            (@Body ProductRequestData productRequestData);

    /**
     * Without parameters there is no body argument and no query. The Java name getResendUrl
     * differs from the path resendOTP, which the constant RESEND_OTP matches.
     */
    @POST("resendOTP")
    Observable<Result<String>> getResendUrl();

    /**
     * ReasonResponse also comes back from getReturnReasons, so one payload type carries both
     * cancellation and return reasons.
     */
    @POST("getCancellationReasons")
    Observable<Result<ReasonResponse>> getReasonUrlList();

    /**
     * orderNo is added to the URL as a query parameter while the reason travels in the body.
     * Retrofit skips a query parameter whose value is null, so a null orderNo sends the request
     * with no orderNo at all.
     */
    @POST("cancelOrderByOrderNo")
    Observable<Result<CancelResponse>> cancelOrderByOrderNo(@Query("orderNo") String orderNo, @Body ReasonData reasonData);

    @POST("getOrderDetailsAtProductLevel")
    Observable<Result<ShopOwnerOrderDetailData>> getOrderDetailsAtProductLevel(@Body OrderDetailRequest orderDetailRequest);

    /**
     * The payload is a plain String inside Result, whereas updateReviewService returns the
     * ReviewData itself.
     */
    @POST("addReview")
    Observable<Result<String>> addReviewService(@Body ReviewData reviewData);

    /**
     * This is the only review-listing endpoint; codes 5, 6 and 7 have no separate methods.
     */
    @POST("getAllReviews")
    Observable<Result<ReviewResultData>> getAllReview(@Body ReviewRequest reviewRequest);


    @POST("updateReview")
    Observable<Result<ReviewData>> updateReviewService(@Body ReviewData reviewData);

    /**
     * The whole ArrayList of EventData is posted as one body, so events go in a single request; an
     * empty list still produces a request when subscribed.
     */
    @POST("storeEvents")
    Observable<Result<String>> storeEvents(@Body ArrayList<EventData> eventData);

    /**
     * This call and the next two take no arguments, so the path alone identifies the call.
     */
    @POST("getSafetyAndPoliciesData")
    Observable<Result<SafetyAndPoliciesData>> getSafetyAndPoliciesData();

    @POST("getHelpAndSupportData")
    Observable<Result<HelpAndSupportData>> getHelpAndSupportData();

    @POST("logoutAndGetUserSwitchData")
    Observable<Result<UserSwitchData>> logoutAndGetUserSwitchData();

    /**
     * InviteCodeRequest is also the body of getZalrorelAppLaunchData, so both calls share one
     * request shape. Codes 13 and 14 are both named for this endpoint.
     */
    @POST("recordReferralRequest")
    Observable<Result<InviteCodeResponse>> recordReferralRequest(@Body InviteCodeRequest inviteCodeRequest);

    /**
     * ExperienceDisplayData is also returned by getZalrorelExperienceData, which posts the same
     * ExperienceRequestData to a different path.
     */
    @POST("getExperienceData")
    Observable<Result<ExperienceDisplayData>> getExperienceData(@Body ExperienceRequestData experienceRequestData);

    @POST("getZalrorelAppLaunchData")
    Observable<Result<ZalroRelAppLaunchData>> getZalrorelAppLaunchData(@Body InviteCodeRequest inviteCodeRequest);

    /**
     * addProducts, getMerchandisedProductSearchResults and removeTabProducts all answer with
     * MerchandisedProductSearchResultWrapper, so one response type fits all three.
     */
    @POST("addProducts")
    Observable<Result<MerchandisedProductSearchResultWrapper>> addProducts(@Body ProductAdditionRequest productAdditionRequest);

    @POST("getMerchandisedProductSearchResults")
    Observable<Result<MerchandisedProductSearchResultWrapper>> getMerchandisedProductSearchResults
            (@Body MerchandisedProductBrowseRequest merchandisedProductBrowseRequest);

    @POST("removeTabProducts")
    Observable<Result<MerchandisedProductSearchResultWrapper>> removeTabProducts(@Body ProductRemovalRequest productRemovalRequest);

    /**
     * addProduct and removeProduct share the ProductUpdateRequest body and the String payload;
     * only the path distinguishes the two actions.
     */
    @POST("addProduct")
    Observable<Result<String>> addProduct(@Body ProductUpdateRequest productUpdateRequest);

    @POST("removeProduct")
    Observable<Result<String>> removeProduct(@Body ProductUpdateRequest productUpdateRequest);

    /**
     * processInfoData and addShopDetail both yield ZalrorelLoginData, from different body types.
     */
    @POST("processInfoData")
    Observable<Result<ZalrorelLoginData>> processInfoData(@Body   InfoData infoData);
    @POST("addShopDetail")
    Observable<Result<ZalrorelLoginData>> addShopDetail(@Body   ZalrorelData zalrorelData);

    @POST("getNetworkDashboardData")
    Observable<Result<ZalrorelNetworkDashboardData>> getNetworkDashboardData(@Body   NetworkDashboardRequestData
                                                                                      networkDashboardRequestData);

    /**
     * OrderHistoryList is also the payload of searchOrders. No other method exists for the history
     * codes 38 to 41, 411 and 4111.
     */
    @POST("getOrderHistoryList")
    Observable<Result<OrderHistoryList>> getOrderHistoryList(@Body OrderTypeRequestData orderTypeRequestData);

    /**
     * getSearchSuggestions and searchProduct both post SearchData but decode different payload
     * types.
     */
    @POST("getSearchSuggestions")
    Observable<Result<SearchSuggestionData>> getSearchSuggestions(@Body   SearchData searchData);

    @POST("searchProduct")
    Observable<Result<LoadMoreProductResults>> searchProduct(@Body   SearchData searchData);

    /**
     * The request has only a query parameter and no body, and a null orderNo drops that parameter.
     */
    @POST("cancelReturnByOrderNo")
    Observable<Result<CancelResponse>> cancelReturnByOrderNo(@Query("orderNo") String orderNo);


    @POST("getZalrorelEarningAndPaymentDashboardData")
    Observable<Result<ZalrorelEarningAndPaymentDashboardData>>
    getZalrorelEarningAndPaymentDashboardData(@Body   EarningAndPaymentDashboardRequestData earningAndPaymentDashboardRequestData);

    @POST("getZalrorelExperienceData")
    Observable<Result<ExperienceDisplayData>> getZalrorelExperienceData(@Body   ExperienceRequestData experienceRequestData);

    /**
     * The three cart calls here, and addToButtonCart further down, all answer with
     * CartCheckoutResponseData.
     */
    @POST("viewCart")
    Observable<Result<CartCheckoutResponseData>> viewCart(@Body CartRequestData cartRequestData);

    @POST("removeCartProduct")
    Observable<Result<CartCheckoutResponseData>> removeCartProduct(@Body CartDeleteRequest cartDeleteRequest);

    @POST("updateSizeAndQuantityOfCartWithCode")
    Observable<Result<CartCheckoutResponseData>> updateSizeAndQuantityOfCartWithCode(@Body CartUpdateRequest cartUpdateRequest);

    /**
     * processFailurePaymentDetail posts the same PaymentDetail type but gets only a String back.
     */
    @POST("processPaymentUsingPaymentDetail")
    Observable<Result<PaymentMultiOrderResponse>> processPaymentDetails(@Body PaymentDetail paymentDetail);

    @POST("getTeamMembersData")
    Observable<Result<TeamMemberData>> getTeamMembersData(@Body   TeamMemberRequestData teamMemberRequestData);

    @POST("getEarningDetailsLedger")
    Observable<Result<ShopEarningDetailLedgersResponseData>> getEarningDetailsLedger(@Body   ShopEarningDetailLedgersRequestData shopEarningDetailLedgersRequestData);

    /**
     * BankAccountData is the payload here and the body of the next five calls. addAccountData
     * alone returns a String; the other four return TransferMoneyResponse.
     */
    @POST("getAccountData")
    Observable<Result<BankAccountData>> getAccountData();

    @POST("addAccountData")
    Observable<Result<String>> addAccountData(@Body   BankAccountData bankAccountData);

    @POST("addAccountDataAndTransfer")
    Observable<Result<TransferMoneyResponse>> addAccountDataAndTransfer(@Body   BankAccountData bankAccountData);

    @POST("editAccount")
    Observable<Result<TransferMoneyResponse>> editAccount(@Body   BankAccountData bankAccountData);

    @POST("editAccountAndTransfer")
    Observable<Result<TransferMoneyResponse>> editAccountAndTransfer(@Body BankAccountData bankAccountData);

    @POST("transfer")
    Observable<Result<TransferMoneyResponse>> transfer(@Body BankAccountData bankAccountData);

    /**
     * The path is getWalletDataV2 while the Java method is getWalletData; constant 139 follows the
     * path.
     */
    @POST("getWalletDataV2")
    Observable<Result<WalletData>> getWalletData();

    /**
     * The address calls differ in their payload: the checkout variants return
     * AddressAndCartCheckResponseData, while the customer and new-address calls return
     * AddressData.
     */
    @POST("changeAddressForCheckout")
    Observable<Result<AddressAndCartCheckResponseData>> changeAddressForCheckout(@Body AddressCartRequestData addressCartRequestData);

    @POST("updateAddressForCustomer")
    Observable<Result<AddressData>> updateAddressForCustomer(@Body   AddressData addressData);

    @POST("addNewAddress")
    Observable<Result<AddressData>> addNewAddress(@Body   AddressData addressData);

    /**
     * cartId is a primitive long, so it is always placed in the query, 0 included, unlike the
     * boxed Long of removeAddress.
     */
    @POST("updateAddressForCheckout")
    Observable<Result<AddressAndCartCheckResponseData>> updateAddressForCheckout(@Body AddressData addressData, @Query("cartId") long cartId);

    @POST("getReturnReasons")
    Observable<Result<ReasonResponse>> getReturnReasons();

    /**
     * This has the same query-plus-body shape as cancelOrderByOrderNo, but with
     * ReturnOrderResponse as the payload.
     */
    @POST("returnEntireOrderByOrderNo")
    Observable<Result<ReturnOrderResponse>> returnEntireOrderByOrderNo(@Query("orderNo") String orderNo, @Body ReasonData reasonData);

    /**
     * PaymentMultiOrderResponse is also the payload of processPaymentDetails and handleNewRequest.
     */
    @POST("processExchangeRequest")
    Observable<Result<PaymentMultiOrderResponse>> processExchangeRequest(@Body ExchangeOrderRequest exchangeOrderRequest);

    @POST("getExchangeData")
    Observable<Result<ExchangeResponseData>> getExchangeData(@Body ExchangeRequestData exchangeRequestData);

    /**
     * Like cancelReturnByOrderNo, this sends orderNo only as a query parameter and gets a
     * CancelResponse back.
     */
    @POST("cancelExchange")
    Observable<Result<CancelResponse>> cancelExchange(@Query("orderNo") String orderNo);


    /**
     * This posts the same ExperienceRequestData as the two experience calls above but decodes
     * AddProductExperienceDisplayData instead of ExperienceDisplayData.
     */
    @POST("getAddProductExperienceData")
    Observable<Result<AddProductExperienceDisplayData>> getAddProductExperienceData(@Body   ExperienceRequestData experienceRequestData);

    @POST("processFailurePaymentDetail")
    Observable<Result<String>> processFailurePaymentDetail(@Body PaymentDetail paymentDetail);

    @POST("searchOrders")
    Observable<Result<OrderHistoryList>> searchOrders(@Body ZalrorelSearchOrderRequestData zalrorelSearchOrderRequestData);


    @POST("addToButtonCart")
    Observable<Result<CartCheckoutResponseData>> addToButtonCart(@Body ButtonCartAddRequest buttonCartAddRequest);


    /**
     * This is the only call using BlockCartRequestData and BlockCartResponseData.
     */
    @POST("handleBlockRequest")
    Observable<Result<BlockCartResponseData>> handleBlockRequest(@Body BlockCartRequestData blockCartRequestData);

    /**
     * This takes PaymentDetailModified rather than PaymentDetail, yet returns the same
     * PaymentMultiOrderResponse as processPaymentDetails.
     */
    @POST("handleNewRequest")
    Observable<Result<PaymentMultiOrderResponse>> handleNewRequest(@Body PaymentDetailModified paymentDetail);

    @POST("getShippingData")
    Observable<Result<ShippingDaysData>> getShippingData(@Body ShippingDaysRequest shippingDaysRequest);

    /**
     * pincode is sent as a query string, and a null value omits the parameter entirely.
     */
    @POST("getPincodeData")
    Observable<Result<PincodeData>> getPincodeData(@Query("pincode") String pincode);

    /**
     * This uses the same AddressData body and primitive long cartId query as
     * updateAddressForCheckout, under a different path and code 150.
     */
    @POST("addAddressAndCheckCartForCheckOut")
    Observable<Result<AddressAndCartCheckResponseData>> addAddressAndCheckCartForCheckOut(@Body AddressData addressData, @Query("cartId") long cartId);


    /**
     * This returns UserData for a ModifiedRequestData body; code 25 carries the same name.
     */
    @POST("requestData")
    Observable<Result<UserData>> requestData(@Body ModifiedRequestData requestData);

    /**
     * addressId is a boxed Long, so null sends the request with no addressId parameter. The
     * payload is a boxed Boolean, so data can be null as well as true or false.
     */
    @POST("removeAddressForCustomer")
     Observable<Result<Boolean>> removeAddress(@Query("addressId") Long addressId);

    /**
     * The path getUserAddresses differs from the Java name getAllAddress; the constant ALL_ADDRESS
     * (151) pairs with it.
     */
    @POST("getUserAddresses")
    Observable<Result<AllAddressData>> getAllAddress();

}
