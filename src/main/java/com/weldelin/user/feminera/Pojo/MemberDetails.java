package com.weldelin.user.feminera.Pojo;

// Same keys as ContactDetails.
public class MemberDetails extends ContactDetails {
}
