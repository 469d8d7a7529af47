package com.weldelin.user.feminera.Pojo;

// Save response: {"status":bool,"message":"..."}, same shape as InterestSendResponse.
public class Educations extends InterestSendResponse {
}
