/*
 * Declares the server endpoints for Retrofit to turn into a client proxy. Most methods post a form
 * or multipart body that carries accountId, systemuserName and UDID values plus values for the
 * specific action. Each request goes to a relative .php path that is resolved against the base URL
 * the Retrofit instance is built with. A method only returns a Call: nothing is sent until the
 * caller runs execute or enqueue. Each Call object runs once, so a retry needs clone. The
 * converter held by that Retrofit instance parses each reply into its answer type, except
 * downloadFile, which returns the raw body.
 */
package com.synotia.lemon.network.apis

import com.synotia.lemon.network.model.PointsBalance

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

interface LemonApi {


    /**
     * Form fields go into the body in parameter order, and each value is converted to a string and
     * URL-encoded. For example, accountId 42 is sent as accountId=42 next to the UDID and
     * systemuserName text.
     */
    @FormUrlEncoded
    @POST("logout.php")
    fun logout(
            @Field("UDID") udid : String,
            @Field("accountId") accountId : Int,

            @Field("systemuserName") systemUserName: String
    ): Call<StatusAnswer>


    /**
     * In multipart methods the parameter names do not name the parts. Each MultipartBody.Part
     * already carries its own form-data name and body, set by the caller, and the parts are
     * written in parameter order. Passing two parts in swapped positions changes only their order,
     * not the names they are sent under.
     */
    @Multipart
    @POST("certificateCancelled.php")
    fun cancelCertification(
            @Part accountId : MultipartBody.Part,
            @Part systemUserName : MultipartBody.Part,
            @Part udid : MultipartBody.Part,
            @Part courseId : MultipartBody.Part
    ): Call<StatusAnswer>

    /**
     * Takes the same four parts as cancelCertification; only the endpoint path differs.
     */
    @Multipart
    @POST("certificateFailed.php")
    fun certificateFailed(
            @Part accountId : MultipartBody.Part,
            @Part systemUserName : MultipartBody.Part,
            @Part udid : MultipartBody.Part,
            @Part courseId : MultipartBody.Part
    ): Call<StatusAnswer>

    /**
     * image and certDate are nullable, and a null part is left out of the body entirely, while
     * every other part is required. Unlike the other certificate calls, the reply is parsed as the
     * full courses-and-contents container.
     */
    @Multipart
    @POST("certificateFinished.php")
    fun certificateFinished(
            @Part accountId : MultipartBody.Part,
            @Part systemUserName : MultipartBody.Part,
            @Part udid : MultipartBody.Part,
            @Part refId : MultipartBody.Part,
            @Part validUntil : MultipartBody.Part,
            @Part courseId : MultipartBody.Part,
            @Part contentId : MultipartBody.Part,
            @Part correctCount : MultipartBody.Part,
            @Part questionCount : MultipartBody.Part,
            @Part answers : MultipartBody.Part,
            @Part image : MultipartBody.Part?,
            @Part certDate : MultipartBody.Part?
    ): Call<CoursesAndContentsAnswerContainer>

    /**
     * Posts to the same endpoint as certificateFinished but has no courseId parameter, so the body
     * holds contentId and no courseId part. The nullable image and certDate rules still apply.
     */
    @Multipart
    @POST("certificateFinished.php")
    fun certificateFinishedWithoutCourseId(
            @Part accountId : MultipartBody.Part,
            @Part systemUserName : MultipartBody.Part,
            @Part udid : MultipartBody.Part,
            @Part refId : MultipartBody.Part,
            @Part validUntil : MultipartBody.Part,
            @Part contentId : MultipartBody.Part,
            @Part correctCount : MultipartBody.Part,
            @Part questionCount : MultipartBody.Part,
            @Part answers : MultipartBody.Part,
            @Part image : MultipartBody.Part?,
            @Part certDate : MultipartBody.Part?
    ): Call<CoursesAndContentsAnswerContainer>

    /**
     * Mirrors the previous variant: courseId is sent and contentId is absent. The three
     * certificateFinished methods differ only in which identifier parts they send, so adding a new
     * part means updating all three.
     */
    @Multipart
    @POST("certificateFinished.php")
    fun certificateFinishedWithoutContentId(
            @Part accountId : MultipartBody.Part,
            @Part systemUserName : MultipartBody.Part,
            @Part udid : MultipartBody.Part,
            @Part refId : MultipartBody.Part,
            @Part validUntil : MultipartBody.Part,
            @Part courseId : MultipartBody.Part,
            @Part correctCount : MultipartBody.Part,
            @Part questionCount : MultipartBody.Part,
            @Part answers : MultipartBody.Part,
            @Part image : MultipartBody.Part?,
            @Part certDate : MultipartBody.Part?
    ): Call<CoursesAndContentsAnswerContainer>


    /**
     * Both the old and the new password are plain form fields, and nothing here transforms them.
     * The server receives exactly the strings the caller passes.
     */
    @FormUrlEncoded
    @POST("changePassword.php")
    fun changePassword(
            @Field("systemuserName") userName: String,
            @Field("accountId") accountId: Int,
            @Field("oldPassword") oldPassword : String,
            @Field("newPassword") newPassword : String
    ): Call<StatusAnswer>

    /**
     * deviceKind is an Int, while deviceType, platform, version and language are free strings, all
     * sent as given. Unlike most calls here, no accountId field is sent.
     */
    @FormUrlEncoded
    @POST("checkForLogin.php")
    fun checkForLogin(
            @Field("email") mail: String,
            @Field("password") password: String,
            @Field("UDID") udid : String,
            @Field("systemuserName") userName: String,

            @Field("deviceKind") deviceKind : Int,

            @Field("deviceType") deviceType : String,
            @Field("platform") platform : String,
            @Field("version") version : String,
            @Field("language") language : String
    ): Call<LoginAnswerContainer>

    /**
     * A null comment drops the comment field from the form instead of sending an empty value, so
     * the server sees the field missing rather than blank.
     */
    @FormUrlEncoded
    @POST("seminarCommented.php")
    fun commentSeminar(
            @Field("accountId") accountId: Int,

            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("seminarVenueId") seminarVenueId : Int,
            @Field("comment") comment : String?
    ): Call<StatusAnswer>

    /**
     * Here comment is non-null, so an empty string is still sent as comment with no value. The
     * reply type reports a change in points rather than a bare status.
     */
    @FormUrlEncoded
    @POST("contentCommented.php")
    fun contentCommented(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") userName: String,
            @Field("UDID") udid : String,
            @Field("contentId") contentId : Int,
            @Field("comment") comment : String
    ): Call<PointsChangedAnswer>

    @FormUrlEncoded
    @POST("contentFinished.php")
    fun contentFinished(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("contentId") contentId : Int
    ): Call<ContentFinishedAnswer>

    /**
     * The Kotlin parameter is rating but the form field is vote; the name on the wire comes from
     * the annotation, not from the parameter.
     */
    @FormUrlEncoded
    @POST("contentVoted.php")
    fun contentRated(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") userName : String,
            @Field("UDID") udid : String,
            @Field("contentId") contentId : Int,
            @Field("vote") rating: Int
    ): Call<PointsChangedAnswer>

    /**
     * Under the default string conversion, progressValue uses Double's toString. So 0.75 is sent
     * as 0.75, but 0.0005 becomes 5.0E-4. A null cookieString omits the cookieStr field.
     */
    @FormUrlEncoded
    @POST("contentSeen.php")
    fun contentSeen(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName : String,
            @Field("UDID") udid : String,
            @Field("contentId") contentId : Int,
            @Field("progressValue") progress : Double,
            @Field("cookieStr") cookieString : String?
    ): Call<StatusAnswer>

    /**
     * correctCount, questionCount, finished and answers each travel as separate parts. Nothing
     * here checks that correctCount stays within questionCount.
     */
    @Multipart
    @POST("contentTestFinished.php")
    fun contentTestFinished(
            @Part accountId : MultipartBody.Part,
            @Part systemUserName : MultipartBody.Part,
            @Part udid : MultipartBody.Part,
            @Part contentId : MultipartBody.Part,
            @Part correctCount : MultipartBody.Part,
            @Part questionCount : MultipartBody.Part,
            @Part finished : MultipartBody.Part,
            @Part answers: MultipartBody.Part
    ): Call<StatusAnswer>

    /**
     * Uses the same part layout as contentTestFinished, with courseId in place of contentId, and
     * posts to a separate endpoint.
     */
    @Multipart
    @POST("trainingFinished.php")
    fun trainingFinished(
            @Part accountId : MultipartBody.Part,
            @Part systemUserName : MultipartBody.Part,
            @Part udid : MultipartBody.Part,
            @Part courseId : MultipartBody.Part,
            @Part correctCount : MultipartBody.Part,
            @Part questionCount : MultipartBody.Part,
            @Part finished : MultipartBody.Part,
            @Part answers: MultipartBody.Part
    ): Call<StatusAnswer>

    @FormUrlEncoded
    @POST("courseFinished.php")
    fun courseFinished(
            @Field("accountId") accountId: Int,

            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("courseId") courseId : Int
    ): Call<CourseFinishedAnswer>

    /**
     * Sends the same three fields as logout, in the same order; only the path differs.
     */
    @FormUrlEncoded
    @POST("deleteAccount.php")
    fun deleteAccount(
            @Field("UDID") udid : String,
            @Field("accountId") accountId : Int,

            @Field("systemuserName") systemUserName: String
    ): Call<StatusAnswer>

    /**
     * textRuleIds is a single string, so any list of ids must already be joined by the caller in
     * the form the server accepts.
     */
    @FormUrlEncoded
    @POST("dialogSeen.php")
    fun dialogSeen(
            @Field("systemuserName") systemUserName: String,
            @Field("accountId") accountId : Int,

            @Field("UDID") udid : String,
            @Field("textRuleIds") textRuleIds : String
    ): Call<StatusAnswer>


    @Streaming
    @GET
    fun downloadFile(
            @Url fileUrl: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("getCertificates.php")
    fun getCertificates(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName    : String,
            @Field("UDID") udid : String
    ): Call<CertificatesAnswerContainer>

    /**
     * Unlike the other fetch calls, this one also sends a language field with the identifying
     * values.
     */
    @FormUrlEncoded
    @POST("getCoursesAndContents.php")
    fun getCoursesAndContents(
            @Field("UDID") udid: String,
            @Field("systemuserName") systemUserName : String,
            @Field("language") language : String,
            @Field("accountId") accountId : Int
    ): Call<CoursesAndContentsAnswerContainer>

    @FormUrlEncoded
    @POST("getFreePlacesInSeminar.php")
    fun getFreePlacesInSeminar(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("seminarVenueId") seminarVenueId : Int
    ): Call<SeminarFreeSpotsAnswer>

    /**
     * PointsBalance is imported from the model package. The other answer types are used without an
     * import, so by Kotlin's rules they live in this same package.
     */
    @FormUrlEncoded
    @POST("getPointsBalance.php")
    fun getPointsBalance(
            @Field("systemuserName") systemUserName: String,
            @Field("accountId") accountId: Int,
            @Field("UDID") udid : String
    ): Call<PointsBalance>

    @FormUrlEncoded
    @POST("getPointsBookingStatistics.php")
    fun getPointsBookingStatistics(
            @Field("systemuserName") systemUserName: String,
            @Field("accountId") accountId : Int,
            @Field("UDID") udid: String
    ): Call<PointsBookingAnswerContainer>

    @FormUrlEncoded
    @POST("getPointsCollected.php")
    fun getPointsCollected(
            @Field("systemuserName") systemUserName: String,
            @Field("accountId") accountId: Int,
            @Field("UDID") udid: String
    ): Call<PointsCollectedAnswer>

    /**
     * The parameter accountIdOfSender fills the accountId field, and accountIdOfPicture is a
     * separate field, so the two values may differ.
     */
    @FormUrlEncoded
    @POST("getProfilePictureURL.php")
    fun getProfilePicture(
            @Field("accountId") accountIdOfSender : Int,
            @Field("systemuserName") systemUserName: String,
            @Field("accountIdOfPicture") accountIdOfPicture: Int,
            @Field("UDID") udid: String
    ): Call<ProfileImageAnswer>

    @FormUrlEncoded
    @POST("getSeminars.php")
    fun getSeminars(
            @Field("accountId") accountId: Int,
            @Field("systemuserName")    systemUserName    : String,
            @Field("UDID")              udid        : String
    ): Call<SeminarAnswerContainer>

    /**
     * Sends only systemuserName and idList, with no accountId or UDID. ids is one string, so
     * joining the ids is up to the caller. The chat/ prefix resolves to a subpath of the base URL.
     */
    @FormUrlEncoded
    @POST("chat/getCustomers.php")
    fun getUserForIds(
            @Field("systemuserName")    systemUserName : String,
            @Field("idList") ids: String
    ): Call<UserAnswerContainer>

    @FormUrlEncoded
    @POST("getWaitingPositionInSeminar.php")
    fun getWaitingPositionInSeminar(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("seminarVenueId") seminarVenueId : Int
    ): Call<SeminarWaitingPositionAnswer>

    /**
     * markSeminar, unmarkSeminar, cancelSeminar and bookSeminar send the same four fields. The
     * first three share SeminarCustomerAnswer, while bookSeminar gets SeminarBookingAnswer.
     */
    @FormUrlEncoded
    @POST("markSeminar.php")
    fun markSeminar(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("seminarVenueId") seminarVenueId : Int
    ): Call<SeminarCustomerAnswer>

    /**
     * filesize is an Int, so it cannot express sizes above 2147483647.
     */
    @FormUrlEncoded
    @POST("newsDownloaded.php")
    fun newsDownloaded(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("newsId") newsId : Int,
            @Field("filesize") filesize : Int
    ): Call<StatusAnswer>

    @FormUrlEncoded
    @POST("newsSeen.php")
    fun newsSeen(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("newsId") newsId : Int
    ): Call<PointsChangedAnswer>

    /**
     * Sends no accountId, only email, UDID and systemuserName.
     */
    @FormUrlEncoded
    @POST("passwordForgotten.php")
    fun passwordForgotten(
            @Field("email") mail: String,
            @Field("UDID") udid : String,

            @Field("systemuserName") userName: String

    ): Call<PasswordForgottenAnswer>

    /**
     * Sends UDID, systemuserName and token, but no accountId.
     */
    @FormUrlEncoded
    @POST("addPushToken.php")
    fun updatePushToken(
            @Field("UDID") udid: String,
            @Field("systemuserName") userName: String,
            @Field("token") token: String
    ): Call<StatusAnswer>

    /**
     * Takes the same part list as saveProfilePicture, but posts to the chat path and is answered
     * with ImageAnswer. Here image is a required, non-null part.
     */
    @Multipart
    @POST("chat/saveChatUploadImage.php")
    fun uploadChatImage(
            @Part systemUserName : MultipartBody.Part,
            @Part udid : MultipartBody.Part,
            @Part accountId : MultipartBody.Part,
            @Part image: MultipartBody.Part
    ): Call<ImageAnswer>
    @FormUrlEncoded
    @POST("cancelSeminar.php")
    fun cancelSeminar(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("seminarVenueId") seminarVenueId : Int
    ): Call<SeminarCustomerAnswer>
    @FormUrlEncoded
    @POST("unmarkSeminar.php")
    fun unmarkSeminar(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("seminarVenueId") seminarVenueId : Int
    ): Call<SeminarCustomerAnswer>
    @FormUrlEncoded
    @POST("bookSeminar.php")
    fun bookSeminar(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("seminarVenueId") seminarVenueId : Int
    ): Call<SeminarBookingAnswer>
    /**
     * contentId and courseId are both nullable strings. Whichever is null is omitted, and if both
     * are null only the three identifying fields are sent.
     */
    @FormUrlEncoded
    @POST("requestContentApproval.php")
    fun requestContentApproval(
            @Field("UDID") udid : String,
            @Field("systemuserName") systemUserName: String,
            @Field("accountId") accountId: Int,
            @Field("contentId") contentId : String?,
            @Field("courseId") courseId : String?
    ): Call<StatusAnswer>

    @FormUrlEncoded
    @POST("removeLearningProgressAndCertificates.php")
    fun removeLearningProgress(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String
    ): Call<StatusAnswer>
    /**
     * A null contentId omits that field, while type and comment are always sent.
     */
    @FormUrlEncoded
    @POST("sendSupportEntry.php")
    fun sendSupportEntry(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("type") type : Int,
            @Field("contentId") contentId : Int?,
            @Field("comment") comment : String
    ): Call<StatusAnswer>
    /**
     * Sends only systemuserName and errorMsg.
     */
    @FormUrlEncoded
    @POST("sendServerErrorFromMobile.php")
    fun sendServerErrorFromMobile(
            @Field("systemuserName") userName: String,
            @Field("errorMsg") errorMessage : String
    ): Call<StatusAnswer>
    /**
     * Returns the same UserAnswerContainer type as getUserForIds, but looks users up by email with
     * the full set of identifying fields.
     */
    @FormUrlEncoded
    @POST("chat/searchForEmail.php")
    fun searchUser(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("email") email : String
    ): Call<UserAnswerContainer>

    /**
     * Its reply uses ProfileImageAnswer, the same type that getProfilePicture returns.
     */
    @Multipart
    @POST("saveProfilePicture.php")
    fun saveProfilePicture(
            @Part systemUserName : MultipartBody.Part,
            @Part udid : MultipartBody.Part,
            @Part accountId : MultipartBody.Part,
            @Part image: MultipartBody.Part
    ): Call<ProfileImageAnswer>
    @FormUrlEncoded
    @POST("addContentFavorite.php")
    fun addContentFavorite(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("contentId") contentId : Int
    ): Call<StatusAnswer>

    /**
     * Mirrors addContentFavorite with the same four fields; only the path differs.
     */
    @FormUrlEncoded
    @POST("removeContentFavorite.php")
    fun removeContentFavorite(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("contentId") contentId : Int
    ): Call<StatusAnswer>

    /**
     * feedbackJson is sent as an ordinary form field. Its JSON text is URL-encoded into the form
     * body rather than sent as an application/json body.
     */
    @FormUrlEncoded
    @POST("saveContentFeedbackResult.php")
    fun saveContentFeedbackResult(
            @Field("accountId") accountId: Int,
            @Field("systemuserName") systemUserName: String,
            @Field("UDID") udid : String,
            @Field("contentId") contentId : Int,
            @Field("feedbackJSON") feedbackJson : String
    ): Call<StatusAnswer>


}
