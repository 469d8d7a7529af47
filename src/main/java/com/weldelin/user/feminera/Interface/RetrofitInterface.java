package com.weldelin.user.feminera.Interface;

import com.weldelin.user.feminera.Pojo.Basic;
import com.weldelin.user.feminera.Pojo.CountryMain;
import com.weldelin.user.feminera.Pojo.Education;
import com.weldelin.user.feminera.Pojo.Educations;
import com.weldelin.user.feminera.Pojo.Family;
import com.weldelin.user.feminera.Pojo.Hobbie;
import com.weldelin.user.feminera.Pojo.Home;
import com.weldelin.user.feminera.Pojo.Horoscopesmain;
import com.weldelin.user.feminera.Pojo.InterestSendResponse;
import com.weldelin.user.feminera.Pojo.Interest_sent_received_main;
import com.weldelin.user.feminera.Pojo.Location;
import com.weldelin.user.feminera.Pojo.LoginResponse;
import com.weldelin.user.feminera.Pojo.MainCast;
import com.weldelin.user.feminera.Pojo.Packages;
import com.weldelin.user.feminera.Pojo.Partner;
import com.weldelin.user.feminera.Pojo.PhotosMain;
import com.weldelin.user.feminera.Pojo.ProfileList;
import com.weldelin.user.feminera.Pojo.ProfilematchesMain;
import com.weldelin.user.feminera.Pojo.Register;
import com.weldelin.user.feminera.Pojo.Religion;
import com.weldelin.user.feminera.Pojo.ViewedContacts;
import com.weldelin.user.feminera.Pojo.ViewedMember;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitInterface {

    @FormUrlEncoded
    @POST("Login.aspx")
    Call<LoginResponse> userLogin(@Field("username") String email,
                                         @Field("password") String password);

    @FormUrlEncoded
    @POST("registration.aspx")
    Call<CountryMain> regestration(
                                        @Field("Email") String email,
                                         @Field("password") String password,
                                         @Field("created_by") String cretor,
                                         @Field("name") String name,
                                   @Field("Gender") String gender,
                                   @Field("dob") String dobs,
                                   @Field("marital_status") String ms,
                                   @Field("religion") String religion,
                                   @Field("subcaste") String caste,
                                   @Field("mother_tongue") String mothertongue,
                                   @Field("country") String country,
                                   @Field("mobile") String mobile,
                                   @Field("abt_me") String abtme,
                                   @Field("abt_partner") String abtpartner,
                                   @Field("height") String height,
                                   @Field("physicalstatus") String physicalstatus,
                                   @Field("state") String state,
                                   @Field("city") String city,
                                   @Field("citizen") String citizen,
                                   @Field("gothra") String gothra,
                                   @Field("raasi") String raasi,
                                   @Field("star") String star,
                                   @Field("jathakam") String jathakam,
                                   @Field("country_id") String countryid,
                                   @Field("state_id") String stateid,
                                   @Field("city_id") String cityid,
                                   @Field("education") String education,
                                   @Field("employed") String employed,
                                   @Field("parentno") String parentno,
                                   @Field("family_value") String family_value,
                                   @Field("family_type") String family_type,
                                   @Field("family_status") String family_status

    );

    @FormUrlEncoded
    @POST("mobile_validation.aspx")
    Call<LoginResponse> mobile_validation(

            @Field("username") String email
    );


 @POST("photo_add.aspx")
    Call<InterestSendResponse> uploadMultiFile(
            @Body RequestBody name
    );
    @FormUrlEncoded
    @POST("basic_view.aspx")
    Call<Basic> basicProfile(
            @Field("id") String userid
    );

    @FormUrlEncoded
    @POST("education_view.aspx")
    Call<Education> education(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("education_add.aspx")
    Call<Educations> education_edit(
            @Field("id") String id,
            @Field("education") String education,
            @Field("college") String college,
            @Field("employed_in") String employed_in,
            @Field("occupation") String occupation,
            @Field("occup_details") String occup_details,
            @Field("income_type") String income_type,
            @Field("income_rate") String income_rate,
            @Field("income") String income,
            @Field("qualification_level") String qualification_level,
            @Field("level_of_employement") String level_of_employement,
            @Field("company") String company
    );

    @FormUrlEncoded
    @POST("family_view.aspx")
    Call<Family> family(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("hobby_view.aspx")
    Call<Hobbie> hobbie(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("partner_view.aspx")
    Call<Partner> partner(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("location_view.aspx")
    Call<Location> location(
            @Field("id") String id
    );

    @POST("Country.aspx")
    Call<CountryMain> country();

    @POST("religion.aspx")
    Call<Religion> viewReligeon();

    @POST("package.aspx")
    Call<Packages> packages();


    @FormUrlEncoded
    @POST("dashboard.aspx")
    Call<Home> home_view(
            @Field("id") String id
    );

    @Streaming
    @GET
    Call<ResponseBody> downloadFileByUrl(@Url String fileUrl);

    @FormUrlEncoded
    @POST("photo_view.aspx")
    Call<PhotosMain> viewImageFile(
            @Field("id") String id
    );


    @FormUrlEncoded
    @POST("cast.aspx")
    Call<MainCast> viewCast(
            @Field("id") String id
    );

@FormUrlEncoded
@POST("insterest_sent.aspx")
Call<InterestSendResponse> interest_send(
        @Field("id") String userId,
        @Field("receid") String ebookid,
        @Field("interest") String views
);

    @FormUrlEncoded
    @POST("request_sent.aspx")
    Call<InterestSendResponse> request_sent(
            @Field("id") String userId,
            @Field("receid") String ebookid,
            @Field("request") String views
    );

    @FormUrlEncoded
    @POST("message_sent.aspx")
    Call<InterestSendResponse> message_sent(
            @Field("id") String userId,
            @Field("receid") String ebookid,
            @Field("heading") String views,
            @Field("des") String desc
    );

    @FormUrlEncoded
    @POST("shortlist_sent.aspx")
    Call<InterestSendResponse> shortlist_sent(
            @Field("id") String userId,
            @Field("receid") String ebookid
    );

    @FormUrlEncoded
    @POST("viewed_insert.aspx")
    Call<Register> view_Insert(
            @Field("id") String userId,
            @Field("partner_id") String ebookid
    );

    @FormUrlEncoded
    @POST("interest_accept_reject.aspx")
    Call<InterestSendResponse> interest_accept_reject(
            @Field("id") String userId,
            @Field("receid") String ebookid,
            @Field("name") String views,
                @Field("action") String actions
    );

    @FormUrlEncoded
    @POST("request_response.aspx")
    Call<InterestSendResponse> request_response(
            @Field("id") String userId,
                                                @Field("action") String action
    );

    @FormUrlEncoded
    @POST("viewedmembers.aspx")
    Call<ViewedMember> view_Members(
            @Field("id") String userId,
                                                @Field("page") String page
    );

    @FormUrlEncoded
    @POST("profile_reqrece.aspx")
    Call<ProfilematchesMain> profile_reqrece(
            @Field("id") String userId,
                                             @Field("page") String page
    );

    @FormUrlEncoded
    @POST("profile_shortlist.aspx")
    Call<ProfilematchesMain> profile_shortlist(
            @Field("id") String userId,
                                             @Field("page") String page
    );

    @FormUrlEncoded
    @POST("profile_shortlist.aspx")
    Call<ProfileList> profilelist_view(
            @Field("id") String userId
    );
    @FormUrlEncoded
    @POST("privacy_photo.aspx")
    Call<InterestSendResponse> privacy_photo(
            @Field("id") String id,
            @Field("visibility") String visibility,
            @Field("password") String password
    );
    @FormUrlEncoded
    @POST("viewedcontact.aspx")
    Call<ViewedContacts> view_Contacts(  @Field("id") String userId,
                                           @Field("page") String page
);
    @POST("horoscope_add.aspx")
    Call<InterestSendResponse> horoscope_add(
            @Body RequestBody name
    );
    @FormUrlEncoded
    @POST("changepassword.aspx")
    Call<InterestSendResponse> passwordchange(
            @Field("userid") String id,
            @Field("oldpassword") String visibility,
            @Field("newpassword") String password
    );
    @FormUrlEncoded
    @POST("profile_photo_delete.aspx")
    Call<InterestSendResponse> profile_photo_delete(
            @Field("id") String id
    );
    @FormUrlEncoded
    @POST("profile_activate_deactivate.aspx")
    Call<InterestSendResponse> profile_activate_deactivate(
            @Field("id") String id,
            @Field("status") String status
    );
    @FormUrlEncoded
    @POST("horoscope_view.aspx")
    Call<Horoscopesmain> horoscope_view(
            @Field("id") String id
    );
    @FormUrlEncoded
    @POST("partner_location_view.aspx")
    Call<Location> partner_location(
            @Field("id") String id,
            @Field("matrimony_id") String country
    );
    @FormUrlEncoded
    @POST("profile_interestsent.aspx")
    Call<Interest_sent_received_main> send_interest(
            @Field("id") String id,
            @Field("page") String page
    );
    @FormUrlEncoded
    @POST("profile_interestrece.aspx")
    Call<Interest_sent_received_main> receive_interest(
            @Field("id") String id,
            @Field("page") String page
    );
    @FormUrlEncoded
    @POST("viewedcontact_count.aspx")
    Call<ViewedMemberCount> viewedcontactcount(
            @Field("id") String id
    );
}
