/*
 * Wraps the "register" array of Register results; the list is null when the key is absent and may
 * hold zero or several entries.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RegisterMain {
    @SerializedName("register")
    @Expose
    private List<Register> register;

    public List<Register> getRegister() {
        return register;
    }
}
