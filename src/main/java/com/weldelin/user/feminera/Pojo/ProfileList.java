package com.weldelin.user.feminera.Pojo;

// profile_shortlist.aspx reply, same shape as ProfilematchesMain.
public class ProfileList extends ProfilematchesMain {
}
