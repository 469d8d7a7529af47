package com.weldelin.user.feminera.Interface;

import com.weldelin.user.feminera.Pojo.Basic;
import com.weldelin.user.feminera.Pojo.CountryMain;
import com.weldelin.user.feminera.Pojo.Education;
import com.weldelin.user.feminera.Pojo.Educations;
import com.weldelin.user.feminera.Pojo.Family;
import com.weldelin.user.feminera.Pojo.Hobbie;
import com.weldelin.user.feminera.Pojo.Location;
import com.weldelin.user.feminera.Pojo.LoginResponse;
import com.weldelin.user.feminera.Pojo.MainCast;
import com.weldelin.user.feminera.Pojo.Message_sent_received_main;
import com.weldelin.user.feminera.Pojo.Partner;
import com.weldelin.user.feminera.Pojo.PhotosMain;
import com.weldelin.user.feminera.Pojo.ProfilematchesMain;
import com.weldelin.user.feminera.Pojo.RegisterMain;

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

public interface RetrofitInterfacetest {
    @FormUrlEncoded
    @POST("Login.aspx")
    Call<LoginResponse> userLogin(@Field("username") String email,
                                         @Field("password") String password);

    @POST("registration_new.aspx")
    Call<RegisterMain> regestration(      @Body RequestBody name

    );



    @POST("photo_add.aspx")
    Call<ResponseBody> uploadMultiFile(
            @Body RequestBody name
    );
    @FormUrlEncoded
    @POST("basic_view.aspx")
    Call<Basic> basicProfile(
            @Field("id") String userid
    );

    @POST("Country.aspx")
    Call<CountryMain> country();

    @POST("cast.aspx")
    Call<MainCast> caste();

    @FormUrlEncoded
    @POST("education_view.aspx")
    Call<Education> education(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("education_add.aspx")
    Call<Educations> education_edit(
            @Field("id") String id,
            @Field("college_institutio") String college_institutio,
            @Field("qualification_level") String qualification_level,
            @Field("education") String education,
            @Field("college") String college,
            @Field("employed_in") String employed_in,
            @Field("level_of_employement") String level_of_employement,
            @Field("company") String company,
            @Field("occupation") String occupation,
            @Field("occup_details") String occup_details,
            @Field("income_type") String income_type,
            @Field("income_rate") String income_rate,
            @Field("income") String income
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
    @POST("location_view.aspx")
    Call<Location> location(
            @Field("id") String id
    );
    @FormUrlEncoded
    @POST("partner_view.aspx")
    Call<Partner> partner(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("profile_matches.aspx")
    Call<ProfilematchesMain> profile_matches(
            @Field("id") String id,
            @Field("page") String page
    );
    @FormUrlEncoded
    @POST("profile_matches.aspx")
    Call<ProfilematchesMain> profile_search_keyword (
            @Field("id") String id,
            @Field("page") String page,
            @Field("gender") String gender,
            @Field("keyword") String keyword
    );
    @FormUrlEncoded
    @POST("profile_matches.aspx")
    Call<ProfilematchesMain> profile_search_profileid (
            @Field("id") String id,
            @Field("page") String page,
            @Field("gender") String gender,
            @Field("profileid") String keyword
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
    @POST("basic_add.aspx")
    Call<Educations> basicinfo_add(
            @Field("id") String id,
            @Field("created_by") String created_by,
            @Field("name") String name,
            @Field("dob") String dob,
            @Field("marital_status") String marital_status,
            @Field("birth_place") String birth_place,
            @Field("height") String height,
            @Field("weight") String weight,
            @Field("body_type") String body_type,
            @Field("complexion") String complexion,
            @Field("physical_status") String physical_status,
            @Field("religion") String religion,
            @Field("subcaste") String subcaste,
            @Field("mother_tongue") String mother_tongue,
            @Field("language") String language,
            @Field("star") String star,
            @Field("jadhakam") String jadhakam,
            @Field("eating") String eating,
            @Field("smoking") String smoking,
            @Field("drinking") String drinking,
            @Field("about_me") String about_me,
            @Field("caste") String caste,
            @Field("gothra") String gothra
    );

    @FormUrlEncoded
    @POST("family_add.aspx")
    Call<Educations> familyinfo_add(
            @Field("id") String id,
            @Field("parents_no") String parents_no,
            @Field("family_value") String family_value,
            @Field("family_type") String family_type,
            @Field("family_status") String family_status,
            @Field("family_origin") String family_origin,
            @Field("father_name") String father_name,
            @Field("father_fname") String father_fname,
            @Field("father_occupation") String father_occupation,
            @Field("mother_name") String mother_name,
            @Field("mother_fname") String mother_fname,
            @Field("mother_occupation") String mother_occupation,
            @Field("brothers") String brothers,
            @Field("sisters") String sisters,
            @Field("siblings_details") String siblings_details,
            @Field("pradesika_sabha") String pradesika_sabha,
            @Field("family") String family,
                @Field("siblings_married_count") String siblings_married_count
    );
    @FormUrlEncoded
    @POST("hobby_add.aspx")
    Call<Educations> hobbies_add(
            @Field("id") String id,
            @Field("hobbies") String hobbies
    );

    @FormUrlEncoded
    @POST("location_add.aspx")
    Call<Educations> location_add(
            @Field("id") String id,
            @Field("country") String country,
            @Field("state") String state,
            @Field("city") String city,
            @Field("citizen") String citizen,
            @Field("country_id") String country_id,
            @Field("state_id") String state_id,
            @Field("city_id") String city_id,
            @Field("taluk") String taluk,
            @Field("village") String village,
            @Field("landline_no") String landline_no,
            @Field("house_name") String house_name,
            @Field("locality") String locality,
            @Field("mobile") String mobile,
            @Field("post_office") String post_office,
            @Field("land_mark") String land_mark,
            @Field("location") String location,
            @Field("password") String password,
            @Field("panchayath") String panchayath,
            @Field("ward_no") String ward_no,
            @Field("neighborhood") String neighborhood
    );

    @FormUrlEncoded
    @POST("partner_add.aspx")
    Call<Educations> partner_add(
            @Field("id") String id,
            @Field("marital_status") String marital_status,
            @Field("age") String age,
            @Field("height") String height,
            @Field("physical_status") String physical_status,
            @Field("subcaste") String subcaste,
            @Field("caste") String caste,
            @Field("religion") String religion,
            @Field("star") String star,
            @Field("state") String state,
            @Field("district") String district,
            @Field("country") String country,
            @Field("partner") String partner
    );
    @POST("mobile_verification.aspx")
    Call<LoginResponse> otpverification(
            @Body RequestBody name
    );

    @FormUrlEncoded
    @POST("request_sent.aspx")
    Call<Message_sent_received_main> request_sent(
            @Field("id") String userId,
            @Field("receid") String ebookid,
            @Field("request") String views
    );

    @FormUrlEncoded
    @POST("search.aspx")
    Call<ProfilematchesMain> profile_search(
            @Field("id") String id,
            @Field("page") String page,
            @Field("keyword") String keyword,
            @Field("profileid") String profileid,
            @Field("gender") String gender,
            @Field("agefrom") String agefrom,
            @Field("ageto") String ageto,
            @Field("education") String education,
            @Field("employedin") String employedin,
            @Field("physicalstat") String physicalstat,
            @Field("country") String country,
            @Field("state") String state,
            @Field("city") String city,
            @Field("religion") String religion,
            @Field("caste") String caste
    );
    @FormUrlEncoded
    @POST("profile_msgsent.aspx")
    Call<Message_sent_received_main> send_messsages(
            @Field("id") String id,
            @Field("page") String page
    );
    @FormUrlEncoded
    @POST("profile_msgrece.aspx")
    Call<Message_sent_received_main> receive_messsages(
            @Field("id") String id,
            @Field("page") String page
    );
}
